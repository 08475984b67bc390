/*
 * Fills and later clears the six view fields of a RegistInfoActivity, on top of whatever its
 * title-bar parent binding handles.
 */
package com.obdavex.business.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class RegistInfoActivity_ViewBinding<T extends RegistInfoActivity> extends TitleBarActivity_ViewBinding<T> {
  public RegistInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails, with a message naming the quoted field, when the layout has no
    // view with that id or the view is not of the given type; super binds the parent's views
    // first.
    target.mingchengEdit = finder.findRequiredViewAsType(source, R.id.registinfo_danweimingcheng, "field 'mingchengEdit'", EditText.class);
    target.dizhiEdit = finder.findRequiredViewAsType(source, R.id.registinfo_danweidizhi, "field 'dizhiEdit'", EditText.class);
    target.lianxirenEdit = finder.findRequiredViewAsType(source, R.id.registinfo_lianxiren, "field 'lianxirenEdit'", EditText.class);
    target.quyuText = finder.findRequiredViewAsType(source, R.id.registinfo_quyu, "field 'quyuText'", TextView.class);
    target.registButton = finder.findRequiredViewAsType(source, R.id.registinfo_regist, "field 'registButton'", Button.class);
    target.quyuButton = finder.findRequiredViewAsType(source, R.id.registinfo_quyu_button, "field 'quyuButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be nulled if the parent
    // clears its own reference.
    T target = this.target;

    super.unbind();

    target.mingchengEdit = null;
    target.dizhiEdit = null;
    target.lianxirenEdit = null;
    target.quyuText = null;
    target.registButton = null;
    target.quyuButton = null;
  }
}
