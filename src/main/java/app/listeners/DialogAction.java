/*
 * Handles a dialog button in one of two modes, fixed by which constructor ran. With a MainActivity
 * and permission names, it dismisses the dialog and requests those permissions. With a DebugMenu
 * and text, it opens a share chooser that sends the text as plain text through the menu's context.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import obteria.showmypostaladdress.MainActivity;
import androidx.core.app.ActivityCompat;
import inspector.DebugMenu;
import inspector.Utils;

public final class DialogAction implements DialogInterface.OnClickListener {
    public final int i;
    /**
     * t and t2 swap roles between modes: mode 0 keeps the activity in t and the permission array
     * in t2, while mode 1 keeps the text in t and the DebugMenu in t2.
     */
    public final Object t;
    public final Object t2;

    public DialogAction(DebugMenu debugMenu, String string) {
        this.i = 1;
        this.t2 = debugMenu;
        this.t = string;
    }

    public DialogAction(MainActivity mainActivity, String[] strings) {
        this.i = 0;
        this.t = mainActivity;
        this.t2 = strings;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                dialogInterface.dismiss();
                // Request code 124 is passed back to the activity's permission-result callback, so
                // the activity can tell this request apart from others.
                ActivityCompat.requestPermissions((MainActivity) this.t, (String[]) this.t2, 124);
                return;
            default:
                DebugMenu debugMenu = (DebugMenu) this.t2;
                String text = (String) this.t;
                Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Share via");
                Utils.launchIntent(debugMenu.context, chooser);
                return;
        }
    }

}
