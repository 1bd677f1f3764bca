/*
 * Groups a business name, mobile and username with a list of AccountItem entries, each holding
 * only a username. All four fields have getters but no setters.
 */
package com.lorlelin.juju.bean.min_bean;

import java.util.List;

public class AccountData {
    public String business_name;
    public List<AccountItem> list;
    public String mobile;
    public String username;

    public String getBusiness_name() {
        return business_name;
    }

    public List<AccountItem> getList() {
        return list;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
