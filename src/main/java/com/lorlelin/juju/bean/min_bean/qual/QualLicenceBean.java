/*
 * Holds a list of business licence records and a button string.
 */
package com.lorlelin.juju.bean.min_bean.qual;

import com.lorlelin.juju.bean.user_bean.LicenceBean;

import java.util.List;

//营业执照多张
public class QualLicenceBean {

    public List<LicenceBean> licence;
    public String button;
}
