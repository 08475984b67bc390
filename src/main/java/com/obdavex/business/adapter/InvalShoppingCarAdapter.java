/*
 * Shows entries of the invalid shopping trolley list, drawing each one into the
 * inflate_manjian_invalchild layout through the BaseAdapter template. onBindData loads the drug
 * image with GlideUtils and shows a status label chosen by the commodity status code. It also
 * fills the name, specification, expiry, supplier, price, packaging and quantity texts. When a row
 * is tapped, its commodity id goes to the registered OnInvalItemClickListner. setUpdate only
 * stores a flag, and binding does not read it.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.ShoppingBean;
import com.obdavex.business.utils.image.GlideUtils;

public class InvalShoppingCarAdapter extends BaseAdapter<ShoppingBean.DataBean.InvalidShoppingTrolleyListBean, InvalShoppingCarAdapter.InflateViewHolder> {

    private boolean isUpdate = false;

    private OnInvalItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnInvalItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public InvalShoppingCarAdapter(Context context) {
        super(context);
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final ShoppingBean.DataBean.InvalidShoppingTrolleyListBean item, int position) {
        // The same bundled mipmap serves as both placeholder and error image, so a missing or
        // failed image shows that drawable.
        GlideUtils.glideLoader(context, item.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, holder.imageView, 1, 0);
        // Status 0 hides the button, and codes 1 to 6 show it with a label; codes 2, 4 and 5 share
        // the same label. Any other code leaves the button's visibility and text as the recycled
        // holder last had them.
        if (item.getCommodityStatus() == 0) {
            holder.btn_type.setVisibility(View.GONE);
        } else if (item.getCommodityStatus() == 1) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("未认证");
        } else if (item.getCommodityStatus() == 2) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已下架");
        } else if (item.getCommodityStatus() == 3) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("超出经营范围");
        } else if (item.getCommodityStatus() == 4) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已下架");
        } else if (item.getCommodityStatus() == 5) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已下架");
        } else if (item.getCommodityStatus() == 6) {
            holder.btn_type.setVisibility(View.VISIBLE);
            holder.btn_type.setText("已售空");
        }
        // Shows drugName followed by a space and drugCommonName, or only the common name when
        // drugName is empty. For example, A and B give "A B", empty and B give "B", A and empty
        // give "A " with a trailing space, and both empty give an empty string.
        holder.name.setText(TextUtils.isEmpty(item.getDrugName())?TextUtils.isEmpty(item.getDrugCommonName())?"":item.getDrugCommonName():item.getDrugName()+" "+(TextUtils.isEmpty(item.getDrugCommonName())?"":item.getDrugCommonName()));
        // String concatenation turns a null specification or manufacturer into the text null, so
        // null and X show as "null/X".
        holder.guige.setText(item.getSpecifications() + "/" + item.getManufacturer());
        holder.xiaoqi.setText(item.getDateExpiration());
        holder.computername.setText(item.getSupplierName());
        holder.price1.setText(item.getPrice());
        holder.baozhuangnumber.setText(item.getMediumPackage() + "/" + item.getLargePackage() + "/" + item.getPackageUnit());
        // The quantity is prefixed with x, so 3 shows as x3.
        holder.number.setText("x" + item.getCommodityNumber());
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a tap reports the commodity id of the item shown now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        onItemClickListner.onInvalClick(item.getCommodityId()) ;
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_manjian_invalchild;
    }

    /**
     * Resolves the row's child views once when the holder is built, so each bind only sets
     * content.
     */
    public class InflateViewHolder extends BaseViewHolder {

        ImageView imageView;
        TextView name;
        TextView guige;
        TextView xiaoqi;
        TextView computername;
        TextView price1;
        TextView price2;
        TextView baozhuangnumber;
        LinearLayout topLinearLayout;
        TextView number;
        Button btn_type;
        View bottom;

        public InflateViewHolder(View view) {
            super(view);
            btn_type = view.findViewById(R.id.btn_type);
            topLinearLayout = view.findViewById(R.id.inflate_manjian_invalchild_top);
            imageView = view.findViewById(R.id.inflate_manjian_invalchild_image);
            name = view.findViewById(R.id.inflate_manjian_invalchild_name);
            guige = view.findViewById(R.id.inflate_manjian_invalchild_guige);
            xiaoqi = view.findViewById(R.id.inflate_manjian_invalchild_xiaoqi);
            computername = view.findViewById(R.id.inflate_manjian_invalchild_computername);
            price1 = view.findViewById(R.id.inflate_manjian_invalchild_price1);
            price2 = view.findViewById(R.id.inflate_manjian_invalchild_price2);
            number = view.findViewById(R.id.inflate_manjian_invalchild_number);
            baozhuangnumber = view.findViewById(R.id.inflate_manjian_invalchild_baozhuangnumber);
            bottom = view.findViewById(R.id.inflate_manjian_invalchild_boottom);
        }
    }

    public interface OnInvalItemClickListner {
        void onInvalClick(String commodityId);
    }
}
