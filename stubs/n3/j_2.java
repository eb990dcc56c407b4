// Stand-in for the store library's review manager (and its task-finished listener): the store page stands in for the review screen.
package n3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import e4.OnCompleteListener;
import e4.f_2;
import e4.n_2;
import f4.e_2;

/**
 * i fixes the role: 0 the review manager (l_3 the f4.e_2 service); 5 a listener that removes
 * the finished task source n from the connection m's waiting list.
 */
public final class j_2 implements OnCompleteListener {
    public final int i;
    public final Object l_3;
    public final g4.j_2 m;
    public final f_2 n;

    public j_2(e_2 service) {
        this.i = 0;
        this.l_3 = service;
        this.m = null;
        this.n = null;
    }

    public j_2(g4.j_2 connection, f_2 source, int i) {
        this.i = i;
        this.l_3 = null;
        this.m = connection;
        this.n = source;
    }

    @Override
    public final void onComplete(n_2 task) {
        switch (this.i) {
            case 5:
                // The task has ended: it no longer waits on the connection.
                synchronized (this.m.f) {
                    this.m.e.remove(this.n);
                }
                return;

            default:
                // 0: the review manager is not a listener.
                return;
        }
    }

    // Shows the store page of the app the review info names; the returned task has succeeded.
    public final n_2 launchReviewFlow(Activity activity, Object reviewInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + reviewInfo));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        n_2 task = new n_2();
        task.setResult(null);
        return task;
    }
}
