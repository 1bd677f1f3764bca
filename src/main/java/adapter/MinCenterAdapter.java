package adapter;

import com.lorlelin.juju.bean.min_bean.MenuItem;

import java.util.List;

/**
 * 我的页面常用功能宫格: the same icon-over-name cell as MinButAdapter.
 */
public class MinCenterAdapter extends MinButAdapter {
    public MinCenterAdapter(List<MenuItem> data) {
        super(data);
    }
}
