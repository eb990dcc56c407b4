// Stand-in for the consent service's request parameters and their builder.
package consent;

public final class ConsentRequestParameters {
    /** The builder's value is copied. */
    public boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters() {
    }

    public ConsentRequestParameters(ConsentRequestParameters builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
