// Stand-in for the ads SDK's ad request, with its builder.
package adload;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static final class Builder {
        public Bundle extras = new Bundle();

        /** Stores the network extras. */
        public final Builder addNetworkExtrasBundle(Bundle extras) {
            this.extras = extras;
            return this;
        }
    }
}
