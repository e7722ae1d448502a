/*
 * Contract for turning a response stream into a NetworkData result.
 */
package net.galrario.framework.network;

import java.io.InputStream;

public interface DataProtocol {
	public abstract NetworkData handleInputStream(InputStream is);
}
