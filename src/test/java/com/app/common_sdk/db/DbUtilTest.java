/*
 * Checks VideoModel's watch history and collection storage through DbUtil. Saving the same video
 * again updates its single row. Play time belongs to the episode, and removing a collection clears
 * it.
 */
package com.app.common_sdk.db;

import static org.junit.Assert.*;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.module_video.ui.video.model.VideoModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {
    private final VideoModel model = new VideoModel();

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    @Test
    public void historyKeepsOneRowAndThePlayTimeOfItsEpisode() {
        model.saveWatchHistoryData(7, "甲", "p", "1");
        model.updateWatchHistoryTime(7, 5000);
        // A second save for id 7 replaces the name but does not add a row, and the saved time
        // survives.
        model.saveWatchHistoryData(7, "甲二", "p", "1");
        assertEquals(1, DbUtil.getAllWatchHistoryData().size());
        assertEquals("甲二", DbUtil.getWatchHistoryData(7).get(0).getVideoName());
        // The 5000 ms belong to episode 1; episode 2 has no time yet.
        assertEquals(5000, DbUtil.getVideoPlayTime(7, 1));
        assertEquals(0, DbUtil.getVideoPlayTime(7, 2));
        model.updateWatchHistoryNumber(7, "2");
        // Moving the history to episode 2 does not carry the time over.
        assertEquals(0, DbUtil.getVideoPlayTime(7, 2));
        model.clearWatchHistoryData(7);
        assertTrue(model.getWatchHistoryData(7).isEmpty());
    }

    @Test
    public void collectionKeepsOneRowUntilRemoved() {
        model.saveCollection(3, "乙", "p", "0", 0);
        // Saving again updates position from 0 to 2 in the same row.
        model.saveCollection(3, "乙", "p", "2", 2);
        assertEquals(1, DbUtil.getAllCollectionData().size());
        assertEquals(2, DbUtil.getCollectionData(3).get(0).getPosition());
        assertTrue(model.isCollection(3));
        model.removeCollection(3);
        assertFalse(model.isCollection(3));
    }
}
