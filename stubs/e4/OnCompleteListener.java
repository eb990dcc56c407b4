// Stand-in for the store library's task listener: told once a task has ended.
package e4;

public interface OnCompleteListener {
    void onComplete(n_2 task);
}
