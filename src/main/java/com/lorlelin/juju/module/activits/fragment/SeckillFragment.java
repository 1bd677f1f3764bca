/*
 * Shows a flash-sale list with a countdown header and a buy button on each goods row.
 * bindSeckillItem flattens a SeckillItem into one list of goods and records how far the server
 * clock is from the local one. While the fragment is resumed, one repeating timer runs three steps
 * in order on each tick. updateCountdown sets the header and pushes the phase to every goods
 * entry, pollCodeStatus re-queries pending result codes, and syncFlashGoods refreshes stock while
 * the sale runs. A tap on a buy button goes through onClick to addToCart, which holds the item in
 * an in-progress state until the server answers.
 */
package com.lorlelin.juju.module.activits.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.FlashGoods;
import com.lorlelin.juju.bean.common.SeckilTitle;
import com.lorlelin.juju.bean.common.SeckillCode;
import com.lorlelin.juju.bean.common.SeckillItem;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.event.Messages;
import app.request.ApiRequests;
import countdown.CountDownTimer2;
import callback.ResponseCallback;
import util.SubmitGuard;
import base.BaseListFragment;

/**
 * 秒杀的页面
 */
public class SeckillFragment extends BaseListFragment {

    /**
     * The arguments Bundle is empty; all data arrives later through bindSeckillItem.
     */
    public static SeckillFragment newInstance() {
        Bundle args = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pending purchase codes, each tied to its goods. Every tick re-queries every entry, and an
     * entry leaves the list once a definite result arrives or it has waited over 5 s.
     */
    private List<SeckillCode> seckillCodes = new ArrayList<>();

    //倒计时
    private CountDownTimer2 countDownTimer;
    /**
     * These header views stay null until createHeaderView runs; updateCountdown checks one of them
     * and does nothing before then.
     */
    private TextView tvStatusEnd;
    private LinearLayout llStatusGoing;
    private LinearLayout llStatusSoon;
    private TextView tvSoonHh;
    private TextView tvSoonMm;
    private TextView tvSoonSs;
    private TextView tvGoingHh;
    private TextView tvGoingMm;
    private TextView tvGoingSs;
    //秒杀开始结束时间
    private SeckillItem seckillItem;

    @Override
    protected void onInitView() {
        super.onInitView();
        setTitleColor(getContext().getColor(R.color.C6));
        // onResume also creates a timer if this field is null, so the timer exists whichever
        // method runs first.
        countDownTimer = new CountDownTimer2();
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int pos) {
        // If a holder's view type no longer matches the item at pos, the whole list is refreshed
        // instead of binding a wrong type.
        if (holder instanceof SeckillTitleViewHolder) {
            Object object = getItem(pos);
            if (object instanceof SeckilTitle) {
                ((SeckillTitleViewHolder) holder).bind((SeckilTitle) object);
            } else {
                notifyDataChanged(); // 数据类型不匹配，刷新列表
            }
        } else if (holder instanceof GoodsViewHolder) {
            Object object = getItem(pos);
            if (object instanceof SeckillItem.Goods) {
                ((GoodsViewHolder) holder).bind((SeckillItem.Goods) object);
            } else {
                notifyDataChanged(); // 数据类型不匹配，刷新列表
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gives a title row; types 2 and 0 both get a goods row, and a 0 row then
        // meets the mismatch refresh in bindItemHolder.
        if (viewType == 1) {
            return new SeckillTitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_title, parent, false));
        } else {
            return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_activits_seckill_goods, parent, false));
        }
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        // The header views are cached in fields so that updateCountdown can rewrite them on every
        // tick without looking them up again.
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_activits_seckill_top, parent, false);
        tvStatusEnd = (TextView) topView.findViewById(R.id.tv_status_end);
        llStatusGoing = (LinearLayout) topView.findViewById(R.id.ll_status_going);
        llStatusSoon = (LinearLayout) topView.findViewById(R.id.ll_status_soon);
        tvGoingHh = (TextView) topView.findViewById(R.id.tv_going_hh);
        tvGoingMm = (TextView) topView.findViewById(R.id.tv_going_mm);
        tvGoingSs = (TextView) topView.findViewById(R.id.tv_going_ss);
        tvSoonHh = (TextView) topView.findViewById(R.id.tv_soon_hh);
        tvSoonMm = (TextView) topView.findViewById(R.id.tv_soon_mm);
        tvSoonSs = (TextView) topView.findViewById(R.id.tv_soon_ss);
        return topView;
    }

    //添加购物车
    public void addToCart(final SeckillItem.Goods goods) {
        // Status 2 is set before the request, so the row shows its in-progress label and onClick
        // rejects more taps until the reply arrives.
        goods.setCartBasketStatus(2);
        notifyDataChanged();
        ApiRequests.addFlashSaleBasketRequest(goods.getGoodsId(), goods.getMaximum(),
                goods.getFlashSaleInfoId()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("加入购物车失败,请检查网络是否通畅");
                // On a network error the item goes back to status 0, so it can be bought again.
                goods.setCartBasketStatus(0);
                notifyDataChanged();
            }

            @Override
            public void onSuccess(ResponseData<String> resp) {
                // Reply content "0" is sold out, which also sets stock to 0 so the button shows
                // sold out. "1" is success and sends a message code through Messages. "2" means no
                // qualification. Any other content shows the server message. Every case except "1"
                // resets the item to status 0.
                if (resp.getCode() == 200) {
                    //处理状态: 0-已售罄 1-抢购成功 2-暂无相关资质
                    if ("0".equals(resp.getContent())) {
                        goods.setCartBasketStatus(0);
                        goods.setQuantity(0);
                        ToastUtil.show("已售罄");
                    } else if ("1".equals(resp.getContent())) {
                        goods.setCartBasketStatus(1);
                        ToastUtil.show("抢购成功");
                        //更新购物车
                        Messages.sendCode(332133);
                    } else if ("2".equals(resp.getContent())) {
                        goods.setCartBasketStatus(0);
                        ToastUtil.show("暂无相关资质");
                    } else {
                        goods.setCartBasketStatus(0);
                        ToastUtil.show(resp.getMessage());
                    }
                    notifyDataChanged();
                } else {
                    goods.setCartBasketStatus(0);
                    notifyDataChanged();
                    ToastUtil.show(resp.getMessage());
                }
            }
        });
    }

    /**
     * Time of the last poll round; 0 lets the first call through at once.
     */
    long lastPollTime = 0;

    /** 轮询待处理的code */
    public void pollCodeStatus() {
        //节流
        if (System.currentTimeMillis() - lastPollTime < 800) {
            return;
        }
        lastPollTime = System.currentTimeMillis();
        for (int i = 0; i < seckillCodes.size(); i++) {
            final String code = seckillCodes.get(i).code;
            queryCodeStatus(code);
        }
    }

    /** 查询code状态 */
    public void queryCodeStatus(final String code) {
        // onError does nothing, so the code stays in seckillCodes and is queried again on the next
        // poll round.
        ApiRequests.flashSaleResultRequest(code).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
            }

            @Override
            public void onSuccess(ResponseData<String> resp) {
                // Reply "1" marks success and "0" marks failure. Empty content means no result
                // yet, and the code is dropped only if the click is older than 5 s. Any other
                // content, or a non-200 reply, counts as failure.
                if (resp.getCode() == 200) {
                    if ("1".equals(resp.getContent())) {
                        updateCartStatus(code, true);
                        ToastUtil.show(resp.getMessage()+"");
                    } else if ("0".equals(resp.getContent())) {
                        updateCartStatus(code, false);
                        ToastUtil.show(resp.getMessage()+"");
                    } else if (TextUtils.isEmpty(resp.getContent())) {
                        removeExpiredCode(code); //无结果，超时则移除
                    } else {
                        updateCartStatus(code, false);
                    }
                } else {
                    updateCartStatus(code, false);
                }
            }
        });
    }

    /**
     * 更新购物车状态
     *
     * @param code    抢到商品编号
     * @param success 抢购成功
     */
    private void updateCartStatus(String code, boolean success) {
        // Both branches remove the first entry whose code matches and differ only in the status
        // they set: 1 for bought, 0 for buyable again. If no entry matches, nothing changes.
        if (success) {
            for (int i = 0; i < seckillCodes.size(); i++) {
                SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(1);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    // The loop stops right after the removal, so the shifted indexes are never
                    // used.
                    break;
                }
            }
        } else {
            for (int i = 0; i < seckillCodes.size(); i++) {
                SeckillCode seckillCode = seckillCodes.get(i);
                if (seckillCode.code.equals(code)) {
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                    break;
                }
            }
        }
    }

    /** 当前服务端的时间戳 */
    public long currentServerTime() {
        // Local clock plus the offset from bindSeckillItem. Every countdown and click-time check
        // uses this value, so they follow the server's clock and not the device's.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    private long serverTimeOffset;
    /**
     * Start and end times must match this pattern; they are read in the device's default time
     * zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** 格式化成两位数字 */
    public String formatTwoDigits(long numValue) {
        // Values below 10 gain a leading zero: 7 gives "07", 0 gives "00", 12 stays "12".
        if (numValue > 9) {
            return numValue + "";
        } else {
            return "0" + numValue;
        }
    }

    /** 设置秒杀数据 */
    public void bindSeckillItem(SeckillItem seckillItem) {
        this.seckillItem = seckillItem;
        // Offset example: server now is 1,000,000 ms and local time is 999,000 ms, so the offset
        // is 1,000,000 + 500 − 999,000 = 1,500. currentServerTime then runs 1.5 s ahead of the
        // local clock.
        serverTimeOffset = seckillItem.getNow() + 500 - System.currentTimeMillis();
        List<Object> dataList = new ArrayList<>();
        // Groups with a null goods list are skipped. The list built here holds only goods, no
        // title entries.
        for (SeckillItem.TypeItem item : seckillItem.getTypeList()) {
            List<Object> objectList = new ArrayList<>();
            if (item.getResult().getGoodsList() != null) {
                objectList.addAll(item.getResult().getGoodsList());
                // Type 1 goods are inserted at index 0 and the others appended. For groups [type
                // 2: A, B], [type 1: C], [type 1: D] the list becomes D, C, A, B.
                if (item.getType() == 1) {
                    dataList.addAll(0, objectList);
                } else {
                    dataList.addAll(objectList);
                }
            }
        }
        setDataList(dataList);
    }

    /** 刷新倒计时和活动状态 */
    public void updateCountdown() {
        // Nothing is shown until both the data and the header exist, because either can come
        // first.
        if (seckillItem == null || tvSoonMm == null) {
            return;
        }
        try {
            // A positive value means the end time has passed, and the first branch wins even when
            // the start time has also passed.
            long endDeltaTime = currentServerTime() - dateFormat.parse(seckillItem.getEndTime()).getTime();
            // goingStatus codes for the rows differ from localStatus codes: 0 not started, 1
            // running, 2 ended, while localStatus uses 2 not started, 1 running, 0 ended.
            int goingStatus = 2;
            boolean statusChanged = true;
            //判断剩余开始或者结束
            if (endDeltaTime > 0) {
                // statusChanged stays true only when localStatus moves to a new phase, so the
                // goods are relabelled once per phase change and not on every tick.
                if (seckillItem.getLocalStatus() != 0) {
                    seckillItem.setLocalStatus(0); //已结束
                } else {
                    statusChanged = false;
                }
                llStatusSoon.setVisibility(View.GONE);
                llStatusGoing.setVisibility(View.GONE);
                tvStatusEnd.setVisibility(View.VISIBLE);
            } else {
                long startDeltaTime = currentServerTime() - dateFormat.parse(seckillItem.getStartTime()).getTime();
                if (startDeltaTime > 0) {
                    if (seckillItem.getLocalStatus() != 1) {
                        seckillItem.setLocalStatus(1); //进行中
                    } else {
                        statusChanged = false;
                    }
                    llStatusSoon.setVisibility(View.GONE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.VISIBLE);
                    long timeValue = dateFormat.parse(seckillItem.getEndTime()).getTime() - currentServerTime();
                    // Split of remaining milliseconds, despite the names: mm is hours, MM is
                    // minutes and ss is seconds. Example: 3,725,000 ms gives 3,725 s, so hours are
                    // 1, minutes 62 % 60 = 2 and seconds 5, shown as 01:02:05. Hours are not
                    // capped at 24.
                    long mm = timeValue / 1000 / 60 / 60;
                    long MM = timeValue / 1000 / 60 % 60;
                    long ss = timeValue / 1000 % 60;
                    tvGoingHh.setText(formatTwoDigits(mm));
                    tvGoingMm.setText(formatTwoDigits(MM));
                    tvGoingSs.setText(formatTwoDigits(ss));
                    goingStatus = 1;
                } else {
                    if (seckillItem.getLocalStatus() != 2) {
                        seckillItem.setLocalStatus(2); //未开始
                    } else {
                        statusChanged = false;
                    }
                    llStatusSoon.setVisibility(View.VISIBLE);
                    tvStatusEnd.setVisibility(View.GONE);
                    llStatusGoing.setVisibility(View.GONE);
                    // Same hours, minutes and seconds split as the running branch, but counting
                    // down to the start time.
                    long timeValue = dateFormat.parse(seckillItem.getStartTime()).getTime() - currentServerTime();
                    long mm = timeValue / 1000 / 60 / 60;
                    long MM = timeValue / 1000 / 60 % 60;
                    long ss = timeValue / 1000 % 60;
                    tvSoonHh.setText(formatTwoDigits(mm));
                    tvSoonMm.setText(formatTwoDigits(MM));
                    tvSoonSs.setText(formatTwoDigits(ss));
                    goingStatus = 0;
                }
            }
            //状态变化了才刷新按钮状态
            if (statusChanged) {
                // Every goods entry gets the same phase, and the list refresh lets
                // GoodsViewHolder.bind choose each button label.
                for (Object object : getDataList()) {
                    if (object instanceof SeckillItem.Goods) {
                        ((SeckillItem.Goods) object).setGoingStatus(goingStatus);
                    }
                }
                notifyDataChanged();
            }
        } catch (ParseException e) {
            // A start or end time that does not parse leaves the header and the goods as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Only goods still in stock are sent for a stock refresh, so sold-out items keep quantity 0.
     */
    public List<FlashGoods> collectFlashGoods() {
        List<FlashGoods> flashGoods = new ArrayList<>();
        for (Object object : getDataList()) {
            if (object instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) object;
                if (goods.getQuantity() > 0) {
                    flashGoods.add(new FlashGoods(goods.getFlashSaleInfoId(), goods.getGoodsId()));
                }
            }
        }
        return flashGoods;
    }

    /**
     * 列表过期移除
     */
    public void removeExpiredCode(String code) {
        // Only the first matching code is checked. The method returns whether or not it removed
        // the entry, and a code clicked less than 5 s ago stays for the next poll round.
        for (int i = 0; i < seckillCodes.size(); i++) {
            SeckillCode seckillCode = seckillCodes.get(i);
            if (seckillCode.code.equals(code)) {
                if (currentServerTime() - seckillCode.goods.getClickTime() > 5000) { //超时操作
                    //修改为未抢购状态
                    seckillCode.goods.setCartBasketStatus(0);
                    seckillCodes.remove(seckillCode);
                    notifyDataChanged();
                }
                return;
            }
        }
    }

    /**
     * Goods missing from the response keep their current quantity; the list is refreshed whether
     * or not anything matched.
     */
    private void updateQuantities(List<FlashGoods> response) {
        if (response == null) {
            return;
        }
        for (Object object : getDataList()) {
            if (object instanceof SeckillItem.Goods) {
                SeckillItem.Goods goods = (SeckillItem.Goods) object;
                FlashGoods flashGoods = findFlashGoods(response, goods);
                if (flashGoods != null) {
                    goods.setQuantity(flashGoods.getQuantity());
                }
            }
        }
        notifyDataChanged();
    }

    private FlashGoods findFlashGoods(List<FlashGoods> response, SeckillItem.Goods goods) {
        if (response == null) {
            return null;
        }
        for (FlashGoods flashGoods : response) {
            // A match needs both the flash-sale info id and the goods id to be equal; the first
            // match is returned.
            if (flashGoods.getInfoId() == goods.getFlashSaleInfoId() && flashGoods.getGoodsId() == goods.getGoodsId()) {
                return flashGoods;
            }
        }
        return null;
    }

    /**
     * Gate that lets only one stock request be in flight. Every path after a successful tryAcquire
     * releases it: the empty-list return, onError and onSuccess.
     */
    private SubmitGuard requestGate = new SubmitGuard();
    /**
     * −1 marks no sync yet; the first running tick replaces it with a back-dated time.
     */
    private long lastRefreshTime = -1;

    /**
     * 活动进行中时每10秒刷新一次商品库存
     */
    public void syncFlashGoods() {
        // Runs only while updateCountdown has set the running phase, which is why onTick calls
        // updateCountdown first.
        if (seckillItem != null && seckillItem.getLocalStatus() == 1) {
            //初始化时间
            if (lastRefreshTime == -1) {
                lastRefreshTime = System.currentTimeMillis() - (int) (Math.random() * 5 * 1000);
            }
            // With the randomized starting value above, the first sync runs 5 to 10 seconds after
            // the first running tick.
            if (System.currentTimeMillis() - lastRefreshTime < 10 * 1000) { //10秒刷新一次
                return;
            }
            if (!requestGate.tryAcquire()) { //不允许并发操作
                return;
            }
            List<FlashGoods> flashGoods = collectFlashGoods();
            if (flashGoods.size() < 1) {
                requestGate.release();
                return;
            }
            ApiRequests.flashGoodQuantityRequest(flashGoods).submit(new ResponseCallback<ResponseData<List<FlashGoods>>>() {
                @Override
                public void onError(ERR err) {
                    //失败的保护
                    lastRefreshTime = System.currentTimeMillis() - 5 * 1000;
                    requestGate.release();
                }

                @Override
                public void onSuccess(ResponseData<List<FlashGoods>> resp) {
                    // The time is stamped before the code is checked, so a non-200 reply also
                    // waits the full 10 s.
                    lastRefreshTime = System.currentTimeMillis();
                    requestGate.release();
                    if (resp.getCode() == 200) {
                        updateQuantities(resp.getContent());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped here and in onStop, so no tick can touch views after the fragment
        // leaves the screen.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any running timer is stopped before a new start, so resuming twice does not leave two
        // tick loops going.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer2();
        }
        // A run of 4 hours; onFinish2 does nothing, so ticks stop after that unless onResume
        // starts the timer again.
        countDownTimer.start2(4 * 60 * 60 * 1000, 200, new CountDownTimer2.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                updateCountdown();
                //执行待抢购
                pollCodeStatus();
                //刷新库存
                syncFlashGoods();
            }

            @Override
            public void onFinish2() {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    /** 商品 */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The goods last bound. onClick reads and changes this object, so a tap always acts on the
         * row's current item.
         */
        SeckillItem.Goods goods;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_btn_buy)
        TextView tvBtnBuy;
        @BindView(R.id.tv_price_lyout)
        LinearLayout tv_price_lyout;

        public GoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Strike-through is set once per holder; bind only changes the original-price text.
            tvPrice0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            tvBtnBuy.setOnClickListener(this);
        }

        public void bind(SeckillItem.Goods goods) {
            this.goods = goods;
            ImageLoader.load(ivImg, goods.getPicture());
            tvName.setText(goods.getName() + "");
            tvModel.setText("规格：" + goods.getSpecification());
            tvCompany.setText("厂家：" + goods.getManufacturerName());
            tvNum.setText(goods.getMaximum() + "");
            tvDate.setText("效期：" + goods.getExpirationDate());
            tvStock.setText(goods.getQuantity() + "");
            // INVISIBLE keeps the space of the price block, so rows with and without prices keep
            // the same height.
            tv_price_lyout.setVisibility(goods.isShowPrice == 1 ? View.VISIBLE : View.INVISIBLE);
            // For a goingStatus other than 0, 1 or 2 the button keeps the label and enabled state
            // from the holder's previous item.
            switch (goods.getGoingStatus()) {
                case 0: //未开始
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("即将开始");
                    break;
                case 1: //进行中
                    updateBuyButton(goods.getCartBasketStatus());
                    break;
                case 2: //进行结束
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已结束");
                    break;
            }

            //无论如何都刷新
            tvPrice0.setText("原价 " + PriceFormatter.formatOriginal(goods.getOriginalPrice()));
            tvPrice.setText(PriceFormatter.format(goods.getPrice()));
            tvPrice0.setVisibility(View.VISIBLE);
        }

        /**
         * 0-未抢购 1-已抢购 2-抢购中
         */
        public void updateBuyButton(int status) {
            // Stock is checked before qualification, so a sold-out item shows sold out whatever
            // its legality status. Legality values 2 to 5 disable the button with their own label.
            // Any other value, 1 included, enables it, although onClick submits only for 1.
            switch (status) {
                case 0: //未抢购
                    if (goods.getQuantity()>0){
                        if (goods.getLegalityStatus()==2){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("仅限终端");
                        }else if (goods.getLegalityStatus()==3){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("资质失效");
                        }else if (goods.getLegalityStatus()==4){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("限购");
                        }else if (goods.getLegalityStatus()==5){
                            tvBtnBuy.setEnabled(false);
                            tvBtnBuy.setText("无资质");
                        }else {
                            tvBtnBuy.setEnabled(true);
                            tvBtnBuy.setText("立即抢购");
                        }
                    }else {
                        tvBtnBuy.setEnabled(false);
                        tvBtnBuy.setText("已售罄");
                    }
                    break;
                case 1://抢购成功
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("已抢购");
                    break;
                case 2://抢购中
                    tvBtnBuy.setEnabled(false);
                    tvBtnBuy.setText("抢购中");
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // Status 1 only repeats that the item is bought. Status 2 or any other value shows the
            // in-progress toast.
            if (goods.getCartBasketStatus() == 1) {
                ToastUtil.show("已抢购");
            } else if (goods.getCartBasketStatus() == 0) {
                // Taps less than 600 ms after the last submitted click are rejected; clickTime is
                // set only when a request is sent.
                if (currentServerTime() - goods.getClickTime() < 600) {
                    ToastUtil.show("抢购中...");
                } else {
                    //1-有资质 2-仅限终端 3-资质失效 4-限购
                    if (goods.getLegalityStatus() == 1) {
                        // The click time is also the start of the 5 s window that
                        // removeExpiredCode checks.
                        goods.setClickTime(currentServerTime()); //记录点击时间
                        addToCart(goods);
                    } else if (goods.getLegalityStatus() == 2) {
                        ToastUtil.show("仅限终端");
                    } else if (goods.getLegalityStatus() == 3) {
                        ToastUtil.show("资质失效");
                    }else if (goods.getLegalityStatus() == 4) {
                        ToastUtil.show("限购");
                    } else {
                        ToastUtil.show("无资质");
                    }
                }
            } else {
                ToastUtil.show("抢购中...");
            }
        }
    }

    class SeckillTitleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        public SeckillTitleViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }

        public void bind(SeckilTitle data) {
            // Type 1 and any other type differ only in the icon; an empty desc hides the title
            // text in both.
            if (data.type == 1) {
                ivIcon.setImageResource(R.drawable.icon_activits_seckill_type_1);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(data.desc + "");
                }
            } else {
                ivIcon.setImageResource(R.drawable.icon_activits_seckill_type_2);
                if (TextUtils.isEmpty(data.desc)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(data.desc + "");
                }
            }
        }
    }

    @Override
    protected int getBackgroundColor() {
        // Fixed light grey page background, parsed from the hex string on each call.
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected int getItemViewType(int pos) {
        // Types returned here feed createItemHolder: 1 for titles, 2 for goods, and 0 for anything
        // else.
        Object object = getItem(pos);
        if (object instanceof SeckilTitle) {
            return 1;
        } else if (object instanceof SeckillItem.Goods) {
            return 2;
        } else {
            return 0;
        }
    }
}
