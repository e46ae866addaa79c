/*
 * Defines what a runtime context must offer to run procedure calls. This covers executing a
 * procedure, opening and ending business object, database and RPC sessions, and managing named
 * database connections with commit and rollback. GXExecuteProcedureNode casts its runtime context
 * to this type and calls executeProcedure.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElement;

import java.sql.Connection;

public interface GXIExecuteProcedureRunTimeContext extends GXIRuntimeContext
{   
   /**
    * GXExecuteProcedureNode passes the input, properties and session elements matched from its
    * inputs, each possibly null, and the authentication element read from the context; a null
    * result means no output.
    */
   public GXElement executeProcedure(GXExecuteProcedureElement procedure, GXElement input, GXElement properties, GXElement session, GXElement proceduresAuthentications) throws Exception; 
   
   public GXElement createBOSession(GXElement input, GXPropertiesSchemaElement propertiesSchema, String boName) throws Exception;
   public GXElement createDBSession(GXElement input, GXDBConnectionElement connection, GXPropertiesSchemaElement propertiesSchema) throws Exception;
   public GXElement createRPCSession(GXElement input, GXPropertiesSchemaElement propertiesSchema, String applicationName) throws Exception;
   
   public void endSession(GXElement session) throws Exception;
   
   public Connection getExistingConnection(String connectionName) throws Exception;
   
   public void commit(String connectionName) throws Exception;
   
   public void rollback(String connectionName) throws Exception;
   
   public GXFlowDBObject getDbObject(String name);
   
   public int getApplicationLanguage();
   
   public GXIApplicationContext getApplicationContext();
}
