package com.ralvalix.jkezt.widget;

/**
 * Declares an empty public interface with no methods or constants.
 */
public interface MarkerN {
}
