package com.huawei.hms.iap.entity;

/**
 * Status code
 */
public class OrderStatusCode {
    /**
     * This code returns when some unexpected errors occur
     */
    public static final int ORDER_STATE_FAILED = -1;

    /**
     * This code returns when this method is successfully called
     */
    public static final int ORDER_STATE_SUCCESS = 0;

    /**
     * This code indicates default status code
     */
    public static final int ORDER_STATE_DEFAULT_CODE = 1;

    /**
     * This code indicates user cancellation.
     */
    public static final int ORDER_STATE_CANCEL = 60000;


    /**
     * This code indicates param error.
     */
    public static final int ORDER_STATE_PARAM_ERROR = 60001;

    /**
     * This code indicates IAP is not activated.
     */
    public static final int ORDER_STATE_IAP_NOT_ACTIVATED = 60002;

    /**
     * This code indicates product invalid.
     */
    public static final int ORDER_STATE_PRODUCT_INVALID = 60003;

    /**
     * This code indicates frequent calling
     */
    public static final int ORDER_STATE_CALLS_FREQUENT = 60004;

    /**
     * This code indicates net error.
     */
    public static final int ORDER_STATE_NET_ERROR = 60005;

    /**
     * This code indicates product type not match.
     */
    public static final int ORDER_STATE_PMS_TYPE_NOT_MATCH = 60006;

    /**
     * This code indicates product country not support.
     */
    public static final int ORDER_STATE_PRODUCT_COUNTRY_NOT_SUPPORTED = 60007;

    /**
     * This code indicates VR is not installed.
     */
    public static final int ORDER_VR_UNINSTALL_ERROR = 60020;
    
    /**
     * This code indicates the product is already owned
     */
    public static final int ORDER_PRODUCT_OWNED = 60051;

    /**
     * This code indicates the product is not owned
     */
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;

    /**
     * This code indicates the product is already consumed
     */
    public static final int ORDER_PRODUCT_CONSUMED = 60053;

    /**
     * This code indicates the account area does not support
     */
    public static final int ORDER_ACCOUNT_AREA_NOT_SUPPORTED = 60054;

    /**
     * This code indicates user not accept agreement
     */
    public static final int ORDER_NOT_ACCEPT_AGREEMENT = 60055;

    /**
     * This code indicates risky operation
     */
    public static final int ORDER_HIGH_RISK_OPERATIONS = 60056;

    /**
     * This code indicates the order is pending
     */
    public static final int ORDER_STATE_PENDING = 60057;

    /**
     * This code indicates user not login hwid
     */
    public static final int ORDER_HWID_NOT_LOGIN = 60050;

}
