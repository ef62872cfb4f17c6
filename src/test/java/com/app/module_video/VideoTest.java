/*
 * Robolectric tests for VideoActivity and YSVideoPresenter against the local API server, started
 * in setUp with isAutoPlay on. open() launches the activity for a video id, and player(), uri()
 * and episodes() read its player views, recorded URI and episode buttons. parse() calls the
 * presenter directly with a list of parse URLs and returns what it reports first, while set()
 * edits the server's streams data in place so the next request sees the change.
 */
package com.app.module_video;

import static com.app.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.common_sdk.bean.*;
import com.app.common_sdk.db.DbUtil;
import com.app.module_video.ui.video.VideoActivity;
import com.app.module_video.ui.video.bean.VideoParseBean;
import com.app.module_video.widget.bean.IVideoBean;
import com.app.module_video.widget.presenter.YSVideoPresenter;
import com.app.module_video.widget.view.IYSVideo;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Prefix of the parse URLs the server builds for video 1; tests append the episode index and
     * "&src=" with the source index.
     */
    private static final String PARSE = "/api.php/provide/parse?id=1&ep=";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        SPUtils.getInstance().put("isAutoPlay", true);
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.getInstance().destroy();
    }

    private static VideoActivity open(int id) {
        return Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static View player(Activity a, int child) {
        // Child 0 is the VideoView and child 1 the view that must be tapped when playback waits.
        return ((ViewGroup) a.findViewById(R.id.video_player)).getChildAt(child);
    }

    private static String uri(Activity a) {
        return shadowOf((VideoView) player(a, 0)).getVideoURIString();
    }

    private static ViewGroup episodes(Activity a) {
        return a.findViewById(R.id.video_episode_layout);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean adShown() {
        // The advert is detected only through the "ddd" log message, which ShadowLog keeps until
        // cleared.
        return ShadowLog.getLogsForTag("ddd").stream().anyMatch(l -> l.msg.equals("视频广告展示"));
    }

    @Test
    public void playsTheFirstWorkingAddress() {
        VideoActivity a = open(1);
        waitFor(() -> uri(a) != null);
        assertTrue(uri(a).endsWith("/media/sample.mp4"));
        episodes(a).getChildAt(1).performClick(); // 失败后走GET
        waitFor(() -> uri(a).endsWith("s=mp4hd"));
        episodes(a).getChildAt(2).performClick(); // 空地址后走POST
        waitFor(() -> uri(a).endsWith("s=mp4sd"));
        VideoActivity b = open(2);
        waitFor(() -> episodes(b).getChildCount() == 2);
        episodes(b).getChildAt(1).performClick();
        waitFor(() -> ShadowToast.showedCustomToast("播放失败", android.R.id.message));
    }

    @Test
    public void savesAndResumesPosition() {
        VideoActivity a = open(1);
        waitFor(() -> uri(a) != null);
        VideoView v = (VideoView) player(a, 0);
        v.seekTo(3000);
        // Advancing the main looper by a second runs delayed main-thread work, which the assertion
        // relies on to have stored 3000 ms for video 1, episode 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.seekTo(0); // 0不写入
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3000, DbUtil.getVideoPlayTime(1, 0));
        VideoActivity b = open(1);
        waitFor(() -> uri(b) != null);
        assertEquals(3000, ((VideoView) player(b, 0)).getCurrentPosition());
    }

    @Test
    public void showsTheVideoAdvertFirst() {
        VideoActivity a = open(1);
        waitFor(() -> uri(a) != null);
        assertTrue(adShown());
        // Without adverts.video the server answers the advert request with 404; the log is cleared
        // so the first activity's message cannot count.
        server.getData().getAsJsonObject("adverts").remove("video");
        ShadowLog.clear();
        VideoActivity b = open(2);
        waitFor(() -> uri(b) != null);
        assertFalse(adShown());
    }

    @Test
    public void showsDetailAndCountsTheView() {
        VideoActivity a = open(1);
        waitFor(() -> episodes(a).getChildCount() == 3);
        assertEquals("山海奇遇", text(a, R.id.title_layout_midden_text));
        assertEquals("11次播放", text(a, R.id.video_hits));
        // Video 99 has no entry in the server's videos, so the server answers with code 0.
        open(99);
        waitFor(() -> ShadowToast.showedCustomToast("视频不存在或已下架", android.R.id.message));
    }

    @Test
    public void writesTheWatchHistory() {
        VideoActivity a = open(2);
        waitFor(() -> uri(a) != null);
        assertEquals("星河往事", DbUtil.getAllWatchHistoryData().get(0).getVideoName());
        // The episode index is stored as a string, and a click on episode 1 updates it at once.
        assertEquals("0", DbUtil.getWatchHistoryData(2).get(0).getVideoNumber());
        episodes(a).getChildAt(1).performClick();
        assertEquals("1", DbUtil.getAllWatchHistoryData().get(0).getVideoNumber());
    }

    @Test
    public void collectsAndUncollects() {
        VideoActivity a = open(1);
        waitFor(() -> episodes(a).getChildCount() == 3);
        a.findViewById(R.id.video_collect).performClick();
        assertEquals("已收藏", text(a, R.id.video_collect));
        assertEquals("山海奇遇", DbUtil.getAllCollectionData().get(0).getVideoName());
        a.findViewById(R.id.video_collect).performClick();
        assertEquals("收藏", text(a, R.id.video_collect));
        assertTrue(DbUtil.getAllCollectionData().isEmpty());
    }

    @Test
    public void waitsForATapOnCarrierNetwork() {
        SPUtils.getInstance().put("isAutoPlay", false);
        VideoActivity a = open(1);
        waitFor(() -> player(a, 1).getVisibility() == View.VISIBLE);
        assertNull(uri(a));
        player(a, 1).performClick();
        waitFor(() -> uri(a) != null);
    }

    private String parse(int index, String... urls) {
        List<String> results = new ArrayList<>();
        YSVideoPresenter p = new YSVideoPresenter(new IYSVideo() {
            public void getVideoParseSuccess(BaseResponse<VideoParseBean> r, IVideoBean b, int i) {
                results.add(r.getData().getUrl());
            }

            public void getVideoParseFail(IVideoBean b, int i) {
                results.add("fail" + i);
            }

            public void getAdvertSuccess(AdvertBean a, String s) {}

            public void getAdvertFail(String s) {}
        });
        p.onCreate(Robolectric.setupActivity(Activity.class));
        // The last argument is what a failing request reports: reportsParseErrors expects "fail7"
        // for server-side failures, while an index with no URL reports that index.
        p.getVideoParse(() -> Arrays.asList(urls), index, 7);
        waitFor(() -> !results.isEmpty());
        // The greedy pattern keeps what follows the last "s=", so "/m?s=b" gives "b"; failure
        // entries have no "s=" and pass through unchanged.
        return results.get(0).replaceAll(".*s=", "");
    }

    private void set(String key, String field, String json) {
        // JsonParser.parse is lenient, so the single-quoted, unquoted-key JSON in the tests is
        // accepted; the field replaces the one in streams[key].
        server.getData().getAsJsonObject("streams").getAsJsonObject(key).add(field, new JsonParser().parse(json));
    }

    @Test
    public void choosesTheStream() {
        String get1 = PARSE + "1&src=1";
        assertEquals("mp4hd", parse(0, get1));
        set("get1", "types", "['','flvhd','mp4hd']");
        // An empty default type is skipped and the first usable one, flvhd, wins.
        assertEquals("flvhd", parse(0, get1));
        set("get1", "stream", "[{stream_type:'flvhd',m3u8_url:'/m?s=a'},{stream_type:'flvhd',m3u8_url:'/m?s=b'},{stream_type:'mp4hd',m3u8_url:''},{stream_type:'mp4hd'}]");
        set("get1", "types", "['mp4hd','flvhd']");
        // mp4hd comes first but neither of its entries has a usable m3u8_url, so flvhd is used,
        // and of its two entries the later one, "b", is expected.
        assertEquals("b", parse(0, get1));
        set("get1", "types", "['hd9']");
        assertEquals("b", parse(0, get1));
        // Episode 2 of video 1 reaches the post1 stream through its second source.
        assertEquals("mp4sd", parse(0, PARSE + "2&src=1"));
    }

    @Test
    public void reportsParseErrors() {
        assertEquals("fail0", parse(0));
        assertEquals("fail1", parse(1, "x"));
        assertEquals("fail7", parse(0, PARSE + "1&src=0"));
        assertEquals("fail7", parse(0, PARSE + "2&src=0"));
        set("post1", "stream", "[]");
        // An empty post1 stream list leaves nothing to play and fails like a server error.
        assertEquals("fail7", parse(0, PARSE + "2&src=1"));
    }
}
