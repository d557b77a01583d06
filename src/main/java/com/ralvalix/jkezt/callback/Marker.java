/*
 * Declares an empty interface with no methods.
 */
package com.ralvalix.jkezt.callback;

public interface Marker {
}
