package com.evledex.asrsdk.bean;

/**
 * A job entry of a contact, kept as the server sends it.
 */
public class JobInfoEntity {
}
