package diy;

import android.os.Bundle;

import com.lorlelin.juju.bean.base.PostDiy;

import diypage.HomeFragmentPagerAdapter;

/**
 * A special-district (DIY) page as a tab of the home page: the same page DiyListActivity shows,
 * for the district of the PostDiy.
 */
public class DiyFragment extends HomeFragmentPagerAdapter {

    public static DiyFragment newInstance(PostDiy postDiy) {
        Bundle args = new Bundle();
        args.putSerializable("postDiy", postDiy);
        DiyFragment fragment = new DiyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
