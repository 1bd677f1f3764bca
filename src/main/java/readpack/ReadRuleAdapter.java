/*
 * Numbers each rule from 1 in list order, counting past any header views so the header does not
 * shift the count.
 */
package readpack;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.ReadPckTxtBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rules of the red packet exchange, one numbered line each.
 */
public class ReadRuleAdapter extends BaseQuickAdapter<ReadPckTxtBean, BaseViewHolder> {
    public ReadRuleAdapter(List<ReadPckTxtBean> data) {
        super(R.layout.item_text_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckTxtBean item) {
        // With one header, the first rule sits at layout position 1, so 1 - 1 + 1 gives "1. "
        // before its content.
        helper.setText(R.id.re_text_row, (helper.getLayoutPosition() - getHeaderLayoutCount() + 1) + ". " + item.content);
    }
}
