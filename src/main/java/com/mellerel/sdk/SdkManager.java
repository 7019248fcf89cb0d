/*
 * Entry point that game code calls for login, logout, payment, account cancellation and role-data
 * reporting, forwarding each call to a GameDock chosen per channel. init builds one shared
 * instance from the Application, reading the game id from manifest meta-data and registering an
 * SDKBroadcast receiver for the result actions, and geApi returns that instance. activity_creat
 * must run before the other instance methods because it creates the dock reflectively from the
 * channel id in the assets and forwards lifecycle events to it. Listeners passed to the API are
 * stored on the broadcast object.
 */
package com.mellerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.mellerel.broadcast.SDKBroadcast;
import com.mellerel.dock.GameDock;
import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.http.HttpManager;
import com.mellerel.listen.CancellationListen;
import com.mellerel.listen.GameInforListen;
import com.mellerel.listen.LoginListen;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.listen.LogoutListen;
import com.mellerel.listen.PayListen;
import com.mellerel.listen.RegisterListen;
import com.mellerel.util.Constant;
import com.mellerel.util.ManifestManage;
import com.mellerel.util.PlatformUtil;
import com.mellerel.util.SdkRManager;
import com.mellerel.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SdkManager implements ActivityManage {

    /**
     * android 上下文
     */
    private Activity activity;


    /**
     * 单例模式
     */
    private static SdkManager sdk;

    /**
     * SDK广播
     */
    private SDKBroadcast broadcast;

    /**
     * 当前运营商信息
     */
    private static String qudaoID;

    /**
     * 当前游戏ID
     */
    private String game_id;

    /**
     * 入口
     */
    private GameDock gameDock;

    /**
     * 应用上下文
     */
    private Application application;

    /**
     * Server area from the latest login_game call, null until that call.
     */
    private String area_id;

    private String area_name;

    private ManifestManage manage;

    /**
     * 构建Sdk API 入口
     *
     * @throws Exception
     */
    private void creat_gameDock(Activity activity) throws Exception {
        // The channel id goes into a static field so getPlatform can reuse it without reading the
        // asset again.
        qudaoID = getqudaoID(activity);

        PlatformUtil.Platform platform = PlatformUtil.get_platform(activity, qudaoID);
        // Constant maps only the channel id to YJDock, so a class is found only when the
        // platform's plat_form string equals that id, and getConstructor needs a public
        // constructor that takes an Activity.
        gameDock = (GameDock) new Constant(qudaoID).platforms.get(platform.getPlat_form()).getConstructor(Activity.class).newInstance(activity);

        // The game id comes from the manifest in the constructor and is null when the instance was
        // built without an Application and setGame_id was not called.
        gameDock.set_game_id(this.game_id);
        gameDock.set_package_name(activity.getPackageName());
    }

    /**
     * Returns the shared instance and throws RuntimeException until init has run, and again after
     * appcation_destroy clears it.
     */
    public static SdkManager geApi() {
        if (sdk == null) {
            throw new RuntimeException("未初始化");
        }
        return sdk;
    }

    public static String getqudaoID(Activity activity) {
        // The asset "canshu" holds comma-separated values with the channel id first: text "a,b"
        // gives "a", and text without a comma is returned whole.
        String info = Util.readAssetsTxt(activity, "canshu");

        String[] strings = info.split(",");
        return strings[0];
    }

    private SdkManager(Application application) {
        // A null Application leaves every field unset, and activity_creat then does the HTTP and
        // broadcast setup from the activity's application, though manage and game_id stay null.
        if (application == null) {
            return;
        }

        manage = ManifestManage.init(application);
        this.game_id = manage.meta_data("QP_SUPER_ID");
        SdkRManager.set_context(application);
        this.application = application;
        HttpManager.init(3);
        broadcast = new SDKBroadcast();

        // One receiver covers the success, defeat and no-network action of each of the six
        // listener kinds, 18 action ids in all.
        List<String> broadcastIds = new ArrayList<String>();
        broadcastIds.add(CancellationListen.ACTION_SUCCESS);
        broadcastIds.add(CancellationListen.ACTION_DEFEAT);
        broadcastIds.add(CancellationListen.ACTION_NOT_NETWORK);
        broadcastIds.add(GameInforListen.ACTION_SUCCESS);
        broadcastIds.add(GameInforListen.ACTION_DEFEAT);
        broadcastIds.add(GameInforListen.ACTION_NOT_NETWORK);
        broadcastIds.add(LoginListen.ACTION_SUCCESS);
        broadcastIds.add(LoginListen.ACTION_DEFEAT);
        broadcastIds.add(LoginListen.ACTION_NOT_NETWORK);
        broadcastIds.add(LogoutListen.ACTION_SUCCESS);
        broadcastIds.add(LogoutListen.ACTION_DEFEAT);
        broadcastIds.add(LogoutListen.ACTION_NOT_NETWORK);
        broadcastIds.add(PayListen.ACTION_SUCCESS);
        broadcastIds.add(PayListen.ACTION_DEFEAT);
        broadcastIds.add(PayListen.ACTION_NOT_NETWORK);
        broadcastIds.add(RegisterListen.ACTION_SUCCESS);
        broadcastIds.add(RegisterListen.ACTION_DEFEAT);
        broadcastIds.add(RegisterListen.ACTION_NOT_NETWORK);
        Util.register_broadcast(application, broadcast, broadcastIds);
    }

    // -------------------------------------------
    // APP生命周期
    // -------------------------------------------

    @Deprecated
    public static SdkManager init(Application application, String game_id) {
        // Builds the instance the same way as the one-argument init, taking the game id from
        // manifest meta-data in the constructor.
        if (sdk == null) {
            synchronized (SdkManager.class.getName()) {
                sdk = new SdkManager(application);
            }
        }
        return sdk;
    }

    public static SdkManager init(Application application) {
        // Only the first call constructs the instance; later calls return it and ignore their
        // argument.
        if (sdk == null) {
            synchronized (SdkManager.class.getName()) {
                sdk = new SdkManager(application);
            }
        }
        return sdk;
    }

    /**
     * Must run before any other instance method because it creates gameDock. A new dock is built
     * on every call and replaces the previous one, and any failure is rethrown wrapped in
     * RuntimeException.
     */
    @Override
    public void activity_creat(final Activity activity, Bundle savedInstanceState) {

        try {

            // Covers an instance built by init with a null Application: the same setup runs here
            // with the activity's application, so the broadcast is registered once.
            if (application == null) {
                this.application = activity.getApplication();
                SdkRManager.set_context(this.application);
                HttpManager.init(3);
                broadcast = new SDKBroadcast();

                List<String> broadcastIds = new ArrayList<String>();
                broadcastIds.add(CancellationListen.ACTION_SUCCESS);
                broadcastIds.add(CancellationListen.ACTION_DEFEAT);
                broadcastIds.add(CancellationListen.ACTION_NOT_NETWORK);
                broadcastIds.add(GameInforListen.ACTION_SUCCESS);
                broadcastIds.add(GameInforListen.ACTION_DEFEAT);
                broadcastIds.add(GameInforListen.ACTION_NOT_NETWORK);
                broadcastIds.add(LoginListen.ACTION_SUCCESS);
                broadcastIds.add(LoginListen.ACTION_DEFEAT);
                broadcastIds.add(LoginListen.ACTION_NOT_NETWORK);
                broadcastIds.add(LogoutListen.ACTION_SUCCESS);
                broadcastIds.add(LogoutListen.ACTION_DEFEAT);
                broadcastIds.add(LogoutListen.ACTION_NOT_NETWORK);
                broadcastIds.add(PayListen.ACTION_SUCCESS);
                broadcastIds.add(PayListen.ACTION_DEFEAT);
                broadcastIds.add(PayListen.ACTION_NOT_NETWORK);
                broadcastIds.add(RegisterListen.ACTION_SUCCESS);
                broadcastIds.add(RegisterListen.ACTION_DEFEAT);
                broadcastIds.add(RegisterListen.ACTION_NOT_NETWORK);
                Util.register_broadcast(application, broadcast, broadcastIds);
            }

            // Keeps the most recent activity, which getPlatform and getContext rely on.
            if (this.activity == null || this.activity != activity) {
                this.activity = activity;
            }

            creat_gameDock(activity);

            gameDock.activity_creat(activity, savedInstanceState);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This and the following lifecycle methods forward to the dock and throw NullPointerException
     * unless activity_creat or setGameDock has set it.
     */
    @Override
    public void activity_destroy() {
        gameDock.activity_destroy();
    }

    @Override
    public void activity_pause() {
        gameDock.activity_pause();
    }

    @Override
    public void activity_restart() {
        gameDock.activity_restart();
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        gameDock.activity_restore_instance_state(savedInstanceState);
    }

    @Override
    public void activity_resume() {
        gameDock.activity_resume();
    }

    @Override
    public void activity_save_instance_state(Bundle outState) {
        gameDock.activity_save_instance_state(outState);
    }

    @Override
    public void activity_start() {
        gameDock.activity_start();
    }

    @Override
    public void activity_stop() {
        gameDock.activity_stop();
    }

    public void appcation_destroy() {
        // Unregisters the receiver and clears the singleton, so geApi throws and the next init
        // builds a fresh instance with a new receiver.
        Util.un_register_broadcast(application, broadcast);
        sdk = null;
    }

    // -------------------------------------------
    // 游戏数据接口
    // -------------------------------------------

    /**
     * 注销回调监听
     *
     * @param cancellationListen
     * @return
     */
    public SdkManager register_cancellationListen(CancellationListen cancellationListen) {
        // Stores the listener on the shared broadcast, replacing any earlier one, and returns the
        // singleton so registrations can be chained.
        this.broadcast.setCancellationListen(cancellationListen);
        return sdk;
    }

    /**
     * 游戏数据回调监听
     *
     * @param gameInforListen
     * @return
     */
    public SdkManager register_gameInforListen(GameInforListen gameInforListen) {
        this.broadcast.setGameInforListen(gameInforListen);
        return sdk;
    }

    /**
     * 登陆回调监听
     *
     * @param loginListen
     * @return
     */
    public SdkManager register_loginListen(LoginListen loginListen) {
        this.broadcast.setLoginListen(loginListen);
        return sdk;
    }

    /**
     * SDK登出监听
     *
     * @param logoutListen
     * @return
     */
    public SdkManager register_logoutListen(LogoutListen logoutListen) {
        this.broadcast.setLogoutListen(logoutListen);
        return sdk;
    }

    /**
     * 支付回调监听
     *
     * @param payListen
     * @return
     */
    public SdkManager register_payListen(PayListen payListen) {
        this.broadcast.setPayListen(payListen);
        return sdk;
    }

    /**
     * 注销
     */
    public void cancellation() {
        gameDock.cancellation();
    }

    /**
     * 注销
     */
    public void cancellation(final CancellationListen cancellationListen) {
        // The listener replaces any earlier cancellation listener and stays set for later calls,
        // including the no-argument cancellation.
        this.broadcast.setCancellationListen(cancellationListen);
        gameDock.cancellation();
    }

    /**
     * 用户游戏数据的接口
     *
     * @param gameInfor
     */
    public void game_infor(GameInfor gameInfor) {
        gameDock.game_info(gameInfor);
    }

    /**
     * 用户游戏数据的接口
     *
     * @param gameInfor
     */
    public void game_infor(GameInfor gameInfor, final GameInforListen gameInforListen) {
        // As with the other listener overloads, the listener is stored before the dock call, so it
        // is in place when the dock starts its work, and it stays set afterwards.
        this.broadcast.setGameInforListen(gameInforListen);
        gameDock.game_info(gameInfor);
    }

    /**
     * 登陆
     */
    public void login() {
        gameDock.login();
    }

    /**
     * 登陆
     */
    public void login(LoginListen loginListen) {
        this.broadcast.setLoginListen(loginListen);
        gameDock.login();
    }

    /**
     * 登陆登陆游戏
     *
     * @param area_id
     * @param area_name
     */
    public void login_game(String area_id, String area_name) {
        // The area id and name are stored before the dock call so they can be read back through
        // getArea_id and getArea_name; the dock method itself takes no arguments.
        this.area_id = area_id;
        this.area_name = area_name;
        gameDock.login_game();
    }

    /**
     * 游戏内登出
     */
    public void logout() {
        gameDock.logout();
    }

    /**
     * 游戏内登出
     */
    public void logout(final LogoutListen logoutListen) {
        this.broadcast.setLogoutListen(logoutListen);
        gameDock.logout();
    }

    /**
     * 登出游戏
     */
    public void logout_game(final com.mellerel.listen.LogoutGameListen logoutGameListen) {
        // The caller's listener is wrapped in an adapter that forwards confirm and cancel
        // unchanged.
        gameDock.logout_game(new LogoutGameListen() {
            @Override
            public void confirm() {
                logoutGameListen.confirm();
            }

            @Override
            public void cancel() {
                logoutGameListen.cancel();
            }
        });
    }

    /**
     * 支付
     *
     * @param pay
     */
    public void pay(MellerelPay pay) {
        gameDock.pay(pay);
    }

    /**
     * 支付
     *
     * @param pay
     */
    public void pay(MellerelPay pay, final PayListen payListen) {
        // The pay listener replaces any earlier one and remains for later pay calls without a
        // listener.
        this.broadcast.setPayListen(payListen);

        gameDock.pay(pay);
    }

    /***
     * 获取运营商标识
     *
     * @return
     */
    public String getPlatform() {
        // Recomputes the platform on each call from the current activity and the channel id read
        // at the last activity_creat.
        PlatformUtil.Platform platform = PlatformUtil.get_platform(activity, qudaoID);
        return platform.getPlat_form();
    }

    // -------------------------------------------
    // 基础数据接口
    // -------------------------------------------



    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public Context getContext() {
        // Prefers the application context and falls back to the activity when no Application is
        // held.
        return this.application == null ? this.activity : this.application;
    }

    public Activity getActivity() {
        return activity;
    }

    public GameDock getGameDock() {
        return gameDock;
    }

    public String getGame_id() {
        return game_id;
    }

    /**
     * 设置依赖的上下文
     *
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGameDock(GameDock gameDock) {
        // A dock set here is replaced by the next activity_creat.
        this.gameDock = gameDock;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

}
