/*
 * Shows drug cards with an image, a name and a price, and can highlight one of them. BaseAdapter
 * inflates the layout chosen by itemViewId, then calls createViewHolder and onBindData for each
 * row. setIndex stores one position, and onBindData compares every bound position against it to
 * choose the name colour. A tap passes the commodity id and the row position to the registered
 * listener. setIndex does not redraw the list, so the highlight moves only after the caller
 * notifies the adapter.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.OtherDrugBean;
import com.obdavex.business.utils.image.GlideUtils;

/**
 * 药品卡片：图片、名称、价格；setIndex 选中的一项名称用主题色（-1 不选中）。
 */
public class OtherDrugAdapter extends BaseAdapter<OtherDrugBean.DataBean, OtherDrugAdapter.InflateViewHolder> {

    /**
     * The highlighted position. The default of -1 matches no row, because positions start at 0.
     */
    private int index = -1;

    private OnOtherDrugItemClickListner onItemClickListner;

    public OtherDrugAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListner(OnOtherDrugItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        // 横向列表（详情页）按内容宽度，纵向列表（全部商品）占满一行
        boolean horizontal = ((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
        // The width follows the layout manager of the RecyclerView. A horizontal
        // LinearLayoutManager gives WRAP_CONTENT cards, and a vertical one gives MATCH_PARENT
        // rows. These params replace whatever the inflated layout declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final OtherDrugBean.DataBean item, final int position) {
        GlideUtils.glideLoader(context, item.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, holder.imageView, 1, 0);
        // Uses the common name only when drugName is null or empty.
        holder.name.setText(TextUtils.isEmpty(item.getDrugName()) ? item.getDrugCommonName() : item.getDrugName());
        // With index 2, only the row bound at position 2 gets the theme colour, and every other
        // row is set back to black. Recycled holders need this, since they would otherwise keep
        // their previous colour.
        holder.name.setTextColor(context.getResources().getColor(position == index ? R.color.themecolor : R.color.black));
        holder.price.setText("￥" + item.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position captured when the row was bound.
                onItemClickListner.onOtherDrugClick(item.getCommodityId(), position);
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_other_drug;
    }

    public class InflateViewHolder extends BaseViewHolder {

        ImageView imageView;
        TextView name;
        TextView price;

        public InflateViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.inflate_other_drug_image);
            name = view.findViewById(R.id.inflate_other_drug_name);
            price = view.findViewById(R.id.inflate_other_drug_price);
        }
    }

    public interface OnOtherDrugItemClickListner {
        void onOtherDrugClick(String commodityid, int index);
    }
}
