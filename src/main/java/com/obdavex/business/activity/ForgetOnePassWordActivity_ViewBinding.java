/*
 * Adds the phone field and next button of ForgetOnePassWordActivity to the title-bar bindings.
 * Both ids are required, and both fields are nulled on unbind.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ForgetOnePassWordActivity_ViewBinding<T extends ForgetOnePassWordActivity> extends TitleBarActivity_ViewBinding<T> {
  public ForgetOnePassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.forgetone_phone, "field 'phoneEdit'", EditText.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.forgetone_next, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Captured first, because the parent unbind runs before these fields are cleared.
    T target = this.target;
    super.unbind();

    target.phoneEdit = null;
    target.nextButton = null;
  }
}
