/*
 * Holds the helpers every test shares. backend starts the stub server and waits until
 * MyApplication's static webSocketWorker is open. waitFor is the only way the tests let time pass:
 * it idles the paused main looper between checks. The login helpers build on each other: login
 * only taps, loggedIn and signedIn wait for the screen to finish, homeTab adds the notice wait,
 * and personalTab builds on homeTab. takeNumber sends a raw HttpMethod1 request.
 */
package com.bridador.yspt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.activity.LoginActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.stub.Platform;
import com.bridador.yspt.stub.StubServer;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in backend, waiting on the paused main looper, logging in through LoginActivity. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in (or resets it to the seed) and waits until the app's socket to it is open. */
    public static Platform backend() throws Exception {
        // start both starts the server and, on later calls, resets it to the seed.
        Platform stub = StubServer.start();
        // The field is static and private. It is read on every poll because it can stay null until
        // the app creates the client.
        Field worker = MyApplication.class.getDeclaredField("webSocketWorker");
        worker.setAccessible(true);
        waitFor("the app's socket", () -> {
            try {
                WebSocketClient client = (WebSocketClient) worker.get(null);
                return client != null && client.getReadyState() == WebSocket.READYSTATE.OPEN;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return stub;
    }

    /** Pumps the paused main looper until cond holds, failing after 10 s. */
    public static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        // A 10 s deadline in nanoseconds (10_000_000_000 ns); nanoTime is not affected by changes
        // to the wall clock.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // With the main looper paused, work posted from other threads, such as the socket's,
            // runs only when the test idles it. So each pass idles first, then checks, then sleeps
            // 10 ms to let those threads post.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                // fail throws AssertionError, which is what ends the loop on timeout.
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Opens LoginActivity, types the name and password and taps 登录 (user type as last saved, 普通用户 at first). */
    public static LoginActivity login(String name, String password) {
        // Builds a fresh LoginActivity on every call.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_activity_et_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_activity_et_psd)).setText(password);
        login.findViewById(R.id.login_acticity_btn_login).performClick();
        return login;
    }

    /** Logs in and opens the MainActivity the login screen started. */
    public static MainActivity loggedIn(String name, String password) throws InterruptedException {
        LoginActivity login = login(name, password);
        waitFor("login", login::isFinishing);
        // The intent LoginActivity started is reused so that MainActivity receives whatever extras
        // the login put on it.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs in and waits until the login screen has saved the user and finished. */
    public static void signedIn(String name, String password) throws InterruptedException {
        LoginActivity login = login(name, password);
        waitFor("login", login::isFinishing);
    }

    /** Opens the personal tab from the home tab (homeTab) and waits for its figures. */
    public static MainActivity personalTab() throws InterruptedException {
        MainActivity main = homeTab();
        main.findViewById(R.id.main_personal).performClick();
        // Waits for the level text to be non-empty, which happens once the personal figures' reply
        // has filled it.
        waitFor("the personal figures", () -> main.findViewById(R.id.account_details_level1) != null
                && ((TextView) main.findViewById(R.id.account_details_level1)).getText().length() > 0);
        return main;
    }

    /** Logs tester in and waits for the home tab's notice, so its reply cannot reach a later request's listener. */
    public static MainActivity homeTab() throws InterruptedException {
        MainActivity main = loggedIn("tester", "123456");
        TextView ticker = main.findViewById(R.id.tv_homepage_2);
        // Passes as soon as the text differs from its starting value 公告; contentEquals compares
        // the CharSequence without converting it.
        waitFor("the notice", () -> !"公告".contentEquals(ticker.getText()));
        return main;
    }

    /** Asks for a number for the project as user 1, as the code tab does (M_GG_SF_009); returns the number. */
    public static String takeNumber(String itemId) throws InterruptedException {
        String[] reply = new String[1];
        // The one-element array lets the lambda store the reply. Parsing takes data[0].telphone,
        // so a reply with an empty data array throws.
        new MyApplication.HttpMethod1("", Arrays.asList("userid", "item_id", "message_type"),
                Arrays.asList("1", itemId, "M_GG_SF_009"), s -> reply[0] = s);
        waitFor("a number", () -> reply[0] != null);
        return JSON.parseObject(reply[0]).getJSONArray("data").getJSONObject(0).getString("telphone");
    }
}
