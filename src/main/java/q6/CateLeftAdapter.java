/*
 * Binds one row per first-level category. Each bind sets both text colour and background from
 * isCheck, so a recycled row never keeps the previous item's look.
 */
package q6;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.CateBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * First-level categories of the category tab; the checked one is drawn red on white.
 */
public class CateLeftAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public CateLeftAdapter(List<CateBean> data) {
        super(R.layout.item_cate_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.re_cate_name, item.name);
        // A checked row gets C1 text and an unchecked row C4; Context.getColor resolves the
        // resource.
        helper.setTextColor(R.id.re_cate_name, mContext.getColor(item.isCheck ? R.color.C1 : R.color.C4));
        // Unchecked rows fall back to start_page_bg, so the checked row stands out against the
        // rest.
        helper.setBackgroundRes(R.id.re_cate_name, item.isCheck ? R.color.C7 : R.color.start_page_bg);
    }
}
