/*
 * Binds YaoToutiaoActivity's RecyclerView and its kongbaiImage view after the title-bar views are
 * bound; both are required. unbind keeps a local copy of the target, runs the base class's unbind,
 * then clears the two fields.
 */
package com.obdavex.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class YaoToutiaoActivity_ViewBinding<T extends YaoToutiaoActivity> extends TitleBarActivity_ViewBinding<T> {
  public YaoToutiaoActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.yaotoutiao_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.kongbaiImage = finder.findRequiredViewAsType(source, R.id.shoppingcar_kongbai, "field 'kongbaiImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.kongbaiImage = null;
  }
}
