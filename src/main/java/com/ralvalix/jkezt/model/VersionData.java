/*
 * Holder for a server version record plus two key-name constants; it implements Serializable, so
 * it can travel through Java serialization, for example as an Intent extra.
 */
package com.ralvalix.jkezt.model;

import java.io.Serializable;

/**
 * 服务器上的新版本：版本号、下载地址、说明（'#' 换行）和更新状态（"1" 为已是最新）
 */
public final class VersionData implements Serializable {
	public static final String KEY_VERSION_NAME = "versionName";
	public static final String KEY_UPDATE_FLAG = "updateFlag";

	/**
	 * All four values are strings, so the status is held as text such as "1", not as a number.
	 */
	private String version;
	private String url;
	private String content;
	private String status;

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
