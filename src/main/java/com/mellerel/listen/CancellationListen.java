/*
 * Holds the action strings and callbacks for cancellation results; SDKBroadcast maps the SUCCESS,
 * DEFEAT and NOT_NETWORK intents to the three methods and passes each one the msg extra.
 */
package com.mellerel.listen;

public interface CancellationListen {

    String ACTION_SUCCESS = "com.mellerel.listen.CancellationListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.CancellationListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.CancellationListen.NOT_NETWORK";

    void cancellation_success(String msg);

    void cancellation_defeat(String msg);

    /**
     * Called for ACTION_NOT_NETWORK.
     */
    void defeat(String msg);
}
