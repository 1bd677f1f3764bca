/*
 * Holds one name and value message with a licence time string.
 */
package com.lorlelin.juju.bean.min_bean.qual;

public class QualMsg {
    public String name;
    public String value;
    public String licenceTime;
}
