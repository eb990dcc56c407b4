// Stand-in for AndroidX core's ContextCompat permission check.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

    // The permission's check result: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
