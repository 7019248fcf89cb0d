/*
 * Stand-in for the YJ channel SDK's exit listener (the real SDK is served by no registry).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {

    /**
     * The channel has no exit dialog of its own: the game asks.
     */
    void onNoExiterProvide();

    void onSDKExit(boolean isChannelExit);
}
