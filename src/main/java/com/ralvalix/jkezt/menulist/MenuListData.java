/*
 * Immutable menu entry holding an icon resource id, a title, a menu type and the enabled flag that
 * MenuListAdapter.isEnabled returns for the row.
 */
package com.ralvalix.jkezt.menulist;

/**
 * 左侧菜单的一项: 图标, 文字, 类型, 是否可点
 */
public class MenuListData {

	/**
	 * Kinds of menu entries; each MenuListData holds one.
	 */
	public enum MENUTYPE {
		USER_INFO, HEALTH_INFO, HEALTH_SG, CHANGE_MO, OTHER_SET, EXIT
	}

	private int iconRes;
	private String title;
	private MENUTYPE menuType;
	private boolean enabled;

	public MenuListData(int iconRes, String title, MENUTYPE menuType, boolean enabled) {
		this.iconRes = iconRes;
		this.title = title;
		this.menuType = menuType;
		this.enabled = enabled;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}

	public MENUTYPE getMenuType() {
		return menuType;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
