/*
 * Connects the views of the drug-details layout to fields of DrugDetailsActivity and later
 * releases them. The constructor first lets TitleBarActivity_ViewBinding bind its own views. It
 * then looks up each view by resource id through the Finder, checks its class and stores it
 * straight into a field of the activity. unbind clears the parent's bindings and then sets every
 * field bound here back to null, so the activity stops holding views once the screen is torn down.
 * The constructor must finish before the activity reads any of these fields.
 */
package com.obdavex.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;
import com.obdavex.business.widget.BadgeView;
import com.obdavex.business.widget.ObservableScrollView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Generic over T so a subclass of DrugDetailsActivity can reuse this binding; the fields written
 * below are accessed directly from this class, so none of them may be private in
 * DrugDetailsActivity.
 */
public class DrugDetailsActivity_ViewBinding<T extends DrugDetailsActivity> extends TitleBarActivity_ViewBinding<T> {
  /**
   * activity is the object whose fields get filled, while source is what the Finder searches for
   * views; every lookup runs eagerly, so all fields are set by the time the constructor returns.
   */
  public DrugDetailsActivity_ViewBinding(T activity, Finder finder, Object source) {
    // Java requires this call first, so the title-bar views handled by the parent binding are
    // bound before any drug-details view.
    super(activity, finder, source);
    // Each lookup is required: if the id is absent from the searched views, or the view is not of
    // the given class, ButterKnife throws an IllegalStateException whose message uses the quoted
    // field description, and every field after the failing line stays unassigned.
    activity.observableScrollView = finder.findRequiredViewAsType(source, R.id.drugdetails_scrollview, "field 'observableScrollView'", ObservableScrollView.class);
    activity.xBanner = finder.findRequiredViewAsType(source, R.id.drugdetails_banner, "field 'xBanner'", XBanner.class);
    // A few ids, such as btn_type here and tv_spcs, tv_spsms, ll_spsms and ll_spcs below, lack the
    // drugdetails_ prefix; they still have to be found in the same source as all the others.
    activity.btn_type = finder.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", Button.class);
    activity.kongImage = finder.findRequiredViewAsType(source, R.id.drugdetails_kong, "field 'kongImage'", ImageView.class);
    activity.xiajiaImage = finder.findRequiredViewAsType(source, R.id.drugdetails_xiajia, "field 'xiajiaImage'", ImageView.class);
    activity.kongbaiImage = finder.findRequiredViewAsType(source, R.id.drugdetails_image_null, "field 'kongbaiImage'", ImageView.class);
    activity.guanzhuImage = finder.findRequiredViewAsType(source, R.id.drugdetails_guanzhu_image, "field 'guanzhuImage'", ImageView.class);
    activity.guanzhuText = finder.findRequiredViewAsType(source, R.id.drugdetails_guanzhu_text, "field 'guanzhuText'", TextView.class);
    activity.priceText = finder.findRequiredViewAsType(source, R.id.drugdetails_price, "field 'priceText'", TextView.class);
    activity.priceUnit = finder.findRequiredViewAsType(source, R.id.drugdetails_price_unit, "field 'priceUnit'", TextView.class);
    activity.manjian1 = finder.findRequiredViewAsType(source, R.id.drugdetails_manjian1, "field 'manjian1'", TextView.class);
    activity.manjian2 = finder.findRequiredViewAsType(source, R.id.drugdetails_manjian2, "field 'manjian2'", TextView.class);
    activity.lingquanLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_lingquan, "field 'lingquanLinear'", LinearLayout.class);
    activity.tongLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_tong, "field 'tongLinear'", LinearLayout.class);
    activity.drugNameText = finder.findRequiredViewAsType(source, R.id.drugdetails_name, "field 'drugNameText'", TextView.class);
    activity.kucunText = finder.findRequiredViewAsType(source, R.id.drugdetails_kucun, "field 'kucunText'", TextView.class);
    activity.guigeText = finder.findRequiredViewAsType(source, R.id.drugdetails_guige, "field 'guigeText'", TextView.class);
    activity.xiaoqiText = finder.findRequiredViewAsType(source, R.id.drugdetails_xiaoqi, "field 'xiaoqiText'", TextView.class);
    activity.lingshoujiaText = finder.findRequiredViewAsType(source, R.id.drugdetails_lingshoujia, "field 'lingshoujiaText'", TextView.class);
    activity.maolilvText = finder.findRequiredViewAsType(source, R.id.drugdetails_maolilv, "field 'maolilvText'", TextView.class);
    activity.zhongbaozhuangText = finder.findRequiredViewAsType(source, R.id.drugdetails_zhongbaozhuang, "field 'zhongbaozhuangText'", TextView.class);
    activity.kechailingText = finder.findRequiredViewAsType(source, R.id.drugdetails_kechailing, "field 'kechailingText'", TextView.class);
    activity.jianzhuangText = finder.findRequiredViewAsType(source, R.id.drugdetails_jianzhuang, "field 'jianzhuangText'", TextView.class);
    activity.gongyingshangText = finder.findRequiredViewAsType(source, R.id.drugdetails_gongyingshang, "field 'gongyingshangText'", TextView.class);
    // Only the view reference is stored here; no adapter or layout manager is attached by this
    // binding, so the activity has to supply those before any items can appear.
    activity.recyclerView = finder.findRequiredViewAsType(source, R.id.drugdetails_record_recycleview, "field 'recyclerView'", RecyclerView.class);
    activity.badgeView = finder.findRequiredViewAsType(source, R.id.drugdetails_number, "field 'badgeView'", BadgeView.class);
    activity.kefuLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_kefu, "field 'kefuLinear'", LinearLayout.class);
    activity.canshuRela = finder.findRequiredViewAsType(source, R.id.drugdetails_canshu, "field 'canshuRela'", RelativeLayout.class);
    activity.tvSpcs = finder.findRequiredViewAsType(source, R.id.tv_spcs, "field 'tvSpcs'", TextView.class);
    activity.tvSpsms = finder.findRequiredViewAsType(source, R.id.tv_spsms, "field 'tvSpsms'", TextView.class);
    // name0 through name16 plus name6_1 are eighteen separate TextViews, each with its own id;
    // adding another one means adding its lookup here and its matching null in unbind.
    activity.name0 = finder.findRequiredViewAsType(source, R.id.drugdetails_name0, "field 'name0'", TextView.class);
    activity.name1 = finder.findRequiredViewAsType(source, R.id.drugdetails_name1, "field 'name1'", TextView.class);
    activity.name2 = finder.findRequiredViewAsType(source, R.id.drugdetails_name2, "field 'name2'", TextView.class);
    activity.name3 = finder.findRequiredViewAsType(source, R.id.drugdetails_name3, "field 'name3'", TextView.class);
    activity.name4 = finder.findRequiredViewAsType(source, R.id.drugdetails_name4, "field 'name4'", TextView.class);
    activity.name5 = finder.findRequiredViewAsType(source, R.id.drugdetails_name5, "field 'name5'", TextView.class);
    activity.name6_1 = finder.findRequiredViewAsType(source, R.id.drugdetails_name6_1, "field 'name6_1'", TextView.class);
    activity.name6 = finder.findRequiredViewAsType(source, R.id.drugdetails_name6, "field 'name6'", TextView.class);
    activity.name7 = finder.findRequiredViewAsType(source, R.id.drugdetails_name7, "field 'name7'", TextView.class);
    activity.name8 = finder.findRequiredViewAsType(source, R.id.drugdetails_name8, "field 'name8'", TextView.class);
    activity.name9 = finder.findRequiredViewAsType(source, R.id.drugdetails_name9, "field 'name9'", TextView.class);
    activity.name10 = finder.findRequiredViewAsType(source, R.id.drugdetails_name10, "field 'name10'", TextView.class);
    activity.name11 = finder.findRequiredViewAsType(source, R.id.drugdetails_name11, "field 'name11'", TextView.class);
    activity.name12 = finder.findRequiredViewAsType(source, R.id.drugdetails_name12, "field 'name12'", TextView.class);
    activity.name13 = finder.findRequiredViewAsType(source, R.id.drugdetails_name13, "field 'name13'", TextView.class);
    activity.name14 = finder.findRequiredViewAsType(source, R.id.drugdetails_name14, "field 'name14'", TextView.class);
    activity.name15 = finder.findRequiredViewAsType(source, R.id.drugdetails_name15, "field 'name15'", TextView.class);
    activity.name16 = finder.findRequiredViewAsType(source, R.id.drugdetails_name16, "field 'name16'", TextView.class);
    activity.gouwucheLinear = finder.findRequiredViewAsType(source, R.id.drugdetails_gouwuche, "field 'gouwucheLinear'", LinearLayout.class);
    // The field is spelled LLSpsms while its sibling is llSpcs; the names written here must match
    // the activity's declarations exactly, otherwise this class does not compile.
    activity.LLSpsms = finder.findRequiredViewAsType(source, R.id.ll_spsms, "field 'LLSpsms'", LinearLayout.class);
    activity.llSpcs = finder.findRequiredViewAsType(source, R.id.ll_spcs, "field 'llSpcs'", LinearLayout.class);
    // The last five views are bound the same way as the rest and get no click listeners from this
    // binding, so any handling of them has to be set up in the activity.
    activity.updateNumberRela = finder.findRequiredViewAsType(source, R.id.drugdetails_update, "field 'updateNumberRela'", RelativeLayout.class);
    activity.deletebutton = finder.findRequiredViewAsType(source, R.id.drugdetails_delete, "field 'deletebutton'", ImageButton.class);
    activity.addButton = finder.findRequiredViewAsType(source, R.id.drugdetails_add, "field 'addButton'", ImageButton.class);
    activity.drugnumber = finder.findRequiredViewAsType(source, R.id.drugdetails_drugnumber, "field 'drugnumber'", EditText.class);
    activity.enterShopping = finder.findRequiredViewAsType(source, R.id.drugdetails_entershopping, "field 'enterShopping'", Button.class);
  }
  
  /**
   * Tears down in two steps: parent bindings first, then this class's fields. The 56 null
   * assignments mirror the 56 lookups in the constructor one for one and in the same order.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() so the field writes below still
    // reach the activity, whatever the parent does with its own reference during that call.
    DrugDetailsActivity drugDetailsActivity = this.target;
    super.unbind();
    // Nulling the fields drops the activity's references to views so they can be collected with
    // the layout; any of these fields read after unbind yields null.
    drugDetailsActivity.observableScrollView = null;
    drugDetailsActivity.xBanner = null;
    drugDetailsActivity.btn_type = null;
    drugDetailsActivity.kongImage = null;
    drugDetailsActivity.xiajiaImage = null;
    drugDetailsActivity.kongbaiImage = null;
    drugDetailsActivity.guanzhuImage = null;
    drugDetailsActivity.guanzhuText = null;
    drugDetailsActivity.priceText = null;
    drugDetailsActivity.priceUnit = null;
    drugDetailsActivity.manjian1 = null;
    drugDetailsActivity.manjian2 = null;
    drugDetailsActivity.lingquanLinear = null;
    drugDetailsActivity.tongLinear = null;
    drugDetailsActivity.drugNameText = null;
    drugDetailsActivity.kucunText = null;
    drugDetailsActivity.guigeText = null;
    drugDetailsActivity.xiaoqiText = null;
    drugDetailsActivity.lingshoujiaText = null;
    drugDetailsActivity.maolilvText = null;
    drugDetailsActivity.zhongbaozhuangText = null;
    drugDetailsActivity.kechailingText = null;
    drugDetailsActivity.jianzhuangText = null;
    drugDetailsActivity.gongyingshangText = null;
    drugDetailsActivity.recyclerView = null;
    drugDetailsActivity.badgeView = null;
    drugDetailsActivity.kefuLinear = null;
    drugDetailsActivity.canshuRela = null;
    drugDetailsActivity.tvSpcs = null;
    drugDetailsActivity.tvSpsms = null;
    drugDetailsActivity.name0 = null;
    drugDetailsActivity.name1 = null;
    drugDetailsActivity.name2 = null;
    drugDetailsActivity.name3 = null;
    drugDetailsActivity.name4 = null;
    drugDetailsActivity.name5 = null;
    drugDetailsActivity.name6_1 = null;
    drugDetailsActivity.name6 = null;
    drugDetailsActivity.name7 = null;
    drugDetailsActivity.name8 = null;
    drugDetailsActivity.name9 = null;
    drugDetailsActivity.name10 = null;
    drugDetailsActivity.name11 = null;
    drugDetailsActivity.name12 = null;
    drugDetailsActivity.name13 = null;
    drugDetailsActivity.name14 = null;
    drugDetailsActivity.name15 = null;
    drugDetailsActivity.name16 = null;
    drugDetailsActivity.gouwucheLinear = null;
    drugDetailsActivity.LLSpsms = null;
    drugDetailsActivity.llSpcs = null;
    drugDetailsActivity.updateNumberRela = null;
    drugDetailsActivity.deletebutton = null;
    drugDetailsActivity.addButton = null;
    drugDetailsActivity.drugnumber = null;
    // Last field; a view added to the constructor needs a matching line here, or the activity
    // keeps a reference to it after unbind.
    drugDetailsActivity.enterShopping = null;
  }
}
