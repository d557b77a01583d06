/*
 * Cancel handler for ChangePwd that finishes the screen without saving anything, then applies the
 * slide-in-from-left transition.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

//返回
final class ChangePwdCancelListener implements View.OnClickListener {
    final ChangePwd changePwd;

    ChangePwdCancelListener(ChangePwd changePwd) {
        this.changePwd = changePwd;
    }

    @Override
    public final void onClick(View view) {
        changePwd.finish();
        AnimationHelper.slideInFromLeft(changePwd);
    }
}
