package com.norsaro.applinx.server.generation;

import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureArgumentsConverter;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects namespaces, business entities and session schemas for one procedure group; subclasses
 * build service descriptions from these tables.
 */
public abstract class GXAbstractServiceGenerator 
{
	public static final String STATEFUL_SUFFIX = "Stateful";
	protected static final String EMPTY_STRING = "";
	protected static final String SLASH = "/";
	protected static final String SLASH_ENCODED = "%2F";
	protected static final String NEW_LINE = "\n";
	protected static final String QUOTE = "\"";
	protected static final String NEW_OBJECT = "new";

	protected Hashtable m_allBusinessEntitiesTable;
	protected Hashtable m_nsTable;
	protected Hashtable m_beNsTable;
	protected Hashtable m_argsTable;	
	protected Hashtable m_arrayTypesTable;
	protected Hashtable m_propertiesTypes;
	protected Vector m_createDestroySessionFuncs;
	protected Hashtable m_createDestroySessionFuncsTemp;
	protected Vector m_procedures;
	
	protected GXApplicationResource m_appRes;
	protected String m_serverAddress;
	protected String m_applName;
	protected int m_lastPrefix;
	protected GXProcedureGroup m_procedureGroup;
	protected GXNamespace m_defaultNS;
	protected String m_folderPath;

	public GXAbstractServiceGenerator(GXProcedureGroup proceduregroup)
	{
		GXAppl application = proceduregroup.getApplication();
		m_appRes = application.getAppResources();
		init(proceduregroup,application.conf.getDefaultNamespace());
	}

	/**
	 * Initialize the class members and call fillNSTable
	 * @param proceduregroup The procedure group element.
	 * @param defaultNSQualifier The namespace of the main data model.
	 */
	protected void init(GXProcedureGroup proceduregroup,String defaultNSQualifier)
	{
		if ((defaultNSQualifier == null)
			|| (defaultNSQualifier.length() == 0))
		{
			// An empty or null default qualifier falls back to this placeholder namespace.
			defaultNSQualifier = "http://tempuri.org/";
		}
		m_defaultNS = new GXNamespace("default","tns",defaultNSQualifier);
		m_nsTable = new Hashtable();
		m_beNsTable = new Hashtable();
		m_argsTable = new Hashtable();		
		m_arrayTypesTable = new Hashtable();		
		m_propertiesTypes = new Hashtable();
		m_createDestroySessionFuncs = new Vector();
		m_createDestroySessionFuncsTemp = new Hashtable();
		m_procedures = new Vector();
		// Prefix numbering restarts at zero for each init, so generated prefixes are ax1, ax2, and
		// so on.
		m_lastPrefix = 0;
		m_procedureGroup = proceduregroup;
		m_allBusinessEntitiesTable =m_procedureGroup.getApplication().getAllBusinessEntitiesTable(false);
		// Must run after all tables are created, because it fills them.
		fillNSTable();
	}
	/**
	 * Populates the Hashtable (m_nsTable) with the business entities default namespaces.
	 * Receives procedure elements and for each one calls addProcedureNS.
	 */
	protected void fillNSTable() 
	{
		if (m_procedureGroup != null)
		{
			GXNamespace ns = getNamespace(m_procedureGroup.getNamespaceCoreGuid());
				// When the group's namespace differs from the default, getNamespace has just used
				// up a generated prefix that is then replaced by "tns". Stepping the counter back
				// lets the next namespace reuse that number, so the first real one is still ax1.
				if (!ns.getGuid().equals(m_defaultNS.getGuid()))
				{
					m_lastPrefix--;
				}
				// The group namespace becomes the default, so attributes registered below fall
				// under it.
				m_defaultNS = ns;
				m_defaultNS.setPrefix("tns");
			GXProcedure[] procedures = m_procedureGroup.getProcedures();
			if (procedures != null)
			{
				for (int i = 0; i < procedures.length; i++)
				{
					GXProcedure procedure = procedures[i];
					addProcedureNS(procedure);
				}
			}
		}
	}
	
