/*
 * Builds an XML description of applications, services and procedures by appending markup to a
 * StringBuffer the caller supplies. The calls nest downward. An application lists its procedure
 * groups as Service elements, a group lists its procedures, and each procedure lists its input and
 * output attributes. Structure attributes expand recursively into the fields of their business
 * entity. Procedure serialization stores the application's business-entity table in a field that
 * the structure lookup later reads, so structure output depends on that earlier call on the same
 * instance. Application and service names and descriptions are HTML-encoded; other names are
 * appended as they are.
 */
package com.norsaro.applinx.server.runtime;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.applinx.server.generation.wsdl.GXAbstractWebServiceGenerator;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroups_Element;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;
import java.util.List;

public class GXXMLMetadata {
	
	/**
	 * Application-wide business entities keyed by GUID. It is null until a procedure has been
	 * serialized, is overwritten by every procedure-level call, and is consulted first by
	 * getBusinessEntity.
	 */
	private Hashtable m_businessEntitiesTable = null;
	
	public void toXmlString(StringBuffer strBuff,
			GXProcedureGroup group){
		// Unlike the application listing, a single requested group is written together with its
		// procedures.
		toXmlString(strBuff, group, true);
	}
	
	public void toXmlString(StringBuffer strBuff,
			GXAppl appl){

		strBuff.append("<Application Name=\"" + GXStringUtil.htmlEncode(appl.getName()) + "\"");
		
		if (appl.getDescription() != null){
			strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(appl.getDescription())+"\"");
		}
		strBuff.append(">");
		ProcedureGroups_Element groups = 
			appl.
				getAppResources().
				getProcedureGroups();
		strBuff.append("<Services>");
		// The license gates the whole list: unless SOA or web use is enabled, the Services element
		// is written empty.
		GXServerLicense license = GXLicenseManager.instance().getServerLicense();
		if(license.isSOAEnabled() || license.isWebEnabled())
		{
			for (int i = 0; i < groups.getProcedureGroupCount(); i++) {
				GXProcedureGroup group = appl
						.getAppResources()
							.getRuntimeResource()
								.getProcedureGroupEntity(
										groups.getProcedureGroupAt(i));
				// Passing false writes only the Service element and its attributes, so the
				// application listing carries no procedures.
				toXmlString(strBuff, group, false);
			}
		}
		strBuff.append("</Services>");
		strBuff.append("</Application>");
	}
	
	
	
	
	protected void toXmlString(StringBuffer strBuff,
			GXProcedureGroup group, 
			boolean serializeChildren){
	
		strBuff.append("<Service Name=\"" + GXStringUtil.htmlEncode(group.getName()) + "\"");
		
		if (group.getDescription() != null){
			strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(group.getDescription())+"\"");
		}
		
		// AbsolutePath is written only for a non-blank path other than the root "/".
		if (group.getAbsolutePath() != null &&
				group.getAbsolutePath().trim().length()> 0 &&
				!group.getAbsolutePath().equals("/")){
			// Drops the last character, so a path such as "/folder/sub/" is written as
			// "/folder/sub".
			String path = group.getAbsolutePath().substring(0, group.getAbsolutePath().length()-1);
			strBuff.append(" AbsolutePath=\"" + GXStringUtil.htmlEncode(path)+"\"");
		}
		
		strBuff.append(">");
		if (serializeChildren){
			GXProcedure[] procedures = group.getProcedures();
			for (GXProcedure procedure : procedures){
				toXmlString(strBuff, procedure);
			}
		}
		strBuff.append("</Service>");
	}
	
	protected void toXmlString(StringBuffer strBuff,
			GXProcedure procedure){
		// A procedure allowed in both modes is written twice: "GetOrder" for the stateless form
		// and "GetOrderStateful" for the stateful one. A procedure allowed in neither mode is left
		// out.
		if (procedure.isStatelessAllowed() ){
			toXmlString(strBuff, procedure, false);
		}
		if (procedure.isStatefulAllowed() ){
			toXmlString(strBuff, procedure, true);
		}
	}
	
	
	public void toXmlString(StringBuffer strBuff,
			GXProcedure procedure,
			boolean isStateful){
		GXAppl application = procedure.getApplication();
		// Refreshes the shared table from this procedure's application so that structure
		// attributes below resolve against it.
		m_businessEntitiesTable = application.getAllBusinessEntitiesTable(false);
		String procedureName = isStateful ? procedure.getName() + "Stateful" : procedure.getName();
		strBuff.append("<Procedure Name=\"" + procedureName +"\">");
		
		Attributes_Element attributes = procedure.getInputAttributes();
		GXPropertiesSchemaElement properties = procedure.getPropertiesMetaData();
		GXPropertiesSchemaElement session = procedure.getSessionMetaData();
		// Input is written when the procedure has input attributes or the schema matching the mode
		// exists. A null attribute list suppresses Input even when that schema is present.
		if (attributes != null && 
				(attributes.getAttributeCount() > 0 || 
				(isStateful && session != null) ||
				(!isStateful && properties != null))){
			strBuff.append("<Input>");
			for (int i = 0 ; i < attributes.getAttributeCount(); i++){
					toXmlString(strBuff,
							attributes.getAttributeAt(i),
							procedure);
			}
			// The stateless form appends the properties schema and the stateful form appends the
			// session schema, each as one trailing Structure after the plain attributes.
			if (!isStateful){
				if (properties != null){
					toXmlString(strBuff,
							properties);
				}
			}else{
				if (session != null){
					toXmlString(strBuff, session);
				}
			}
			strBuff.append("</Input>");
		}
		// Output appears only when there is at least one output attribute.
		attributes = procedure.getOutputAttributes();
		if (attributes != null && attributes.getAttributeCount() > 0 ){
			strBuff.append("<Output>");
			for (int i = 0 ; i < attributes.getAttributeCount(); i++){
				toXmlString(strBuff,
						attributes.getAttributeAt(i),
						procedure);
			}
			strBuff.append("</Output>");
		}
		strBuff.append("</Procedure>");						
	}
	
	protected void toXmlString(StringBuffer strBuff,
			Attribute_Element attr,
			GXProcedure procedure){
		// type 5 marks a structure attribute
		if (attr.getType() == 5){
			toXmlStringStructure(strBuff, attr, procedure);
		}else{
			toXmlStringSimple(strBuff, attr);
		}
	}
	
	
	protected void toXmlStringSimple(StringBuffer strBuff,
			Attribute_Element attr){
		strBuff.append("<SimpleType Name=\"" + attr.getName() +"\"");
		strBuff.append(" Type=\"" + GXAbstractWebServiceGenerator.getSimpleArrayItemName(attr) +"\"");	
		strBuff.append(" isArray=\"" + attr.getIsArray() +"\"");
		strBuff.append(">");
		strBuff.append("</SimpleType>");
	}
	
	
	/**
	 * Looks up the entity by the attribute's GUID and recurses through its core attributes, so
	 * nested structures expand to any depth. A GUID that cannot be resolved writes nothing for the
	 * attribute.
	 */
	protected void toXmlStringStructure(StringBuffer strBuff,
			Attribute_Element attr, GXProcedure procedure){
		BusinessEntity_Element be = getBusinessEntity(procedure, 
				attr.getBusinessEntityGuid());
		if (be!=null){
			strBuff.append("<Structure Name=\"" + attr.getName() +"\"");
			strBuff.append(" isArray=\"" + attr.getIsArray() +"\"");
			strBuff.append(" Type=\"" + be.getName() +"\""); 
			strBuff.append(">");
			for (int i=0; i < be.getBusinessCoreAttributesAttributeCount(); i++){
				toXmlString(strBuff, be.getBusinessCoreAttributesAttributeAt(i), procedure);
			}
			strBuff.append("</Structure>");
		}
	}
	
	/**
	 * Checks the shared application table first, then the procedure's own entity table. A null
	 * procedure or GUID, or no match in either table, yields null.
	 */
	private BusinessEntity_Element getBusinessEntity(GXProcedure procedure, String guid){
			BusinessEntity_Element retVal = null;
			if (procedure!= null && guid != null){
				if (m_businessEntitiesTable != null){
					retVal = (BusinessEntity_Element) m_businessEntitiesTable.get(guid);
				}
				if (retVal == null){
					Hashtable<String, BusinessEntity_Element> table = procedure.getBusinessEntities();
					if (table != null){
						retVal = table.get(guid);
					}
				}
			}
			return retVal;
	}
	/**
	 * Recursive writer for schema trees. A structure node gets no Type attribute, a simple node
	 * gets its data type as a string, and only children marked exposed are written, nested inside
	 * their parent.
	 */
	protected void toXmlString(StringBuffer strBuff, GXSchemaElement element){
		if (element.isStructure()){
			strBuff.append("<Structure Name=\"" + element.getName() +"\"");
		}else{
			strBuff.append("<SimpleType Name=\"" + element.getName() +"\"");
			strBuff.append(" Type=\"" + GXObjectUtils.instance().getDataTypeString(element.getDataType()) +"\"");
		}
		strBuff.append(" isArray=\"" + element.isArray() +"\"");
		strBuff.append(">");
		for (int i=0; i < element.getChildCount(); i++){
			GXSchemaElement childSchema = element.getElementAt(i);
			if (childSchema.isExpose()){
				toXmlString(strBuff, childSchema);
			}
		}
		if (element.isStructure()){
			strBuff.append("</Structure>");
		}else{
			strBuff.append("</SimpleType>");
		}		
	}
	
	/**
	 * Writes the root of a properties or session schema as a Structure whose Name is the variable
	 * name and whose Type is the schema name, followed by its exposed children.
	 */
	protected void toXmlString(StringBuffer strBuff, GXPropertiesSchemaElement element){
		strBuff.append("<Structure Name=\"" + element.getVarName() +"\"");
		strBuff.append(" isArray=\"" + element.isArray() +"\"");
		strBuff.append(" Type=\"" + element.getName() +"\""); 
		strBuff.append(">");
		for (int i=0; i < element.getChildCount(); i++){
			GXSchemaElement childSchema = element.getElementAt(i);
			if(childSchema.isExpose()){
				toXmlString(strBuff, childSchema);
			}
		}			strBuff.append("</Structure>");
	}
	
	/**
	 * Lists every application known to the configuration manager as an empty Application element
	 * with no services, under a root that carries the server version.
	 */
	public void toXmlString(StringBuffer strBuff,
			GXServerContext context){
		strBuff.append("<Applications Version=\"" + context.getGXGlobal().getVersion() + "\">");
		 List<GXApplicationConfiguration> apps =
				 GXConfigManagerV2.instance().getApplications();
		 for (GXApplicationConfiguration app : apps) {
			String name = app.getName();
			String description = app.getDescription();
			strBuff.append("<Application Name=\"" + GXStringUtil.htmlEncode(name) + "\"");
			if (description != null){
				strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(description) + "\"");
			}
		    strBuff.append("/>");
		 }	
		strBuff.append("</Applications>");
	}
	
}
