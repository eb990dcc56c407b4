// Stand-in for the store library's task source: the side that ends its task.
package review;

public final class TaskCompletionSource {
    public final Task task = new Task();
}