	/**
	 * Get the namespace according to the namespace Guid
	 * @param qualifier The namespace Guid.
	 * @return GXNamespace
	 */
	protected GXNamespace getNamespace(String qualifier)
	{
		GXNamespace retVal = null;
		if ((qualifier == null)
				|| (qualifier.length() == 0))
		{
			retVal = m_defaultNS;
		}
		else
		{
			retVal = (GXNamespace) m_nsTable.get(qualifier);
			if (retVal == null)
			{
				// The qualifier serves as both guid and qualifier, so a later lookup by the same
				// qualifier finds this entry.
				retVal = new GXNamespace(qualifier,getNewNSPrefix(),qualifier);
			}
		}
		// Every namespace handed out is registered; addNamespace ignores one whose guid is already
		// present.
		addNamespace(retVal);
		return retVal;
	}
	
	/**
	 * Add namespace to namespaces Hashtable (m_nsTable) .
	 * @param ns The namespace which will be inserted.
	 */	
	protected void addNamespace(GXNamespace ns)
	{
		if ((m_nsTable != null)
				&& (ns != null)
				&& (m_nsTable.get(ns.getGuid()) == null))
		{
			m_nsTable.put(ns.getGuid(),ns);
		}
	}

	/**
	 * Generate a new namespace prefix. 
	 * @return New ns prefix
	 */	
	protected String getNewNSPrefix() 
	{
		m_lastPrefix++;
		// For example, after two earlier calls the counter is 2 and this returns "ax3".
		return "ax" + m_lastPrefix;
	}
	
	/**
	 * Recursively adds the procedure's input and output attributes
	 * namespaces to the m_nsTable. 
	 * @param procedure The procedure element which will be "parsed".
	 */
	public void addProcedureNS(GXProcedure procedure) 
	{
		if (procedure != null)
		{
			if ((procedure.getInputAttributes() != null
				|| (procedure.getOutputAttributes() != null)))
			{
				// The procedure's entities are merged into the table before its attributes are
				// walked, so getBusinessEntity can resolve them.
				addBusinessEntities(procedure.getBusinessEntities());
			}
			m_procedures.addElement(procedure);
			if (procedure.getInputAttributes() != null)
			{
				for (int j = 0; j < procedure.getInputAttributes().getAttributeCount(); j++)
				{
					addAttributeNS(procedure.getInputAttributes().getAttributeAt(j),m_defaultNS.getGuid());
				}
			}
			if (procedure.getOutputAttributes() != null)
			{
				for (int j = 0; j < procedure.getOutputAttributes().getAttributeCount(); j++)
				{
					addAttributeNS(procedure.getOutputAttributes().getAttributeAt(j),m_defaultNS.getGuid());
				}
			}
			GXPropertiesSchemaElement properties = procedure.getPropertiesMetaData();			
			if (properties != null)
			{
				// Properties and session types are keyed by name; the first schema with a given
				// name is kept.
				if (m_propertiesTypes.get(properties.getName()) == null)
				{
					m_propertiesTypes.put(properties.getName(),properties);
				}
			}
			GXPropertiesSchemaElement session = procedure.getSessionMetaData();			
			if (session != null)
			{
				if (m_propertiesTypes.get(session.getName()) == null)
				{
					m_propertiesTypes.put(session.getName(),session);
				}
			}			
			GXSchemaElement createSessionSchema = procedure.getCreateSessionMetaData();			
			if (createSessionSchema != null)
			{
				// Create and destroy session schemas share one name table, so a name registers
				// only once across both. Its children are then added as property types.
				if (m_createDestroySessionFuncsTemp.get(createSessionSchema.getName()) == null)
				{
					m_createDestroySessionFuncsTemp.put(createSessionSchema.getName(),createSessionSchema);
					m_createDestroySessionFuncs.addElement(createSessionSchema);
					for (int i = 0 ; i < createSessionSchema.getChildCount() ; i++)
					{
						if (m_propertiesTypes.get(createSessionSchema.getElementAt(i).getName()) == null)
						{
							m_propertiesTypes.put(createSessionSchema.getElementAt(i).getName(),createSessionSchema.getElementAt(i));
						}
					}
				}
			}
			GXSchemaElement destroySessionSchema = procedure.getDestroySessionMetaData();			
			if (destroySessionSchema != null)
			{
				if (m_createDestroySessionFuncsTemp.get(destroySessionSchema.getName()) == null)
				{
					m_createDestroySessionFuncsTemp.put(destroySessionSchema.getName(),destroySessionSchema);
					m_createDestroySessionFuncs.addElement(destroySessionSchema);
					for (int i = 0 ; i < destroySessionSchema.getChildCount() ; i++)
					{
						if (m_propertiesTypes.get(destroySessionSchema.getElementAt(i).getName()) == null)
						{
							m_propertiesTypes.put(destroySessionSchema.getElementAt(i).getName(),destroySessionSchema.getElementAt(i));
						}
					}
				}
			}
		}
	}
	protected void addBusinessEntities(Hashtable table)
	{
		if (table != null)
		{

	 		Enumeration bEntities = table.elements();
			if (bEntities != null)
			{
				BusinessEntity_Element be;
				while (bEntities.hasMoreElements())
				{
					be = (BusinessEntity_Element) bEntities.nextElement();
					// Entities are stored under their guid, so one with the same guid replaces the
					// earlier table entry.
					m_allBusinessEntitiesTable.put(be.getGuid(),be);
				}

			}
		}
	}
	
