/*
 * Drives the personal tab, account, charge, transfer, password, needs and dockings screens in
 * Robolectric. Each test checks both what the screens show and the rows the stub's tables hold
 * afterwards. Every test gets a fresh Platform from backend() in setUp, then signs in or opens the
 * personal tab through TestSupport. The figures checked (10.0 balance, 25.0 commission, level,
 * user type) are the ones that user's row starts with. Screens are followed by taking the next
 * started Intent off the shadow and building that activity from it with open(). Asynchronous
 * replies are awaited with waitFor on a toast, a field or isFinishing.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.personalTab;
import static com.bridador.yspt.TestSupport.signedIn;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridador.yspt.activity.*;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The personal tab and the account, the needs and dockings lists, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaced in setUp for each test; tests read its users, outbox and dockings tables to see
     * what the app's requests changed.
     */
    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    /**
     * All on MainActivity's personal tab; the figures are the user's starting row shown with their
     * 元 and 个 suffixes, such as 10.0 for the balance and 25.0 for commission.
     */
    @Test
    public void personalTabShowsTheFiguresOpensTheApiPageAndQuitsToLogin() throws Exception {
        MainActivity main = personalTab();
        assertEquals("普通会员", text(main, R.id.account_details_level1));
        assertEquals("10.0元", text(main, R.id.account_details_yu_e1));
        assertEquals("25.0元", text(main, R.id.account_details_ticheng1));
        assertEquals("0个", text(main, R.id.account_details_count1));
        assertEquals("普通用户", text(main, R.id.personal_tv_usertype));
        assertEquals("tester", text(main, R.id.account_details_type1_1));

        main.findViewById(R.id.rl_account_details_chongzhi).performClick();
        // Charging only navigates; just the target class of the started Intent is checked.
        assertEquals(ChargeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rl_account_details_zhuandao).performClick();
        Intent transfer = shadowOf(main).getNextStartedActivity();
        assertEquals(GoToBalanceAvtivity.class.getName(), transfer.getComponent().getClassName());
        // The commission goes on as the bare string 25.0, without the 元 shown on the tab.
        assertEquals("25.0", transfer.getStringExtra("money"));

        main.findViewById(R.id.personal_rl_auto).performClick();
        // open() consumes that Intent and builds AutoApiActivity from it so its title can be read.
        Activity api = open(main, AutoApiActivity.class);
        assertEquals("自动化API", text(api, R.id.base_title_center));

        main.findViewById(R.id.personal_tv_quit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Quitting finishes MainActivity as well, so it is not left under LoginActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalDetailsAreEditedAndSaved() throws Exception {
        signedIn("tester", "123456");
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        // The details load after setup, so the name field is waited for before the other fields
        // are read.
        waitFor("the details", () -> "tester".equals(text(details, R.id.personal_details_tv_name)));
        assertEquals("10001", text(details, R.id.personal_details_tv_qq1));
        assertEquals("13911112222", text(details, R.id.personal_details_tv_shouji1));

        details.findViewById(R.id.personal_details_edit).performClick();
        // Entering edit mode copies the stored QQ value into the editable field.
        assertEquals("10001", text(details, R.id.personal_details_et_qq));
        type(details, R.id.personal_details_et_qq, "20002");
        type(details, R.id.personal_details_et_email, "new@mail.example");
        details.findViewById(R.id.personal_details_save).performClick();
        waitFor("the save", details::isFinishing);
        // Only QQ and email were typed; the phone still holding its old value shows the save keeps
        // untouched fields instead of blanking them.
        JSONObject user = stub.table("users").get(0);
        assertEquals("20002", user.getString("qq"));
        assertEquals("new@mail.example", user.getString("email"));
        assertEquals("13911112222", user.getString("phone"));
    }

    @Test
    public void accountDetailsShowTheFiguresAndLeadToChargeAndTransfer() throws Exception {
        MainActivity main = personalTab();
        main.findViewById(R.id.personal_rl_account).performClick();
        Activity account = open(main, AccountDetailsActivity.class);
        // The account screen loads its figures after setup, so the balance text is waited for
        // first.
        waitFor("the figures", () -> "10.0元".equals(text(account, R.id.account_details_yu_e1)));
        assertEquals("普通会员", text(account, R.id.account_details_level1));
        assertEquals("25.0元", text(account, R.id.account_details_ticheng1));
        // This screen shows the user type in account_details_type1, not in the tab's
        // personal_tv_usertype.
        assertEquals("普通用户", text(account, R.id.account_details_type1));

        account.findViewById(R.id.rl_account_details_chongzhi).performClick();
        assertEquals(ChargeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.rl_account_details_zhuandao).performClick();
        Intent transfer = shadowOf(account).getNextStartedActivity();
        assertEquals(GoToBalanceAvtivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("25.0", transfer.getStringExtra("money"));
    }

    @Test
    public void chargeCopiesThePayeeAndAnswersAnUnpaidTrade() throws Exception {
        signedIn("tester", "123456");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // The copy and its toast are asserted right after the tap, with no wait, so both happen on
        // the click itself.
        charge.findViewById(R.id.tv_charge_cype).performClick();
        ClipboardManager clipboard = (ClipboardManager) charge.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("payee@payments.example", clipboard.getText().toString());
        assertEquals("支付宝复制成功", ShadowToast.getTextOfLatestToast());

        // A trade number the stub holds no payment for; the refusal comes back as a toast.
        type(charge, R.id.charge_et, "2024031599999");
        charge.findViewById(R.id.charge_btn_submit).performClick();
        waitFor("the answer", () -> "未查询到该订单的付款".equals(ShadowToast.getTextOfLatestToast()));
        // The balance is still the starting 10.0, so an unpaid trade credits nothing.
        assertEquals(10.0, stub.table("users").get(0).getDoubleValue("money"), 0);
    }

    /**
     * Starting from 25.0 commission and 10.0 balance, moving 10 leaves per_money at 25 − 10 = 15
     * and raises money to 10 + 10 = 20.
     */
    @Test
    public void commissionMovesToTheBalanceUnlessItIsShort() throws Exception {
        signedIn("tester", "123456");
        GoToBalanceAvtivity transfer = transfer("10");
        waitFor("the transfer", transfer::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = stub.table("users").get(0);
        assertEquals(15.0, user.getDoubleValue("per_money"), 0);
        assertEquals(20.0, user.getDoubleValue("money"), 0);

        // Asks for 100, more than the 15.0 left; the screen stays open and per_money is unchanged.
        GoToBalanceAvtivity tooMuch = transfer("100");
        waitFor("code 132", () -> "提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tooMuch.isFinishing());
        assertEquals(15.0, stub.table("users").get(0).getDoubleValue("per_money"), 0);
    }

    /**
     * A fresh user's level screen: zero points, zero numbers and the no-discount text.
     */
    @Test
    public void pointsAndLevelAreShown() throws Exception {
        signedIn("tester", "123456");
        JiFenLevelActivity level = Robolectric.buildActivity(JiFenLevelActivity.class).setup().get();
        waitFor("the level", () -> "普通会员".equals(text(level, R.id.jifendengji_tv_level1)));
        assertEquals("0分", text(level, R.id.jifendengji_tv_jifen1));
        assertEquals("0个", text(level, R.id.jifendengji_tv_haomashu1));
        assertEquals("暂无优惠", text(level, R.id.jifendengji_tv_discount1));
    }

    @Test
    public void passwordIsChanged() throws Exception {
        signedIn("tester", "123456");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_change_password_old, "123456");
        type(change, R.id.et_change_password_new, "654321");
        type(change, R.id.et_change_password_new1, "654321");
        change.findViewById(R.id.passw_changed_bt).performClick();
        waitFor("the change", change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The users row holds the new password after the screen finishes.
        assertEquals("654321", stub.table("users").get(0).getString("password"));
    }

    /**
     * Needs no sign-in: the flow starts from LoginActivity's forgotten-password link.
     */
    @Test
    public void mailedCodeResetsThePasswordForTheNextLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_activity_tv_forgetcode).performClick();
        Activity find = open(login, FindPasswordActivity.class);
        type(find, R.id.findpassword_et_email, "tester@mail.example");
        find.findViewById(R.id.findpassword_tv_getcode).performClick();
        waitFor("the mail", () -> "验证码已发送到邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // Each test starts with its own backend, so the first outbox entry is taken as this mail.
        JSONObject mail = stub.table("outbox").get(0);
        assertEquals("tester@mail.example", mail.getString("to"));
        // The code is read as the first run of six digits in the mail text; find() returning false
        // means the mail carried none.
        Matcher code = Pattern.compile("\\d{6}").matcher(mail.getString("text"));
        assertTrue(code.find());

        type(find, R.id.findpassword_et_code, code.group());
        type(find, R.id.findpassword_et_psd1, "reset1");
        type(find, R.id.findpassword_et_psd2, "reset1");
        find.findViewById(R.id.findpassword_btn_save).performClick();
        waitFor("the reset", find::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the reset password is the final check.
        signedIn("tester", "reset1");
    }

    @Test
    public void myNeedsListShowsAPublishedNeed() throws Exception {
        signedIn("tester", "123456");
        NeedActivity needs = Robolectric.buildActivity(NeedActivity.class).setup().get();
        needs.findViewById(R.id.my_need_iv_add).performClick();
        // Tapping add finishes the list and starts PublishNeedActivity, which open() then checks.
        assertTrue(needs.isFinishing());
        Activity publish = open(needs, PublishNeedActivity.class);
        int[] fields = {R.id.need_item, R.id.need_num, R.id.need_price, R.id.need_way, R.id.need_need};
        String[] values = {"京东登录", "50", "0.4", "接口", "不限"};
        // fields and values pair up by index, so both arrays must keep the same length and order.
        for (int i = 0; i < fields.length; i++) {
            type(publish, fields[i], values[i]);
        }
        publish.findViewById(R.id.need_push).performClick();
        waitFor("the need", publish::isFinishing);

        // A new NeedActivity is built so the list is fetched again and includes the published
        // need.
        NeedActivity again = Robolectric.buildActivity(NeedActivity.class).setup().get();
        ListView rows = again.findViewById(R.id.my_need_lv);
        waitFor("the row", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        // The row shows the typed item and price, and the status a new need starts with.
        assertEquals("京东登录", text(row, R.id.my_need_tv_itemname));
        assertEquals("0.4", text(row, R.id.my_need_tv_price));
        assertEquals("审核中", text(row, R.id.my_need_tv_status));
    }

    @Test
    public void dockingAddedFromTheListShowsUpInIt() throws Exception {
        signedIn("tester", "123456");
        ActivityController<DockingActivity> controller = Robolectric.buildActivity(DockingActivity.class).setup();
        DockingActivity docking = controller.get();
        docking.findViewById(R.id.docking_iv_add).performClick();
        Activity add = open(docking, AddDockingActivity.class);
        type(add, R.id.add_docking_et, "3");
        // a server failing with an error page, then answering the retry
        stub.answerRaw("/api.php/Butt/set_butt", "<html><body>Internal Server Error</body></html>");
        add.findViewById(R.id.add_docking_btn).performClick();
        // The HTML body does not parse, so the app toasts and keeps AddDockingActivity open; the
        // second tap gets the stub's normal reply.
        waitFor("the failure", () -> "数据解析失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        add.findViewById(R.id.add_docking_btn).performClick();
        waitFor("the docking", add::isFinishing);
        assertEquals("加入对接成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list screen makes it load again, so the new docking appears
        // without rebuilding the activity.
        controller.pause().resume();
        ListView rows = docking.findViewById(R.id.docking_lv);
        waitFor("the row", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("tester", text(row, R.id.docking_item_name));
        // The price shows with two decimals, and the stub stores the typed 3 as the docking's
        // item_id.
        assertEquals("1.00", text(row, R.id.docking_price));
        assertEquals("对接中", text(row, R.id.docking_status));
        assertEquals("3", stub.table("dockings").get(0).getString("item_id"));
    }

    @Test
    public void backTwiceOnLoginFinishesEveryScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_activity_tv_register).performClick();
        Activity register = open(login, RegisterActivity.class);

        // The first back only toasts and leaves the screen open.
        back(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkExit throws so System.exit cannot end the JVM; checkPermission is left empty so no
        // other check, including the later restore, is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            back(login);
        } catch (SecurityException expected) {
            // the app's System.exit(0), kept from ending the test JVM
        } finally {
            // Restored in finally so the exit guard does not outlive this test.
            System.setSecurityManager(before);
        }
        assertTrue(login.isFinishing());
        // The second back finished every open screen, including RegisterActivity started from
        // login.
        assertTrue(register.isFinishing());
    }

    private static void back(Activity a) {
        // Only a key-down event is dispatched, with no matching key-up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private GoToBalanceAvtivity transfer(String amount) {
        // The money extra is always the starting 25.0, whatever the stub holds at the time.
        Intent intent = new Intent().putExtra("money", "25.0");
        GoToBalanceAvtivity transfer = Robolectric.buildActivity(GoToBalanceAvtivity.class, intent).setup().get();
        type(transfer, R.id.et_gotobalance_money, amount);
        // Returns right after the tap; callers wait for the reply themselves.
        transfer.findViewById(R.id.btn_gotobalance_submit).performClick();
        return transfer;
    }

    /** Opens the screen that from just started, after checking it is the expected one. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each started screen
        // can be opened once; with nothing started it returns null and getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Sets the text directly, so no keyboard or focus is involved.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Overload for a list row built by an adapter's getView rather than an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
