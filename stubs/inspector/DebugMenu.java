// Stand-in for the ads SDK's debug menu.
package inspector;

import android.app.AlertDialog;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.DialogAction;
import app.listeners.DialogClickListener;
import com.google.android.gms.internal.ads.MobileAdsManager;

public final class DebugMenu {
    public final Context context;
    /** The option picked in the list: 0 debug info, 1 help. */
    public final AtomicInteger chosen = new AtomicInteger(0);

    public DebugMenu(Context context) {
        this.context = context;
    }

    public final AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle("Select a debug mode")
                .setSingleChoiceItems(new String[]{"Debug info", "Help"}, chosen.get(), new DialogClickListener(1, chosen))
                .setPositiveButton("OK", new DialogClickListener(2, this))
                .setNegativeButton("Cancel", new DialogClickListener(0, null))
                .show();
    }

    public final AlertDialog handleOption() {
        switch (chosen.get()) {
            case 0:
                // Debug info, shareable as text.
                String text = debugText();
                return new AlertDialog.Builder(context)
                        .setTitle("Debug info")
                        .setMessage(text)
                        .setPositiveButton("Share", new DialogAction(this, text))
                        .setNegativeButton("Close", new DialogClickListener(0, null))
                        .show();
            default:
                // Help.
                return new DebugMenuDialog(context).show();
        }
    }

    public final String debugText() {
        MobileAdsManager manager = MobileAdsManager.getInstance();
        return "Package: " + context.getPackageName()
                + "\nAds SDK: " + manager.getInitializationStatus()
                + "\nWaiting listeners: " + manager.pendingListeners.size();
    }
}
