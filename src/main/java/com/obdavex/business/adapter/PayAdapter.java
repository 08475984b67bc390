/*
 * Lists the payment methods from the order-finish response. The row at the stored index shows a
 * check image and every other row shows an uncheck image. A tap reports the row position and the
 * method name to the listener. The adapter does not change index or redraw on a tap, so the mark
 * moves only after setIndex and a notify call.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.OrderFinishBean;

/**
 * 支付方式列表：setIndex 的一项显示选中标记；点击返回位置和支付方式名称。
 */
public class PayAdapter extends BaseAdapter<OrderFinishBean.DataBean.PayTypeListBean, PayAdapter.InflateViewHolder> {

    /**
     * The selected position. The default of -1 leaves every row unchecked.
     */
    private int index = -1;

    private OnPayItemClickListner onItemClickListner;

    public PayAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListner(OnPayItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final OrderFinishBean.DataBean.PayTypeListBean item, final int position) {
        holder.name.setText(item.getNameStr());
        // Both branches set an image, so a recycled row never keeps a stale mark.
        holder.check.setImageResource(position == index ? R.mipmap.check : R.mipmap.uncheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and item are captured when the row is bound, not looked up when it is
                // tapped.
                onItemClickListner.onPayClick(position, item.getNameStr());
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_pay;
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView name;
        ImageView check;

        public InflateViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.inflate_pay_name);
            check = view.findViewById(R.id.inflate_pay_check);
        }
    }

    public interface OnPayItemClickListner {
        void onPayClick(int position, String nameStr);
    }
}
