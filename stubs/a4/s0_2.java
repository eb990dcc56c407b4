// Stand-in for the consent service's provider of its consent information.
package a4;

public final class s0_2 {
    public final w0_2 info;

    public s0_2(w0_2 info) {
        this.info = info;
    }

    /** The one a4.w0_2 (callers cast it). */
    public final Object a_3() {
        return this.info;
    }
}
