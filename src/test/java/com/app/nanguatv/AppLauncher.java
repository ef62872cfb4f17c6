package com.app.nanguatv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/**
 * Starts the API server stand-in and the app from SplashActivity under Robolectric, then prints the screen it
 * lands on. Not a test (surefire's default includes skip it): mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Splash -> the activity it starts, once MyFragment shows the user from the server. */
    static MainActivity launchMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView id = main.findViewById(R.id.tv_id);
        AppTestSupport.waitFor(() -> id.getText().length() > 0);
        return main;
    }

    @Test
    public void launch() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        try {
            dump(launchMain().getWindow().getDecorView(), "");
        } finally {
            server.stop();
            ARouter.getInstance().destroy();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
