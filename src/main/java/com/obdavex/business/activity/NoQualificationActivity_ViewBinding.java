/*
 * Adds the tip text and action button of NoQualificationActivity to the title-bar bindings. Both
 * lookups are required, and both fields are nulled on unbind.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class NoQualificationActivity_ViewBinding<T extends NoQualificationActivity> extends TitleBarActivity_ViewBinding<T> {
  public NoQualificationActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tipsText = finder.findRequiredViewAsType(source, R.id.noqualification_tips, "field 'tipsText'", TextView.class);
    target.goButton = finder.findRequiredViewAsType(source, R.id.noqualification_go, "field 'goButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Captured before the parent unbind, so the two fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.tipsText = null;
    target.goButton = null;
  }
}
