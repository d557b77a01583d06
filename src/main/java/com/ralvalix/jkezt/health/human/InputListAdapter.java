/*
 * Lists the entry rows of a HumanInput screen, reading the rows from input.dataList and the values
 * from input.inputModel each time a row is drawn. Each row's flag decides whether it shows the
 * model's date, its time, or its weight with a kg suffix, while the row title comes from the list
 * entry itself.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.warning.InputListData;

final class InputListAdapter extends BaseAdapter
{
	final HumanInput input;

	private Context context = null;

	public InputListAdapter( HumanInput input, Context context )
	{
		this.input = input;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// The list is read live from HumanInput, so each call reflects its current size and the
		// adapter keeps no copy.
		return input.dataList.size();
	}

	@Override
	public Object getItem( int position )
	{
		return input.dataList.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@SuppressLint({"InflateParams", "CutPasteId"})
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		InputListViewHolder viewHolder = null;
		if ( convertView == null )
		{
			// 获得view
			LayoutInflater inflate = LayoutInflater.from( context );
			convertView = inflate.inflate( R.layout.ls_jkez_input_list_item, null );

			// 构建viewHolder
			viewHolder = new InputListViewHolder( input );
			// 查找控件
			viewHolder.title = (TextView) convertView.findViewById( R.id.tv_title );
			viewHolder.content = (TextView) convertView.findViewById( R.id.tv_content );
			// 把viewHolder存储到convertView中
			convertView.setTag( viewHolder );
		}
		else
		{
			// 通过tag找到viewHolder
			viewHolder = (InputListViewHolder) convertView.getTag();
		}
		// 取得数据对象
		InputListData inputListData = input.dataList.get( position );
		// 设置标题
		viewHolder.title.setText( inputListData.getName() );
		// 设置内容
		if ( InputListData.INPUTFLAG.FLAG_DATE == inputListData.getFlag() )
		{
			// Date and hour rows take their text from inputModel rather than from the list entry,
			// and any other flag is treated as the weight row.
			viewHolder.content.setText( input.inputModel.getDate() );
		}
		else if ( InputListData.INPUTFLAG.FLAG_HOUR == inputListData.getFlag() )
		{
			viewHolder.content.setText( input.inputModel.getTime() );
		}
		else
		{
			// This is string concatenation, so a weight of 65.5 is shown as 65.5kg.
			viewHolder.content.setText( input.inputModel.getWeight() + "kg" );
		}

		return convertView;
	}

	@Override
	public boolean isEnabled( int position )
	{
		return super.isEnabled( position );
	}

}
