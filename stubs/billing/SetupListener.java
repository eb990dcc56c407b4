// Stand-in for the billing library's connection state listener.
package billing;

public interface SetupListener {
    void onSetupFinished(Response response);

    void onDisconnected();
}
