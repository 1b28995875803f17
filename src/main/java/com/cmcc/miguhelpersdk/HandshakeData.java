/*
 * Read access to a handshake's headers by name and to its body bytes.
 */
package com.cmcc.miguhelpersdk;

import java.util.Iterator;

public interface HandshakeData {
	public boolean containsHeader(String name);
	public String getFieldValue(String name);
	public Iterator<String> iterateHeaderNames();
	public byte[] getContent();
}
