/*
 * Serves two location dialog buttons. When i is 0 the dialog is cancelled; any other value makes
 * MainActivity open the system location source settings screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import obteria.showmypostaladdress.MainActivity;

public final class LocationDialogListener implements DialogInterface.OnClickListener {
    public final int i;
    public final MainActivity activity;

    public LocationDialogListener(MainActivity mainActivity, int i) {
        this.i = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                this.activity.startActivity(intent);
                return;
        }
    }
}
