// Stand-in for the ads SDK's ad request builder.
package o2;

import android.os.Bundle;

public final class e_2 {
    public Bundle extras = new Bundle();

    /** Stores the network extras; callers cast the result back to e_2. */
    public final Object a(Bundle extras) {
        this.extras = extras;
        return this;
    }
}
