/*
 * Runnable that requests one page of records through BpApi.loadPageList with the stored index and
 * text, passing itself to a new PageListCallback.
 */
package com.ralvalix.jkezt.health.bloodpressure;

final class BpLoadTask2 implements Runnable {
	
	final BpMain owner;
	final int index;
	final String text;
	final boolean flag;
	
	

	BpLoadTask2(BpMain owner, int index, String text, boolean flag) {
		super();
		this.owner = owner;
		this.index = index;
		this.text = text;
		this.flag = flag;
	}



	@Override
	public final void run() {
		BpApi.loadPageList(owner, index, text, new PageListCallback(this));
	}

}
