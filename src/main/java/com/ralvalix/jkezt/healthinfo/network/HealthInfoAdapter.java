/*
 * Shows health articles in a list, each row with an image, title, summary, formatted time, and the
 * author field placed in the read-count view. Rows are recycled through a ViewHolder stored in the
 * view's tag. Thumbnails come from an ImageLoader that this adapter creates and can clear.
 * updateItems replaces the whole backing list and refreshes the view.
 */
package com.ralvalix.jkezt.healthinfo.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.healthinfo.imagecache.ImageLoader;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

public final class HealthInfoAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * This is a raw list that must hold HealthInfoData, because getView casts each element to that
	 * type.
	 */
	private List items;
	private ImageLoader imageLoader;
	
	public HealthInfoAdapter(Context context, List infoList) {
		this.context = context;
		this.items = infoList;
		this.imageLoader = new ImageLoader(context);
	}

	public final void clearCache() {
		imageLoader.clearCache();
	}

	public final void updateItems(List infoList) {
		this.items = infoList;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across updateItems.
		return position;
	}
	
	@Override
	@SuppressLint("InflateParams") 
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout once and caches its child views. A recycled row reuses the
		// cached holder instead.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.ls_jkez_health_info_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.readCount = (TextView) convertView.findViewById(R.id.tv_read);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		HealthInfoData item = (HealthInfoData) items.get(position);
		
		holder.title.setText(item.getTitle());
		holder.content.setText(item.getSummary());
		String time = DateUtils.formatDateTime(DateUtils.parseDate(item.getTime()));
		holder.time.setText(time);
		holder.readCount.setText(item.getAuthor());
		// the image field holds an HTML fragment; take the value of its src attribute
		String imageUrl = item.getImage();
		// For example, with src="a.jpg" followed by other attributes, start points at src=" and
		// the cut begins five characters later. The text up to the next quote then gives a.jpg.
		int start = imageUrl == null ? -1 : imageUrl.indexOf("src=\"");
		imageUrl = start < 0 ? null :
			imageUrl.substring(
					start + 5, imageUrl.length());
		if (imageUrl != null) {
			int end = imageUrl.indexOf('\"');
			imageUrl = end < 0 ? null : imageUrl.substring(0, end);
		}

		imageUrl = imageUrl == null ? null : imageUrl;
		new StringBuilder("IMAGE_URL:").append(imageUrl);
		// When there is no URL, the icon is cleared so that a recycled row does not keep the
		// previous item's picture.
		if (imageUrl != null) {
			imageLoader.displayImage(imageUrl, holder.icon, false);
		} else {
			holder.icon.setImageDrawable(null);
		}
		
		return convertView;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
