/*
 * Path for a procedure element that holds no steps of its own; toXmlElement fetches the element
 * from the provider by GUID on every call.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public class GXPathProcedureImpl extends GXPath {
	
	public GXPathProcedureImpl(GXAppl appl, GXIMainLogicElement path){
		super(appl, path);
	}
	
	public GXICoreElement toXmlElement(){
		return super.getApplicationElementProvider().getElementByGuid(getGuid());
	}
}
