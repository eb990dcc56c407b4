// Stand-in for the ads SDK's request configuration parcel.
package v2;

import o2.q_2;

public final class u2_2 {
    public final int a;
    public final int b;

    public u2_2(q_2 configuration) {
        this.a = configuration.a;
        this.b = configuration.b;
    }
}
