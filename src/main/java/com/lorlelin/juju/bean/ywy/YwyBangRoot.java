/*
 * Wraps only a list of BangItemBean rows, without the totals that RankRoot carries.
 */
package com.lorlelin.juju.bean.ywy;

import java.util.List;

public class YwyBangRoot {
    public List<BangItemBean> list;
}
