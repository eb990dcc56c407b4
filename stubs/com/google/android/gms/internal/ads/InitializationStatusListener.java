// Stand-in for the ads SDK's initialization status listener handed to the settings manager.
package com.google.android.gms.internal.ads;

public final class InitializationStatusListener {
    public final MobileAdsManager manager;

    public InitializationStatusListener(MobileAdsManager manager) {
        this.manager = manager;
    }
}
