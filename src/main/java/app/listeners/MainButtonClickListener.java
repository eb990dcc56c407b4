/*
 * Forwards a MainActivity button click to one of four handlers, chosen by the i given at
 * construction.
 */
package app.listeners;

import android.view.View;

import obteria.showmypostaladdress.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int i;
    public final MainActivity mainActivity;

    public MainButtonClickListener(MainActivity mainActivity, int i) {
        this.i = i;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to settings, 1 to the address book and 2 to show address; any other value reaches
        // the save handler.
        switch (this.i) {
            case 0:
                this.mainActivity.onSettingsButtonClick(view);
                return;
            case 1:
                this.mainActivity.onAddressBookClick(view);
                return;
            case 2:
                this.mainActivity.onShowAddressButtonClick(view);
                return;
            default:
                this.mainActivity.onSaveButtonClick(view);
                return;
        }
    }
}
