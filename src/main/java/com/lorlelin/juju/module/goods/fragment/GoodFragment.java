/*
 * Shows one product's detail page inside a Fragment and lets the user change a quantity, add the
 * product to the cart and toggle it as a favourite. onCreate reads a GoodsGo from the arguments,
 * and the first onCreateView inflates and binds the layout, then starts four independent requests:
 * detail, recommendations, instruction page and a config image. Only the detail reply is kept, in
 * goodsDetail, and render uses it to fill the banner, price and promotion rows, stock and quantity
 * helper, attribute table and favourite icon. The brand, combination, quantity, add-to-cart and
 * favourite handlers read goodsDetail, so they act on whatever the last detail reply held. A
 * shared Handler delays the off-shelf dialog and is cleared in onDestroy.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.LadderPrice;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsMedia;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.HomeUnit;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.goods.GoodsDetailDesc;
import com.lorlelin.juju.bean.goods.GoodsGo;
import com.lorlelin.juju.bean.home_bean.GoodsDetail;
import com.lorlelin.juju.bean.mod_bean.GdelConfigBean;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.module.relation.RelationDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.DateUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.QuantityHelper;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.item.GoodsPriceView;
import com.lorlelin.juju.tools.item.GoodsTabsImgView;
import com.lorlelin.juju.ui.activits.CartActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.request.ApiRequests;
import app.event.Messages;

import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResponseCallback;

import cart.CartPriceCalculator;

import adapter.GoodsBannerAdapter;
import adapter.GoodsRecommendAdapter;

import log.Logger;

public class GoodFragment extends Fragment {

    /**
     * Request key from the arguments: the detail request gets the whole object, while the
     * recommendation, instruction and favourite requests use only its goods_id.
     */
    private GoodsGo goodsGo;
    /**
     * The banner adapter receives this same list instance in initViews, and render refills it in
     * place. The banner click and page listeners index into it by position, so it has to match
     * what the banner shows.
     */
    private List<GoodsMedia> mediaList = new ArrayList<>();
    private GoodsBannerAdapter bannerAdapter;
    private GoodsRecommendAdapter recommendAdapter;
    private DefaultLoadView loadView;
    /**
     * 1 while a favourite request is in flight, 0 otherwise; set in updateChangeCollect and reset
     * in both of its callbacks.
     */
    private int collectPending = 0;
    /**
     * Null until the detail request succeeds; onGoodsLoaded sets it before rendering.
     */
    private GoodsDetail goodsDetail;
    @BindView(R.id.goods_del_msg)
    TextView goods_del_msg;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gdel_huodong_view)
    GdelHuodongView gdel_huodong_view;
    @BindView(R.id.gdel_xq_img)
    ImageView gdel_xq_img;
    @BindView(R.id.goods_tabimg_view)
    GoodsTabsImgView goods_tabimg_view;
    @BindView(R.id.view_goods_price)
    GoodsPriceView view_goods_price;
    @BindView(R.id.view_gdel_numlyout)
    LinearLayout view_gdel_numlyout;
    @BindView(R.id.view_gdel_num)
    TextView view_gdel_num;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.llactivitPPlyout)
    LinearLayout llactivitPPlyout;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.ll_ladder_price_cost)
    LinearLayout llLadderPriceCost;
    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_ladder_price_cost)
    TextView tvLadderPriceCost;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;
    @BindView(R.id.tbv_activit_bpj)
    TextView tbvActivitBpj;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;
    @BindView(R.id.tv_activit_pptext)
    TextView tvActivitPPtext;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_xg)
    TextView tvXG;
    @BindView(R.id.detailLyout)
    LinearLayout detailLyout;
    @BindView(R.id.del_web)
    GDelHtmlView del_web;
    @BindView(R.id.del_zk)
    GDelZkView del_zk;
    @BindView(R.id.del_zuhe_view)
    GDelZuheView del_zuhe_view;

    @BindView(R.id.goods_tab_view)
    GoodsTabsView goods_tab_view;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;
    @BindView(R.id.tl_content)
    TableLayout tlContent;
    @BindView(R.id.et_num_in)
    EditText etNumIn;
    /**
     * Rebuilt on every updateStockView call; addToCart returns early while it is still null, that
     * is before the first render.
     */
    private QuantityHelper purchaseHelper;

    @BindView(R.id.ll_buy)
    LinearLayout llActivitInfo;
    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;
    @BindView(R.id.detail_cprice)
    TextView detail_cprice;


    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llActivitPP;

    @BindView(R.id.ll_yus_lyout)
    LinearLayout ll_yus_lyout;
    @BindView(R.id.tbv_yus_txt)
    TextView tbv_yus_txt;

    @BindView(R.id.ll_buySpe)
    LinearLayout llbuySpe;
    @BindView(R.id.tv_buySpetext)
    TextView tvbuySpetext;
    @BindView(R.id.tv_buyEfftext)
    TextView tvbuyEfftext;

    @BindView(R.id.detailConfigImg)
    ImageView detailConfigImg;
    @BindView(R.id.detailConfigLyout)
    LinearLayout detailConfigLyout;

    /**
     * Cached so the layout is inflated and bound once per fragment instance, even if onCreateView
     * runs again.
     */
    private View rootView;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; only the delayed off-shelf dialog uses it.
     */
    private final Handler handler = new Handler();

    /**
     * The key "goodsGo" must match the one onCreate reads; passing it through the arguments Bundle
     * lets the framework restore it when it recreates the fragment.
     */
    public static GoodFragment newInstance(GoodsGo goodsGo) {
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putSerializable("goodsGo", goodsGo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            goodsGo = (GoodsGo) bundle.getSerializable("goodsGo");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a still-pending off-shelf dialog so it is not shown after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding, setup and loading happen only on the first call; later calls return
        // the cached view unchanged and start no new requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            ButterKnife.bind(this, rootView);
            // initViews and bindListeners must run before loadData, because the request callbacks
            // use loadView, the adapters and the banner listeners.
            initViews();
            bindListeners();
            loadData();
        }
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        // Found by hand rather than bound; it has to be set before loadGoodsDetail calls
        // showLoading.
        loadView = rootView.findViewById(R.id.v_load);
        // The adapter gets the counter layout as well as the shared media list, which is still
        // empty at this point.
        bannerAdapter = new GoodsBannerAdapter(getContext(),view_gdel_numlyout, mediaList);
        banner.setAdapter(bannerAdapter);
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(linearLayoutManager);
        recommendAdapter = new GoodsRecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // buildMediaList gives type 1 only to the video entry, so only picture entries
                // open ImageFdPop with their URL.
                if (mediaList.get(position).getType() != 1) {
                    new ImageFdPop(getContext(), mediaList.get(position).getUrl()).show();
                }
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            // position 代表滑动到第几页，从0开始计算
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.log(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the counter is 1-based: position 2 in a list of 5 shows
                // "3/5".
                view_gdel_num.setText( (position+1) +"/"+ mediaList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log(state);
            }
        });
        // The retry on the error view reloads only the detail; recommendations, instruction page
        // and config are not requested again.
        loadView.setLoadRefresh(this::reloadDetail);
    }

    /**
     * 重新加载详情
     */
    private void reloadDetail() {
        loadGoodsDetail();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The four requests run independently and may answer in any order. Only the detail request
        // drives the loading and error views; the others leave their sections in the layout's
        // default state on failure.
        loadGoodsDetail();
        loadRecommend();
        loadDetailWeb();
        loadDetailConfig();
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        loadView.showLoading();
        ApiRequests.goodsDetailRequest(goodsGo, null, null).submit(new ResponseCallback<ResponseData<GoodsDetail>>() {
            @Override
            public void onSuccess(ResponseData<GoodsDetail> responseData) {
                // On code 200 the content view is shown before onGoodsLoaded fills it.
                if (responseData.getCode() == 200) {
                    loadView.showContent();
                    onGoodsLoaded(responseData.getContent());
                } else {
                    ToastUtil.show(responseData.getMessage());
                    // On any other code the server message is toasted and the host activity is
                    // closed; the error view is used only when the fragment has no activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        loadView.showError();
                    } else {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(ERR err) {
                // A failed request leaves the error view up, and its retry goes through
                // reloadDetail.
                ToastUtil.show("查询失败,请检查网络是否通畅");
                loadView.showError();
            }
        });
    }

    private void loadDetailConfig(){
        ApiRequests.getConfigRequest().submit(new ResponseCallback<ResponseData<GdelConfigBean>>() {
            @Override
            public void onSuccess(ResponseData<GdelConfigBean> responseData) {
                // The section becomes visible only when the reply carries a non-empty
                // buy_after_imageurl; errors are ignored.
                if(responseData.getContent() != null && !TextUtils.isEmpty(responseData.getContent().buy_after_imageurl)){
                    detailConfigLyout.setVisibility(View.VISIBLE);
                    ImageLoader.display(detailConfigImg,responseData.getContent().buy_after_imageurl);
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /**
     * Reads the goodsDetail field rather than a parameter, so onGoodsLoaded must store the detail
     * before render calls this.
     */
    private void showGoodsInfo(Context context) {
        tvName.setText(goodsDetail.getName());
        //阶梯价格
        if (goodsDetail.getTieredPricingList() != null && goodsDetail.getTieredPricingList().size() > 0) {
            // With tiered prices, the ladder rows and their cost row replace the plain price
            // block.
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            // Removes children from the last one down to index 1, keeping the first child; going
            // backwards keeps the remaining indices valid, and clearing first stops a second
            // render from doubling the tier rows.
            for (int i = llLadderPrice.getChildCount() - 1; i > 0; i--) {
                llLadderPrice.removeViewAt(i);
            }
            for (LadderPrice ladderPrice : goodsDetail.getTieredPricingList()) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                TextView tvPrice = item.findViewById(R.id.tv_price);
                TextView tvNum = item.findViewById(R.id.tv_num);
                tvPrice.setText(PriceFormatter.formatPrice(ladderPrice.getPrice()));
                // One row per tier: a tier with quantity 10 shows "x≥10" next to its formatted
                // price.
                tvNum.setText("x≥" + ladderPrice.getQuantity());
                llLadderPrice.addView(item);
            }
            // The selling price fills the cost row under the tiers.
            tvLadderPriceCost.setText(PriceFormatter.formatPriceText(goodsDetail.getSellingPrice()));
        } else {
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            // Without tiers, the editable price view gets the whole detail; addToCart later reads
            // its getXiugaiPrice value.
            view_goods_price.setEditable(true);
            view_goods_price.setData(goodsDetail);
            view_goods_price.setState(1);
        }

        //优惠券价格
        if(!TextUtils.isEmpty(goodsDetail.getAfter_discount_price())){
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText(PriceFormatter.formatPriceText(goodsDetail.getAfter_discount_price()));
        }else {
            llCouponInfo.setVisibility(View.GONE);
        }
        //市场价格
        if (goodsDetail.getMarketPrice() != null && goodsDetail.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(PriceFormatter.formatPrice(goodsDetail.getMarketPrice().doubleValue()));
        } else {
            llPriceShop.setVisibility(View.GONE);
        }

        PermissionUtils.showGoodsImage(goodsDetail,gdel_xq_img);

        //商品规格
        if(goodsDetail.getExpirationDate()!=null && goodsDetail.getSpecification() !=null){
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText("规格："+goodsDetail.getSpecification());
            tvbuyEfftext.setText("效期："+(TextUtils.isEmpty(goodsDetail.getExpirationDate()) ? "无" : goodsDetail.getExpirationDate()));
            // An expired date turns the date text to colour C1.
            if(DateUtil.isExpired(goodsDetail.getExpirationDate())){
                tvbuyEfftext.setTextColor(context.getResources().getColor(R.color.C1));
            }
        }else {
            llbuySpe.setVisibility(View.GONE);
        }


        // 限购
        llBuyFixed.setVisibility(View.GONE);
        // The presale row needs isPresale equal to 1 and a label containing "45".
        if (goodsDetail.getIsPresale()==1 && goodsDetail.getLabel().contains("45")) {
            ll_yus_lyout.setVisibility(View.VISIBLE);
            tbv_yus_txt.setText(goodsDetail.getPresaleMsg());
        } else {
            ll_yus_lyout.setVisibility(View.GONE);
        }
        // The row needs a positive coin value and a non-empty description.
        if (goodsDetail.getInVogueCoin() > 0 && !TextUtils.isEmpty(goodsDetail.getInVogueDesc())) {
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setText(goodsDetail.getInVogueDesc());
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }
        // The combination row needs a label containing "18" and a non-empty description; a tap on
        // it opens the relation page only when the combination id and name are also set.
        if (goodsDetail.getLabel()!=null && goodsDetail.getLabel().contains("18") && !TextUtils.isEmpty(goodsDetail.getDescription())) {
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goodsDetail.getDescription());
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }
        // An empty brand name or an id of 0 or less hides the brand row; its click handler checks
        // the same name and an id of 0.
        if (TextUtils.isEmpty(goodsDetail.getBrandName()) || goodsDetail.getBrandId() <= 0) {
            llActivitPP.setVisibility(View.GONE);
        } else {
            llActivitPP.setVisibility(View.VISIBLE);
            ImageLoader.load(imgActivitPP, goodsDetail.getLogo());
            tvActivitPPtext.setText(goodsDetail.getBrandName());
        }

        // These child views each take the detail, or part of it, and render their own sections.
        del_zk.setData(goodsDetail.getLadanInfo());
        del_zuhe_view.setData(goodsDetail);
        goods_tab_view.showGoodsTabs(goodsDetail, 13);
        gdel_huodong_view.setData(goodsDetail);
        goods_tabimg_view.setTabImg(goodsDetail);
    }

    /**
     * Puts the video first when hasVideo is 1 (type 1, video URL and cover), then one type 2 entry
     * per picture using its watermark URL. A video plus 3 pictures gives 4 entries with the video
     * at index 0.
     */
    private List<GoodsMedia> buildMediaList(GoodsDetail goods) {
        List<GoodsMedia> result = new ArrayList<>();
        if (goods.getHasVideo() == 1) {
            result.add(new GoodsMedia(1, "", goods.getVideo(), goods.getCover()));
        }
        for (Goods.Img img : goods.getPictures()) {
            result.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return result;
    }

    /**
     * Returns without change when the detail is null or the fragment has no context.
     */
    private void render(GoodsDetail goodsDetail) {
        Context context = getContext();
        if (goodsDetail == null) {
            return;
        }
        if (context == null) return;

        // Any status other than 1 shows the off-shelf dialog after 300 ms. Rendering below still
        // runs, so the page fills in behind the dialog. Confirm goes back through the host
        // activity, and cancel only dismisses; a page closed before then shows none.
        if(goodsDetail.getGoodsStatus()!=1){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.show(getActivity(),"很遗憾，商品已经下架了", "返回", new DialogHelper.ConfirmListener(){
                        @Override
                        public void onConfirm(DialogInterface dialog){
                            ((Activity) context).onBackPressed();
                        }
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }, 300L);

        }
        // Refilled in place so the adapter and the listeners keep seeing the same list; the
        // counter is reset to the first page.
        mediaList.clear();
        mediaList.addAll(buildMediaList(goodsDetail));
        view_gdel_num.setText("1/"+ mediaList.size());
        banner.setDatas(mediaList);
        banner.start();
        // The info rows go before updateStockView; both read the goodsDetail field.
        showGoodsInfo(context);
        updateStockView(context);
        //商品参数
        if (ListUtils.isEmpty(goodsDetail.getDesc_r())) {
            List<Map<String, String>> desc = goodsDetail.getDesc();
            for (Map<String, String> map : desc) {
                // Each key in a map becomes its own row, so a map with two keys adds two rows.
                for (String key : map.keySet()) {
                    View item = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                    TextView tvKey = item.findViewById(R.id.tv_key);
                    TextView tvVal = item.findViewById(R.id.tv_val);
                    tvKey.setText(key);
                    tvVal.setText(map.get(key));
                    tlContent.addView(item);
                }
            }
        } else {
            for (GoodsDetailDesc desc : goodsDetail.getDesc_r()) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvKey = item.findViewById(R.id.tv_key);
                TextView tvVal = item.findViewById(R.id.tv_val);
                tvKey.setText(desc.name);
                tvVal.setText(desc.value);
                tlContent.addView(item);
            }
        }
        // Sets the favourite icon from the status the server sent.
        updateCollectView(context, goodsDetail.getFavoriteStatus());
    }

    /**
     * Returns null until the detail request has succeeded.
     */
    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public void loadRecommend() {
        // The section is shown only for a 200 reply whose "detailRecommendFor" unit has at least
        // one item.
        ApiRequests.detailAdRequest(goodsGo.goods_id).submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> responseData) {
                if (responseData.getCode() == 200) {
                    HomeUnit homeUnit = responseData.getContent().get("detailRecommendFor");
                    if (homeUnit != null && homeUnit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setData(homeUnit.getItems());
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    public void loadDetailWeb() {
        // The reply content is used as a URL for del_web. An empty string or a single space means
        // there is no page, and the section stays in its default state.
        ApiRequests.goodsInstructionRequest(goodsGo.goods_id,null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200 ) {
                    if (!TextUtils.isEmpty(responseData.getContent()) && !responseData.getContent().equals(" ")) {
                        del_web.setUrl(responseData.getContent());
                        detailLyout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * Stores the detail before render, because showGoodsInfo, updateStockView and the click
     * handlers read the field.
     */
    public void onGoodsLoaded(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
        render(goodsDetail);
    }


    /**
     * A status of 1 shows the collected icon and "已收藏"; any other value shows the uncollected icon
     * and "收藏". A null context changes nothing.
     */
    public void updateCollectView(Context context, int isCollect) {
        if (context == null) {
            return;
        }
        if (isCollect != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("收藏");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("已收藏");
        }
    }

    public void updateStockView(Context context) {
        // A quantity above 800 shows "充足" instead of the number; 350 shows "库存：350".
        tvStock.setText("库存：" + PermissionUtils.formatText(goodsDetail.getQuantity()>800? "充足" : PermissionUtils.formatText(goodsDetail.getQuantity()+"")));
        // The purchase limit text appears only when Restriction() returns 1, for example "(限购5)"
        // for a maximum of 5.
        if (goodsDetail.Restriction() == 1) {
            tvXG.setText("(限购" + PermissionUtils.formatText(goodsDetail.getMaximum()+")"));
        } else {
            tvXG.setText("");
        }
        // The field and the new helper both start from CartPriceCalculator's initial quantity.
        etNumIn.setText(CartPriceCalculator.getInitialQuantity(goodsDetail) + "");
        // Each render builds a new helper, which replaces the previous one together with its
        // promotion limits and message view.
        purchaseHelper = new QuantityHelper(context,etNumIn,goodsDetail);
        purchaseHelper.setPromotionLimit(goodsDetail.getPromotionMaximum(), goodsDetail.getPromotionMaximumNew(), goods_del_msg);
        purchaseHelper.setQuantity(CartPriceCalculator.getInitialQuantity(goodsDetail));
    }

    @OnClick({R.id.iv_btn_cut, R.id.iv_btn_add, R.id.ll_activit_zhg,R.id.tv_cart, R.id.tv_btn_addcart, R.id.ll_activit_pp_lyout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_activit_pp_lyout:
                // Opens the goods list filtered by brand id, titled with the brand name.
                if (!(TextUtils.isEmpty(goodsDetail.getBrandName()) || goodsDetail.getBrandId() == 0)) {
                    GoodsWords goodsWords = new GoodsWords();
                    goodsWords.brandId = goodsDetail.getBrandId()+ "";
                    GoodsListActivity.launch(getContext(), goodsDetail.getBrandName(), goodsWords);
                }
                break;
            case R.id.ll_activit_zhg:
                // Opens the relation page only when the combination has a non-zero id and a
                // non-empty name.
                if (goodsDetail.getCombinationSaleId() != 0 && !TextUtils.isEmpty
                        (goodsDetail.getCombinationSaleName())) {
                    RelationDetailActivity.start(getContext(),
                            goodsDetail.getCombinationSaleId() + "",
                            goodsDetail.getCombinationSaleName()
                    );
                }
                break;
            case R.id.iv_btn_add: {
                // Text that does not parse as a number counts as 0.0, and increase then works out
                // the next quantity from that.
                double origin = 0.0;
                try {
                    origin = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ignore) {
                }
                CartPriceCalculator.QuantityResult result = CartPriceCalculator.increase(getContext(), goodsDetail, origin);
                etNumIn.setText(result.text());
                // Keeps the cursor after the new text.
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            }
            case R.id.iv_btn_cut: {
                double origin = 0.0;
                try {
                    // Same parsing as the add button; decrease works out the lower quantity.
                    origin = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ignore) {
                }
                CartPriceCalculator.QuantityResult result = CartPriceCalculator.decrease(getContext(), goodsDetail, origin);
                etNumIn.setText(result.text());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            }
            case R.id.tv_btn_addcart:
                addToCart();
                break;
            case R.id.tv_cart:
                CartActivity.start(getContext());
                break;
        }

    }

    @OnClick(R.id.tv_collect)
    public void updateChangeCollect() {
        // Guards against double taps until the request answers, and taps before the detail has
        // loaded. The icon flips at once, and the stored status flips only on a 200 reply.
        if (collectPending == 1 || goodsDetail == null) return;
        collectPending = 1;
        updateCollectView(getContext(), goodsDetail.getFavoriteStatus() == 1 ? 0 : 1);
        // The target status is the opposite of the stored one, worked out before the stored value
        // changes: stored 0 sends 1, and the icon has already been switched to match.
        ApiRequests.updateFavoriteGoodsRequest(goodsGo.goods_id, goodsDetail.getFavoriteStatus() == 1 ? 0 : 1, 1, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    // The stored status changes only here, so a later failure or non-200 reply can
                    // restore the icon from the unchanged value.
                    goodsDetail.setFavoriteStatus(goodsDetail.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    // Any code other than 200 puts the icon back to the stored status and toasts
                    // the server message.
                    updateCollectView(getContext(), goodsDetail.getFavoriteStatus());
                    ToastUtil.show(responseData.getMessage());
                }
                // Reset in both callbacks so the next tap is accepted.
                collectPending = 0;
            }

            @Override
            public void onError(ERR err) {
                // A network failure also puts the icon back to the stored status.
                updateCollectView(getContext(), goodsDetail.getFavoriteStatus());
                if (goodsDetail.getFavoriteStatus() == 1) {
                    ToastUtil.show("取消收藏失败,请检查网络是否通畅" );
                } else {
                    ToastUtil.show("取消收藏失败,请检查网络是否通畅");
                }
                collectPending = 0;
            }
        });
    }


    /**
     * The trimmed text must parse as a number, and the detail must have rendered (purchaseHelper
     * set); clamp then fits the quantity to the product's limits.
     */
    public void addToCart() {
        double reqNum;
        try {
            String quantityText = etNumIn.getText().toString().trim();
            reqNum = Double.parseDouble(quantityText);
        } catch (Exception ignore) {
            ToastUtil.show("请输入正确的购买数量");
            return;
        }
        if (purchaseHelper == null) return;
        CartPriceCalculator.QuantityResult result = CartPriceCalculator.clamp(getContext(), goodsDetail,reqNum);
        // When clamp returns a different number, for example a request of 7 turned into 6, the
        // field is rewritten and the clamped number is the one sent.
        if(result.number != reqNum){
            etNumIn.setText(result.text());
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // This checks the typed value, not the clamped one, so 0 or a negative entry stops here
        // with a toast.
        if (reqNum <= 0) {
            ToastUtil.show("购买数量不能为0");
            return;
        }
        // Sends the clamped quantity, the cart basket type and the edited price from the price
        // view.
        ApiRequests.addCartWithPriceRequest(goodsDetail.getId(), result.number, goodsDetail.getCartBasketType(),view_goods_price.getXiugaiPrice()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200 ) {
                    // A 200 reply also sends message code 332133 through Messages; any other code
                    // shows the server message.
                    ToastUtil.show("添加成功");
                    Messages.sendCode(332133);
                } else {
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show("加入购物车失败,请检查网络是否通畅");
            }
        });

    }


}
