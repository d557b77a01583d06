/*
 * Plain mutable x and y pair with package-private fields and no behavior.
 */
package com.ralvalix.jkezt.draw.base.view;

final class ThreadPoint {
    float posX;
    float posY;

    ThreadPoint() {
    }

}
