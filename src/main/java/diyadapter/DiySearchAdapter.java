package diyadapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.DiySearchItem;

import java.util.List;

import u7.XXTabAdapter;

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
        XXTabAdapter.bindChip(helper, item.name, item.isCheck);
    }
}
