/*
 * Binds the views of an inflated goods layout into fields of a GoodFragment, and sends clicks on
 * seven of them to the fragment's handlers. unbind reverses all of this. The constructor looks up
 * each view by id with Butterknife's required-view helpers, so a missing id or a view of the wrong
 * class fails when binding, not later when a field is used. Each clickable view gets a debouncing
 * listener that calls onViewClicked(View) or updateChangeCollect(). Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the fragment's
 * fields first and then the listeners, and it may run only once per binding.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.tools.item.GoodsPriceView;
import com.lorlelin.juju.tools.item.GoodsTabsImgView;
import com.youth.banner.Banner;

public class GoodFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and a null value is how a second unbind
   * call is detected.
   */
  private GoodFragment target;

  /**
   * These are the seven views that get click listeners, kept here so unbind can remove the
   * listeners. iv_btn_cut and iv_btn_add have no field on the fragment, so cutView and addView are
   * the only references to them.
   */
  private View cartView;
  private View collectView;
  private View addCartView;
  private View activitZhgView;
  private View activitPpLyoutView;
  private View cutView;
  private View addView;

  public GoodFragment_ViewBinding(final GoodFragment target, View source) {
    this.target = target;

    // This is reused for each clickable view. The view is found untyped once, so the same instance
    // is both cast into the fragment field and given the listener.
    View view;
    // The quoted description only feeds the error message that is raised when the id is absent
    // from source or the view cannot be cast to the requested class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
    target.view_gdel_numlyout = Utils.findRequiredViewAsType(source, R.id.view_gdel_numlyout, "field 'view_gdel_numlyout'", LinearLayout.class);
    target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.view_gdel_num, "field 'view_gdel_num'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
    target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost, "field 'llLadderPriceCost'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.detail_cprice = Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        // The field name tvXG does not follow the id tv_maxBuy. Any change to the layout id must
        // be made here by hand.
        target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // tv_cart, tv_btn_addcart, ll_activit_zhg, ll_activit_pp_lyout, iv_btn_cut and iv_btn_add all
    // share onViewClicked. The fragment must tell them apart by the id of the View it receives.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    cartView = view;
    // The debouncing listener collapses rapid repeated clicks into one call, so a double tap on
    // the cart does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The collect view uses its own handler, and that handler takes no argument, so the clicked
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateChangeCollect();
      }
    });
    // This is the add-to-cart button. Its click goes to the same onViewClicked as the cart view.
    view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
    target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
    target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextView.class);
        // A whole layout row is made clickable here, not just a text view. Taps anywhere in
        // ll_activit_zhg reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
        activitZhgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
        target.ll_yus_lyout = Utils.findRequiredViewAsType(source, R.id.ll_yus_lyout, "field 'll_yus_lyout'", LinearLayout.class);
        target.tbv_yus_txt = Utils.findRequiredViewAsType(source, R.id.tbv_yus_txt, "field 'tbv_yus_txt'", TextView.class);
        target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        // This is the second clickable layout row. Its field name, llactivitPPlyout, is spelled
        // differently from the non-clickable llActivitPP bound just above.
        view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
        activitPpLyoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);


            target.gdel_xq_img = Utils.findRequiredViewAsType(source, R.id.gdel_xq_img, "field 'gdel_xq_img'", ImageView.class);
        target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
        target.detailConfigLyout = Utils.findRequiredViewAsType(source, R.id.detail_config_lyout, "field 'detailConfigLyout'", LinearLayout.class);
    target.detailConfigImg = Utils.findRequiredViewAsType(source, R.id.detail_config_img, "field 'detailConfigImg'", ImageView.class);
        // These custom view classes are not imported, so the language resolves them in this same
        // package. Changing the class of a view in the layout makes the cast here fail when
        // binding.
        target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
        target.del_zk = Utils.findRequiredViewAsType(source, R.id.del_zk, "field 'del_zk'", GDelZkView.class);
        target.del_zuhe_view = Utils.findRequiredViewAsType(source, R.id.del_zuhe_view, "field 'del_zuhe_view'", GDelZuheView.class);
        target.view_goods_price = Utils.findRequiredViewAsType(source, R.id.view_goods_price, "field 'view_goods_price'", GoodsPriceView.class);
        target.goods_tab_view = Utils.findRequiredViewAsType(source, R.id.goods_tab_view, "field 'goods_tab_view'", GoodsTabsView.class);
    target.gdel_huodong_view = Utils.findRequiredViewAsType(source, R.id.gdel_huodong_view, "field 'gdel_huodong_view'", GdelHuodongView.class);
        target.goods_tabimg_view = Utils.findRequiredViewAsType(source, R.id.goods_tabimg_view, "field 'goods_tabimg_view'", GoodsTabsImgView.class);


        // The cut and add buttons are bound only to a method, so the lookup text names no field
        // and the fragment holds no reference to them.
        view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    cutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding: it drops the fragment's view references and detaches every listener
   * added in the constructor.
   */
  @Override
  public void unbind() {
    GoodFragment target = this.target;
    // A second call, or a call after a failed clear, throws, because target was set to null on the
    // first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared before any other work, so the binding is marked spent even if a later
    // step throws.
    this.target = null;

    // After this point, any fragment code that touches these fields gets null. Such code must run
    // before unbind, or it must check for null.
    target.banner = null;
    target.view_gdel_numlyout = null;
    target.view_gdel_num = null;

    target.tvName = null;
        target.llLadderPrice = null;
    target.tvLadderPriceCost = null;
    target.llLadderPriceCost = null;
    target.llPrice = null;
    target.detail_cprice = null;
        target.llCouponInfo = null;
        target.tvPriceShop = null;
        target.llPriceShop = null;
        target.tvBuyFixed = null;
        target.llBuyFixed = null;
        target.llActivitInfo = null;
        target.etNumIn = null;
    target.tvStock = null;
        target.tvXG = null;
        target.tlContent = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvCart = null;
    target.tvCollect = null;
    target.tvBtnAddCart = null;
    target.llActivitBpj = null;
    target.tbvActivitBpj = null;
        target.llActivitZhg = null;
        target.tvActivitZhg = null;
        target.ll_yus_lyout = null;
        target.tbv_yus_txt = null;
        target.llActivitPP = null;
        target.imgActivitPP = null;
        target.tvActivitPPtext = null;
        target.llactivitPPlyout = null;
        target.llbuySpe = null;
        target.tvbuySpetext = null;
        target.tvbuyEfftext = null;
        target.gdel_xq_img = null;
        target.detailLyout = null;
        target.goods_del_msg = null;
        target.detailConfigLyout = null;
    target.detailConfigImg = null;
        target.del_web = null;
        target.del_zk = null;
        target.del_zuhe_view = null;
        target.view_goods_price = null;
        target.goods_tab_view = null;
    target.gdel_huodong_view = null;
        target.goods_tabimg_view = null;

    // All seven view fields are non-null here, because the constructor either set every one of
    // them or threw before this object existed. Removing the listeners stops the views from
    // keeping the fragment alive through the anonymous listener classes.
    cartView.setOnClickListener(null);
    cartView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    activitZhgView.setOnClickListener(null);
    activitZhgView = null;
    activitPpLyoutView.setOnClickListener(null);
    activitPpLyoutView = null;
    cutView.setOnClickListener(null);
    cutView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
