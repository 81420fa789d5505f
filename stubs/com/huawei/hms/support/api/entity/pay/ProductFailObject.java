// Stand-in for the HMS pay SDK's ProductFailObject: a product number that a detail query could not answer.
package com.huawei.hms.support.api.entity.pay;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ProductFailObject implements IMessageEntity {
    @Packed
    public String productNo;
    @Packed
    public int code;
}
