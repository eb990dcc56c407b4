// Stand-in for AndroidX's ActivityResultLauncher: starts an activity for a result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class d_2 {
    public final Activity activity;
    public final int requestCode;

    public d_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void Y(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
