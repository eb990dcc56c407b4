// Stand-in for the billing library's listener of a product details query.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(Response response, List productDetails);
}
