// Stand-in for the ads SDK's request configuration.
package adload;

public final class RequestConfiguration {
    // -1 means unset.
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
