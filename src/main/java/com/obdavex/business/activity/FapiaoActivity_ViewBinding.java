/*
 * Adds the invoice-row container of FapiaoActivity to the title-bar bindings and clears it on
 * unbind.
 */
package com.obdavex.business.activity;

import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class FapiaoActivity_ViewBinding<T extends FapiaoActivity> extends TitleBarActivity_ViewBinding<T> {
  public FapiaoActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.fapiaoLinear = finder.findRequiredViewAsType(source, R.id.fapiao_linear, "field 'fapiaoLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before the parent unbind, so the field can still be nulled.
    T target = this.target;
    super.unbind();

    target.fapiaoLinear = null;
  }
}
