// Stand-in for the billing library's acknowledge purchase listener.
package a2;

import billing.Response;

public interface c_2 {
    void c(Response billingResult);
}
