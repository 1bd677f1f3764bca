package u7;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.XXTabBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 标签条: the checked item is white on red, the others dark on grey.
 */
public class XXTabAdapter extends BaseQuickAdapter<XXTabBean, BaseViewHolder> {
    public XXTabAdapter(List<XXTabBean> data) {
        super(R.layout.item_chip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XXTabBean item) {
        bindChip(helper, item.name, item.isCheck);
    }

    /** The item_chip cell: its text, white on red when checked, dark on grey otherwise. */
    public static void bindChip(BaseViewHolder helper, String text, boolean checked) {
        helper.setText(R.id.re_chip, text);
        helper.setTextColor(R.id.re_chip, helper.itemView.getContext().getColor(checked ? R.color.C7 : R.color.C4));
        helper.setBackgroundRes(R.id.re_chip, checked ? R.color.C1 : R.color.lay_line);
    }
}
