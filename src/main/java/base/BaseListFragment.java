/*
 * Paged list fragment that builds its own pull-to-refresh layout around a RecyclerView and serves
 * rows, an optional header and an optional empty view through one inner adapter. After the view
 * exists, onInitView runs and then loadData, which asks for page 0 through requestPage. Load more
 * asks for the page after the last one that brought rows. Each answer goes through onPageLoaded,
 * which updates the shared dataList, the page counter and the loaded flag, then redraws the whole
 * list. The rows live in the fragment, not the view, so onCreateView does not clear them.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fragment: an optional header above the rows, an empty view when a load brings no rows,
 * pull to refresh and load more. Subclasses build and bind the row holders and request each page
 * (0 first), answering with onPageLoaded(page, list); a null or empty list ends the paging.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * Reserved view types: a subclass's getItemViewType must not return -1 or -2, or its rows
     * would be drawn as header or empty view.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_EMPTY = -2;

    private final List<Object> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private View headerView;
    private View emptyView;
    /**
     * Stays false until the first answer or setDataList, so the empty view does not flash before
     * anything has loaded.
     */
    private boolean loaded;
    /**
     * The last page that brought rows; load more asks for page + 1.
     */
    private int page;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
                View view = viewType == TYPE_HEADER ? headerView : emptyView;
                // A View can have only one parent, and RecyclerView may build a fresh holder for
                // the same header or empty view after the old one is dropped, so the view is
                // detached from its previous parent first.
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                return new RecyclerView.ViewHolder(view) {
                };
            }
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_EMPTY) {
                // Subclasses see row indexes without the header: with a header, adapter position 3
                // binds row 2.
                bindItemHolder(holder, position - headerCount());
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) return TYPE_HEADER;
            // While the empty view shows, every position after the header is that single empty
            // cell.
            if (showsEmpty()) return TYPE_EMPTY;
            return BaseListFragment.this.getItemViewType(position - headerCount());
        }

        @Override
        public int getItemCount() {
            // With a header and 3 rows the count is 4; with a header and nothing loaded (empty
            // view shown) it is 2; with no header and no empty view, an empty list gives 0.
            return headerCount() + (showsEmpty() ? 1 : dataList.size());
        }
    };

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return loaded && dataList.isEmpty() && emptyView != null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole hierarchy is built in code, so the subclass hooks for colour, header, empty
        // view and the refresh switches are each read once here, per view creation.
        refreshLayout = new SmartRefreshLayout(inflater.getContext());
        refreshLayout.setBackgroundColor(getBackgroundColor());
        refreshHeader = new ClassicsHeader(inflater.getContext());
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(inflater.getContext()));
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> loadData());
        // Load more asks for the page after the last non-empty one, not after the last one
        // requested.
        refreshLayout.setOnLoadMoreListener(layout -> requestPage(page + 1));
        // Both hooks get the RecyclerView as parent, and a null from either means no header or no
        // empty view.
        headerView = createHeaderView(recyclerView);
        emptyView = createEmptyView(recyclerView);
        recyclerView.setAdapter(adapter);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
        // onInitView runs first, so anything a subclass sets up there is ready before the first
        // request.
        loadData();
    }

    protected void onInitView() {
    }

    /** Loads the list again from its first page; subclasses add what else the screen reloads. */
    protected void loadData() {
        // Clears a no-more-data state left by an earlier empty page, so load more works again
        // after a refresh. It needs the view to exist, as refreshLayout is only set in
        // onCreateView.
        refreshLayout.setNoMoreData(false);
        requestPage(0);
    }

    protected void requestPage(int page) {
    }

    /**
     * An answer that arrives before the view is created is dropped. Both refresh and load-more
     * animations are ended, whichever of the two started the request.
     */
    protected void onPageLoaded(int page, List<?> list) {
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 0 replaces the rows, and later pages append to them.
        if (page == 0) dataList.clear();
        if (list == null || list.isEmpty()) {
            // An empty or null page leaves page unchanged and stops load more. A page-0 refresh
            // that brings nothing therefore empties the list and shows the empty view.
            refreshLayout.setNoMoreData(true);
        } else {
            dataList.addAll(list);
            this.page = page;
        }
        loaded = true;
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        loadData();
    }

    /**
     * Replaces the rows directly without touching the page counter or the no-more-data state, and
     * counts as loaded, so an empty list shows the empty view.
     */
    protected void setDataList(List<Object> list) {
        dataList.clear();
        dataList.addAll(list);
        loaded = true;
        adapter.notifyDataSetChanged();
    }

    protected List<Object> getDataList() {
        return dataList;
    }

    /**
     * Indexed in rows, not adapter positions, as bindItemHolder receives them.
     */
    protected Object getItem(int position) {
        return dataList.get(position);
    }

    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Colour of the pull-to-refresh header's text. */
    protected void setTitleColor(int color) {
        // Works only after onCreateView, since refreshHeader is created there.
        refreshHeader.setAccentColor(color);
    }

    protected int getItemViewType(int position) {
        return 0;
    }

    protected int getBackgroundColor() {
        // Opaque light grey in ARGB.
        return 0xFFF5F5F5;
    }

    protected View createHeaderView(ViewGroup parent) {
        return null;
    }

    protected View createEmptyView(ViewGroup parent) {
        return null;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);
}
