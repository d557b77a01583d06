/*
 * Result callback passed to RegisterRequest.register; both onSuccess and onFailed are empty, so
 * neither outcome changes the registration screen.
 */
package com.ralvalix.jkezt;

import com.ralvalix.jkezt.callback.ResultCallback;

final class RegisterSubmitCallback implements ResultCallback {

    final RegisterClickListener parent;

    RegisterSubmitCallback(RegisterClickListener
                                   parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailed() {

    }
}
