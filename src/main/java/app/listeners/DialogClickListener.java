/*
 * Dialog click handler whose action, and the type obj must have, depend on i. 0 only dismisses the
 * dialog; 1 stores the chosen position in an AtomicInteger; 2 calls the DebugMenu's option
 * handler; any other value opens a fixed help page using the DebugMenuDialog's context.
 */
package app.listeners;

import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import inspector.DebugMenu;
import inspector.DebugMenuDialog;
import inspector.Utils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int i;
    public final Object obj;

    public DialogClickListener(int i, Object obj) {
        this.i = i;
        this.obj = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.i) {
            case 0:
                dialogInterface.dismiss();
                return;
            // For list dialogs, which is the tapped item's position, so the shared AtomicInteger
            // always holds the latest choice for whoever reads it later.
            case 1:
                ((AtomicInteger) obj).set(which);
                return;
            case 2:
                ((DebugMenu) obj).handleOption();
                return;

            default:
                Utils.openUri(((DebugMenuDialog) obj).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
        }
    }
}
