package driverorder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evil.rlayout.RoundTextView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.order_bean.CheckBean;
import com.lorlelin.juju.tools.DensityUtils;

import java.util.List;

import o2.b_2;
import o2.c_2;

public class DriverCheckAdapter extends b_2<CheckBean, c_2> {

    public DriverCheckAdapter(List<CheckBean> data) {
        super(R.layout.re_xianx_top, data);
    }

    @Override
    protected void r(c_2 helper, CheckBean item) {

        // The divisor is w().size(), capped at 4. On a 1080-pixel screen, 3 entries get 360 each;
        // 5 or more get 270 each, so four span the screen.
        int width = 0;
        if(w().size()<=4){
            width = DensityUtils.getScreenWidth((Activity)x)/w().size();
        }else {
            width = DensityUtils.getScreenWidth((Activity)x)/4;
        }

        ViewGroup.LayoutParams layoutParams = helper.e(R.ViewIds.driv_lyout).getLayoutParams();
        layoutParams.width = width;
        helper.e(R.ViewIds.driv_lyout).setLayoutParams(layoutParams);

        TextView textView = (RoundTextView) helper.e(R.ViewIds.driv_txt);

        textView.setText(item.check_title);
        // Checked entries use color C1 and pass true for driv_txt_but; the others use C2 and pass
        // false.
        if(item.isCheck){
            textView.setTextColor(v().getColor(R.color.C1));
            helper.j(R.ViewIds.driv_txt_but,true);
        }else {
            textView.setTextColor(v().getColor(R.color.C2));
            helper.j(R.ViewIds.driv_txt_but,false);
        }

    }
}
