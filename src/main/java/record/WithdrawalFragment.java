/*
 * Fills RecordListFragment's list with commission items of type 2. requestPage asks ApiRequests
 * for one page, the PageCallback subclass pulls that page's rows out of the response through rows,
 * and bindItemHolder draws each row from the NewMeans at its position.
 */
package record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.NewMeans;

import java.util.List;

import app.request.ApiRequests;

/**
 * 提现记录: the salesman's commission withdrawals (commissionItem of type WITHDRAWAL), paged; each
 * row the remark, the time and the amount.
 */
public class WithdrawalFragment extends RecordListFragment {

    /**
     * The item type passed to commissionItemRequest, which selects the records that come back.
     */
    private static final int WITHDRAWAL = 2;

    public static WithdrawalFragment newInstance() {
        return new WithdrawalFragment();
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while requestPage asks for NewMeans pages, because getItem hands
        // back what rows returned.
        NewMeans means = (NewMeans) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_record_title)).setText(means.getRemark());
        ((TextView) view.findViewById(R.id.tv_record_info)).setText(means.getCreate_time());
        ((TextView) view.findViewById(R.id.tv_record_value)).setText("- " + means.getNumerical_value());
    }

    /**
     * The fragment's page is counted from 0, so page 0 goes out as 1, while the callback is given
     * the unshifted value.
     */
    @Override
    protected void requestPage(int page) {
        // The request sends its page number as given, counted from 1.
        ApiRequests.commissionItemRequest(page + 1, WITHDRAWAL).submit(new PageCallback<ResponseData<JpfPageResult<NewMeans>>>(page) {
            @Override
            protected List<?> rows(ResponseData<JpfPageResult<NewMeans>> data) {
                return data.getContent().getData();
            }
        });
    }
}
