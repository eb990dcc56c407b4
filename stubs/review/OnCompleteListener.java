// Stand-in for the store library's task listener: told once a task has ended.
package review;

public interface OnCompleteListener {
    void onComplete(Task task);
}
