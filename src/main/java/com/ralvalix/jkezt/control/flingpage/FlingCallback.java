/*
 * Empty interface with no members, so implementing it requires no methods.
 */
package com.ralvalix.jkezt.control.flingpage;

public interface FlingCallback {

}
