// Stand-in for the Google Play Billing Library: nothing is for sale, only test code can add an owned purchase.
package com.android.billingclient.api;

/** No instance is ever made: the stand-in offers no product. */
public abstract class ProductDetails {

    public abstract String getProductId();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract static class OneTimePurchaseOfferDetails {
        public abstract String getFormattedPrice();
    }
}
