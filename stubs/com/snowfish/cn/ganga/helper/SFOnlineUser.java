/*
 * Stand-in for the YJ channel SDK's signed-in user (the real SDK is served by no registry).
 */
package com.snowfish.cn.ganga.helper;

public class SFOnlineUser {

    private final String channelId;
    private final String channelUserId;
    private final String token;

    public SFOnlineUser(String channelId, String channelUserId, String token) {
        this.channelId = channelId;
        this.channelUserId = channelUserId;
        this.token = token;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getToken() {
        return token;
    }
}