	/**
	 * Checks if the business entity is inner or not.
	 * @param be The business entity which will be checked.
	 * @return boolean flag.
	 */
	protected boolean isInnerType(BusinessEntity_Element be)
	{
		return ((be.getParentCoreGuid() != null)
				&& (be.getParentCoreGuid().length() > 0));
	}

	/**
	 * Get the businessEntity object reference from the general structure.
	 * @param guid The business entity guid.
	 * @return the businessEntity object reference.
	 */
	protected BusinessEntity_Element getBusinessEntity(String guid)
	{
		if (m_allBusinessEntitiesTable != null)
		{
				return (BusinessEntity_Element) m_allBusinessEntitiesTable.get(guid);
		}
		return null;
	}

	/**
	 * Add the current attribute namespace to the m_nsTable,
	 * in case the attribute type is business entity the method is called recursively.
	 * @param attr The attribute element which will be "parsed".	 
	 */
	protected void addAttributeNS(Attribute_Element attr, String prevNSGuid)
	{
		// Recurses through nested entity attributes. Attributes of other types are ignored. An
		// entity guid that cannot be resolved stops the descent silently.
		BusinessEntity_Element be;
		// type 5: the attribute refers to a business entity
		if (attr.getType() == 5)
		{
			String beGuid = attr.getBusinessEntityGuid();
			
			be = getBusinessEntity(beGuid);
			if (be != null)				
			{
				GXNamespace beNS = null;
				if (isInnerType(be))
					beNS = getNamespace(prevNSGuid);
				else
					beNS = getNamespace(be.getBusinessCoreNamespaceQualifier());
				boolean visited = beNS.containsBusinessEntity(be);
				beNS.addBusinessEntity(be);
				Attribute_Element childattr;
				if (!visited && be.getBusinessCoreAttributes() != null)
				{
					for (int i = 0; i < be.getBusinessCoreAttributes().getAttributeCount(); i++)
					{
						childattr = be.getBusinessCoreAttributes().getAttributeAt(i);
						// The child attributes get this entity's namespace guid as the enclosing
						// one. An entity already present in its namespace is not descended again.
						addAttributeNS(childattr,beNS.getGuid());
					}
				}
			}
		}
	}

	/**
	 * Create a namespace based on the default NS, with the current namespace qualifier.
	 * @param qualifier The attribute namespace qualifier.
	 * @return The created temporary namespace qualifier.
	 */
	protected String createTempNSQualifier(String qualifier)
	{
		String retVal = m_defaultNS.getQualifier();
		if (!retVal.endsWith(SLASH))
		{
			retVal += SLASH;
		}
		retVal += qualifier;
		return retVal;
	}
	
	/**
	 * Returns the namespace the business entity was registered in.
	 * @param be The business entity.	 
	 * @return The namespace, or null if none was registered.
	 */
	protected GXNamespace getBusinessEntityNamespace(BusinessEntity_Element be)
	{
		return (GXNamespace) m_beNsTable.get(be.getGuid());
	}
	
