/*
 * Shows one row for each qualification certificate, with its name, a required marker and a status
 * text. The status prefers the certificate number. When no number is filled in, the status shows
 * whether an image has been uploaded. Tapping a row passes the whole certificate item to the
 * registered listener.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseAdapter;
import com.obdavex.business.bean.CertificateBean;

/**
 * 资质证书行：名称、必填标记、证件号码或上传状态。
 */
public class QualificationAdapter extends BaseAdapter<CertificateBean.DataBean.CertificatesListBean, QualificationAdapter.InflateViewHolder> {

    private OnQualificationItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnQualificationItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public QualificationAdapter(Context context) {
        super(context);
    }

    @Override
    protected InflateViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new InflateViewHolder(view);
    }

    @Override
    protected void onBindData(InflateViewHolder holder, final CertificateBean.DataBean.CertificatesListBean item, int position) {
        holder.name.setText(item.getCertificateName());
        // The marker is visible only for the exact value "Y". Null or any other value hides it.
        holder.bitian.setVisibility("Y".equals(item.getCertificateRequiredType()) ? View.VISIBLE : View.GONE);
        // For example, code "123" shows "123". No code with an img shows 已上传. No code and no img
        // shows 未上传.
        if (!TextUtils.isEmpty(item.getCertificateCode())) {
            holder.state.setText(item.getCertificateCode());
        } else {
            holder.state.setText(TextUtils.isEmpty(item.getImg()) ? "未上传" : "已上传");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself is passed rather than a position, so the listener receives every
                // certificate field.
                onItemClickListner.onQualificationClick(item);
            }
        });
    }

    @Override
    protected int itemViewId(int position) {
        return R.layout.inflate_qualification;
    }

    public class InflateViewHolder extends BaseViewHolder {
        TextView name;
        TextView bitian;
        TextView state;

        public InflateViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.inflate_qualification_name);
            bitian = view.findViewById(R.id.inflate_qualification_bitian);
            state = view.findViewById(R.id.inflate_qualification_state);
        }
    }

    public interface OnQualificationItemClickListner {
        void onQualificationClick(CertificateBean.DataBean.CertificatesListBean item);
    }
}
