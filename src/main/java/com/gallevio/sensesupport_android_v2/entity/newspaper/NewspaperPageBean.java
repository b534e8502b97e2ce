/*
 * Holds one page of a newspaper issue, and NewspaperPageResponse builds one instance per element
 * of the newspaper_page_list array. The constructor is the only place that reads JSON: it copies
 * 23 keys, each spelled exactly like its field, into the fields through the setters, so any new
 * field needs a matching setter call there. Fields are declared in several groups between the
 * accessors. They are plain values with no checks, and counts, sizes and flags stay the integers
 * the server sends.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import org.json.JSONObject;

public class NewspaperPageBean {

	private int NewspaperPageId;
	private int NewspaperId;
	private String NewspaperPageName;
	/**
	 * The page number is kept as a string because it is read with optString, so ordering pages
	 * needs explicit parsing; compared as strings, "10" sorts before "2".
	 */
	private String NewspaperPageNo;
	private int ArticleCount;
	private int PicCount;
	private String Editor;
	private String CreateDate;
	/**
	 * File ids and path strings are separate keys that the constructor reads independently, so an
	 * id can be non-zero while its path is empty, or the other way round.
	 */
	private int PdfUploadFileId;
	private int PicUploadFileId;
	private int Sort;
	private int State;
	
	public int getNewspaperPageId() {
		return NewspaperPageId;
	}
	public void setNewspaperPageId(int newspaperPageId) {
		NewspaperPageId = newspaperPageId;
	}
	public int getNewspaperId() {
		return NewspaperId;
	}
	public void setNewspaperId(int newspaperId) {
		NewspaperId = newspaperId;
	}
	public String getNewspaperPageName() {
		return NewspaperPageName;
	}
	public void setNewspaperPageName(String newspaperPageName) {
		NewspaperPageName = newspaperPageName;
	}
	public String getNewspaperPageNo() {
		return NewspaperPageNo;
	}
	public void setNewspaperPageNo(String newspaperPageNo) {
		NewspaperPageNo = newspaperPageNo;
	}
	public int getArticleCount() {
		return ArticleCount;
	}
	public void setArticleCount(int articleCount) {
		ArticleCount = articleCount;
	}
	public int getPicCount() {
		return PicCount;
	}
	public void setPicCount(int picCount) {
		PicCount = picCount;
	}
	public String getEditor() {
		return Editor;
	}
	public void setEditor(String editor) {
		Editor = editor;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public int getPdfUploadFileId() {
		return PdfUploadFileId;
	}
	public void setPdfUploadFileId(int pdfUploadFileId) {
		PdfUploadFileId = pdfUploadFileId;
	}
	public int getPicUploadFileId() {
		return PicUploadFileId;
	}
	public void setPicUploadFileId(int picUploadFileId) {
		PicUploadFileId = picUploadFileId;
	}
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}

	/**
	 * PageWidth and PageHeight are both 0 when their keys are absent, so code that divides by them
	 * or takes their ratio must handle zero; with int operands, 800 / 0 throws
	 * ArithmeticException.
	 */
	private int PageWidth;

	public int getPageWidth() {
		return PageWidth;
	}

	public void setPageWidth(int pageWidth) {
		PageWidth = pageWidth;
	}

	public int getPageHeight() {
		return PageHeight;
	}

	public void setPageHeight(int pageHeight) {
		PageHeight = pageHeight;
	}

	public String getIssueDepartment() {
		return IssueDepartment;
	}

	public void setIssueDepartment(String issueDepartment) {
		IssueDepartment = issueDepartment;
	}

	public String getIssuer() {
		return Issuer;
	}

	public void setIssuer(String issuer) {
		Issuer = issuer;
	}

	private int PageHeight;
	private String IssueDepartment;
	private String Issuer;



	public String getPicUploadFilePath() {
		return PicUploadFilePath;
	}

	public void setPicUploadFilePath(String picUploadFilePath) {
		PicUploadFilePath = picUploadFilePath;
	}

	public String getPicUploadFileCompressPath1() {
		return PicUploadFileCompressPath1;
	}

	public void setPicUploadFileCompressPath1(String picUploadFileCompressPath1) {
		PicUploadFileCompressPath1 = picUploadFileCompressPath1;
	}

	public String getPicUploadFileWatermarkPath2() {
		return PicUploadFileWatermarkPath2;
	}

	public void setPicUploadFileWatermarkPath2(String picUploadFileWatermarkPath2) {
		PicUploadFileWatermarkPath2 = picUploadFileWatermarkPath2;
	}

	public String getPdfUploadFilePath() {
		return PdfUploadFilePath;
	}

	public void setPdfUploadFilePath(String pdfUploadFilePath) {
		PdfUploadFilePath = pdfUploadFilePath;
	}

	private String PicUploadFilePath;
	private String PicUploadFileCompressPath1;
	private String PicUploadFileWatermarkPath2;
	private String PdfUploadFilePath;

	public String getNewspaperPagePicUploadFilePath() {
		return NewspaperPagePicUploadFilePath;
	}

	public void setNewspaperPagePicUploadFilePath(String newspaperPagePicUploadFilePath) {
		NewspaperPagePicUploadFilePath = newspaperPagePicUploadFilePath;
	}

	private String NewspaperPagePicUploadFilePath;

	public int getIsBuy() {
		return IsBuy;
	}
	public void setIsBuy(int isBuy) { this.IsBuy = isBuy;}
	public int getIsFree() {
		return IsFree;
	}
	public void setIsFree(int isFree) {
		this.IsFree = isFree;
	}

	/**
	 * Both flags are ints rather than booleans, stored as sent; optInt yields 0 for an absent key,
	 * so a page without these keys reads the same as one sent with 0.
	 */
	private int IsBuy;
	private int IsFree;
	/**
	 * The object must not be null, because each line calls a method on it. Integer keys use
	 * optInt, which returns 0 for a missing or non-numeric value and parses numeric strings, so
	 * "3" becomes 3. String keys use optString, which returns an empty string for an absent key.
	 * No key is required, so an empty object yields a page of zeros and empty strings.
	 */
	public NewspaperPageBean(JSONObject jsonObject){
		this.setNewspaperPageId(jsonObject.optInt("NewspaperPageId"));
		this.setNewspaperId(jsonObject.optInt("NewspaperId"));
		this.setNewspaperPageName(jsonObject.optString("NewspaperPageName"));
		this.setNewspaperPageNo(jsonObject.optString("NewspaperPageNo"));
		this.setArticleCount(jsonObject.optInt("ArticleCount"));
		this.setPicCount(jsonObject.optInt("PicCount"));
		this.setEditor(jsonObject.optString("Editor"));
		this.setCreateDate(jsonObject.optString("CreateDate"));
		this.setPdfUploadFileId(jsonObject.optInt("PdfUploadFileId"));
		this.setPicUploadFileId(jsonObject.optInt("PicUploadFileId"));
		this.setSort(jsonObject.optInt("Sort"));
		this.setState(jsonObject.optInt("State"));
		this.setPageWidth(jsonObject.optInt("PageWidth"));
		this.setPageHeight(jsonObject.optInt("PageHeight"));
		this.setIssueDepartment(jsonObject.optString("IssueDepartment"));
		this.setIssuer(jsonObject.optString("Issuer"));
		this.setPicUploadFilePath(jsonObject.optString("PicUploadFilePath"));
		this.setPicUploadFileCompressPath1(jsonObject.optString("PicUploadFileCompressPath1"));
		this.setPicUploadFileWatermarkPath2(jsonObject.optString("PicUploadFileWatermarkPath2"));
		this.setPdfUploadFilePath(jsonObject.optString("PdfUploadFilePath"));
		this.setIsBuy(jsonObject.optInt("IsBuy"));
		this.setIsFree(jsonObject.optInt("IsFree"));
		this.setNewspaperPagePicUploadFilePath(jsonObject.optString("NewspaperPagePicUploadFilePath"));
	}

	
	
	
	
	
}
