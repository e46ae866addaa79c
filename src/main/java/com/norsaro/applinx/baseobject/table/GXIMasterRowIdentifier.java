/*
 * Single test deciding whether a given table row is a master row.
 */
package com.norsaro.applinx.baseobject.table;

/**
 * @see GXTableRow
 *
 */
public interface GXIMasterRowIdentifier
{
   public boolean isMasterRow(GXITableRow row);
}
