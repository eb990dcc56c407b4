/*
 * Sends a SecondMainActivity button click to copy, edit or delete handling, chosen by the i given
 * at construction.
 */
package app.listeners;

import android.view.View;

import obteria.showmypostaladdress.SecondMainActivity;

public final class SecondButtonClickListener implements View.OnClickListener {
    public final int i;
    public final SecondMainActivity activity;

    public SecondButtonClickListener(SecondMainActivity secondMainActivity, int i) {
        this.i = i;
        this.activity = secondMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to copy and 1 to edit; any other value reaches the delete handler.
        switch (this.i) {
            case 0:
                this.activity.onCopyClick(view);
                return;
            case 1:
                this.activity.onEditClick(view);
                return;
            default:
                this.activity.onDeleteClick(view);
                return;
        }
    }
}
