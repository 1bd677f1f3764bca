/*
 * On load, requests the ad units from clinicAdRequest and rebuilds the ad list from the items of
 * the "clinic" unit. Each item gets an inflated view_ecx_titem whose image ImageLoader fills, and
 * a tap hands the item to BannerJumpUtil.
 */
package fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.common.HomeUnit;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.HashMap;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * The clinic zone's page under its menu: the clinic ads (ad page "clinic"), one full-width image
 * each, a tap jumping where the ad points.
 */
public class ClinicAreaFragment extends BaseFragment {

    /**
     * Looked up in initView and refilled on each successful response.
     */
    private LinearLayout adsLayout;

    public static ClinicAreaFragment newInstance() {
        return new ClinicAreaFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clinic_area;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        adsLayout = contentView.findViewById(R.id.ll_clinic_ads);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiRequests.clinicAdRequest().submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                // A non-200 code, missing content or clinic unit, or a detached fragment
                // (getContext() null) leaves the current views untouched.
                if (data.getCode() != 200 || data.getContent() == null || data.getContent().get("clinic") == null || getContext() == null) {
                    return;
                }
                // Clearing first makes a repeated load replace the ads instead of appending a
                // second copy.
                adsLayout.removeAllViews();
                // item is final so each click listener keeps the item of its own row.
                for (final HomeItem item : data.getContent().get("clinic").getItems()) {
                    View itemView = View.inflate(getContext(), R.layout.view_ecx_titem, null);
                    ImageLoader.loadImage(itemView.findViewById(R.id.view_ecx_img), item.img);
                    itemView.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            BannerJumpUtil.jumpToItem(getContext(), item);
                        }
                    });
                    adsLayout.addView(itemView);
                }
            }

            // Errors are ignored, so the layout keeps whatever it showed before.
            @Override
            public void onError(ERR err) {
            }
        });
    }
}
