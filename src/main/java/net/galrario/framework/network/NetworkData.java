/*
 * Serializable, empty base type for results parsed from responses.
 */
package net.galrario.framework.network;

import java.io.Serializable;

public class NetworkData implements Serializable { // 网络数据基类接口
	private static final long serialVersionUID = 1L;
}
