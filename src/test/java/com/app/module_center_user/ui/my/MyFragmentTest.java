/*
 * Robolectric tests for the personal center fragment inside MainActivity, backed by a local API
 * server. Helpers open the screen, click list rows and capture the started intent, and read
 * toasts. step() runs looper tasks one at a time and measures simulated time. The "myTime"
 * preference controls the advert request: a time within 30 minutes skips it, while a missing or
 * older value triggers it.
 */
package com.app.module_center_user.ui.my;

import static com.app.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.feedback.FeedbackActivity;
import com.app.common_sdk.web.WebActivity;
import com.app.common_sdk.widget.dialog.MainProgressDialog;
import com.app.module_center_user.R;
import com.app.module_center_user.ui.about.AboutActivity;
import com.app.nanguatv.MainActivity;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import apiserver.ApiServer;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    ApiServer server;
    ActivityController<MainActivity> main;
    MyFragment f;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        time(System.currentTimeMillis()); // 30分钟内：不请求广告
        open();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.getInstance().destroy();
    }

    void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's first fragment is taken to be the MyFragment it adds.
        f = (MyFragment) main.get().getSupportFragmentManager().getFragments().get(0);
    }

    <V extends View> V v(int id) {
        return f.getView().findViewById(id);
    }

    String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Clicks the row at pos, runs pending main-thread work, and returns the activity it started,
     * if any.
     */
    Intent click(int list, int pos) {
        ((RecyclerView) v(list)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    Intent other(int pos) {
        return click(R.id.user_center_top_other_recycler_view, pos);
    }

    String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 逐个执行任务，返回模拟耗时
    long step(BooleanSupplier until) {
        long t = SystemClock.uptimeMillis();
        while (!until.getAsBoolean()) shadowOf(Looper.getMainLooper()).runOneTask();
        return SystemClock.uptimeMillis() - t;
    }

    void time(long t) {
        // A negative time removes the key, which stands for "no advert time saved".
        if (t < 0) SPUtils.getInstance().remove("myTime");
        else SPUtils.getInstance().put("myTime", t);
    }

    String userNo() {
        // Waits until the "ID:" label is filled, then returns the number after its three-character
        // prefix.
        waitFor(() -> text(v(R.id.tv_id)).startsWith("ID:"));
        return text(v(R.id.tv_id)).substring(3);
    }

    @Test
    public void userInfoPerDevice() {
        String no = userNo();
        assertEquals("游客" + no, text(v(R.id.tv_name)));
        // Removing the stored device id must give a new user number when the screen opens again.
        SPUtils.getInstance().remove("device_id");
        open();
        assertNotEquals(no, userNo());
    }

    @Test
    public void shortcutsAndSettings() {
        // The first three shortcut rows open the history, collection and download screens, in that
        // order.
        String[] to = {"WatchHistory", "Collection", "DownloadList"};
        for (int i = 0; i < 3; i++) {
            assertTrue(click(R.id.user_center_top_recycler_view, i).getComponent().getClassName().endsWith(to[i] + "Activity"));
        }
        // Row 5 of the other list opens settings.
        assertTrue(other(5).getComponent().getClassName().endsWith("SettingActivity"));
    }

    @Test
    public void drawerOpensAtEnd() {
        DrawerLayout d = v(R.id.drawer_layout);
        v(R.id.rl_drawer).performClick();
        // computeScroll drives the drawer animation here, since no frames are drawn.
        step(() -> { // 代替绘制帧
            d.computeScroll();
            return d.isDrawerOpen(Gravity.END);
        });
        ViewGroup rows = v(R.id.user_center_top_other_recycler_view);
        // After the drawer opens, all 6 rows of the other list must be shown.
        assertEquals(6, rows.isShown() ? rows.getChildCount() : 0);
    }

    @Test
    public void shareCopiesOrSends() {
        var c = main.get();
        String share = c.getString(R.string.share_text, c.getString(R.string.app_name), c.getString(R.string.share_url));
        other(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button copies the share text and shows a toast.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(share, c.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", toast());
        other(0);
        // The same dialog object d is expected to be shown again; its positive button sends the
        // text through a chooser.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(c).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutPage() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, other(1)).setup().get();
        assertEquals(a.getString(R.string.app_name), text(a.findViewById(R.id.tv_app_name)));
        // The version label must contain "1.0.0".
        assertTrue(text(a.findViewById(R.id.tv_version)).contains("1.0.0"));
    }

    @Test
    public void webPages() {
        String url = server.getUrl() + "/arthtml/";
        // Row 3 opens article 1 and row 2 opens article 2 under the server's /arthtml/ path.
        assertEquals(url + "1/", other(3).getStringExtra("url"));
        WebActivity a = Robolectric.buildActivity(WebActivity.class, other(2)).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(url + "2/", shadowOf(web).getLastLoadedUrl());
        // 代WebView报告页面标题
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", text(a.findViewById(R.id.title_layout_midden_text)));
        a.findViewById(R.id.title_layout_left_image).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedback() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, other(4)).setup().get();
        assertEquals("客服中心", text(a.findViewById(R.id.title_layout_midden_text)));
        View send = a.findViewById(R.id.btn_send);
        send.performClick();
        // Sending without content shows a prompt and sends nothing.
        assertEquals("请输入反馈内容", toast());
        ((TextView) a.findViewById(R.id.et_content)).setText("播放卡顿");
        send.performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        var fb = server.getFeedbacks().get(0);
        // The server must have received the text with vod_id 1; the two values are joined to
        // compare them at once.
        assertEquals("播放卡顿-1", fb.get("content") + fb.get("vod_id"));
    }

    @Test
    public void tabs() {
        ViewPager vp = v(R.id.view_pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) v(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        // Saving history and then pausing and resuming must reload the history tab with the new
        // row.
        DbUtil.saveWatchHistoryData(1, "测试视频", "", "0");
        main.pause().resume();
        RecyclerView history = f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.record_recycler_view);
        assertEquals(1, history.getAdapter().getItemCount());
        vp.setCurrentItem(2);
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void pullRefresh() {
        SmartRefreshLayout r = v(R.id.refreshLayout);
        r.autoRefresh();
        step(r::isRefreshing);
        assertTrue(v(R.id.parallax).getTranslationY() > 0);
        // Refresh must last exactly 3000 simulated ms and load-more 2000 ms, with a 20 ms
        // tolerance.
        assertEquals(3000, step(() -> !r.isRefreshing()));
        idle();
        r.autoLoadMore();
        step(r::isLoading);
        assertEquals(2000, step(() -> !r.isLoading()), 20);
    }

    long replies() {
        // Counts the "ddd" log lines that start with "data.getType()", one per advert reply
        // handled.
        return ShadowLog.getLogsForTag("ddd").stream().filter(l -> l.msg.startsWith("data.getType()")).count();
    }

    boolean progress(boolean showing) {
        // With showing false this asks whether a progress dialog was ever shown; with true,
        // whether one is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MainProgressDialog && (!showing || d.isShowing()));
    }

    @Test
    public void adShown() {
        // A missing time and a time 31 minutes old must both lead to a request that saves a newer
        // "myTime".
        for (long t : new long[]{-1, System.currentTimeMillis() - 31 * 60_000}) {
            long start = System.currentTimeMillis();
            time(t);
            open();
            waitFor(() -> SPUtils.getInstance().getLong("myTime") >= start);
        }
    }

    @Test
    public void adNotShown() {
        userNo();
        assertEquals(0, replies());
        var ad = server.getData().getAsJsonObject("adverts").getAsJsonObject("person");
        // With type 9001 the reply is logged but no progress dialog appears.
        ad.addProperty("type", 9001);
        time(-1);
        open();
        waitFor(() -> replies() == 1);
        assertFalse(progress(false));
        ad.addProperty("type", 1);
        // With type 1 and no code, a progress dialog appears and is dismissed.
        ad.addProperty("code", "");
        open();
        waitFor(() -> replies() == 2);
        assertTrue(progress(false) && !progress(true));
        // -1 is SPUtils' default for a missing key, so "myTime" was not written.
        assertEquals(-1, SPUtils.getInstance().getLong("myTime"));
    }
}
