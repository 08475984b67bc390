/*
 * Binds the password and phone rows on top of the title-bar views bound by the parent, and sets
 * them to null on unbind.
 */
package com.obdavex.business.activity;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends TitleBarActivity_ViewBinding<T> {
  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.pwdText = finder.findRequiredViewAsType(source, R.id.setting_password, "field 'pwdText'", TextView.class);
    target.phoneText = finder.findRequiredViewAsType(source, R.id.setting_phone, "field 'phoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured first because super.unbind() clears this.target.
    T target = this.target;
    super.unbind();

    target.pwdText = null;
    target.phoneText = null;
  }
}
