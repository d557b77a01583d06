/*
 * Binds a list of HumanData records to ListView rows, reusing each inflated row through a
 * HumanListViewHolder kept in the row's tag. Each row shows the weight, a date and a time parsed
 * from the record's time string, and a level label with a coloured dot chosen by getBmiLevel. A
 * record whose getCalorie value is 1 is drawn highlighted: larger black text, the big icon shown,
 * and a row 30 pixels taller than itemHeight. All other rows use smaller grey text and the small
 * icon. setData swaps in a new backing list and asks the ListView to redraw.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.FatIconUtils;

import java.util.Date;
import java.util.List;

/**
 * 体脂称的适配器
 * 
 */
@SuppressLint("ResourceAsColor")
public final class HumanListAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * This is a raw list that must hold HumanData, because getView casts each element to that
	 * type.
	 */
	private List items = null;
	/**
	 * The base row height in pixels, truncated to int when it is applied; highlighted rows add 30
	 * to it.
	 */
	private float itemHeight = 0.0F;

	/**
	 * 
	 * @param context
	 *            运行的上下文
	 * @param list
	 *            运行的数据列表
	 * @param itemHeight
	 *            运行的条目高度
	 */
	public HumanListAdapter( Context context, final List list, float itemHeight )
	{
		this.context = context;
		this.items = list;
		this.itemHeight = itemHeight;
	}

	/**
	 * 
	 * @param holder
	 *            当前的视图管理器
	 * @param textSize
	 *            当前的文本大小
	 */
	private void setTextSizes( HumanListViewHolder holder, float textSize )
	{
		// Only the value and state text change size here; the unit, date and time views are not
		// resized.
		holder.valueText.setTextSize( textSize );
		holder.stateText.setTextSize( textSize );
	}

	/**
	 * 
	 * @param holder
	 *            当前的视图管理器
	 * @param color
	 *            当前的文本颜色
	 */
	private static void setTextColors( HumanListViewHolder holder, int color )
	{
		holder.valueText.setTextColor( color );
		holder.stateText.setTextColor( color );
	}

	/**
	 * @param newList
	 *            设置数据
	 */
	public final void setData( List newList )
	{
		// The caller's list is kept by reference, and notifyDataSetChanged makes the ListView
		// query getCount and getView again.
		this.items = newList;
		notifyDataSetChanged();
	}

	/**
	 * 获取数据量
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * 获取表项的数据
	 */
	@Override
	public Object getItem( int position )
	{
		return items.get( position );
	}

	/**
	 * 表项ID
	 */
	@Override
	public long getItemId( int position )
	{
		// The row id is just the position, so ids do not stay with a record when the list changes.
		return position;
	}

	/**
	 * 获取表项视图
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		HumanListViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and the
		// child views are looked up once and cached in the holder.
		if ( convertView == null )
		{
			holder = new HumanListViewHolder();
			// 获得view
			LayoutInflater inflate = LayoutInflater.from( context );
			convertView = inflate.inflate( R.layout.ls_jkez_human_list_item, null );

			// 查找控件
			holder.itemLayout = (LinearLayout) convertView.findViewById( R.id.llItem );
			holder.stateText = (TextView) convertView.findViewById( R.id.tv_state );
			holder.stateIcon = (ImageView) convertView.findViewById( R.id.iv_state );
			holder.bigStateIcon = (ImageView) convertView.findViewById( R.id.iv_big_state );
			holder.valueText = (TextView) convertView.findViewById( R.id.tv_humanres );
			holder.unitText = (TextView) convertView.findViewById( R.id.tv_unit );
			holder.dateText = (TextView) convertView.findViewById( R.id.tv_date );
			holder.timeText = (TextView) convertView.findViewById( R.id.tv_time );

			// The height is set here at inflation and set again below on every bind, because a
			// recycled row may come from a highlighted record.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
			layoutParams.height = (int) itemHeight;
			holder.itemLayout.setLayoutParams( layoutParams );

			// 把viewHolder存储到convertView中
			convertView.setTag( holder );
		}
		else
		{
			// 通过tag找到viewHolder
			holder = (HumanListViewHolder) convertView.getTag();
		}

		HumanData data = (HumanData) items.get( position );
		holder.valueText.setText( data.getWeight() );

		// The time string is parsed once and then formatted twice, into the separate date and time
		// views.
		Date scanTime = DateUtils.parseDate( data.getTime() );
		holder.dateText.setText( DateUtils.formatDate( scanTime ) );
		holder.timeText.setText( DateUtils.formatTime( scanTime ) );

		// flag picks the label and dot colour, and isNew equal to 1 picks the highlighted style.
		int flag = data.getBmiLevel();
		int isNew = data.getCalorie();
		/**
		 * 1:偏瘦 2：正常 3：偏胖 4：肥胖 5：重度肥胖
		 **/
		switch ( flag )
		{
			// Each case sets the label, then styles the text and one icon: highlighted rows set
			// only bigStateIcon and others only stateIcon, since the visibility step below shows
			// just one of them. A flag outside 1 to 5 matches no case and leaves the recycled
			// row's label, text style and icons unchanged.
			case 1:// 偏瘦
				holder.stateText.setText( "偏瘦" );
				if ( 1 == isNew )
				{
					setTextSizes( holder, 18.0f );
					setTextColors( holder, Color.BLACK );
					// For example, flag 1 with isNew 1 gives 18sp black text and blueDotIcon(true)
					// in the big icon.
					holder.bigStateIcon.setImageResource( FatIconUtils.blueDotIcon( true ) );
				}
				else
				{
					setTextSizes( holder, 15.0f );
					setTextColors( holder, context.getResources().getColor( R.color.ls_jkez_LightGrey3 ) );
					holder.stateIcon.setImageResource( FatIconUtils.blueDotIcon( false ) );
				}
				break;
			case 2:// 正常
				holder.stateText.setText( "正常" );
				if ( 1 == isNew )
				{
					setTextSizes( holder, 18.0f );
					setTextColors( holder, Color.BLACK );
					holder.bigStateIcon.setImageResource( FatIconUtils.greenDotIcon( true ) );
				}
				else
				{
					setTextSizes( holder, 15.0f );
					setTextColors( holder, context.getResources().getColor( R.color.ls_jkez_LightGrey3 ) );
					holder.stateIcon.setImageResource( FatIconUtils.greenDotIcon( false ) );
				}
				break;
			case 3:// 偏胖
				holder.stateText.setText( "偏胖" );
				if ( 1 == isNew )
				{
					setTextSizes( holder, 18.0f );
					setTextColors( holder, Color.BLACK );
					holder.bigStateIcon.setImageResource( FatIconUtils.orangeDotIcon( true ) );
				}
				else
				{
					setTextSizes( holder, 15.0f );
					setTextColors( holder, context.getResources().getColor( R.color.ls_jkez_LightGrey3 ) );
					holder.stateIcon.setImageResource( FatIconUtils.orangeDotIcon( false ) );
				}
				break;
			case 4:// 肥胖
				holder.stateText.setText( "肥胖" );
				if ( 1 == isNew )
				{
					setTextSizes( holder, 18.0f );
					setTextColors( holder, Color.BLACK );
					holder.bigStateIcon.setImageResource( FatIconUtils.redDotIcon( true ) );
				}
				else
				{
					setTextSizes( holder, 15.0f );
					setTextColors( holder, context.getResources().getColor( R.color.ls_jkez_LightGrey3 ) );
					holder.stateIcon.setImageResource( FatIconUtils.redDotIcon( false ) );
				}
				break;
			case 5:// 重度肥胖
				holder.stateText.setText( "重度肥胖" );
				if ( 1 == isNew )
				{
					setTextSizes( holder, 18.0f );
					setTextColors( holder, Color.BLACK );
					holder.bigStateIcon.setImageResource( FatIconUtils.purpleDotIcon( true ) );
				}
				else
				{
					setTextSizes( holder, 15.0f );
					setTextColors( holder, context.getResources().getColor( R.color.ls_jkez_LightGrey3 ) );
					holder.stateIcon.setImageResource( FatIconUtils.purpleDotIcon( false ) );
				}
				break;

		}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
		// The cast happens before 30 is added, so an itemHeight of 60.7 gives 90 for a highlighted
		// row and 60 for any other row.
		layoutParams.height = 1 == isNew ? (int) itemHeight + 30 : ( (int) itemHeight );
		// 最新一条显示得更高
		if ( 1 == isNew )
		{
			// unitText is visible in both branches; only the two icons swap.
			holder.unitText.setVisibility( View.VISIBLE );
			holder.bigStateIcon.setVisibility( View.VISIBLE );
			holder.stateIcon.setVisibility( View.GONE );
		}
		else
		{
			layoutParams.height = (int) itemHeight;
			holder.unitText.setVisibility( View.VISIBLE );
			holder.bigStateIcon.setVisibility( View.GONE );
			holder.stateIcon.setVisibility( View.VISIBLE );
		}

		// The params are assigned back so that the height change applies to a recycled row.
		holder.itemLayout.setLayoutParams( layoutParams );
		return convertView;
	}

	@Override
	public boolean isEnabled( int position )
	{
		return super.isEnabled( position );
	}

}
