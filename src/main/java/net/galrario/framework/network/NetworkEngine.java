/*
 * Deduplicates requests by URL and fans out refresh events to UI listeners. parseNetworkRequest
 * starts a NetHandleService for a URL not yet in the map, passing only the URL as the intent
 * extra, and once the handle reports its finish step done, it drops the map entry and posts a
 * refresh. Listeners are called through a Handler created by the first addEventListener call.
 */
package net.galrario.framework.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.LinkedList;

public class NetworkEngine implements NetworkAction {// 网络请求引擎
    private static NetworkEngine instance = null;
    
	/**
	 * Keyed by the request URL as read at parse time; every access locks the map itself.
	 */
	private final HashMap<String, DoRequestRunnable> myDoRequestRunnable = new HashMap<String, DoRequestRunnable>();
	private LinkedList<EventListener> myEventListeners = new LinkedList<EventListener>();
	private Handler myEventHandler;
	
	public static NetworkEngine getInstance(){
	    if(instance == null){
	        instance = new NetworkEngine();
	    }
	    return instance;
	}

	public DoRequestRunnable getDoRequestRunnable(String url) {
	    synchronized (myDoRequestRunnable) {
	        return myDoRequestRunnable.get(url);
	    }
	}

	public void parseNetworkRequest(Context context, NetworkRequestMsg msg,
			DoRequestHandle doRequestHandle) {
		String url = msg.getUrl();
		DoRequestRunnable runnable = getDoRequestRunnable(url);
		// A URL already in the map whose handle has not finished is ignored, so a second request
		// for it starts nothing.
		if (runnable == null) {
			DoRequestRunnable mDoRequestRunnable = new DoRequestRunnable(context, doRequestHandle, msg);
			startNetworkService(context, url, mDoRequestRunnable);
		} else if (doRequestHandle
				.isMyFinishProcessed()) {
			// Checks the finish flag of the handle passed in, not the stored runnable's; after
			// removal a later call for this URL starts a fresh service.
			removeItemsLoadingRunnable(url);
			fireDataChangedAsync();
		}
	}

	private void startNetworkService(Context context, String url,
	        DoRequestRunnable runnable) {
		boolean doDownload = false;
		synchronized (myDoRequestRunnable) {
			// Re-checks under the lock, since another thread may have added the URL after
			// getDoRequestRunnable returned null; only the caller that inserts starts the service.
			if (!myDoRequestRunnable.containsKey(url)) {
				myDoRequestRunnable.put(url, runnable);
				doDownload = true;
			}
		}
		if (doDownload) {// 必要的 启动网络服务
			context.startService(new Intent(context
					.getApplicationContext(), NetHandleService.class).putExtra(
					"net.galrario.framework.DoRequestRunnable", url));
		}
	}

	void removeItemsLoadingRunnable(String url) {
		synchronized (myDoRequestRunnable) { // 移除已经处理完毕的项目
			myDoRequestRunnable.remove(url);
		}
	}

	public final void addEventListener(EventListener listener) {
	    synchronized (myEventListeners) {
	        if (myEventHandler == null) {
	            // new Handler() binds to the current thread's Looper, so the first
	            // addEventListener call must come from a thread that has one; updateAllUI then
	            // runs on that thread.
	            myEventHandler = new Handler() {
	                public void handleMessage(Message message) {
	                    updateAllUI();
	                }
	            };
	        }
	        // A null listener is not stored but still causes the handler to be created.
	        if (listener != null) {
	            myEventListeners.add(listener);
	        }
	    }
	}

	public final void removeEventListener(EventListener listener) {
	    synchronized (myEventListeners) {
	        myEventListeners.remove(listener);
	    }
	}

	final void fireDataChangedAsync() {
	    synchronized (myEventListeners) {
	        // Before any addEventListener call there is no handler and the refresh is dropped.
	        if (myEventHandler != null) {
	            myEventHandler.sendEmptyMessage(0);
	        }
	    }
	}

	final void updateAllUI() {
		for (EventListener listener : myEventListeners) {
			listener.refreshUI();
		}
	}

	public interface EventListener {
		void refreshUI();
	}

}
