package diy;

import android.os.Bundle;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.PostDiy;

import diypage.HomeFragmentPagerAdapter;

/**
 * A special-district (DIY) page as a tab of the home page: the same page DiyListActivity shows,
 * for the district of the PostDiy.
 */
public class DiyFragment extends BaseFragment {

    public static DiyFragment newInstance(PostDiy postDiy) {
        Bundle args = new Bundle();
        args.putSerializable("postDiy", postDiy);
        DiyFragment fragment = new DiyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        PostDiy postDiy = (PostDiy) getArguments().getSerializable("postDiy");
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.diy_fragment, HomeFragmentPagerAdapter.newInstance(postDiy))
                .commit();
    }
}
