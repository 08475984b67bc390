/*
 * Binds BaseRowsBean rows into the inflate_home_record layout through the BaseAdapter template:
 * itemViewId picks the layout, createViewHolder wraps each inflated view, and onBindData styles
 * the row. Binding only sets a strike-through on price2 and does not read the item or the
 * position. The index and the click listener are only stored by their setters.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.base.BaseRowsBean;

public class HomeYaoPinRecordAdapter extends BaseAdapter<BaseRowsBean,HomeYaoPinRecordAdapter.InflateViewHolder> {

    private int index = 0;

    private OnRecordItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnRecordItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public HomeYaoPinRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void onBindData(InflateViewHolder holder, BaseRowsBean item, int position) {
        // The flag is OR-ed into the current paint flags so the other flags stay set. The holder's
        // paint is reused across binds, so once the flag is added it stays on for that view.
        holder.price2.getPaint().setFlags(holder.price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_home_record;
    }

    /**
     * Looks up the six row views once per holder, so onBindData can reach them without calling
     * findViewById again.
     */
    public class InflateViewHolder extends BaseAdapter.BaseViewHolder {
        ImageView imageView;
        TextView name;
        TextView guige;
        TextView yaodian;
        TextView price1;
        TextView price2;

        public InflateViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.inflate_home_yaopin_image);
            name = view.findViewById(R.id.inflate_home_yaopin_name);
            guige = view.findViewById(R.id.inflate_home_yaopin_guige);
            yaodian = view.findViewById(R.id.inflate_home_yaopin_yaodian);
            price1 = view.findViewById(R.id.inflate_home_yaopin_price1);
            price2 = view.findViewById(R.id.inflate_home_yaopin_price2);

        }
    }

    public interface OnRecordItemClickListner {
        void onRecordClick();
    }
}
