/*
 * Declares an empty final class with no members.
 */
package com.ralvalix.jkezt.callback;

public final class Placeholder {
}
