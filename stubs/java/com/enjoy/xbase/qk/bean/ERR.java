// Stand-in for enjoy xbase's ERR (com.enjoy.xbase.qk.bean, not served): why a request failed, with the
// server's message when it gave one.
package com.enjoy.xbase.qk.bean;

public class ERR {
    public int code;
    public String msg;

    public ERR(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
