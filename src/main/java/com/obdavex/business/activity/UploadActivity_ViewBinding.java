/*
 * Connects an UploadActivity to its layout. The constructor first lets the TitleBarActivity
 * binding fill the inherited title-bar fields, then looks up sixteen views by resource id and
 * stores each one in the matching field of the target. unbind later clears those same fields, so
 * every field set in the constructor has a matching null assignment there.
 */
package com.obdavex.business.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> extends TitleBarActivity_ViewBinding<T> {
  /**
   * Each lookup is required: a layout that lacks one of these ids, or holds a view of another type
   * under it, makes construction fail with a message naming the field. The lookups run in order,
   * so the first missing view stops the binding.
   */
  public UploadActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_bitian = finder.findRequiredViewAsType(source, R.id.tv_bitian, "field 'tv_bitian'", TextView.class);
    target.ll_sfz = finder.findRequiredViewAsType(source, R.id.ll_sfz, "field 'll_sfz'", LinearLayout.class);
    target.tv_fyj = finder.findRequiredViewAsType(source, R.id.tv_fyj, "field 'tv_fyj'", TextView.class);
    target.tv_yj = finder.findRequiredViewAsType(source, R.id.tv_yj, "field 'tv_yj'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.ed_number = finder.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
    target.tv_start = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.check_time = finder.findRequiredViewAsType(source, R.id.check_time, "field 'check_time'", CheckBox.class);
    target.img_certificates = finder.findRequiredViewAsType(source, R.id.img_certificates, "field 'img_certificates'", ImageView.class);
    target.img_certificates1 = finder.findRequiredViewAsType(source, R.id.img_certificates1, "field 'img_certificates1'", ImageView.class);
    target.tv_name2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.img_certificates2 = finder.findRequiredViewAsType(source, R.id.img_certificates2, "field 'img_certificates2'", ImageView.class);
    target.ll_zzhm = finder.findRequiredViewAsType(source, R.id.ll_zzhm, "field 'll_zzhm'", LinearLayout.class);
    target.ll_yxq = finder.findRequiredViewAsType(source, R.id.ll_yxq, "field 'll_yxq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so it stays available for the clearing
    // below, whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    // Nulling the fields drops the activity's references to these views, so after unbinding they
    // no longer hold on to the old view tree.
    target.tv_bitian = null;
    target.ll_sfz = null;
    target.tv_fyj = null;
    target.tv_yj = null;
    target.tv_name = null;
    target.tv_1 = null;
    target.ed_number = null;
    target.tv_start = null;
    target.tv_end = null;
    target.check_time = null;
    target.img_certificates = null;
    target.img_certificates1 = null;
    target.tv_name2 = null;
    target.img_certificates2 = null;
    target.ll_zzhm = null;
    target.ll_yxq = null;
  }
}
