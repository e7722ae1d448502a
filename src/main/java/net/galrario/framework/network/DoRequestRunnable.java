/*
 * Pairs one request message with the handler that receives its data, as a task for a worker
 * thread. run hands the task to NetworkCore's singleton and forwards the returned text to the
 * handler's sendFinish.
 */
package net.galrario.framework.network;

import android.content.Context;

import java.io.InputStream;

public class DoRequestRunnable implements Runnable { // 一次网络请求的任务
	private final DoRequestHandle mDoRequestHandle;
	private final NetworkRequestMsg mNetworkRequestMsg;

	/**
	 * context is taken for the callers' sake; the request does not need it.
	 */
	public DoRequestRunnable(Context context, DoRequestHandle doRequestHandle,
			NetworkRequestMsg networkRequestMsg) {
		mDoRequestHandle = doRequestHandle;
		mNetworkRequestMsg = networkRequestMsg;
	}

	public NetworkRequestMsg getmNetworkRequestMsg() {
		return mNetworkRequestMsg;
	}

	/**
	 * 在加载线程中解析数据流，提交结果并通知UI线程更新
	 */
	public void doHandleStream(InputStream is) {
		// Commit happens before the update signal, so the update sees the parsed data.
		mDoRequestHandle.commitItems(mDoRequestHandle.handleInputStream(is));
		mDoRequestHandle.sendUpdateNetworkData();
	}

	public void run() {
		// perform返回错误文本，成功时为null
		mDoRequestHandle.sendFinish(NetworkCore.Instance().perform(this));
	}
}
