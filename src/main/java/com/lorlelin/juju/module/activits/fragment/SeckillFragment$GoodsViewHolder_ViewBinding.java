/*
 * ButterKnife view binder for the goods row holder. The constructor finds each row view in source
 * by id, casts it to the field's type and stores it on the holder. unbind sets all of those fields
 * back to null. The binder keeps its own reference to the holder, so it can tell when unbind is
 * called a second time.
 */
package com.lorlelin.juju.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorlelin.juju.R;

import butterknife.internal.Utils;

public class SeckillFragment$GoodsViewHolder_ViewBinding implements Unbinder {
  private SeckillFragment.GoodsViewHolder target;

  public SeckillFragment$GoodsViewHolder_ViewBinding(SeckillFragment.GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is absent
    // from source or the view has another type, so the layout must contain all eleven ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    target.tv_price_lyout = Utils.findRequiredViewAsType(source, R.id.tv_price_lyout, "field 'tv_price_lyout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillFragment.GoodsViewHolder target = this.target;
    // Binding is one-shot: target is nulled on the first unbind, so a second call ends here with
    // an exception instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCompany = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvBtnBuy = null;
    target.tv_price_lyout = null;
  }
}
