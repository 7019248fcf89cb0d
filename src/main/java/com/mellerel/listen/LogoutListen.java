/*
 * Holds the logout result actions and callbacks; Dock's send_logout_listen_* helpers send SUCCESS
 * or DEFEAT, and SDKBroadcast calls the matching method with the msg extra.
 */
package com.mellerel.listen;

public interface LogoutListen {

    String ACTION_SUCCESS = "com.mellerel.listen.LogoutListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.LogoutListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.LogoutListen.NOT_NETWORK";

    void logout_success(String msg);

    void logout_defeat(String msg);

    /**
     * Called for ACTION_NOT_NETWORK.
     */
    void defeat(String msg);
}
