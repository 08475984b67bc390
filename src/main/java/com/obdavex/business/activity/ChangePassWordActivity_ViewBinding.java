/*
 * Binds the login-name label and the three password fields by resource id, after the super call
 * has bound the title-bar views. unbind clears the parent's views first and then these four
 * fields.
 */
package com.obdavex.business.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ChangePassWordActivity_ViewBinding<T extends ChangePassWordActivity> extends TitleBarActivity_ViewBinding<T> {
  public ChangePassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.count = finder.findRequiredViewAsType(source, R.id.changepassword_count, "field 'count'", TextView.class);
    target.oldPwd = finder.findRequiredViewAsType(source, R.id.changepassword_old, "field 'oldPwd'", EditText.class);
    target.newPwd = finder.findRequiredViewAsType(source, R.id.changepassword_new, "field 'newPwd'", EditText.class);
    target.confirmPwd = finder.findRequiredViewAsType(source, R.id.changepassword_confirm, "field 'confirmPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind so this class can still reach the target to null its own
    // fields.
    T target = this.target;
    super.unbind();

    target.count = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.confirmPwd = null;
  }
}
