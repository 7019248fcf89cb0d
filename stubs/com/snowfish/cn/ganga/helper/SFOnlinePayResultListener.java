/*
 * Stand-in for the YJ channel SDK's pay listener (the real SDK is served by no registry).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {

    void onOderNo(String result);

    void onFailed(String result);

    void onSuccess(String result);
}
