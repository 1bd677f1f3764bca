/*
 * Binds each award row with its name as the title, its des text beneath, and its image loaded from
 * img.
 */
package adapter.wheel;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.wheel.WheAward;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

public class WheelAwardAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {
    public WheelAwardAdapter( List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheAward item) {
        helper.setText(R.id.re_whe_title,item.name);
        helper.setText(R.id.re_whe_name,item.des);
        // ImageLoader.load takes the ImageView itself, hence the cast from the holder's generic
        // view.
        ImageLoader.load((ImageView) helper.getView(R.id.re_whe_img),item.img);
    }
}
