/*
 * Click handler on TptMain that sends a user without an id to Login, and otherwise starts TptTread
 * with TptMain's current dataList and select position 0.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.Login;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 打开体温曲线页面，未登录时先进入登录页面
 */
final class TptMainTreadClickListener implements View.OnClickListener {
            final TptMain main;


            TptMainTreadClickListener(TptMain main) {
                this.main = main;
            }

            @Override
            public final void onClick(View v) {
                if (AppState.userInfo.getUserId() == null) {
                    ActivityStarter.startActivity(this.main, Login.class);
                } else {
                	// TptTread.start casts the list to Serializable and the context to Activity,
                	// so both must hold for this call to succeed.
                	TptTread.start(this.main, this.main.dataList, 0);
                }
                // The slide animation follows either start call, so both destinations open with
                // the same transition.
                AnimationHelper.slideInFromRight(this.main);
            }
        }
