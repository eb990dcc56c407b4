/*
 * Dismisses the dialog whose button was pressed; neither i nor which is read, so every button it
 * is set on just closes the dialog.
 */
package support;

import android.content.DialogInterface;

/**
 * i is 1: the OK of a message dialog, which dismisses it.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int i;

    public DialogButtonListener(int i) {
        this.i = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
