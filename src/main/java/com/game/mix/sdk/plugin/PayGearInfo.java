package com.game.mix.sdk.plugin;

/**
 * One goods of the backend's product list: the game's goods name and the HMS product id.
 */
public class PayGearInfo {
    private String payData;
    private String productId;

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
