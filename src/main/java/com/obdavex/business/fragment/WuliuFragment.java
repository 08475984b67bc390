/*
 * Shows one parcel's tracking from a JSON string passed in the baseinfo argument and parsed as
 * WuliuBean.DataBean. The express name and waybill code fill two text views. Each trace then
 * becomes a row added to traceLinear in list order. The fragment makes no request of its own.
 */
package com.obdavex.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.WuliuBean;
import com.google.gson.Gson;

/**
 * 一个包裹的物流详情：快递公司、运单号和物流轨迹。
 */
public class WuliuFragment extends BaseFragment {
    @BindView(R.id.wuliu_expressname)
    TextView expressName;
    @BindView(R.id.wuliu_waybillcode)
    TextView waybillCode;
    @BindView(R.id.wuliu_traces)
    LinearLayout traceLinear;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wuliu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must include baseinfo when the fragment is created.
        WuliuBean.DataBean bean = new Gson().fromJson(getArguments().getString("baseinfo"), WuliuBean.DataBean.class);
        expressName.setText(bean.getExpressName());
        waybillCode.setText(bean.getWaybillCode());
        for (WuliuBean.DataBean.TraceBean trace : bean.getTraces()) {
            // Each row is inflated with traceLinear as parent for layout params but not attached,
            // so addView attaches it exactly once.
            View row = LayoutInflater.from(view.getContext()).inflate(R.layout.inflate_wuliu_trace, traceLinear, false);
            ((TextView) row.findViewById(R.id.inflate_wuliu_trace_time)).setText(trace.getTime());
            ((TextView) row.findViewById(R.id.inflate_wuliu_trace_context)).setText(trace.getContext());
            traceLinear.addView(row);
        }
    }
}
