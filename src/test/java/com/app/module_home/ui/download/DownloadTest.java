/*
 * Robolectric test that runs two download records through DownLoadVideoManager against the local
 * API server, then checks their database rows, the saved file and DownloadListActivity's list.
 * task() saves a record whose URL and Referer header point at the server; row() reads DbUtil's
 * records, newest first.
 */
package com.app.module_home.ui.download;

import static com.app.common_sdk.utils.down.DownLoadVideoManager.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.db.bean.DownloadDbBean;
import com.app.common_sdk.utils.down.DownLoadVideoManager;
import com.app.module_home.R;

import apiserver.ApiServer;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        ARouter.getInstance().destroy();
    }

    private void task(String name) {
        DownloadDbBean bean = new DownloadDbBean();
        bean.setVideoName(name);
        bean.setVideoNumber("第1集");
        // Only sample.mp4 is expected to download; none.mp4 is expected to end in STATUS_FAIL.
        bean.setVideoUrl(server.getUrl() + "/media/" + name);
        bean.setHeader("{\"Referer\":\"" + server.getUrl() + "\"}");
        DbUtil.saveDownloadData(bean);
    }

    /** 新建的在前：0 sample.mp4，1 none.mp4 */
    private static DownloadDbBean row(int i) {
        return DbUtil.getAllDownloadData().get(i);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void startStopAndComplete() throws Exception {
        server = AppTestSupport.startServer();
        task("none.mp4");
        task("sample.mp4");
        DownLoadVideoManager manager = DownLoadVideoManager.getInstance();
        manager.startAllTask();
        manager.stopAllTask();
        // Stopping right after starting must leave the newest record, sample.mp4, paused.
        assertEquals(STATUS_PAUSE, row(0).getDownloadStatus());

        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.download_recycler_view);
        AppTestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("第1集  已暂停", text(list, 0, R.id.download_state));

        manager.startAllTask();
        // Both records must settle before the file and counters are checked.
        AppTestSupport.waitFor(() -> row(0).getDownloadStatus() == STATUS_COMPLETE && row(1).getDownloadStatus() == STATUS_FAIL);
        DownloadDbBean done = row(0);
        // The finished file is named by the record's download id plus ".mp4" in the app's files
        // directory, and its size must match the source, fileSize and currentProgress.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), done.getDownloadId() + ".mp4");
        assertEquals(new File("stubs/apiserver/media/sample.mp4").length(), file.length());
        assertTrue(file.length() == done.getFileSize() && file.length() == done.getCurrentProgress() && done.getCompleteTime() > 0);

        ((DownloadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.download_container)).refresh();
        AppTestSupport.waitFor(() -> text(list, 0, R.id.download_state).endsWith("已完成"));
        assertEquals("第1集  下载失败", text(list, 1, R.id.download_state));
        // Info text is the percentage, the converted size and a trailing gap, each followed by two
        // spaces.
        assertEquals("100%  " + done.getConvertFileSize() + "  ", text(list, 0, R.id.download_info));
    }
}
