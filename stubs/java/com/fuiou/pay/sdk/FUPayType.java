// Stand-in for the Fuiou pay SDK's FUPayType (com.fuiou.pay.sdk, not served): the way of paying.
package com.fuiou.pay.sdk;

public enum FUPayType {
    WX_MINI_PROGRAM,
    ALIPAYJL
}
