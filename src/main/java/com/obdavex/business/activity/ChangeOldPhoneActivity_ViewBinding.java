/*
 * Binds ChangeOldPhoneActivity's two input fields and two buttons by resource id. The title-bar
 * views are bound first, through the super call to TitleBarActivity_ViewBinding.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ChangeOldPhoneActivity_ViewBinding<T extends ChangeOldPhoneActivity> extends TitleBarActivity_ViewBinding<T> {
  public ChangeOldPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.codelogin_new_phone = finder.findRequiredViewAsType(source, R.id.codelogin_new_phone, "field 'codelogin_new_phone'", EditText.class);
    target.codelogin_yanzm = finder.findRequiredViewAsType(source, R.id.codelogin_yanzm, "field 'codelogin_yanzm'", EditText.class);
    target.codelogin_sendyanzm = finder.findRequiredViewAsType(source, R.id.codelogin_sendyanzm, "field 'codelogin_sendyanzm'", Button.class);
    target.codelogin_next_button = finder.findRequiredViewAsType(source, R.id.codelogin_next_button, "field 'codelogin_next_button'", Button.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind, so the four fields below can still be
    // nulled even if the parent clears its reference.
    T target = this.target;
    super.unbind();

    target.codelogin_new_phone = null;
    target.codelogin_yanzm = null;
    target.codelogin_sendyanzm = null;
    target.codelogin_next_button = null;
  }
}
