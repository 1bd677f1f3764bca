/*
 * A member row: the user and enterprise names, admin, order count, summed money, and a nested
 * salesman name.
 */
package com.lorlelin.juju.bean.ywy;

public class HuiyuanBean {
    public String admin;
    public String enterpriseName;
    public int orderCount;
    public Salesman salesman;
    public double sumMoney;
    public String userName;

    public static class Salesman {
        public String name;
    }
}
