/*
 * Assigns the thirteen views of the login layout to LoginActivity's fields in the constructor and
 * sets them all back to null in unbind(). It implements Unbinder directly instead of extending a
 * parent binding, so it owns the target reference itself. target stays set from construction until
 * the first unbind() call, which also clears it.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null until unbind() runs; that null is what the guard in unbind() checks.
   */
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that message.
    target.kefuButton = finder.findRequiredViewAsType(source, R.id.login_kefu, "field 'kefuButton'", Button.class);
    target.forgetButton = finder.findRequiredViewAsType(source, R.id.login_forget, "field 'forgetButton'", Button.class);
    target.loginButton = finder.findRequiredViewAsType(source, R.id.login_login, "field 'loginButton'", Button.class);
    target.codeloginButton = finder.findRequiredViewAsType(source, R.id.login_codelogin, "field 'codeloginButton'", Button.class);
    target.registButton = finder.findRequiredViewAsType(source, R.id.login_regist, "field 'registButton'", Button.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEdit'", EditText.class);
    target.pwdEdit = finder.findRequiredViewAsType(source, R.id.login_pwd, "field 'pwdEdit'", EditText.class);
    target.mimaLinear = finder.findRequiredViewAsType(source, R.id.login_linear_mima, "field 'mimaLinear'", LinearLayout.class);
    target.yanzmLinear = finder.findRequiredViewAsType(source, R.id.login_linear_yanzm, "field 'yanzmLinear'", LinearLayout.class);
    target.yanzmPhoneEdit = finder.findRequiredViewAsType(source, R.id.login_yanzm_phone, "field 'yanzmPhoneEdit'", EditText.class);
    target.yanzmClean = finder.findRequiredViewAsType(source, R.id.login_yanzm_clean, "field 'yanzmClean'", RelativeLayout.class);
    target.xieyiText = finder.findRequiredViewAsType(source, R.id.registphone_xieyi, "field 'xieyiText'", TextView.class);
    target.yinsiText = finder.findRequiredViewAsType(source, R.id.registphone_yinsi, "field 'yinsiText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kefuButton = null;
    target.forgetButton = null;
    target.loginButton = null;
    target.codeloginButton = null;
    target.registButton = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.mimaLinear = null;
    target.yanzmLinear = null;
    target.yanzmPhoneEdit = null;
    target.yanzmClean = null;
    target.xieyiText = null;
    target.yinsiText = null;

    // Cleared last, so the activity is no longer referenced from this binding and a repeat
    // unbind() hits the guard above.
    this.target = null;
  }
}
