/*
 * Lists strings for a chooser. The divider is hidden on the first row, the selected string is
 * coloured with C1 and the rest with C3.
 */
package orderui;

import com.lorlelin.juju.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selected;

    public SelectListAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        if (helper.getLayoutPosition() == 0) helper.setGone(R.id.re_blist_line, false);
        else helper.setGone(R.id.re_blist_line, true);
        // selected must be set before rows bind, since equals is called on it. Every row equal to
        // it is highlighted.
        if (selected.equals(item))
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        else
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
    }

    /**
     * Only stores the value; rows already drawn keep their colours until they are rebound.
     */
    public void setSelected(String selected) {
        this.selected = selected;
    }
}
