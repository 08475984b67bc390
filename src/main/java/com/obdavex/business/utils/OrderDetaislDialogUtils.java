/*
 * Fills a dialog layout with the given title and one inflated row per list item, each showing an
 * image, a name and a count. It then shows the layout with a close button.
 */
package com.obdavex.business.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.bean.OrderFinishBean;
import com.obdavex.business.utils.image.GlideUtils;

import java.util.List;

/**
 * 确认订单页的商品清单弹窗：标题为种类与件数，下面逐行列出商品
 */
public class OrderDetaislDialogUtils {

    public void showGoodsListDialog(Context context, List<OrderFinishBean.DataBean.ListBean> list, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because AlertDialog attaches it through setView.
        View view = inflater.inflate(R.layout.dialog_goods_list, null);
        ((TextView) view.findViewById(R.id.dialog_goods_title)).setText(title);
        LinearLayout container = view.findViewById(R.id.dialog_goods_container);
        // An empty list shows just the title.
        for (OrderFinishBean.DataBean.ListBean item : list) {
            // Passing container with attachToRoot false gives the row the container's layout
            // params without adding it yet; addView below adds it once. A count of 3 shows as x3.
            View row = inflater.inflate(R.layout.inflate_dialog_goods, container, false);
            ImageView image = row.findViewById(R.id.inflate_goods_image);
            GlideUtils.glideLoader(context, item.getDrugImg(), R.mipmap.kunyi, R.mipmap.kunyi, image, 1, 0);
            ((TextView) row.findViewById(R.id.inflate_goods_name)).setText(item.getDrugName());
            ((TextView) row.findViewById(R.id.inflate_goods_number)).setText("x" + item.getCommodityNumber());
            container.addView(row);
        }
        new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("关闭", null)
                .show();
    }
}
