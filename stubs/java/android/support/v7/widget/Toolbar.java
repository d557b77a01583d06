/*
 * Stand-in for appcompat-v7's android.support.v7.widget.Toolbar, which comes only as an .aar with resources:
 * a thin subclass of the framework's android.widget.Toolbar, which has the members the app calls
 * (setTitle, setNavigationIcon, setNavigationOnClickListener).
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * appcompat's Toolbar extends ViewGroup; this one is an android.widget.Toolbar.
 */
public class Toolbar extends android.widget.Toolbar {

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
