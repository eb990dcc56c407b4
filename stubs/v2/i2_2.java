// Stand-in for the ads SDK's initialization status listener handed to the settings manager.
package v2;

public final class i2_2 {
    public final j2_2 manager;

    public i2_2(j2_2 manager) {
        this.manager = manager;
    }
}
