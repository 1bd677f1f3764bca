/*
 * A customer row with an int id, business name, address and an isCheck flag; it is Serializable.
 */
package com.lorlelin.juju.bean.ywy;

import java.io.Serializable;

//签到客户
public class DakaUserBean implements Serializable {
    public String address;
    public String business_name;
    public int id;
    public boolean isCheck;
}
