/*
 * Declares no methods; the horizontal scroll view only stores a registered instance.
 */
package com.ralvalix.jkezt.scroll;

public interface OnFooterRefreshListenerHorizontal {
}
