/*
 * Adds the view-order button of CommitOrderActivity to the title-bar bindings and clears it on
 * unbind.
 */
package com.obdavex.business.activity;

import android.widget.Button;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class CommitOrderActivity_ViewBinding<T extends CommitOrderActivity> extends TitleBarActivity_ViewBinding<T> {
  public CommitOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.lookButton = finder.findRequiredViewAsType(source, R.id.commitorder_look, "field 'lookButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Captured before the parent unbind, so the field can still be cleared.
    T target = this.target;
    super.unbind();

    target.lookButton = null;
  }
}
