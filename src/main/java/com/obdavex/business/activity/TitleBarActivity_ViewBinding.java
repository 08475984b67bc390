/*
 * Base ButterKnife binding for the title bar. The constructor looks up five views and assigns them
 * to the target, and unbind() clears them. The per-screen bindings extend this class and chain to
 * both.
 */
package com.obdavex.business.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;
import com.obdavex.business.widget.BadgeView;

public class TitleBarActivity_ViewBinding<T extends TitleBarActivity> implements Unbinder {
  /**
   * Protected so that a subclass's unbind() can read it before calling super, which sets it to
   * null.
   */
  protected T target;

  public TitleBarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so
    // every layout using this base needs all five views.
    target.backButton = finder.findRequiredViewAsType(source, R.id.titlebar_back, "field 'backButton'", ImageButton.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titleText'", TextView.class);
    target.rightText = finder.findRequiredViewAsType(source, R.id.titlebar_right_text, "field 'rightText'", TextView.class);
    target.rightImage = finder.findRequiredViewAsType(source, R.id.titlebar_right_image, "field 'rightImage'", ImageView.class);
    target.badgeViews = finder.findRequiredViewAsType(source, R.id.titlebar_badge, "field 'badgeViews'", BadgeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backButton = null;
    target.titleText = null;
    target.rightText = null;
    target.rightImage = null;
    target.badgeViews = null;

    this.target = null;
  }
}
