/*
 * Groups a list of HomeUnit column blocks with a name and an int image value; the constructor sets
 * only the list.
 */
package com.lorlelin.juju.bean.mod_bean;

import com.lorlelin.juju.bean.common.HomeUnit;

import java.util.List;

public class JoinLiatAll {

    public JoinLiatAll(List<HomeUnit> unitAllList) {
        this.unitAllList = unitAllList;
    }

    public List<HomeUnit> unitAllList; //栏目块
    public String name;
    public int img;
}
