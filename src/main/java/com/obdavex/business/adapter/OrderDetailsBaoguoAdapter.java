/*
 * Each row shows one package's name and waybill code above a nested list of its goods. onBindData
 * rebuilds that list by inflating one inflate_baoguo_good view per commodity into the holder's
 * goods LinearLayout. The package header reports the waybill code and each goods row reports its
 * commodityId, both through OnBaoguoItemClickListner.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.OrderDetailsBean;
import com.obdavex.business.utils.image.GlideUtils;

/**
 * 订单详情的包裹列表：每行一个包裹及其商品；点包裹查物流，点商品看详情。
 */
public class OrderDetailsBaoguoAdapter extends BaseAdapter<OrderDetailsBean.DataBean.OrderCommodityPackageListBean, OrderDetailsBaoguoAdapter.InflateViewHolder> {
    private OnBaoguoItemClickListner onItemClickListner;

    public OrderDetailsBaoguoAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnBaoguoItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final OrderDetailsBean.DataBean.OrderCommodityPackageListBean item, int position) {
        holder.name.setText(item.getPackageName());
        holder.code.setText("运单号：" + item.getWaybillCode());
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onBaoguoClick(item.getWaybillCode());
            }
        });
        // A recycled holder still holds the previous package's rows; without clearing, goods would
        // pile up on every rebind.
        holder.goods.removeAllViews();
        for (final OrderDetailsBean.DataBean.CommodityBean good : item.getCommodityList()) {
            // Inflated with the parent to get its layout params but not attached, so the addView
            // below adds each row exactly once.
            View row = LayoutInflater.from(context).inflate(R.layout.inflate_baoguo_good, holder.goods, false);
            GlideUtils.glideLoader(context, good.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, row.findViewById(R.id.inflate_baoguo_good_image), 1, 0);
            ((TextView) row.findViewById(R.id.inflate_baoguo_good_name)).setText(good.getDrugName());
            ((TextView) row.findViewById(R.id.inflate_baoguo_good_number)).setText("x" + good.getCommodityNumber());
            // good is final per iteration, so each row's listener keeps its own commodity id.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListner.onGotoDrugDetails(good.getCommodityId());
                }
            });
            // Rows are added in getCommodityList() order, so goods appear in the order the server
            // lists them.
            holder.goods.addView(row);
        }
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_baoguo;
    }

    public class InflateViewHolder extends BaseViewHolder {
        LinearLayout head;
        TextView name;
        TextView code;
        LinearLayout goods;

        public InflateViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.inflate_baoguo_head);
            name = view.findViewById(R.id.inflate_baoguo_name);
            code = view.findViewById(R.id.inflate_baoguo_code);
            goods = view.findViewById(R.id.inflate_baoguo_goods);
        }
    }

    public interface OnBaoguoItemClickListner {
        void onBaoguoClick(String waybillCode);

        /**
         * Receives the commodity id passed from the goods rows above.
         */
        void onGotoDrugDetails(String drugId);
    }
}
