package diypage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.diy_room.view.DiyListView;
import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * The page of one special district (DiyListActivity, and the home tabs of district entries): its
 * goods list, loaded by DiyListView, which reports the first page and the district's page type
 * back here. Type 0 is a goods district; another type has no goods list to show here. Its search
 * (DiySearchView) looks for a word among the district's goods.
 */
public class HomeFragmentPagerAdapter extends BaseFragment implements ViewChangeListener {

    private DiyListView listView;
    private PostDiy diy;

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

    /** The first page: the header counts the district's pages of goods. */
    public void setPageData(XPageList<Goods> page) {
        findViewById(R.id.diy_page_info).setVisibility(page.totalPage > 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.diy_page_info)).setText("共" + page.totalPage + "页商品");
    }

    public void setType(int type) {
        listView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.diy_page_empty).setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }
}
