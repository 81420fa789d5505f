// Stand-in for the HMS SDK's HEX helper.
package com.huawei.hms.utils;

public final class HEX {
    private HEX() {
    }

    public static String encodeHexString(byte[] data, boolean toLowerCase) {
        String digits = toLowerCase ? "0123456789abcdef" : "0123456789ABCDEF";
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(digits.charAt((b >> 4) & 0xF)).append(digits.charAt(b & 0xF));
        }
        return hex.toString();
    }
}
