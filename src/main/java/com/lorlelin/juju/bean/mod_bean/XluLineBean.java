/*
 * Describes one freight line and turns its delivery weekday codes into a Chinese weekday string
 * joined with full-width commas.
 */
package com.lorlelin.juju.bean.mod_bean;

import android.text.TextUtils;

import com.lorlelin.juju.tools.PermissionUtils;

import java.util.List;

public class XluLineBean {
    public String name;//线路名
    public List<Integer> freight_time_type;//配送时间
    public int type;

    public String getStringTime() {
        String s = "";
        // freight_time_type must be non-null; codes 0 to 6 map to Sunday through Saturday, and any
        // other code adds no name but still adds a separator, so [1, 9, 3] builds 星期一，，星期三， before
        // the final trim.
        for (int i = 0; i <  freight_time_type.size(); i++) {
            switch ( freight_time_type.get(i)) {
                case 0:
                    s += "星期天";
                    break;
                case 1:
                    s += "星期一";
                    break;
                case 2:
                    s += "星期二";
                    break;
                case 3:
                    s += "星期三";
                    break;
                case 4:
                    s += "星期四";
                    break;
                case 5:
                    s += "星期五";
                    break;
                case 6:
                    s += "星期六";
                    break;
                default:
                    break;
            }
            s += "，";
        }
        // An empty list leaves s empty and skips the helper; otherwise the string always ends with
        // a full-width comma when passed on.
        if(!TextUtils.isEmpty(s)) s = PermissionUtils.removeTrailingComma(s);
        return s;
    }
}
