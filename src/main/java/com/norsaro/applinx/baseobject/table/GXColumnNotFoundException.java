package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXGeneralException;

/**
 * Indicates that a field name can't be found.
 */
public class GXColumnNotFoundException extends GXGeneralException
{
	/**
	 * Constructor.
	 */
  public GXColumnNotFoundException(String columnName)
  {
    // The message says Field although the name given is a column name; no cause is attached and
    // the code is 0.
    super("GXTables: Field " + columnName + " not found", null, 0);
  }
}
