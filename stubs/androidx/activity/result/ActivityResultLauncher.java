// Stand-in for AndroidX's ActivityResultLauncher: starts an activity for a result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Unlike AndroidX, no callback receives the result here.
     */
    public final void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
