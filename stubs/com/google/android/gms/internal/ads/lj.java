// Stand-in for the ads SDK's background-initialization flags: both off.
package com.google.android.gms.internal.ads;

public final class lj {
    public static final Flag a = new Flag(false);
    public static final Flag b = new Flag(false);
}
