/*
 * Swaps fragments in one container to follow a RadioGroup, pairing each radio button's child
 * position with the fragment at the same list index. The constructor adds and commits the default
 * fragment, records its index, then registers itself as the group's listener. Each later check
 * adds the target fragment on first use, shows it, hides all others, stores the new currentIndex
 * and notifies the optional SelectionListener. buildTransaction picks the slide direction from
 * currentIndex, so it must run before currentIndex is updated.
 */
package com.ralvalix.jkezt.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.ralvalix.jkezt.R;

import java.util.List;

public final class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

	private List fragments;
	private RadioGroup radioGroup;
	private int currentIndex;
	private int containerId;
	private SelectionListener listener;
	
	private FragmentActivity activity;

	public FragmentSwitcher(FragmentActivity activity, List fragments,
			int containerId, RadioGroup radioGroup, int defaultIndex) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(containerId, (Fragment) fragments.get(defaultIndex));
		ft.commit();
		currentIndex = defaultIndex;

		radioGroup.setOnCheckedChangeListener(this);
	}
	
	private FragmentTransaction buildTransaction(int index)
	{
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();;
		// A higher target index slides left; for example, 0 to 2 slides left, while 2 to 0 or the
		// same index slides right.
		if(index > currentIndex)
			ft.setCustomAnimations(R.anim.ls_jkez_slide_left_in, R.anim.ls_jkez_slide_left_out);
		else
			ft.setCustomAnimations(R.anim.ls_jkez_slide_right_in, R.anim.ls_jkez_slide_right_out);
		
		return ft;
	}
	
	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Child order in the RadioGroup must match the fragment list order; a checkedId matching
		// no child leaves everything unchanged.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = (Fragment) fragments.get(i);

				FragmentTransaction ft = buildTransaction(i);

				Fragment currentFragment = ((Fragment) fragments
						.get(currentIndex));
				currentFragment.onPause(); // 暂停当前tab

				if (fragment.isAdded()) {
					fragment.onResume(); // 启动目标tab的onResume()

				} else {
					ft.add(containerId, fragment); // 添加每个tab
				}

				for(int j=0; j<fragments.size(); ++j)
				{
					Fragment f = (Fragment) fragments.get(j);
					FragmentTransaction ft2 = buildTransaction(i);
					if(i==j)
						ft2.show(f);
					else
						ft2.hide(f);
					ft2.commit();
				}
				
				currentIndex = i;
				ft.commit();

				if (listener != null)
					listener.onTabSelected(i);
			}
		}
	}

}
