/*
 * Serializable holder for one ECG image awaiting re-upload. The re-upload service sends localUrl
 * to url under fileName, and uses id both to delete the cached row and to find the ECG record
 * whose network path it updates.
 */
package com.ralvalix.jkezt.health.ecg.bean;

import java.io.Serializable;

/**
 * 上传失败的心电记录（表 ecgCache），等待重新上传
 */
public class EcgCacheData implements Serializable {

	/**
	 * Fixed so instances serialized earlier still read back if the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String id;
	private String url;
	private String localUrl;
	private String fileName;
	private String result;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
