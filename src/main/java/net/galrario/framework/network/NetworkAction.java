/*
 * Entry point that takes a request message with its handler and context.
 */
package net.galrario.framework.network;

import android.content.Context;

public interface NetworkAction {
	public void parseNetworkRequest(Context context, NetworkRequestMsg msg,
            DoRequestHandle doRequestHandle);
}
