/*
 * Credit-period figures: quotas, used amounts, cycle, pay days and a debt flag, each held as a
 * number.
 */
package com.lorlelin.juju.bean.min_bean;

//账期 (creditInfo), 键名照原样
public class ZhangqiBean {
    public double cAN_USE_QUOTA;
    public int cYCLE;
    public int iS_DEBT;
    public int pAY_DAYS;
    public double qUOTA;
    public double qUOTA_OFFLINE_USED;
    public double qUOTA_USED;
}
