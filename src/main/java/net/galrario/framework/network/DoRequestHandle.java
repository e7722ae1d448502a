/*
 * Bridges a background loader and the thread that owns this Handler: the loader stores a result
 * with commitItems, posts sendUpdateNetworkData and later sendFinish, and handleMessage then runs
 * onUpdateData, afterUpdateData and onFinish on the handler's thread. Two monitors let the loader
 * block until each step has run: myItemsMonitor guards currentData and myFinishMonitor guards the
 * finish flag. Subclasses also serve as the DataProtocol that parses the response stream.
 */
package net.galrario.framework.network;

import android.os.Handler;
import android.os.Message;

/*
 * 请求处理类，在UI线程中处理数据更新与结束事件
 */
public abstract class DoRequestHandle extends Handler implements DataProtocol {
	private static final int WHAT_UPDATE_ITEMS = 0;     // 标记更新数据集
	private static final int WHAT_FINISHED = 1;         // 标记更新已经结束

	private final Object myFinishMonitor = new Object();
	private final Object myItemsMonitor = new Object();
	/**
	 * Volatile so isMyFinishProcessed can read it from any thread without taking myFinishMonitor.
	 */
	private volatile boolean myFinishProcessed;
	private NetworkData currentData;

	/******************************************************************************************
	 * 用于任务加载线程向渲染引擎添加事件，以通知其渲染数据，
	 * 请注意平台实现无需对该方法进行实现
	 ******************************************************************************************/
	public final void sendFinish(String error) {
	    // The error string rides in message.obj and reaches onFinish unchanged, null included.
	    sendMessage(obtainMessage(WHAT_FINISHED, error));
	}

	/******************************************************************************************
	 * 将NetworkData提交给UI主线程处理，以MyItemsMonitor为锁保存数据
	 ******************************************************************************************/
	public final void commitItems(NetworkData data) {
	    // Only stores the data; it neither notifies waiters nor posts a message, so
	    // sendUpdateNetworkData must follow for onUpdateData to run.
	    synchronized (myItemsMonitor) {
	        this.currentData = data;
	    }
	}

	public final void sendUpdateNetworkData() {  // 触发UI线程事件
	    sendEmptyMessage(WHAT_UPDATE_ITEMS);
	}

	public final void ensureFinishProcessed() { // onFinish等待处理
	    synchronized (myFinishMonitor) {       // 为了确保 onFinish方法执行完毕
	        // Loops until doProcessFinish sets the flag; an interrupt is swallowed and the wait
	        // resumes. Calling this on the handler's own thread would block the only thread that
	        // sets the flag.
	        while (!myFinishProcessed) {
	            try {
	                myFinishMonitor.wait();
	            } catch (InterruptedException e) {
	            }
	        }
	    }
	}

	public final void ensureNetworkDataProcessed() {  // onUpdateData 等待处理
	    synchronized (myItemsMonitor) {
	        // Returns at once if commitItems already stored non-null data; otherwise waits for the
	        // notify from doUpdateItems.
	        while (currentData == null) {
	            try {
	                myItemsMonitor.wait();
	            } catch (InterruptedException e) {
	            }
	        }
	    }
	}

	private final void doUpdateItems() {   // 执行真正更新的地方
	    synchronized (myItemsMonitor) {
	        onUpdateData(currentData);
	        myItemsMonitor.notifyAll();
	    }
	    
	    // Runs outside the lock, so waiters in ensureNetworkDataProcessed can resume before
	    // afterUpdateData finishes.
	    afterUpdateData();
	}

	private final void doProcessFinish(String error) {
	    synchronized (myFinishMonitor) {
	        onFinish(error, currentData);
	        // Set only after onFinish returns, so anyone released from ensureFinishProcessed sees
	        // a completed onFinish.
	        myFinishProcessed = true;
	        myFinishMonitor.notifyAll();
	    }
	}

	@Override
	public final void handleMessage(Message message) {
	    switch (message.what) {
	    case WHAT_UPDATE_ITEMS:
	        doUpdateItems();//执行真正渲染的地方
	        break;
	    case WHAT_FINISHED:
	        doProcessFinish((String) message.obj); //error识别
	        break;
	    }
	}

	// /////////////////////////////抽象////////////////////////////////////////

	/**
	 * 更新UI前的操作
	 * @param data
	 */
	public abstract void onUpdateData(NetworkData data);
	/**
	 * 更新UI后的操作
	 */
	public abstract void afterUpdateData();
	/**
	 * 请求处理完之后的操作
	 */
	public abstract void onFinish(String error, NetworkData data);

	public boolean isMyFinishProcessed() {//请求处理是否完成，即onFinish(String error, NetworkData data)方法是否执行完
	    return myFinishProcessed;
	}
}
