/*
 * Converts external web service procedures between the model entity and the stored
 * Procedure_Element, adding its own fields to the generic procedure conversion done by the
 * superclass. Loading reads the web service GUID, SOAP action and wrapped flag back into the
 * entity through init. Saving writes those same three values and marks the element with the
 * external web service procedure type. It then rebuilds the input and output attribute lists
 * through the attribute bridge given to the constructor.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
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
		// The superclass fills in the common procedure fields first; init then adds only the three
		// values specific to the web service.
		GXExternalWebServiceProcedureEntity entity = super.toModelEntity(element);
		// Soap action is read back here, as written by toElement.
		entity.init(oldElement.getExternalWebServiceGUID(),oldElement.getSoapAction(),oldElement.getIsWrapped());
		return entity;
	}
	
	@Override
	public Procedure_Element toElement(GXIEntity imodel)
	{
		Procedure_Element element = super.toElement(imodel); 
		// external web service procedure type
		element.setProcedureType(Procedure_Element.ATT_ProcedureType_EXTERNAL_WS);
	
		// The cast assumes callers pass only external web service procedure entities; any other
		// entity throws ClassCastException here.
		GXExternalWebServiceProcedureEntity entity = (GXExternalWebServiceProcedureEntity)imodel;
		
		// The procedure stores only the GUID of its web service, not the service itself.
		element.setExternalWebServiceGUID(entity.getWebService().getGuid());
		element.setSoapAction(entity.getSoapAction());
		element.setIsWrapped(entity.isWrapped());
		// The inputs and outputs are written as the flow procedure bridge writes them.
		InputAttributes_Element inputs = new InputAttributes_Element();
		for (GXAttribute attribute : entity.getInput().getAttributes())
			inputs.addAttribute(m_attributeBridge.toElement(attribute));
		element.setInputAttributes(inputs);
		OutputAttributes_Element outputs = new OutputAttributes_Element();
		for (GXAttribute attribute : entity.getOutput().getAttributes())
			outputs.addAttribute(m_attributeBridge.toElement(attribute));
		element.setOutputAttributes(outputs);
		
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
