/*
 * One repayment schedule entry pairing a date string with an amount string.
 */
package com.lorlelin.juju.bean.mod_bean;

public class CreditList {
    public String repaymentDate; //还款日期
    public String repaymentAmount; //还款金额
}
