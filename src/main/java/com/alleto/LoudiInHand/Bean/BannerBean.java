/*
 * Holds a slider title, an upload file path, a table type and id, and a direct URL as plain
 * mutable fields, each with its own getter and setter.
 */
package com.alleto.LoudiInHand.Bean;

public class BannerBean {

    private String PicSliderTitle;
    private String UploadFilePath;
    private int TableType;
    private int TableId;
    private String DirectUrl;

    public String getPicSliderTitle() {
        return PicSliderTitle;
    }

    /**
     * Fields start with a capital letter and the parameters with a lowercase one, so the names
     * differ and each setter can assign without "this".
     */
    public void setPicSliderTitle(String picSliderTitle) {
        PicSliderTitle = picSliderTitle;
    }

    public String getUploadFilePath() {
        return UploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        UploadFilePath = uploadFilePath;
    }

    public int getTableType() {
        return TableType;
    }

    public void setTableType(int tableType) {
        TableType = tableType;
    }

    public int getTableId() {
        return TableId;
    }

    public void setTableId(int tableId) {
        TableId = tableId;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        DirectUrl = directUrl;
    }
}
