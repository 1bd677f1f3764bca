package adapter;

import com.lorlelin.juju.bean.home_bean.ComBean;

import java.util.List;

import adapter.combo.ComAdapter;

/**
 * Combination cards of the zone page: the same card as the combination list (ComAdapter).
 */
public class ComListAdapter extends ComAdapter {
    public ComListAdapter(List<ComBean> data) {
        super(data);
    }
}
