/*
 * Shows search suggestions for a typed keyword in three groups, each fetched by its own request
 * and made of a title row followed by hint rows. onKeywordChanged bumps a shared request counter
 * and starts all three loads. Each reply is dropped if the counter has moved on since its request
 * began; otherwise it fills its own group and calls refreshHints, which rebuilds the single list
 * the adapter shows. Clicking a hint row hides the hint view and hands the hint to the hosting
 * HuntActivity, and the keyword group's reply also replaces the list that findItemName searches.
 */
package app.hunt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.HuntHintData;
import com.lorlelin.juju.bean.common.ItemName;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.hunt.adapter.HuntHintAdapter;
import app.request.ApiRequests;
import callback.ResponseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HuntFragment extends BaseFragment {

  /**
   * The three group lists and allHints are created in initView, so every method that touches them
   * needs initView to have run first.
   */
  private List<HuntHintData> nameHints;
  /**
   * Generation counter starting at 0: each load captures its value when it starts, and its reply
   * is applied only if no newer keyword has bumped it since.
   */
  private int hintsRequestId;
  private List<HuntHintData> factoryHints;
  private List<HuntHintData> keywordHints;
  /**
   * Backing list of the adapter, rebuilt in place by refreshHints so the adapter keeps holding the
   * same list object.
   */
  private List<HuntHintData> allHints;
  /**
   * Replaced by the content of each successful, non-empty keyword reply and scanned by
   * findItemName.
   */
  private List<ItemName> itemNames;
  private HuntHintAdapter adapter;
  private RecyclerView recyclerView;
  public static HuntFragment newInstance() {


    // The arguments bundle is empty; the fragment takes no parameters.
    Bundle args = new Bundle();

    HuntFragment fragment = new HuntFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Latest keyword from onKeywordChanged; refreshHints keeps the hint view hidden while it is
   * empty.
   */
  String keyword = "";

  @Override protected void initView(View view) {
    super.initView(view);
    nameHints = new ArrayList<>();
    factoryHints = new ArrayList<>();
    keywordHints = new ArrayList<>();
    itemNames = new ArrayList<>();
    allHints = new ArrayList<>();
    adapter = new HuntHintAdapter(allHints);
    // The root view starts hidden until a non-empty keyword yields hints.
    view.setVisibility(View.GONE);
  }

  @Override protected void setListeners() {
    super.setListeners();
    // Relies on the adapter built in initView.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The outer field is named explicitly because the callback's parameter of the same name
        // shadows it.
        HuntHintData data = HuntFragment.this.adapter.getData().get(position);
        // Type 1 rows are the group titles and do nothing when clicked; only type 2 hint rows are
        // handled.
        if (data.getItemType() == 2) {
          getHintLayout().setVisibility(View.GONE);
          FragmentActivity activity = getActivity();
          // With any other host the hint view is still hidden, but the click is not passed on.
          if (activity instanceof HuntActivity) {
            ((HuntActivity) activity).onHintClicked(data);
          }
        }

      }
    });
  }

  @Override protected void findViews() {
    super.findViews();
    recyclerView = (RecyclerView) findViewById(R.id.hunt_re);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_hunt_new;
  }

  /**
   * Linear scan that returns the first entry whose name equals the argument, or null when nothing
   * matches or no keyword reply has been stored yet; name must be non-null because equals is
   * called on it.
   */
  public ItemName findItemName(String name) {
    for (int i = 0; i < itemNames.size(); i++) {
      if (name.equals(itemNames.get(i).getName())) {
        return itemNames.get(i);
      }
    }
    return null;
  }

  public void loadNameHints(final String keyword) {
    // The group is emptied now, but the shown list only changes when refreshHints runs after a
    // reply.
    nameHints.clear();
    // Typing "a" then "ab" raises the counter from 1 to 2, so late replies for "a" still carry 1
    // and are dropped.
    final int requestId = hintsRequestId;
    ApiRequests.searchSuggestRequest(0, keyword).submit(
        new ResponseCallback<ResponseData<List<ItemName>>>() {
          @Override public void onSuccess(ResponseData<List<ItemName>> data) {
            // Only the replies for the latest keyword fill the groups.
            if (requestId != hintsRequestId) {
              return;
            }
            // Any other code, or an empty list, leaves the group empty, yet refreshHints still
            // runs so the cleared group drops out of the display.
            if (data.getCode() == 200) {
              if (!ListUtils.isEmpty(data.getContent())) {
                HuntHintData title = new HuntHintData();
                title.setItemType(1);
                title.setTitle("药品名");
                nameHints.add(title);
                for (int i = 0; i < data.getContent().size(); i++) {
                  HuntHintData hint = new HuntHintData();
                  hint.setItemType(2);
                  // Each row keeps the keyword it was fetched with.
                  hint.setHuntKey(keyword);
                  hint.setType(0);
                  hint.setHuntMsg(data.getContent().get(i));
                  nameHints.add(hint);
                }
              }
            }
            refreshHints();
          }

          // Failures are ignored: the group stays cleared and no refresh follows.
          @Override public void onError(ERR err) {

          }
        });
  }

  public void loadKeywordHints(final String keyword) {
    keywordHints.clear();
    final int requestId = hintsRequestId;
    ApiRequests.searchSuggestRequest(2, keyword).submit(
        new ResponseCallback<ResponseData<List<ItemName>>>() {
          @Override public void onSuccess(ResponseData<List<ItemName>> data) {
            if (requestId != hintsRequestId) {
              return;
            }
            if (data.getCode() == 200) {
              if (!ListUtils.isEmpty(data.getContent())) {
                // An empty or failed reply leaves the previous list in place for findItemName.
                itemNames = data.getContent();
                HuntHintData title = new HuntHintData();
                title.setItemType(1);
                title.setTitle("关键词");
                keywordHints.add(title);
                for (int i = 0; i < data.getContent().size(); i++) {
                  HuntHintData hint = new HuntHintData();
                  hint.setItemType(2);
                  hint.setHuntKey(keyword);
                  // Each row's type matches the request type: 0 for names, 1 for factories, 2 for
                  // keywords.
                  hint.setType(2);
                  hint.setHuntMsg(data.getContent().get(i));
                  keywordHints.add(hint);
                }
              }
            }
            refreshHints();
          }

          @Override public void onError(ERR err) {
          }
        });
  }

  public void loadFactoryHints(final String keyword) {
    factoryHints.clear();
    final int requestId = hintsRequestId;
    ApiRequests.searchSuggestRequest(1, keyword).submit(
        new ResponseCallback<ResponseData<List<ItemName>>>() {
          @Override public void onSuccess(ResponseData<List<ItemName>> data) {
            if (requestId != hintsRequestId) {
              return;
            }
            if (data.getCode() == 200) {
              if (!ListUtils.isEmpty(data.getContent())) {
                HuntHintData title = new HuntHintData();
                title.setItemType(1);
                title.setTitle("厂家名");
                factoryHints.add(title);
                for (int i = 0; i < data.getContent().size(); i++) {
                  HuntHintData hint = new HuntHintData();
                  hint.setItemType(2);
                  hint.setHuntKey(keyword);
                  hint.setType(1);
                  hint.setHuntMsg(data.getContent().get(i));
                  factoryHints.add(hint);
                }
              }
            }
            refreshHints();
          }

          @Override public void onError(ERR err) {

          }
        });
  }

  public void onKeywordChanged(String keyword) {
    this.keyword = keyword;
    // Bumped before any load starts, and also on the empty branch, so replies still in flight for
    // an earlier keyword fail their id check.
    hintsRequestId++;
    if (TextUtils.isEmpty(keyword)) {
      allHints.clear();
      nameHints.clear();
      factoryHints.clear();
      keywordHints.clear();
      // allHints has just been cleared, so passing it keeps the adapter on the same list that
      // refreshHints fills.
      adapter.setNewData(allHints);
      getHintLayout().setVisibility(View.GONE);
    } else {
      // The three requests run independently and may reply in any order; each reply triggers its
      // own refresh.
      loadNameHints(keyword);
      loadFactoryHints(keyword);
      loadKeywordHints(keyword);
    }
  }

  public void refreshHints() {
    // The adapter is null until initView has run.
    if (adapter != null) {
      allHints.clear();
      // Fixed order, names then factories then keywords, whichever reply arrived first.
      allHints.addAll(nameHints);
      allHints.addAll(factoryHints);
      allHints.addAll(keywordHints);
      if (!ListUtils.isEmpty(allHints)) {
        // The view is shown only when there is something to list and the keyword is non-empty.
        if (!TextUtils.isEmpty(keyword)) {
          getHintLayout().setVisibility(View.VISIBLE);
        } else {
          getHintLayout().setVisibility(View.GONE);
        }
      } else {
        getHintLayout().setVisibility(View.GONE);
      }
      // A full refresh, since the list is rebuilt wholesale.
      adapter.notifyDataSetChanged();
    }
  }
}
