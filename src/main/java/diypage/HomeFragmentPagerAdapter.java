package diypage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.diy_room.view.DiyBannerView;
import com.lorlelin.juju.main.page_home.diy_room.view.DiyImageView;
import com.lorlelin.juju.main.page_home.diy_room.view.DiyListView;
import com.lorlelin.juju.main.page_home.prom.list.NewPromListView;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneAllBannerView;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneComListView;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneCouponGoodsView;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneCouponView;
import com.lorlelin.juju.main.page_home.zone_all.view.ZoneGoodsListView;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The page of one special district (DiyListActivity, and the home tabs of district entries).
 * DiyListView loads the district and reports its first page (the header: banner, picture) and its
 * type, the page kind: 0 the district's own goods (DiyListView); the zone sections, 1 the goods of
 * its tag (ZoneGoodsListView), 2 combinations (ZoneComListView), 3 coupons (its pictures, the coupon
 * strip and the coupons' goods), 4 the goods of a promotion page (NewPromListView). Its search
 * (DiySearchView) looks for a word among the district's goods.
 */
public class HomeFragmentPagerAdapter extends BaseFragment implements ViewChangeListener {

    private DiyListView listView;
    private PostDiy diy;
    private View[] sections; // by type

    public static HomeFragmentPagerAdapter newInstance(PostDiy diy) {
        Bundle args = new Bundle();
        args.putSerializable("postDiy", diy);
        HomeFragmentPagerAdapter fragment = new HomeFragmentPagerAdapter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diy_page;
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = findViewById(R.id.diy_list_view);
        sections = new View[]{listView, findViewById(R.id.zone_goods_view), findViewById(R.id.zone_com_view),
                findViewById(R.id.zone_coupon_refresh), findViewById(R.id.prom_list_view)};
        ZoneCouponGoodsView couponGoods = findViewById(R.id.zone_coupon_goods);
        SmartRefreshLayout refresh = findViewById(R.id.zone_coupon_refresh);
        couponGoods.setFragment(this);
        couponGoods.setSmartRefreshLayout(refresh);
        refresh.setOnRefreshListener(layout -> couponGoods.refresh());
    }

    @Override
    protected void loadData() {
        super.loadData();
        diy = (PostDiy) getArguments().getSerializable("postDiy");
        listView.init(this, diy);
    }

    /** 100: the search's word. */
    @Override
    public void onViewChange(int code, Object... args) {
        if (code == 100 && diy != null) {
            diy.keyWords = (String) args[0];
            listView.init(this, diy);
        }
    }

    /** The first page: the header counts the district's pages of goods; a zone section loads its own. */
    public void setPageData(XPageList<Goods> page) {
        findViewById(R.id.diy_page_info).setVisibility(page.type == 0 && page.totalPage > 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.diy_page_info)).setText("共" + page.totalPage + "页商品");
        ((DiyBannerView) findViewById(R.id.diy_banner_view)).setAdvDatas(page.banner);
        ((DiyImageView) findViewById(R.id.diy_img_view)).setData(page.img);
        switch (page.type) {
            case 1:
                GoodsWords words = new GoodsWords();
                words.customizedLabel = page.tag_id;
                words.keyWords = diy.keyWords;
                ((ZoneGoodsListView) findViewById(R.id.zone_goods_view)).setGoodsWords(words);
                break;
            case 2:
                ((ZoneComListView) findViewById(R.id.zone_com_view)).refresh();
                break;
            case 3:
                ((ZoneAllBannerView) findViewById(R.id.zone_banner_view)).setData(page.imgs);
                ((ZoneCouponView) findViewById(R.id.coupon_zone_view)).getCoupenList();
                ((ZoneCouponGoodsView) findViewById(R.id.zone_coupon_goods)).reloadWithLoading();
                break;
            case 4:
                ((NewPromListView) findViewById(R.id.prom_list_view)).setData(page.pageType);
                break;
        }
    }

    public void setType(int type) {
        for (int i = 0; i < sections.length; i++) {
            sections[i].setVisibility(i == type ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.diy_page_empty).setVisibility(type < sections.length ? View.GONE : View.VISIBLE);
    }
}
