/*
 * Holds the role-info result actions and callbacks; Dock.save_game_info sends SUCCESS with the
 * role name as msg, and SDKBroadcast delivers each action to its method.
 */
package com.mellerel.listen;

public interface GameInforListen {

    String ACTION_SUCCESS = "com.mellerel.listen.GameInforListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.GameInforListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.GameInforListen.NOT_NETWORK";

    void game_info_success(String msg);

    void game_info_defeat(String msg);

    /**
     * Called for ACTION_NOT_NETWORK.
     */
    void defeat(String msg);
}
