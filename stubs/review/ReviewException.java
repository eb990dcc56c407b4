// Stand-in for the store library's review exception: the review service cannot be used.
package review;

public final class ReviewException extends Exception {
    public ReviewException() {
        super("The review service is not available.");
    }
}
