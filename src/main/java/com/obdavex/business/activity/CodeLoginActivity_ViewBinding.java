/*
 * Looks up the phone label, code field, resend button and login button for CodeLoginActivity,
 * after the parent's title-bar bindings, and nulls them on unbind. ChangePhoneActivity_ViewBinding
 * looks up the same four ids under different field names.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class CodeLoginActivity_ViewBinding<T extends CodeLoginActivity> extends TitleBarActivity_ViewBinding<T> {
  public CodeLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.phoneText = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneText'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.codelogin_yanzm, "field 'editText'", EditText.class);
    target.sendButton = finder.findRequiredViewAsType(source, R.id.codelogin_sendyanzm, "field 'sendButton'", Button.class);
    target.loginButton = finder.findRequiredViewAsType(source, R.id.codelogin_next_button, "field 'loginButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Read before the parent unbind, so the fields below are still reachable.
    T target = this.target;
    super.unbind();

    target.phoneText = null;
    target.editText = null;
    target.sendButton = null;
    target.loginButton = null;
  }
}
