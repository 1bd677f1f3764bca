package u7;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.study_bean.StudyTabBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 课程分类标签: the checked item is white on red, the others dark on grey.
 */
public class StudyTabAdapter extends BaseQuickAdapter<StudyTabBean, BaseViewHolder> {
    public StudyTabAdapter(List<StudyTabBean> data) {
        super(R.layout.item_chip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyTabBean item) {
        XXTabAdapter.bindChip(helper, item.name, item.isCheck);
    }
}
