/*
 * Binds asset cells in item_min_zc, value above menu name. updateItems replaces every cell through
 * setNewData. A null or empty value is drawn as "0".
 */
package adapter;

import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.AssetsItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的资产宫格: value over name. A value not yet loaded shows "0".
 */
public class ZcAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {
    public ZcAdapter(List<AssetsItem> data) {
        super(R.layout.item_min_zc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        helper.setText(R.id.min_zc_value, TextUtils.isEmpty(item.value) ? "0" : item.value);
        helper.setText(R.id.min_zc_name, item.menuName);
    }

    public void updateItems(List<AssetsItem> items) {
        setNewData(items);
    }
}
