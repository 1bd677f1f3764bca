/*
 * Serializable logistics record: an ERP order string and its list of tracking steps.
 */
package com.lorlelin.juju.bean.mod_bean;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public String ErpOrder;
    public List<ExpListBean> LogisticsInfo;
}
