/*
 * Fills MainActivity's five view fields from its layout and clears them again on unbind. The
 * constructor looks up each field by resource id with findRequiredViewAsType, which fails when the
 * view is absent or has another type. The quoted field name is used in that failure message.
 * unbind nulls the same fields and then drops target.
 */
package com.obdavex.business;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.widget.radiobutton.BadgeRadioButton;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.frameLayout = finder.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroupMainTab, "field 'radioGroup'", RadioGroup.class);
    target.mHomeRadioButton = finder.findRequiredViewAsType(source, R.id.radiobutton_home, "field 'mHomeRadioButton'", BadgeRadioButton.class);
    target.mBusinessRadioButton = finder.findRequiredViewAsType(source, R.id.radiobutton_business, "field 'mBusinessRadioButton'", BadgeRadioButton.class);
    target.mMineRadioButton = finder.findRequiredViewAsType(source, R.id.radiobutton_mine, "field 'mMineRadioButton'", BadgeRadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.radioGroup = null;
    target.mHomeRadioButton = null;
    target.mBusinessRadioButton = null;
    target.mMineRadioButton = null;

    this.target = null;
  }
}
