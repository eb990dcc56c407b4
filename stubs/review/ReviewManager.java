// Stand-in for the store library's review manager (and its task-finished listener): the store page stands in for the review screen.
package review;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * i fixes the role: 0 the review manager of the service; 5 a listener that removes the finished
 * task source from the connection's waiting list.
 */
public final class ReviewManager implements OnCompleteListener {
    public final int i;
    public final ReviewService service;
    public final ServiceConnection connection;
    public final TaskCompletionSource source;

    public ReviewManager(ReviewService service) {
        this.i = 0;
        this.service = service;
        this.connection = null;
        this.source = null;
    }

    public ReviewManager(ServiceConnection connection, TaskCompletionSource source, int i) {
        this.i = i;
        this.service = null;
        this.connection = connection;
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.i) {
            case 5:
                // The task has ended: it no longer waits on the connection.
                synchronized (this.connection.lock) {
                    this.connection.waitingSources.remove(this.source);
                }
                return;

            default:
                // 0: the review manager is not a listener.
                return;
        }
    }

    // Shows the store page of the app the review info names; the returned task has succeeded.
    public final Task launchReviewFlow(Activity activity, Object reviewInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + reviewInfo));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        Task task = new Task();
        task.setResult(null);
        return task;
    }
}
