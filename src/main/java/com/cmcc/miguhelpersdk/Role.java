/*
 * Two roles: client and server.
 */
package com.cmcc.miguhelpersdk;

public enum Role {
	CLIENT, SERVER
}
