// Stand-in for the ads SDK's background-initialization flags: both off.
package com.google.android.gms.internal.ads;

public final class InitThreadFlags {
    public static final Flag backgroundThread = new Flag(false);
    public static final Flag secondaryThread = new Flag(false);
}
