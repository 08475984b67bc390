/*
 * Lists articles as a title and a creation time, using one layout for every row. Binding copies
 * the two strings into their views. A tap sends the article's id and title to the registered
 * listener.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.YaoTouTiaoBean;

/**
 * 药头条列表：标题与发布时间，点击返回文章 id 和标题。
 */
public class YaotoutiaoAdapter extends BaseAdapter<YaoTouTiaoBean.PageBean.RowsBean, YaotoutiaoAdapter.InflateViewHolder> {

    private OnYaotoutiaoItemClickListner onItemClickListner;

    public YaotoutiaoAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnYaotoutiaoItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final YaoTouTiaoBean.PageBean.RowsBean item, int position) {
        // Both texts are set on every bind, so a recycled row never keeps an earlier article's
        // text.
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and title come from the item captured at bind time, not from a position
                // lookup at tap time.
                onItemClickListner.onYaotoutiaoClick(item.getId(), item.getTitle());
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        // Every row uses the same layout, so the view type from BaseAdapter is always this id and
        // all holders are interchangeable.
        return R.layout.inflate_yaotoutiao;
    }

    public class InflateViewHolder extends BaseViewHolder {

        TextView title;
        TextView time;

        public InflateViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.inflate_yaotoutiao_title);
            time = view.findViewById(R.id.inflate_yaotoutiao_time);
        }
    }

    public interface OnYaotoutiaoItemClickListner {
        void onYaotoutiaoClick(String id, String title);
    }
}
