package com.ralvalix.jkezt.model;

/** 设置 */
public final class SettingsData
{
}
