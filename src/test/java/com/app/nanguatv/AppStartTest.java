/*
 * Starts the API server, follows the splash screen into MainActivity through
 * AppLauncher.launchMain, and checks that MyFragment fills the main container with the user the
 * server assigned.
 */
package com.app.nanguatv;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.AppTestSupport;
import com.app.module_center_user.ui.my.MyFragment;

import apiserver.ApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.getInstance().destroy();
    }

    @Test
    public void splashOpensMainWithTheUserFromTheServer() {
        MainActivity main = AppLauncher.launchMain();
        assertEquals(MyFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        // Strips the "ID:" prefix, so a label "ID:42" must pair with the name "游客42".
        String no = ((TextView) main.findViewById(R.id.tv_id)).getText().toString().substring("ID:".length());
        assertEquals("游客" + no, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }
}
