package app.listeners;

import android.util.Log;

import e4.OnCompleteListener;
import e4.n_2;
import obteria.showmypostaladdress.MainActivity;

/** i fixes the role: 1 the review info task has ended (only value used). */
public final class ReviewInfoListener implements OnCompleteListener {
    public final int i;
    public final MainActivity activity;
    public final n3.j_2 reviewManager;

    public ReviewInfoListener(MainActivity activity, int i, n3.j_2 reviewManager) {
        this.i = i;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(n_2 task) {
        switch (this.i) {
            case 1:
                // Review info ready: launch the review flow; a failure is logged and the app goes on.
                if (task.isSuccessful()) {
                    this.reviewManager.launchReviewFlow(this.activity, task.result);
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
