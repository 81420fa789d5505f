/*
 * Request entity for starting a purchase, exchanged through IMessageEntity, with every field
 * marked @Packed. The product, payload, signature and price fields are set by the caller.
 * transactionId and enablePendingPurchases are fixed when the object is constructed and have no
 * accessors here.
 */
package com.huawei.hms.iap.entity;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.iap.PendingPurchaseSettings;

import java.security.SecureRandom;
import java.util.Locale;

public class PurchaseIntentReq implements IMessageEntity{
    @Packed
    private String productId;
    @Packed
    private String reservedInfor;
    @Packed
    private String developerPayload;
    @Packed
    private String signatureAlgorithm;
    @Packed
    private int priceType;
    @Packed
    private String transactionId = createTransactionId();
    /**
     * This is read once when the object is built, so changing PendingPurchaseSettings later does
     * not alter a request that already exists.
     */
    @Packed
    private boolean enablePendingPurchases = PendingPurchaseSettings.isEnabled();

    // Current time in milliseconds followed by six random digits
    private static String createTransactionId() {
        String timeStamp = System.currentTimeMillis() + "";
        SecureRandom random = new SecureRandom();
        // nextInt(1000000) returns a value from 0 to 999999, and %06d pads it to exactly six
        // digits. For example, the time 1234567890123 and the value 42 give "1234567890123000042".
        return timeStamp + String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getProductId() {
        return productId;
    }

    public String getReservedInfor() {
        return reservedInfor;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReservedInfor(String reservedInfor) {
        this.reservedInfor = reservedInfor;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }
}
