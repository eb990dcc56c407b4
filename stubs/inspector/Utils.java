// Stand-in for the ads SDK's debug menu helpers.
package inspector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Utils {

    public static void launchIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUri(Context context, Uri uri) {
        launchIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }
}
