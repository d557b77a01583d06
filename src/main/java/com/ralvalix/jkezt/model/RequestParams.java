package com.ralvalix.jkezt.model;

/**
 * What to read from a server reply: the record tags, the field tags inside a record, the simple tags and the tag
 * that carries the result code.
 */
public final class RequestParams {
	/**
	 * Field names differ from setter names: setListKeys fills recordTags, setFieldNames fills
	 * itemTag, setValueKeys fills simpleTags and setResultKey fills rootTag. Any tag not set stays
	 * null.
	 */
	private String[] recordTags;
	private String[] itemTag;
	private String[] simpleTags;
	private String rootTag;

	public final void setListKeys(String[] tags) {
		recordTags = tags;
	}

	public final void setFieldNames(String[] tags) {
		itemTag = tags;
	}

	public final void setValueKeys(String[] tags) {
		simpleTags = tags;
	}

	public final void setResultKey(String tag) {
		rootTag = tag;
	}

	public final String[] getRecordTags() {
		return recordTags;
	}

	public final String[] getItemTag() {
		return itemTag;
	}

	public final String[] getSimpleTags() {
		return simpleTags;
	}

	public final String getRootTag() {
		return rootTag;
	}
}
