/*
 * Opens the watch history and collection lists on saved local data and checks row order, episode
 * text, the empty state and the row click that opens a video.
 */
package com.app.module_center_user.ui.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.module_center_user.R;
import com.app.module_center_user.ui.collection.CollectionActivity;
import com.app.module_video.ui.video.VideoActivity;
import com.app.module_video.ui.video.model.VideoModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordListTest {
    private final VideoModel model = new VideoModel();

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    /**
     * Builds the activity, then idles the looper until the list shows the expected number of rows.
     */
    private RecyclerView open(Class<? extends Activity> type, int rows) {
        RecyclerView list = Robolectric.buildActivity(type).setup().get().findViewById(R.id.record_recycler_view);
        AppTestSupport.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyNewestFirstOpensVideo() throws Exception {
        model.saveWatchHistoryData(1, "甲", "", "0");
        // The short pause gives the two rows different save times, so their order can be checked.
        Thread.sleep(5);
        model.saveWatchHistoryData(2, "乙", "", "0");
        // Stored episode "3" is shown as episode 4, since the stored index starts at 0.
        model.updateWatchHistoryNumber(2, "3");
        RecyclerView list = open(WatchHistoryActivity.class, 2);
        View row = list.getChildAt(0);
        assertEquals("乙第4集", text(row, R.id.record_title) + text(row, R.id.record_number));
        // Row 1 is the older video with id 1, so the started intent must carry id 1.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
    }

    @Test
    public void collectionListAndEmptyHistory() {
        // With no history the empty message is shown.
        View root = open(WatchHistoryActivity.class, 0).getRootView();
        assertEquals("暂无观看历史", text(root, R.id.record_empty));
        assertEquals(View.VISIBLE, root.findViewById(R.id.record_empty).getVisibility());
        model.saveCollection(5, "丙", "", "1", 1);
        View row = open(CollectionActivity.class, 1).getChildAt(0);
        // Stored "1" is shown as episode 2.
        assertEquals("丙第2集", text(row, R.id.record_title) + text(row, R.id.record_number));
    }
}