	protected BusinessEntity_Element createBusinessEntityFromPropertiesSchema(GXPropertiesSchemaElement properties) {
		BusinessEntity_Element be = new BusinessEntity_Element();		
		be.setName(properties.getName());
		for (int i = 0 ; i < properties.getChildCount() ; i++) {
			be.addBusinessCoreAttributesAttribute(createAttributeFromGXSchema(properties.getElementAt(i)));
		}
		return be;
	}
	
	protected Attribute_Element createAttributeFromGXSchema (GXSchemaElement schema) {
		Attribute_Element attr = new Attribute_Element();
		attr.setName(schema.getName());
		// Each built attribute gets a freshly generated guid, so repeated calls give attributes
		// that do not compare equal by guid.
		attr.setGuid(new GXGuidGen().toString());
		attr.setType(getAttributeDataType(schema));
		return attr;
	}
	
	protected int getAttributeDataType(GXSchemaElement schema) 
	{
		return GXExecuteProcedureArgumentsConverter.convertSchemaDataType2AttributeDataType(schema);
	}

	public Hashtable getNsTable()
	{
		return m_nsTable;
	}

	public Hashtable getBeNsTable()
	{
		return m_beNsTable;
	}
	
	/**
	 * Inner class, so addBusinessEntity can record into the outer m_beNsTable which namespace owns
	 * an entity.
	 */
	protected class GXNamespace implements GXINamespace
	{
		private String m_guid;
		private String m_prefix;
		private String m_qualifier;
		private Vector m_be_elements;
		private Hashtable m_uniqueBeTable;

		public GXNamespace(String guid,String prefix,String qualifier)
		{
			m_be_elements = new Vector();
			m_uniqueBeTable = new Hashtable();
			m_guid = guid;
			m_prefix = prefix;
			m_qualifier = qualifier;
		}

		/**
		 * Returns namespace Guid
		 * @return Guid
		 */
		public String getGuid()
		{
			return m_guid;
		}

		/**
		 * Returns namespace prefix
		 * @return String prefix
		 */
		public String getPrefix()
		{
			return m_prefix;
		}

		/**
		 * Set namespace prefix 
		 * @param prefix prefix
		 */		
		public void setPrefix(String prefix)
		{
			m_prefix = prefix;
		}

		
		/**
		 * Get namespace qualifier
		 * @return String qualifier
		 */
		public String getQualifier()
		{
			return m_qualifier;
		}

		/**
		 * Add buisiness entities to the m_be_elements vector and set the m_beNsTable.
		 * @param be_element businessEntity
		 */
		public void addBusinessEntity(BusinessEntity_Element be_element)
		{
			// An entity is added at most once per namespace; the vector keeps insertion order.
			if (m_uniqueBeTable.get(be_element.getGuid()) == null)
			{
				m_uniqueBeTable.put(be_element.getGuid(),be_element);
				m_be_elements.addElement(be_element);
				// When an entity is added to several namespaces, the table keeps the last one.
				m_beNsTable.put(be_element.getGuid(),this);
			}
		}
		
		/**
		 * Get the m_be_elements count
		 * @return Businessentities count
		 */ 
		public int getBusinessEntitiesCount()
		{
			return m_be_elements.size();
		}
		
		/**
		 * Returns a businessEntity object from the m_be_elements vector, according to the i value.
		 * @param i
		 * @return businessEntity object
		 */
		public BusinessEntity_Element getBusinessEntityAt(int i)
		{
			return (BusinessEntity_Element) m_be_elements.elementAt(i);
		}
		
		/**
		 * Checks if the m_uniqueBeTable Hashtable contains a businessEntity object,
		 * according to the businessEntityGuid from the businessEntity elemet which was send as a parameter.
		 * @param be_element businessEntity
		 * @return boolean flag
		 */
		public boolean containsBusinessEntity(BusinessEntity_Element be_element)
		{
			return (m_uniqueBeTable.get(be_element.getGuid()) != null);
		}
	}
}
