// Stand-in for the billing library's acknowledge purchase parameters.
package a2;

public final class b_2 {
    // The purchase token.
    public String k;

    public b_2(int unused) {
    }
}
