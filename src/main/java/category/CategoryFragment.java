/*
 * Two-level category screen: on load it fetches the first level into the left list and at once
 * fetches the children of the first entry into the right list. Tapping a left entry marks it as
 * the only checked one and fetches its children. Tapping a right entry opens the goods list with
 * that category's id. The loadingParent field is shared by every child request, so only the answer
 * for the latest requested parent reaches the right list.
 */
package category;

import android.os.Bundle;
import android.view.View;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.CateBean;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.main.page_cate.low_cate.CateLeftListView;
import com.lorlelin.juju.main.page_cate.low_cate.CateRightListView;
import com.lorlelin.juju.main.page_cate.low_cate.cate_list.CateListActivity;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.request.ApiRequests;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tab: first-level categories on the left, the second level of the checked one on
 * the right; a second-level category opens its goods (CateListActivity).
 */
public class CategoryFragment extends BaseFragment {

    private CateLeftListView leftListView;
    private CateRightListView rightListView;
    /**
     * The parent whose children were requested last; it is compared by identity in the answers.
     */
    private CateBean loadingParent;

    public static CategoryFragment newInstance() {
        // The Bundle is empty; the fragment needs no arguments.
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void findViews() {
        super.findViews();
        leftListView = findViewById(R.id.cate_left_view);
        rightListView = findViewById(R.id.cate_right_view);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.cate_search).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                HuntActivity.start(getContext());
            }
        });
        leftListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every isCheck before setting the tapped one keeps exactly one entry
                // checked, and notifyDataSetChanged redraws all rows so the old highlight goes
                // away.
                List<CateBean> data = adapter.getData();
                for (CateBean bean : data) {
                    bean.isCheck = false;
                }
                data.get(position).isCheck = true;
                adapter.notifyDataSetChanged();
                loadChildren(data.get(position));
            }
        });
        rightListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CateBean bean = (CateBean) adapter.getItem(position);
                GoodsWords words = new GoodsWords();
                // The tapped category's id goes out as cateParentId with level 3, and its name
                // becomes the title of the opened screen.
                words.cateParentId = bean.id;
                words.cateLevel = 3;
                CateListActivity.start(getContext(), bean.name, words);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the first level with parent 0 and level 1. When the list is empty, nothing is
        // requested for the right side, and an error leaves both sides unchanged.
        ApiRequests.cateLabelChildRequest(0, 1).submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateBean>> response) {
                List<CateBean> list = response.getContent();
                leftListView.setNotfData(list);
                if (!ListUtils.isEmpty(list)) {
                    loadChildren(list.get(0));
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void loadChildren(final CateBean parent) {
        loadingParent = parent;
        // Tap A, then B before A answers: loadingParent is B, so A's late answer, success or
        // error, is dropped and cannot overwrite B's children.
        ApiRequests.cateLabelChildRequest(parent.id, 2).submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<CateBean>> response) {
                if (parent != loadingParent) {
                    return;
                }
                rightListView.setCateData(response.getContent());
            }

            @Override
            public void onError(ERR err) {
                if (parent != loadingParent) {
                    return;
                }
                // On an error for the current parent, the right list is emptied so that the
                // previous parent's children are not left showing.
                rightListView.setCateData(new ArrayList<CateBean>());
            }
        });
    }
}
