/*
 * Binds the five widgets of the change-phone screen into a ChangePhoneActivity, after the parent
 * has done its title-bar bindings, and clears them again on unbind. Every lookup is required, so a
 * missing id or a view of the wrong type fails while binding, and the error names the field.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> extends TitleBarActivity_ViewBinding<T> {
  public ChangePhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.codelogin_yanzm, "field 'editText'", EditText.class);
    target.sendButton = finder.findRequiredViewAsType(source, R.id.codelogin_sendyanzm, "field 'sendButton'", Button.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.codelogin_next_button, "field 'nextButton'", Button.class);
    target.nextRela = finder.findRequiredViewAsType(source, R.id.codelogin_next, "field 'nextRela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before the parent unbind runs, so these fields can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tv_phone = null;
    target.editText = null;
    target.sendButton = null;
    target.nextButton = null;
    target.nextRela = null;
  }
}
