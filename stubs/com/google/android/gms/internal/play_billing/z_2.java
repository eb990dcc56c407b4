// Stand-in for the Play libraries' shared helper that makes a failed task.
package com.google.android.gms.internal.play_billing;

import e4.n_2;

public final class z_2 {

    // A task that has failed with the exception.
    public static n_2 o(Exception exception) {
        n_2 task = new n_2();
        task.setException(exception);
        return task;
    }
}
