/*
 * Runs the shopping cart screen. It shows a list of goods whose rows can toggle selection, edit
 * quantity, open goods details, swipe-delete or clear invalid goods, along with a price footer, a
 * discount popup, a coupon banner and a menu. The cart beans and server calls sit behind the
 * static CartApi, which receives this fragment's CartListView in findViews. Handlers change a
 * CartGoods bean, refresh the adapter, re-read the price from CartApi.selectedTotalPrice and send
 * the change through CartApi. The first onVisible loads the list, the checkout coupon tip and the
 * banner. Quantity taps on + and - are debounced through one Timer and the pendingGoods field.
 */
package cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.BaseCartBean;
import com.lorlelin.juju.bean.cart_bean.CartCoupon;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.CartMenu;
import com.lorlelin.juju.bean.cart_bean.CartPrice;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.bean.common.CouponItem;
import com.lorlelin.juju.bean.place_bean.PlaceSureData;
import com.lorlelin.juju.dialog.CouponReceiveDialog;
import com.lorlelin.juju.dialog.NumInputPop;
import com.lorlelin.juju.main.page_cart.new_cart.CartListView;
import com.lorlelin.juju.main.page_cart.new_cart.cart_emp.CartEmpView;
import com.lorlelin.juju.main.page_cart.new_cart.pop.CartMenuPop;
import com.lorlelin.juju.main.page_cart.new_cart.pop.CartYouhuiPop;
import com.lorlelin.juju.main.page_cart.new_cart.pop.CartZhenpinPop;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.module.place.OrderSureActivity;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.lorlelin.juju.views.SwipeLinearLayout;

