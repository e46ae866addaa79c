/*
 * Contract for the database operations of one kind of application entity. Each operation runs on a
 * caller-supplied application connection. insert returns a String and takes a flag for whether the
 * entity is new. clearAll takes only the connection.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public interface GXIEntityDBManager 
{
	void load( final GXApplDbConn connection, final String applicationGuid ) throws GXDBManagerException;
	String insert(final GXApplDbConn connection, final GXIMainLogicElement entity, final boolean isNew ) throws GXDBManagerException;	
	void delete(final GXApplDbConn connection,final GXIMainLogicElement entity) throws GXDBManagerException;	
	void update( final GXApplDbConn connection, final GXIMainLogicElement entity ) throws GXDBManagerException;
	void clearAll(final GXApplDbConn connection)throws GXDBManagerException;
}
