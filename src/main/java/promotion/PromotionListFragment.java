/*
 * Shows a paged, refreshable list of promotion goods inside the BaseListFragment framework. The
 * header holds a search box, a search button and a three-way sort radio group, and each of them
 * changes the query inputs and calls refreshData. requestPage builds the request from the trimmed
 * search text, sortIndex, a discountMode derived from the type argument and the page number, then
 * passes the returned list to onPageLoaded. GoodsViewHolder binds each ActivitGoods row. Its add
 * button opens a purchase dialog when stock is positive, and other clicks open the goods detail
 * page.
 */
package promotion;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfListResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.ActivitGoods;
import com.lorlelin.juju.dialog.NewBuyGoodsDialog;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import base.BaseListFragment;

public class PromotionListFragment extends BaseListFragment {

    /**
     * Assigned only in createHeaderView; requestPage reads its text, so the header must exist
     * before any page is requested.
     */
    private EditText searchInput;

    /**
     * Read from the "type" argument in onCreate; requestPage compares it with "discountNormal".
     */
    private String type;
    private String lastType;

    /**
     * Sort choice sent with each request: 0, 1 or 2 for rb_1, rb_2 and rb_3.
     */
    private int sortIndex = 0;
    /**
     * Recomputed from type at the start of every requestPage, so its stored value only matters for
     * the request being built.
     */
    private int discountMode = 0;

