package com.ralvalix.jkezt.h;

/**
 * A tag name and the text it contained.
 */
public final class KeyValue {

	/**
	 * Key and value are plain mutable fields with no checks on set, so either may be null.
	 */
	public final String getKey(){
		return key;
	}
	
	public final void setKey(String key){
		this.key =key;
	}
	
	private String key;
	
	public final String getValue(){
		return value;
	}
	
	public final void setValue(String value){
		this.value=value;
	}
	
	private String value;
}
