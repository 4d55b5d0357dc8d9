/*
 * Exercises each form's own validation. check taps a button, asserts the latest toast and asserts
 * the screen is still open, while type fills one field to move on to the next rule. Each test
 * fills fields in an order that trips the next rule at every step. Afterwards settle pauses and
 * the Platform tables are read to show no request arrived, except in the register test, which lets
 * one valid request through and checks it is the only new row.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bridador.yspt.activity.AddDockingActivity;
import com.bridador.yspt.activity.ChangePasswordActivity;
import com.bridador.yspt.activity.FindPasswordActivity;
import com.bridador.yspt.activity.PublishNeedActivity;
import com.bridador.yspt.activity.RegisterActivity;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each screen's own input checks: the toast it shows, and that nothing reached the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InputChecksTest {

    /**
     * Backend whose tables are read after the checks to confirm nothing was stored.
     */
    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    @Test
    public void registerRefusesMissingNamePasswordMismatchAndAlipayAccountOfType2() throws Exception {
        // Each tap of the register button comes with one more field filled, so the toasts must
        // appear in exactly this order.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        check(register, R.id.register_btn_login, "请输入用户名");
        type(register, R.id.register_et_username, "dev");
        check(register, R.id.register_btn_login, "密码不能为空");
        type(register, R.id.register_et_psd1, "pw");
        type(register, R.id.register_et_psd2, "px");
        check(register, R.id.register_btn_login, "两次输入的密码不一致");
        type(register, R.id.register_et_psd2, "pw");
        // Tapping this view selects the user type stored as "2", which also requires the
        // register_et_zfb2 field.
        register.findViewById(R.id.register_activity_tv_coop).performClick();
        check(register, R.id.register_btn_login, "请输入支付宝账号");

        // the checks sent nothing: the first request that passes them is the only one the stand-in got
        type(register, R.id.register_et_zfb2, "dev@alipay.example");
        register.findViewById(R.id.register_btn_login).performClick();
        waitFor("registration", register::isFinishing);
        // The table has the existing row 0 plus this one new row. A count of 2 shows that none of
        // the refused taps created a user.
        assertEquals(2, stub.table("users").size());
        assertEquals("2", stub.table("users").get(1).getString("user_type"));
        assertEquals("dev@alipay.example", stub.table("users").get(1).getString("alipay_number"));
    }

    @Test
    public void findPasswordWantsCodeBothPasswordsAndTheirMatch() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.findpassword_et_email, "tester@mail.example");
        check(find, R.id.findpassword_btn_save, "请输入验证码");
        type(find, R.id.findpassword_et_code, "123456");
        check(find, R.id.findpassword_btn_save, "请输入新密码");
        type(find, R.id.findpassword_et_psd1, "a1");
        check(find, R.id.findpassword_btn_save, "请输入重置密码");
        type(find, R.id.findpassword_et_psd2, "a2");
        check(find, R.id.findpassword_btn_save, "两次密码输入不一致");
        // A refused request would have to arrive within the pause to be seen.
        settle();
        // Row 0's password is unchanged, so no reset went through.
        assertEquals("123456", stub.table("users").get(0).getString("password"));
    }

    @Test
    public void changePasswordWantsOldAndBothNewOnesAlike() throws Exception {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        check(change, R.id.passw_changed_bt, "请输入旧密码");
        type(change, R.id.et_change_password_old, "123456");
        type(change, R.id.et_change_password_new, "n1");
        check(change, R.id.passw_changed_bt, "新密码或确认密码不能为空");
        type(change, R.id.et_change_password_new1, "n2");
        check(change, R.id.passw_changed_bt, "新旧密码不一致");
        settle();
        // As in the reset test, the stored password must still be the original.
        assertEquals("123456", stub.table("users").get(0).getString("password"));
    }

    @Test
    public void addDockingWantsACode() throws Exception {
        AddDockingActivity add = Robolectric.buildActivity(AddDockingActivity.class).setup().get();
        // The code field is left empty.
        check(add, R.id.add_docking_btn, "对接码不能为空");
        settle();
        // No docking row may appear after the refused tap.
        assertTrue(stub.table("dockings").isEmpty());
    }

    @Test
    public void publishNeedWantsEveryField() throws Exception {
        PublishNeedActivity publish = Robolectric.buildActivity(PublishNeedActivity.class).setup().get();
        // need_need is left empty while the other four fields are filled, so the single missing
        // field alone triggers the toast.
        type(publish, R.id.need_item, "淘宝注册");
        type(publish, R.id.need_num, "100");
        type(publish, R.id.need_price, "0.5");
        type(publish, R.id.need_way, "接口");
        check(publish, R.id.need_push, "有必填项为空");
        settle();
        assertTrue(stub.table("needs").isEmpty());
    }

    /** Taps the button and expects this toast from the screen itself, which stays open. */
    private static void check(Activity a, int button, String toast) {
        a.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** Gives a request that should not have been sent the time to reach the stand-in. */
    private static void settle() throws InterruptedException {
        // A fixed 300 ms pause, because there is no event to wait for when the expected outcome is
        // that nothing happens.
        Thread.sleep(300);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
