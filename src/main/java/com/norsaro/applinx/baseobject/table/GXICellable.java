/*
 * Anything placed in a table data array exposes text content.
 */
package com.norsaro.applinx.baseobject.table;

public interface GXICellable
{
	String getContent();
}
