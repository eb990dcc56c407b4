// Stand-in for the ads SDK's initialization-complete listener.
package v2;

public interface InitializationListener {
    /** status is j2_2.b() at the moment initialization finished. */
    void onInitializationComplete(String status);
}
