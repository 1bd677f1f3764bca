/*
 * Binds each InfoPopBean's name as the only text of an item_text_row row; the adapter sets no
 * click handling.
 */
package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.InfoPopBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 资料弹窗中的文件,每行一个文件名.
 */
public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {
    public InfoPopAdapter(List<InfoPopBean> data) {
        super(R.layout.item_text_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.re_text_row, item.name);
    }
}
