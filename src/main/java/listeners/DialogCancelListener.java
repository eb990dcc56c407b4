/*
 * Dismisses the dialog it was built with when the view is clicked. Neither i nor activity is read
 * by the click, so every role behaves the same.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * i names the dialog: 2 MainActivity's save dialog, 3 SecondMainActivity's edit dialog. Both are
 * dismissed.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final int i;
    public final Activity activity;
    public final Dialog dialog;

    public DialogCancelListener(Activity activity, Dialog dialog, int i) {
        this.i = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
