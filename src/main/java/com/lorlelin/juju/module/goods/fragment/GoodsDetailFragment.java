/*
 * Shows the instruction text of one goods item as HTML, fetched from the server when the fragment
 * resumes. newInstance stores the item in the arguments, onCreate reads it back, and onCreateView
 * inflates the layout only once and then reuses rootView. onResume and the load view's refresh
 * both call loadData. The requestState guard in loadData allows one request at a time, and after a
 * success it allows no more.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.GoodsGo;
import com.lorlelin.juju.tools.HtmlImageGetter;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import callback.ResponseCallback;

public class GoodsDetailFragment extends Fragment {

  private static final String KEY_GOODS = "goodsGo";

  private View rootView;
  private GoodsGo goods;

  private DefaultLoadView loadView;
  private TextView infoText;
  private ImageView infoImage;

  // 0 = idle or failed, 1 = loading or loaded
  private int requestState;

  /**
   * The goods item goes into the arguments Bundle as a Serializable, so the framework can restore
   * it when it recreates the fragment.
   */
  public static GoodsDetailFragment newInstance(GoodsGo goods) {
    Bundle args = new Bundle();
    GoodsDetailFragment fragment = new GoodsDetailFragment();
    args.putSerializable(KEY_GOODS, goods);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The guard and synchronized stop overlapping requests. A success leaves requestState at 1, so
   * later resumes skip the fetch. An error or a non-200 reply resets the state to 0. For example,
   * resume sets it to 1, the request fails and it becomes 0, and then a refresh tap calls reload
   * and loadData runs again.
   */
  private synchronized void loadData() {
    if (requestState > 0) {
      return;
    }
    requestState = 1;
    loadView.showLoading();
    ApiRequests.goodsInstructionRequest(goods.goods_id, null)
      .submit(new ResponseCallback<ResponseData<String>>() {
        @Override
        public void onError(ERR err) {
          GoodsDetailFragment.this.requestState = 0;
          ToastUtil.show("查询失败,请检查网络是否通畅");
          GoodsDetailFragment.this.loadView.showError();
        }

        @Override
        public void onSuccess(ResponseData<String> responseData) {
          // Only code 200 counts as success. Any other code shows the error view together with the
          // server's message.
          if (responseData.getCode() == 200) {
            loadView.showContent();
            showHtmlInfo(responseData.getContent());
          } else {
            GoodsDetailFragment.this.requestState = 0;
            GoodsDetailFragment.this.loadView.showError();
            ToastUtil.show(responseData.getMessage());
          }
        }
      });
  }

  private void showHtmlInfo(String html) {
    // The image getter is given infoText so images can load into it. With a null tag handler,
    // unknown HTML tags are skipped.
    Spanned spanned = Html.fromHtml(html, new HtmlImageGetter(infoText), null);
    infoText.setText(spanned);
  }

  private void initRefresh() {
    loadView.setLoadRefresh(this::reload);
  }

  private void findViews() {
    loadView = (DefaultLoadView) rootView.findViewById(R.id.v_load);
    infoText = (TextView) rootView.findViewById(R.id.tv_info);
    infoImage = (ImageView) rootView.findViewById(R.id.iv_img);
  }

  private void reload() {
    loadData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    if (args != null) {
      this.goods = (GoodsGo) args.getSerializable(KEY_GOODS);
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    // Keeping rootView means the views are looked up and the refresh is wired once, even though
    // onCreateView can run again for the same fragment.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_detail_goods_2, container, false);
      findViews();
      initRefresh();
    }
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, and the requestState guard turns repeat calls into no-ops once a
    // request is in flight or has succeeded.
    loadData();
  }

}
