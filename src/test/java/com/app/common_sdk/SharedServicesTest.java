/*
 * Robolectric tests of shared services on a running MainActivity backed by a local API server.
 * They cover Glide image loading and cache clearing, a single ad SDK setup, ILog's debug switch,
 * toasts and the progress dialog, and restartApp closing every screen. Shared singletons are reset
 * around each test.
 */
package com.app.common_sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.*;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.admanager.utils.*;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.imageLoader.*;
import com.app.common_sdk.imageLoader.glide.GlideImageLoaderStrategy;
import com.app.common_sdk.mvp.view.IView;
import com.app.module_center_user.ui.my.MyFragment;
import com.app.nanguatv.*;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.*;

import apiserver.ApiServer;

import java.lang.reflect.Method;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity because startServer sets the "api.url" property
        // the app reads.
        server = AppTestSupport.startServer();
        // Glide is torn down so each test starts with a fresh image loader and empty caches.
        Glide.tearDown();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.getInstance().destroy();
        // DEBUG is set back to true because iLogWritesOnlyWhileDebug switches it off.
        ILog.DEBUG = true;
    }

    @Test
    public void imagesLoadFromTheServerAndTheDiskCacheCanBeCleared() throws Exception {
        ImageLoaderStrategy strategy = ImageLoader.getInstance().getImageLoaderStrategy();
        ImageView loaded = new ImageView(activity);
        ImageView failed = new ImageView(activity);
        strategy.loadImage(activity, server.getUrl() + "/img/poster.png", 64, 64, loaded);
        // This path is expected to fail, so the second ImageView must stay without a drawable.
        strategy.loadCircleImage(activity, server.getUrl() + "/img/missing.png", 32, 32, failed);
        AppTestSupport.waitFor(() -> loaded.getDrawable() != null && strategy.getCacheSizeByLong(activity) > 0);
        assertNull(failed.getDrawable());
        assertTrue(strategy.getCacheSizeByString(activity).endsWith("B"));

        long size = strategy.getCacheSizeByLong(activity);
        strategy.clearImageMemoryCache(activity);
        // Glide does not allow clearing the disk cache on the main thread, so a worker thread does
        // it and join waits for it.
        Thread clear = new Thread(() -> strategy.clearImageDiskCache(activity));
        clear.start();
        clear.join();
        assertTrue(strategy.getCacheSizeByLong(activity) < size);

        // Setting a null strategy is expected to fall back to the Glide strategy.
        ImageLoader.getInstance().setImageLoaderStrategy(null);
        assertTrue(ImageLoader.getInstance().getImageLoaderStrategy() instanceof GlideImageLoaderStrategy);
    }

    @Test
    public void adSdkIsInitialisedOnceByTheApplication() {
        GMAdConfig config = GMMediationAdSdk.getConfig();
        assertEquals(activity.getString(com.app.admanager.R.string.app_name), config.getAppName());
        assertEquals("official", config.getConfigUserInfoForSegment().getChannel());
        assertEquals(Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID), config.getPublisherDid());
        // A second init with other names must leave the config object unchanged.
        GMAdManagerHolder.init(activity, "other", "other");
        assertSame(config, GMMediationAdSdk.getConfig());
    }

    @Test
    public void iLogWritesOnlyWhileDebug() {
        ILog.e("ilog", "shown");
        ILog.DEBUG = false;
        ILog.e("ilog", "hidden");
        // Only the message logged while DEBUG was true is recorded.
        assertEquals(1, ShadowLog.getLogsForTag("ilog").size());
        assertEquals("shown", ShadowLog.getLogsForTag("ilog").get(0).msg);
    }

    @Test
    public void toastsAndTheProgressDialog() {
        activity.showShortToast("你好");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("你好", message.getText().toString());

        activity.showProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        activity.dismissProgressDialog();
        assertFalse(dialog.isShowing());
        activity.showProgressDialog();
        // Destroying the activity must also dismiss a dialog that is still showing.
        controller.destroy();
        assertFalse(dialog.isShowing());

        int shown = ShadowToast.shownToastCount();
        ((IView) new MyFragment()).showShortToast("");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void restartAppFinishesEveryScreenAndOpensTheSplash() throws Exception {
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // restartApp is private, so it is called through reflection.
        Method restart = BaseActivity.class.getDeclaredMethod("restartApp");
        restart.setAccessible(true);
        restart.invoke(second);
        assertTrue(activity.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
