/*
 * Binds each StudyBean to the shared goods-card cell: the card image loads the cover through
 * ImageLoader and the name view shows the title.
 */
package u7;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Courses: cover and title per card.
 */
public class StudyCourseAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {
    public StudyCourseAdapter(List<StudyBean> data) {
        super(R.layout.item_goods_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean item) {
        ImageLoader.load(helper.getView(R.id.card_img), item.cover);
        helper.setText(R.id.card_name, item.title);
        // In this library setGone takes a visibility flag, so false hides the card's price view
        // for courses.
        helper.setGone(R.id.card_price, false);
    }
}
