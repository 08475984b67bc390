/*
 * Binds the views of the order details screen onto the fields of an OrderDetailsActivity and
 * clears them again. The constructor first lets the TitleBarActivity binding run, then looks up
 * each view by resource id in source and assigns it as the expected class. unbind undoes this
 * after the superclass has unbound, nulling the same fields the constructor set. Construction must
 * come before unbind.
 */
package com.obdavex.business.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.obdavex.business.R;

/**
 * T is bounded by OrderDetailsActivity, so this binding can also serve a subclass of that
 * activity.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> extends TitleBarActivity_ViewBinding<T> {
  public OrderDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    // The superclass binding runs first, so the title bar views are in place before the order
    // detail views are looked up.
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is not found in source or the view is not the given
    // class; the quoted text names the field in that error.
    target.orderDetailsLinear = finder.findRequiredViewAsType(source, R.id.orderdetails_backgroud, "field 'orderDetailsLinear'", LinearLayout.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.orderdetails_status, "field 'orderStatus'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, R.id.orderdetails_time, "field 'orderTime'", TextView.class);
    target.orderResonRela = finder.findRequiredViewAsType(source, R.id.orderdetails_reson_rela, "field 'orderResonRela'", RelativeLayout.class);
    target.orderReson = finder.findRequiredViewAsType(source, R.id.orderdetails_reson_text, "field 'orderReson'", TextView.class);
    target.tuikuanLinear = finder.findRequiredViewAsType(source, R.id.orderdetails_tuikuan_linear, "field 'tuikuanLinear'", LinearLayout.class);
    target.tuikuanText = finder.findRequiredViewAsType(source, R.id.orderdetails_tuikuan_text, "field 'tuikuanText'", TextView.class);
    target.shangjiaLinear = finder.findRequiredViewAsType(source, R.id.orderdetails_shangjia, "field 'shangjiaLinear'", LinearLayout.class);
    target.shangjiaText = finder.findRequiredViewAsType(source, R.id.orderdetails_shangjia_text, "field 'shangjiaText'", TextView.class);
    // This RecyclerView is only assigned here; no adapter or layout manager is set by the binding.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.orderdetails_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.yunfei = finder.findRequiredViewAsType(source, R.id.orderdetails_yunfei, "field 'yunfei'", TextView.class);
    target.yunfeiAll = finder.findRequiredViewAsType(source, R.id.orderdetails_price_yunfei, "field 'yunfeiAll'", TextView.class);
    target.dikouPriceLinear = finder.findRequiredViewAsType(source, R.id.orderdetails_dikouprice_linear, "field 'dikouPriceLinear'", LinearLayout.class);
    target.allprice = finder.findRequiredViewAsType(source, R.id.orderdetails_allprice, "field 'allprice'", TextView.class);
    target.dikouPrice = finder.findRequiredViewAsType(source, R.id.orderdetails_dikouprice, "field 'dikouPrice'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.orderdetails_price, "field 'price'", TextView.class);
    target.orderNumber = finder.findRequiredViewAsType(source, R.id.orderdetails_order_number, "field 'orderNumber'", TextView.class);
    target.orderNumberCopy = finder.findRequiredViewAsType(source, R.id.orderdetails_order_number_copy, "field 'orderNumberCopy'", Button.class);
    target.orderDownTime = finder.findRequiredViewAsType(source, R.id.orderdetails_order_time, "field 'orderDownTime'", TextView.class);
    target.orderPayway = finder.findRequiredViewAsType(source, R.id.orderdetails_order_payway, "field 'orderPayway'", TextView.class);
    target.lookPingzheng = finder.findRequiredViewAsType(source, R.id.orderdetails_order_payway_look, "field 'lookPingzheng'", Button.class);
    target.beizhu = finder.findRequiredViewAsType(source, R.id.orderdetails_order_beizhu, "field 'beizhu'", TextView.class);
    target.shenhe = finder.findRequiredViewAsType(source, R.id.orderdeteails_shenhe, "field 'shenhe'", Button.class);
    target.computername = finder.findRequiredViewAsType(source, R.id.orderdetails_addrees_computername, "field 'computername'", TextView.class);
    target.linkman = finder.findRequiredViewAsType(source, R.id.orderdetails_addrees_linkman, "field 'linkman'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.orderdetails_addrees_phone, "field 'phone'", TextView.class);
    target.location = finder.findRequiredViewAsType(source, R.id.orderdetails_addrees_location, "field 'location'", TextView.class);
    target.button1 = finder.findRequiredViewAsType(source, R.id.orderdetails_button1, "field 'button1'", Button.class);
    target.button2 = finder.findRequiredViewAsType(source, R.id.orderdetails_button2, "field 'button2'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the lines below still have the
    // activity whatever the superclass does with its own field.
    T target = this.target;
    super.unbind();

    // Nulling each field drops the activity's references to the views; any use of these fields
    // after unbind will see null.
    target.orderDetailsLinear = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.orderResonRela = null;
    target.orderReson = null;
    target.tuikuanLinear = null;
    target.tuikuanText = null;
    target.shangjiaLinear = null;
    target.shangjiaText = null;
    target.recyclerView = null;
    target.yunfei = null;
    target.yunfeiAll = null;
    target.dikouPriceLinear = null;
    target.allprice = null;
    target.dikouPrice = null;
    target.price = null;
    target.orderNumber = null;
    target.orderNumberCopy = null;
    target.orderDownTime = null;
    target.orderPayway = null;
    target.lookPingzheng = null;
    target.beizhu = null;
    target.shenhe = null;
    target.computername = null;
    target.linkman = null;
    target.phone = null;
    target.location = null;
    target.button1 = null;
    target.button2 = null;
  }
}
