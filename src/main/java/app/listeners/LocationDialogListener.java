package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import obteria.showmypostaladdress.MainActivity;

/**
 * i 0 cancels the dialog; any other value opens the system location settings screen.
 */
public final class LocationDialogListener implements DialogInterface.OnClickListener {
    public final int i;
    public final MainActivity t;

    public LocationDialogListener(MainActivity mainActivity, int i) {
        this.i = i;
        this.t = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.t.startActivity(intent);
                return;
        }
    }
}
