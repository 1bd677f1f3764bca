package record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.List;

import base.BaseListFragment;
import callback.ResponseCallback;

/**
 * A paged list of records of the common list screen: item_g3_record rows (title, info, value), the
 * empty view, pull to refresh and load more. Subclasses bind the rows and answer each page request
 * with a PageCallback.
 */
public abstract class RecordListFragment extends BaseListFragment {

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
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Answer of the request of one page: code 200 with content passes the page's rows (rows(data))
     * to onPageLoaded; anything else ends the page with none and shows the error or the server's
     * message. T is the whole response type, which the request parses the body into.
     */
    protected abstract class PageCallback<T extends ResponseData<?>> extends ResponseCallback<T> {
        private final int page;

        protected PageCallback(int page) {
            this.page = page;
        }

        protected abstract List<?> rows(T data);

        @Override
        public void onError(ERR err) {
            onPageLoaded(page, null);
            ToastUtil.showError(err);
        }

        @Override
        public void onSuccess(T data) {
            if (data.getCode() == 200 && data.getContent() != null) {
                onPageLoaded(page, rows(data));
            } else {
                onPageLoaded(page, null);
                ToastUtil.show(data.getMessage());
            }
        }
    }
}
