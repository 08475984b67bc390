/*
 * Lets the user edit one certificate entry passed in as the "itemInfo" extra: its number, its
 * validity dates or long-term flag, and either one image or a pair of side images. init reads the
 * item's flags to show or hide the number, validity and image rows, and parses the stored image
 * string into img, img1 and img2. Picking an image runs through showCameryDialog, the
 * TakePictureManager callback and then handler. handler previews the file in the view chosen by
 * imgIndex and passes it to uploadFile, which stores the returned id in the matching fileZhuanId
 * field. right checks required fields, builds the image string, sends it to
 * mallCustomer/upCertificate, starts a mallCustomer/getInfo request that refreshes UserManager's
 * customer, and finishes with result code 1.
 */
package com.obdavex.business.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdavex.business.R;
import com.obdavex.business.bean.BaseDataBean;
import com.obdavex.business.bean.BaseInfoBean;
import com.obdavex.business.bean.CertificateBean;
import com.obdavex.business.internet.ApiModel;
import com.obdavex.business.internet.OkHttps;
import com.obdavex.business.utils.AppUtils;
import com.obdavex.business.utils.TimeSelectUtils;
import com.obdavex.business.utils.UserManager;
import com.obdavex.business.utils.captureutils.CaptureUtils;
import com.obdavex.business.utils.captureutils.ImageFileUtils;
import com.obdavex.business.utils.captureutils.TakePictureManager;
import com.obdavex.business.utils.image.GlideRoundTransform;
import com.obdavex.business.utils.image.GlideUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadActivity extends TitleBarActivity {
    /**
     * Views bound from activity_upload: ll_zzhm holds the number row, ll_yxq the validity row, and
     * ll_sfz the tv_fyj/tv_yj switch between the two image modes.
     */
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.img_certificates)
    ImageView img_certificates;
    @BindView(R.id.img_certificates1)
    ImageView img_certificates1;
    @BindView(R.id.img_certificates2)
    ImageView img_certificates2;
    @BindView(R.id.ll_yxq)
    LinearLayout ll_yxq;
    @BindView(R.id.ll_zzhm)
    LinearLayout ll_zzhm;
    @BindView(R.id.check_time)
    CheckBox check_time;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_bitian)
    TextView tv_bitian;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.ll_sfz)
    LinearLayout ll_sfz;
    @BindView(R.id.tv_fyj)
    TextView tv_fyj;
    @BindView(R.id.tv_yj)
    TextView tv_yj;
    private TakePictureManager takePictureManager;
    /**
     * Set only from a TakePictureManager success callback, and dismissed by uploadFile's succeed,
     * error and failed replies.
     */
    private ProgressDialog progressDialog;
    /**
     * Ids returned by file/uploadToRedis for images picked on this screen. An empty id means
     * nothing new was picked, and the save falls back to the stored img, img1 or img2.
     */
    private String fileZhuanId = "", fileZhuanId1 = "", fileZhuanId2 = "";
    /**
     * The certificate being edited, read in onCreate; init and right read its flags without a null
     * check.
     */
    private CertificateBean.DataBean.CertificatesListBean item;
    /**
     * Filled by init from the comma part of a segment that contains ":". It stays null when no
     * segment has both.
     */
    private String[] sideNames;
    /**
     * Which view the next picked file belongs to: 0 is img_certificates, 1 and 2 are the two side
     * views. Each view's click listener sets it before the picker opens. handler and the
     * uploadFile reply read it later.
     */
    private int imgIndex = 1;
    /**
     * Stored image values parsed by init from item.getImg(), with any "原件" or "复印件" tail cut off.
     * img is the single image, and img1 and img2 are the two sides.
     */
    private String img, img1, img2;
    /**
     * Text form of the item's type id, sent unchanged by right.
     */
    private String certificateTypeId;
    private String customerTypeId;
    /**
     * Kept as "1" or "2" by the check_time listener, and starts from the item's own value.
     */
    private String validityType;
    /**
     * In right, 2 sends two side ids and 1 sends the single id.
     */
    private int sfzType = 1;  //证件型号，1是复印件，2是原件
    /**
     * Created with the activity, so handleMessage runs on that thread. It takes the File posted by
     * the picture callbacks, shows it and uploads it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The callbacks in showCameryDialog put the File in msg.obj; msg.what is not checked.
            File file = (File) msg.obj;

            // DiskCacheStrategy.NONE keeps these previews out of Glide's disk cache.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_null)
                    .error(R.mipmap.img_null)
                    .transform(new GlideRoundTransform(UploadActivity.this))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // imgIndex 0 is handled alone here; the following if/else chain covers 1 and 2.
            if (imgIndex == 0) {
                Glide.with(UploadActivity.this).
                        load(file).
                        apply(options).
                        into(img_certificates);
            }
            if (imgIndex == 1) {
                Glide.with(UploadActivity.this).
                        load(file).
                        apply(options).
                        into(img_certificates1);
            } else if (imgIndex == 2) {
                Glide.with(UploadActivity.this).
                        load(file).
                        apply(options).
                        into(img_certificates2);
            }

            // The preview is requested before the upload starts, so the picture shows even if the
            // upload reply is an error.
            uploadFile(file);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        setTitle("上传资质", "保存");
        // init uses this item at once, so the extra must be present.
        item = (CertificateBean.DataBean.CertificatesListBean) getIntent().getSerializableExtra("itemInfo");
        init();
    }

    private void init() {
        // "Y" and "O" show the number row, while "N" and any other value hide it. INVISIBLE keeps
        // the row's space in the layout.
        if (item.getRequiredCertificateCode().equals("Y")) {
            ll_zzhm.setVisibility(View.VISIBLE);
        } else if (item.getRequiredCertificateCode().equals("N")) {
            ll_zzhm.setVisibility(View.INVISIBLE);
        } else if (item.getRequiredCertificateCode().equals("O")) {
            ll_zzhm.setVisibility(View.VISIBLE);
        } else {
            ll_zzhm.setVisibility(View.INVISIBLE);
        }

        // Same rule for the validity row: "Y" or "O" shows it, and anything else hides it.
        if (item.getRequiredValidityType().equals("Y")) {
            ll_yxq.setVisibility(View.VISIBLE);
        } else if (item.getRequiredValidityType().equals("N")) {
            ll_yxq.setVisibility(View.INVISIBLE);
        } else if (item.getRequiredValidityType().equals("O")) {
            ll_yxq.setVisibility(View.VISIBLE);
        } else {
            ll_yxq.setVisibility(View.INVISIBLE);
        }
        // Only "Y" shows the required marker, and only "Y" makes right enforce its checks.
        if (item.getCertificateRequiredType().equals("Y")) {
            tv_bitian.setVisibility(View.VISIBLE);
        } else {
            tv_bitian.setVisibility(View.GONE);
        }

        tv_name.setText(item.getCertificateName());
        // An empty explanation keeps tv_1's layout text.
        if (!TextUtils.isEmpty(item.getCertificateCodeExplanation())) {
            tv_1.setText(item.getCertificateCodeExplanation());
        }
        ed_number.setText(item.getCertificateCode());
        tv_start.setText(item.getValidityStart());
        tv_end.setText(item.getValidityEnd());

        // Concatenation turns the id into text for the request map.
        certificateTypeId = item.getCertificateTypeId() + "";
        customerTypeId = getIntent().getStringExtra("customerTypeId");
        // With no more-image explanation, the stored img is used whole. Otherwise the string is
        // split on commas. For example, "a,b原件:正面,反面" splits into three parts: img1 is "a", and
        // img2 "b原件:正面" is cut to "b". "c复印件" has one part, so img becomes "c" and img1 and img2
        // stay null.
        if (TextUtils.isEmpty(item.getMoreImageExplanation())) {
            img = item.getImg();
        } else {
            String[] strimg = item.getImg().split(",");
            if (strimg.length > 1) {
                img1 = strimg[0];
                img2 = strimg[1];
                if (img1.indexOf("原件") != -1) {
                    img1 = img1.substring(0, img1.indexOf("原件"));
                }
                if (img2.indexOf("原件") != -1) {
                    img2 = img2.substring(0, img2.indexOf("原件"));
                }
            } else {
                img = strimg[0];
                if (img.indexOf("复印件") != -1) {
                    img = img.substring(0, img.indexOf("复印件"));
                }
            }
        }
        if (!TextUtils.isEmpty(item.getMoreImageExplanation())) {
            ll_sfz.setVisibility(View.VISIBLE);
            // Segments are split on "|". A segment with ":" labels tv_yj and fills sideNames from its
            // comma part; a segment without ":" labels tv_fyj. For example, "复印件|原件:正面,反面" gives
            // tv_fyj "身份证复印件", tv_yj "身份证原件" and sideNames ["正面","反面"].
            String[] segments = item.getMoreImageExplanation().split("\\|");
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].contains(":")) {
                    String[] content = segments[i].split(":");
                    for (int s = 0; s < content.length; s++) {
                        if (content[s].contains(",")) {
                            sideNames = content[s].split(",");
                        } else {
                            tv_yj.setText("身份证" + content[s]);
                        }
                    }
                } else {
                    tv_fyj.setText("身份证" + segments[i]);
                }
            }
            // The tv_fyj label picks the starting mode. Original mode reads sideNames[0] and
            // sideNames[1], so sideNames must hold two names.
            if (tv_fyj.getText().toString().contains("原件")) {
                sfzType = 2;  //原件
                img_certificates.setVisibility(View.GONE);
                img_certificates1.setVisibility(View.VISIBLE);
                tv_name2.setVisibility(View.VISIBLE);
                img_certificates2.setVisibility(View.VISIBLE);
                tv_name.setText("身份证" + sideNames[0]);
                tv_name2.setText("身份证" + sideNames[1]);
            } else {
                sfzType = 1;    //复印件
                img_certificates.setVisibility(View.VISIBLE);
                img_certificates1.setVisibility(View.GONE);
                tv_name2.setVisibility(View.GONE);
                img_certificates2.setVisibility(View.GONE);
                tv_name.setText(item.getCertificateName());
            }
        } else {
            // Without an explanation the mode switch is hidden, and only the single image view is
            // used.
            ll_sfz.setVisibility(View.GONE);
            sfzType = 1;    //复印件
            img_certificates.setVisibility(View.VISIBLE);
            img_certificates1.setVisibility(View.GONE);
            tv_name2.setVisibility(View.GONE);
            img_certificates2.setVisibility(View.GONE);
            tv_name.setText(item.getCertificateName());
        }

        // All three views are loaded whichever mode is active.
        GlideUtils.glideLoader(this, img, R.mipmap.img_null, R.mipmap.img_null, img_certificates, 1, 0);
        GlideUtils.glideLoader(this, img1, R.mipmap.img_null, R.mipmap.img_null, img_certificates1, 1, 0);
        GlideUtils.glideLoader(this, img2, R.mipmap.img_null, R.mipmap.img_null, img_certificates2, 1, 0);

        validityType = item.getValidityType() + "";   //证件期限类型, 1.具体期限   2.长期
        // check_time's listener and the date watchers are attached further down, so this
        // setChecked and these setText("") calls trigger none of them. This is why the dates are
        // cleared here by hand.
        if (validityType.equals("2")) {
            check_time.setChecked(true);
            tv_start.setText("");
            tv_end.setText("");
        } else {
            check_time.setChecked(false);
        }
        // Highlights tv_fyj and dims tv_yj. The mode then follows this label's text, not which
        // button was tapped, so a tv_fyj label containing "原件" selects original mode.
        tv_fyj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fyj.setBackgroundColor(Color.parseColor("#E7F4FF"));
                tv_fyj.setTextColor(Color.parseColor("#54ADFE"));
                tv_yj.setBackgroundColor(Color.parseColor("#F9F9F9"));
                tv_yj.setTextColor(Color.parseColor("#434343"));
                if (tv_fyj.getText().toString().contains("原件")) {
                    sfzType = 2;  //原件
                    img_certificates.setVisibility(View.GONE);
                    img_certificates1.setVisibility(View.VISIBLE);
                    tv_name2.setVisibility(View.VISIBLE);
                    img_certificates2.setVisibility(View.VISIBLE);
                    tv_name.setText("身份证" + sideNames[0]);
                    tv_name2.setText("身份证" + sideNames[1]);
                } else {
                    sfzType = 1;    //复印件
                    img_certificates.setVisibility(View.VISIBLE);
                    img_certificates1.setVisibility(View.GONE);
                    tv_name2.setVisibility(View.GONE);
                    img_certificates2.setVisibility(View.GONE);
                    // Leaving original mode drops only the new second-side id. fileZhuanId1, img1
                    // and img2 are kept.
                    fileZhuanId2 = "";
                    tv_name.setText(item.getCertificateName());
                }
            }
        });
        //原件
        tv_yj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fyj.setBackgroundColor(Color.parseColor("#F9F9F9"));
                tv_fyj.setTextColor(Color.parseColor("#434343"));
                tv_yj.setBackgroundColor(Color.parseColor("#E7F4FF"));
                tv_yj.setTextColor(Color.parseColor("#54ADFE"));
                // Mirrors the tv_fyj handler with the colours swapped, and again picks the mode
                // from this label's text.
                if (tv_yj.getText().toString().contains("原件")) {
                    sfzType = 2;  //原件
                    img_certificates.setVisibility(View.GONE);
                    img_certificates1.setVisibility(View.VISIBLE);
                    tv_name2.setVisibility(View.VISIBLE);
                    img_certificates2.setVisibility(View.VISIBLE);
                    tv_name.setText("身份证" + sideNames[0]);
                    tv_name2.setText("身份证" + sideNames[1]);
                } else {
                    sfzType = 1;    //复印件
                    img_certificates.setVisibility(View.VISIBLE);
                    img_certificates1.setVisibility(View.GONE);
                    tv_name2.setVisibility(View.GONE);
                    img_certificates2.setVisibility(View.GONE);
                    fileZhuanId2 = "";
                    tv_name.setText(item.getCertificateName());
                }
            }
        });
        //证件效期时间输入监听
        tv_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. Clearing the text (count 0)
                // leaves the box alone, but any date set here unchecks it, and the check_time
                // listener then sets validityType to "1".
                if (count != 0) {
                    check_time.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //证件效期时间输入监听
        tv_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the end date: a non-empty start date turns long-term off.
                if (count != 0) {
                    check_time.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //长期有效
        check_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two setText("") calls insert no characters, so the date watchers do not
                // uncheck the box again.
                if (isChecked) {
                    tv_start.setText("");
                    tv_end.setText("");
                    validityType = "2"; //证件期限类型, 1.具体期限   2.长期
                } else {
                    validityType = "1";
                }
            }
        });
        //开始日期
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The picked date goes straight into the TextView, which fires the watcher above
                // and turns long-term off.
                TimeSelectUtils.getSelectTime(UploadActivity.this, new TimeSelectUtils.OnTimeListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        tv_start.setText(time);
                    }
                });
            }
        });
        //有效日期
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Same picker flow as the start date, writing into tv_end.
                TimeSelectUtils.getSelectTime(UploadActivity.this, new TimeSelectUtils.OnTimeListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        tv_end.setText(time);
                    }
                });
            }
        });
        //选择图片
        img_certificates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgIndex must be set before the picker opens, because handler and the upload
                // reply read it later.
                imgIndex = 0;
                showCameryDialog();
            }
        });
        img_certificates1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgIndex = 1;
                showCameryDialog();
            }
        });
        img_certificates2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgIndex = 2;
                showCameryDialog();
            }
        });
    }

    /**
     * Save action from the title bar. For a required item, it checks number, validity and images
     * in that order and stops at the first gap with a toast. It then builds imgUrl and puts the
     * certificate. An item that is not required skips all checks and may send empty values.
     */
    @Override
    protected void right(View view) {
        super.right(view);
        if (item.getCertificateRequiredType().equals("Y")) {//非必填 Y必填
            // Only "Y" makes the number mandatory; "O" leaves it optional.
            if (item.getRequiredCertificateCode().equals("Y")) {
                if (TextUtils.isEmpty(ed_number.getText().toString())) {
                    AppUtils.toast("请填写证件号码");
                    return;
                }
            }

            if (item.getRequiredValidityType().equals("Y")) {
                // Passes if either date is set or long-term is checked, so a single date is
                // enough.
                if (TextUtils.isEmpty(tv_start.getText().toString()) && TextUtils.isEmpty(tv_end.getText().toString()) && !check_time.isChecked()) {
                    AppUtils.toast("请选择证件效期");
                    return;
                }
            }

            // In original mode each side needs a stored value or a new id, and the front side is
            // checked first. Otherwise the single image needs one of the two.
            if (!TextUtils.isEmpty(item.getMoreImageExplanation()) && sfzType == 2) {
                if (TextUtils.isEmpty(img1) && TextUtils.isEmpty(fileZhuanId1)) {
                    AppUtils.toast("请上传身份证正面");
                    return;
                } else if (TextUtils.isEmpty(img2) && TextUtils.isEmpty(fileZhuanId2)) {
                    AppUtils.toast("请上传身份证反面");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(img) && TextUtils.isEmpty(fileZhuanId)) {
                    AppUtils.toast("请上传证件照");
                    return;
                }
            }
        }

        // fileZhuanId falls back to the stored img here even in original mode, where imgUrl does
        // not use it.
        if (TextUtils.isEmpty(fileZhuanId)) {
            fileZhuanId = TextUtils.isEmpty(img) ? "" : img;
        }
        String imgUrl = "";
        if (!TextUtils.isEmpty(item.getMoreImageExplanation())) {
            // A new id wins over the stored value. For example, fileZhuanId1 "x" with an empty
            // fileZhuanId2 and img2 "b" gives "x,b原件:正面,反面", the form init parses back. With
            // neither, the side stays empty.
            if (sfzType == 2) {
                if (TextUtils.isEmpty(fileZhuanId1)) {
                    fileZhuanId1 = TextUtils.isEmpty(img1) ? "" : img1;
                }
                if (TextUtils.isEmpty(fileZhuanId2)) {
                    fileZhuanId2 = TextUtils.isEmpty(img2) ? "" : img2;
                }
                imgUrl = fileZhuanId1 + "," + fileZhuanId2 + "原件:正面,反面";
            } else {
                // Copy mode: for example, fileZhuanId "c" gives "c复印件", which init cuts back to
                // "c" on the next edit.
                imgUrl = fileZhuanId + "复印件";
            }
        } else {
            // With no explanation, the id or stored img is sent as it is. It is empty only when
            // the item is not required and nothing was picked.
            imgUrl = fileZhuanId;
        }
        // The dates are sent as shown, so both are empty when long-term is checked.
        Map<String, String> map = ApiModel.upload(customerTypeId, certificateTypeId, imgUrl, ed_number.getText().toString(),
                validityType, tv_start.getText().toString(), tv_end.getText().toString());
        // error, failed and gologin have empty bodies, so on those replies the screen stays open
        // with no message.
        new OkHttps().put("mallCustomer/upCertificate", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                AppUtils.toast("保存成功");
                //更新个人资料
                new OkHttps().put("mallCustomer/getInfo", new HashMap<>(), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String data1) {
                        // Replaces the cached customer with the refreshed data. This reply can
                        // come after finish() below has run.
                        BaseInfoBean baseInfo = new Gson().fromJson(data1, BaseInfoBean.class);
                        UserManager.getUser().setCustomer(baseInfo.getData());
                    }

                    @Override
                    public void error(String data1) {

                    }

                    @Override
                    public void failed(String data1) {

                    }

                    @Override
                    public void gologin() {

                    }
                });
                // Result code 1 with an empty intent tells the caller the save went through. It is
                // sent without waiting for getInfo.
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public void error(String data) {
            }

            @Override
            public void failed(String data) {

            }

            @Override
            public void gologin() {
            }
        });

    }

    //调用系统照相机拍摄相片
    private void showCameryDialog() {
        // Sets the output file name before either capture path starts.
        ImageFileUtils.setFileName(this, "userheadurl_one");
        new CaptureUtils().showCaptureDialog(this, new CaptureUtils.OnCaptureListener() {
            @Override
            public void onCapture() {
                // A new manager is made for each pick and kept in the field, so
                // onRequestPermissionsResult and onActivityResult can forward to it.
                takePictureManager = new TakePictureManager(UploadActivity.this);
                takePictureManager.setTailor(1, 1, 500, 500);
                takePictureManager.startTakeWayByCarema();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isCrop, File outFile, Uri outUri, ProgressDialog progressDialog) {
                        // Keeps the dialog handed over by the manager, so uploadFile's reply can
                        // dismiss it.
                        UploadActivity.this.progressDialog = progressDialog;
                        // Posting to handler moves the preview and upload onto handler's thread
                        // instead of the callback's.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = outFile;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                    }
                });
            }

            @Override
            public void onPickTure() {
                // Same flow as the camera path, but it starts from the album.
                takePictureManager = new TakePictureManager(UploadActivity.this);
                takePictureManager.setTailor(1, 1, 500, 500);
                takePictureManager.startTakeWayByAlbum();
                takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                    @Override
                    public void successful(boolean isCrop, File outFile, Uri outUri, ProgressDialog progressDialog) {
                        UploadActivity.this.progressDialog = progressDialog;
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = outFile;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void failed(int errorCode, List<String> deniedPermissions) {
                    }

                });
            }
        });
    }


    //将图片上传到服务器
    private void uploadFile(File file) {
        // Carriage returns, newlines and outer spaces are removed from the path before it is read
        // as Base64.
        String path = file.getPath();
        path = path.replace("\r", "").replace("\n", "").trim();
        String base64 = AppUtils.fileToBase64(path);

        Map<String, String> map = ApiModel.loadImage(base64);
        new OkHttps().put("file/uploadToRedis", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String data) {
                // getData is the id that right later puts into imgUrl. imgIndex is read when the
                // reply arrives, not when the upload started.
                BaseDataBean baseData = new Gson().fromJson(data, BaseDataBean.class);
                if (imgIndex == 0) {
                    fileZhuanId = baseData.getData();
                } else if (imgIndex == 1) {
                    fileZhuanId1 = baseData.getData();
                } else if (imgIndex == 2) {
                    fileZhuanId2 = baseData.getData();
                }
                progressDialog.dismiss();
            }

            @Override
            public void error(String data) {
                progressDialog.dismiss();
                Toast.makeText(UploadActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(String data) {
                // Same handling as error: dismiss the dialog and show the returned text.
                progressDialog.dismiss();
                Toast.makeText(UploadActivity.this, data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void gologin() {

            }
        });
    }

    //TakePictureManager
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to the manager created in showCameryDialog, once a source was picked on this instance.
        if (takePictureManager != null) {
            // Forwards only once a manager exists.
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //TakePictureManager
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request codes 101, 102 and 103 go to the manager; any other result is handled by
        // super alone.
        if (takePictureManager != null && (requestCode == 101 || requestCode == 102 || requestCode == 103)) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, intent);
        }

    }
}
