/*
 * Hands out pooled query-part objects from one shared instance, keeping one pool per part type,
 * and takes parts back through recycle(). Each pool is an anonymous subclass whose createObject
 * returns a new instance of its type, and a returned part first runs its own recycle() before the
 * base pool keeps it.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.thread.GXSimpleObjectPool;

public class GXQueryObjectsFactory
{

	/**
	 * The single instance, created when the class is initialised and returned by instance().
	 */
	private static GXQueryObjectsFactory m_instance 			= new GXQueryObjectsFactory();
	/**
	 * Each pool field below overrides createObject to produce one concrete query-part type; the
	 * new* methods cast what getObject returns back to that type.
	 */
	private GXQueryPartObjectPool m_insertRecord 				= 	
																new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXInsertRecord();
																	}			
																};
	private GXQueryPartObjectPool m_updateRecord 				= 	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXUpdateRecord();
																	}			
																};
	private GXQueryPartObjectPool m_deleteRecord 				= 	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXDeleteRecord();
																	}			
																};
	private GXQueryPartObjectPool m_selectRecord 				= 	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXSelectRecords();
																	}			
																};
	private GXQueryPartObjectPool m_preparedUpdateRecord 	    = 	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXPreparedUpdateRecord();
																	}			
																};																
	private GXQueryPartObjectPool m_criteria					=	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXCriteria();
																	}			
																};																
	private GXQueryPartObjectPool m_logicalOperator				=	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXLogicalOperator();
																	}			
																};
	private GXQueryPartObjectPool m_subQuery					=	new GXQueryPartObjectPool(){
																	protected Object createObject() {
																		return new GXSubSelectCriteria();
																	}			
																};
															  														
	public static GXQueryObjectsFactory instance(){
		return m_instance;
	}
	
	/**
	 * Protected, so other instances can only come from subclasses or same-package code; the rest
	 * of the program shares m_instance.
	 */
	protected GXQueryObjectsFactory(){}

	public GXInsertRecord newInsertRecord(){
		return (GXInsertRecord)m_insertRecord.getObject();	
	}

	public GXUpdateRecord newUpdateRecord(){
		return (GXUpdateRecord)m_updateRecord.getObject();	
	}

	public GXDeleteRecord newDeleteRecord(){
		return (GXDeleteRecord)m_deleteRecord.getObject();	
	}

	public GXSelectRecords newSelectRecord(){
		return (GXSelectRecords)m_selectRecord.getObject();	
	}

	public GXPreparedUpdateRecord newPreparedUpdateRecord(){
		return (GXPreparedUpdateRecord)m_preparedUpdateRecord.getObject();	
	}
	
	public GXCriteria newCriteria(){
		return (GXCriteria)m_criteria.getObject();
	}
		
	public GXLogicalOperator newLogicalOperator(){
		return (GXLogicalOperator)m_logicalOperator.getObject();
	}
	
	public GXSubSelectCriteria newSubSelectCriteria(){
		return (GXSubSelectCriteria)m_subQuery.getObject();
	}
	
	/**
	 * Tests run in the order written and stop at the first match; a part matching none of the
	 * listed types is not returned to any pool.
	 */
	public void recycle(GXIQueryPart part){
		
		if(part instanceof GXInsertRecord) m_insertRecord.returnObject(part);
		else if(part instanceof GXUpdateRecord) m_updateRecord.returnObject(part);
		else if(part instanceof GXDeleteRecord) m_deleteRecord.returnObject(part);
		else if(part instanceof GXSelectRecords) m_selectRecord.returnObject(part);
		else if(part instanceof GXPreparedUpdateRecord) m_preparedUpdateRecord.returnObject(part);
		else if(part instanceof GXCriteria) m_criteria.returnObject(part);
		else if(part instanceof GXLogicalOperator) m_logicalOperator.returnObject(part);
		else if(part instanceof GXSubSelectCriteria) m_subQuery.returnObject(part);
	}
	
	/**
	 * Base for all eight pools: returnObject casts to GXIQueryPart, so returning anything that is
	 * not a query part throws ClassCastException.
	 */
	static abstract class GXQueryPartObjectPool extends GXSimpleObjectPool {
		
		public void returnObject(Object obj){
			GXIQueryPart part = (GXIQueryPart)obj;
			part.recycle(); 
			super.returnObject(obj);			
		}
	}
}
