/*
 * Four connection states: not yet connected, open, closing and closed.
 */
package com.cmcc.miguhelpersdk;

public enum ReadyState {
	NOT_YET_CONNECTED, // readyState constants
	OPEN, CLOSING, CLOSED;
}
