package record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.NewMeans;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import base.BaseListFragment;
import callback.ResponseCallback;

/**
 * 提现记录: the salesman's commission withdrawals (commissionItem of type WITHDRAWAL), paged; each
 * row the remark, the time and the amount.
 */
public class WithdrawalFragment extends BaseListFragment {

    private static final int WITHDRAWAL = 2;

    public static WithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_g3_record, parent, false)) {
        };
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        NewMeans means = (NewMeans) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_record_title)).setText(means.getRemark());
        ((TextView) view.findViewById(R.id.tv_record_info)).setText(means.getCreate_time());
        ((TextView) view.findViewById(R.id.tv_record_value)).setText("- " + means.getNumerical_value());
    }

    @Override
    protected void requestPage(final int page) {
        // The request sends its page number as given, counted from 1.
        ApiRequests.commissionItemRequest(page + 1, WITHDRAWAL).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                onPageLoaded(page, null);
                ToastUtil.showError(err);
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode() == 200 && data.getContent() != null) {
                    onPageLoaded(page, data.getContent().getData());
                } else {
                    onPageLoaded(page, null);
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
