package com.ralvalix.jkezt.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One parsed record: the key/value entries collected between its start and end tag.
 */
public final class ParsedRecord {
	List entries;

	public ParsedRecord() {
		entries = new ArrayList();
	}

	/**
	 * Returns the value of the first entry whose key equals name, or null when none matches. Every
	 * entry must have a non-null key.
	 */
	public final String lookup(String name) {
		KeyValue kv;
		for (Iterator it = entries.iterator(); it.hasNext();)
			if ((kv = (KeyValue) it.next()).getKey().equals(name))
				return kv.getValue();
		return null;
	}
}
