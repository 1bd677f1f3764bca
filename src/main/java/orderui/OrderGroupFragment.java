/*
 * Shows a paged list of orders of one type, taken from the arguments, with pull-to-refresh, manual
 * load-more, per-row actions and batch payment of checked rows. The page index and orderItems are
 * shared by every path. Refresh, cancel and a payment event reset page to 0 and reload, load-more
 * increments it first, and a failed load steps it back. orderItems is the list the adapter shows,
 * so click positions index it directly. initView must run before findViews, because findViews
 * binds the adapter and reads type, both of which initView sets.
 */
package orderui;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.Messages;
import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.PageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.OrderItem;
import com.lorlelin.juju.bean.common.OrderPay;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.module.order.OrderXluActivity;
import com.lorlelin.juju.module.order.express.ExpressActivity;
import com.lorlelin.juju.module.order.fragment.ButListPop;
import com.lorlelin.juju.module.order.fragment.VoucherImgActivity;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceCalculator;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import orderlist.OrderItemAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class OrderGroupFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private TextView payButton;
    private TextView checkedCountView;
    private LinearLayout bottomLayout;
    private RecyclerView recyclerView;

    private OrderItemAdapter adapter;
    /**
     * The order type sent with every list request; it also decides whether the batch pay bar is
     * shown. It stays 0 when no arguments are set.
     */
    private int type;
    /**
     * After a non-empty first page, this field is replaced by the server's list and handed to the
     * adapter, so both hold one list. Later pages are appended to it.
     */
    private List<OrderItem> orderItems;
    /**
     * Zero-based index of the page last requested.
     */
    private int page = 0;

    /**
     * Set to false before opening the order detail, so that the next onVisible skips one reload;
     * onVisible then sets it back to true.
     */
    private boolean needReload = true;

    /**
     * Adds the goods of a past order to the cart. On code 200 it sends the same 332133 code as
     * OrderGoodsAdapter.addToCart, and any other code shows the server's message. The spinner is
     * hidden on every outcome.
     */
    private void buyAgain(String orderNumber) {
        showLoading();
        ApiRequests.addGoodsByOrderRequest(orderNumber).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show("再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    ToastUtil.show("已添加到购物车");
                    Messages.sendCode(332133);
                } else {
                    ToastUtil.show(data.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Confirms receipt of one order. On success, the item is changed in place to status 5 and only
     * its row is redrawn, with no reload. This means position must still point at this item when
     * the reply arrives.
     */
    private void markReceived(OrderItem item, int position) {
        showLoading();
        ApiRequests.confirmReceiptRequest(item.getId()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show("确认收货失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    item.setStatus(5);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    /**
     * Cancels an order by its number. On success it reloads the list from the first page rather
     * than editing rows locally.
     */
    private void cancelOrder(String orderNumber) {
        showLoading();
        ApiRequests.cancelTransactionRequest(orderNumber).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show("订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    ToastUtil.show("取消成功");
                    page = 0;
                    loadOrders();
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        orderItems = new ArrayList<>();
        // The adapter is created here around the empty list, and findViews attaches it to the
        // RecyclerView.
        adapter = new OrderItemAdapter(orderItems);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (needReload) {
            if (ListUtils.isEmpty(adapter.getData()))
                showLoading();
            page = 0;
            loadOrders();
        }else {
            needReload=true;
        }
    }

    private void loadOrders() {
        // The same callback serves the first load, refresh and load-more, so both the refresh and
        // the load-more animations are finished on every outcome.
        ApiRequests.goodsOrderListRequest(type, page).submit(new ResponseCallback<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onError(ERR err) {
                // The page is rolled back so a later load-more retries it. For the first page the
                // list is cleared, and the empty layout is shown.
                if (page == 0) {
                    orderItems.clear();
                    adapter.notifyDataSetChanged();
                }
                page--;
                adapter.setEmptyView(R.layout.layout_base_empty);
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ToastUtil.show("切换失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                if (data.getCode() == 200) {
                    // On the first page, the list is cleared. Then either the empty layout is set,
                    // or the server's list replaces orderItems and is handed to the adapter.
                    if (page == 0) {
                        orderItems.clear();
                        adapter.notifyDataSetChanged();
                        if (ListUtils.isEmpty(data.getContent().getData()))
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        else {
                            orderItems = data.getContent().getData();
                            adapter.setNewData(orderItems);
                        }
                    } else {
                        // Later pages are appended to the shared list, and the whole adapter is
                        // redrawn.
                        orderItems.addAll(data.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 code rolls back the page just like a network error does, so the
                    // next load-more asks for the same page again.
                    page--;
                    adapter.setEmptyView(R.layout.layout_base_empty);
                    ToastUtil.show(data.getMessage());
                }
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Load-more never fires by itself, and it never fires while the list is shorter than the
        // screen. It runs only when the user pulls up past a full list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed load steps it back.
                page++;
                loadOrders();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_btn_0:
                        buyAgain(orderItems.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_1:
                        // Category 2 orders get the payment-method list [3] only, while other
                        // orders get [1, 2, 3]. The order id is passed as a string.
                        if (orderItems.get(position).getCategory() == 2) {
                            PermissionUtils.pay(getActivity(), 1, orderItems.get(position).getId() + "", orderItems.get(position).getOrderNumber(), orderItems.get(position).getPayableAmount(), Arrays.asList(3));
                        } else {
                            PermissionUtils.pay(getActivity(), 1, orderItems.get(position).getId() + "", orderItems.get(position).getOrderNumber(), orderItems.get(position).getPayableAmount(), Arrays.asList(1, 2, 3));
                        }
                        break;
                    case R.id.tv_btn_2:
                        // Cancelling needs a confirmation; the second listener does nothing.
                        new XXPopup(getContext(), "是否确认取消订单", new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                cancelOrder(orderItems.get(position).getOrderNumber());
                            }
                        }, new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                            }
                        }).show();

                        break;
                    case R.id.tv_btn_3:
                        VoucherImgActivity.start(getContext(), orderItems.get(position).getId(), orderItems.get(position).getTransferAccountPicture());
                        break;
                    case R.id.tv_btn_5:
                        // With no invoice this shows a toast, with one invoice it opens that link
                        // directly, and with several it opens a chooser labelled 下载发票 1, 2 and so
                        // on. For the chooser, event code 12122 is handled, and msg[1] is cast to
                        // int and used as a zero-based index into the invoices, so label 1 matches
                        // index 0.
                        if (ListUtils.isEmpty(orderItems.get(position).getElectronicInvoice())) {
                            ToastUtil.show("无发票信息");
                        } else if (orderItems.get(position).getElectronicInvoice().size() == 1) {
                            Downloader.openLink(getActivity(), orderItems.get(position).getElectronicInvoice().get(0).getLink());
                        } else {
                            List<String> inv = new ArrayList<>();
                            for (int i = 0; i < orderItems.get(position).getElectronicInvoice().size(); i++)
                                inv.add("下载发票" + (i + 1));
                            BaseXPopup popup = new ButListPop(getContext(), inv);
                            popup.setOnViewChangeListener(new ViewChangeListener() {
                                @Override
                                public void onViewChange(int code, Object... msg) {
                                    if (code == 12122) {
                                        Downloader.openLink(getActivity(), orderItems.get(position).getElectronicInvoice().get((int) msg[1]).getLink());
                                    }
                                }
                            });
                            popup.show();
                        }

                        break;
                    case R.id.v_btn_scan:
                        // Set to false before leaving, so that coming back from the detail does
                        // not reload the list.
                        needReload=false;
                        OrderDetailActivity.start(getContext(), orderItems.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_6:
                        //查看物流
                        ExpressActivity.start(getContext(), orderItems.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_7:
                        //确认收货
                        markReceived(orderItems.get(position), position);
                        break;
                    case R.id.order_check:
                        //多选
                        if (orderItems.get(position).getPayment() == 0 && orderItems.get(position).getStatus() >= 0
                                && orderItems.get(position).getPaymentMethod() != 4) {
                            orderItems.get(position).setCheck(!orderItems.get(position).isCheck());
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                        int count = 0;
                        for (int i = 0; i < orderItems.size(); i++) {
                            if (orderItems.get(i).isCheck()) count++;
                        }
                        checkedCountView.setText(count + "");
                        break;
                    case R.id.tv_btn_8:
                        OrderXluActivity.start(getContext(), orderItems.get(position).getOrderNumber());
                        break;
                    default:
                        break;

                }
            }
        });
        //批量支付
        payButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Collects the order numbers and ids of checked rows in matching order, and sums
                // their payable amounts through PriceCalculator.add; for example, 12.5 and 7.25
                // give 19.75. The total is passed on as a string. With nothing checked, it stops
                // with a toast.
                List<String> orders = new ArrayList<>();
                List orders1 = new ArrayList<>();
                double total = 0.00;
                for (int i = 0; i < orderItems.size(); i++) {
                    if (orderItems.get(i).isCheck()) {
                        orders.add(orderItems.get(i).getOrderNumber());
                        orders1.add(orderItems.get(i).getId());
                        total = PriceCalculator.add(total, orderItems.get(i).getPayableAmount());
                    }
                }
                if (ListUtils.isEmpty(orders)) {
                    ToastUtil.show("请选择订单");
                    return;
                }
                PermissionUtils.settleOrders(getActivity(), orders, orders1, total + "");
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        payButton = (TextView) findView(R.id.order_hb_ok);
        checkedCountView = (TextView) findView(R.id.order_hb_num);
        bottomLayout = (LinearLayout) findView(R.id.order_hb_lyout);
        refreshLayout = (SmartRefreshLayout) findView(R.id.group_fresh);
        recyclerView = (RecyclerView) findView(R.id.group_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        // Type 8 hides the batch payment bar.
        if (type == 8) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles the payment result event, delivered on the main thread. Only status 0 reloads the
     * list from the first page, with the spinner shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0) {
            showLoading();
            page = 0;
            loadOrders();
        }
    }
}
