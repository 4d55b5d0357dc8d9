/*
 * Drives the main activity's home and personal tabs through Robolectric against the Platform that
 * TestSupport.backend returns, which setUp fetches again before every test. A click only records
 * an intent on the shadow, so each test builds the next activity or service from that intent
 * itself. Results that come back later are polled with waitFor on adapter counts, toasts or
 * dialogs. The private helpers return the latest showing version dialog, read the resource an
 * ImageView's bitmap came from, and read a TextView's text under an activity or a view.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.homeTab;
import static com.bridador.yspt.TestSupport.personalTab;
import static com.bridador.yspt.TestSupport.takeNumber;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridador.yspt.activity.ChooseCommonActivity;
import com.bridador.yspt.activity.FilterMessageActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.MessageRecordActivity;
import com.bridador.yspt.activity.MessageRecordActivity1;
import com.bridador.yspt.activity.MyPopupWindow;
import com.bridador.yspt.activity.NoticeActivity;
import com.bridador.yspt.bean.MessageListBean;
import com.bridador.yspt.myview.DownloadService;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

/** Main tabs, home's notices and version check, SMS records and their filter, MyPopupWindow, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Backend handle, reassigned before each test, through which SMS messages are pushed to a
     * phone number.
     */
    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    @Test
    public void tabsSwitchTheirIcons() throws Exception {
        // current starts at 0, the home tab's index, because homeTab() is expected to leave home
        // selected.
        MainActivity main = homeTab();
        // These three arrays run in parallel: index i holds the view id, the selected drawable and
        // the unselected drawable of the same tab, so all three must keep the same order.
        int[] tabs = {R.id.main_home, R.id.main_project, R.id.main_code, R.id.main_personal};
        int[] on = {R.drawable.shouye2, R.drawable.xiangmu2, R.drawable.shoufama2, R.drawable.wo2};
        int[] off = {R.drawable.shouye1, R.drawable.xiangmu1, R.drawable.shoufama1, R.drawable.wo1};
        int current = 0;
        // The order 3, 1, 2, 0 enters and leaves every tab once. The first step clicks tab 3 and
        // expects tab 0 to fall back to its off icon.
        for (int next : new int[]{3, 1, 2, 0}) {
            main.findViewById(tabs[next]).performClick();
            assertEquals(on[next], icon(main.findViewById(tabs[next])));
            // Only the tab just left is checked for its off icon, not every other tab.
            assertEquals(off[current], icon(main.findViewById(tabs[current])));
            current = next;
        }
    }

    @Test
    public void tickerRepeatsTheNoticeAndOpensTheNoticesList() throws Exception {
        MainActivity main = homeTab();
        String notice = "欢迎使用接码平台，新用户注册即可接收验证码。";
        TextView ticker = main.findViewById(R.id.tv_homepage_2);
        // The ticker is expected to hold the notice three times, joined by two spaces.
        assertEquals(notice + "  " + notice + "  " + notice, ticker.getText().toString());

        ticker.performClick();
        // The click only records the start intent; building the notices screen from it runs its
        // onCreate and its loading.
        Activity notices = Robolectric.buildActivity(NoticeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = notices.findViewById(R.id.notice_lv);
        // The list fills after the notices arrive, so its count is polled. Exactly two are
        // expected, and the second row's content is read.
        waitFor("the notices", () -> lv.getAdapter().getCount() == 2);
        TextView content = lv.getAdapter().getView(1, null, lv).findViewById(R.id.notice_item_content);
        assertEquals("充值请备注用户名，到账后在账户信息中查看。", content.getText().toString());
    }

    @Test
    public void versionCheckDownloadsTheNewerApkOrSaysUpToDate() throws Exception {
        MainActivity main = homeTab();
        main.findViewById(R.id.rl_ruanjianshyengji).performClick();
        // The version answer comes back after the click, so versionDialog waits for a showing
        // dialog that has a positive button.
        Dialog offer = versionDialog();
        assertEquals("发现新版本，建议更新！", text(offer.getWindow().getDecorView(), R.id.txt_msg));
        offer.findViewById(R.id.btn_pos).performClick();
        // Confirming the offer starts DownloadService, not an activity, and its url extra must
        // name the newer apk the backend advertises.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals("http://socket.server.example:2346/download/yspt-1.1.apk", download.getStringExtra("url"));

        // The service is built from that intent and given a single start command with startId 1,
        // which begins the download.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected once the download has started.
        assertEquals(1, notifications.size());
        waitFor("the download", () -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so its name
        // text can be read after completion.
        View shown = notifications.getAllNotifications().get(0).contentView.apply(main, new FrameLayout(main));
        assertEquals("下载完成", text(shown, R.id.name));
        // The file lands in the Tm directory under external storage: exactly one file, holding the
        // bytes the backend served.
        File[] apk = new File(Environment.getExternalStorageDirectory(), "Tm").listFiles();
        assertEquals(1, apk.length);
        assertEquals("apk of version 1.1", new String(Files.readAllBytes(apk[0].toPath()), StandardCharsets.UTF_8));
        // After saving, the service is expected to start an activity whose MIME type is the
        // package-archive type, to install the file.
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());

        // Setting the installed versionName to the offered version makes the second check report
        // that the app is up to date.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1";
        main.findViewById(R.id.rl_ruanjianshyengji).performClick();
        Dialog upToDate = versionDialog();
        assertEquals("已经是最新版本！", text(upToDate.getWindow().getDecorView(), R.id.txt_msg));
        upToDate.findViewById(R.id.btn_pos).performClick();
        // In the up-to-date case the positive button only closes the dialog, so no service starts.
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void personalVersionCheckCanBeDeclined() throws Exception {
        MainActivity main = personalTab();
        // The personal tab has its own version-check row, which leads to the same dialog.
        main.findViewById(R.id.rl_account_details_ticheng_9).performClick();
        Dialog offer = versionDialog();
        assertEquals("暂不更新", text(offer.getWindow().getDecorView(), R.id.btn_neg));
        offer.findViewById(R.id.btn_neg).performClick();
        // Declining starts no download and closes the dialog.
        assertNull(shadowOf(main).getNextStartedService());
        assertFalse(offer.isShowing());
    }

    @Test
    public void downloadRestartedWithoutItsIntentStopsTheService() {
        // The service is created without any intent, and onStartCommand then gets a null intent
        // with the retry flag. With no url to fetch, it is expected to stop itself.
        DownloadService restarted = Robolectric.buildService(DownloadService.class).create().get();
        restarted.onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void smsRecordsFilterToTheChosenProjectAndDay() throws Exception {
        String phone = takeNumber("1");
        stub.deliverSms(phone, "【淘宝】您的验证码是111111");
        // The second takeNumber must return the same phone, so both messages belong to one number
        // but to two projects.
        assertEquals(phone, takeNumber("2"));
        stub.deliverSms(phone, "【京东】您的验证码是222222");

        MainActivity main = homeTab();
        main.findViewById(R.id.homepage_iv_message).performClick();
        Activity records = Robolectric.buildActivity(MessageRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView all = records.findViewById(R.id.message_record_lv);
        // The unfiltered list must show both messages before any filter is set.
        waitFor("the records", () -> all.getAdapter().getCount() == 2);

        records.findViewById(R.id.message_record_tv_shaixuan).performClick();
        Activity filter = Robolectric.buildActivity(FilterMessageActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        filter.findViewById(R.id.message_filter_ll_itemname).performClick();
        // The project picker is started for a result, and its intent is kept so that result can be
        // handed back to the filter screen.
        Intent choose = shadowOf(filter).getNextStartedActivityForResult().intent;
        Activity common = Robolectric.buildActivity(ChooseCommonActivity.class, choose).setup().get();
        ListView names = common.findViewById(R.id.choose_common_lv);
        // Two project names are expected, one per message. The loop clicks the row whose item name
        // matches the second project, in whatever order the rows loaded.
        waitFor("the project names", () -> names.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            if ("京东登录".equals(((MessageListBean.MessageData) names.getAdapter().getItem(i)).getItem_name())) {
                names.performItemClick(null, i, i);
            }
        }
        // The picker and the filter were built separately, so the picker's result code and intent
        // are fed to the filter by hand through receiveResult.
        shadowOf(filter).receiveResult(choose, shadowOf(common).getResultCode(), shadowOf(common).getResultIntent());
        assertEquals("京东登录", text(filter, R.id.message_filter_tv_itemname));

        filter.findViewById(R.id.message_filter_ll).performClick();
        // The date row opens a DatePickerDialog. updateDate takes a zero-based month, hence
        // getMonthValue() - 1.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected field text is year/month/day without zero padding, so month 3, day 2 ends
        // in "/3/2".
        String day = today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth();
        // The field changes after the positive button's click, so it is polled.
        waitFor("the day", () -> day.equals(text(filter, R.id.message_filter_et_time)));

        filter.findViewById(R.id.message_filter_btn).performClick();
        Intent show = shadowOf(filter).getNextStartedActivity();
        // The search button passes the chosen day to MessageRecordActivity1 as the date1 extra.
        assertEquals(day, show.getStringExtra("date1"));
        Activity hits = Robolectric.buildActivity(MessageRecordActivity1.class, show).setup().get();
        ListView lv = hits.findViewById(R.id.message_record_lv);
        // The success toast marks the filtering as done. Only the second project's message may
        // remain.
        waitFor("the filtered records", () -> "筛选成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("【京东】您的验证码是222222",
                text(lv.getAdapter().getView(0, null, lv), R.id.message_list_content));

        // The same intent is reused with date1 set one day earlier, and LocalDate handles month
        // and year rollover. Only the no-data toast is checked, not the list.
        LocalDate before = today.minusDays(1);
        show.putExtra("date1", before.getYear() + "/" + before.getMonthValue() + "/" + before.getDayOfMonth());
        Robolectric.buildActivity(MessageRecordActivity1.class, show).setup();
        waitFor("no records that day", () -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myPopupWindowIsFourFifthsOfTheScreenWide() {
        // Built straight from the application context with a list-item layout, with no activity
        // involved.
        MyPopupWindow popup = new MyPopupWindow(RuntimeEnvironment.getApplication(), R.layout.item_type_list);
        int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The multiplication comes before the integer division, so a 1080-pixel screen gives 864.
        assertEquals(screen * 4 / 5, popup.getWidth());
        // The height must equal the inflated content view's measured height.
        assertEquals(popup.getView().getMeasuredHeight(), popup.getHeight());
    }

    /**
     * Polls until the latest dialog exists, contains btn_pos and is showing, then reads the latest
     * dialog again and returns it.
     */
    private static Dialog versionDialog() throws InterruptedException {
        waitFor("the version answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static int icon(ImageView v) {
        // Returns the resource id the bitmap was decoded from, as Robolectric's bitmap shadow
        // records it. The cast fails if the drawable is not a BitmapDrawable.
        return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        // Searches the activity's whole decor view for the id.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast to TextView assumes the id exists under root; a missing id gives a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
