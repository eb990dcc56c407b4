// Stand-in for the billing library's result of a call: a response code (0 is OK) and a debug message.
package billing;

public final class Response {
    public final int code;
    public final String message;

    public Response(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
