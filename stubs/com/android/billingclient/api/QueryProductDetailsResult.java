// Stand-in for the Google Play Billing Library: nothing is for sale, only test code can add an owned purchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class QueryProductDetailsResult {

    QueryProductDetailsResult() {
    }

    public List<ProductDetails> getProductDetailsList() {
        return Collections.emptyList();
    }
}
