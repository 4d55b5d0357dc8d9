/*
 * Runs login, registration and the number-plus-code flow through the real screens against the
 * Platform from backend(). Afterwards it checks the stub's tables and the app's saved state.
 * login() and loggedIn() come from TestSupport and start from typed credentials. Replies arrive
 * asynchronously, so each test waits with waitFor on isFinishing or the latest toast before
 * asserting. The last test goes from picking a project in ProjectListActivity to a pushed SMS
 * filling the code field.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.loggedIn;
import static com.bridador.yspt.TestSupport.login;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridador.yspt.activity.LoginActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.RegisterActivity;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.codeuseactivity.ProjectListActivity;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, register, and a number with its SMS code, through the app's screens against the running stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    @Test
    public void loginWithTheRightPasswordOpensMain() throws Exception {
        LoginActivity login = login("tester", "123456");
        // login() types and submits; the test waits for LoginActivity to finish before reading
        // what it started.
        waitFor("login", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user's id 1 is saved under userid in the userInfo preferences; a missing key reads
        // as the empty default and fails the check.
        assertEquals("1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", ""));
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = login("tester", "wrong");
        // The refusal text is the server's own message shown as a toast; LoginActivity stays open
        // and starts nothing.
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeredUserCanLogIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Both password fields carry the same value; the email is what the users table is searched
        // by afterwards.
        type(register, R.id.register_et_username, "newbie");
        type(register, R.id.register_et_psd1, "pw1");
        type(register, R.id.register_et_psd2, "pw1");
        type(register, R.id.register_et_email, "newbie@mail.example");
        register.findViewById(R.id.register_btn_login).performClick();
        waitFor("registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.table("users").stream().anyMatch(u -> "newbie@mail.example".equals(u.getString("email"))));

        // Same username with no email: the duplicate username alone is refused and the screen
        // stays open.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_et_username, "newbie");
        type(again, R.id.register_et_psd1, "x");
        type(again, R.id.register_et_psd2, "x");
        again.findViewById(R.id.register_btn_login).performClick();
        waitFor("the refusal", () -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // The account made above can log in with its password.
        LoginActivity login = login("newbie", "pw1");
        waitFor("login", login::isFinishing);
    }

    @Test
    public void numberTakenOnTheCodeTabReceivesItsPushedCode() throws Exception {
        MainActivity main = loggedIn("tester", "123456");
        main.findViewById(R.id.main_code).performClick();
        // The tab's views exist only after the click adds it, so waitFor checks for the project
        // picker.
        waitFor("the code tab", () -> main.findViewById(R.id.getcode_xm) != null);

        // pick the project through the project list, as the code tab does
        main.findViewById(R.id.getcode_xm).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, pick).setup().get();
        ListView rows = projects.findViewById(R.id.lv_xmlist_lv);
        waitFor("the projects", () -> rows.getAdapter().getCount() > 0);
        // Clicks every row whose item name matches, with no break; the selection is returned once
        // xmlist_tvok is tapped.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("淘宝注册".equals(((BaseRootBean1) rows.getAdapter().getItem(i)).getItem_name())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        projects.findViewById(R.id.xmlist_tvok).performClick();
        // receiveResult hands the list's result back to main against the pick Intent, as a
        // returning activity would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        assertEquals("淘宝注册", ((TextView) main.findViewById(R.id.getcode_tv_project)).getText().toString());

        main.findViewById(R.id.getcode_bt).performClick();
        EditText number = main.findViewById(R.id.getcode_phonenumber);
        // Taking a number is asynchronous; the phone field fills when the reply arrives.
        waitFor("a number", () -> number.getText().length() > 0);
        JSONObject card = stub.table("cards").stream()
                .filter(c -> number.getText().toString().equals(c.getString("telphone"))).findFirst().get();
        // holder 1 is the logged-in user's id saved at login, and item_id 1 is the chosen
        // project's id in the stub.
        assertEquals("1", card.getString("holder"));
        assertEquals("1", card.getString("item_id"));

        // deliverSms returns whether the stub accepted the message for that number; the app
        // receives it and takes the six-digit code out of the text.
        assertTrue(stub.deliverSms(card.getString("telphone"), "【淘宝】您的验证码是482913，5分钟内有效"));
        EditText code = main.findViewById(R.id.getcode_phonenumber_2);
        waitFor("the pushed code", () -> "482913".equals(code.getText().toString()));
        // The full message text is shown as well, and the stub's records table holds exactly one
        // row.
        assertTrue(((TextView) main.findViewById(R.id.code_tv_message)).getText().toString().contains("482913"));
        assertEquals(1, stub.table("records").size());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
