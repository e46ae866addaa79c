/*
 * Serializable row filter: it filters a whole collection, or checks one row or one primary key
 * against the rows already present.
 */
package com.norsaro.applinx.baseobject.table;

import java.io.Serializable;

/**
 * 
 * An interface which provides contract for filters. 
 * 
 *
 */
public interface GXIRowsFilter extends Serializable
{
    public GXITableRowCollection filter(GXITableRowCollection set);
    public boolean isRowValid(GXITableRow row, GXITableRowCollection rows);
    public boolean isPrimaryKeyValid(String primaryKey, GXITableRowCollection rows);
}
