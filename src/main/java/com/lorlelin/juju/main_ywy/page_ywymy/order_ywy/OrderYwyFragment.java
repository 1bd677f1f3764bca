/*
 * Shows one tab of the user's order list. The tab bean passed in the arguments fixes an order
 * type, and that type is stamped onto the search bean that drives the list view. A search replaces
 * the bean and reloads the list, and each list result is passed on to the bottom button view. Row
 * buttons open details, show pay dialogs, cancel an order or reorder it through API calls. A
 * successful cancel, or a pay event with status 0, reloads the list through loadData.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.order_ywy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.common.OrderPay;
import com.lorlelin.juju.bean.pay_bean.PayStateBean;
import com.lorlelin.juju.bean.ywy.OrderYwyBean;
import com.lorlelin.juju.bean.ywy.OrderYwyRoot;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import app.event.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ResponseCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.ApiRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import dialog.PayDialog;

public class OrderYwyFragment extends BaseFragment {

    private OrderSearchView searchView;
    private OrderListView   listView;
    private OrderyButView   buttonView;
    private XXTabBean       tabBean;          //传值标签栏
    /**
     * Search criteria for the list. It stays null until initView builds it, and both places that
     * set it also set order_type from resolveOrderType.
     */
    private PostSearchBean  searchBean=null; //传值搜索栏

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_ywy;
    }

    @Override
    protected void findViews() {
        super.findViews();
        searchView = (OrderSearchView) findView(R.id.order_search_view);
        listView = (OrderListView) findView(R.id.order_list_view);
        buttonView = (OrderyButView) findView(R.id.order_but_view);
        //显示
        searchView.setData(searchBean);
    }

    /***
     * 获取参数
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads back the tab bean that newInstance stored under the same key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabBean = (XXTabBean) bundle.getSerializable("XXTabBean");
        }
        // The bean is only built while it is null, so criteria set by an earlier search are kept
        // if initView runs again on the same fragment instance.
        if (searchBean == null) {
            //Tools:传来的搜索栏有值
            if (tabBean.data != null && tabBean.data instanceof PostSearchBean) {
                // A tab whose data is a PostSearchBean pre-fills the search. Any other data, or
                // none, starts from an empty bean.
                searchBean = (PostSearchBean) tabBean.data;
            } else {
                searchBean = new PostSearchBean();
            }
            //Tools:传来的订单栏
            searchBean.order_type = resolveOrderType();
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        //显示
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        //Tools:这里是listView中的view点击监听
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the row is read from the
                // list as it is at click time.
                OrderYwyBean orderYwyBean = (OrderYwyBean) listView.getAdapter().getData().get(position);
                // The same fixed list goes to both the pay dialog helper and the third-party pay
                // dialog.
                List<Integer> integers = Arrays.asList(1, 2, 3);
                switch (view.getId()) {
                    case R.id.ory_lyout:
                        OrderDetailActivity.start(getContext(), orderYwyBean.order_number);
                        break;
                    case R.id.ory_zhifu:
                        PermissionUtils.showPayDialog((Activity) getContext(),
                                1,
                                orderYwyBean.order_id + "",
                                orderYwyBean.order_number,
                                orderYwyBean.total_amount,
                                integers);
                        break;
                    case R.id.ory_daifu:
                        //Tools 他人代付
                        List<PayStateBean> beans = new ArrayList<>();
                        beans.add(new PayStateBean("20", "他人代付"));
                        // The dialog gets the same order fields as in the ory_zhifu branch, plus a
                        // one-entry pay-state list that holds only the 他人代付 state.
                        PayDialog dialog = new PayDialog((Activity) getContext(),
                                1,
                                orderYwyBean.order_id + "",
                                orderYwyBean.order_number,
                                orderYwyBean.total_amount,
                                integers, beans);
                        dialog.show();
                        break;
                    case R.id.ory_quxiao:
                        //Tools 取消订单
                        cancelOrder(orderYwyBean.order_number);
                        break;
                    case R.id.ory_zailai:
                        //再来一单
                        addToCart(orderYwyBean.order_number);
                        break;
                    default:
                        break;
                }
            }
        });
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int i, Object... objs) {
                // The search view hands back its bean as the first argument. order_type is applied
                // again because the tab, not the search form, decides it, and then the list
                // reloads with the new criteria.
                searchBean = (PostSearchBean) objs[0];
                searchBean.order_type = resolveOrderType();
                listView.setSearchBeanAndReload(searchBean);
            }
        });
        listView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int i, Object... objs) {
                // Each list result arrives as an OrderYwyRoot and is forwarded to the bottom
                // button view.
                OrderYwyRoot orderYwyRoot = (OrderYwyRoot) objs[0];
                buttonView.setData(orderYwyRoot);
            }
        });
    }

    /**
     * 转化
     */
    public int resolveOrderType() {
        // Maps the tab's display name to the order_type sent with searches. For example, 已完成 gives
        // 3, 售后 gives -2, and any name not listed gives 0.
        switch (tabBean.name) {
            case "待付款":
                return 1;
            case "待完成":
                return 2;
            case "已完成":
                return 3;
            case "售后":
                return -2;
            case "取消":
                return -1;
            default:
                return 0;
        }
    }

    /**
     * 支付结果，状态为0时在主线程刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay wxPayResult) {
        // Only status 0 triggers a reload; any other pay result leaves the list as it is.
        if (wxPayResult.getStatus() == 0) {
            loadData();
        }
    }


    /**
     * 取消订单
     */
    private void cancelOrder(String number) {
        // Loading is hidden in both callbacks before any toast. A response counts as success only
        // with code 200; otherwise the server's message is shown.
        showLoading();
        ApiRequests
                .cancelTransactionRequest(number)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.show("订单取消失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        hideLoading();
                        if (response.getCode() == 200) {
                            ToastUtil.show("取消成功");
                            //刷新
                            loadData();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 再来一单
     */
    private void addToCart(String number) {
        // Follows the same code-200 rule as cancelOrder, but on success it sends message code
        // 332133 through Messages instead of reloading this list. Loading is hidden after the
        // toast.
        showLoading();
        ApiRequests
                .addGoodsByOrderRequest(number)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.show("再次购买失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode() == 200) {
                            ToastUtil.show("已添加到购物车");
                            //刷新
                            Messages.sendCode(332133);
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Puts the tab bean under the XXTabBean key that initView reads. The tab's name later decides
     * the order type through resolveOrderType.
     */
    public static OrderYwyFragment newInstance(XXTabBean tabBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("XXTabBean", tabBean);
        OrderYwyFragment fragment = new OrderYwyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
