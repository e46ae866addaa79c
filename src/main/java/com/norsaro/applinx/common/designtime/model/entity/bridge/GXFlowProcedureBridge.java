/*
 * Converts flow procedures between Procedure_Element and the model entity. The element stores the
 * flow as XML text with input and output attribute elements, while the entity holds a parsed flow
 * root node. Loading parses the XML with a builder bound to the procedure GUID and attaches input
 * and output schemas to the root. When the root reports corrupted inputs or outputs, loading also
 * rewrites the source element from the entity. Saving serialises the root's object table to XML,
 * validates it, and converts each attribute; protected hooks supply the builder, handler
 * properties, procedure type and entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeXmlBuilderContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;
import com.norsaro.util.flow.xml.GXXmlHandlersFactory;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Properties;

@SuppressWarnings({"rawtypes","unchecked"})
public class GXFlowProcedureBridge<EN extends GXFlowProcedureEntity> extends GXProcedureBridge<EN, Procedure_Element, GXAttributeBridge> {

	public GXFlowProcedureBridge(GXIApplicationContext applContext, GXAttributeBridge attributeBridge){
		super(applContext, attributeBridge);
	}
	
	// Ties the XML load to this procedure's GUID and the current application.
	protected GXExecuteProcedureRunTimeXmlBuilderContext newFlowBuilderContext(String procedureGuid){
		return new GXExecuteProcedureRunTimeXmlBuilderContext(procedureGuid, getApplication());
	}
	
	@Override
    public EN toModelEntity(GXIMainLogicElement ielement) 
    {
		EN entity = super.toModelEntity(ielement);
		
		Procedure_Element procedureElement = (Procedure_Element) ielement;
		
		//create the flow root
		GXFlowXmlBuilder builder = retreiveXMLBuilder(); 
		// Any load failure is logged and the conversion returns null instead of a partial entity,
		// so callers must handle null.
		try
        {
            builder.load(procedureElement.getFlowXmlTextData(), newFlowBuilderContext(procedureElement.getGuid()));
        }
        catch(Exception ex)
        {
            GXLog.exception(this, ex, "Failed to load flow procedure from xml");
            return null;
        }
        
        GXFlowProcedureRootNode root = (GXFlowProcedureRootNode) builder.getRoot();

        //setting root to entity 
        entity.setFlowRoot((GXFlowProcedureRootNode) builder.getRoot());
		
		// a failure to fetch the schemas is only logged
		boolean corruptedSchema = false;
		try
        {
            // True fetches the input schema and false the output one. Both use the root id and the
            // root name prefixed with an underscore, e.g. a root named Login gives _Login.
            GXSchemaElement inputSchema = entity.fetchSchema(true, root.getId(), "_" + root.getName());
            GXSchemaElement outputSchema = entity.fetchSchema(false, root.getId(), "_" + root.getName());
            
            // The corruption check runs on the root before the freshly fetched schemas are set on
            // it. If fetching throws GXDesignTimeException, the check is skipped and
            // corruptedSchema stays false.
            if( entity.getFlowRoot().checkCorruptedInOut()) {
            	corruptedSchema = true;	
            }
            
            entity.getFlowRoot().setInput(inputSchema);
            entity.getFlowRoot().setOutput(outputSchema);
        }catch( GXDesignTimeException ex ){  GXLog.exception( this, ex, "Failed to updated flow procedure input and output");  }
		
        // The repair is written back into the caller's element: toElement regenerates the XML and
        // attribute lists from the repaired entity, and only those three parts are copied across.
        if(corruptedSchema) {
			Procedure_Element correctedElement = toElement(entity);
			procedureElement.setFlowXmlTextData(correctedElement.getFlowXmlTextData());
			procedureElement.setInputAttributes(correctedElement.getInputAttributes());
			procedureElement.setOutputAttributes(correctedElement.getOutputAttributes());
		}	
		return entity;
    }
	
	protected GXFlowXmlBuilder retreiveXMLBuilder() {
		return new GXExecuteProcedureFlowXmlBuilder();
	}
	
	@Override
	public Procedure_Element toElement(GXIEntity imodel)
	{
		Procedure_Element element = super.toElement(imodel); 
		
		// Taken from the overridable hook so subclasses store their own procedure type.
		element.setProcedureType(getProcedureType());
		
		//get the root flow	
		GXFlowProcedureEntity entity = (GXFlowProcedureEntity)imodel;
		
		GXFlowObjectTable table = entity.getFlowRoot().getObjectTable();
		
		// getFlowXML loads these handler properties into the factory before it serialises the
		// table.
		Properties prp = retreiveProperties();
		
		String xml = getFlowXML(table, prp);
		if (xml == null) 
		{
			return null;
		}
		
		element.setFlowXmlTextData(xml);
		
		//write atributes
		GXAttributeBridge attributeBridge = new GXAttributeBridge(getApplication());
		List<GXAttribute> attributes = entity.getInput().getAttributes();
		InputAttributes_Element Inputs = new InputAttributes_Element();
		
		for (int i=0; i<attributes.size();i++)
		{
			Inputs.addAttribute(attributeBridge.toElement(attributes.get(i)));
		}
		
		attributes = entity.getOutput().getAttributes();
		OutputAttributes_Element outputs = new OutputAttributes_Element();
		for (int i=0; i<attributes.size();i++)
		{
			outputs.addAttribute(attributeBridge.toElement(attributes.get(i)));
		}
		
		element.setOutputAttributes(outputs);
		element.setInputAttributes(Inputs);
		
		return element;
	}

	// flow procedure type
	protected int getProcedureType() {
		return Procedure_Element.ATT_ProcedureType_FLOW;
	}
	
	public static String getFlowXML(GXFlowObjectTable p_table, Properties p_prp)
	{
		// Loads the handlers into the factory returned by instance() before serialising, so that
		// factory keeps these handlers for later users.
		GXXmlHandlersFactory.instance().load(p_prp);
		String xml = "";
		try
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			p_table.xmlSerialize(pw);

			xml = sw.getBuffer().toString();
			
			// Validation runs on the serialised text. Any exception from writing or validating is
			// rethrown as GXGeneralRuntimeException with the original message and cause, so this
			// method returns a string or throws.
			GXFlowXmlBuilder.validateXml(xml);
		}
		catch( Exception e )
		{
			throw new GXGeneralRuntimeException("Flow Procedure XML is invalid.\n" + e.getMessage(), e);
		}
		return xml;
	}
	
	protected Properties retreiveProperties() {
		return GXExecuteProcedureFlowXmlBuilder.getXmlHandlers();
	}
	
	@Override
	protected Procedure_Element newElement() {
		return new Procedure_Element();
	}
	
	// The cast to EN is unchecked; a subclass that binds EN to a narrower entity class must
	// override this, or callers get a ClassCastException when they use the result as EN.
	@Override
	protected EN newModelEntity() {
		return (EN)new GXFlowProcedureEntity();
	}
	
}
