/*
 * Unchecked exception that GXPartialRowsTable.addColumn throws when a column's first screen name
 * is null or empty, naming the offending column in its message.
 */
package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.GXGeneralRuntimeException;

public class GXScreenNameUndefinedException extends GXGeneralRuntimeException {
    public GXScreenNameUndefinedException(String columnName) {
        super("GXTable: Screen name not defined for column " + columnName, null);
    }
}
