// Stand-in for the ads SDK's request configuration parcel.
package com.google.android.gms.internal.ads;

import adload.RequestConfiguration;

public final class RequestConfigurationParcel {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.tagForChildDirectedTreatment = configuration.tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = configuration.tagForUnderAgeOfConsent;
    }
}
