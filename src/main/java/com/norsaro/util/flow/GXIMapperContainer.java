/*
 * Contract for nodes that own a mapper: access to the mapper and to an expressions container, the
 * source and target schemas offered to the mapping editor, the object table, and flags for whether
 * those schemas carry IO. GXGroupArrayNode implements it and returns null for the expressions
 * container.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Interface that is inherited by all Business Process Objects that has a Mapper
 * 
 */
public interface GXIMapperContainer {

	public GXMapper getMapper();

	public void setMapper(GXMapper mapper);
	
	public void setMapper(GXMapper mapper, boolean holdScopeFlow);

	public GXMapperExpressionsContainer getExpressionsContainer();

	public void setExpressionsContainer(GXMapperExpressionsContainer toSet);

	public GXSchemaElement[] getSourceSchemas();

	public GXSchemaElement[] getTargetSchemas();

	public GXFlowObjectTable getObjectTable();

	public boolean hasIOInTargetSchemas();

	public boolean hasIOInSourceSchemas();

	public Object[] getFlowTreeVisibleLinks();
}
