// Stand-in for the HMS SDK's StringUtil: a short description of an object for logs.
package com.huawei.hms.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static String objDesc(Object object) {
        return object == null ? "null" : object.getClass().getName() + '@' + Integer.toHexString(object.hashCode());
    }
}
