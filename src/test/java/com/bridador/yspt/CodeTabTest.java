/*
 * Exercises MainActivity's code tab and the GetNumberActivity, ProjectListActivity and
 * AreaActivity screens it opens, with one logged-in MainActivity built per test in setUp. Child
 * screens are reached the Robolectric way: click, take the next started Intent off a shadow, build
 * that activity from it, and hand its result Intent back with receiveResult. pick(), area(),
 * form() and submit() wrap that round trip, and number() takes a number on the tab itself.
 * Assertions read the tab's fields, the list's first row, the clipboard, the stub's cards and sent
 * tables, and the requests the app logged under the http--Request tag.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.loggedIn;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.codeuseactivity.AreaActivity;
import com.bridador.yspt.codeuseactivity.GetNumberActivity;
import com.bridador.yspt.codeuseactivity.ProjectListActivity;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The code tab, through MainActivity's CodeFragment after logging in, against the running stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CodeTabTest {

    private Platform stub;
    /**
     * Logged in as tester and switched to the code tab in setUp, before each test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        stub = backend();
        main = loggedIn("tester", "123456");
        main.findViewById(R.id.main_code).performClick();
        // The fragment's views appear only after the tab click, so setUp waits for code_lv.
        waitFor("the code tab", () -> main.findViewById(R.id.code_lv) != null);
    }

    /**
     * The number comes back in the form's result Intent and is then shown in the phone field and
     * as the first row, with its card held by user 1.
     */
    @Test
    public void numberFromTheFormIsShownOnTheCodeTab() throws Exception {
        main.findViewById(R.id.code_title_get).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        GetNumberActivity form = Robolectric.buildActivity(GetNumberActivity.class, open).setup().get();
        pick(form, R.id.getcode_xm, "淘宝注册");
        pick(form, R.id.getcode_yys, "联通");
        form.findViewById(R.id.getcode_bt).performClick();
        waitFor("the form's number", form::isFinishing);
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        assertEquals("15600000003", text(R.id.getcode_phonenumber));
        assertEquals("15600000003", row(R.id.code_item_phone));
        assertEquals("淘宝注册", row(R.id.code_item_name));
        assertEquals("1", card("15600000003").getString("holder"));
    }

    @Test
    public void formKeepsItsChoicesUntilBack() throws Exception {
        GetNumberActivity form = form();
        pick(form, R.id.getcode_xm, "淘宝注册");
        area(form, 2, 2);
        form.findViewById(R.id.getcode_lhcheck).performClick();
        // The form finishes with the reply it got, and the request logged for it carries is_even
        // as 0 with the box ticked.
        assertEquals("15600000003", submit(form).getJSONArray("data").getJSONObject(0).getString("telphone"));
        assertEquals("0", lastRequest().getString("is_even"));

        // reopened: the same project, area (广东,深圳) and 不连号 are shown and sent
        form = form();
        // A new form still has the box ticked, so its choices outlive the activity.
        assertTrue(((CheckBox) form.findViewById(R.id.getcode_lhcheck)).isChecked());
        // The same project and area again bring the no-numbers reply, while the request still
        // carries the saved cityid and is_even.
        assertEquals("暂无可用号码", submit(form).getString("message"));
        assertEquals("4403", lastRequest().getString("cityid"));
        assertEquals("0", lastRequest().getString("is_even"));
        // Reopened once more only to check the box; this form is never submitted.
        assertTrue(((CheckBox) form().findViewById(R.id.getcode_lhcheck)).isChecked());

        // back clears them: no project until one is picked, then no area
        form = form();
        // Back goes straight to onKeyDown, the path that clears the saved choices.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no project saved, the form still finishes, carrying the 请选择项目 message instead of a
        // number.
        assertEquals("请选择项目", submit(form()).getString("message"));
        form = form();
        pick(form, R.id.getcode_xm, "淘宝注册");
        // With the project but no area, the stub hands out a different number than the
        // area-filtered one above.
        assertEquals("13800000001", submit(form).getJSONArray("data").getJSONObject(0).getString("telphone"));
    }

    @Test
    public void formLeavesDirectedModeWithoutItsPlaceholders() throws Exception {
        GetNumberActivity form = form();
        pick(form, R.id.getcode_xm, "京东登录");
        area(form, 2, 2);
        assertEquals("15600000003", submit(form).getJSONArray("data").getJSONObject(0).getString("telphone"));
        form = form();
        // Ticking getcode_hmcheck switches to a directed number typed into the phone field; the
        // reply's code is 0.
        form.findViewById(R.id.getcode_hmcheck).performClick();
        ((EditText) form.findViewById(R.id.getcode_phonenumber)).setText("13800000002");
        assertEquals(0, submit(form).getIntValue("code"));

        form = form();
        // A second form, toggled again, leaves directed mode, and the area label shows the
        // placeholder rather than the earlier area.
        form.findViewById(R.id.getcode_hmcheck).performClick();
        assertEquals("不限(非必选)", ((TextView) form.findViewById(R.id.getcode_tv_area)).getText().toString());
        JSONObject reply = submit(form);
        // The placeholders are not sent: provider and provinceid go out as empty strings, and the
        // number given is no longer area-filtered.
        assertEquals("", lastRequest().getString("provider"));
        assertEquals("", lastRequest().getString("provinceid"));
        assertEquals("13800000001", reply.getJSONArray("data").getJSONObject(0).getString("telphone"));
    }

    @Test
    public void sendAfterReleaseSendsNothing() throws Exception {
        number("短信上行验证");
        main.findViewById(R.id.code_tv_release).performClick();
        // Release empties the list before the send is tried.
        waitFor("the release", () -> rows().getCount() == 0);
        ((EditText) main.findViewById(R.id.code_et_message)).setText("TD 1234");
        main.findViewById(R.id.code_tv_send).performClick();
        // No sent row appears, because the released number leaves send nothing to act on.
        assertTrue(stub.table("sent").isEmpty());
    }

    @Test
    public void smsForANumberNotOnTheTabShowsItsCode() throws Exception {
        // takeNumber holds a number for user 1 without going through the tab, so the list stays
        // empty.
        String number = TestSupport.takeNumber("1");
        stub.deliverSms(number, "您的验证码是135790");
        // The pushed SMS still fills the code field with the digits taken from its text.
        waitFor("the code", () -> text(R.id.getcode_phonenumber_2).length() > 0);
        assertEquals("135790", text(R.id.getcode_phonenumber_2));
        assertEquals(0, rows().getCount());
    }

    @Test
    public void directedNumberNeedsElevenDigits() throws Exception {
        pick(main, R.id.getcode_xm, "京东登录");
        main.findViewById(R.id.getcode_hmcheck).performClick();
        EditText phone = main.findViewById(R.id.getcode_phonenumber);
        // Ten digits are refused at once with a toast, before any wait.
        phone.setText("1380000000");
        main.findViewById(R.id.getcode_bt).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        main.findViewById(R.id.getcode_bt).performClick();
        waitFor("the directed number", () -> rows().getCount() == 1);
        assertEquals("13800000002", row(R.id.code_item_phone));
        assertEquals("1", card("13800000002").getString("holder"));
        // item_id 2 is the second project's id in the stub, and user 1 now holds the typed number.
        assertEquals("2", card("13800000002").getString("item_id"));
    }

    @Test
    public void smsIsSentForASendProject() throws Exception {
        String number = number("短信上行验证");
        ((EditText) main.findViewById(R.id.code_et_message)).setText("TD 1234");
        main.findViewById(R.id.code_tv_send).performClick();
        waitFor("the sent reply", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = stub.table("sent").get(0);
        // The sent table records the number and the message text exactly as typed.
        assertEquals(number, sent.getString("telphone"));
        assertEquals("TD 1234", sent.getString("content"));
    }

    @Test
    public void releaseFreesTheNumber() throws Exception {
        String number = number("淘宝注册");
        main.findViewById(R.id.code_tv_release).performClick();
        waitFor("the release", () -> rows().getCount() == 0);
        assertEquals("号码已释放", ShadowToast.getTextOfLatestToast());
        // Release removes the holder key from the card rather than blanking its value.
        assertFalse(card(number).containsKey("holder"));
    }

    @Test
    public void releasedNumberMustBeDeletedBeforeTheNext() throws Exception {
        String number = number("淘宝注册");
        // Delete is refused while the number is still held.
        main.findViewById(R.id.code_tv_delete).performClick();
        assertEquals("号码未被释放", ShadowToast.getTextOfLatestToast());

        // An SMS on this project's number turns the row to 已释放.
        stub.deliverSms(number, "验证码 5678");
        waitFor("the released row", () -> "已释放".equals(row(R.id.release)));
        main.findViewById(R.id.getcode_bt).performClick();
        // Getting another number is refused while a released row remains, and no card ends up
        // held.
        assertEquals("请先删除已释放的项目！", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.table("cards").stream().noneMatch(c -> c.containsKey("holder")));

        // Deleting the released row succeeds at once and empties the list.
        main.findViewById(R.id.code_tv_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().getCount());
    }

    @Test
    public void blacklistedNumberIsNotGivenAgain() throws Exception {
        String number = number("淘宝注册");
        main.findViewById(R.id.code_tv_black).performClick();
        waitFor("the blacklisting", () -> rows().getCount() == 0);
        assertEquals("加黑成功", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.getcode_bt).performClick();
        waitFor("another number", () -> rows().getCount() == 1);
        // The blacklisted number is not handed out again, so the next one differs.
        assertNotEquals(number, text(R.id.getcode_phonenumber));
    }

    @Test
    public void offlineCardShowsReleasedAndReleaseClearsIt() throws Exception {
        String number = number("淘宝注册");
        // takeOffline pushes the card's loss to the app, which marks the row released.
        stub.takeOffline(number);
        waitFor("the offline push", () -> "已释放".equals(row(R.id.release)));
        main.findViewById(R.id.code_tv_release).performClick();
        // Releasing an already released row clears it and the phone field at once, with no wait.
        assertEquals(0, rows().getCount());
        assertEquals("", text(R.id.getcode_phonenumber));
    }

    @Test
    public void numberAndCodeAreCopied() throws Exception {
        String number = number("淘宝注册");
        main.findViewById(R.id.getcode_phonenumber).performClick();
        assertEquals("手机号码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(number, clip());

        stub.deliverSms(number, "您的验证码是246810");
        waitFor("the code", () -> text(R.id.getcode_phonenumber_2).length() > 0);
        main.findViewById(R.id.getcode_phonenumber_2).performClick();
        assertEquals("验证码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", clip());

        ListView list = rows();
        // Tapping a list row copies that row's number.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(number, clip());
    }

    /** Opens GetNumberActivity from the code tab's 获取号码 title. */
    private GetNumberActivity form() {
        // Each call opens a fresh form from the title; choices carried between forms are kept by
        // the app, not by this helper.
        main.findViewById(R.id.code_title_get).performClick();
        return Robolectric.buildActivity(GetNumberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the form's 获取号码 and returns the reply it finishes with. */
    private static JSONObject submit(GetNumberActivity form) throws InterruptedException {
        // Refusals such as a missing project also finish the form with a reply, so submit serves
        // both outcomes.
        form.findViewById(R.id.getcode_bt).performClick();
        waitFor("the form's reply", form::isFinishing);
        // The reply travels as JSON text under response_result in the result Intent.
        return JSON.parseObject(shadowOf(form).getResultIntent().getStringExtra("response_result"));
    }

    /** The last number request (M_GG_SF_009) the app sent on its socket. */
    private static JSONObject lastRequest() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("http--Request");
        // Walks back from the newest entry; if none matches, the index reaches -1, get throws and
        // the test fails.
        for (int i = logs.size() - 1; ; i--) {
            if (logs.get(i).msg.contains("M_GG_SF_009")) {
                return JSON.parseObject(logs.get(i).msg);
            }
        }
    }

    /** Taps the form's area row, then the province row and the city row in AreaActivity, and hands its result back. */
    private static void area(Activity host, int province, int city) throws InterruptedException {
        host.findViewById(R.id.getcode_dq).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, open).setup().get();
        ListView list = area.findViewById(R.id.area_lv);
        // Waits for four province rows, then after the province tap waits for the count to leave
        // four, which marks the city rows as loaded.
        waitFor("the provinces", () -> list.getAdapter().getCount() == 4);
        // province and city are row positions, so area(form, 2, 2) taps the third row each time.
        list.performItemClick(list.getAdapter().getView(province, null, list), province, province);
        waitFor("the cities", () -> list.getAdapter().getCount() != 4);
        list.performItemClick(list.getAdapter().getView(city, null, list), city, city);
        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(area).getResultIntent());
    }

    /** Picks the project and taps 获取号码 on the code tab; returns the number it then shows. */
    private String number(String project) throws InterruptedException {
        pick(main, R.id.getcode_xm, project);
        main.findViewById(R.id.getcode_bt).performClick();
        // One row means the number arrived; callers start from an empty list.
        waitFor("a number", () -> rows().getCount() == 1);
        return text(R.id.getcode_phonenumber);
    }

    /** Taps a picker row of host, chooses name in ProjectListActivity and hands its result back to host. */
    private static void pick(Activity host, int picker, String name) throws InterruptedException {
        host.findViewById(picker).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ProjectListActivity choices = Robolectric.buildActivity(ProjectListActivity.class, open).setup().get();
        ListView list = choices.findViewById(R.id.lv_xmlist_lv);
        waitFor("the choices", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BaseRootBean1 b = (BaseRootBean1) list.getAdapter().getItem(i);
            // Matches item_name or name, so the same helper serves project rows and other pickers'
            // rows such as operators.
            if (name.equals(b.getItem_name()) || name.equals(b.getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // A row click may already finish a single-choice list; otherwise the confirm button
        // returns the selection.
        if (!choices.isFinishing()) {
            choices.findViewById(R.id.xmlist_tvok).performClick();
        }
        shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(choices).getResultIntent());
    }

    private ListView rows() {
        return main.findViewById(R.id.code_lv);
    }

    /** The text of a view in the code list's first row. */
    private String row(int id) {
        // getView builds a new row view from the adapter's first item, so the text follows the
        // current data.
        ListView list = rows();
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String clip() {
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private JSONObject card(String telphone) {
        // get() throws if no card has that telphone, which fails the test.
        return stub.table("cards").stream().filter(c -> telphone.equals(c.getString("telphone"))).findFirst().get();
    }
}
