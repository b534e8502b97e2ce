/*
 * Represents one row of a user's newspaper order list, filled entirely from a single JSON object
 * by the constructor. Each field reads the key of the same name. Ids and State are read through
 * optInt, and every other value is kept as text through optString.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import org.json.JSONObject;

public class UserOrderNewspaperListBean {

    /**
     * Ids are plain ints; a missing key or a non-numeric value gives 0 through optInt, so 0 cannot
     * be told apart from an absent id.
     */
    private int NewspaperId;
    private int UserOrderId;
    private int ChannelId;
    private int  BuyNewspaperId;
    private int BuyNewspaperPageId;
    /**
     * The year is kept as a string, unlike the int ids, so no numeric parsing happens here.
     */
    private String BuyNewspaperPublishYear;
    private String NewspaperPageName;
    private String NewspaperTitle;
    /**
     * PublishDate and CreateDate stay as received text, so any ordering by them is textual unless
     * the caller parses them.
     */
    private String PublishDate;
    private String UserOrderNumber;
    private String CreateDate;
    /**
     * optString stores the text form of whatever value arrives, so a numeric total of 12.5 becomes
     * "12.5".
     */
    private String AllPrice;
    /**
     * State and StateName are read from separate keys and are not kept in step by this class; a
     * setter on one leaves the other unchanged.
     */
    private int State;
    private String ChannelName;
    /**
     * Read as text like the other string fields, so an absent key yields an empty string rather
     * than null.
     */
    private String NewspaperPageUploadFilePath;
    private String StateName;

    /**
     * Each setter only assigns, with no checks, so the constructor copies values one-for-one.
     * optInt also accepts numeric strings and fractions, so "3" becomes 3 and 3.7 becomes 3.
     */
    public UserOrderNewspaperListBean(JSONObject jsonData){
        setNewspaperId(jsonData.optInt("NewspaperId"));
        setUserOrderId(jsonData.optInt("UserOrderId"));
        setChannelId(jsonData.optInt("ChannelId"));
        setBuyNewspaperId(jsonData.optInt("BuyNewspaperId"));
        setBuyNewspaperPageId(jsonData.optInt("BuyNewspaperPageId"));
        setBuyNewspaperPublishYear(jsonData.optString("BuyNewspaperPublishYear"));
        setNewspaperPageName(jsonData.optString("NewspaperPageName"));
        setNewspaperTitle(jsonData.optString("NewspaperTitle"));
        setPublishDate(jsonData.optString("PublishDate"));
        setUserOrderNumber(jsonData.optString("UserOrderNumber"));
        setCreateDate(jsonData.optString("CreateDate"));
        setAllPrice(jsonData.optString("AllPrice"));
        setState(jsonData.optInt("State"));
        setChannelName(jsonData.optString("ChannelName"));
        setNewspaperPageUploadFilePath(jsonData.optString("NewspaperPageUploadFilePath"));
        setStateName(jsonData.optString("StateName"));
    }

    /**
     * Getters return only what the constructor or a later setter stored; nothing is recomputed on
     * read.
     */
    public int getNewspaperId() {
        return NewspaperId;
    }

    public void setNewspaperId(int newspaperId) {
        NewspaperId = newspaperId;
    }

    public int getUserOrderId() {
        return UserOrderId;
    }

    public void setUserOrderId(int userOrderId) {
        UserOrderId = userOrderId;
    }

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public int getBuyNewspaperId() {
        return BuyNewspaperId;
    }

    public void setBuyNewspaperId(int buyNewspaperId) {
        BuyNewspaperId = buyNewspaperId;
    }

    public int getBuyNewspaperPageId() {
        return BuyNewspaperPageId;
    }

    public void setBuyNewspaperPageId(int buyNewspaperPageId) {
        BuyNewspaperPageId = buyNewspaperPageId;
    }

    public String getBuyNewspaperPublishYear() {
        return BuyNewspaperPublishYear;
    }

    public void setBuyNewspaperPublishYear(String buyNewspaperPublishYear) {
        BuyNewspaperPublishYear = buyNewspaperPublishYear;
    }

    public String getNewspaperPageName() {
        return NewspaperPageName;
    }

    public void setNewspaperPageName(String newspaperPageName) {
        NewspaperPageName = newspaperPageName;
    }

    public String getNewspaperTitle() {
        return NewspaperTitle;
    }

    public void setNewspaperTitle(String newspaperTitle) {
        NewspaperTitle = newspaperTitle;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getUserOrderNumber() {
        return UserOrderNumber;
    }

    public void setUserOrderNumber(String userOrderNumber) {
        UserOrderNumber = userOrderNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getAllPrice() {
        return AllPrice;
    }

    public void setAllPrice(String allPrice) {
        AllPrice = allPrice;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getNewspaperPageUploadFilePath() {
        return NewspaperPageUploadFilePath;
    }

    public void setNewspaperPageUploadFilePath(String newspaperPageUploadFilePath) {
        NewspaperPageUploadFilePath = newspaperPageUploadFilePath;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
