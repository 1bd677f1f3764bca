/*
 * Binds each WheMy row, copying its image, name, sys_des text and get_time text into the row's
 * views with no formatting or checks.
 */
package adapter.wheel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.wheel.WheMy;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

public class WheelMyAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {
    public WheelMyAdapter( List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheMy item) {
        ImageLoader.load((ImageView) helper.getView(R.id.whe_my_img),item.img);
        helper.setText(R.id.whe_my_name,item.name);
        helper.setText(R.id.whe_my_msg,item.sys_des);
        // get_time is shown as it is, so any date formatting must already be present in the value.
        helper.setText(R.id.whe_my_time,item.get_time);
    }
}
