/*
 * Hosts one X5WebView game page and bridges it to the SdkManager account and payment calls.
 * onCreate sets the layout, init(Bundle) takes the manager from MyApplication and registers the
 * listener objects, then a 10 ms delayed message runs init() to set up the WebView, expose
 * QpOpenapi as window.qpopenapi and load URL. Page calls on QpOpenapi are posted through handler
 * as Runnables that call the SDK. SDK results return to the page as javascript:getResult(tag,
 * payload) calls. Every Activity lifecycle callback is also forwarded to the SDK.
 */
package com.solrovik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.listen.CancellationListen;
import com.mellerel.listen.GameInforListen;
import com.mellerel.listen.LoginListen;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.listen.LogoutListen;
import com.mellerel.listen.PayListen;
import com.mellerel.sdk.SdkManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wdtsxh.qipa.R;

import org.json.JSONObject;

/**
 * 
 * 
 * 功能：主activity，用来处理接口，需要根据业务动态修改
 * 如果你有闪退而且很难分析定位是哪里的问题，可以移除掉部分模板代码，来单独测试定位问题
 * 
 * 
 */

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Set from MyApplication.manager in init(Bundle); pay and updateRole use it, while other paths
     * reach the SDK through SdkManager.geApi().
     */
    private SdkManager sdkApi;

    /**
     * The same instances registered in init(Bundle) are also passed to the login and logout calls
     * in the Runnables below.
     */
    private LoginListen loginListen = new MyLoginListen();
    private LogoutListen logoutListen = new MyLogoutListen();

    private CancellationListen cancellationListen = new MyCancellationListen();
    private GameInforListen gameInforListen = new MyGameInforListen();

    private PayListen payListen = new MyPayListen();

    // 支付信息
    private MellerelPay mellerelPay;

    /**
     * The cancellation, game-info and pay listeners only log; none of their results are sent back
     * to the page.
     */
    class MyCancellationListen implements CancellationListen {

        @Override
        public void cancellation_defeat(String msg) {
            Log.e(TAG, msg);
        }

        @Override
        public void cancellation_success(String msg) {
            Log.e(TAG, msg);
        }

        @Override
        public void defeat(String msg) {
            Log.e(TAG, msg);
        }

    }

    class MyGameInforListen implements GameInforListen {

        @Override
        public void defeat(String msg) {
            Log.e(TAG + "  defeat", msg);
        }

        @Override
        public void game_info_defeat(String msg) {
            Log.e(TAG + "  game_info_defeat", msg);

        }

        @Override
        public void game_info_success(String msg) {
            Log.e(TAG + "   game_info_success", msg);
        }

    }

    class MyPayListen implements PayListen {

        @Override
        public void defeat(String msg) {
            Log.e(MainActivity.class.getName(), msg);
        }

        @Override
        public void pay_defeat(String msg) {
            Log.e(MainActivity.class.getName(), msg);

        }

        @Override
        public void pay_success(String msg) {
            Log.e(MainActivity.class.getName(), msg);

        }
    }

    /**
     * 
     * 功能：请在登陆监听接口中对登陆进行编码，登陆成功时候的处理
     * 
     * 
     */
    class MyLoginListen implements LoginListen {

        @Override
        public void defeat(String msg) {
            Log.e(TAG, msg);
        }

        @Override
        public void login_defeat(String msg) {
            Log.e(TAG, msg);
        }

        /**
         * The page callback is run on the UI thread, where WebView calls belong; the result goes
         * through toJsString so quotes or line breaks in it cannot end the javascript: literal.
         */
        @Override
        public void login_success(final String result) {
            // 回传WEB的值，修改其中result字段
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:getResult('login'," + toJsString(result)
                            + ")");
                }
            });
        }
    }

    class MyLogoutListen implements LogoutListen {

        @Override
        public void defeat(String msg) {
            Log.e(TAG, msg);

        }

        @Override
        public void logout_defeat(String msg) {
            Log.e(TAG, msg);
        }

        /**
         * Reports the SDK logout result to the page as getResult('login_out', ...), escaped the
         * same way as login; any exception from loadUrl is caught and only logged.
         */
        @Override
        public void logout_success(final String result) {
            // 通知WEB注销游戏
            // 回传WEB的值，修改其中result字段
            Log.e(TAG, "注销" + result);
            try {
                webView.loadUrl("javascript:getResult('login_out',"
                        + toJsString(result) + ")");

                Log.e(TAG, "注销完成");
            } catch (Exception e) {
                Log.e(TAG, "异常");
            }

        }

    }

    /**
     * Must run after setContentView, because findViewById looks up the WebView in the inflated
     * layout, and after MyApplication.onCreate has set manager.
     */
    public void init(Bundle savedInstanceState) {

        sdkApi = ((MyApplication) getApplication()).manager;
        sdkApi.activity_creat(this, savedInstanceState);

        sdkApi.register_cancellationListen(cancellationListen)
                .register_gameInforListen(gameInforListen)
                .register_loginListen(loginListen)
                .register_logoutListen(logoutListen)
                .register_payListen(payListen);
        webView = findViewById(R.id.qp_webview);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never closes the activity directly; the SDK's
        // logout_game prompt decides: confirm finishes and ends the process, cancel leaves the
        // game running.
        SdkManager.geApi().logout_game(new LogoutGameListen() {

            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                System.out.println("退出游戏");
                finish();
                System.exit(0);

            }

        });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 
     * 内部接口调用，原则上按照文档接入就 可以，不要修改里面的细节，以免问题
     */
    // ----------------------------------------------------------------------------------------------------------Android生命周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        try {
            // Build.VERSION.SDK is a string, so it is parsed before comparing; hardware
            // acceleration is requested only on HONEYCOMB and later, and a parse failure leaves
            // the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // The layout must exist before init(Bundle) looks up the WebView.
        setContentView(R.layout.activity_main);
        init(savedInstanceState);

        // Created on the main thread, so Runnables posted from the page bridge run there; the
        // bridge is attached later in init(), so handler is set before any page call can use it.
        handler = new Handler();
        // WebView setup is deferred 10 ms through mTestHandler, letting onCreate return first.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending login, logout and game-exit Runnables are removed so none run after the WebView
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnableUiLogin);
        }
        handler.removeCallbacks(runnableUiLogout);
        handler.removeCallbacks(runnableUiLogoutGame);

        if (mTestHandler != null) {
            // A null token removes every pending message, including an undelivered MSG_INIT_UI.
            mTestHandler.removeCallbacksAndMessages(null);
        }

        if (webView != null)
            webView.destroy();
        SdkManager.geApi().activity_destroy();
        // The process is ended only after the SDK has been told of the destroy.
        System.exit(0);
    }

    @Override
    protected void onPause() {
        // Each lifecycle override calls super first, then forwards the same event to the SDK.
        super.onPause();
        SdkManager.geApi().activity_pause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.geApi().activity_restart();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SdkManager.geApi().activity_restore_instance_state(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.geApi().activity_resume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SdkManager.geApi().activity_save_instance_state(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.geApi().activity_start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.geApi().activity_stop();

    }

    public static final int MSG_OPEN_TEST_URL = 0;
    /**
     * Message code that mTestHandler turns into a call to init().
     */
    public static final int MSG_INIT_UI = 1;

    private X5WebView webView;

    private String TAG = MainActivity.class.getName();

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() * 6 + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        return sb.append('\'').toString();
    }

    private Handler handler = null;

    /**
     * Built in a field initializer, so it binds to the looper of the thread constructing the
     * activity, the main thread.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_INIT_UI:
                init();
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Configures the WebView and loads URL; runs from MSG_INIT_UI after init(Bundle) has set
     * webView.
     */
    private void init() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                return false;
            }

        });
        // webview 做一个网页跟java代码交互的类
        // 在Html中使用:window.qpopenapi.[java方法名]，对应调用android java代码。
        // 在java中调用html的方法:webview.loadUrl()，参数字符串为html返回js
        // "javascript:[js方法名]"
        webView.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach QpOpenapi as window.qpopenapi.
        webView.addJavascriptInterface(new QpOpenapi(), "qpopenapi");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 清空缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(false);

        settings.setLoadWithOverviewMode(true); 

        settings.setAppCacheEnabled(true); 

        settings.setDatabaseEnabled(true); 

        settings.setDomStorageEnabled(true); 

        settings.setJavaScriptEnabled(true); 

        settings.setGeolocationEnabled(true); 

        settings.setAppCacheMaxSize(Long.MAX_VALUE); 

        // Storage paths are app-private directories that getDir creates if absent.
        settings.setAppCachePath( this.getDir("appcache", Context.MODE_PRIVATE).getPath()); 

        settings.setDatabasePath( this.getDir("databases", Context.MODE_PRIVATE).getPath()); 

        settings.setGeolocationDatabasePath( this.getDir("geolocation", Context.MODE_PRIVATE) 

                 .getPath()); 

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The page is loaded only after the bridge and settings are in place, so its scripts can
        // call qpopenapi from the start.
        webView.loadUrl(URL);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private static final String URL = "https://passport.platform.example/channel/4474/game/10691";

    /**
     * Page JavaScript calls these methods off the main thread, so SDK calls are posted to handler
     * and page replies go through runOnUiThread.
     */
    public class QpOpenapi {

        /**
         * A separate client instance used only by dialog(); it is not the one attached to the
         * WebView.
         */
        MyWebChromeClient webChromeClient = new MyWebChromeClient();

        // 请在这里分别实现与游戏页面进行交互的通道接口，这是java与javascript进行交互的接口类
        // 根据H5代码进行编码
        // 进入游戏进行服务器的选择,请保持Javascript的调用的顺序,以免发生意外的问题-----------------------

        @JavascriptInterface
        @SuppressLint("NewApi")
        public void login() {
            try {
                // Blocks the calling bridge thread for 3 seconds before the SDK login is posted;
                // an interruption skips the login and only prints the trace.
                Thread.sleep(3000);
                handler.post(runnableUiLogin);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        @SuppressLint("NewApi")
        public void out() {
            // 退出游戏调用上级
            handler.post(runnableUiLogoutGame);
        }

        @JavascriptInterface
        public void loginout() {
            // 退出平台调用
            handler.post(runnableUiLogout);
        }

        @JavascriptInterface
        public void pay(String json) {
            // 请在这里对支付参数进行传输，以及订单生成
            JSONObject jsonObject = null;
            try {
                // Every listed key must be present, or getString throws and the whole payment is
                // dropped with a log line. Price must parse as an int: "600" becomes 600, while
                // "6.00" throws NumberFormatException and is likewise caught.
                jsonObject = new JSONObject(json);
                String callbackinfo = jsonObject.getString("cpbill");
                String productid = jsonObject.getString("productid");
                String productname = jsonObject.getString("productname");
                String productdesc = jsonObject.getString("productdesc");
                String serverid = jsonObject.getString("serverid");
                String servername = jsonObject.getString("servername");
                String roleid = jsonObject.getString("roleid");
                String price = jsonObject.getString("price");
                String rolelevel = jsonObject.getString("rolelevel");
                String remark = jsonObject.getString("extension");
                String rolename = jsonObject.getString("rolename");

                int price_t = Integer.valueOf(price);

                // 测试支付对象
                mellerelPay = new MellerelPay();
                Log.e("你好",System.currentTimeMillis()+"");
                mellerelPay.setInfo(callbackinfo);
                mellerelPay.setPrice(price_t);
                mellerelPay.setRemark(remark);
                mellerelPay.setRole_name(rolename);
                mellerelPay.setTitle(productname);
                mellerelPay.setNums("1");
                // runnableUiPay reads mellerelPay when it runs on the main thread, so it pays
                // whichever order this field holds at that moment.
                handler.post(runnableUiPay);
            } catch (Exception e) {
                Log.e(TAG, "支付异常" + e);
            }
        }

        @JavascriptInterface
        public void dialog(String msgStr) {
            // Passes webView and the message to this class's own webChromeClient instance.
            webChromeClient.onJsAlert(webView, msgStr);
        }

        @JavascriptInterface
        public void entergame(String json) {
            Log.e(TAG, "进入游戏" + json);
            // A missing serverid or servername skips login_game without any log line.
            try {
                JSONObject jsonObject = new JSONObject(json);
                String serverid = jsonObject.getString("serverid");
                String servername = jsonObject.getString("servername");
                SdkManager.geApi().login_game(serverid, servername);
            } catch (Exception e) {
            }
            // The reply always carries status 1, whether or not login_game was reached.
            JSONObject object = new JSONObject();
            try {
                object.put("status", "1");
            } catch (Exception e) {
                Log.e(TAG, "进入异常" + e);
            }

            // 进入游戏
            // 回传WEB的值，修改其中result字段
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is placed inside single quotes without toJsString; {"status":"1"}
                    // contains no single quote, so the literal stays intact.
                    webView.loadUrl("javascript:getResult('entergame','"
                            + object.toString() + "')");
                }
            });

        }

        @JavascriptInterface
        public void updateRole(String json) {
            Log.e(TAG, "角色信息" + json);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                String id = jsonObject.getString("roleid");
                String name = jsonObject.getString("rolename");
                String level = jsonObject.getString("rolelevel");
                // rolecreatetime is read only so that a missing key aborts the update; experience
                // and money are always sent as 0.
                String createTime = jsonObject.getString("rolecreatetime");
                GameInfor gameInfor = new GameInfor();
                gameInfor.setDescribe("");
                gameInfor.setRole_level(level);
                gameInfor.setRole_name(name);
                gameInfor.setExperience("0");
                gameInfor.setMoney("0");
                gameInfor.setRole_id(id);
                // The SDK's answer arrives at MyGameInforListen, which only logs it.
                sdkApi.game_infor(gameInfor);
            } catch (Exception e) {
                Log.e(TAG, "创建角色异常，请检查参数");
            }

            // As in entergame, the page always gets status 1, even when the role update failed.
            JSONObject object = new JSONObject();
            try {
                object.put("status", "1");
            } catch (Exception e) {
                Log.e(TAG, "角色异常" + e);
            }
            // 回传WEB的值，修改其中result字段
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:getResult('updaterole','"
                            + object.toString() + "')");
                }
            });
        }
    }

    /**
     * Posted by QpOpenapi.login; the SDK reports back through loginListen.
     */
    Runnable runnableUiLogin = new Runnable() {
        @Override
        public void run() {
            SdkManager.geApi().login(loginListen);
        }
    };
    /**
     * Confirm finishes the activity and exits the process; cancel does nothing, so the game stays
     * open.
     */
    Runnable runnableUiLogoutGame = new Runnable() {
        @Override
        public void run() {
            SdkManager.geApi().logout_game(new LogoutGameListen() {

                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                    System.out.println("退出游戏");
                    finish();
                    System.exit(0);
                }
            });

        }
    };
    Runnable runnableUiLogout = new Runnable() {
        @Override
        public void run() {
            SdkManager.geApi().logout(logoutListen);
        }
    };

    /**
     * Runs on the main thread with the order last stored by pay().
     */
    Runnable runnableUiPay = new Runnable() {
        @Override
        public void run() {
            sdkApi.pay(mellerelPay);
        }
    };
}
