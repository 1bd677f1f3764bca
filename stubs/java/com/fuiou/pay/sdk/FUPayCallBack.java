// Stand-in for the Fuiou pay SDK's FUPayCallBack (com.fuiou.pay.sdk, not served): the result of a payment.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuc, String code, String msg);
}
