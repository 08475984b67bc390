/*
 * Binds thirty-one widgets from the orderfinish layout into an OrderFinishActivity, after the
 * parent's title-bar bindings, and nulls each one on unbind. Every lookup is required, so a layout
 * that lacks any listed id, or holds a view of another type, fails while binding with an error
 * naming the field. A new widget needs both a lookup here and a matching clear in unbind, or the
 * activity keeps a reference to it after unbinding.
 */
package com.obdavex.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

public class OrderFinishActivity_ViewBinding<T extends OrderFinishActivity> extends TitleBarActivity_ViewBinding<T> {
  public OrderFinishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The fapiao container and choice text are separate views. Showing or hiding the container
    // does not change the text, so the activity has to update each one itself.
    target.fapiaoLinear = finder.findRequiredViewAsType(source, R.id.orderfinish_fapiao, "field 'fapiaoLinear'", LinearLayout.class);
    target.choiceFapiaoText = finder.findRequiredViewAsType(source, R.id.orderfinish_choice, "field 'choiceFapiaoText'", TextView.class);
    // Four plain TextViews. None of them is editable, so whatever they show is set by the activity
    // from its own data.
    target.computerName = finder.findRequiredViewAsType(source, R.id.orderfinish_computername, "field 'computerName'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.orderfinish_name, "field 'name'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.orderfinish_phone, "field 'phone'", TextView.class);
    target.location = finder.findRequiredViewAsType(source, R.id.orderfinish_location, "field 'location'", TextView.class);
    // The only RecyclerView here. This binding sets no adapter or layout manager, and a
    // RecyclerView shows no rows until both exist.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.orderfinish_payrecycleview, "field 'recyclerView'", RecyclerView.class);
    target.totalPrice = finder.findRequiredViewAsType(source, R.id.orderfinish_totalprice, "field 'totalPrice'", TextView.class);
    target.number1 = finder.findRequiredViewAsType(source, R.id.orderfinish_number1, "field 'number1'", TextView.class);
    target.number2 = finder.findRequiredViewAsType(source, R.id.orderfinish_number2, "field 'number2'", TextView.class);
    target.drugLinear = finder.findRequiredViewAsType(source, R.id.orderfinish_drug_linear, "field 'drugLinear'", LinearLayout.class);
    target.point = finder.findRequiredViewAsType(source, R.id.orderfinish_point, "field 'point'", TextView.class);
    // Three fixed RelativeLayout and ImageView pairs, drug1 to drug3, rather than a list. The
    // layout therefore holds exactly three such slots, each with its own id.
    target.drug1Rela = finder.findRequiredViewAsType(source, R.id.orderfinish_drug1, "field 'drug1Rela'", RelativeLayout.class);
    target.drug1Image = finder.findRequiredViewAsType(source, R.id.orderfinish_drug1_image, "field 'drug1Image'", ImageView.class);
    target.drug2Rela = finder.findRequiredViewAsType(source, R.id.orderfinish_drug2, "field 'drug2Rela'", RelativeLayout.class);
    target.drug2Image = finder.findRequiredViewAsType(source, R.id.orderfinish_drug2_image, "field 'drug2Image'", ImageView.class);
    target.drug3Rela = finder.findRequiredViewAsType(source, R.id.orderfinish_drug3, "field 'drug3Rela'", RelativeLayout.class);
    target.drug3Image = finder.findRequiredViewAsType(source, R.id.orderfinish_drug3_image, "field 'drug3Image'", ImageView.class);
    target.yunfeiTipLinear = finder.findRequiredViewAsType(source, R.id.orderfinish_yunfei_tip, "field 'yunfeiTipLinear'", LinearLayout.class);
    target.yunfei = finder.findRequiredViewAsType(source, R.id.orderfinish_yunfei, "field 'yunfei'", TextView.class);
    target.heji = finder.findRequiredViewAsType(source, R.id.orderfinish_heji, "field 'heji'", TextView.class);
    target.yueText = finder.findRequiredViewAsType(source, R.id.orderfinish_yue, "field 'yueText'", TextView.class);
    // dikouImage, dikouText and dikouLinear come from three distinct ids. They are three separate
    // view objects, and each must be changed on its own.
    target.dikouImage = finder.findRequiredViewAsType(source, R.id.orderfinish_check_dikou, "field 'dikouImage'", ImageView.class);
    target.dikouText = finder.findRequiredViewAsType(source, R.id.orderfinish_check_dikou_text, "field 'dikouText'", TextView.class);
    target.dikouLinear = finder.findRequiredViewAsType(source, R.id.orderfinish_check_dikou_linear, "field 'dikouLinear'", LinearLayout.class);
    target.youhui = finder.findRequiredViewAsType(source, R.id.orderfinish_youhui, "field 'youhui'", TextView.class);
    target.commitprice = finder.findRequiredViewAsType(source, R.id.orderfinish_commitprice, "field 'commitprice'", TextView.class);
    // The only EditText among these bindings. Every other view is a TextView, ImageView, layout,
    // list or the single Button.
    target.editText = finder.findRequiredViewAsType(source, R.id.orderfinish_edittext, "field 'editText'", EditText.class);
    target.shengyu1 = finder.findRequiredViewAsType(source, R.id.orderfinish_shengyu1, "field 'shengyu1'", TextView.class);
    target.shengyu2 = finder.findRequiredViewAsType(source, R.id.orderfinish_shengyu2, "field 'shengyu2'", TextView.class);
    target.commit = finder.findRequiredViewAsType(source, R.id.orderfinish_commit, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before the parent unbind runs, so all thirty-one fields below can still be
    // nulled.
    T target = this.target;
    super.unbind();

    // Cleared in the same order they were bound. The order has no effect, but keeping both lists
    // aligned makes a forgotten field easy to spot.
    target.fapiaoLinear = null;
    target.choiceFapiaoText = null;
    target.computerName = null;
    target.name = null;
    target.phone = null;
    target.location = null;
    target.recyclerView = null;
    target.totalPrice = null;
    target.number1 = null;
    target.number2 = null;
    target.drugLinear = null;
    target.point = null;
    target.drug1Rela = null;
    target.drug1Image = null;
    target.drug2Rela = null;
    target.drug2Image = null;
    target.drug3Rela = null;
    target.drug3Image = null;
    target.yunfeiTipLinear = null;
    target.yunfei = null;
    target.heji = null;
    target.yueText = null;
    target.dikouImage = null;
    target.dikouText = null;
    target.dikouLinear = null;
    target.youhui = null;
    target.commitprice = null;
    target.editText = null;
    target.shengyu1 = null;
    target.shengyu2 = null;
    target.commit = null;
  }
}
