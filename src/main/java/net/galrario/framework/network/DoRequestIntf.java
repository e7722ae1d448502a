/*
 * Declares two string-returning steps, doBefore and doRequest.
 */
package net.galrario.framework.network;

public interface DoRequestIntf {
	
	public abstract String doBefore();
	
	public abstract String doRequest();
	
}
