/*
 * Holds one news author's profile and counters, filled from a JSON object in the constructor. The
 * class is Serializable, so instances can go through Java serialization; every field is a
 * primitive or String. Each value is stored as received, and nothing derives or validates it.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 新闻的作者（记者）信息
 */

public class NewsReporterBean implements Serializable {
    // 作者（记者）id
    private int reporterUserId;
    // 作者（记者）名称
    private String reporterUserName;
    // 作者（记者）性别
    private int reporterUserSex;
    // 作者（记者）的职称
    private String reporterUserTitle;
    // 作者（记者）所在部门
    private String reporterUserDepartment;
    // 记者的部门号
    private int departmentCode;
    // 记者的头像
    private String reporterUserAvatar;
    // 记者个人主页跳转URL
    private String directUrl;
    // 阅读量
    private long hitCount;
    // 点赞量
    private long agreeCount;
    // 是否已订阅
    private int hasSubscribed;

    public int getReporterUserId() {
        return reporterUserId;
    }

    public void setReporterUserId(int reporterUserId) {
        this.reporterUserId = reporterUserId;
    }

    public String getReporterUserName() {
        return reporterUserName;
    }

    public void setReporterUserName(String reporterUserName) {
        this.reporterUserName = reporterUserName;
    }

    /**
     * Sex is kept as the raw integer from the server; nothing here maps it to a meaning.
     */
    public int getReporterUserSex() {
        return reporterUserSex;
    }

    public void setReporterUserSex(int reporterUserSex) {
        this.reporterUserSex = reporterUserSex;
    }

    public String getReporterUserTitle() {
        return reporterUserTitle;
    }

    public void setReporterUserTitle(String reporterUserTitle) {
        this.reporterUserTitle = reporterUserTitle;
    }

    public String getReporterUserDepartment() {
        return reporterUserDepartment;
    }

    public void setReporterUserDepartment(String reporterUserDepartment) {
        this.reporterUserDepartment = reporterUserDepartment;
    }

    public int getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(int departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getReporterUserAvatar() {
        return reporterUserAvatar;
    }

    public void setReporterUserAvatar(String reporterUserAvatar) {
        this.reporterUserAvatar = reporterUserAvatar;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    /**
     * Hit and agree counts are long and read with optLong, so values beyond the int range are
     * kept.
     */
    public long getHitCount() {
        return hitCount;
    }

    public void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }

    public long getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(long agreeCount) {
        this.agreeCount = agreeCount;
    }

    /**
     * Subscription state is an integer flag as sent by the server, not a boolean.
     */
    public int getHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(int hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    /**
     * Each field uses opt*, so a missing key gives 0 for numbers and an empty string for text. A
     * null jsonObject skips every setter, which leaves the String fields null rather than empty,
     * so callers can see null or "" depending on the input.
     */
    public NewsReporterBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            setReporterUserId(jsonObject.optInt("ReporterUserId"));
            setReporterUserName(jsonObject.optString("ReporterUserName"));
            setReporterUserSex(jsonObject.optInt("ReporterUserSex"));
            setReporterUserTitle(jsonObject.optString("ReporterUserTitle"));
            setReporterUserDepartment(jsonObject.optString("ReporterUserDepartment"));
            setDepartmentCode(jsonObject.optInt("DepartmentCode"));
            setReporterUserAvatar(jsonObject.optString("ReporterUserAvatar"));
            // The URL is stored as given, with no base-URL prefixing, unlike the image paths in
            // NewsSubjectBean.
            setDirectUrl(jsonObject.optString("DirectUrl"));
            setHitCount(jsonObject.optLong("HitCount"));
            setAgreeCount(jsonObject.optLong("AgreeCount"));
            setHasSubscribed(jsonObject.optInt("HasSubscribed"));
        }
    }
}
