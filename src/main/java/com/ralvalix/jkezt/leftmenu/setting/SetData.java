/*
 * Immutable row model for the settings list; the three visibility values are plain ints passed
 * through unchanged, and type identifies which setting the row stands for.
 */
package com.ralvalix.jkezt.leftmenu.setting;

/**
 * 设置列表的一项：标题、新版本提示、箭头图标、右侧内容、类型和分隔线 (可见为1)
 */
final class SetData {

	/**
	 * Kinds of settings rows; each SetData carries exactly one.
	 */
	enum SETTYPE {
		CHANGE_PWD, MESSAGE_SET, FEED_BACK, VERSION_UPDATE, GUIDE_PAGE, ABOUT, CACHES
	}

	private final String title;
	private final int tagVisible;
	private final int iconVisible;
	private final String content;
	private final SETTYPE type;
	private final int lineVisible;

	SetData(String title, int tagVisible, int iconVisible, String content, SETTYPE type, int lineVisible) {
		this.title = title;
		this.tagVisible = tagVisible;
		this.iconVisible = iconVisible;
		this.content = content;
		this.type = type;
		this.lineVisible = lineVisible;
	}

	String getTitle() { return title; }
	int getTagVisible() { return tagVisible; }
	int getIconVisible() { return iconVisible; }
	String getContent() { return content; }
	SETTYPE getType() { return type; }
	int getLineVisible() { return lineVisible; }
}
