/*
 * Lists qualification types, each with its title and a three-column grid of picture slots run by
 * QualificationPictureAdapter. Binding pads each type's picture list to its required count and
 * stores the padded list back on the bean. The grid therefore edits the same picture objects that
 * getCertificates later reads to build the image list for submission.
 */
package adapter.qualification;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.qual.PostQualBean;
import com.lorlelin.juju.bean.ywy.qual_ywy.PictureYwyItem;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QualificationAdapter extends BaseQuickAdapter<QualYwyItemBean, BaseViewHolder> {

    public QualificationAdapter(List<QualYwyItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    /**
     * Example: qualifyTypeNumber 3 with one stored picture keeps it and adds 3 - 1 = 2 blank slots
     * that carry the bean's isEdit flag; with 3 or more pictures all are kept, and with none, 3
     * blanks are made.
     */
    private void fillPictures(RecyclerView view, QualYwyItemBean bean) {
        List<PictureYwyItem> list = new ArrayList<>();
        if (ListUtils.isEmpty(bean.qualifyPicture)) {
            for (int i = 0; i < bean.qualifyTypeNumber; i++) {
                list.add(new PictureYwyItem(bean.isEdit));
            }
        } else if (bean.qualifyTypeNumber > bean.qualifyPicture.size()) {
            list.addAll(bean.qualifyPicture);
            // The bound reads the size of the bean's old list, not of list, so it stays fixed
            // while list grows.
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

    /** The uploaded pictures, each with its qualification's id, as the submit posts them. */
    public List<PostQualBean.ImgInfo> getCertificates() {
        List<PostQualBean.ImgInfo> certificates = new ArrayList<>();
        for (QualYwyItemBean item : getData()) {
            if (item.qualifyPicture == null) {
                continue;
            }
            for (PictureYwyItem picture : item.qualifyPicture) {
                // Slots without a url, such as blank placeholders, are left out, so only uploaded
                // pictures are posted.
                if (!TextUtils.isEmpty(picture.url)) {
                    certificates.add(new PostQualBean.ImgInfo(item.qualifyTypeId, picture.url));
                }
            }
        }
        return certificates;
    }
}
