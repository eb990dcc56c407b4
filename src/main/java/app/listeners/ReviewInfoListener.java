/*
 * Ends the in-app review request. When the task that fetched the review info completes and i is 1,
 * it passes the task's result to the held review manager, which launches the review flow over the
 * held activity.
 */
package app.listeners;

import android.util.Log;

import obteria.showmypostaladdress.MainActivity;
import review.OnCompleteListener;
import review.ReviewManager;
import review.Task;

/** i fixes the role: 1 the review info task has ended (only value used). */
public final class ReviewInfoListener implements OnCompleteListener {
    public final int i;
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewInfoListener(MainActivity activity, int i, ReviewManager reviewManager) {
        this.i = i;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.i) {
            case 1:
                // Review info ready: launch the review flow; a failure is logged and the app goes on.
                if (task.isSuccessful()) {
                    // The result is read only after isSuccessful confirms it, so a failed task
                    // never hands a missing review info to launchReviewFlow.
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
