/*
 * Lays out a horizontal strip of selectable check entries in a BaseQuickAdapter list. Each row's
 * container width comes from the screen width and the number of entries, so the visible entries
 * share the screen evenly. Every row shows its check_title, and its isCheck flag picks the text
 * colour and whether driv_txt_but is shown.
 */
package driverorder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evil.rlayout.RoundTextView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.order_bean.CheckBean;
import com.lorlelin.juju.tools.DensityUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DriverCheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public DriverCheckAdapter(List<CheckBean> data) {
        super(R.layout.re_xianx_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {

        // The divisor is getData().size(), capped at 4. On a 1080-pixel screen, 3 entries get 360
        // each; 5 or more get 270 each, so four span the screen.
        int width = 0;
        if(getData().size()<=4){
            width = DensityUtils.getScreenWidth((Activity)mContext)/getData().size();
        }else {
            width = DensityUtils.getScreenWidth((Activity)mContext)/4;
        }

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.driv_lyout).getLayoutParams();
        layoutParams.width = width;
        helper.getView(R.id.driv_lyout).setLayoutParams(layoutParams);

        TextView textView = (RoundTextView) helper.getView(R.id.driv_txt);

        textView.setText(item.check_title);
        // A checked entry gets colour C1 and driv_txt_but shown; an unchecked one gets C2 and
        // driv_txt_but set to GONE, so that view appears only on checked entries.
        if(item.isCheck){
            textView.setTextColor(mContext.getColor(R.color.C1));
            helper.setGone(R.id.driv_txt_but,true);
        }else {
            textView.setTextColor(mContext.getColor(R.color.C2));
            helper.setGone(R.id.driv_txt_but,false);
        }

    }
}
