/*
 * Runs four signed-in flows on personal screens against the Platform from TestSupport.backend:
 * publishing a need, adding and then cancelling a docking, uploading an avatar, and crediting a
 * charge that then shows in the records. Each flow fills fields with type, taps the screen's
 * button, polls with waitFor until the screen finishes or a toast or row count appears, and then
 * reads the backend's tables or the list rows. Screens reached by a click are built from the
 * intent the shadow recorded, and activity results are handed back with receiveResult.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.personalTab;
import static com.bridador.yspt.TestSupport.signedIn;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridador.yspt.activity.AccountDetailsActivity;
import com.bridador.yspt.activity.AddDockingActivity;
import com.bridador.yspt.activity.CameraActivity;
import com.bridador.yspt.activity.ChargeActivity;
import com.bridador.yspt.activity.ChargeRecordActivity;
import com.bridador.yspt.activity.DockingActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.PublishNeedActivity;
import com.bridador.yspt.stub.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Publishing a need, cancelling a docking, changing the avatar, and the charge records, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    /**
     * Backend fetched again before each test and read afterwards for rows, icons and payments.
     */
    private Platform stub;

    @Before
    public void setUp() throws Exception {
        stub = backend();
    }

    @Test
    public void publishedNeedReachesTheServer() throws Exception {
        // The signed-in user is expected to be user id 1, which the need row's userid field must
        // show.
        signedIn("tester", "123456");
        PublishNeedActivity publish = Robolectric.buildActivity(PublishNeedActivity.class).setup().get();
        type(publish, R.id.need_item, "淘宝注册");
        type(publish, R.id.need_num, "100");
        type(publish, R.id.need_price, "0.5");
        type(publish, R.id.need_way, "接口");
        type(publish, R.id.need_need, "移动号段");
        publish.findViewById(R.id.need_push).performClick();
        // A successful publish finishes the screen, so isFinishing is polled.
        waitFor("the need", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject need = stub.table("needs").get(0);
        // The backend stores the fields as strings. The price is sent but not checked.
        assertEquals("1", need.getString("userid"));
        assertEquals("淘宝注册", need.getString("item_name"));
        assertEquals("100", need.getString("nums"));
        assertEquals("接口", need.getString("butt"));
        assertEquals("移动号段", need.getString("require"));
    }

    @Test
    public void confirmedLongPressCancelsTheDocking() throws Exception {
        signedIn("tester", "123456");
        AddDockingActivity add = Robolectric.buildActivity(AddDockingActivity.class).setup().get();
        // Adds docking code "1"; the screen finishes once the backend accepts it.
        type(add, R.id.add_docking_et, "1");
        add.findViewById(R.id.add_docking_btn).performClick();
        waitFor("the docking", add::isFinishing);

        DockingActivity docking = Robolectric.buildActivity(DockingActivity.class).setup().get();
        ListView rows = docking.findViewById(R.id.docking_lv);
        waitFor("the docking row", () -> rows.getAdapter().getCount() == 1);
        // The long-click listener is called directly with a freshly built row view, position 0 and
        // id 0.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms. The list must then empty and the dockings table be
        // cleared.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> rows.getAdapter().getCount() == 0);
        assertTrue(stub.table("dockings").isEmpty());
    }

    @Test
    public void pictureFromCameraScreenIsUploadedAsTheAvatar() throws Exception {
        MainActivity main = personalTab();
        main.findViewById(R.id.personal_iv).performClick();
        // The avatar click must start CameraActivity. Its intent is kept so a result can be
        // returned for it.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // These bytes are written to a temp file and must come back byte for byte from the
        // backend.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xD9};
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), picture);
        // The fileName extra carries the temp file's path, which the main activity uploads.
        Intent result = new Intent().putExtra("fileName", file.getPath()).putExtra("uri_p", "");
        shadowOf(main).receiveResult(camera, 0, result);
        // The icon is stored under user id "1", and row 0 of users records the file's name.
        waitFor("the upload", () -> stub.icon("1") != null);
        assertArrayEquals(picture, stub.icon("1"));
        assertEquals(file.getName(), stub.table("users").get(0).getString("icon"));
    }

    @Test
    public void creditedChargeIsListedInTheRecords() throws Exception {
        signedIn("tester", "123456");
        // Registers this order number as paid with amount 50, so submitting it below is expected
        // to succeed.
        stub.markPaid("2024031500001", 50);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        type(charge, R.id.charge_et, "2024031500001");
        charge.findViewById(R.id.charge_btn_submit).performClick();
        waitFor("the credit", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));

        AccountDetailsActivity account = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        account.findViewById(R.id.account_details_charge).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ChargeRecordActivity.class.getName(), next.getComponent().getClassName());
        // The records screen is built from the intent the account screen started.
        ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class, next).setup().get();
        ListView rows = records.findViewById(R.id.charge_record_lv);
        waitFor("the records", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("2024031500001", text(row, R.id.charge_record_item_num));
        assertEquals("支付宝", text(row, R.id.charge_record_item_type));
        // The amount is shown as "50.0", so the 50 passed to markPaid is displayed as a decimal.
        assertEquals("50.0", text(row, R.id.charge_record_item_amount));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        // Casts to TextView; a row without this id gives a NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
