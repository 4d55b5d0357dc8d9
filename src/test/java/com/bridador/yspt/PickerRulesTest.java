/*
 * Drives the code tab of a logged-in MainActivity against the stub backend. Each test clicks a
 * field, builds the picker activity from the intent MainActivity started, and taps rows through
 * ListView.performItemClick. It then checks the picker's result extras and feeds them back to
 * MainActivity with receiveResult, so the tab's label can be asserted. The helpers open,
 * assertPicked and assertArea share the main and opened fields, so codeTab must run first and each
 * assert must follow the open for its own picker. The last test forwards results by hand along
 * FilterMessageActivity, ChooseCommonActivity and MessageRecordActivity1, since separately built
 * activities are not linked.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.homeTab;
import static com.bridador.yspt.TestSupport.takeNumber;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridador.yspt.activity.ChooseCommonActivity;
import com.bridador.yspt.activity.FilterMessageActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.MessageRecordActivity1;
import com.bridador.yspt.bean.BaseRootBean1;
import com.bridador.yspt.codeuseactivity.AreaActivity;
import com.bridador.yspt.codeuseactivity.ProjectListActivity;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The code tab's pickers (channel, operator, project, area), their rows' rules, and the SMS filter by number. */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

    private Platform stub;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resets the backend to its seed data and waits for the app's socket, so every test sees
        // the same rows; the exact counts passed to open and waitFor depend on that seed.
        stub = backend();
    }

    @Test
    public void channelAndOperatorReturnTheTappedRow() throws Exception {
        codeTab();
        // The channel picker shows 2 rows. Tapping row 1 comes back as texttype 2 with that row's
        // text, and the tab's label then shows the same text.
        Activity channels = open(R.id.getcode_td, ProjectListActivity.class, 2);
        tap(channels, R.id.lv_xmlist_lv, 1);
        assertPicked(channels, 2, "新卡");
        assertEquals("新卡", shown(R.id.getcode_tv_chanel));

        Activity operators = open(R.id.getcode_yys, ProjectListActivity.class, 4);
        // In the operator picker row 0 is the 不限 entry, so the tapped row 2 comes back as texttype
        // 1 rather than its position.
        assertEquals("不限", ((BaseRootBean1) list(operators, R.id.lv_xmlist_lv).getAdapter().getItem(0)).getName());
        tap(operators, R.id.lv_xmlist_lv, 2);
        assertPicked(operators, 1, "联通");
        assertEquals("联通", shown(R.id.getcode_tv_operator));
    }

    @Test
    public void projectTappedAgainOrClearedByAllReturnsNothing() throws Exception {
        codeTab();
        // A project row toggles: the first tap on row 3 shows its check icon and a second tap on
        // the same row hides it again.
        Activity projects = open(R.id.getcode_xm, ProjectListActivity.class, 12);
        ListView lv = list(projects, R.id.lv_xmlist_lv);
        tap(projects, R.id.lv_xmlist_lv, 3);
        assertEquals(View.VISIBLE, lv.getAdapter().getView(3, null, lv).findViewById(R.id.xmlist_item_iv).getVisibility());
        tap(projects, R.id.lv_xmlist_lv, 3);
        assertEquals(View.GONE, lv.getAdapter().getView(3, null, lv).findViewById(R.id.xmlist_item_iv).getVisibility());

        tap(projects, R.id.lv_xmlist_lv, 5);
        projects.findViewById(R.id.tv_xmlist_clear).performClick();
        // Clearing reloads the list from the backend, so the wait is on the reloaded count of 10,
        // and the selection made on row 5 is gone afterwards.
        waitFor("the reloaded projects", () -> lv.getAdapter().getCount() == 10);
        assertFalse(((BaseRootBean1) lv.getAdapter().getItem(5)).isShow());
        projects.findViewById(R.id.xmlist_tvok).performClick();
        // With nothing selected, OK still finishes with RESULT_OK, texttype 0, an empty text and
        // an empty item_id, and shows the toast asserted below.
        assertPicked(projects, 0, "");
        assertEquals("", shadowOf(projects).getResultIntent().getStringExtra("item_id"));
        assertEquals("接受到数据为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaPicksProvinceThenCityOrNoLimitAtEitherLevel() throws Exception {
        codeTab();
        // Tapping province row 2 replaces the list in the same activity with its 3 cities, and
        // tapping city row 2 then finishes with both ids and names.
        Activity area = open(R.id.getcode_dq, AreaActivity.class, 4);
        tap(area, R.id.area_lv, 2);
        waitFor("the cities", () -> list(area, R.id.area_lv).getAdapter().getCount() == 3);
        // Back while cities are shown returns to the province list instead of finishing the
        // activity.
        area.onBackPressed();
        assertFalse(area.isFinishing());
        waitFor("the provinces", () -> list(area, R.id.area_lv).getAdapter().getCount() == 4);
        tap(area, R.id.area_lv, 2);
        waitFor("the cities", () -> list(area, R.id.area_lv).getAdapter().getCount() == 3);
        tap(area, R.id.area_lv, 2);
        assertArea(area, "44", "广东", "4403", "深圳");
        assertEquals("广东,深圳", shown(R.id.getcode_tv_area));

        Activity anyCity = open(R.id.getcode_dq, AreaActivity.class, 4);
        tap(anyCity, R.id.area_lv, 1);
        waitFor("the cities", () -> list(anyCity, R.id.area_lv).getAdapter().getCount() == 3);
        // City row 0 is the 不限 row, and its cityid comes back null, whereas the province-level 不限
        // below gives an empty string.
        tap(anyCity, R.id.area_lv, 0);
        assertArea(anyCity, "11", "北京", null, "不限");
        assertEquals("北京,不限", shown(R.id.getcode_tv_area));

        Activity anywhere = open(R.id.getcode_dq, AreaActivity.class, 4);
        // Province row 0 finishes at once without a city level, with both ids empty and the type
        // extra "1".
        tap(anywhere, R.id.area_lv, 0);
        assertArea(anywhere, "", "不限", "", "不限");
        assertEquals("1", shadowOf(anywhere).getResultIntent().getStringExtra("type"));
        assertEquals("不限,不限", shown(R.id.getcode_tv_area));

        Activity afterBack = open(R.id.getcode_dq, AreaActivity.class, 4);
        // Going back from a province with 2 cities must leave no city-level choice behind: row 0
        // then gives the same result as on a fresh picker.
        tap(afterBack, R.id.area_lv, 3);
        waitFor("the cities", () -> list(afterBack, R.id.area_lv).getAdapter().getCount() == 2);
        afterBack.onBackPressed();
        waitFor("the provinces", () -> list(afterBack, R.id.area_lv).getAdapter().getCount() == 4);
        tap(afterBack, R.id.area_lv, 0);
        assertArea(afterBack, "", "不限", "", "不限");
    }

    @Test
    public void filterByPhoneShowsThatNumbersRecords() throws Exception {
        // Takes numbers for projects "1" and "2" as user 1 and delivers one SMS to each, so the
        // records hold exactly one message per number.
        String first = takeNumber("1");
        String second = takeNumber("2");
        stub.deliverSms(first, "【淘宝】您的验证码是111111");
        stub.deliverSms(second, "【京东】您的验证码是222222");
        homeTab();
        Activity filter = Robolectric.buildActivity(FilterMessageActivity.class).setup().get();
        filter.findViewById(R.id.message_filter_ll_phone).performClick();
        // The filter starts ChooseCommonActivity for a result. It is built from that intent and
        // its result is later passed back with receiveResult under the same intent.
        Intent choose = shadowOf(filter).getNextStartedActivityForResult().intent;
        Activity common = Robolectric.buildActivity(ChooseCommonActivity.class, choose).setup().get();
        ListView phones = list(common, R.id.choose_common_lv);
        waitFor("the numbers", () -> phones.getAdapter().getCount() == 2);
        assertEquals(second, text(phones.getAdapter().getView(1, null, phones), R.id.choose_common_tv));
        tap(common, R.id.choose_common_lv, 1);
        shadowOf(filter).receiveResult(choose, shadowOf(common).getResultCode(), shadowOf(common).getResultIntent());
        assertEquals(second, text(filter.getWindow().getDecorView(), R.id.message_filter_tv_phone));

        // The button starts MessageRecordActivity1. The toast wait and the single row show that
        // the chosen number was passed along as the filter.
        filter.findViewById(R.id.message_filter_btn).performClick();
        ListView lv = list(Robolectric.buildActivity(MessageRecordActivity1.class,
                shadowOf(filter).getNextStartedActivity()).setup().get(), R.id.message_record_lv);
        waitFor("the number's records", () -> "筛选成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(second, text(lv.getAdapter().getView(0, null, lv), R.id.message_list_phone));
    }

    /**
     * The intent of the picker last started by open. assertPicked and assertArea deliver results
     * against it, so they are valid only for the picker most recently opened.
     */
    private Intent opened;

    /**
     * Logs in through homeTab, switches to the code tab and waits until the fragment's getcode_td
     * view exists.
     */
    private void codeTab() throws InterruptedException {
        main = homeTab();
        main.findViewById(R.id.main_code).performClick();
        waitFor("the code tab", () -> main.findViewById(R.id.getcode_td) != null);
    }

    /** Taps the code tab's field and opens the picker it starts, waiting for its rows. */
    private Activity open(int field, Class<? extends Activity> picker, int rows) throws InterruptedException {
        main.findViewById(field).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(picker, opened).setup().get();
        // AreaActivity lists into area_lv and the other pickers into lv_xmlist_lv. rows must be
        // the exact count from the seed, otherwise the wait times out.
        int lv = picker == AreaActivity.class ? R.id.area_lv : R.id.lv_xmlist_lv;
        waitFor("the rows", () -> list(a, lv).getAdapter().getCount() == rows);
        return a;
    }

    /** Checks the picker's result and hands it back to the code tab. */
    private void assertPicked(Activity picker, int type, String text) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(type, result.getIntExtra("texttype", -1));
        assertEquals(text, result.getStringExtra("textcontext"));
        // Delivers the result to MainActivity's onActivityResult, which is what updates the label
        // read by shown.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, result);
    }

    private void assertArea(Activity area, String fatherid, String fathername, String cityid, String cityname) {
        assertTrue(area.isFinishing());
        Intent result = shadowOf(area).getResultIntent();
        assertEquals(fatherid, result.getStringExtra("fatherid"));
        assertEquals(fathername, result.getStringExtra("fathername"));
        assertEquals(cityid, result.getStringExtra("cityid"));
        assertEquals(cityname, result.getStringExtra("cityname"));
        // Unlike assertPicked, this passes the area's own result code instead of asserting
        // RESULT_OK.
        shadowOf(main).receiveResult(opened, shadowOf(area).getResultCode(), result);
    }

    private String shown(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void tap(Activity a, int id, int position) {
        ListView lv = list(a, id);
        // A fresh row view is built with getView, and the position is passed as both position and
        // id, so a listener reading either gets the row index; this ListView has no header offset.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }
}
