// Stand-in for the ads SDK's feature flag: a fixed boolean.
package com.google.android.gms.internal.ads;

public final class Flag {
    public final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public final Boolean get() {
        return value;
    }
}
