/*
 * Describes one payment request: title, extra info, platform info, remark, role name and a float
 * price, with an item count kept as a string. SdkManager.pay passes it to the dock's pay. The
 * setters for title, info, remark, role name and price return the instance for chaining, while
 * setNums and setPlatform_info return void.
 */
package com.mellerel.entity;

public class MellerelPay {

    /**
     * The count defaults to "1" and stays a string, so a request that never calls setNums carries
     * one item.
     */
    private String nums = "1";

    // 标题
    private String title;

    // 特殊信息
    private String info;

    private String platform_info;

    // 描述相关信息
    private String remark;

    // 角色名称
    private String role_name;

    // 付费金额
    private float price;

    public MellerelPay() {
    }

    public String getInfo() {
        return info;
    }

    public String getNums() {
        return nums;
    }

    public String getPlatform_info() {
        return platform_info;
    }

    public float getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getTitle() {
        return title;
    }

    public MellerelPay setInfo(String info) {
        this.info = info;
        return this;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setPlatform_info(String platform_info) {
        this.platform_info = platform_info;
    }

    public MellerelPay setPrice(float price) {
        this.price = price;
        return this;
    }

    public MellerelPay setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public MellerelPay setRole_name(String role_name) {
        this.role_name = role_name;
        return this;
    }

    public MellerelPay setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, which gives the class name and hash code, not the field
        // values.
        return super.toString();
    }


}
