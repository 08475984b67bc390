/*
 * Shows cart rows with an image, a name, the specification and manufacturer, a price and a
 * quantity, each with a check image. Selection is kept as a set of shoppingTrolleyId values rather
 * than positions. getCheckedItems and getCheckedIds read the selection back in list order.
 * setAllChecked rebuilds the set from the current data and redraws everything. Tapping a single
 * check toggles one id, redraws only that image and calls onCheckChanged. Tapping elsewhere on the
 * row reports the commodity id.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.ShoppingBean;
import com.obdavex.business.utils.image.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车中的有效商品，每行带勾选标记；勾选的是 shoppingTrolleyId。
 */
public class ShoppingCarAdapter extends BaseAdapter<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean, ShoppingCarAdapter.InflateViewHolder> {

    /**
     * Ids of the checked rows. setData in BaseAdapter does not clear this set, so ids from earlier
     * data stay in it. Those ids affect results only if a current row has the same id.
     */
    private final Set<String> checkedIds = new HashSet<>();

    private OnShoppingCarItemClickListner onItemClickListner;

    public ShoppingCarAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListner(OnShoppingCarItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setAllChecked(boolean allChecked) {
        // Clearing first means false leaves nothing checked and true checks exactly the current
        // rows.
        checkedIds.clear();
        if (allChecked) {
            for (ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item : data) {
                checkedIds.add(item.getShoppingTrolleyId());
            }
        }
        // Redraws every row so that all check images match the new set.
        notifyDataSetChanged();
    }

    /** 勾选的行，按列表顺序 */
    public List<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean> getCheckedItems() {
        List<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean> items = new ArrayList<>();
        // Walking data instead of the set gives list order and skips ids that have no matching
        // row.
        for (ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item : data) {
            if (checkedIds.contains(item.getShoppingTrolleyId())) {
                items.add(item);
            }
        }
        return items;
    }

    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        // Built from getCheckedItems, so ids keep list order. For example, rows A, B, C with C and
        // A checked give [A, C].
        for (ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item : getCheckedItems()) {
            ids.add(item.getShoppingTrolleyId());
        }
        return ids;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(final InflateViewHolder holder, final ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item, int position) {
        GlideUtils.glideLoader(context, item.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, holder.imageView, 1, 0);
        holder.check.setImageResource(checkedIds.contains(item.getShoppingTrolleyId()) ? R.mipmap.check : R.mipmap.uncheck);
        // Some worked cases, with drugName X and common name Y. Both present give "X Y". An empty
        // drugName gives just "Y". An empty common name gives "X " with a trailing space. Both
        // empty give an empty string.
        holder.name.setText(TextUtils.isEmpty(item.getDrugName()) ? TextUtils.isEmpty(item.getDrugCommonName()) ? "" : item.getDrugCommonName() : item.getDrugName() + " " + (TextUtils.isEmpty(item.getDrugCommonName()) ? "" : item.getDrugCommonName()));
        // String concatenation turns a null specification or manufacturer into the text "null".
        holder.guige.setText(item.getSpecifications() + "/" + item.getManufacturer());
        holder.price.setText("￥" + item.getPrice());
        holder.number.setText("x" + item.getCommodityNumber());
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = item.getShoppingTrolleyId();
                // remove returns false when the id was absent, so this one call both unchecks a
                // checked id and detects when the id must be added.
                if (!checkedIds.remove(id)) {
                    checkedIds.add(id);
                }
                // Only this image is updated, without notifying the adapter, and the listener is
                // told afterwards.
                holder.check.setImageResource(checkedIds.contains(id) ? R.mipmap.check : R.mipmap.uncheck);
                onItemClickListner.onCheckChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap reports the commodity id, not the trolley id that selection uses.
                onItemClickListner.onShoppingCarClick(item.getCommodityId());
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_shoppingcar;
    }

    public class InflateViewHolder extends BaseViewHolder {

        ImageView check;
        ImageView imageView;
        TextView name;
        TextView guige;
        TextView price;
        TextView number;

        public InflateViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.inflate_shoppingcar_check);
            imageView = view.findViewById(R.id.inflate_shoppingcar_image);
            name = view.findViewById(R.id.inflate_shoppingcar_name);
            guige = view.findViewById(R.id.inflate_shoppingcar_guige);
            price = view.findViewById(R.id.inflate_shoppingcar_price);
            number = view.findViewById(R.id.inflate_shoppingcar_number);
        }
    }

    public interface OnShoppingCarItemClickListner {
        void onShoppingCarClick(String commodityId);

        void onCheckChanged();
    }
}
