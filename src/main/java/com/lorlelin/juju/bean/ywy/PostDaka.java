/*
 * Request fields: the address, latitude and longitude as strings, a remark and an int user id.
 */
package com.lorlelin.juju.bean.ywy;

public class PostDaka {
    public String address;
    public String lat;
    public String lon;
    public String remark;
    public int user_id;
}
