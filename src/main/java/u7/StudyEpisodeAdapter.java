package u7;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.study_bean.StudyFenjiBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 课程选集: the checked item is white on red, the others dark on grey.
 */
public class StudyEpisodeAdapter extends BaseQuickAdapter<StudyFenjiBean, BaseViewHolder> {
    public StudyEpisodeAdapter(List<StudyFenjiBean> data) {
        super(R.layout.item_chip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyFenjiBean item) {
        XXTabAdapter.bindChip(helper, item.title, item.isCheck);
    }
}
