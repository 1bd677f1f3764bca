/*
 * Red packet record: ids, enable and status codes, current and original money strings, and time
 * strings.
 */
package com.lorlelin.juju.bean.mod_bean;

public class RedPacketBean {
    public String createdTime;
    public int id;
    public int isEnabled;
    public int status;
    public String money;
    public String oriMoney;
    public String endTime;
    public String startTime;
    public String updatedTime;
    public int userId;
}
