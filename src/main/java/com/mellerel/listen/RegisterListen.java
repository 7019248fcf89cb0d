/*
 * Holds only the three register action strings, with no callback methods to receive them.
 */
package com.mellerel.listen;

public interface RegisterListen {

    String ACTION_SUCCESS = "com.mellerel.listen.RegisterListen.SUCCESS";

    String ACTION_DEFEAT = "com.mellerel.listen.RegisterListen.DEFEAT";

    String ACTION_NOT_NETWORK = "com.mellerel.listen.RegisterListen.NOT_NETWORK";
}
