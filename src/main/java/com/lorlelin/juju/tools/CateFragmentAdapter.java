/*
 * Serves a ViewPager its pages from a fragment list the caller builds. The list's order gives the
 * page positions and its size gives the page count.
 */
package com.lorlelin.juju.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a category screen's ViewPager, one fragment per sub-category.
 */
public class CateFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public CateFragmentAdapter(FragmentActivity activity, ArrayList<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages stay started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
