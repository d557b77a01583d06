/*
 * An empty interface with no methods, so it serves only as a type tag.
 */
package com.ralvalix.jkezt.draw;

public interface ViewMarker {
}
