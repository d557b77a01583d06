/*
 * A plain ScrollView with no extra behaviour, offering only the constructors used from code and
 * from layout inflation.
 */
package com.ralvalix.jkezt.control.flingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 体重页的纵向滚动容器
 */
public class DefinedScrollView extends ScrollView {

	public DefinedScrollView(Context context) {
		super(context);
	}

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
