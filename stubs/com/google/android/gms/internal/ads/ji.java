// Stand-in for the ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ji {
    public static final Flag S9 = new Flag(false);

    public static void a(Context context) {
        // The flags here are fixed; there is nothing to load.
    }
}
