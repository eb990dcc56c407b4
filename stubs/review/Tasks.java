// Stand-in for the Play libraries' shared helper that makes a failed task.
package review;

public final class Tasks {

    // A task that has failed with the exception.
    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }
}
