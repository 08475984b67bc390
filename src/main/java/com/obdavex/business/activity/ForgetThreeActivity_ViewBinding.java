/*
 * Adds the new-password field, confirmation field and save button of ForgetThreeActivity to the
 * title-bar bindings. Each lookup is required and fails, naming its field, if the id is absent.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ForgetThreeActivity_ViewBinding<T extends ForgetThreeActivity> extends TitleBarActivity_ViewBinding<T> {
  public ForgetThreeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.newPwd = finder.findRequiredViewAsType(source, R.id.forgetthree_new, "field 'newPwd'", EditText.class);
    target.confirmPwd = finder.findRequiredViewAsType(source, R.id.forgetthree_confirm, "field 'confirmPwd'", EditText.class);
    target.saveButton = finder.findRequiredViewAsType(source, R.id.forgetthree_save, "field 'saveButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the parent unbind, so these three fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.newPwd = null;
    target.confirmPwd = null;
    target.saveButton = null;
  }
}
