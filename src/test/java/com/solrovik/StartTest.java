/*
 * Builds MainActivity once and checks the starting state: the game page loaded, the YJ dock chosen
 * with its platform and game id, and SdkManager's API going away when the application terminates
 * and coming back as the application's manager on create.
 */
package com.solrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.mellerel.dock.YJDock;
import com.mellerel.sdk.SdkManager;
import com.wdtsxh.qipa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithTheChannelDockAndLoadsTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        X5WebView x5View = activity.findViewById(R.id.qp_webview);
        WebView webView = (WebView) x5View.getView();
        // The loaded URL carries the same game id that getGame_id reports below.
        assertEquals("https://passport.platform.example/channel/4474/game/10691",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(SdkManager.geApi().getGameDock() instanceof YJDock);
        assertEquals("YJ", SdkManager.geApi().getPlatform());
        assertEquals("10691", SdkManager.geApi().getGame_id());

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onTerminate();
        // After onTerminate geApi throws, so nothing may use the SDK between terminate and the
        // next create.
        assertThrows(RuntimeException.class, SdkManager::geApi);
        app.onCreate();
        assertEquals(app.manager, SdkManager.geApi());
    }
}
