/*
 * Turns an XML string into a list of records with a pull parser, guided by tag-name arrays set
 * before parse is called. A start tag in the record set opens a new ParsedRecord, and start tags
 * in the field set add their text to it as KeyValue entries. The matching record end tag appends
 * that record to the returned list. Separately, the text of the root tag goes into rootText and
 * the text of simple tags goes into simpleEntries, and both are read through getters after parse
 * returns.
 */
package com.ralvalix.jkezt.h;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses XML into records made of field tags, plus loose simple-tag entries and the text of one root tag.
 */
public final class XmlRecordParser {
	private String recordTags[];
	private String fieldTags[];
	private String rootTag;
	private String simpleTags[];
	private String rootText;
	private List simpleEntries;

	public XmlRecordParser(String ftags[]) {
		recordTags = null;
		fieldTags = null;
		simpleTags = null;
		simpleEntries = null;
		fieldTags = ftags;
	}

	/**
	 * Linear scan using equals; returns false when no record tags were set.
	 */
	private boolean isRecordTag(String tag) {
		if (recordTags == null)
			return false;
		String tags[] = recordTags;
		int count = tags.length;
		int index = 0;
		do {
			if (index >= count)
				break;
			String rtag = tags[index];
			if (rtag.equals(tag))
				return true;
			index++;
		} while (true);
		return false;
	}

	private boolean isSimpleTag(String tag) {
		if (simpleTags == null)
			return false;
		String tags[] = simpleTags;
		int count = tags.length;
		int index = 0;
		do {
			if (index >= count)
				break;
			String stag = tags[index];
			if (stag.equals(tag))
				return true;
			index++;
		} while (true);
		return false;
	}

	public final List getSimpleEntries() {
		return simpleEntries;
	}

	/**
	 * Each call rebuilds simpleEntries, but rootText keeps its earlier value when the root tag
	 * does not appear in this input.
	 */
	public final List parse(String xml) throws IOException,
			XmlPullParserException {
		ParsedRecord currentRec = null;
		List records = new ArrayList();
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(new StringReader(xml));
		int eventType = xmlPullParser.getEventType();
		simpleEntries = new ArrayList();
		// Event codes are the XmlPullParser constants: 1 END_DOCUMENT ends the loop, 2 START_TAG,
		// 3 END_TAG, 4 TEXT.
		for (; eventType != 1; eventType = xmlPullParser
				.next())
			switch (eventType) {
			case 2: // '\002'
				if (xmlPullParser.getName().equals(rootTag)) {
					// Steps onto the following event to read the element's text, so the loop's own
					// next() then moves past that event.
					xmlPullParser.next();
					rootText = xmlPullParser.getText();
					continue;
				}
				if (isSimpleTag(xmlPullParser.getName())) {
					KeyValue kvp = new KeyValue();
					kvp.setKey(xmlPullParser.getName());
					xmlPullParser.next();
					kvp.setValue(xmlPullParser.getText());
					simpleEntries.add(kvp);
					continue;
				}
				// Root and simple tags are tested first, so a name in those sets never opens a
				// record or becomes a field.
				if (isRecordTag(xmlPullParser.getName()))
					currentRec = new ParsedRecord();
				else if (fieldTags != null) {
					String tags[] = fieldTags;
					int count = tags.length;
					// Stops at the first field name that matches.
					for (int index = 0; index < count; index++) {
						String field = tags[index];
						if (xmlPullParser.getName().equals(field)) {
							xmlPullParser.next();
							String text = xmlPullParser.getText();
							KeyValue kv = new KeyValue();
							kv.setKey(field);
							kv.setValue(text);
							currentRec.entries.add(kv);
							break;
						}
					}

				}
				continue;

			case 3: // '\003'
				// The added record stays in currentRec until the next record start tag replaces
				// it.
				if (isRecordTag(xmlPullParser.getName()))
					records.add(currentRec);
				continue;

			case 4: // '\004'
			default:
				continue;
			}

		return records;
	}

	public final void setRecordTags(String tags[]) {
		recordTags = tags;
	}

	public final String getRootText() {
		return rootText;
	}

	public final void setRootTag(String tag) {
		rootTag = tag;
	}

	public final void setSimpleTags(String simpleTags[]) {
		this.simpleTags = simpleTags;
	}
}
