// Stand-in for the ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Flags {
    public static final Flag initializeOffMainThread = new Flag(false);

    public static void load(Context context) {
        // The flags here are fixed; there is nothing to load.
    }
}
