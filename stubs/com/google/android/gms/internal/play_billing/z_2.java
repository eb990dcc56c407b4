// Stand-in for the Play libraries' shared helpers: a permission check and a failed task.
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.os.Process;

import e4.n_2;

public final class z_2 {

    // The permission's check result: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
    public static int m(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    // A task that has failed with the exception.
    public static n_2 o(Exception exception) {
        n_2 task = new n_2();
        task.setException(exception);
        return task;
    }
}
