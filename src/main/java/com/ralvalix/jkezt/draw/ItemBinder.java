/*
 * A one-method callback that receives a SampleRecord together with its position.
 */
package com.ralvalix.jkezt.draw;

import com.ralvalix.jkezt.draw.base.model.SampleRecord;

public interface ItemBinder {

	void bindItem(SampleRecord item, int position);
}
