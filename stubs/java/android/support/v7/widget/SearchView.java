package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for appcompat-v7's SearchView (served only as an .aar with resources): a thin subclass of the framework
 * android.widget.SearchView, which has every member and nested listener the app uses.
 */
public class SearchView extends android.widget.SearchView {
	/**
	 * appcompat's SearchView extends LinearLayoutCompat, so unlike it, this one is an
	 * android.widget.SearchView.
	 */
	public SearchView(Context context) {
		super(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
