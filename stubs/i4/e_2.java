// Stand-in for the consent service's request parameters and their builder.
package i4;

public final class e_2 {
    /** A flag the request carries; the builder's value is copied. */
    public boolean a;

    public e_2() {
    }

    public e_2(e_2 builder) {
        this.a = builder.a;
    }
}
