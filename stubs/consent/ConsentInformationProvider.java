// Stand-in for the consent service's provider of its consent information.
package consent;

public final class ConsentInformationProvider {
    public final ConsentInformation info;

    public ConsentInformationProvider(ConsentInformation info) {
        this.info = info;
    }

    /** The one ConsentInformation. */
    public final ConsentInformation get() {
        return this.info;
    }
}
