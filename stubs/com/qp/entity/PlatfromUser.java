/*
 * Stand-in for the QP channel SDK's signed-in user (the real SDK is served by no registry).
 */
package com.qp.entity;

import org.json.JSONObject;

public class PlatfromUser {

    private final String id;
    private final String name;
    private final long creat_time = System.currentTimeMillis();

    public PlatfromUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCreat_time() {
        return creat_time;
    }

    public long getLogin_time() {
        return creat_time;
    }

    public long getLast_login_time() {
        return creat_time;
    }

    public String getJson() {
        return "{\"id\":" + JSONObject.quote(id) + ",\"name\":" + JSONObject.quote(name) + "}";
    }
}
