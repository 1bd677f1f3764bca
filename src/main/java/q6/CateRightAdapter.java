/*
 * Binds one cell per second-level category, with only the name shown in item_cate_right.
 */
package q6;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.CateBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Second-level categories of the category tab, one cell each.
 */
public class CateRightAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public CateRightAdapter(List<CateBean> data) {
        super(R.layout.item_cate_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        // Only the name is bound; the cell has no checked state or other field.
        helper.setText(R.id.re_cate_name, item.name);
    }
}
