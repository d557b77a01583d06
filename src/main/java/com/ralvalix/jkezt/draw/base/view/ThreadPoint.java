package com.ralvalix.jkezt.draw.base.view;

final class ThreadPoint {
    float x;
    float y;

    ThreadPoint() {
    }

}
