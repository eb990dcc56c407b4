package r0;

import android.util.Log;

import e4.OnCompleteListener;
import e4.n_2;
import obteria.showmypostaladdress.MainActivity;

/**
 * i fixes the role: 1 the review info task has ended (only value used). b is the activity, c the
 * review manager.
 */
public final class a implements OnCompleteListener {
    public final int i;
    public final MainActivity b;
    public final n3.j_2 c;

    public a(MainActivity activity, int i, n3.j_2 reviewManager) {
        this.i = i;
        this.b = activity;
        this.c = reviewManager;
    }

    @Override
    public final void onComplete(n_2 task) {
        switch (this.i) {
            case 1:
                // Review info ready: launch the review flow; a failure is logged and the app goes on.
                if (task.isSuccessful()) {
                    this.c.launchReviewFlow(this.b, task.result);
                } else {
                    Log.d("heeey", "In-app review not available: " + task.exception);
                }
                return;

            default:
                // No other value is used.
                return;
        }
    }
}
