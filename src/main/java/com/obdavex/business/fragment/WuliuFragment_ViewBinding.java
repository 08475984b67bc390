/*
 * Fills WuliuFragment's three view fields from source when constructed, and clears them in unbind.
 * The binding keeps the target so that unbind can reach it later.
 */
package com.obdavex.business.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;

public class WuliuFragment_ViewBinding<T extends WuliuFragment> implements Unbinder {
  protected T target;

  public WuliuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and it names
    // the field in the message.
    target.expressName = finder.findRequiredViewAsType(source, R.id.wuliu_expressname, "field 'expressName'", TextView.class);
    target.waybillCode = finder.findRequiredViewAsType(source, R.id.wuliu_waybillcode, "field 'waybillCode'", TextView.class);
    target.traceLinear = finder.findRequiredViewAsType(source, R.id.wuliu_traces, "field 'traceLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expressName = null;
    target.waybillCode = null;
    target.traceLinear = null;

    this.target = null;
  }
}
