package app.hunt.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.HuntHintData;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Search hints in groups: a group title row (itemType 1) in grey, then its hints (itemType 2) with
 * the typed keyword drawn red inside each name.
 */
public class HuntHintAdapter extends BaseQuickAdapter<HuntHintData, BaseViewHolder> {
    public HuntHintAdapter(List<HuntHintData> data) {
        super(R.layout.item_text_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntHintData item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.re_text_row, item.title);
            helper.setTextColor(R.id.re_text_row, mContext.getColor(R.color.C3));
            return;
        }
        String name = item.getHuntMsg().getName();
        if (!TextUtils.isEmpty(item.huntKey)) {
            name = name.replace(item.huntKey, "<font color='red'>" + item.huntKey + "</font>");
        }
        helper.setText(R.id.re_text_row, Html.fromHtml(name));
        helper.setTextColor(R.id.re_text_row, mContext.getColor(R.color.C4));
    }
}
