/*
 * Groups the account page's data into nested parts: user info, contact info, delivery address, ywy
 * info, assets and the account manager. A part left unset stays null, so readers check it before
 * use, as Replace1Activity does with user_info and its mobile. The nested classes only hold
 * strings, except UserInfo.type, which is an int.
 */
package com.lorlelin.juju.bean.user_bean;

//我的账号 (myHomePage)
public class XUserBean {
    public UserInfo user_info;
    public ContactInfo contact_info;
    public DeliveryAddress delivery_address;
    public YwyUserInfoBean ywy_user_info; //业务员信息
    public AssetsBean assets; //资产
    public ManagerUser manager_user; //客户经理

    public static class UserInfo {
        public String username;
        public String mobile;
        public String business_name;
        public int type; //1药店 2诊所 3...
        public String ywy_username; //绑定的业务员
        public String ywy_mobile;
    }

    public static class ContactInfo {
        public String email;
        public String qq;
        public String contact_number;
        public String invitation_code;
    }

    public static class DeliveryAddress {
        public String consignee;
        public String mobile;
        public String district;
        public String address;
    }

    public static class ManagerUser {
        public String mobile;
        public String telephone;
        public String qr_code;
    }
}
