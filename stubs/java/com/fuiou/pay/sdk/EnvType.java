// Stand-in for the Fuiou pay SDK's EnvType (com.fuiou.pay.sdk, not served): which Fuiou environment.
package com.fuiou.pay.sdk;

public enum EnvType {
    PRO
}
