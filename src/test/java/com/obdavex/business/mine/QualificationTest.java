/*
 * Drives the certificate screens end to end under Robolectric. A logged-in customer opens
 * QualificationManagerActivity, and clicking a row starts UploadActivity for a result. Saving
 * posts to AppTest's server, and the result is then passed back by hand so the list reloads. The
 * fields list, opened and up hold the current list screen, the intent its row click produced and
 * the upload screen built from that intent, so open must follow list and save must follow open.
 * Images load asynchronously, so checks on them go through await.
 */
package com.obdavex.business.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.obdavex.business.AppTest;
import com.obdavex.business.R;
import com.obdavex.business.activity.NoQualificationActivity;
import com.obdavex.business.activity.QualificationManagerActivity;
import com.obdavex.business.activity.UploadActivity;
import com.obdavex.business.bean.CertificateBean;
import com.obdavex.business.utils.UserManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Certificates: the list, UploadActivity's rows, dates, images and save. Native graphics keep the pictures' pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualificationTest extends AppTest {
    private QualificationManagerActivity list;
    /**
     * The intent taken from the row click is used twice: once to start UploadActivity, and again
     * as the request whose result the list receives.
     */
    private Intent opened;
    private UploadActivity up;

    /**
     * findViewHolderForAdapterPosition only finds rows that are already laid out, so an off-screen
     * position gives null and itemView throws.
     */
    private View row(int i) {
        return ((RecyclerView) list.findViewById(R.id.qualification_recycleview)).findViewHolderForAdapterPosition(i).itemView;
    }

    private void list(String phone) {
        // Login comes first because the list fetches that user's certificates as it starts; settle
        // lets that load finish before any row is read.
        login(phone);
        list = start(QualificationManagerActivity.class);
        settle();
    }

    private View open(int i) {
        row(i).performClick();
        // Reusing the intent the list actually launched means UploadActivity gets exactly the
        // extras the row supplied, not ones rebuilt by the test.
        opened = shadowOf(list).getNextStartedActivityForResult().intent;
        up = start(UploadActivity.class, opened);
        return up.getWindow().getDecorView();
    }

    /**
     * Clicks the title bar's right text, which is the save action, and compares the latest toast;
     * used for the success message and for each validation message.
     */
    private void save(View v, String toast) {
        click(v, R.id.titlebar_right_text);
        settle();
        assertEquals(toast, toast());
    }

    /** Saves, hands the result to the list, which reloads. */
    private void save(View v) {
        save(v, "保存成功");
        // Finishing proves the screen closed itself after a successful save.
        assertTrue(up.isFinishing());
        // The shadow does not deliver results on its own, so the upload screen's result code goes
        // to the list with the same intent; the list reloads, and settle waits for that load.
        shadowOf(list).receiveResult(opened, shadowOf(up).getResultCode(), new Intent());
        settle();
    }

    /**
     * Months are zero-based as in DatePickerDialog, so 2031, 5, 30 picks June and the field shows
     * 2031-06-30.
     */
    private static void date(View v, int id, int y, int m, int d) {
        click(v, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(y, m, d);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** An image fills the view (the placeholder is smaller); stored ones come from the server. */
    private static void shown(View v, int id) {
        // await retries the check until the drawable reaches the 240 by 160 size of the test
        // pictures, since the real image replaces the placeholder later.
        await(() -> {
            Drawable d = ((ImageView) v.findViewById(id)).getDrawable();
            return d.getIntrinsicWidth() == 240 && d.getIntrinsicHeight() == 160;
        });
    }

    /** Picks an image by camera (way 0) or album (1) for the view, as that app would; the view shows that picture. */
    private void picture(View v, int id, int way) throws Exception {
        click(v, id);
        // capture returns the colour of the picture it supplies; true answers as the camera and
        // false as the album.
        int color = capture(up, way == 0);
        settle();
        shown(v, id);
        // 120,80 is the centre of a 240 by 160 bitmap, so the matching colour proves the view
        // holds the very picture just captured.
        assertEquals(color, ((BitmapDrawable) ((ImageView) v.findViewById(id)).getDrawable()).getBitmap().getPixel(120, 80));
    }

    @Test
    public void newCustomerUploadsIdCard() throws Exception {
        login(NEW_CUSTOMER);
        // State "0" gives the not-yet-certified tips and the button that leads to the list.
        NoQualificationActivity nq = start(NoQualificationActivity.class, new Intent().putExtra("state", "0"));
        assertEquals("您的账号尚未认证，请上传资质完成认证", text(nq.getWindow().getDecorView(), R.id.noqualification_tips));
        click(nq.getWindow().getDecorView(), R.id.noqualification_go);
        // started reads the intent the go button launched, so the list opens the same way the app
        // opens it.
        list = start(QualificationManagerActivity.class, started(QualificationManagerActivity.class));
        settle();
        // A new customer sees four certificate types, and row 2 is the legal person's ID card.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.qualification_recycleview)).getAdapter().getItemCount());
        assertEquals("法人身份证", text(row(2), R.id.inflate_qualification_name));
        assertEquals("未上传", text(row(2), R.id.inflate_qualification_state));
        View v = open(2);
        // tv_yj switches to original-document mode, which offers separate front and back slots.
        click(v, R.id.tv_yj);
        assertEquals("身份证正面", text(v, R.id.tv_name));
        assertEquals("身份证反面", text(v, R.id.tv_name2));
        ((EditText) v.findViewById(R.id.ed_number)).setText("320102199001011234");
        picture(v, R.id.img_certificates1, 0);
        picture(v, R.id.img_certificates2, 1);
        save(v);
        // A successful save changes the cached user's audit status to 3.
        assertEquals(3, UserManager.getUser().getCustomer().getAuditStatus());
        // Once saved, the row shows the entered number in place of the not-uploaded text.
        assertEquals("320102199001011234", text(row(2), R.id.inflate_qualification_state));
        v = open(2);
        click(v, R.id.tv_yj);
        // On reopening, both sides come back from the server rather than from the local pictures.
        shown(v, R.id.img_certificates1);
        shown(v, R.id.img_certificates2);
    }

    @Test
    public void certifiedCustomerChangesValidity() {
        list(DEMO);
        assertEquals("91330106MA2B123456", text(row(0), R.id.inflate_qualification_state));
        // Row 0 is required and carries the required mark; optional row 3 hides it.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.inflate_qualification_bitian).getVisibility());
        assertEquals(View.GONE, row(3).findViewById(R.id.inflate_qualification_bitian).getVisibility());
        View v = open(0);
        assertEquals("营业执照", text(v, R.id.tv_name));
        assertEquals("统一社会信用代码", text(v, R.id.tv_1));
        assertEquals("2020-01-01", text(v, R.id.tv_start));
        // ll_sfz holds the ID card controls, so it is gone for a business licence.
        assertEquals(View.GONE, v.findViewById(R.id.ll_sfz).getVisibility());
        shown(v, R.id.img_certificates);
        CheckBox longTerm = v.findViewById(R.id.check_time);
        assertFalse(longTerm.isChecked());
        longTerm.performClick();
        // Ticking long-term clears both dates; the concatenation is empty only if each date is
        // empty.
        assertEquals("", text(v, R.id.tv_start) + text(v, R.id.tv_end));
        date(v, R.id.tv_end, 2031, 5, 30);
        assertEquals("2031-06-30", text(v, R.id.tv_end));
        // Choosing an end date by hand turns long-term off again.
        assertFalse(longTerm.isChecked());
        ((EditText) v.findViewById(R.id.ed_number)).setText("91330106MA2B999999");
        save(v);
        assertEquals("91330106MA2B999999", text(row(0), R.id.inflate_qualification_state));
        v = open(0);
        assertEquals("2031-06-30", text(v, R.id.tv_end));
        // Only the end date was picked after long-term cleared the start, so the start stays empty
        // after the save and reload.
        assertEquals("", text(v, R.id.tv_start));
        shown(v, R.id.img_certificates);
    }

    @Test
    public void rowsFollowTheTypeAndIdCardSwitches() {
        list(DEMO);
        View v = open(3);
        // Optional row 3 hides its number and validity rows as INVISIBLE, keeping their space, and
        // has no required mark; saving it with nothing filled still succeeds.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_zzhm).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ll_yxq).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_bitian).getVisibility());
        save(v);
        v = open(2);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_yxq).getVisibility());
        // The ID card opens in long-term mode with no start date.
        assertTrue(((CheckBox) v.findViewById(R.id.check_time)).isChecked());
        assertEquals("", text(v, R.id.tv_start));
        assertEquals("身份证复印件", text(v, R.id.tv_fyj));
        assertEquals("身份证原件", text(v, R.id.tv_yj));
        shown(v, R.id.img_certificates);
        // The expected visibility follows (i == 0) == (k == 0). With k 0 (original), the single
        // image is GONE and both sides and tv_name2 are VISIBLE. With k 1 (copy), the single image
        // is VISIBLE and the other three are GONE.
        int[] ids = {R.id.img_certificates, R.id.img_certificates1, R.id.img_certificates2, R.id.tv_name2};
        for (int k = 0; k < 2; k++) {
            click(v, k == 0 ? R.id.tv_yj : R.id.tv_fyj);
            for (int i = 0; i < 4; i++) {
                assertEquals((i == 0) == (k == 0) ? View.GONE : View.VISIBLE, v.findViewById(ids[i]).getVisibility());
            }
        }
        assertEquals("法人身份证", text(v, R.id.tv_name));
        // Saving in copy mode keeps the single image, as the reopen below shows.
        save(v);
        shown(open(2), R.id.img_certificates);
    }

    @Test
    public void optionalIdCardWithoutImagesSavesEmptySides() throws Exception {
        login(DEMO);
        // The certificate item is built straight from JSON, bypassing the list; it is optional,
        // has one copy image and a two-sided original mode.
        up = start(UploadActivity.class, new Intent().putExtra("itemInfo", new Gson().fromJson("{certificateTypeId:'3',"
                + "requiredCertificateCode:'N',requiredValidityType:'N',certificateRequiredType:'N',moreImageExplanation:'复印件|原件:正面,反面',"
                + "img:'c复印件'}", CertificateBean.DataBean.CertificatesListBean.class)));
        View v = up.getWindow().getDecorView();
        click(v, R.id.tv_yj);
        // Two answers are queued for the requests the save makes.
        proxy("{\"code\":0}", "{\"code\":0}");
        save(v, "保存成功");
        // The body is URL-encoded JSON, so it is decoded before its img field is read.
        String body = URLDecoder.decode(mock.takeRequest().getBody().readUtf8(), "UTF-8");
        // No picture was chosen, so the copy part before the first comma is empty and the sides
        // after it carry only their labels.
        assertEquals(",原件:正面,反面", JSON.parseObject(body).getString("img"));
    }

    @Test
    public void saveChecksNumberThenValidityThenImages() throws Exception {
        list(NEW_CUSTOMER);
        View v = open(0);
        // Validation runs in a fixed order: number first, then validity, then image, and each
        // failure stops the save with its own toast.
        save(v, "请填写证件号码");
        ((EditText) v.findViewById(R.id.ed_number)).setText("91320100MA1X000001");
        save(v, "请选择证件效期");
        // Ticking long-term is enough to meet the validity check.
        v.findViewById(R.id.check_time).performClick();
        save(v, "请上传证件照");
        // A failed check leaves the upload screen open.
        assertFalse(up.isFinishing());
        v = open(2);
        ((EditText) v.findViewById(R.id.ed_number)).setText("320102199001011234");
        click(v, R.id.tv_yj);
        // For an ID card in original mode, the front is checked before the back.
        save(v, "请上传身份证正面");
        picture(v, R.id.img_certificates1, 0);
        save(v, "请上传身份证反面");
        // Recreating the list reloads it from the server; row 0 is still not uploaded, which shows
        // that no failed save stored anything.
        list.recreate();
        settle();
        assertEquals("未上传", text(row(0), R.id.inflate_qualification_state));
    }
}
