// Stand-in for the ads SDK's flag store.
package com.google.android.gms.internal.ads;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public final Boolean read(Flag flag) {
            return flag.get();
        }
    }
}
