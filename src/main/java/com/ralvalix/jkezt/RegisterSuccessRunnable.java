/*
 * Delayed close after a successful registration: it finishes the Register activity, then applies
 * the slide-from-left transition.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class RegisterSuccessRunnable implements Runnable {
    final RegisterResultListener parent;

    RegisterSuccessRunnable(RegisterResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.register.finish();
        AnimationHelper.slideInFromLeft(parent.register);
    }
}
