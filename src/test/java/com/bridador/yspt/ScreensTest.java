/*
 * Smoke-tests the screens with no backend started. Every listed activity is opened with one intent
 * carrying all the extras any of them reads, the main looper is idled, and the window is asserted
 * to exist. Then the four bottom tabs of MainActivity are clicked in turn, and a view belonging to
 * each tab's fragment must be present and shown.
 */
package com.bridador.yspt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bridador.yspt.activity.*;
import com.bridador.yspt.codeuseactivity.AreaActivity;
import com.bridador.yspt.codeuseactivity.GetNumberActivity;
import com.bridador.yspt.codeuseactivity.ProjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Every screen opens with the extras its code reads, and each of the main tabs shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOpens() {
        Class<?>[] screens = {AccountDetailsActivity.class, AddDockingActivity.class, ApplyProjectActivity.class,
                AutoApiActivity.class, CameraActivity.class, ChangePasswordActivity.class, ChargeActivity.class,
                ChargeRecordActivity.class, ChooseCommonActivity.class, DockingActivity.class,
                FilterMessageActivity.class, FindPasswordActivity.class, GoToBalanceAvtivity.class,
                JiFenLevelActivity.class, LoginActivity.class, MainActivity.class, MessageRecordActivity.class,
                MessageRecordActivity1.class, NeedActivity.class, NoticeActivity.class,
                PersonalDetailsActivity.class, ProjectDetailsActivity.class, PublishNeedActivity.class,
                RegisterActivity.class, SearchProjectActivity.class, AreaActivity.class, GetNumberActivity.class,
                ProjectListActivity.class};
        for (Class<?> c : screens) {
            // One intent serves every screen: it carries both "Type" and "type", since extra names
            // are case-sensitive, and neutral values for the string extras.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), c)
                    .putExtra("userid", "1").putExtra("item_name", "微信").putExtra("Type", 1)
                    .putExtra("type", 1).putExtra("money", "0").putExtra("date1", "").putExtra("phone", "");
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) c, intent).setup().get();
            // Idling runs the tasks each screen posted during setup, so a failure in them is
            // reported under that class's name.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(c.getSimpleName(), a.getWindow().getDecorView());
        }
    }

    @Test
    public void mainTabsShowTheirFragments() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and shown are parallel arrays, and clicking tab i must show the view shown[i]. The
        // home tab comes last, so it is checked after switching away from it.
        int[] tabs = {R.id.main_project, R.id.main_code, R.id.main_personal, R.id.main_home};
        int[] shown = {R.id.project_lv, R.id.code_title_get, R.id.personal_iv, R.id.homepage_iv_code};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Lets the fragment switch commit before the view is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            View v = main.findViewById(shown[i]);
            assertNotNull("tab " + i, v);
            assertTrue("tab " + i, v.isShown());
        }
    }
}
