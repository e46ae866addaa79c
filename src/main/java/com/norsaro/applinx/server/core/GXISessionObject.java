/*
 * Object within a session that can report its current folder.
 */
package com.norsaro.applinx.server.core;

public interface GXISessionObject
{
	public String getCurrentFolder();
}
