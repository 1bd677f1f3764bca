/*
 * Shows one lazily loaded tab of orders, filtered by the pay state held in the PostSearch given to
 * newInstance. The tab has a search bar, a check box on each row, and a bottom bar with the
 * checked count and a confirm button that pays every checked order together. findViews binds the
 * views and sets the pay state. loadData applies the current searchParams once for each new view,
 * and again after a payment has been launched. A change from the search view replaces searchParams
 * and applies it at once. The orders field points at the adapter's data list and is shared by the
 * row click handler and the confirm button.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.order_bean.DriverOrderBean;
import com.lorlelin.juju.bean.order_bean.PostSearch;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.module.xianx_list.del.XianxOrderDetailActivity;
import com.lorlelin.juju.module.xianx_list.view.XianxOrderListView;
import com.lorlelin.juju.module.xianx_list.view.XianxSearchView;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OrderListFragment extends BaseFragment {
    /**
     * findViews reads this PostSearch back under the same key, so an instance created any other
     * way has null arguments and throws there.
     */
    public static OrderListFragment newInstance(PostSearch postSearch) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        args.putSerializable("PostSearch", postSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True for each new view (findViews), so its first loadData applies the search. It is set again
     * after payment is launched, so the list reloads on the next loadData.
     */
    private boolean needReload = true;


    @Override
    protected void loadData() {
        super.loadData();
        // searchParams is only assigned when the search view reports a change, so a first load
        // without any search passes null.
        if (needReload) {
            orderListView.applySearch(searchParams);
            needReload = false;
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        searchView = (XianxSearchView) findViewById(R.id.dri_search_view);
        orderListView = (XianxOrderListView) findViewById(R.id.dri_list_view);
        needReload = true;
        // the tab's filter (PostSearch from newInstance): its pay state
        orderListView.setPayState(((PostSearch) getArguments().getSerializable("PostSearch")).string_type);
        bottomLayout = (LinearLayout) findViewById(R.id.order_hb_lyout);
        confirmButton = (TextView) findViewById(R.id.order_hb_ok);
        totalCountView = (TextView) findViewById(R.id.order_hb_num);
    }

    private PostSearchBean searchParams;
    private LinearLayout bottomLayout;
    private TextView totalCountView, confirmButton;
    private XianxSearchView searchView;
    private List<DriverOrderBean> orders;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xianx_order;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    private XianxOrderListView orderListView;

    @Override
    protected void setListeners() {
        super.setListeners();
        orderListView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int message, Object... args) {
                totalCountView.setText("0");
            }
        });
        confirmButton.setOnClickListener(new SafeClickListener() {
            // Collects the order number and the id, as a string, of every checked order. If none
            // are checked it shows a toast asking the user to choose an order and stops. Otherwise
            // it pays them all in one call with the amount argument "0", then sets needReload so
            // the next loadData reapplies the search.
            @Override
            protected void onSafeClick(View v) {
                List<String> order_numbers = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // orders is only filled after the first item click
                if (orders != null) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i).isCheck) {
                            order_numbers.add(orders.get(i).order_number);
                            ids.add(orders.get(i).id + "");
                        }
                    }
                }

                if (ListUtils.isEmpty(order_numbers)) {
                    ToastUtil.show("请选择订单");
                    return;
                }
                PermissionUtils.pay(getActivity(), order_numbers, ids, "0");
                needReload = true;
            }
        });
        orderListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // orders is the adapter's own data list, so toggling isCheck changes the row data
            // directly, and notifyDataSetChanged redraws the rows. For example, with rows 0 and 2
            // checked, the count loop gives 2 and the bottom bar shows "2". tv_btn_1 pays only
            // this order, using its own pay_amount. tv_order_lyout opens the detail screen with
            // the id as a string. Clicks on any other child are ignored.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                orders = orderListView.getAdapter().getData();
                DriverOrderBean order = orders.get(position);
                switch (view.getId()) {
                    case R.id.order_check:
                        orders.get(position).isCheck = !orders.get(position).isCheck;
                        adapter.notifyDataSetChanged();
                        int count = 0;
                        for (int i = 0; i < orders.size(); i++) {
                            if (orders.get(i).isCheck) {
                                count++;
                            }
                        }
                        totalCountView.setText(count + "");
                        break;
                    case R.id.tv_btn_1:
                        List<String> order_numbers = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        order_numbers.add(order.order_number);
                        ids.add(order.id + "");
                        PermissionUtils.pay(getActivity(), order_numbers, ids, order.pay_amount);
                        needReload = true;
                        break;
                    case R.id.tv_order_lyout:
                        XianxOrderDetailActivity.start(getContext(), order.id + "");
                        break;
                }
            }
        });
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int message, Object... args) {
                // The search view must send a PostSearchBean as its first argument. Any other type
                // fails the cast, and an empty argument list throws.
                searchParams = (PostSearchBean) args[0];
                orderListView.applySearch(searchParams);
            }
        });
    }
}
