/*
 * Holds the screen position of one chart point: draw writes it, and touch hit testing and the
 * popup read it. The byte argument is ignored.
 */
package com.ralvalix.jkezt.draw.base.view;

final class ThreadNode {
    float posX;
    float posY;
    final  NewBaseThreadView owner;
    private ThreadNode(NewBaseThreadView view) {
	owner = view;
    }

    ThreadNode(NewBaseThreadView view, byte marker) {
	this(view);
    }

}
