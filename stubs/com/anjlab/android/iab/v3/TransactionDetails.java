// Stand-in for the in-app billing library's purchase record: store billing is not rebuilt here.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final String productId;
    public final String orderId;

    public TransactionDetails(String productId, String orderId) {
        this.productId = productId;
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "productId=" + productId + ", orderId=" + orderId;
    }
}
