/*
 * Creates the SdkManager once per process, for MainActivity to read from manager. It also starts
 * X5 web kernel initialization with a callback that only logs when the core and view setup finish.
 */
package com.solrovik;

import android.app.Application;
import android.util.Log;

import com.mellerel.sdk.SdkManager;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {

    public SdkManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = SdkManager.init(this);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e("X5Init","x5內核初始化?");
            }

            /**
             * 预初始化结束
             * @param b 内核是否初始化成功
             */
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("X5Init","x5內核初始化? " + b);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Tells the SDK the application is ending.
        manager.appcation_destroy();
    }
}
