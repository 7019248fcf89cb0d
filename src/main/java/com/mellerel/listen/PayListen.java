/*
 * Holds the pay result actions and callbacks; Dock's send_pay_listen_* helpers send SUCCESS or
 * DEFEAT, and SDKBroadcast hands each one to its method.
 */
package com.mellerel.listen;

public interface PayListen {

    String ACTION_SUCCESS = "com.mellerel.listen.PayListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.PayListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.PayListen.NOT_NETWORK";

    void pay_success(String msg);

    void pay_defeat(String msg);

    /**
     * Called for ACTION_NOT_NETWORK.
     */
    void defeat(String msg);
}
