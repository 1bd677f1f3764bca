package adapter;

import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.XImgsBean;
import com.lorlelin.juju.bean.mod_bean.UpImgsBean;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Picked-image grid over XImgsBean or UpImgsBean rows. A row without a path is the add tile
 * (re_prop_add); a picture row shows the image with a delete mark (re_prop_clear).
 */
public class ImageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    @SuppressWarnings("unchecked")
    public ImageAdapter(List<?> data) {
        super(R.layout.item_prop_img, (List<Object>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String path = item instanceof XImgsBean ? ((XImgsBean) item).imgPath : ((UpImgsBean) item).imgPath;
        boolean empty = TextUtils.isEmpty(path);
        helper.setGone(R.id.re_prop_add, empty);
        helper.setGone(R.id.re_prop_clear, !empty);
        if (!empty) {
            ImageLoader.load(helper.getView(R.id.re_prop_img), path);
        }
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_img_lyout, R.id.re_prop_clear);
    }
}
