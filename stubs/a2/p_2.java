// Stand-in for the billing library's purchases updated listener.
package a2;

import java.util.List;

import billing.Response;

public interface p_2 {
    void e(Response billingResult, List purchases);
}
