// Stand-in for the Google Play Billing Library: nothing is for sale, only test code can add an owned purchase.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
