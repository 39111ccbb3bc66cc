/*
 * Immutable order request passed from JZSDK.pay to the pay plugin; JZGameManager.createOrderId
 * sends every field as a form value.
 */
package com.ixnofen.sdk;

public class PayParams {
    /**
     * The game's own order id; JZSDKTest sees it come back as cpOrderId in onPaySuccess, as does
     * extension.
     */
    private final String orderID;
    /**
     * Sent as its decimal string, so 600 becomes "600"; in JZSDKTest a price of 0 ends in
     * onPayFailed.
     */
    private final int price;
    private final String productName;
    private final String productDesc;
    private final String roleID;
    private final String serverID;
    private final String extension;

    public PayParams(String orderID, int price, String productName, String productDesc,
                     String roleID, String serverID, String extension) {
        this.orderID = orderID;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleID = roleID;
        this.serverID = serverID;
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getServerID() {
        return serverID;
    }

    public String getExtension() {
        return extension;
    }
}
