/*
 * Converts external web service entities to wrapper elements and back by carrying the model entity
 * inside the wrapper.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public class GXExternalWebServiceBridge extends GXAbstractEntityBridge<GXExternalWebServiceEntity, GXExternalWebServiceEntityWrapper>
{

	public GXExternalWebServiceBridge(GXIApplicationContext appl)
	{
		super(appl);
	}

	/**
	 * The model must be a GXExternalWebServiceEntity; the wrapper keeps it so toModelEntity can
	 * read it back.
	 */
	@Override
	public GXExternalWebServiceEntityWrapper toElement(GXIEntity model)
	{
		GXExternalWebServiceEntityWrapper wrapper = super.toElement(model);
		wrapper.setWebService((GXExternalWebServiceEntity)model);
		return wrapper;
	}

	/**
	 * The element must be the wrapper type or the cast throws ClassCastException. Rather than
	 * returning the held entity, the new entity from super.toModelEntity is filled through init
	 * with every value read from it.
	 */
	@Override
	public GXExternalWebServiceEntity toModelEntity(GXIMainLogicElement element)
	{
		GXExternalWebServiceEntity newEntity = super.toModelEntity(element);
		GXExternalWebServiceEntity webService = ((GXExternalWebServiceEntityWrapper)element).getWebService();
		
		newEntity.init(webService.getName(), webService.getPortName(), webService.getPortType(), webService.getEndpoint(), webService.getWsdlUrl(), webService.getNamespace(), webService.isElementFormQualified(), webService.getUsername(), webService.getPassword(), webService.getCSwsdlUrl(), webService.getCSServiceKey());
		
		return newEntity;
	}

	@Override
	protected GXExternalWebServiceEntityWrapper newElement()
	{
		return new GXExternalWebServiceEntityWrapper();
	}

	/**
	 * Creates the entity through the type singleton's factory; the cast assumes that factory
	 * returns a GXExternalWebServiceEntity.
	 */
	@Override
	protected GXExternalWebServiceEntity newModelEntity()
	{
		return (GXExternalWebServiceEntity) GXExternalWebServiceType.instance().newEntity();
	}

}
