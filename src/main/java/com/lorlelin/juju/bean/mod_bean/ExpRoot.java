/*
 * Wraps a logistics query response with an integer success code, a list of ExpBean records and a
 * message string. Plain getters and setters store and return the references as given, with no
 * checks or copying.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.util.List;

public class ExpRoot {
    private int successful;
    private List<ExpBean> data;
    private String msg;

    public void setSuccessful(int successful) {
        this.successful = successful;
    }

    public int getSuccessful() {
        return successful;
    }

    public void setData(List<ExpBean> data) {
        this.data = data;
    }

    public List<ExpBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }


}
