// Stand-in for the billing library's acknowledge purchase listener.
package billing;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(Response billingResult);
}
