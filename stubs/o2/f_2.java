// Stand-in for the ads SDK's ad request.
package o2;

import android.os.Bundle;

public final class f_2 {
    public final Bundle extras;

    public f_2(e_2 builder) {
        this.extras = builder.extras;
    }
}
