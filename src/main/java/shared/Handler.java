/*
 * Serves two roles. Built from any object, it takes i 0 and gathers the product builders of a
 * details query through setItems. Built with 12 and a MainActivity, it listens for the product
 * details answer and logs the answer's code and list size.
 */
package shared;

import android.util.Log;

import com.google.common.collect.ImmutableList;

import java.util.List;

import billing.ProductBuilder;
import billing.ProductDetailsListener;
import billing.Response;
import obteria.showmypostaladdress.MainActivity;

/**
 * i selects the role: 0 the builder of a product details query, 12 MainActivity's listener of the
 * product details answer.
 */
public final class Handler implements ProductDetailsListener {
    public final int i;
    public final MainActivity activity;
    public ImmutableList<ProductBuilder> items;

    /**
     * The argument is ignored; items stays null until setItems is called.
     */
    public Handler(Object unused) {
        this.i = 0;
        this.activity = null;
    }

    public Handler(int i, MainActivity activity) {
        this.i = i;
        this.activity = activity;
    }

    public final void setItems(ImmutableList<ProductBuilder> items) {
        this.items = items;
    }

    @Override
    public final void onProductDetailsResponse(Response response, List productDetails) {
        switch (this.i) {
            case 12:
                // The details are only logged: buying asks for the product by its id.
                Log.d("heeey", "Product details: " + response.code + ", " + productDetails.size());
                return;
            default:
                // A builder is no listener.
                return;
        }
    }
}
