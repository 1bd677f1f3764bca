package diyadapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.DiySearchItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Filter chips of the DIY page; the checked chip is white on red, the others dark on grey.
 */
public class DiySearchAdapter extends BaseQuickAdapter<DiySearchItem, BaseViewHolder> {
    public DiySearchAdapter(List<DiySearchItem> data) {
        super(R.layout.item_chip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiySearchItem item) {
        helper.setText(R.id.re_chip, item.name);
        helper.setTextColor(R.id.re_chip, mContext.getColor(item.isCheck ? R.color.C7 : R.color.C4));
        helper.setBackgroundRes(R.id.re_chip, item.isCheck ? R.color.C1 : R.color.lay_line);
    }
}
