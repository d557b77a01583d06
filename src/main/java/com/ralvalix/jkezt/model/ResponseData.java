package com.ralvalix.jkezt.model;

import java.util.List;

/**
 * A parsed server reply: the result code, the records (ParsedRecord) and the simple entries (KeyValue).
 */
public final class ResponseData {
	/**
	 * setRootText stores the result code. Fields not set stay null. UpdatePwdCallback treats the
	 * code "200" as success.
	 */
	private List records;
	private String code;
	private List keyValues;

	public final void setRecords(List records) {
		this.records = records;
	}

	public final void setRootText(String code) {
		this.code = code;
	}

	public final void setSimpleEntries(List keyValues) {
		this.keyValues = keyValues;
	}

	public final List getRecords() {
		return records;
	}

	public final String getCode() {
		return code;
	}

	public final List getKeyValues() {
		return keyValues;
	}
}
