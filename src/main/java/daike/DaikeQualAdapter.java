/*
 * Binds each DaikeQualBean to an item_daike_qual row with business name, mobile and status, and
 * registers the upload button so its taps reach the adapter's child-click listener rather than the
 * row click.
 */
package daike;

import com.lorlelin.juju.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Customers' qualification state; the upload button (re_dk_type_ok) is a child click.
 */
public class DaikeQualAdapter extends BaseQuickAdapter<DaikeQualBean, BaseViewHolder> {
    public DaikeQualAdapter(List<DaikeQualBean> data) {
        super(R.layout.item_daike_qual, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaikeQualBean item) {
        helper.setText(R.id.re_dk_name, item.business_name);
        helper.setText(R.id.re_dk_phone, item.mobile);
        // The status is shown as it is after its label, a null one as the text null.
        helper.setText(R.id.re_dk_type, "资质状态：" + item.status);
        helper.addOnClickListener(R.id.re_dk_type_ok);
    }
}
