/*
 * Checks the phone and password rules in AppUtils, and that the account screens reject bad input
 * with the right toast, one field at a time in the order the screens check them, before any
 * request is made.
 */
package com.obdavex.business.account;

import android.app.Activity;
import android.widget.TextView;

import com.obdavex.business.AppTest;
import com.obdavex.business.R;
import com.obdavex.business.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.obdavex.business.utils.AppUtils.isLetterDigit;
import static com.obdavex.business.utils.AppUtils.isMobileNO;
import static org.junit.Assert.*;

/** The field checks of the account screens, in their order, and the number and password rules. */
public class AccountRulesTest extends AppTest {
    /**
     * An eleven-digit number the phone check accepts.
     */
    private static final String OK = "13912345678";

    // each row: the fields' values, then the toast; none of the rows may reach the server
    private static void checks(Activity a, int button, int[] ids, String... rows) {
        String last = null;
        for (String row : rows) {
            // Limit -1 keeps trailing empty fields, so a row with "||" gives an empty field there;
            // the column after the field values is the expected toast.
            String[] v = row.split("\\|", -1);
            for (int i = 0; i < ids.length; i++) {
                ((TextView) a.findViewById(ids[i])).setText(v[i]);
            }
            // Cleared so toast() reports only what this click showed.
            ShadowToast.reset();
            click(a.getWindow().getDecorView(), button);
            assertEquals(row, last = v[ids.length], toast());
        }
        // After settling, the latest toast must still be the last row's, so no server reply added
        // one.
        settle();
        assertEquals(last, toast());
    }

    @Test
    public void mobileNumbers() {
        assertTrue(isMobileNO("13800000001") && isMobileNO("19912345678"));
        // Rejected: null, empty, ten and twelve digits, a second digit of 2, a first digit other
        // than 1, a letter and a trailing space.
        for (String n : new String[]{null, "", "1380000000", "138000000012", "12800000001", "23800000001",
                "1380000000a", "13800000001 "}) {
            assertFalse(n, isMobileNO(n));
        }
    }

    @Test
    public void passwordsNeedALetterAndADigit() {
        assertTrue(isLetterDigit("abc123") && isLetterDigit("1a") && isLetterDigit("密码Z9"));
        // A valid password needs at least one letter and one digit; letters only, digits only,
        // null and empty all fail.
        assertFalse(isLetterDigit(null) || isLetterDigit("") || isLetterDigit("abcdef") || isLetterDigit("123456"));
    }

    @Test
    public void registrationChecksInOrder() {
        RegistPhoneActivity a = start(RegistPhoneActivity.class);
        checks(a, R.id.registphone_sendcode, new int[]{R.id.registphone_phone}, "1380000000|请输入正确号码!");
        checks(a, R.id.registphone_next, new int[]{R.id.registphone_phone, R.id.registphone_smscode, R.id.registphone_password},
                "1380000000|123456|abc123|请输入正确号码", OK + "||abc123|请输入验证码", OK + "|123456||请设置密码",
                OK + "|123456|abc12|密码不能少于6位数", OK + "|123456|abcdef|密码至少包含字母和数字两种",
                OK + "|123456|123456|密码至少包含字母和数字两种");
        // The first row's name is a single space, which must count as empty.
        checks(start(RegistInfoActivity.class), R.id.registinfo_regist, new int[]{R.id.registinfo_danweimingcheng,
                        R.id.registinfo_danweidizhi, R.id.registinfo_lianxiren, R.id.registinfo_quyu},
                " |路1号|王明|朝阳区|请输入单位名称", "药店||王明|朝阳区|请输入单位地址", "药店|路1号||朝阳区|请输入联系人",
                "药店|路1号|王明||请选择所在区域");
    }

    @Test
    public void passwordChangesCheckInOrder() {
        // The change-password screen is opened with a user logged in.
        login(DEMO);
        checks(start(ChangePassWordActivity.class), R.id.titlebar_right_text, new int[]{R.id.changepassword_old,
                        R.id.changepassword_new, R.id.changepassword_confirm},
                "|xyz789|xyz789|请输入旧密码", PASSWORD + "||xyz789|请输入新密码", PASSWORD + "|xyz789||请确认新密码",
                PASSWORD + "|xyz789|xyz788|密码不一致", PASSWORD + "|xyz78|xyz78|密码不能少于6位数",
                PASSWORD + "|xyzxyz|xyzxyz|密码至少包含字母和数字两种");
        checks(start(ForgetThreeActivity.class), R.id.forgetthree_save, new int[]{R.id.forgetthree_new, R.id.forgetthree_confirm},
                "|xyz789|请输入新密码", "xyz789||请确认新密码", "xyz789|xyz788|密码不一致", "xyz78|xyz78|密码不能少于6位数",
                "789789|789789|密码至少包含字母和数字两种");
        checks(start(ForgetOnePassWordActivity.class), R.id.forgetone_next, new int[]{R.id.forgetone_phone},
                "1380000001|请输入正确号码");
    }
}