    /**
     * Maps the checked radio button to sortIndex and reloads; an unknown id leaves sortIndex as it
     * was but still triggers refreshData.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                sortIndex = 0;
                break;
            case R.id.rb_2:
                sortIndex = 1;
                break;
            case R.id.rb_3:
                sortIndex = 2;
                break;
            default:
                break;
        }
        refreshData();
    }

    private void onSearchClick(View view) {
        refreshData();
    }

    /**
     * Packs type into the arguments bundle under "type" so onCreate can read it back, including
     * when the fragment is recreated from its arguments.
     */
    public static PromotionListFragment newInstance(final String type) {
        Bundle bundle = new Bundle();
        PromotionListFragment fragmentTab = new PromotionListFragment();
        bundle.putString("type", type);
        fragmentTab.setArguments(bundle);
        return fragmentTab;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    /**
     * Every item holder is a GoodsViewHolder, as built by createItemHolder, so the cast holds.
     */
    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        goodsViewHolder.bind(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_promotion, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_promotion_top_item, parent, false);
        searchInput = view.findViewById(R.id.et_in);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        view.findViewById(R.id.tv_btn_hunt).setOnClickListener(view1 -> onSearchClick(view1));
        // Returning true for the search action consumes it, so the keyboard's search key reloads
        // the list; other actions return false and keep their default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //回车键的监听
                    refreshData();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Each call sends one page request, and every callback path either hands data or null to
     * onPageLoaded for that page, or finishes the activity.
     */
    @Override
    protected void requestPage(final int page) {

        // Only the exact type "discountNormal" selects mode 1; any other type gives mode 0.
        if (type.equals("discountNormal")) { // 常规折扣
            discountMode = 1;
        } else {
            discountMode = 0;
        }

        // The search text is trimmed, so a query of only spaces is sent without them. page is
        // forwarded unchanged and passed back to onPageLoaded in the callbacks.
        ApiRequests.promotionActivityRequest(searchInput.getText().toString().trim(), 0, sortIndex, discountMode, page)
                .submit(new ResponseCallback<ResponseData<JpfListResult<ActivitGoods>>>() {
                    @Override
                    public void onError(ERR err) {
                        // On a request failure, the requested page is given no data and a toast
                        // asks the user to check the network.
                        onPageLoaded(page, null);
                        ToastUtil.show("查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<JpfListResult<ActivitGoods>> result) {
                        // Code 900008 shows the server message and closes the hosting activity
                        // without calling onPageLoaded; getActivity() is checked because the
                        // fragment may be detached when the response arrives.
                        if (result.getCode() == 900008) {
                            ToastUtil.show(result.getMessage());
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            return;
                        } else {
                            if (result.getCode() == 200) {
                                // A 200 with null content is also treated as a reason to leave: a
                                // toast is shown and the activity finished, and onPageLoaded is
                                // not called.
                                if (result.getContent() != null) {
                                    onPageLoaded(page, result.getContent().getList());
                                } else {
                                    ToastUtil.show("不在该活动范围内");
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                // Any other code ends the page with null data, as a request error
                                // does, and shows the server's message.
                                onPageLoaded(page, null);
                                ToastUtil.show(result.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        lastType = type;
    }

    /**
     * Both pull-to-refresh and loading further pages are turned on for this list.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    /**
     * Holds the views of one goods row and the ActivitGoods last bound to it; onClick and
     * addToCart act on that field, so they refer to the row's current item.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View spanView;
        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView tag4;
        TextView tag5;
        TextView tag6;
        TextView tag7;
        TextView tag8;
        TextView tag9;
        TextView tag10;
        TextView tag11;
        TextView tag12;
        TextView tag13;
        TextView tag14;
        TextView tag16;
        TextView tag17;
        TextView tag18;
        ImageView icon;
        ImageView videoTag;
        TextView stockTag;
        TextView cartStatus;
        TextView nameView;
        TextView companyView;
        TextView modelView;
        TextView timeView;
        LinearLayout couponLayout;
        TextView couponPriceView;
        TextView priceView;
        TextView costPriceView;
        ImageView addButton;
        ActivitGoods goods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            spanView = itemView.findViewById(R.id.v_span);
            tag1 = itemView.findViewById(R.id.tv_tag_1);
            tag2 = itemView.findViewById(R.id.tv_tag_2);
            tag3 = itemView.findViewById(R.id.tv_tag_3);
            tag4 = itemView.findViewById(R.id.tv_tag_4);
            tag5 = itemView.findViewById(R.id.tv_tag_5);

            tag6 = itemView.findViewById(R.id.tv_tag_6);
            tag7 = itemView.findViewById(R.id.tv_tag_7);
            tag8 = itemView.findViewById(R.id.tv_tag_8);
            tag9 = itemView.findViewById(R.id.tv_tag_9);
            tag10 = itemView.findViewById(R.id.tv_tag_10);

            tag11 = itemView.findViewById(R.id.tv_tag_11);
            tag12 = itemView.findViewById(R.id.tv_tag_12);
            tag13 = itemView.findViewById(R.id.tv_tag_13);
            tag14 = itemView.findViewById(R.id.tv_tag_14);
            tag16 = itemView.findViewById(R.id.tv_tag_16);

            tag17 = itemView.findViewById(R.id.tv_tag_17);
            tag18 = itemView.findViewById(R.id.tv_tag_18);

            icon = itemView.findViewById(R.id.iv_icon);
            videoTag = itemView.findViewById(R.id.iv_video_tag);
            stockTag = itemView.findViewById(R.id.tv_stock_tag);
            cartStatus = itemView.findViewById(R.id.tv_cart_status);
            nameView = itemView.findViewById(R.id.tv_name);
            companyView = itemView.findViewById(R.id.tv_company);
            modelView = itemView.findViewById(R.id.tv_model);
            timeView = itemView.findViewById(R.id.tv_time);
            couponLayout = itemView.findViewById(R.id.ll_coupon);
            couponPriceView = itemView.findViewById(R.id.tv_price_coupon);
            priceView = itemView.findViewById(R.id.tv_price);
            costPriceView = itemView.findViewById(R.id.tv_price_cost);
            // The original-price view draws struck through, set once here because the same holder
            // is reused for every item it binds.
            costPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            addButton = itemView.findViewById(R.id.iv_btn_add);

            // The add button and the whole-row v_btn_item share this holder's onClick, which tells
            // them apart by id.
            addButton.setOnClickListener(this);
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }

        /**
         * Callback from NewBuyGoodsDialog. On success it marks the bound goods as in the cart and
         * notifies the list, so the next bind shows cartStatus; on failure nothing changes.
         */
        private void addToCart(boolean success) {
            if (!success) {
                return;
            }
            goods.setIsInCart(1);
            notifyDataChanged();
        }

        public void bind(int position) {
            // spanView is shown only for the first row.
            if (position == 0) {
                spanView.setVisibility(View.VISIBLE);
            } else {
                spanView.setVisibility(View.GONE);
            }
            goods = (ActivitGoods) getItem(position);
            ImageLoader.display(icon, goods.getImg());
            videoTag.setVisibility(View.GONE);
            nameView.setText(goods.getName());
            companyView.setText(goods.getManufacturerName());
            modelView.setText("规格：" + goods.getSpecification());
            if (goods.getIsInCart() == 1) {
                cartStatus.setVisibility(View.VISIBLE);
            } else {
                cartStatus.setVisibility(View.GONE);
            }
            // The expiry line is hidden when the date is null or empty, as TextUtils.isEmpty
            // treats both alike.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("效期：" + goods.getExpirationDate());
            }

            // A stock of zero or less shows the out-of-stock tag and the greyed add icon; onClick
            // checks the same condition before opening the dialog.
            if (goods.getStockNum() > 0) {
                stockTag.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                stockTag.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.icon_list_goods_add_un);
            }

            List<String> priceTagArray = new ArrayList<>();
            tag1.setVisibility(priceTagArray.contains("1") ? View.VISIBLE : View.GONE);
            tag2.setVisibility(priceTagArray.contains("2") ? View.VISIBLE : View.GONE);
            tag3.setVisibility(priceTagArray.contains("3") ? View.VISIBLE : View.GONE);
            tag4.setVisibility(priceTagArray.contains("4") ? View.VISIBLE : View.GONE);
            tag5.setVisibility(priceTagArray.contains("5") ? View.VISIBLE : View.GONE);

            tag6.setVisibility(priceTagArray.contains("6") ? View.VISIBLE : View.GONE);
            tag7.setVisibility(priceTagArray.contains("7") ? View.VISIBLE : View.GONE);
            tag8.setVisibility(priceTagArray.contains("8") ? View.VISIBLE : View.GONE);
            tag9.setVisibility(priceTagArray.contains("9") ? View.VISIBLE : View.GONE);
            tag10.setVisibility(priceTagArray.contains("10") ? View.VISIBLE : View.GONE);

            tag11.setVisibility(priceTagArray.contains("11") ? View.VISIBLE : View.GONE);
            tag12.setVisibility(priceTagArray.contains("12") ? View.VISIBLE : View.GONE);
            tag13.setVisibility(priceTagArray.contains("13") ? View.VISIBLE : View.GONE);
            tag14.setVisibility(priceTagArray.contains("14") ? View.VISIBLE : View.GONE);
            tag16.setVisibility(priceTagArray.contains("16") ? View.VISIBLE : View.GONE);

            tag17.setVisibility(priceTagArray.contains("17") ? View.VISIBLE : View.GONE);
            tag18.setVisibility(priceTagArray.contains("18") ? View.VISIBLE : View.GONE);
            // The coupon block starts hidden, so it stays hidden when the enabled-price branch is
            // skipped.
            couponLayout.setVisibility(View.GONE);
            // tag10 is made visible after the checks above, so it appears on every row whatever
            // the tag list holds.
            tag10.setVisibility(View.VISIBLE);

            if (goods.isPriceEnable()) {
                priceView.setText(PriceFormatter.format(goods.getSellingPrice()));
                // The retail price is shown only when above the selling price: selling 8.5 with
                // retail 10 shows the retail value struck through, while equal prices hide it.
                if (goods.getRetailPrice() > goods.getSellingPrice()) {
                    costPriceView.setVisibility(View.VISIBLE);
                    costPriceView.setText(PriceFormatter.format(goods.getRetailPrice()));
                } else {
                    costPriceView.setVisibility(View.GONE);
                }
                // A coupon price above zero shows the coupon block with that price; zero or below
                // keeps it hidden.
                if (goods.getCouponAfterPrice() > 0) {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponPriceView.setText(PriceFormatter.format(goods.getCouponAfterPrice()));
                } else {
                    couponLayout.setVisibility(View.GONE);
                }
            } else {
                // Without an enabled price the row shows 审核中 instead of a price and hides the
                // original price; the coupon block stays hidden from the earlier reset.
                priceView.setText("审核中");
                costPriceView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The add button opens the purchase dialog only for goods with stock above zero and
            // does nothing otherwise; any other registered view opens the detail page for the
            // goods id.
            if (v.getId() == R.id.iv_btn_add) {
                if (goods.getStockNum() > 0) {
                    new NewBuyGoodsDialog(getActivity(), goods, success -> addToCart(success)).show();
                }
            } else {
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        }
    }
}
