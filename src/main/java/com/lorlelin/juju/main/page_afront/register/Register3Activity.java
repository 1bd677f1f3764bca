/*
 * Registration result screen: it shows the user name and four user-type tabs, each listing the
 * qualifications that type needs. loadData fetches a map keyed by the tab titles, builds one
 * fragment per key in tab order and shows the current tab's fragment. Selecting a tab reuses the
 * built fragments through showFragment, which hides what the fragment manager holds and then adds
 * or shows a fragment tagged with position plus one. While the list is still empty, selecting a
 * tab calls loadQuals again. Two buttons lead to the main screen or to adding a qualification.
 */
package com.lorlelin.juju.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.ActivityStack;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_min.qual.QualAddActivity;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import model.HttpResponse;
import m6.FragmentFactory;

public class Register3Activity extends BaseXActivity {
private TextView tv_name;
    private String name;
private CommonTabLayout tabs;
private TextView home,addzz;

    /**
     * Indexed by tab position; it stays empty until loadQuals succeeds.
     */
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabs_data;
    private ArrayList<String> tabs_title;

    /**
     * Register2Activity calls this after registration succeeds, passing the user name. CLEAR_TASK
     * together with NEW_TASK makes this the root of a fresh task, so back does not return to the
     * registration steps.
     */
    public static void startAfterRegister(Context context,String name) {
        Intent starter = new Intent(context, Register3Activity.class);
        starter.putExtra("name",name);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // finishAllExcept runs before the new activity starts, with LoginActivity as the argument.
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("注册成功");
        name = getIntent().getStringExtra("name");
        fragments = new ArrayList<>();
        tabs_data = new ArrayList<>();
        tabs_title = new ArrayList<>();
        // This order must match the keys read in loadQuals and the positions handled in
        // onTabSelect.
        tabs_title.add("诊所");
        tabs_title.add("药店");
        tabs_title.add("连锁公司");
        tabs_title.add("商业公司");
        CustomTabEntity entity;
        for (int i=0;i<tabs_title.size();i++){
            // i is copied into an effectively final local so each anonymous entry captures its own
            // position.
            int index = i;
            entity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabs_title.get(index);
                }
                @Override
                public int getTabSelectedIcon() {
                    // Returning 0 means no icon resource is given for either state.
                    return 0;
                }
                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            };
            tabs_data.add(entity);
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The qualification request runs here once, and again only when a tab is tapped while
        // fragments is still empty.
        loadQuals();
    }

    private void loadQuals() {
        showLoading();
        HttpClient.get("https://www.shop-app.example/api/user/qualification/getNeedQualification", new HttpCallback<HttpRoot<HashMap<String, List<HashMap<String, String>>>>>(Register3Activity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                // One fragment per tab, in tab order, and the tab handler reads them by position.
                HashMap<String, List<HashMap<String, String>>> m = response.body().content;
                // m.get returns null for a missing key, and that null goes to
                // FragmentFactory.create as it is.
                fragments.add(FragmentFactory.create(m.get("诊所")));
                fragments.add(FragmentFactory.create(m.get("药店")));
                fragments.add(FragmentFactory.create(m.get("连锁公司")));
                fragments.add(FragmentFactory.create(m.get("商业公司")));
                // The tag is the same tag the selected tab uses (position + 1), so reselecting the
                // tab finds this fragment again.
                int current = tabs.getCurrentTab();
                showFragment(R.id.reg3_frame, fragments.get(current), String.valueOf(current + 1));
            }

            @Override
            public void onError(HttpResponse<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        home.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Unlike addzz, home leaves this activity open.
                MainActivity.startWithTab(Register3Activity.this, 0);
            }
        });
        addzz.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                QualAddActivity.start(Register3Activity.this);
                finish();
            }
        });
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // The list is empty while the first request is pending or after it fails.
                        // Each tap on a tab in that state sends a new request.
                        if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                            loadQuals();
                        } else {
                            // Tag "1" is position plus one, the same tag loadQuals uses for tab 0.
                            showFragment(R.id.reg3_frame, fragments.get(0), "1");
                        }
                        break;
                    case 1:
                        if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                            loadQuals();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(1), "2");
                        }
                        break;
                    case 2:
                        if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                            loadQuals();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(2), "3");
                        }
                        break;
                    case 3:
                        if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                            loadQuals();
                        } else {
                            showFragment(R.id.reg3_frame, fragments.get(3), "4");
                        }
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 显示fragment
     *
     * @param fid 被替换Fragment的容器ID
     * @param tag TAG
     */

    private void showFragment(int fid, Fragment showFragment,String tag) {
        // Uses the activity's support manager. The hide loop below stops at the first null entry,
        // so any fragments after it are not hidden.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment==null)
                break;
            fragmentTransaction.hide(fragment);
        }
        // A fragment is added only when this instance is not attached and no fragment carries the
        // tag. Otherwise the fragment found by the tag is shown, and requireNonNull throws
        // NullPointerException if the instance is attached under a different tag.
        if (!showFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(fid, showFragment,tag);
        } else {
            fragmentTransaction.show(Objects.requireNonNull(fragmentManager.findFragmentByTag(tag)));
        }
        fragmentTransaction.commit();
    }
    @Override
    protected void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_name);
        home = findViewById(R.id.reg3_home);
        addzz = findViewById(R.id.reg3_zzz);
        tabs = findViewById(R.id.simple_common_tab);
        // This uses tabs_data and name from initData, so initData must run before initView.
        tabs.setTabData(tabs_data);
        // Starting on tab 0 sets what getCurrentTab returns when loadQuals first shows a fragment.
        tabs.setCurrentTab(0);
        tv_name.setText(name);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register3;
    }

}
