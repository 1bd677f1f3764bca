package minyadapter;

import com.lorlelin.juju.bean.min_bean.MenuItem;

import java.util.List;

import adapter.MinButAdapter;

/**
 * 业务员我的页面订单入口: the same icon-over-name cell as MinButAdapter.
 */
public class MinyOrderAdapter extends MinButAdapter {
    public MinyOrderAdapter(List<MenuItem> data) {
        super(data);
    }
}