import cart.CartPriceCalculator;
import dialog.DialogHelper;
import callback.ResponseCallback;
import http.IdJoiner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CartFragment extends BaseFragment {

    //无可用优惠券文本
    private TextView noCouponPriceText;
    private TextView couponMsgText;

    //领券提示
    private LinearLayout couponLayout;
    private TextView couponInfoText;
    private TextView couponButtonText;
    private LinearLayout editLayout;//编辑删除的布局
    private ImageView moreImage;//更多的按钮
    private LinearLayout yhLayout;
    private TextView yhPriceText;
    private ImageView yhArrowImage;
    private LinearLayout contentLayout;
    private TextView priceText;
    private CartEmpView cartEmptyView;
    private LinearLayout cartLayout;
    private ImageView checkAllImage;
    private LinearLayout backLayout;
    private TextView titleText;

    //优惠券的提示
    private String couponTip;
    /**
     * The list view whose adapter supplies the row clicks. Its getCartRootBean gives the discount
     * total that drives the discount row and popup.
     */
    private CartListView cartListView;
    private TextView couponPriceText;


    /**
     * Copied from the "type" argument in onCreate. A value of 0 hides the back button, and any
     * other value shows it.
     */
    private int type;
    /**
     * Guards the one-time load in onVisible. Setting it back to false makes the next onVisible
     * load everything again.
     */
    public boolean initialized = false;

    /**
     * Replaced on each + or - tap by submitLater, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private Timer timer = new Timer();

    /** Goods whose delayed quantity submit has not been sent yet. */
    private CartGoods pendingGoods;


    /**
     * Puts type into the fragment arguments, which survive fragment re-creation. onCreate reads it
     * back from there rather than from a constructor field.
     */
    public static CartFragment newInstance(int type) {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Decides visibility from type alone: type 0 (the default when no argument was given) hides
     * backLayout, and 1 or any other value shows it.
     */
    @Override
    protected void updateBackVisibility() {
        super.updateBackVisibility();
        if (type == 0) {
            backLayout.setVisibility(View.GONE);
        } else {
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The status bar colour is applied on every visibility change. The list, order tip and banner
     * requests run only the first time, while initialized is still false.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).init();
        if (!initialized) {
            // The flag is set before the three requests start, so a second onVisible arriving
            // before they return does not send them again.
            initialized = true;
            cartListView.loadData();
            loadOrderTips();
            loadCartCoupon();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        //列表子控件的点击
        cartListView.getAdapter()
                .setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                        // Each case reads the bean at pos from CartApi.getBeans() and casts its
                        // baseBean to CartGoods. Adapter positions must therefore line up with
                        // CartApi's bean list.
                        switch (view.getId()) {
                              case R.id.check_0:
                                 CartGoods checkGoods = (CartGoods) CartApi.getBeans()
                                  .get(pos).baseBean;
                                 // Flips selection between 1 and 0. Any value other than 1 becomes
                                 // 1, so 0 turns to 1 and 1 turns to 0.
                                 checkGoods.setSelection(checkGoods.getSelection() == 1 ? 0 : 1);
                                 // The order is: redraw the rows, update the check-all icon from
                                 // the new state, recompute the footer price, then persist the
                                 // selection through CartApi.
                                 cartListView.getAdapter().notifyDataSetChanged();
                                 refreshCheckAll();
                                 showTotalPrice(CartApi.selectedTotalPrice());
                                 //保存选中的数据
                                 CartApi.saveSelectionState(CartApi.getSelectionState());
                                 break;
                              case R.id.et_num_in: {
                                  //输入购买数量
                                  final CartGoods inputGoods = (CartGoods) CartApi.getBeans()
                                          .get(pos).baseBean;
                                  // Rows whose isUpdateNumber is not 1 ignore quantity input. The
                                  // return leaves the listener without opening the popup.
                                  if (inputGoods.getIsUpdateNumber() != 1) {
                                      return;
                                  }
                                  // The quantity and id are captured when the popup opens. On
                                  // confirm, the checked value is compared against this old
                                  // quantity.
                                  final double oldNumber = inputGoods.getCartTempNumber();
                                  final int goodsId = inputGoods.getId();
                                  NumInputPop.newInstance((Activity) getContext(), oldNumber,
                                          CartPriceCalculator.getInputConfig(inputGoods),
                                          new NumInputPop.NumConfirmListener() {
                                              @Override
                                              public void onNumConfirmed(double number) {
                                                  // CartPriceCalculator.checkInput turns the typed
                                                  // number into a QuantityResult. Its number, not the
                                                  // raw input, is what gets stored and sent.
                                                  CartPriceCalculator.QuantityResult result = CartPriceCalculator
                                                          .checkInput(CartFragment.this.getContext(), inputGoods, number);
                                                  CartGoods goods = inputGoods;
                                                  if (goods != null && goods.getId() == goodsId) {
                                                      double newNumber = result.number;
                                                      // When the checked number equals the old one (for
                                                      // example the row holds 3 and 3 is entered), nothing
                                                      // is stored or sent.
                                                      if (newNumber == oldNumber) {
                                                          return;
                                                      }
                                                      // Both quantity fields are set before showTotalPrice
                                                      // so the recomputed total sees the new amount. The
                                                      // update is then sent at once instead of going
                                                      // through the debounce used by + and -.
                                                      inputGoods.setCartTempNumber(newNumber);
                                                      inputGoods.setCartNumber(result.number);
                                                      showTotalPrice(CartApi.selectedTotalPrice());
                                                      CartApi.updateCartNumber(inputGoods);
                                                  }
                                              }
                                          }).show();
                                  break;
                              }
                              case R.id.iv_btn_add: {
                                  //数量加一，延迟提交
                                  final CartGoods addGoods = (CartGoods) CartApi.getBeans()
                                          .get(pos).baseBean;
                                  if (addGoods.getIsUpdateNumber() != 1) {
                                      return;
                                  }
                                  // increase works from the temp number, so quick repeated taps
                                  // build on each other before any request is sent.
                                  CartPriceCalculator.QuantityResult result = CartPriceCalculator.increase(getContext(),
                                          addGoods, addGoods.getCartTempNumber());
                                  // If increase returns the current number, the tap changes
                                  // nothing and schedules no submit.
                                  if (result.number == addGoods.getCartTempNumber()) {
                                      return;
                                  }
                                  addGoods.setCartTempNumber(result.number);
                                  addGoods.setCartNumber(result.number);
                                  // Only this row is redrawn. The server update is left to
                                  // submitLater.
                                  cartListView.getAdapter().notifyItemChanged(pos);
                                  submitLater(addGoods);
                                  break;
                              }
                              case R.id.iv_btn_cut: {
                                  //数量减一，延迟提交
                                  final CartGoods cutGoods = (CartGoods) CartApi.getBeans()
                                          .get(pos).baseBean;
                                  if (cutGoods.getIsUpdateNumber() != 1) {
                                      return;
                                  }
                                  // decrease works from the temp number. When it returns the same
                                  // value, the early return below skips both the redraw and the
                                  // submit.
                                  CartPriceCalculator.QuantityResult result = CartPriceCalculator.decrease(getContext(),
                                          cutGoods, cutGoods.getCartTempNumber());
                                  if (result.number == cutGoods.getCartTempNumber()) {
                                      return;
                                  }
                                  cutGoods.setCartTempNumber(result.number);
                                  cutGoods.setCartNumber(result.number);
                                  cartListView.getAdapter().notifyItemChanged(pos);
                                  // Same debounce as the + button; + and - share one timer, so
                                  // mixed taps on one row within 800 ms also end in a single submit.
                                  submitLater(cutGoods);
                                  break;
                              }
                              case R.id.ll_item: {
                                  // Opens the goods detail screen with getCartGoodsId, not with
                                  // the cart row id used elsewhere.
                                  CartGoods itemGoods = (CartGoods) CartApi.getBeans()
                                          .get(pos).baseBean;
                                  GoodsDetailActivity.start(getContext(), itemGoods.getCartGoodsId());
                                  break;
                              }
                              case R.id.tv_btn_clear:
                                  // Row version of clearing invalid goods. After confirm it
                                  // deletes everything CartApi.getInvalidGoods returns, without
                                  // the emptiness check that onClick does first.
                                  DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "是否确定清除无效商品", "取消",
                                          "确定", new DialogHelper.ConfirmListener() {
                                              @Override
                                              public void onConfirm(DialogInterface dialog) {
                                                  dialog.dismiss();
                                                  CartApi.deleteGoods(CartApi.getInvalidGoods());
                                              }

                                              @Override
                                              public void onCancel(DialogInterface dialog) {
                                                  dialog.dismiss();
                                              }
                                          });
                                  break;
                              case R.id.tv_delete: {
                                  //收起侧滑并删除该商品
                                  SwipeLinearLayout swipeLayout = (SwipeLinearLayout) baseQuickAdapter
                                          .getViewByPosition(pos, R.id.ll_swipe);
                                  if (swipeLayout != null) {
                                      swipeLayout.setSwipeState(SwipeLinearLayout.STATE_CLOSED);
                                  }
                                  CartGoods deleteGoods = (CartGoods) CartApi.getBeans()
                                          .get(pos).baseBean;
                                  // Wraps the single goods in a ChoiceGoods list so it goes
                                  // through the same CartApi.deleteGoods path as bulk delete and
                                  // clear.
                                  List<ChoiceGoods> list = new ArrayList<>();
                                  list.add(new ChoiceGoods(deleteGoods));
                                  CartApi.deleteGoods(list);
                                  break;
                              }
                        }
                    }
                });
        //点击显示优惠明细
        yhLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the discount breakdown only when the total discount is above 0. That is
                // the same condition showCouponInfo uses to show this row.
                if (cartListView.getCartRootBean().yhAllPrice() > 0) {
                    yhArrowImage.setImageResource(R.drawable.icon_up_2);
                    BaseXPopup popup = new CartYouhuiPop(getContext(), cartListView.getCartRootBean());
                    // The arrow points up while the popup is open and turns back down when the
                    // popup calls this listener.
                    popup.setOnViewChangeListener(new ViewChangeListener() {
                        @Override
                        public void onViewChange(int pos, Object... args) {
                            yhArrowImage.setImageResource(R.drawable.icon_down_2);
                        }
                    });
                    popup.showAt(contentLayout);
                }
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        cartLayout = findView(R.id.cart_lyout);
        cartEmptyView = findView(R.id.cart_emp_view);
        contentLayout = findView(R.id.tv_contxt_lyout);
        yhLayout = findView(R.id.tv_yh_lyout);
        yhPriceText = findView(R.id.tv_yh_price);
        yhArrowImage = findView(R.id.tv_yh_arrimg);
        couponLayout = findView(R.id.ll_coupon);
        couponInfoText = findView(R.id.tv_coupon_info);
        couponButtonText = findView(R.id.tv_btn_get);
        checkAllImage = findView(R.id.check_all_img);
        cartListView = findView(R.id.cart_list_view);
        // Gives the list a reference to this fragment.
        cartListView.setFragment(CartFragment.this);
        // Registers the list view with the static CartApi, so CartApi calls act on this screen's
        // list.
        CartApi.setCartListView(cartListView);
        backLayout = findView(R.id.iv_btn_back);
        titleText = findView(R.id.tv_title_center);
        moreImage = findView(R.id.iv_btn_more);
        // The more button is forced visible, and the title text is set here rather than coming
        // from the layout.
        moreImage.setVisibility(View.VISIBLE);
        titleText.setText("购物车");
        //编辑模式和编辑模式的布局
        editLayout = findView(R.id.ll_edit);
        priceText = (TextView) findView(R.id.tv_price);
        //优惠券相关的文字信息
        couponPriceText = findView(R.id.tv_couprice);
        noCouponPriceText = findView(R.id.tv_nocouprice);
        couponMsgText = findView(R.id.tv_coupon_msg);
        // Every id passed here is dispatched to onClick below.
        setClickListeners(R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect,
                R.id.iv_btn_back, R.id.tv_btn_dell, R.id.check_all, R.id.iv_btn_more,
                R.id.tv_btn_submit);
    }

    /**
     * 加载结算前的优惠券提示文本
     */
    public void loadOrderTips() {
        // On a 200926 response, the server message becomes couponTip. Any other code clears it. An
        // error leaves the previous value unchanged.
        ApiRequests.orderNotReceivedTipsRequest()
                .submit(new ResponseCallback<ResponseData<Boolean>>() {
                    @Override
                    public void onError(ERR e) {

                    }

                    @Override
                    public void onSuccess(ResponseData<Boolean> data) {
                        if (data.getCode() == 200926) {
                            couponTip = data.getMessage();
                        } else {
                            couponTip = "";
                        }
                    }
                });
    }

    /**
     * 加载购物车优惠券
     */
    public void loadCartCoupon() {
        // Maps the response code to the banner state. 200 hides the banner. 200926 shows it with
        // the server message, which makes the button collect coupons directly. 200986 shows it
        // with empty text, which makes the button open the coupon center. Any other code hides it.
        ApiRequests.notReceivedCouponTipsRequest()
                .submit(new ResponseCallback<ResponseData<Boolean>>() {
                    @Override
                    public void onError(ERR e) {

                    }

                    @Override
                    public void onSuccess(ResponseData<Boolean> data) {
                        if (data.getCode() == 200) {
                            //没有可领取的优惠券
                            showCouponBanner(false, "");

                        } else if (data.getCode() == 200926) {
                            showCouponBanner(true, data.getMessage());

                        } else if (data.getCode() == 200986) {

                            showCouponBanner(true, "");

                        } else {

                            showCouponBanner(false, "");
                        }
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon() {
        // The loading indicator is hidden on both the error and success paths before anything else
        // runs.
        showLoading();
        ApiRequests.notReceivedCouponRequest()
                .submit(new ResponseCallback<ResponseData<JpfPageResult<CouponItem>>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.show("优惠券列表获取失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<CouponItem>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            // The response can arrive after the fragment has left its activity. In
                            // that case getActivity is null and no dialog is shown.
                            if (getActivity() != null) {
                                Dialog dialog = new CouponReceiveDialog(getActivity(),
                                        data.getContent().getData());
                                // Closing the dialog reloads the banner, so the banner reflects
                                // coupons that were just collected.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        loadCartCoupon();
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 刷新选中的按钮状态
     */
    public void refreshCheckAll() {
        // Called after a single row toggle. The check_all handler in onClick sets this icon
        // itself.
        if (CartApi.isAllSelected()) {
            checkAllImage.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            checkAllImage.setImageResource(R.drawable.icon_checkbox_cart_un);
        }

    }

    /**
     * 结算提交订单
     */
    public void submitOrder() {
        // The selected goods are read once. The same list is sent with the settle request and then
        // attached to the confirmation data and passed on as JSON.
        final List<ChoiceGoods> choiceGoods = CartApi.getSelectedChoiceGoods();
        // With nothing selected, only a toast is shown and no request is made.
        if (choiceGoods.size() <= 0) {
            ToastUtil.show("暂无选择商品");
        } else {
            showLoading();
            ApiRequests.settleAccountRequest(choiceGoods, 1, -1, null)
                    .submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
                        @Override
                        public void onError(ERR e) {
                            hideLoading();
                            ToastUtil.show("提交失败,请检查网络是否通畅");
                        }

                        @Override
                        public void onSuccess(ResponseData<PlaceSureData> data) {
                            hideLoading();
                            // On 200, the order confirmation screen receives the server data
                            // together with the chosen goods. Any other code reloads the list rows
                            // and shows the server message.
                            if (data.getCode() == 200) {
                                data.getContent().setChoiceGoods(choiceGoods);
                                OrderSureActivity.start(CartFragment.this.getContext(),
                                        data.getContent(), IdJoiner.toJson(choiceGoods));
                            } else {
                                cartListView.refreshItems();
                                ToastUtil.show(data.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 优惠券提示信息
     */
    public void showCouponInfo(CartCoupon cartCoupon) {
        // Fills the coupon amounts. The message line is hidden when msg is empty or null, since
        // TextUtils.isEmpty treats null as empty.
        couponPriceText.setText(PriceFormatter.format(cartCoupon.couponAmount));
        noCouponPriceText.setText(PriceFormatter.format(cartCoupon.unCouponAmount));
        couponMsgText.setText(cartCoupon.msg);
        couponMsgText.setVisibility(TextUtils.isEmpty(cartCoupon.msg) ? View.GONE : View.VISIBLE);
        //优惠的提示
        yhPriceText.setText(PriceFormatter.format(cartListView.getCartRootBean().yhAllPrice()));
        yhLayout.setVisibility(
                cartListView.getCartRootBean().yhAllPrice() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置总价格
     */
    public void showTotalPrice(CartPrice totalPrice) {
        // Only the price field of CartPrice is displayed.
        priceText.setText(PriceFormatter.format(totalPrice.price));
    }

    /**
     * 根据列表是否为空切换购物车和空页面
     */
    public void showEmptyState(List<BaseCartBean> list) {
        // A null or empty list hides the cart layout and shows the empty view. Any other list does
        // the reverse.
        if (ListUtils.isEmpty(list)) {
            cartLayout.setVisibility(View.GONE);
            cartEmptyView.setVis(true);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            cartEmptyView.setVis(false);
        }
        // The empty view's listener calls onVisible again. Because initialized is already true at
        // that point, this only reapplies the status bar and does not reload the list.
        cartEmptyView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int pos, Object... args) {
                CartFragment.this.onVisible();
            }
        });
    }

    /**
     * 展示领取券的Banner
     *
     * @param isVis 是否显示banner
     * @param msg   显示的文本
     */
    public void showCouponBanner(boolean isVis, String msg) {
        // The button label depends on msg. Empty text gets the coupon-center label, and any other
        // text gets the collect label. onClick compares against that label to pick its action, so
        // the label itself carries the state.
        if (isVis) {
            couponInfoText.setText(msg);
            if (TextUtils.isEmpty(msg)) {
                couponButtonText.setText("前往领券中心");
            } else {
                couponButtonText.setText("立即领取");
            }
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding the banner clears couponTip, so checkout no longer asks about coupons.
            couponTip = "";
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_btn_more:
                //更多按钮
                {
                    final CartMenu menu = new CartMenu();
                    // isBanji is true when the edit layout is hidden as the menu opens. Menu code
                    // 101 then shows the layout, or hides it if it was showing, and code 102 opens
                    // CartZhenpinPop.
                    menu.isBanji = editLayout.getVisibility() == View.GONE;
                    new CartMenuPop(getContext(), menu, new ViewChangeListener() {
                        @Override
                        public void onViewChange(int pos, Object... args) {
                            switch (pos) {
                                case 101:
                                    editLayout.setVisibility(menu.isBanji ? View.VISIBLE : View.GONE);
                                    break;
                                case 102:
                                    new CartZhenpinPop(getContext()).show();
                                    break;
                            }
                        }
                    }).showPopupWindow(moreImage);
                }
                break;
            case R.id.check_all:
                //全选按钮
                List<CartGoods> cartGoodsList = CartApi.getSelectedCartGoods();
                List<CartItem> cartItemList = CartApi.getSelectedCartItems();
                if (ListUtils.isEmpty(cartGoodsList) && ListUtils.isEmpty(cartItemList)) {
                } else {
                    // If CartApi reports everything selected, every listed bean is set to 0.
                    // Otherwise every listed bean is set to 1. The icon is updated to match the
                    // result.
                    if (CartApi.isAllSelected()) {
                        for (int i = 0; i < cartGoodsList.size(); i++) {
                            cartGoodsList.get(i).setSelection(0);
                        }
                        for (int i = 0; i < cartItemList.size(); i++) {
                            cartItemList.get(i).setSelection(0);
                        }
                        checkAllImage.setImageResource(R.drawable.icon_checkbox_regist_un);
                    } else {
                        for (int i = 0; i < cartGoodsList.size(); i++) {
                            cartGoodsList.get(i).setSelection(1);
                        }
                        for (int i = 0; i < cartItemList.size(); i++) {
                            cartItemList.get(i).setSelection(1);
                        }
                        checkAllImage.setImageResource(R.drawable.icon_checkbox_regist_h);
                    }
                    // The list is redrawn and the price recomputed before the new selection state
                    // is saved through CartApi.
                    cartListView.getAdapter().notifyDataSetChanged();
                    showTotalPrice(CartApi.selectedTotalPrice());
                    CartApi.saveSelectionState(CartApi.getSelectionState());
                }
                break;
            case R.id.tv_btn_clear:
                //清除失效商品
                if (ListUtils.isEmpty(CartApi.getInvalidBeans())) {
                    ToastUtil.show("无失效产品");
                } else {
                    DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "是否确定清除无效商品", "取消",
                            "确定", new DialogHelper.ConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    dialog.dismiss();
                                    CartApi.deleteGoods(CartApi.getInvalidGoods());
                                }

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_btn_addcollect:
                //加入收藏按钮
                if (ListUtils.isEmpty(CartApi.getSelectedIds())) {
                    ToastUtil.show("还未选择产品");
                } else {
                    CartApi.moveSelectedToFavorite();
                }
                break;
            case R.id.tv_btn_get:
                //去领券按钮
                if (couponButtonText.getText().toString().equals("立即领取")) {
                    receiveCoupon();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            case R.id.tv_btn_dell:
                //删除按钮
                if (ListUtils.isEmpty(CartApi.getSelectedIds())) {
                    ToastUtil.show("还未选择产品");
                } else {
                    DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "是否确定删除这些商品", "取消",
                            "确定", new DialogHelper.ConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    dialog.dismiss();
                                    CartApi.deleteGoods(CartApi.getDeletableGoods());
                                }

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_btn_submit:
                //结算提交按钮
                if (ListUtils.isEmpty(CartApi.getSelectedIds())) {
                    ToastUtil.show("还未选择产品");
                } else {
                    if (TextUtils.isEmpty(couponTip)) {
                        submitOrder();
                    } else {
                        DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "" + couponTip, "直接结算",
                                "前往领取", new DialogHelper.ConfirmListener() {
                                    @Override
                                    public void onConfirm(DialogInterface dialog) {
                                        dialog.dismiss();
                                        receiveCoupon();
                                    }

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                        submitOrder();
                                    }
                                });
                    }
                }
                break;
            case R.id.iv_btn_back:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type keeps its default of 0 when there is no argument bundle or no "type" key in it.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 0);
        }
    }

    /**
     * Sends the goods' quantity 800 ms after the last + or - tap. Cancelling and replacing the
     * timer debounces taps: a run of taps less than 800 ms apart sends one quantity update, holding
     * the last value. A new Timer is needed because a cancelled java.util.Timer cannot schedule
     * again. A row still waiting when another row is tapped is sent at once.
     */
    private void submitLater(final CartGoods goods) {
        // Cancelling drops the task still waiting from an earlier tap, so only the latest tap's
        // schedule can fire.
        if (timer != null) {
            timer.cancel();
        }
        // If a different row is still waiting, its quantity is sent now. For example, tapping row
        // A and then row B 300 ms later sends A at once and B 800 ms after the tap on B.
        if (pendingGoods != null && pendingGoods != goods) {
            CartApi.updateCartNumber(pendingGoods);
        }
        // Remembers which goods the scheduled task will send. The task checks this before sending.
        pendingGoods = goods;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread. If the fragment is no
                // longer attached, getActivity is null and nothing is sent. Otherwise the work
                // moves to the UI thread, where pendingGoods is read and written.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends only if these goods are still the pending ones. Otherwise a
                            // newer tap has replaced them, and they were already flushed by the
                            // different-row branch.
                            if (pendingGoods == goods) {
                                pendingGoods = null;
                                CartApi.updateCartNumber(goods);
                            }
                        }
                    });
                }
            }
        }, 800L);
    }

    @Override
    public void onDestroy() {
        // Cancels any waiting submit. A quantity still pending at this point is not sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
