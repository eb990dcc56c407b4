// Stand-in for the store library's service requests, run on the connection's handler.
package review;

/**
 * i fixes what target and request are: 0 target the ServiceConnection and request the Runnable;
 * 2 target the ReviewService (request unused).
 */
public final class ServiceRequest implements Runnable {
    public final int i;
    public final Object target;
    public final TaskCompletionSource source;
    public final Object request;

    public ServiceRequest(Object target, TaskCompletionSource source, Object request, int i) {
        this.i = i;
        this.target = target;
        this.source = source;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                // Connects (once) and then runs the request.
                ServiceConnection connection = (ServiceConnection) this.target;
                if (!connection.connected) {
                    connection.logger.info("Initiate binding to the service.", new Object[0]);
                    connection.connected = true;
                }
                ((Runnable) this.request).run();
                return;

            default:
                // 2: requests the review info; it is the package name whose store page is reviewed.
                ReviewService service = (ReviewService) this.target;
                this.source.task.setResult(service.packageName);
                return;
        }
    }
}
