package minyadapter;

import com.lorlelin.juju.bean.min_bean.MenuItem;

import java.util.List;

import adapter.MinButAdapter;

/**
 * 业务员我的页面功能宫格: the same icon-over-name cell as MinButAdapter.
 */
public class MinyButAdapter extends MinButAdapter {
    public MinyButAdapter(List<MenuItem> data) {
        super(data);
    }
}
