/*
 * Drives MainActivity under Robolectric and calls the page's bridge object directly. Results are
 * read from three outputs: the last javascript URL loaded into the web view, the log lines that
 * the channel SDKs and MainActivity write, and the dialogs shown. Answers arrive through posts and
 * broadcasts on the main looper, so each call is followed by idle before anything is checked.
 * Tests named qp first swap in QPsDock; the others keep the dock the activity picks at start.
 */
package com.solrovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import com.mellerel.dock.QPsDock;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.sdk.SdkManager;
import com.mellerel.util.MResource;
import com.qp.QPSdkManager;
import com.qp.entity.PlatfromUser;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.wdtsxh.qipa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page's jobs, called on the bridge object that MainActivity gives the web view, with the YJ
 * channel from canshu and, where the test sets it, the QP channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {

    /**
     * MainActivity logs under its class name, so logs(MAIN) reads its lines.
     */
    private static final String MAIN = MainActivity.class.getName();
    /**
     * Role JSON with %s for the level; the updateRole tests fill in 5 or 1.
     */
    private static final String ROLE = "{\"roleid\":\"r1\",\"rolename\":\"Ann\",\"rolelevel\":\"%s\",\"rolecreatetime\":\"1\"}";
    /**
     * Pay JSON with price 6; sentOrders expects the channel's pay log line to show 600 for this
     * request.
     */
    private static final String PAY = "{\"cpbill\":\"bill42\",\"productid\":\"p1\",\"productname\":\"Gems\","
            + "\"productdesc\":\"d\",\"serverid\":\"s1\",\"servername\":\"East\",\"roleid\":\"r1\",\"price\":\"6\","
            + "\"rolelevel\":\"5\",\"extension\":\"x\",\"rolename\":\"Ann\"}";

    private ActivityController<MainActivity> controller;
    private WebView webView;
    private MainActivity.QpOpenapi page;

    @Before
    public void start() {
        // The channel SDKs keep the user and the paid flag in statics that outlive a test, so each
        // test starts signed out and unpaid.
        SFOnlineHelper.setAccount(null);
        SFOnlineHelper.setPaid(false);
        QPSdkManager.setUser(null);
        QPSdkManager.setPaid(false);
        // setup runs create, start and resume, so the dock and the bridge are in place afterwards.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The cast shows that getView gives an android.webkit.WebView, whose shadow records loaded
        // URLs and bridge objects.
        webView = (WebView) ((X5WebView) controller.get().findViewById(R.id.qp_webview)).getView();
        // The bridge is looked up by qpopenapi, the name it was added under.
        page = (MainActivity.QpOpenapi) shadowOf(webView).getJavascriptInterface("qpopenapi");
    }

    private static void idle() {
        // Runs the main-looper tasks due within 10 ms, which delivers posted answers and
        // broadcasts; tasks set for later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private String pageCall() {
        // Answers reach the page as javascript: URLs, so the last loaded URL is the latest answer.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Records what the exit asked answered. */
    private static class ExitAnswer implements LogoutGameListen {
        /**
         * Stays null until a button or the channel answers.
         */
        String said;

        @Override
        public void confirm() {
            said = "confirm";
        }

        @Override
        public void cancel() {
            said = "cancel";
        }
    }

    private void useQpDock() {
        // Replaces the dock after the activity exists, so later bridge calls go to QP.
        SdkManager.geApi().setGameDock(new QPsDock(controller.get()));
    }

    @Test
    public void loginFailsWithoutAnAccountAndGivesThePageTheSignedInUser() {
        // No account is set yet, so the channel fails and MainActivity logs the failure.
        page.login();
        idle();
        assertTrue(logs(MAIN).contains("no account signed in"));

        SFOnlineHelper.setAccount(new SFOnlineUser("YJ", "u1001", "tok9"));
        page.login();
        idle();
        // The answer is getResult('login', ...) carrying the uid and the token.
        assertTrue(pageCall(), pageCall().startsWith("javascript:getResult('login','"));
        assertTrue(pageCall().contains("u1001") && pageCall().contains("tok9"));
    }

    @Test
    public void logoutFromThePlatformTellsThePage() {
        // The logout answer comes after the login one, so it is the last page call after idle.
        page.login();
        page.loginout();
        idle();
        assertTrue(pageCall(), pageCall().startsWith("javascript:getResult('login_out','"));
    }

    @Test
    public void enterGameKeepsTheAreaAndAnswersEvenBadJson() {
        page.entergame("{\"serverid\":\"s1\",\"servername\":\"East\"}");
        idle();
        assertEquals("s1", SdkManager.geApi().getArea_id());
        assertEquals("East", SdkManager.geApi().getArea_name());
        assertEquals("javascript:getResult('entergame','{\"status\":\"1\"}')", pageCall());

        // Blanking the URL makes the next check see only the new answer.
        webView.loadUrl("about:blank");
        // Bad JSON leaves the kept area as it was, and the page still gets an entergame answer.
        page.entergame("not json");
        idle();
        assertEquals("s1", SdkManager.geApi().getArea_id());
        assertTrue(pageCall().startsWith("javascript:getResult('entergame'"));
    }

    @Test
    public void roleDataGoesToTheChannelByLevelAndAnswersAMissingField() {
        page.entergame("{\"serverid\":\"s1\",\"servername\":\"East\"}");
        // Level 5 reaches the channel as levelup and level 1 as createrole, both in zone s1, East,
        // from entergame.
        page.updateRole(String.format(ROLE, "5"));
        page.updateRole(String.format(ROLE, "1"));
        idle();
        List<String> sent = new ArrayList<>(logs("SFOnlineHelper"));
        // Only setData lines count, because the channel also logs its other calls.
        sent.removeIf(m -> !m.startsWith("setData"));
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).matches("setData levelup .*\"zoneId\":\"s1\".*"));
        assertTrue(sent.get(1), sent.get(1).matches("setData createrole .*\"zoneName\":\"East\".*"));
        // MainActivity logs each listener callback under a tag made of its class name, three
        // spaces and the method name; both role saves arrive.
        assertEquals(2, logs(MAIN + "   game_info_success").size());
        assertEquals("javascript:getResult('updaterole','{\"status\":\"1\"}')", pageCall());

        webView.loadUrl("about:blank");
        // A role missing its other fields logs the role error and still answers the page.
        page.updateRole("{\"roleid\":\"r1\"}");
        idle();
        assertTrue(logs(MAIN).contains("创建角色异常，请检查参数"));
        assertTrue(pageCall().startsWith("javascript:getResult('updaterole'"));
    }

    private static List<String> sentOrders() {
        List<String> orders = new ArrayList<>();
        for (String line : logs("SFOnlineHelper")) {
            // Captures the order number after the fixed price, product name and count in each
            // channel pay line.
            Matcher m = Pattern.compile("pay 600 Gems 1 (\\w+)").matcher(line);
            if (m.matches()) {
                orders.add(m.group(1));
            }
        }
        return orders;
    }

    @Test
    public void payNumbersEachOrderAndTheUnpaidAnswerReachesThePayListener() {
        page.pay(PAY);
        page.pay(PAY);
        idle();
        List<String> orders = sentOrders();
        assertEquals(2, orders.size());
        // Dock.pay draws a new UUID on each call, so two identical requests get different numbers.
        assertNotEquals(orders.get(0), orders.get(1));
        // With paid false the channel answers unpaid, and the pay listener's log line names the
        // first order.
        assertTrue(logs(MAIN).contains("unpaid " + orders.get(0)));

        // Without a price the request fails before it reaches the channel: the order count stays 2
        // and MainActivity logs its pay error line.
        page.pay(PAY.replace("\"price\":\"6\",", ""));
        idle();
        assertEquals(2, sentOrders().size());
        assertTrue(logs(MAIN).stream().anyMatch(m -> m.startsWith("支付异常")));
    }

    @Test
    public void dialogShowsTheText() {
        page.dialog("hello");
        idle();
        // The bridge's dialog is the latest one shown.
        assertEquals("hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exitAsksAndOnlyConfirmLeaves() {
        // Back opens the exit dialog; the negative button cancels, so the activity stays.
        controller.get().onBackPressed();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(controller.get().isFinishing());

        ExitAnswer answer = new ExitAnswer();
        // Calling logout_game directly and pressing the positive button reaches confirm.
        SdkManager.geApi().logout_game(answer);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("confirm", answer.said);
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ShadowLog.clear();
        // Clearing the logs first leaves only lifecycle lines; start adds no SFOnlineHelper line,
        // so the list holds the other four in order.
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onResume"), logs("SFOnlineHelper"));
    }

    @Test
    public void qpLoginGivesThePageItsUserOrTellsTheLoginListener() {
        useQpDock();
        // Without setUser the QP login fails, and its failure text is logged.
        page.login();
        idle();
        assertTrue(logs(MAIN).contains("no user signed in"));

        QPSdkManager.setUser(new PlatfromUser("qp7", "Ann"));
        page.login();
        idle();
        assertTrue(pageCall(), pageCall().startsWith("javascript:getResult('login','") && pageCall().contains("qp7"));
    }

    @Test
    public void qpPayAnswerNamesTheGameBill() {
        useQpDock();
        page.pay(PAY);
        idle();
        // The logged unpaid answer carries bill42, the game's cpbill.
        assertTrue(logs(MAIN).contains("{\"order_no\":bill42,\"status\":\"unpaid\"}"));
    }

    @Test
    public void qpLogoutAndExitAnswer() {
        useQpDock();
        // QP logout and leaving the game both succeed, so the page hears the logout and the
        // listener gets confirm with no button pressed.
        page.loginout();
        ExitAnswer answer = new ExitAnswer();
        SdkManager.geApi().logout_game(answer);
        idle();
        assertTrue(pageCall().startsWith("javascript:getResult('login_out','"));
        assertEquals("confirm", answer.said);
    }

    @Test
    public void qpHearsTheAreaAndTheRole() {
        useQpDock();
        page.entergame("{\"serverid\":\"s1\",\"servername\":\"East\"}");
        page.updateRole(String.format(ROLE, "5"));
        idle();
        // QP logs activity creation, then the area name and id, then two role updates, the second
        // with role id r1, while only one game_info_success is logged.
        assertEquals(List.of("cread_activity", "login_game East s1", "update_role_info Ann 5 0 0 null null",
                "update_role_info Ann 5 0 0 null r1"), logs("QPSdkManager"));
        assertEquals(1, logs(MAIN + "   game_info_success").size());
    }

    @Test
    public void resourceIdsByName() {
        assertEquals(R.id.qp_webview, MResource.getIdByName(controller.get(), "id", "qp_webview"));
        // An unknown name gives 0 and writes one log line under zkf.
        assertEquals(0, MResource.getIdByName(controller.get(), "id", "no_such_view"));
        assertEquals(1, logs("zkf").size());
    }
}
