/*
 * Holds the string fields of a pay call: body, nonce, partner and prepay ids, package, signature
 * and timestamp, each with a getter.
 */
package com.lorlelin.juju.bean.common;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {
    public String body;
    public String noncestr;
    public String partnerid;
    /**
     * package is a Java keyword, so Gson maps the JSON key package onto payPackage through this
     * annotation.
     */
    @SerializedName("package")
    public String payPackage;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String getBody() {
        return body;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
