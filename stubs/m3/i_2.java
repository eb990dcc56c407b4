// Stand-in for the store library's review exception: the review service cannot be used.
package m3;

public final class i_2 extends Exception {
    public i_2() {
        super("The review service is not available.");
    }
}
