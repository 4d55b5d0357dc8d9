/*
 * Exercises the projects tab: paging, collecting from the list, search, details and applying.
 * setUp logs in, opens the tab and waits for a first page of 10 rows. The tests call the screen's
 * registered refresh listener through reflection (pull), tap collect icons or rows, and read rows
 * through helpers that unwrap the HeaderViewListAdapter so that indexes match the data. Collect
 * state is read as the drawable resource a row's icon was created from, after waiting for the
 * reply's toast. The apply test checks what was sent by reading the stub's applications table.
 */
package com.bridador.yspt;

import static com.bridador.yspt.TestSupport.backend;
import static com.bridador.yspt.TestSupport.homeTab;
import static com.bridador.yspt.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridador.yspt.activity.ApplyProjectActivity;
import com.bridador.yspt.activity.MainActivity;
import com.bridador.yspt.activity.ProjectDetailsActivity;
import com.bridador.yspt.activity.SearchProjectActivity;
import com.bridador.yspt.bean.ProjectListBean;
import com.bridador.yspt.stub.Platform;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The projects tab: paging, collecting, search, details and applying, through the app against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTabTest {

    private Platform stub;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resetting the backend before login makes every collect state start from the seed.
        stub = backend();
        main = homeTab();
        main.findViewById(R.id.main_project).performClick();
        waitFor("the first page", () -> main.findViewById(R.id.project_lv) != null
                && rows(main.findViewById(R.id.project_lv)).getCount() == 10);
    }

    @Test
    public void listPagesAndCollectsAndUncollects() throws Exception {
        PullToRefreshListView lv = main.findViewById(R.id.project_lv);
        // Pulling up appends the second page, so the count goes from 10 to 12 and index 11 is the
        // last row of that page.
        pull(lv, false);
        waitFor("the second page", () -> rows(lv).getCount() == 12);
        assertEquals("银行上行短信", name(lv, 11));

        // Clicking the row's icon sends the collect request; the toast wait ensures its reply
        // arrived before the refresh below asks again.
        tapIcon(lv, 0);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pulling down reloads page 1 alone. The count drops from 12 to 10 only when the reply
        // arrives, so the old row 11 is still readable right after the call.
        pull(lv, true);
        assertEquals("银行上行短信", name(lv, 11)); // the rows stay shown until the reply replaces them
        waitFor("the first page again", () -> rows(lv).getCount() == 10);
        assertEquals(R.drawable.collect, icon(lv, 0));

        tapIcon(lv, 0);
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        pull(lv, true);
        waitFor("the first page again", () -> rows(lv).getCount() == 10);
        assertEquals(R.drawable.uncollect, icon(lv, 0));
    }

    @Test
    public void searchFindsByNameAndTapTogglesCollect() throws Exception {
        main.findViewById(R.id.project_search).performClick();
        Activity search = Robolectric.buildActivity(SearchProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText query = search.findViewById(R.id.search_project_et);
        // Setting the text alone starts the search, with no button; the seed holds 5 matching
        // projects.
        query.setText("注册");
        PullToRefreshListView lv = search.findViewById(R.id.search_project_lv);
        waitFor("the hits", () -> rows(lv).getCount() == 5);
        assertEquals("微信注册", name(lv, 1));
        // Kept to detect the refill: the refresh reply brings new bean objects, so an identity
        // comparison shows the list was replaced even though the name is unchanged.
        ProjectListBean.ProjectDataBean hit = item(lv, 1);
        pull(lv, true);
        assertEquals("微信注册", name(lv, 1)); // the hits stay shown until the reply replaces them
        waitFor("the hits again", () -> item(lv, 1) != hit);

        ListView list = lv.getRefreshableView();
        // Taps go to the inner ListView, whose adapter counts the header views, so data row 0 is
        // at position header; icon reads the unwrapped adapter and uses plain data indexes.
        int header = list.getHeaderViewsCount();
        tapRow(list, header);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.collect, icon(lv, 0));
        tapRow(list, header);
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.uncollect, icon(lv, 0));
        tapRow(list, header + 1);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Typing the same query fetches again from the backend. Row 1, collected above, now comes
        // back as 已收藏 and row 0, collected then uncollected, as 未收藏, so the state is held by the
        // backend and not only by the screen.
        query.setText("注册");
        waitFor("the hits as the stand-in holds them", () -> "已收藏".equals(item(lv, 1).getIs_Collect()));
        assertEquals("未收藏", item(lv, 0).getIs_Collect());
        tapRow(list, header + 1);
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.uncollect, icon(lv, 1));
    }

    @Test
    public void detailsListByNameAndTapTogglesCollect() throws Exception {
        // Each details call builds a new ProjectDetailsActivity, so the second and third calls
        // read the collect state the backend stored rather than the earlier screen's.
        ListView lv = details("微信");
        assertEquals("微信注册", name(lv, 0));
        tapRow(lv, 0);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.collect, icon(lv, 0));

        ListView again = details("微信");
        assertEquals(R.drawable.collect, icon(again, 0));
        tapRow(again, 0);
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.uncollect, icon(again, 0));
        assertEquals(R.drawable.uncollect, icon(details("微信"), 0));
    }

    @Test
    public void applyNeedsANameThenSendsTheChosenType() throws Exception {
        main.findViewById(R.id.project_title_apply).performClick();
        Activity apply = Robolectric.buildActivity(ApplyProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Submitting with an empty name only shows the toast; nothing is sent at this point.
        apply.findViewById(R.id.project_applied_btn_submit).performClick();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.project_applied_rl_choice).performClick();
        // The type chooser is a PopupWindow, found as the application's latest popup. Tapping its
        // row 1 closes it, sets the label and shows the project_applied1_number field.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.item_type_list_lv);
        waitFor("the types", () -> types.getAdapter().getCount() == 2);
        tapRow(types, 1);
        assertFalse(popup.isShowing());
        assertEquals("发送", ((TextView) apply.findViewById(R.id.project_applied_tv_choice)).getText().toString());
        assertTrue(apply.findViewById(R.id.project_applied1_number).isShown());

        type(apply, R.id.project_applied_et_name, "银行验证");
        type(apply, R.id.project_applied_et_address, "bank2.example");
        type(apply, R.id.project_applied_et_times, "100");
        type(apply, R.id.project_applied_et_mobile, "10690000");
        apply.findViewById(R.id.project_applied_btn_submit).performClick();
        waitFor("the application", apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // get(0) assumes this submission is the table's first row. The type tapped at position 1
        // is sent as item_type_id "2", and userid "1" comes from the logged-in tester.
        JSONObject sent = stub.table("applications").get(0);
        assertEquals("1", sent.getString("userid"));
        assertEquals("2", sent.getString("item_type_id"));
        assertEquals("银行验证", sent.getString("item_name"));
        assertEquals("bank2.example", sent.getString("address"));
        assertEquals("100", sent.getString("donums"));
        assertEquals("10690000", sent.getString("cmcc_number"));
    }

    /** Opens the details of the projects named like item_name, as user 1, and waits for its one row. */
    private static ListView details(String itemName) throws InterruptedException {
        // ProjectDetailsActivity reads the userid and item_name extras. The wait expects exactly
        // one row, so a name matching several projects times out.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
                .putExtra("userid", "1").putExtra("item_name", itemName);
        ListView lv = Robolectric.buildActivity(ProjectDetailsActivity.class, open).setup().get()
                .findViewById(R.id.project_details_lv);
        waitFor("the project", () -> lv.getAdapter().getCount() == 1);
        return lv;
    }

    /** The list's own adapter, under the header PullToRefreshListView adds. */
    private static Adapter rows(View lv) {
        Adapter a = lv instanceof PullToRefreshListView
                ? ((PullToRefreshListView) lv).getRefreshableView().getAdapter() : ((ListView) lv).getAdapter();
        // With headers attached, ListView wraps the adapter; unwrapping makes index 0 the first
        // data row instead of the pull header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static ProjectListBean.ProjectDataBean item(View lv, int i) {
        return (ProjectListBean.ProjectDataBean) rows(lv).getItem(i);
    }

    private static View row(View lv, int i) {
        // Builds a new view from the adapter's current data with no convertView on each call, so
        // name and icon reflect the data as it is now.
        return rows(lv).getView(i, null, (ListView) (lv instanceof ListView ? lv
                : ((PullToRefreshListView) lv).getRefreshableView()));
    }

    private static String name(View lv, int i) {
        return ((TextView) row(lv, i).findViewById(R.id.project_list_item_text)).getText().toString();
    }

    private static int icon(View lv, int i) {
        ImageView v = row(lv, i).findViewById(R.id.project_list_item_iv_collect);
        // Robolectric's drawable shadow records the resource id the drawable was loaded from,
        // which can be compared with R.drawable.collect and uncollect.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void tapIcon(View lv, int i) {
        row(lv, i).findViewById(R.id.project_list_item_iv_collect).performClick();
    }

    private static void tapRow(ListView lv, int position) {
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Calls the refresh listener the screen registered, as the library does when a pull is released. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshListView lv, boolean down) throws Exception {
        // Reads the private OnRefreshListener2 field, so it assumes the screen registered that
        // two-method listener. The listener runs at once on the test thread, without any gesture
        // or header animation.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(lv);
        if (down) {
            listener.onPullDownToRefresh(lv);
        } else {
            listener.onPullUpToRefresh(lv);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
