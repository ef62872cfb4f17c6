/*
 * Robolectric tests that drive SettingActivity through its eight-row settings list. open() builds
 * the activity and waits for all eight rows, and the helpers read or click a row by adapter
 * position. Each test seeds SPUtils, opens the screen, clicks rows and checks stored flags, row
 * texts, toasts, dialogs and started intents. Only checksForUpdates starts the API server, which
 * tearDown stops when the field is set.
 */
package com.app.module_center_user.ui.setting;

import static com.app.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.module_center_user.R;
import com.blankj.utilcode.util.*;
import com.bumptech.glide.Glide;

import apiserver.ApiServer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SettingActivityTest {
    private ApiServer server;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private RecyclerView list;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        ARouter.getInstance().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.setting_recycler_view);
        // Every helper below indexes rows 0 to 7, so opening is not done until the list holds
        // eight children.
        waitFor(() -> list.getChildCount() == 8);
    }

    private View row(int i) {
        return list.getLayoutManager().findViewByPosition(i);
    }

    private String right(int i) {
        return text(row(i), R.id.setting_item_right_text);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    private Switch switchOf(int i) {
        return row(i).findViewById(R.id.setting_item_switch);
    }

    private void tap(int i) {
        row(i).performClick();
        // A click may change the row's text or switch and request a new layout; waiting for that
        // pass keeps the next row(i) from reading a stale view.
        waitFor(() -> !list.isLayoutRequested());
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns an empty string before any toast exists, so waitFor conditions can poll without
        // a null check.
        return t == null ? "" : text(t.getView(), android.R.id.message);
    }

    @Test
    public void opensWithStoredState() {
        sp().put("isGxnr", true);
        open();
        assertEquals("设置", text(activity.getWindow().getDecorView(), R.id.title_layout_midden_text));
        assertEquals("1.0.0", right(1));
        assertEquals("App内部存储", right(4));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.setting_item_arrow).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.setting_item_switch).getVisibility());
        assertTrue(switchOf(5).isChecked());
        activity.findViewById(R.id.title_layout_left_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearsImageCache() {
        // Dropping any earlier Glide instance and writing one 2048-byte file into its photo cache
        // makes the cache row measure only that file: 2048 / 1024 shows as "2.0KB".
        Glide.tearDown();
        FileIOUtils.writeFileFromBytesByStream(new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "c"), new byte[2048]);
        open();
        assertEquals("2.0KB", right(0));
        row(0).performClick();
        waitFor(() -> "清除成功".equals(toast()));
        waitFor(() -> "0.0B".equals(right(0)));
    }

    @Test
    public void checksForUpdates() throws Exception {
        server = AppTestSupport.startServer();
        open();
        tap(1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.1.0"));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增下载管理"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server makes download_url absolute by prefixing the request's host, hence
        // server.getUrl() + "/media/update.apk".
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.getUrl() + "/media/update.apk", view.getDataString());
        tap(1);
        // A second check builds a new dialog, and destroying the activity must leave it no longer
        // showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        controller.destroy();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        open();
        // getData() returns the live JsonObject, and the server copies version from it on every
        // request, so lowering version_code here takes effect on the next tap.
        server.getData().getAsJsonObject("version").addProperty("version_code", 1);
        tap(1);
        waitFor(() -> "已是最新版本".equals(toast()));
        server.stop();
        // Nulling the field keeps tearDown from stopping the server a second time; the next check
        // then has no server and must report failure.
        server = null;
        tap(1);
        waitFor(() -> "检查更新失败".equals(toast()));
    }

    @Test
    public void switchesToggleTheirStoredFlags() {
        open();
        // Tapping the row and clicking its switch each toggle isAutoPlay, so the value goes true
        // then false.
        tap(2);
        assertTrue(sp().getBoolean("isAutoPlay"));
        assertTrue(switchOf(2).isChecked());
        switchOf(2).performClick();
        assertFalse(sp().getBoolean("isAutoPlay"));
        tap(3);
        assertTrue(sp().getBoolean("isAutoDownload"));
        assertTrue(switchOf(3).isChecked());
        tap(3);
        assertFalse(sp().getBoolean("isAutoDownload"));
        assertFalse(switchOf(3).isChecked());
        switchOf(5).performClick();
        switchOf(6).performClick();
        assertTrue(sp().getBoolean("isGxnr"));
        assertTrue(sp().getBoolean("isGxgg"));
    }

    @Test
    public void choosesDownloadLocation() {
        open();
        tap(4);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadSaveLocationActivity.class.getName(), intent.getComponent().getClassName());
        DownloadSaveLocationActivity location = Robolectric.buildActivity(DownloadSaveLocationActivity.class, intent).setup().get();
        assertTrue(((RadioButton) location.findViewById(R.id.save_location_app)).isChecked());
        location.findViewById(R.id.save_location_phone).performClick();
        // Choosing the phone option stores download_save_type 0, which row 4 shows as "手机内置存储"
        // after reopening.
        assertEquals(0, sp().getInt("download_save_type"));
        assertTrue(location.isFinishing());
        open();
        assertEquals("手机内置存储", right(4));
    }

    @Test
    public void clearsDeviceInfo() {
        sp().put("device_id", "abc");
        sp().put("isAutoPlay", true);
        sp().put("download_save_type", 0);
        open();
        assertTrue(switchOf(2).isChecked());
        // Checked without waitFor, so clearing must finish within the click: device_id is removed
        // and auto-play and download location fall back to their defaults.
        tap(7);
        assertEquals("清除成功", toast());
        assertFalse(sp().contains("device_id"));
        assertFalse(switchOf(2).isChecked());
        assertEquals("App内部存储", right(4));
    }
}
