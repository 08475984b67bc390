/*
 * Fills and later clears the seven view fields of a RegistPhoneActivity, after its title-bar
 * parent binding has done its part.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class RegistPhoneActivity_ViewBinding<T extends RegistPhoneActivity> extends TitleBarActivity_ViewBinding<T> {
  public RegistPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails, with a message naming the quoted field, when the layout has no
    // view with that id or the view is not the stated type, so layout ids and field types must
    // stay in step.
    target.codeEdittext = finder.findRequiredViewAsType(source, R.id.registphone_code, "field 'codeEdittext'", EditText.class);
    target.phoneEdittext = finder.findRequiredViewAsType(source, R.id.registphone_phone, "field 'phoneEdittext'", EditText.class);
    target.smsCodeEdittext = finder.findRequiredViewAsType(source, R.id.registphone_smscode, "field 'smsCodeEdittext'", EditText.class);
    target.passwordEdittext = finder.findRequiredViewAsType(source, R.id.registphone_password, "field 'passwordEdittext'", EditText.class);
    target.sendButton = finder.findRequiredViewAsType(source, R.id.registphone_sendcode, "field 'sendButton'", Button.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.registphone_next, "field 'nextButton'", Button.class);
    target.xieyiText = finder.findRequiredViewAsType(source, R.id.registphone_xieyi, "field 'xieyiText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields can still be nulled if the parent drops
    // its reference.
    T target = this.target;

    super.unbind();

    target.codeEdittext = null;
    target.phoneEdittext = null;
    target.smsCodeEdittext = null;
    target.passwordEdittext = null;
    target.sendButton = null;
    target.nextButton = null;
    target.xieyiText = null;
  }
}
