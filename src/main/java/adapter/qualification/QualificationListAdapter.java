/*
 * Shows qualification types as titled three-column picture grids and pads each type's picture list
 * to its required count, the same way QualificationAdapter does. It offers no method to collect
 * the uploaded pictures. The padded list replaces the bean's own list, so changes made in the grid
 * land on the bean itself.
 */
package adapter.qualification;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.qual_ywy.PictureYwyItem;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QualificationListAdapter extends BaseQuickAdapter<QualYwyItemBean, BaseViewHolder> {

    public QualificationListAdapter(List<QualYwyItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    /**
     * Example: qualifyTypeNumber 2 with no pictures yields two blank slots that carry the bean's
     * isEdit flag; on a later bind the list already holds 2, so it is copied unchanged.
     */
    private void fillPictures(RecyclerView view, QualYwyItemBean bean) {
        List<PictureYwyItem> list = new ArrayList<>();
        if (ListUtils.isEmpty(bean.qualifyPicture)) {
            for (int i = 0; i < bean.qualifyTypeNumber; i++) {
                list.add(new PictureYwyItem(bean.isEdit));
            }
        } else if (bean.qualifyTypeNumber > bean.qualifyPicture.size()) {
            list.addAll(bean.qualifyPicture);
            // The bound uses the size of the bean's old list, which stays fixed while list grows.
            for (int i = 0; i < bean.qualifyTypeNumber - bean.qualifyPicture.size(); i++) {
                list.add(new PictureYwyItem(bean.isEdit));
            }
        } else {
            list.addAll(bean.qualifyPicture);
        }
        bean.qualifyPicture = list;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        QualificationPictureAdapter adapter = new QualificationPictureAdapter(list);
        view.setAdapter(adapter);
        view.setLayoutManager(gridLayoutManager);
        view.setNestedScrollingEnabled(false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, QualYwyItemBean item) {
        helper.setText(R.id.tv_title, item.qualifyTypeName);
        fillPictures(helper.<RecyclerView>getView(R.id.rv_grid_view), item);
    }
}
