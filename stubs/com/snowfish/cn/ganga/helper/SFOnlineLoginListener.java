/*
 * Stand-in for the YJ channel SDK's login listener (the real SDK is served by no registry).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {

    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String error, Object customParams);

    void onLogout(Object customParams);
}
