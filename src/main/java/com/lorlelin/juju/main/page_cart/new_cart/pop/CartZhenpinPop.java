/*
 * Lets the user search goods, pick one gift from the results, enter its quantity and price, and
 * add it to the cart through a server request. Typing in the search view updates a GoodsWords
 * query that the list reloads from. Tapping a row's check box makes that row the single selected
 * gift, and tapping a row's number or price field moves focus and the keyboard to it. The OK
 * button submits only the selected gift, and a successful add posts an app-wide message code.
 * goodsWords is created once in initConfig and reused for every search.
 */
package com.lorlelin.juju.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.event.Messages;
import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.CartZhepBean;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.main.page_cart.new_cart.cart_view.CartZhenpinListView;
import com.lorlelin.juju.main_ywy.page_view.EdtYwySearchView;
import com.lorlelin.juju.tools.LastInputEditText;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import callback.ResponseCallback;

import input.InputHelper;
import razerdp.basepopup.BasePopupFlag;

import com.chad.library.adapter.base.BaseQuickAdapter;

import log.Logger;

import java.util.List;

public class CartZhenpinPop extends BaseXPopup {

    private TextView okButton;
    private EdtYwySearchView searchView;
    private CartZhenpinListView listView;
    private GoodsWords goodsWords;
    /**
     * Set only by selectGift, so it stays null until a row's check box is tapped; the OK button
     * checks for that.
     */
    private CartZhepBean selectedGift;

    public CartZhenpinPop(Context context) {
        super(context, 1);
    }

    private void submitGift(CartZhepBean bean) {
        // Zero in either field counts as not entered, so the request is sent only when both
        // quantity and price are nonzero.
        if (bean.zpEdtNum == 0) {
            ToastUtil.show("请输入赠品数量");
            return;
        }

        if (bean.zpEdtPrice == 0) {
            ToastUtil.show("请输入赠品价格");
            return;
        }

        // Errors show a failure toast. Only code 200 counts as added; any other code shows the
        // server message.
        ApiRequests.addCartPriceTypeTenRequest(bean.getGoodsId(), bean.zpEdtNum, bean.zpEdtPrice).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("添加失败");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    ToastUtil.show("添加成功");
                    Messages.sendCode(332133);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    //选择赠品
    private void selectGift(List<CartZhepBean> list, int currentIndex) {
        // Clearing every flag before setting one keeps at most one row checked. The whole adapter
        // is refreshed so the previously checked row redraws too.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = false;
        }

        list.get(currentIndex).isCheck = true; //选中
        this.selectedGift = list.get(currentIndex);

        listView.getAdapter().notifyDataSetChanged();
    }

    //聚焦点
    private void focusInput(LastInputEditText edt) {
        // initView makes the search field non-focusable in touch mode, so focus moves to an input
        // only here, on an explicit tap. setTargetView and updateKeyboardAlign then align the
        // popup to this field for the keyboard. The soft keyboard is shown only when InputHelper
        // is enabled.
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        edt.requestFocusFromTouch();

        setTargetView(edt);
        updateKeyboardAlign();

        if (InputHelper.isEnabled()) {
            InputHelper.show(edt);
        }
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        goodsWords = new GoodsWords();

        setOverlayNavigationBarMode(BasePopupFlag.OVERLAY_CONTENT);

        setOverlayNavigationBar(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cart_zhenpin;
    }

    @Override
    protected void initListener() {
        super.initListener();

        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Any exception from selection checking or submitting is logged rather than
                // propagated out of the click handler.
                try {
                    if (null == selectedGift) {
                        ToastUtil.show("请选择赠品");
                        return;
                    }

                    submitGift(selectedGift);
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }
        });

        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... obj) {
                // The first argument is taken as the keyword string. The same GoodsWords instance
                // is updated and handed to the list on every search.
                String key = (String) obj[0];
                goodsWords.keyWords = key;
                listView.setData(goodsWords); //设置列表
            }
        });

        searchView.getEdtView().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                focusInput(searchView.getEdtView());
            }
        });

        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dispatched by the child view's id. The edit fields are looked up by
                // position, so focus goes to that row's own field.
                List<CartZhepBean> list = listView.getAdapter().getData();

                switch (view.getId()) {
                    case R.id.zhp_check:
                        selectGift(list, position); //选择赠品
                        break;
                    case R.id.zhp_num_edt:
                        LastInputEditText numEdit = (LastInputEditText) listView.getAdapter().getViewByPosition(position, R.id.zhp_num_edt);
                        focusInput(numEdit);
                        break;
                    case R.id.zhp_prcie_edt:
                        LastInputEditText priceEdit = (LastInputEditText) listView.getAdapter().getViewByPosition(position, R.id.zhp_prcie_edt);
                        focusInput(priceEdit);
                        break;
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        okButton = findViewById(R.id.cart_zp_ok); //添加按钮
        searchView = findViewById(R.id.cart_zpsh_view);
        listView = findViewById(R.id.cart_zplist_view);  //列表

        searchView.setHint("商品名称/厂家名称");
        searchView.getEdtView().setFocusable(true);
        searchView.getEdtView().setFocusableInTouchMode(false);
        // The list is the target view until an input takes focus through focusInput.
        setTargetView(listView);
    }
}
