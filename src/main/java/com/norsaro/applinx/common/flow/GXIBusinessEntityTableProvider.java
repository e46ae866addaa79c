/*
 * Supplies a table of all business entities as a raw Hashtable.
 */
package com.norsaro.applinx.common.flow;

import java.util.Hashtable;

public interface GXIBusinessEntityTableProvider
{
   public Hashtable getAllBusinessEntityTable();   
}
