/*
 * Holds the login result actions and callbacks; on success msg is JSON text with uid and, where
 * given, token and channel, as Dock.login_user builds it.
 */
package com.mellerel.listen;

public interface LoginListen {

    String ACTION_SUCCESS = "com.mellerel.listen.LoginListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.LoginListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.LoginListen.NOT_NETWORK";

    void login_success(String msg);

    void login_defeat(String msg);

    /**
     * Called for ACTION_NOT_NETWORK.
     */
    void defeat(String msg);
}
