// Stand-in for the ads SDK's debug menu help dialog.
package inspector;

import android.app.AlertDialog;
import android.content.Context;

import app.listeners.DialogClickListener;

public final class DebugMenuDialog {
    public final Context context;

    public DebugMenuDialog(Context context) {
        this.context = context;
    }

    public final AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle("Help")
                .setMessage("The debug menu shows the ads setup of this app. Learn more opens the help page.")
                .setPositiveButton("Learn more", new DialogClickListener(3, this))
                .setNegativeButton("Close", new DialogClickListener(0, null))
                .show();
    }
}
