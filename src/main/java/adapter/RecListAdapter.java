/*
 * Renders recharge tiers in item_rec_list, and setData swaps in a new list. The amount goes
 * through PermissionUtils.formatAmount with 元 appended, and the gift is prefixed with 赠. Selection
 * is not tracked here: each row's isClick flag picks its colours, so a caller changes the flags
 * and rebinds.
 */
package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.RecListBean;
import com.lorlelin.juju.tools.PermissionUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Recharge tiers: amount and gift. The tier marked isClick is drawn red on white, the others grey.
 */
public class RecListAdapter extends BaseQuickAdapter<RecListBean, BaseViewHolder> {
    public RecListAdapter(List<RecListBean> data) {
        super(R.layout.item_rec_list, data);
    }

    public void setData(List<RecListBean> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecListBean item) {
        helper.setText(R.id.rec_item_amount, PermissionUtils.formatAmount(item.recharge_amount) + "元");
        helper.setText(R.id.rec_item_prize, "赠" + item.prize);
        // Selected tier: C1 text on a C7 background; any other tier: C4 text on lay_line.
        helper.setTextColor(R.id.rec_item_amount, mContext.getColor(item.isClick ? R.color.C1 : R.color.C4));
        helper.setBackgroundRes(R.id.rec_item_lyout, item.isClick ? R.color.C7 : R.color.lay_line);
    }
}
