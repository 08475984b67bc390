/*
 * Shows the customer's account page: each time the fragment resumes, it fetches the customer's
 * info and the order counts per stage from the server, then fills in the header, the audit-status
 * label, the salesperson contact, the balance and the five order-count badges. The info response
 * is also stored as the current customer in UserManager, and the qualification button reads its
 * audit status from there later. When the audit status is 0, a reminder dialog appears unless the
 * current date and phone match the pair saved in shared preferences the last time a dialog was
 * shown. When the status is 2, it appears on every load. Click listeners are attached once, after
 * the view is created, and open the order, balance, invoice, settings, profile and qualification
 * screens or a dial prompt.
 */
package com.obdavex.business.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obdavex.business.R;
import com.obdavex.business.activity.FapiaoActivity;
import com.obdavex.business.activity.ModifyActivity;
import com.obdavex.business.activity.NoQualificationActivity;
import com.obdavex.business.activity.OrderActivity;
import com.obdavex.business.activity.QualificationManagerActivity;
import com.obdavex.business.activity.SettingActivity;
import com.obdavex.business.activity.YueActivity;
import com.obdavex.business.base.BaseFragment;
import com.obdavex.business.bean.BaseInfoBean;
import com.obdavex.business.bean.OrderCountBean;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.DialogUtils;
import com.obdavex.business.utils.SPUtils;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.image.GlideUtils;
import com.obdavex.business.widget.BadgeView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class MineFragment extends BaseFragment {
    @BindView(R.id.img_edit)
    ImageView img_edit;
    @BindView(R.id.mine_user_avable)
    ImageView avableImageView;
    @BindView(R.id.mine_user_name)
    TextView nameText;
    @BindView(R.id.mine_user_linkman)
    TextView linkMan;
    @BindView(R.id.mine_user_phone)
    TextView linkManPhone;
    @BindView(R.id.mine_user_linkman_linear)
    LinearLayout linkLinear;
    @BindView(R.id.mine_youhuiquan)
    TextView youhuiquanText;
    @BindView(R.id.mine_jifen)
    TextView jifenText;
    @BindView(R.id.mine_yue)
    TextView yueText;
    @BindView(R.id.mine_allorder)
    Button allOrderButon;
    @BindView(R.id.mine_yue_rela)
    RelativeLayout yueRela;
    @BindView(R.id.mine_mingxi)
    Button yueButton;
    @BindView(R.id.mine_fapiao)
    Button fapiaoButton;
    @BindView(R.id.mine_daifukuan_text)
    BadgeView daifukuanText;
    @BindView(R.id.mine_daifukuan_rela)
    RelativeLayout daifukuanRela;
    @BindView(R.id.mine_yifukuan_text)
    BadgeView yifukuanText;
    @BindView(R.id.mine_yifukuan_rela)
    RelativeLayout yifukuanRela;
    @BindView(R.id.mine_daichuku_text)
    BadgeView daichukuText;
    @BindView(R.id.mine_daichuku_rela)
    RelativeLayout daichukuRela;
    @BindView(R.id.mine_peisong_text)
    BadgeView peisongText;
    @BindView(R.id.mine_peisong_rela)
    RelativeLayout peisongRela;
    @BindView(R.id.mine_finish_text)
    BadgeView finishText;
    @BindView(R.id.mine_finish_rela)
    RelativeLayout finishRela;
    @BindView(R.id.mine_guanli)
    Button guanliButton;
    @BindView(R.id.mine_youhuiquan_rela)
    RelativeLayout youhuiquanRela;
    @BindView(R.id.mine_jifen_rela)
    RelativeLayout jifenRela;
    @BindView(R.id.mine_quehuo)
    Button quehuoButton;
    @BindView(R.id.mine_guanzhu)
    Button guanzhuButton;
    @BindView(R.id.mine_jianyi)
    Button jianyiButton;
    @BindView(R.id.mine_icon_message)
    ImageButton messageImageButton;
    @BindView(R.id.mine_icon_set)
    ImageButton setImageButton;
    @BindView(R.id.mine_kefu)
    LinearLayout kefu;
    @BindView(R.id.mine_kefu_phone)
    TextView phone;
    @BindView(R.id.mine_order1)
    Button button1;
    @BindView(R.id.mine_order2)
    Button button2;
    @BindView(R.id.mine_order3)
    Button button3;
    @BindView(R.id.mine_order4)
    Button button4;
    @BindView(R.id.mine_order5)
    Button button5;
    @BindView(R.id.tv_state)
    TextView tv_state;

    /**
     * Holds the last parsed getInfo response. showDialog reads the phone from it, so it must be
     * assigned before showDialog is called, which the success callback below ensures.
     */
    private BaseInfoBean baseInfoBean;
    /**
     * Holds the rejection reason copied from the info response before showDialog(2) runs, because
     * the dialog text appends it.
     */
    private String remark;
    /**
     * Taken again on each resume, so the once-per-day check reads the current date.
     */
    private Calendar c = Calendar.getInstance();
    /**
     * The reminder dialog last shown; a new one replaces it.
     */
    private AlertDialog dialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached once per created view, while the data they display is reloaded on
        // every resume.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The calendar is refreshed before initBaseInfo because both its date check and showDialog
        // format c. A fragment resumed on a later day therefore compares against the new date.
        c = Calendar.getInstance();
        // The two requests are independent, and their callbacks may arrive in either order.
        initBaseInfo();
        initOrderState();
    }



    private void initOrderState() {
        // Sends a PUT with an empty parameter map. On success, the body is parsed with Gson, and a
        // response without data returns early, leaving the badges as they were.
        new OkHttps().put("order/orderCount", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                OrderCountBean countBean = new Gson().fromJson(data, OrderCountBean.class);
                if (countBean.getData() == null) {
                    return;
                }
                OrderCountBean.DataBean dataBean = countBean.getData();
                int waitPayCount = dataBean.getWaitPayCount();
                int payCount = dataBean.getPayCount();
                int outOfTheLibraryCount = dataBean.getOutOfTheLibraryCount();
                int deliveryCount = dataBean.getDeliveryCount();
                int endCount = dataBean.getEndCount();
                // Each of the five badges follows the same rule: it is hidden when its count is 0,
                // and otherwise shown with the count as text capped at "99+". For example, 7 shows
                // "7" and 150 shows "99+".
                if (waitPayCount == 0) {
                    daifukuanText.setVisibility(View.GONE);
                } else {
                    daifukuanText.setVisibility(View.VISIBLE);
                    daifukuanText.setText(waitPayCount > 99 ? "99+" : "" + waitPayCount);
                }

                if (payCount == 0) {
                    yifukuanText.setVisibility(View.GONE);
                } else {
                    yifukuanText.setVisibility(View.VISIBLE);
                    yifukuanText.setText(payCount > 99 ? "99+" : "" + payCount);
                }

                if (outOfTheLibraryCount == 0) {
                    daichukuText.setVisibility(View.GONE);
                } else {
                    daichukuText.setVisibility(View.VISIBLE);
                    daichukuText.setText(outOfTheLibraryCount > 99 ? "99+" : "" + outOfTheLibraryCount);
                }

                if (deliveryCount == 0) {
                    peisongText.setVisibility(View.GONE);
                } else {
                    peisongText.setVisibility(View.VISIBLE);
                    peisongText.setText(deliveryCount > 99 ? "99+" : "" + deliveryCount);
                }

                if (endCount == 0) {
                    finishText.setVisibility(View.GONE);
                } else {
                    finishText.setVisibility(View.VISIBLE);
                    finishText.setText(endCount > 99 ? "99+" : "" + endCount);
                }
            }

            // None of these callbacks touch the views, so after a failed request the badges keep
            // whatever they showed before.
            @Override
            public void gologin() {
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void failed(String msg) {
            }
        });
    }

    private void initBaseInfo() {

        new OkHttps().put("mallCustomer/getInfo", new HashMap<>(), new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                // The parsed bean is kept in the field because showDialog and the rest of this
                // callback read it.
                baseInfoBean = new Gson().fromJson(data, BaseInfoBean.class);

                // Publishing the customer here lets the qualification button branch on its audit
                // status without another request.
                UserManager.getUser().setCustomer(baseInfoBean.getData());
                GlideUtils.glideLoader(getActivity(), "", R.mipmap.useravable, R.mipmap.useravable, avableImageView, 1, 0);
                nameText.setText(baseInfoBean.getData().getCompanyName());

                // The reminder key joins the formatted current date with the customer's phone, and
                // the saved key joins the stored date and phone the same way. For example, a date
                // string plus "138..." equals the saved pair after a dialog was shown today for
                // that phone, so no dialog appears. A different account on the same device gets
                // its own reminder. If SPUtils yields the null defaults, the saved key is the
                // literal "nullnull" from Java string concatenation, which never matches, so a
                // first run shows the dialog.
                if (baseInfoBean.getData().getAuditStatus() == 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

                    String last_time = format.format(c.getTime());


                    String lastShownKey = SPUtils.getString(getContext(), "time", "last_time", null) + SPUtils.getString(getContext(), "time", "phone", null);
                    String currentKey = last_time + baseInfoBean.getData().getPhone();
                    if (!currentKey.equals(lastShownKey)) {
                        showDialog(0);
                    }
                } else if (baseInfoBean.getData().getAuditStatus() == 2) {
                    // The remark is stored before showDialog(2) because the dialog builds its
                    // message from it.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    String last_time = format.format(c.getTime());

                    String lastShownKey = SPUtils.getString(getContext(), "time", "last_time", null) + SPUtils.getString(getContext(), "time", "phone", null);
                    String currentKey = last_time + baseInfoBean.getData().getPhone();
                    remark = baseInfoBean.getData().getRemark();
                    // Both outcomes of the comparison call showDialog(2), so the rejection dialog
                    // appears on every successful load while the status is 2.
                    if (!currentKey.equals(lastShownKey)) {
                        showDialog(2);

                    } else {
                        showDialog(2);

                    }
                }

                // For status 1, the label text depends on certificate validity, where 0 and 1
                // share the same label. A validity outside 0 to 3 leaves the label visible with
                // its previous text. Any status outside 0 to 3 hides the label.
                tv_state.setVisibility(View.VISIBLE);
                if (baseInfoBean.getData().getAuditStatus() == 0) {
                    tv_state.setText("未认证");
                    tv_state.setTextColor(Color.parseColor("#FB602D"));
                } else if (baseInfoBean.getData().getAuditStatus() == 1) {
                    if (baseInfoBean.getData().getCertificatesValidity() == 0 || baseInfoBean.getData().getCertificatesValidity() == 1) {
                        tv_state.setText("已认证");
                        tv_state.setTextColor(Color.parseColor("#67C23A"));
                    } else if (baseInfoBean.getData().getCertificatesValidity() == 2) {
                        tv_state.setText("部分证件已过期");
                        tv_state.setTextColor(Color.parseColor("#F1A33A"));
                    } else if (baseInfoBean.getData().getCertificatesValidity() == 3) {
                        tv_state.setText("部分证件即将过期");
                        tv_state.setTextColor(Color.parseColor("#F1A33A"));
                    }
                } else if (baseInfoBean.getData().getAuditStatus() == 2) {
                    tv_state.setText("已驳回");
                    tv_state.setTextColor(Color.parseColor("#FB602D"));
                } else if (baseInfoBean.getData().getAuditStatus() == 3) {
                    tv_state.setText("审核中");
                    tv_state.setTextColor(Color.parseColor("#FB602D"));
                } else {
                    tv_state.setVisibility(View.GONE);
                }

                // The salesperson row is shown only when a link name exists. Its click handler
                // later reads the phone from linkManPhone, so that text is the number it dials.
                if (TextUtils.isEmpty(baseInfoBean.getData().getPartnerLinkName())) {
                    linkLinear.setVisibility(View.GONE);
                } else {
                    linkLinear.setVisibility(View.VISIBLE);
                    linkMan.setText("责任业务员(" + baseInfoBean.getData().getPartnerLinkName() + ")：");
                    linkManPhone.setText(baseInfoBean.getData().getPartnerPhone());
                }

                youhuiquanText.setText("0");
                jifenText.setText("0");
                // The balance is displayed exactly as the server returns it, with no formatting
                // applied here.
                yueText.setText(baseInfoBean.getData().getBalance());

                // The customer-service number comes from preferences under the file "phone" and
                // key "kefuphone", which this class only reads.
                phone.setText(SPUtils.getString(getActivity(), "phone", "kefuphone", null));
            }

            @Override
            public void error(String msg) {
            }

            @Override
            public void failed(String msg) {
            }

            @Override
            public void gologin() {
            }
        });
    }

    /**
     * Builds the reminder dialog for state 0 or, for any other value, for the rejected case. Any
     * previous dialog is dismissed first, so repeated resumes do not stack dialogs.
     */
    private void showDialog(int state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_mine, null);
        builder.setView(view);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        // Saving today's date and the customer's phone when the dialog shows is what the status-0
        // check in initBaseInfo compares against, which limits that reminder to once per date and
        // phone.
        String last_time = format.format(c.getTime());
        SPUtils.saveString(getContext(), "time", "last_time", last_time);
        SPUtils.saveString(getContext(), "time", "phone", baseInfoBean.getData().getPhone());


        // Clearing the window background leaves only the backgrounds set on the dialog_mine views.
        dialog.getWindow().setBackgroundDrawable(null);
        RelativeLayout rl_1 = view.findViewById(R.id.rl_1);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        ImageButton img_cancel = view.findViewById(R.id.img_cancel);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        RelativeLayout rl_sure = view.findViewById(R.id.rl_sure);
        // State 0 sends the user to NoQualificationActivity with "state" as the string "0". Any
        // other state opens QualificationManagerActivity, with the rejection reason in the text.
        if (state == 0) {
            rl_1.setBackgroundResource(R.mipmap.ic_wrz);
            tv_type.setText("未认证");
            tv_btn.setText("去认证");
            tv_1.setText("你的账号信息还未认证，暂不可 进行药品采购，请点击“去认证” 去完善账号信息");
            rl_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NoQualificationActivity.class).putExtra("state", 0 + ""));
                }
            });
        } else {
            rl_1.setBackgroundResource(R.mipmap.ic_ybh);
            tv_type.setText("已驳回");
            tv_btn.setText("重新提交");
            tv_1.setText("你的资质信息被驳回， 请重新提交！驳回原因:" + remark);
            rl_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), QualificationManagerActivity.class));
                }
            });
        }

        // The cancel button dismisses whatever dialog the field holds, which is this one unless a
        // later call has replaced it.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void init() {
        initListener();
    }

    /**
     * Only registers listeners, with no network calls. Each target screen fetches its own data or
     * reads state set by initBaseInfo.
     */
    private void initListener() {

        //编辑资料
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ModifyActivity.class));
            }
        });

        //查看全部订单
        allOrderButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "orderindex" extra is 0 for the all-orders button, while the five status
                // buttons below pass 1 to 5.
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 0));
            }
        });

        //余额明细
        yueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YueActivity.class));
            }
        });

        //发票
        fapiaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FapiaoActivity.class).putExtra("ischoice", false));
            }
        });

        // The message, coupon and points entries only show a toast and open no screen.
        messageImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.toast("功能暂未开发");
            }
        });

        //优惠券
        youhuiquanRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.toast("功能暂未开发");
            }
        });

        jifenRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.toast("功能暂未开发");
            }
        });

        yueRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), YueActivity.class));
            }
        });

        setImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        //客服电话
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKfuDialog(getActivity(), 1, SPUtils.getString(getActivity(), "phone", "kefuphone", null), new DialogUtils.OnCallPhoneListener() {
                    @Override
                    public void onCall(String phone) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            }
        });

        //负责人电话
        linkLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone text means the info has not been loaded or has no partner phone,
                // so the click does nothing.
                if (!TextUtils.isEmpty(linkManPhone.getText().toString())) {
                    DialogUtils.showKfuDialog(getActivity(), 1, linkManPhone.getText().toString(), new DialogUtils.OnCallPhoneListener() {
                        @Override
                        public void onCall(String phone) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                }

            }
        });

        //管理资质
        guanliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check returns early when no user is logged in, because the next line reads
                // the stored customer.
                if (!UserManager.isLoggedIn()) {
                    return;
                }
                // This is the audit status stored by the latest successful initBaseInfo, not a
                // fresh server value.
                int auditStatus = UserManager.getUser().getCustomer().getAuditStatus();
                if (auditStatus == 0) {
                    // Status 0 goes to NoQualificationActivity with the status as a string, and
                    // every other status goes to the qualification manager.
                    startActivity(new Intent(getActivity(), NoQualificationActivity.class).putExtra("state", auditStatus + ""));
                } else {
                    startActivity(new Intent(getActivity(), QualificationManagerActivity.class));
                }

            }
        });

        // Each order-stage button opens OrderActivity with its own index from 1 to 5.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 1));
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 2));

            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 3));

            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 4));

            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("orderindex", 5));

            }
        });

    }

}
