// Stand-in for the store library's task: a result or an exception that arrives later.
package review;

import java.util.ArrayList;

public final class Task {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    // Runs the listener once the task ends; at once if it already has.
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        // Listeners run on whichever thread completes the task, not on the main thread as in the
        // library.
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public final boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    /**
     * Completing twice overwrites the result here; the library throws instead.
     */
    public final void setResult(Object result) {
        synchronized (this) {
            this.result = result;
            this.complete = true;
        }
        finish();
    }

    public final void setException(Exception exception) {
        synchronized (this) {
            this.exception = exception;
            this.complete = true;
        }
        finish();
    }

    private void finish() {
        ArrayList<OnCompleteListener> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }
}
