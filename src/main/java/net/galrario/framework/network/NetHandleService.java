/*
 * Each start runs at most one registered request task, on a fresh thread. A key with no task is
 * skipped, and binding is not offered.
 */
package net.galrario.framework.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * 网络服务：按URL取出NetworkEngine登记的请求，在独立线程中执行
 */
public class NetHandleService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DoRequestRunnable runnable = NetworkEngine.getInstance().getDoRequestRunnable(
				intent.getStringExtra("net.galrario.framework.DoRequestRunnable"));
		if (runnable != null) {
			new Thread(runnable).start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
