/*
 * Keeps handshake headers in a sorted, case-insensitive map and the body in a raw byte array;
 * onFailure(name, value) is the method that stores a header.
 */
package com.cmcc.miguhelpersdk;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class HandshakeImpl implements ErrorCallback {
	public byte[] content;
	public TreeMap<String,String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	@Override
	public void onFailure(String name, String value) {
		// A name that differs only in case from a stored one replaces that header's value.
		this.headers.put(name, value);
	}

	@Override
	public String getFieldValue(String name) {
		String value = (String)this.headers.get(name);
		// A missing header comes back as an empty string, never null.
		return value == null?"":value;
	}

	@Override
	public Iterator<String> iterateHeaderNames() {
		// The iterator is read-only, so callers cannot remove headers through it.
		return Collections.unmodifiableSet(this.headers.keySet()).iterator();
	}

	@Override
	public byte[] getContent() {
		return this.content;
	}

	@Override
	public boolean containsHeader(String name) {
		return this.headers.containsKey(name);
	}
}
