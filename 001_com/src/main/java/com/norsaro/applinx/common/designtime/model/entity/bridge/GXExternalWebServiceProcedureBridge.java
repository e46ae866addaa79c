package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Procedure_Element;

public class GXExternalWebServiceProcedureBridge extends GXProcedureBridge<GXExternalWebServiceProcedureEntity, Procedure_Element, GXAttributeBridge>
{

	public GXExternalWebServiceProcedureBridge(GXIApplicationContext appl, GXAttributeBridge attributeBridge)
	{
		super(appl, attributeBridge);
	}
	
	@Override
	public GXExternalWebServiceProcedureEntity toModelEntity(GXIMainLogicElement element)
	{
		Procedure_Element oldElement = (Procedure_Element) element;
		GXExternalWebServiceProcedureEntity entity = super.toModelEntity(element);
		// Soap action is read back here, but toElement does not write it.
		entity.init(oldElement.getExternalWebServiceGUID(),oldElement.getSoapAction(),oldElement.getIsWrapped());
		return entity;
	}
	
	@Override
	public Procedure_Element toElement(GXIEntity imodel)
	{
		Procedure_Element element = super.toElement(imodel); 
		// external web service procedure type
		element.setProcedureType(5);
	
		GXExternalWebServiceProcedureEntity entity = (GXExternalWebServiceProcedureEntity)imodel;
		
		// The procedure stores only the GUID of its web service, not the service itself.
		element.setExternalWebServiceGUID(entity.getWebService().getGuid());
		element.setIsWrapped(entity.isWrapped());
		
		return element;
	}
	
	@Override
	protected Procedure_Element newElement()
	{
		return new Procedure_Element();
	}

	@Override
	protected GXExternalWebServiceProcedureEntity newModelEntity()
	{
		return new GXExternalWebServiceProcedureEntity();
	}

}
