package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * Listener interface for human scale data operations.
 */
public interface HumanDataCallback {
	/**
	 * data is null after a single upload; latestData is null after an empty download.
	 */
	void onLoaded(List<HumanData> data, HumanData latestData);

	void onStatus(CONNECTSTATE state);
}
