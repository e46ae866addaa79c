package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound "TableColumn" element with name, description, data type, primary key flag, caption, id
 * and an optional ColumnMapping child. Unset string attributes read back as their empty defaults
 * through the getters.
 */
public class TableColumn_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 12L;

	private static String            m__classname                       = "TableColumn";

	/**
	 * Holds the reflective getters for child content that the static block registers, which is
	 * only getColumnMapping. The scalar attributes are written by writeObjectData instead.
	 */
	private static Vector            m_contentGetMethods                = new Vector ();
	public static final String       ATT_DEF_VALUES_TABLE_Name          = "";

	public String ___get_XmlElementName ()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods ()
	{
		return m_contentGetMethods.elements ();
	}

	/**
	 * Creates an empty TableColumn element.
	 */
	public TableColumn_Element ()
	{
	}

	/**
	 * This constructor is for test purposes only
	 */
	public TableColumn_Element (boolean isTest)
	{
		// Guards the randomizing constructor so it cannot be reached by passing false. Each field
		// below is filled with probability one half, so a test instance may keep any mix of
		// defaults.
		if (isTest == false)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance ();
		if (randomizer.nextBoolean ())
			m_Name = randomizer.nextPrintableString (randomizer.nextInt (50));
		if (randomizer.nextBoolean ())
			m_Description = randomizer.nextPrintableString (randomizer.nextInt (50));
		if (randomizer.nextBoolean ())
		{
			// nextInt(2) + 1 yields 1 or 2, which picks ALPHANUMERIC (0) or NUMERIC (1), so random
			// data types stay within the two declared constants.
			switch (randomizer.nextInt (2) + 1)
			{
			case 1 :
				m_DataType = 0;
				break;
			case 2 :
				m_DataType = 1;
				break;
		 }
		}
		if (randomizer.nextBoolean ())
		{
			// Both branches are equally likely, so this is a fair coin for the primary key flag.
			// When the outer test fails, the field keeps its false default.
			switch (randomizer.nextInt (2) + 1)
			{
			case 1 :
				m_IsPrimaryKey = true;
				break;
			case 2 :
				m_IsPrimaryKey = false;
				break;
		 }
		}
		if (randomizer.nextBoolean ())
			m_Caption = randomizer.nextPrintableString (randomizer.nextInt (50));
		if (randomizer.nextBoolean ())
			m_Id = randomizer.nextInt ();
		if (randomizer.nextBoolean ())
			m_ColumnMapping = new ColumnMapping_Element (true);
	}

	/**
	 * Overwrites every field of target, which must be a TableColumn_Element or the cast throws
	 * ClassCastException. The mapping child is always deep-copied, and a null mapping clears the
	 * target's.
	 */
	public void copyInto (Object target)
	{
		TableColumn_Element out = (TableColumn_Element) target;
		// Copies through the getters, so a null name, description or caption becomes "" in the
		// target rather than null.
		out.setName (getName ());
		out.setDescription (getDescription ());
		out.setDataType (getDataType ());
		out.setIsPrimaryKey (getIsPrimaryKey ());
		out.setCaption (getCaption ());
		out.setId (getId ());
		if (m_ColumnMapping != null)
			out.setColumnMapping (m_ColumnMapping.clone (true));
		else
		{
			out.setColumnMapping (null);
		}
	}

	/**
	 * With isDeep the copy gets its own ColumnMapping tree. Without it, both objects share one
	 * mapping instance, so edits through either are seen by both.
	 */
	public TableColumn_Element clone (boolean isDeep)
	{
		TableColumn_Element out = new TableColumn_Element ();
		out.setName (getName ());
		out.setDescription (getDescription ());
		out.setDataType (getDataType ());
		out.setIsPrimaryKey (getIsPrimaryKey ());
		out.setCaption (getCaption ());
		out.setId (getId ());
		if (isDeep == true)
		{
			// A null mapping is left unset here, which matches the new object's null default.
			if (m_ColumnMapping != null)
				out.setColumnMapping (m_ColumnMapping.clone (true));
		}
		else
		{
			out.setColumnMapping (m_ColumnMapping);
		}
		return out;
	}

	/**
	 * Writes subelements and attributes of this represented jaxb element
	 * via the serialization handler.
	 * 
	 * @param serializationHandler serialization handler to write the attributes and subelements
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// The third argument is the attribute's default value, "". The handler is passed it
		// alongside each string value.
		serializationHandler.writeStringAttribute ("Name", m_Name, "");
		serializationHandler.writeStringAttribute ("Description", m_Description, "");
		serializationHandler.writeIntAttribute ("DataType", m_DataType);
		// The flag is passed as the text "true" or "false", the same strings held by the
		// IsPrimaryKey_string constants.
		serializationHandler.writeBooleanAttribute ("IsPrimaryKey",
				m_IsPrimaryKey == true ? "true" : "false");
		serializationHandler.writeStringAttribute ("Caption", m_Caption, "");
		serializationHandler.writeIntAttribute ("Id", m_Id);
		serializationHandler.writeChildObject ("ColumnMapping", m_ColumnMapping);
	}

	/**
	 * Reads subelements and attributes of this represented jaxb element
	 * via the deserialization handler.
	 * 
	 * @param deserializationHandler deserialization handler to read the attributes and subelements
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler)
			throws java.io.IOException
	{
		// Absent attributes fall back to the same defaults the fields start with: "" for strings,
		// 0 for DataType and Id, false for the key flag. A round trip of a fresh object therefore
		// yields only "" strings where null stood before.
		m_Name = deserializationHandler.readStringAttribute ("Name", "");
		m_Description = deserializationHandler.readStringAttribute ("Description", "");
		m_DataType = deserializationHandler.readIntAttribute ("DataType", 0);
		m_IsPrimaryKey = deserializationHandler.readBooleanAttribute ("IsPrimaryKey", false);
		m_Caption = deserializationHandler.readStringAttribute ("Caption", "");
		m_Id = deserializationHandler.readIntAttribute ("Id", 0);
		// The cast is to ColumnMapping_Element, so the handler must return that type or null for
		// the given class.
		m_ColumnMapping = (ColumnMapping_Element) deserializationHandler.readChildObject (
				"ColumnMapping", ColumnMapping_Element.class);
	}

	/**
	 * Indents the header with depth tabs and each attribute with depth+1. For example, depth 1
	 * gives "\tTableColumn" followed by "\t\tName = ...". The mapping child is printed at depth+1
	 * as its own header level.
	 */
	public String toString (int depth)
	{
		StringBuffer stringBuf = new StringBuffer ();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("TableColumn\n");
		depth++;
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("Name = " + getName () + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("Description = " + getDescription () + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("DataType = " + getDataType () + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("IsPrimaryKey = " + getIsPrimaryKey () + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("Caption = " + getCaption () + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append ("\t");
		}
		stringBuf.append ("Id = " + getId () + "\n");
		if (getColumnMapping () != null)
		{
			stringBuf.append (getColumnMapping ().toString (depth));
		}
		return stringBuf.toString ();
	}

	/**
	 * Property Name of the table column.
	*/
	private java.lang.String m_Name = null;

	public java.lang.String getName ()
	{
		// Null and empty are treated alike, so callers never get null from this getter.
		if (m_Name == null || m_Name.length () == 0)
				return ATT_DEF_VALUES_TABLE_Name;
		return m_Name;
	}

	public void setName (java.lang.String Name)
	{
		m_Name = Name;
	}
	public static final String ATT_DEF_VALUES_TABLE_Description = "";

	/**
	 * Property Description of the table column.
	*/
	private java.lang.String m_Description = null;

	public java.lang.String getDescription ()
	{
		if (m_Description == null || m_Description.length () == 0)
				return ATT_DEF_VALUES_TABLE_Description;
		return m_Description;
	}

	public void setDescription (java.lang.String Description)
	{
		m_Description = Description;
	}
	public static final int ATT_DEF_VALUES_TABLE_DataType = 0;
	public static final int ATT_DataType_ALPHANUMERIC     = 0;
	public static final int ATT_DataType_NUMERIC          = 1;

	/**
	 * Denotes data types.
	*/
	private int m_DataType = ATT_DEF_VALUES_TABLE_DataType;

	/**
	 * No range check is made: any int is accepted even though only 0 and 1 are named constants.
	 */
	public int getDataType ()
	{
		return m_DataType;
	}

	public void setDataType (int DataType)
	{
		m_DataType = DataType;
	}
	public static final boolean ATT_DEF_VALUES_TABLE_IsPrimaryKey = false;
	public static final String  IsPrimaryKey_string_true          = "true";
	public static final String  IsPrimaryKey_string_false         = "false";
	public static final boolean IsPrimaryKey_boolean_true         = true;
	public static final boolean IsPrimaryKey_boolean_false        = false;

	/**
	 * Determines if a field is primary key.
	*/
	private boolean m_IsPrimaryKey = ATT_DEF_VALUES_TABLE_IsPrimaryKey;

	public boolean getIsPrimaryKey ()
	{
		return m_IsPrimaryKey;
	}

	public void setIsPrimaryKey (boolean IsPrimaryKey)
	{
		m_IsPrimaryKey = IsPrimaryKey;
	}
	public static final String ATT_DEF_VALUES_TABLE_Caption = "";

	/**
	 * Defines a description for presentation of this column.
	*/
	private java.lang.String m_Caption = null;

	public java.lang.String getCaption ()
	{
		if (m_Caption == null || m_Caption.length () == 0)
				return ATT_DEF_VALUES_TABLE_Caption;
		return m_Caption;
	}

	public void setCaption (java.lang.String Caption)
	{
		m_Caption = Caption;
	}
	public static final int ATT_DEF_VALUES_TABLE_Id = 0;

	/**
	 * Denotes the ID for each column.
	*/
	private int m_Id = ATT_DEF_VALUES_TABLE_Id;

	public int getId ()
	{
		return m_Id;
	}

	public void setId (int Id)
	{
		m_Id = Id;
	}

	/**
	 * Optional child element "ColumnMapping" of this table column.
	 */
	private ColumnMapping_Element m_ColumnMapping;

	/**
	 * Registers getColumnMapping reflectively for ___getContentGetMethods. If the lookup fails,
	 * the exception is swallowed and the list stays empty.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement (TableColumn_Element.class.getMethod (
					"getColumnMapping", new Class[]
					{}));
		}
		catch (Exception e)
		{
		}
	}

	public void setColumnMapping (ColumnMapping_Element ColumnMapping)
	{
		m_ColumnMapping = ColumnMapping;
	}

	public ColumnMapping_Element getColumnMapping ()
	{
		return m_ColumnMapping;
	}

	/**
	 * Lazily creates the mapping child and returns it. Repeat calls return the same instance.
	 */
	public ColumnMapping_Element addColumnMapping ()
	{
		if (getColumnMapping () == null)
		{
			setColumnMapping (new ColumnMapping_Element ());
		}
		return m_ColumnMapping;
	}

	/**
	 * Access method for the MappingType property.
	 *
	 * @param MappingType - the new value to be set for the target property
	 */
	public void setColumnMappingMappingType (int MappingType)
	{
		addColumnMapping ().setMappingType (MappingType);
	}
	

	/**
	 * Access method for the MappingType property.
	 *
	 * @return  - current value of the target property
	 */
	public int getColumnMappingMappingType ()
	{
		// Reading through this getter creates an empty ColumnMapping as a side effect, so a later
		// serialization will include the child. The same holds for every getter built on
		// addColumnMapping or addColumnMappingCore.
		return addColumnMapping ().getMappingType ();
	}
	

	/**
	 * Access method for the VariableName property.
	 *
	 * @param VariableName - the new value to be set for the target property
	 */
	public void setColumnMappingVariableName (java.lang.String VariableName)
	{
		addColumnMapping ().setVariableName (VariableName);
	}
	

	/**
	 * Access method for the VariableName property.
	 *
	 * @return  - current value of the target property
	 */
	public java.lang.String getColumnMappingVariableName ()
	{
		return addColumnMapping ().getVariableName ();
	}
	

	/**
	 * Access method for the Id property.
	 *
	 * @param Id - the new value to be set for the target property
	 */
	public void setColumnMappingId (int Id)
	{
		// Goes two levels down and creates both ColumnMapping and its Core if they are missing.
		addColumnMappingCore ().setId (Id);
	}
	

	/**
	 * Access method for the Id property.
	 *
	 * @return  - current value of the target property
	 */
	public int getColumnMappingId ()
	{
		return addColumnMappingCore ().getId ();
	}
	

	/**
	 * Access method for the Name property.
	 *
	 * @param Name - the new value to be set for the target property
	 */
	public void setColumnMappingName (java.lang.String Name)
	{
		addColumnMappingCore ().setName (Name);
	}
	

	/**
	 * Access method for the Name property.
	 *
	 * @return  - current value of the target property
	 */
	public java.lang.String getColumnMappingName ()
	{
		return addColumnMappingCore ().getName ();
	}
	

	/**
	 * Access method for the Type property.
	 *
	 * @param Type - the new value to be set for the target property
	 */
	public void setColumnMappingType (int Type)
	{
		addColumnMappingCore ().setType (Type);
	}
	

	/**
	 * Access method for the Type property.
	 *
	 * @return  - current value of the target property
	 */
	public int getColumnMappingType ()
	{
		return addColumnMappingCore ().getType ();
	}
	

	/**
	 * Access method for the ParentIndex property.
	 *
	 * @param ParentIndex - the new value to be set for the target property
	 */
	public void setColumnMappingParentIndex (int ParentIndex)
	{
		addColumnMappingCore ().setParentIndex (ParentIndex);
	}
	

	/**
	 * Access method for the ParentIndex property.
	 *
	 * @return  - current value of the target property
	 */
	public int getColumnMappingParentIndex ()
	{
		return addColumnMappingCore ().getParentIndex ();
	}
	

	/**
	 * Access method for the Guid property.
	 *
	 * @param Guid - the new value to be set for the target property
	 */
	public void setColumnMappingGuid (java.lang.String Guid)
	{
		addColumnMappingCore ().setGuid (Guid);
	}
	

	/**
	 * Access method for the Guid property.
	 *
	 * @return  - current value of the target property
	 */
	public java.lang.String getColumnMappingGuid ()
	{
		return addColumnMappingCore ().getGuid ();
	}
	

	/**
	 * Access method for the ParentGuid property.
	 *
	 * @param ParentGuid - the new value to be set for the target property
	 */
	public void setColumnMappingParentGuid (java.lang.String ParentGuid)
	{
		addColumnMappingCore ().setParentGuid (ParentGuid);
	}
	

	/**
	 * Access method for the ParentGuid property.
	 *
	 * @return  - current value of the target property
	 */
	public java.lang.String getColumnMappingParentGuid ()
	{
		return addColumnMappingCore ().getParentGuid ();
	}
	

	/**
	 * Access method for the Visibility property.
	 *
	 * @param Visibility - the new value to be set for the target property
	 */
	public void setColumnMappingVisibility (int Visibility)
	{
		addColumnMappingCore ().setVisibility (Visibility);
	}
	

	/**
	 * Access method for the Visibility property.
	 *
	 * @return  - current value of the target property
	 */
	public int getColumnMappingVisibility ()
	{
		return addColumnMappingCore ().getVisibility ();
	}
	

	/**
	 * This is the generic set method for the nullable element Core
	 */
	public void setColumnMappingCore (Core_Element Core)
	{
		addColumnMapping ().setCore (Core);
	}

	/**
	 * This is the generic get method for the nullable element Core
	 */
	public Core_Element getColumnMappingCore ()
	{
		ColumnMapping_Element ColumnMapping = getColumnMapping ();
		return ColumnMapping != null ? ColumnMapping.getCore () : null;
	}

	/**
	 * This is the generic add method for the nullable element Core
	 */
	public Core_Element addColumnMappingCore ()
	{
		return addColumnMapping ().addCore ();
	}
	

	/**
	 * This is the generic set method for the nullable element MappedScreens
	 */
	public void setColumnMappingMappedScreens (MappedScreens_Element MappedScreens)
	{
		addColumnMapping ().setMappedScreens (MappedScreens);
	}

	/**
	 * This is the generic get method for the nullable element MappedScreens
	 */
	public MappedScreens_Element getColumnMappingMappedScreens ()
	{
		ColumnMapping_Element ColumnMapping = getColumnMapping ();
		return ColumnMapping != null ? ColumnMapping.getMappedScreens () : null;
	}

	/**
	 * This is the generic add method for the nullable element MappedScreens
	 */
	public MappedScreens_Element addColumnMappingMappedScreens ()
	{
		return addColumnMapping ().addMappedScreens ();
	}

	/**
	 * This is the generic get Enumeration method for the nullable element MappedScreen
	 */
	public Enumeration getColumnMappingMappedScreensMappedScreen_List ()
	{
		MappedScreens_Element MappedScreens = getColumnMappingMappedScreens ();
		return MappedScreens != null ? MappedScreens.getMappedScreen_List ()
				: new Vector ().elements ();
	}

	/**
	 * This is the generic get by index method for the nullable element MappedScreen
	 */
	public MappedScreen_Element getColumnMappingMappedScreensMappedScreenAt (int index)
	{
		MappedScreens_Element MappedScreens = getColumnMappingMappedScreens ();
		return MappedScreens != null ? MappedScreens.getMappedScreenAt (index) : null;
	}

	/**
	 * This is the generic remove by index method for the nullable element MappedScreen
	 */
	public void removeColumnMappingMappedScreensMappedScreenAt (int index)
	{
		MappedScreens_Element MappedScreens = getColumnMappingMappedScreens ();
		if (MappedScreens != null)
			MappedScreens.removeMappedScreenAt (index);
	}

	/**
	 * This is the generic remove all method for the nullable element MappedScreen
	 */
	public void removeAllColumnMappingMappedScreensMappedScreen ()
	{
		MappedScreens_Element MappedScreens = getColumnMappingMappedScreens ();
		if (MappedScreens != null)
			MappedScreens.removeAllMappedScreen ();
	}

	/**
	 * This is the generic set by index method for the nullable element MappedScreen
	 */
	public void setColumnMappingMappedScreensMappedScreenAt (int index,
			MappedScreen_Element MappedScreen)
	{
		addColumnMappingMappedScreens ().setMappedScreenAt (index, MappedScreen);
	}

	/**
	 * This is the generic insert at index method for the nullable element MappedScreen
	 */
	public void insertColumnMappingMappedScreensMappedScreenAt (int index,
			MappedScreen_Element MappedScreen)
	{
		addColumnMappingMappedScreens ().insertMappedScreenAt (index, MappedScreen);
	}

	/**
	 * This is the generic add method for the nullable element MappedScreen
	 */
	public int addColumnMappingMappedScreensMappedScreen (MappedScreen_Element MappedScreen)
	{
		return addColumnMappingMappedScreens ().addMappedScreen (MappedScreen);
	}

	/**
	 * This is the generic count method for the nullable element MappedScreen
	 */
	public int getColumnMappingMappedScreensMappedScreenCount ()
	{
		MappedScreens_Element MappedScreens = getColumnMappingMappedScreens ();
		return MappedScreens != null ? MappedScreens.getMappedScreenCount () : 0;
	}
}
