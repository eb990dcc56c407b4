// Stand-in for the ads SDK's initialization-complete listener.
package com.google.android.gms.internal.ads;

public interface InitializationListener {
    /** status is MobileAdsManager.getInitializationStatus() at the moment initialization finished. */
    void onInitializationComplete(String status);
}
