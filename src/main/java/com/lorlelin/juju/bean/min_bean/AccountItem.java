/*
 * Holds a single username string for one list entry.
 */
package com.lorlelin.juju.bean.min_bean;

public class AccountItem {
    public String username;
}
