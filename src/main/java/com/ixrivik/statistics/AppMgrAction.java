package com.ixrivik.statistics;

import android.content.Context;

/**
 * Sends one statistics report; _isRepeat true skips the stored success check.
 */
public interface AppMgrAction
{
	/**
	 * 统计接口
	 * @param _Context
	 * @param _isRepeat
	 */
	public void statistics(Context _Context, boolean _isRepeat);
	
	

}
