/*
 * Declares no methods; registering one enables the vertical view's pull handling.
 */
package com.ralvalix.jkezt.scroll;

public interface OnFooterRefreshListener {
}
