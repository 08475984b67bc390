/*
 * Fills the tips text and login button of a RegistSuccessActivity after the title-bar parent
 * binding has run. On unbind it nulls both, holding the target in a local before super.unbind() in
 * case the parent clears it.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class RegistSuccessActivity_ViewBinding<T extends RegistSuccessActivity> extends TitleBarActivity_ViewBinding<T> {
  public RegistSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tips = finder.findRequiredViewAsType(source, R.id.registsuccess_tips, "field 'tips'", TextView.class);
    target.button = finder.findRequiredViewAsType(source, R.id.registsuccess_login, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tips = null;
    target.button = null;
  }
}
