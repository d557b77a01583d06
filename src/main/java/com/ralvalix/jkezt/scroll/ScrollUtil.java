/*
 * Final class with no members, holding neither state nor behavior.
 */
package com.ralvalix.jkezt.scroll;

public final class ScrollUtil {
}
