/*
 * Backs a swipeable list of AccountData rows. generateView inflates a row and keeps a ViewHolder
 * in its tag. fillValues reads that holder back, binds the avatar, name and check mark for one
 * position, and attaches a MenuClickListener that reports that position to the registered
 * OnItemClickListener.
 */
package com.ralvalix.jkezt.accoutlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.swipemenulistview.BaseSwipeAdapter;
import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;
import com.ralvalix.jkezt.utils.FileUtils;

import java.util.List;

public final class AccountListAdapter extends BaseSwipeAdapter {
	/**
	 * Raw list whose elements fillValues casts to AccountData, so any other element type fails
	 * when its row is filled.
	 */
	private List accounts;
	private Context context;
	/**
	 * Package-private so MenuClickListener can read it at click time; while it is null, menu taps
	 * only close the swipe.
	 */
	OnItemClickListener listener;

	public AccountListAdapter(Context context, List accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public final int getSwipeLayoutId() {
		return R.id.swipe;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View generateView(int i) {
		View view = LayoutInflater
				.from(this.context).inflate(R.layout.ls_jkez_account_list_item,
						null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.headImage = ((ImageView) view
				.findViewById(R.id.iv_head));
		viewHolder.nameText = ((TextView) view
				.findViewById(R.id.tv_name));
		viewHolder.lineText = ((TextView) view
				.findViewById(R.id.tv_line));
		viewHolder.checkImage = ((ImageView) view
				.findViewById(R.id.iv_check));
		viewHolder.swipeLayout = ((SwipeLayout) view
				.findViewById(R.id.swipe));
		viewHolder.menuLayout = ((LinearLayout) view
				.findViewById(R.id.ll_menu));
		// Keeping the holder in the tag lets fillValues reuse these lookups instead of searching
		// the view tree on every bind.
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public final void fillValues(int position, View view) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		LinearLayout menuLayout = viewHolder.menuLayout;
		// A new listener is set on every fill, so the menu reports the position just bound and not
		// an earlier one.
		MenuClickListener menuClickListener = new MenuClickListener(this,
				position, viewHolder.swipeLayout);
		menuLayout.setOnClickListener(menuClickListener);

		AccountData accountData = (AccountData) this.accounts.get(position);

		String loginName = accountData.getLoginName();

		// Falls back to the bundled default picture when no avatar could be loaded for this login
		// name.
		boolean b2 = FileUtils.loadRoundAvatar(viewHolder.headImage, loginName);
		if (!b2) {
			viewHolder.headImage
					.setImageResource(R.drawable.ls_jkez_pic_headimg);
		}
		if (accountData.getDisplayName() != null) {
			// The check mark appears only on the row whose userId equals the one in
			// AppState.userInfo, which must already be set before rows are filled.
			if (accountData.getUserId().equals(
					AppState.userInfo.getUserId())) {
				viewHolder.checkImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkImage.setVisibility(View.GONE);
			}
			String displayName = accountData.getDisplayName();
			viewHolder.nameText.setText(displayName);
		} else {
			if (accountData.getUserId().equals(
					AppState.userInfo.getUserId())) {
				viewHolder.checkImage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkImage.setVisibility(View.GONE);
			}
			viewHolder.nameText.setText(accountData.getLoginName());
		}
		this.accounts.size();
	}

	public final void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public final void setAccounts(List accounts) {
		this.accounts = accounts;
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list without notifying, so nothing is redrawn until a later notifyDataSetChanged.
	 */
	public final void setAccountsSilently(List accounts) {
		this.accounts = accounts;
	}

	@Override
	public final int getCount() {
		return this.accounts.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.accounts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

}
