/*
 * Binds order rows and runs a per-row payment countdown for orders in state 2. Two maps share the
 * work. timers ties each live CountDownTimer to the holder it writes to, so a rebind or
 * cancelAllTimers can stop it. endTimes fixes each order's deadline on its first bind, so
 * scrolling away and back resumes the count instead of restarting it. Button labels and click
 * actions come from the same state, payType and ottId tests and must change together.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.OrderListBean;
import com.obdavex.business.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表：按钮规则同订单详情页；待付款订单显示支付倒计时，结束时回调 onOrderListAginClick。
 */
public class OrderAdapter extends BaseAdapter<OrderListBean.DataBean.RowsBean, OrderAdapter.InflateViewHolder> {
    private OnOrderListItemClickListner onItemClickListner;
    /**
     * Keyed by holder because a recycled holder may be bound to another order, and its old timer
     * must stop before it writes into the new row.
     */
    private final Map<InflateViewHolder, CountDownTimer> timers = new HashMap<>();
    /**
     * Lookups follow RowsBean's equals and hashCode. Entries are never removed here, so an order's
     * deadline holds for the adapter's lifetime.
     */
    private final Map<OrderListBean.DataBean.RowsBean, Long> endTimes = new HashMap<>();//支付截止时刻，滚动重绑不重置

    public OrderAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnOrderListItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Cancelling stops any further onTick and onFinish calls, so no cancelled timer reaches the
     * listener.
     */
    public void cancelAllTimers() {
        for (CountDownTimer timer : timers.values()) {
            timer.cancel();
        }
        timers.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        cancelAllTimers();//列表换了新适配器，旧倒计时不再回调
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(final InflateViewHolder holder, final OrderListBean.DataBean.RowsBean item, int position) {
        // Stops whatever countdown this holder was running for its previous order before any field
        // is rewritten.
        CountDownTimer old = timers.remove(holder);
        if (old != null) {
            old.cancel();
        }
        // Captured at bind time; the click handler below branches on this value, not on a fresh
        // read of the item.
        final int state = item.getOrderStatus();
        holder.code.setText(item.getOrderCode());
        holder.status.setText(statusText(state));
        holder.time.setText(item.getOrderTime());
        holder.price.setText("￥" + item.getPayPrice());
        // The countdown text shows only for unpaid orders, and button1 (logistics) only for states
        // 7 and 8.
        holder.timeText.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        holder.button1.setVisibility(state == 7 || state == 8 ? View.VISIBLE : View.GONE);
        holder.button1.setText("查看物流");
        // In state 2, payType 1 means paying online. Any other payType needs a transfer voucher:
        // the label offers an upload if ottId is empty and an update otherwise. Example: state 2,
        // payType 2 and a null ottId show the upload label.
        if (state == 2) {
            if (item.getPayType() == 1) {
                holder.button2.setText("去支付");
            } else {
                holder.button2.setText(TextUtils.isEmpty(item.getOttId()) ? "上传电汇凭证" : "更新电汇凭证");
            }
            startTimer(holder, item);
        } else if (state == 7 || state == 8) {
            holder.button2.setText("确认收货");
        } else {
            holder.button2.setText("再次购买");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onOrderListClick(item);
            }
        });
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onOrderListWuliuClick(item);
            }
        });
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the label branches above, so each label calls its matching listener
                // method.
                if (state == 2) {
                    if (item.getPayType() == 1) {
                        onItemClickListner.onOrderListPay(item);
                    } else if (TextUtils.isEmpty(item.getOttId())) {
                        onItemClickListner.onOrderListLoadClick(item);
                    } else {
                        onItemClickListner.onOrderListUpdateClick(item);
                    }
                } else if (state == 7 || state == 8) {
                    onItemClickListner.onOrderListOkClick(item);
                } else {
                    onItemClickListner.onOrderListGoumaiClick(item);
                }
            }
        });
    }

    private void startTimer(final InflateViewHolder holder, final OrderListBean.DataBean.RowsBean item) {
        // The deadline is fixed on first bind as elapsedRealtime plus getPayEndTime(), read as
        // milliseconds remaining, so wall-clock changes don't move it. Example: a first bind at
        // 1,000,000 with payEndTime 900,000 gives an end of 1,900,000. A rebind at 1,300,000
        // leaves 600,000 ms, so the timer resumes at ten minutes.
        Long end = endTimes.get(item);
        if (end == null) {
            end = SystemClock.elapsedRealtime() + item.getPayEndTime();
            endTimes.put(item, end);
        }
        long left = end - SystemClock.elapsedRealtime();
        // Clamped at 0, so an expired order shows a zero time, not a negative one.
        holder.timeText.setText(new TimeUtils().updateTime(Math.max(left, 0)));
        if (left <= 0) {
            return;//已超时的订单不再计时，避免反复刷新
        }
        // Ticks every 1000 ms. The timer is stored under the holder so that the holder's next bind
        // can cancel it.
        timers.put(holder, new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                holder.timeText.setText(new TimeUtils().updateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Removed before the callback so that the finished timer is not cancelled again
                // later; the expired order is then reported through onOrderListAginClick.
                timers.remove(holder);
                onItemClickListner.onOrderListAginClick(item);
            }
        }.start());
    }

    /**
     * Codes 10 and 11 share one label, and codes outside 2 to 12 show an empty status.
     */
    private String statusText(int state) {
        switch (state) {
            case 2: return "待付款";
            case 3: return "已付款";
            case 4: return "开单中";
            case 5: return "拣货中";
            case 6: return "待配送";
            case 7: return "已出库";
            case 8: return "配送完成";
            case 9: return "已完成";
            case 10:
            case 11: return "已取消";
            case 12: return "提交失败";
            default: return "";
        }
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_order;
    }

    public class InflateViewHolder extends BaseViewHolder {
        TextView code;
        TextView status;
        TextView time;
        TextView price;
        TextView timeText;
        Button button1;
        Button button2;

        public InflateViewHolder(View view) {
            super(view);
            code = view.findViewById(R.id.inflate_order_code);
            status = view.findViewById(R.id.inflate_order_status);
            time = view.findViewById(R.id.inflate_order_time);
            price = view.findViewById(R.id.inflate_order_price);
            timeText = view.findViewById(R.id.inflate_order_countdown);
            button1 = view.findViewById(R.id.inflate_order_button1);
            button2 = view.findViewById(R.id.inflate_order_button2);
        }
    }

    public interface OnOrderListItemClickListner {
        void onOrderListClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListGoumaiClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListPay(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListOkClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListLoadClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListUpdateClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListWuliuClick(OrderListBean.DataBean.RowsBean rowsBean);

        void onOrderListAginClick(OrderListBean.DataBean.RowsBean rowsBean);
    }
}
