/*
 * Looks up the five views of the second recovery screen and assigns them to the activity's fields
 * once the TitleBarActivity_ViewBinding constructor has run. unbind() lets the parent clean up
 * first and then sets the same five fields to null.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class ForgetTwoPassWordActivity_ViewBinding<T extends ForgetTwoPassWordActivity> extends TitleBarActivity_ViewBinding<T> {
  public ForgetTwoPassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name appears in that message.
    target.phone = finder.findRequiredViewAsType(source, R.id.forgettwo_phone, "field 'phone'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.forgettwo_yanzm, "field 'editText'", EditText.class);
    target.sendButton = finder.findRequiredViewAsType(source, R.id.forgettwo_sendyanzm, "field 'sendButton'", Button.class);
    target.nextRela = finder.findRequiredViewAsType(source, R.id.forgettwo_next, "field 'nextRela'", RelativeLayout.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.forgettwo_next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so these fields can still be cleared should the
    // parent drop its own reference.
    T target = this.target;

    super.unbind();

    target.phone = null;
    target.editText = null;
    target.sendButton = null;
    target.nextRela = null;
    target.nextButton = null;
  }
}
