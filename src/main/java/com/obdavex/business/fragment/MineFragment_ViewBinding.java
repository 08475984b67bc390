/*
 * Binds the views of the mine layout onto fields of a MineFragment, and later clears them. The
 * constructor looks up each view id in source through the Butter Knife Finder, checks it against
 * the field's declared widget class and writes it straight into the target's package-visible
 * field. unbind sets those same fields to null and then drops its own reference to the target. The
 * two methods must stay in step: every field assigned in the constructor is cleared in unbind, and
 * unbind may run only once per binding.
 */
package com.obdavex.business.fragment;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obdavex.business.R;
import com.obdavex.business.widget.BadgeView;

/**
 * The target may be MineFragment or any subclass of it, since every assignment writes only fields
 * that MineFragment declares.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws an IllegalStateException when an id is
   * missing from source or the view found is not of the given class. A layout change that drops or
   * retypes any of these views therefore fails here at bind time rather than at first use.
   */
  public MineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description only appears in the error message, so a mismatch with the field name
    // does not stop binding but would name the wrong field when a lookup fails.
    target.messageImageButton = finder.findRequiredViewAsType(source, R.id.mine_icon_message, "field 'messageImageButton'", ImageButton.class);
    target.setImageButton = finder.findRequiredViewAsType(source, R.id.mine_icon_set, "field 'setImageButton'", ImageButton.class);
    target.img_edit = finder.findRequiredViewAsType(source, R.id.img_edit, "field 'img_edit'", ImageView.class);
    target.youhuiquanRela = finder.findRequiredViewAsType(source, R.id.mine_youhuiquan_rela, "field 'youhuiquanRela'", RelativeLayout.class);
    target.jifenRela = finder.findRequiredViewAsType(source, R.id.mine_jifen_rela, "field 'jifenRela'", RelativeLayout.class);
    target.yueRela = finder.findRequiredViewAsType(source, R.id.mine_yue_rela, "field 'yueRela'", RelativeLayout.class);
    target.linkLinear = finder.findRequiredViewAsType(source, R.id.mine_user_linkman_linear, "field 'linkLinear'", LinearLayout.class);
    target.linkMan = finder.findRequiredViewAsType(source, R.id.mine_user_linkman, "field 'linkMan'", TextView.class);
    target.linkManPhone = finder.findRequiredViewAsType(source, R.id.mine_user_phone, "field 'linkManPhone'", TextView.class);
    target.avableImageView = finder.findRequiredViewAsType(source, R.id.mine_user_avable, "field 'avableImageView'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.mine_user_name, "field 'nameText'", TextView.class);
    target.youhuiquanText = finder.findRequiredViewAsType(source, R.id.mine_youhuiquan, "field 'youhuiquanText'", TextView.class);
    target.jifenText = finder.findRequiredViewAsType(source, R.id.mine_jifen, "field 'jifenText'", TextView.class);
    target.yueText = finder.findRequiredViewAsType(source, R.id.mine_yue, "field 'yueText'", TextView.class);
    target.allOrderButon = finder.findRequiredViewAsType(source, R.id.mine_allorder, "field 'allOrderButon'", Button.class);
    target.daifukuanRela = finder.findRequiredViewAsType(source, R.id.mine_daifukuan_rela, "field 'daifukuanRela'", RelativeLayout.class);
    // The five order-state counters are bound as BadgeView rather than TextView, so the layout
    // must declare that class at each of these ids or the class check throws.
    target.daifukuanText = finder.findRequiredViewAsType(source, R.id.mine_daifukuan_text, "field 'daifukuanText'", BadgeView.class);
    target.yifukuanRela = finder.findRequiredViewAsType(source, R.id.mine_yifukuan_rela, "field 'yifukuanRela'", RelativeLayout.class);
    target.yifukuanText = finder.findRequiredViewAsType(source, R.id.mine_yifukuan_text, "field 'yifukuanText'", BadgeView.class);
    target.daichukuRela = finder.findRequiredViewAsType(source, R.id.mine_daichuku_rela, "field 'daichukuRela'", RelativeLayout.class);
    target.daichukuText = finder.findRequiredViewAsType(source, R.id.mine_daichuku_text, "field 'daichukuText'", BadgeView.class);
    target.peisongRela = finder.findRequiredViewAsType(source, R.id.mine_peisong_rela, "field 'peisongRela'", RelativeLayout.class);
    target.peisongText = finder.findRequiredViewAsType(source, R.id.mine_peisong_text, "field 'peisongText'", BadgeView.class);
    target.finishRela = finder.findRequiredViewAsType(source, R.id.mine_finish_rela, "field 'finishRela'", RelativeLayout.class);
    target.finishText = finder.findRequiredViewAsType(source, R.id.mine_finish_text, "field 'finishText'", BadgeView.class);
    target.yueButton = finder.findRequiredViewAsType(source, R.id.mine_mingxi, "field 'yueButton'", Button.class);
    target.fapiaoButton = finder.findRequiredViewAsType(source, R.id.mine_fapiao, "field 'fapiaoButton'", Button.class);
    target.quehuoButton = finder.findRequiredViewAsType(source, R.id.mine_quehuo, "field 'quehuoButton'", Button.class);
    target.guanzhuButton = finder.findRequiredViewAsType(source, R.id.mine_guanzhu, "field 'guanzhuButton'", Button.class);
    target.guanliButton = finder.findRequiredViewAsType(source, R.id.mine_guanli, "field 'guanliButton'", Button.class);
    target.jianyiButton = finder.findRequiredViewAsType(source, R.id.mine_jianyi, "field 'jianyiButton'", Button.class);
    // button1 through button5 map in order to the ids mine_order1 through mine_order5.
    target.button1 = finder.findRequiredViewAsType(source, R.id.mine_order1, "field 'button1'", Button.class);
    target.button2 = finder.findRequiredViewAsType(source, R.id.mine_order2, "field 'button2'", Button.class);
    target.button3 = finder.findRequiredViewAsType(source, R.id.mine_order3, "field 'button3'", Button.class);
    target.button4 = finder.findRequiredViewAsType(source, R.id.mine_order4, "field 'button4'", Button.class);
    target.button5 = finder.findRequiredViewAsType(source, R.id.mine_order5, "field 'button5'", Button.class);
    target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.kefu = finder.findRequiredViewAsType(source, R.id.mine_kefu, "field 'kefu'", LinearLayout.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.mine_kefu_phone, "field 'phone'", TextView.class);
  }

  /**
   * Clears every field the constructor set, so the fragment no longer references views once this
   * runs. Fragment code can then test any of these fields for null to tell whether its views are
   * still bound.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageImageButton = null;
    target.setImageButton = null;
    target.img_edit = null;
    target.youhuiquanRela = null;
    target.jifenRela = null;
    target.yueRela = null;
    target.linkLinear = null;
    target.linkMan = null;
    target.linkManPhone = null;
    target.avableImageView = null;
    target.nameText = null;
    target.youhuiquanText = null;
    target.jifenText = null;
    target.yueText = null;
    target.allOrderButon = null;
    target.daifukuanRela = null;
    target.daifukuanText = null;
    target.yifukuanRela = null;
    target.yifukuanText = null;
    target.daichukuRela = null;
    target.daichukuText = null;
    target.peisongRela = null;
    target.peisongText = null;
    target.finishRela = null;
    target.finishText = null;
    target.yueButton = null;
    target.fapiaoButton = null;
    target.quehuoButton = null;
    target.guanzhuButton = null;
    target.guanliButton = null;
    target.jianyiButton = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.tv_state = null;
    target.kefu = null;
    target.phone = null;

    // The target is dropped last, so the null check above catches any repeat call.
    this.target = null;
  }
}
