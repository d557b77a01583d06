/*
 * Empty callback interface with no methods; BaseThreadView only stores an instance.
 */
package com.ralvalix.jkezt.draw.base.listener;

public interface ThreadListener {

}
