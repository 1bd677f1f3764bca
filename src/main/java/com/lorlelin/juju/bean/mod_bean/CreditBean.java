/*
 * Holds a credit account: id, credit line, available amount, type, and repayment entries.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.util.List;

public class CreditBean {
    public int id;
    public String creditLine;
    public String availableCredit; //可用金额
    public int type; //账期类型
    public List<CreditList> creditRepaymentList;
}
