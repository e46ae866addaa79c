/*
 * Exposes the name and id of a node that holds a procedure call.
 */
package com.norsaro.applinx.common.flow;

public interface GXIExecuteProcedureContainer 
{
   public String getName();
   public String getId();
}
