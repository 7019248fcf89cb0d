/*
 * Holds a game role's reported state as plain strings: id, a following phrase, name, level,
 * experience, money and a group name stored in rank. SdkManager.game_infor passes it to the dock's
 * game_info. Most setters return the instance so calls can be chained.
 */
package com.mellerel.entity;

public class GameInfor {

    // 角色Id
    private String role_id;

    // 角色跟随话语
    private String describe;

    // 角色名称
    private String role_name;

    // 角色等级
    private String role_level;

    // 角色经验值
    private String experience;

    // 角色金钱
    private String money;

    // 帮派名称
    private String rank;

    public GameInfor() {
    }

    public String getDescribe() {
        return describe;
    }

    public String getExperience() {
        return experience;
    }

    public String getMoney() {
        return money;
    }

    public String getRank() {
        return rank;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public GameInfor setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public GameInfor setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    public GameInfor setMoney(String money) {
        this.money = money;
        return this;
    }

    /**
     * setRank and setRole_id return void, so a setter chain must end before them or they must be
     * called on their own.
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public GameInfor setRole_level(String role_level) {
        this.role_level = role_level;
        return this;
    }

    public GameInfor setRole_name(String role_name) {
        this.role_name = role_name;
        return this;
    }


}
