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
 * Generated XML-bound element with two optional child elements, Info and MappingID. Either child
 * may be null, and null means the child is absent.
 */
public class DeleteProblemEntity_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private final static long serialVersionUID = 20L;
	
	private static String m__classname = "DeleteProblemEntity";
	/**
	 * Getter methods of the child elements, in the order they are added below. The list is shared
	 * by all instances and returned through ___getContentGetMethods.
	 */
	private static Vector m_contentGetMethods;

	private Info_Element m_Info;
	private MappingID_Element m_MappingID;

	static
	{
		m_contentGetMethods = new Vector();
		// A lookup failure is swallowed, so a renamed or removed getter silently drops out of the
		// content list instead of failing class loading.
		try
		{
			m_contentGetMethods.addElement(DeleteProblemEntity_Element.class.getMethod("getInfo", new Class[]{}));
		}
		catch (Exception e) {}
		// Added after getInfo, so Info always comes before MappingID in the enumeration.
		try
		{
			m_contentGetMethods.addElement(DeleteProblemEntity_Element.class.getMethod("getMappingID", new Class[]{}));
		}
		catch (Exception e) {}
	}
	
	/**
	* Standard public, parameterless constructor.
	*/
	
	public DeleteProblemEntity_Element()
	{
		super();
		// Elements are lazy loaded
	}
	
	/**
	* Test ctor - used by Testing Framework... 
	* Randomly populates the data members.
	*
	* @param isTest true - called in test context
	*/
	
	public DeleteProblemEntity_Element(boolean isTest)
	{
		super();
		
		// ensure we are in test context.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			m_Info = new Info_Element(isTest);
		}
		if (randomizer.nextBoolean())
		{
			m_MappingID = new MappingID_Element(isTest);
		}
	}
	
	/**
	* A copyInto method. Used for cloning instances of this type.
	*
	* @param target the object to copy contents into.
	*/
	
	public void copyInto(Object target)
	{
		// Throws ClassCastException if target is not a DeleteProblemEntity_Element.
		DeleteProblemEntity_Element out = (DeleteProblemEntity_Element) target;
		// The copy is always deep, whatever copyInto is used for. The target never shares child
		// objects with the receiver.
		if (m_Info != null)
		{
			out.setInfo(m_Info.clone(true));
		}
		else
		{
			// The target's child is cleared explicitly, so copying an empty receiver into a
			// populated target leaves the target empty, not stale.
			out.setInfo(null);
		}
		if (m_MappingID != null)
		{
			out.setMappingID(m_MappingID.clone(true));
		}
		else
		{
			out.setMappingID(null);
		}
	}
	
	/**
	* A clone method. returns a clone containing a shallow or deep
	* copy of the object's data members depending on the boolean flag argument.
	*
	* @param isDeep true - deep clone.
	*				false - shallow copy.
	* @return a copy of the receiver according to the isDeep argument
	*/
	
	public DeleteProblemEntity_Element clone(boolean isDeep)
	{
		DeleteProblemEntity_Element out = new DeleteProblemEntity_Element();
		// In a deep copy a null child is simply not set, which leaves the fresh instance's null in
		// place.
		if (isDeep)
		{
			if (m_Info != null)
			{
				out.setInfo(m_Info.clone(true));
			}
		}
		else
		{
			// A shallow copy shares the same child objects, so later changes made through either
			// instance show in both.
			out.setInfo(m_Info);
		}
		if (isDeep)
		{
			if (m_MappingID != null)
			{
				out.setMappingID(m_MappingID.clone(true));
			}
		}
		else
		{
			out.setMappingID(m_MappingID);
		}
		return out;
	}
	
	/**
	* A serializing method. Enables serializing an instance of
	* this element to an output stream by using the 
	* GXISerializationHandler argument.
	*
	* @param serializationHandler the handler which carry out the 
	*		actual streaming of state data
	*/
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Both children are handed to the handler even when null. Handling of a null child is left
		// to the handler.
		serializationHandler.writeChildObject("Info", m_Info);
		serializationHandler.writeChildObject("MappingID", m_MappingID);
	}
	
	/**
	* A de-serializing method. Enables de-serializing an instance of
	* this element to an input stream by using the 
	* GXIDeserializationHandler argument.
	*
	* @param deserializationHandler the handler which carry out the 
	*		actual reading of state data
	*/
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Replaces both children with whatever the handler returns, discarding any children that
		// existed before the call.
		m_Info = (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class);
		m_MappingID = (MappingID_Element)deserializationHandler.readChildObject("MappingID", MappingID_Element.class);
	}

	/**
	* A toString method. Returns this instance's information
	* in a printable fashion.
	*
	*/
	
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0 ; i < depth ; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append(m__classname + "\n");

		depth = depth+1;
		// Uses the plain getters, which never create children, so printing does not change the
		// object.
		if (getInfo() != null)
		{
			stringBuf.append(getInfo().toString(depth));
		}
		if (getMappingID() != null)
		{
			stringBuf.append(getMappingID().toString(depth));
		}

		return stringBuf.toString();
	}
	
	/** Setter of the sub-element <b>Info</b>.
	* 
	*/
	
	public void setInfo(Info_Element Info)
	{
		this.m_Info = Info;
	}
	
	/** Getter of the sub-element <b>Info</b>.
	* 
	*/
	
	public Info_Element getInfo()
	{
		return this.m_Info;
	}
	
	/** Add method of the sub-element <b>Info</b>.
	* If the element does not exist in the collection, it will be created.
	* 
	*/
	
	public Info_Element addInfo()
	{
		if (getInfo() == null)
		{
			setInfo(new Info_Element());
		}
		return m_Info;
	}
	
	/** Setter of the sub-attribute SubType in element Info.
	* @see name of subElement - SubType 
	* @see Type of subElement - int 
	**/
	
	public void setSubType(int SubType)
	{
		addInfo().setSubType(SubType);
	}
	
	/** Getter of the sub-attribute SubType from element Info.
	* @see Name of subElement - SubType 
	* @see Type of subElement - int 
	**/
	
	public int getSubType()
	{
		return addInfo().getSubType();
	}
	
	/** Setter of the sub-attribute Description in element Info.
	* @see name of subElement - Description 
	* @see Type of subElement - String 
	**/
	
	public void setDescription(String Description)
	{
		addInfo().setDescription(Description);
	}
	
	/** Getter of the sub-attribute Description from element Info.
	* @see Name of subElement - Description 
	* @see Type of subElement - String 
	**/
	
	public String getDescription()
	{
		return addInfo().getDescription();
	}
	
	/** Setter of the sub-attribute Created in element Info.
	* @see name of subElement - Created 
	* @see Type of subElement - String 
	**/
	
	public void setCreated(String Created)
	{
		addInfo().setCreated(Created);
	}
	
	/** Getter of the sub-attribute Created from element Info.
	* @see Name of subElement - Created 
	* @see Type of subElement - String 
	**/
	
	public String getCreated()
	{
		return addInfo().getCreated();
	}
	
	/** Setter of the sub-attribute LastUpdated in element Info.
	* @see name of subElement - LastUpdated 
	* @see Type of subElement - String 
	**/
	
	public void setLastUpdated(String LastUpdated)
	{
		addInfo().setLastUpdated(LastUpdated);
	}
	
	/** Getter of the sub-attribute LastUpdated from element Info.
	* @see Name of subElement - LastUpdated 
	* @see Type of subElement - String 
	**/
	
	public String getLastUpdated()
	{
		return addInfo().getLastUpdated();
	}
	
	/** Setter of the sub-attribute CreatingUser in element Info.
	* @see name of subElement - CreatingUser 
	* @see Type of subElement - String 
	**/
	
	public void setCreatingUser(String CreatingUser)
	{
		addInfo().setCreatingUser(CreatingUser);
	}
	
	/** Getter of the sub-attribute CreatingUser from element Info.
	* @see Name of subElement - CreatingUser 
	* @see Type of subElement - String 
	**/
	
	public String getCreatingUser()
	{
		return addInfo().getCreatingUser();
	}
	
	/** Setter of the sub-attribute ModifyingUser in element Info.
	* @see name of subElement - ModifyingUser 
	* @see Type of subElement - String 
	**/
	
	public void setModifyingUser(String ModifyingUser)
	{
		addInfo().setModifyingUser(ModifyingUser);
	}
	
	/** Getter of the sub-attribute ModifyingUser from element Info.
	* @see Name of subElement - ModifyingUser 
	* @see Type of subElement - String 
	**/
	
	public String getModifyingUser()
	{
		return addInfo().getModifyingUser();
	}
	
	/** Setter of the sub-attribute Version in element Info.
	* @see name of subElement - Version 
	* @see Type of subElement - long 
	**/
	
	public void setVersion(long Version)
	{
		addInfo().setVersion(Version);
	}
	
	/** Getter of the sub-attribute Version from element Info.
	* @see Name of subElement - Version 
	* @see Type of subElement - long 
	**/
	
	public long getVersion()
	{
		return addInfo().getVersion();
	}
	
	/** Setter of the sub-attribute Id inside the Core element of the 
	* 	element Info.
	* @see name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public void setId(int Id)
	{
		addInfoCore().setId(Id);
	}
	
	/** Getter of the sub-attribute Id inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public int getId()
	{
		return addInfoCore().getId();
	}
	
	/** Setter of the sub-attribute Name inside the Core element of the 
	* 	element Info.
	* @see name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public void setName(String Name)
	{
		addInfoCore().setName(Name);
	}
	
	/** Getter of the sub-attribute Name inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public String getName()
	{
		return addInfoCore().getName();
	}
	
	/** Setter of the sub-attribute Type inside the Core element of the 
	* 	element Info.
	* @see name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public void setType(int Type)
	{
		addInfoCore().setType(Type);
	}
	
	/** Getter of the sub-attribute Type inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public int getType()
	{
		return addInfoCore().getType();
	}
	
	/** Setter of the sub-attribute ParentIndex inside the Core element of the 
	* 	element Info.
	* @see name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public void setParentIndex(int ParentIndex)
	{
		addInfoCore().setParentIndex(ParentIndex);
	}
	
	/** Getter of the sub-attribute ParentIndex inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public int getParentIndex()
	{
		return addInfoCore().getParentIndex();
	}
	
	/** Setter of the sub-attribute Guid inside the Core element of the 
	* 	element Info.
	* @see name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public void setGuid(String Guid)
	{
		addInfoCore().setGuid(Guid);
	}
	
	/** Getter of the sub-attribute Guid inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public String getGuid()
	{
		return addInfoCore().getGuid();
	}
	
	/** Setter of the sub-attribute ParentGuid inside the Core element of the 
	* 	element Info.
	* @see name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public void setParentGuid(String ParentGuid)
	{
		addInfoCore().setParentGuid(ParentGuid);
	}
	
	/** Getter of the sub-attribute ParentGuid inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public String getParentGuid()
	{
		return addInfoCore().getParentGuid();
	}
	
	/** Setter of the sub-attribute Visibility inside the Core element of the 
	* 	element Info.
	* @see name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public void setVisibility(int Visibility)
	{
		addInfoCore().setVisibility(Visibility);
	}
	
	/** Getter of the sub-attribute Visibility inside the Core element of the 
	* 	element Info.
	* @see Name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public int getVisibility()
	{
		return addInfoCore().getVisibility();
	}
	
	/** Setter of the sub-element Core inside the element Info.
	* @see Name of subElement - Core 
	**/
	
	public void setInfoCore(Core_Element Core)
	{
		addInfo().setCore(Core);
	}
	
	/** Getter of the sub-element Core inside the element Info.
	* @see name of subElement - Core 
	**/
	
	public Core_Element getInfoCore()
	{
		Info_Element Info;
		Info = getInfo();
		return (Info != null)? Info.getCore(): null;
	}
	
	/** Add method of the sub-element Core inside the element Info.
	* @see name of subElement - Core 
	**/
	
	public Core_Element addInfoCore()
	{
		return addInfo().addCore();
	}
	
	/** Setter of the sub-element <b>MappingID</b>.
	* 
	*/
	
	public void setMappingID(MappingID_Element MappingID)
	{
		this.m_MappingID = MappingID;
	}
	
	/** Getter of the sub-element <b>MappingID</b>.
	* 
	*/
	
	public MappingID_Element getMappingID()
	{
		return this.m_MappingID;
	}
	
	/** Add method of the sub-element <b>MappingID</b>.
	* If the element does not exist in the collection, it will be created.
	* 
	*/
	
	public MappingID_Element addMappingID()
	{
		if (getMappingID() == null)
		{
			setMappingID(new MappingID_Element());
		}
		return m_MappingID;
	}
	
	/** Setter of the sub-element MappingIDScreen inside the element 
	* 	MappingID.
	* @see Name of subElement - MappingIDScreen 
	**/
	
	public void setMappingIDMappingIDScreen(MappingIDScreen_Element MappingIDScreen)
	{
		addMappingID().setMappingIDScreen(MappingIDScreen);
	}
	
	/** Getter of the sub-element MappingIDScreen inside the element 
	* 	MappingID.
	* @see name of subElement - MappingIDScreen 
	**/
	
	public MappingIDScreen_Element getMappingIDMappingIDScreen()
	{
		MappingID_Element MappingID;
		MappingID = getMappingID();
		return (MappingID != null)? MappingID.getMappingIDScreen(): null;
	}
	
	/** Add method of the sub-element MappingIDScreen inside the element 
	* 	MappingID.
	* @see name of subElement - MappingIDScreen 
	**/
	
	public MappingIDScreen_Element addMappingIDMappingIDScreen()
	{
		return addMappingID().addMappingIDScreen();
	}
	
	/** Setter of the sub-attribute Id inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDScreenId(int Id)
	{
		addMappingIDMappingIDScreenCore().setId(Id);
	}
	
	/** Getter of the sub-attribute Id inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDScreenId()
	{
		return addMappingIDMappingIDScreenCore().getId();
	}
	
	/** Setter of the sub-attribute Name inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDScreenName(String Name)
	{
		addMappingIDMappingIDScreenCore().setName(Name);
	}
	
	/** Getter of the sub-attribute Name inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDScreenName()
	{
		return addMappingIDMappingIDScreenCore().getName();
	}
	
	/** Setter of the sub-attribute Type inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDScreenType(int Type)
	{
		addMappingIDMappingIDScreenCore().setType(Type);
	}
	
	/** Getter of the sub-attribute Type inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDScreenType()
	{
		return addMappingIDMappingIDScreenCore().getType();
	}
	
	/** Setter of the sub-attribute ParentIndex inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDScreenParentIndex(int ParentIndex)
	{
		addMappingIDMappingIDScreenCore().setParentIndex(ParentIndex);
	}
	
	/** Getter of the sub-attribute ParentIndex inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDScreenParentIndex()
	{
		return addMappingIDMappingIDScreenCore().getParentIndex();
	}
	
	/** Setter of the sub-attribute Guid inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDScreenGuid(String Guid)
	{
		addMappingIDMappingIDScreenCore().setGuid(Guid);
	}
	
	/** Getter of the sub-attribute Guid inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDScreenGuid()
	{
		return addMappingIDMappingIDScreenCore().getGuid();
	}
	
	/** Setter of the sub-attribute ParentGuid inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDScreenParentGuid(String ParentGuid)
	{
		addMappingIDMappingIDScreenCore().setParentGuid(ParentGuid);
	}
	
	/** Getter of the sub-attribute ParentGuid inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDScreenParentGuid()
	{
		return addMappingIDMappingIDScreenCore().getParentGuid();
	}
	
	/** Setter of the sub-attribute Visibility inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDScreenVisibility(int Visibility)
	{
		addMappingIDMappingIDScreenCore().setVisibility(Visibility);
	}
	
	/** Getter of the sub-attribute Visibility inside the Core element of the 
	* 	MappingIDScreen element inside the element MappingID.
	* @see Name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDScreenVisibility()
	{
		return addMappingIDMappingIDScreenCore().getVisibility();
	}
	
	/** Setter of the sub-element Core inside the element MappingIDScreen in 
	* 	the element MappingID.
	* @see Name of subElement - Core 
	**/
	
	public void setMappingIDMappingIDScreenCore(Core_Element Core)
	{
		addMappingIDMappingIDScreen().setCore(Core);
	}
	
	/** Getter of the sub-element Core inside the element MappingIDScreen in 
	* 	the element MappingID.
	* @see name of subElement - Core 
	**/
	
	public Core_Element getMappingIDMappingIDScreenCore()
	{
		MappingIDScreen_Element MappingIDScreen;
		MappingIDScreen = getMappingIDMappingIDScreen();
		return (MappingIDScreen != null)? MappingIDScreen.getCore(): null;
	}
	
	/** Add method of the sub-element Core inside the element MappingIDScreen in 
	* 	the element MappingID.
	* @see name of subElement - Core 
	**/
	
	public Core_Element addMappingIDMappingIDScreenCore()
	{
		return addMappingIDMappingIDScreen().addCore();
	}
	
	/** Setter of the sub-element MappingIDField inside the element 
	* 	MappingID.
	* @see Name of subElement - MappingIDField 
	**/
	
	public void setMappingIDMappingIDField(MappingIDField_Element MappingIDField)
	{
		addMappingID().setMappingIDField(MappingIDField);
	}
	
	/** Getter of the sub-element MappingIDField inside the element 
	* 	MappingID.
	* @see name of subElement - MappingIDField 
	**/
	
	public MappingIDField_Element getMappingIDMappingIDField()
	{
		MappingID_Element MappingID;
		MappingID = getMappingID();
		return (MappingID != null)? MappingID.getMappingIDField(): null;
	}
	
	/** Add method of the sub-element MappingIDField inside the element 
	* 	MappingID.
	* @see name of subElement - MappingIDField 
	**/
	
	public MappingIDField_Element addMappingIDMappingIDField()
	{
		return addMappingID().addMappingIDField();
	}
	
	/** Setter of the sub-attribute Id inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDFieldId(int Id)
	{
		addMappingIDMappingIDFieldCore().setId(Id);
	}
	
	/** Getter of the sub-attribute Id inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - Id 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDFieldId()
	{
		return addMappingIDMappingIDFieldCore().getId();
	}
	
	/** Setter of the sub-attribute Name inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDFieldName(String Name)
	{
		addMappingIDMappingIDFieldCore().setName(Name);
	}
	
	/** Getter of the sub-attribute Name inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - Name 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDFieldName()
	{
		return addMappingIDMappingIDFieldCore().getName();
	}
	
	/** Setter of the sub-attribute Type inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDFieldType(int Type)
	{
		addMappingIDMappingIDFieldCore().setType(Type);
	}
	
	/** Getter of the sub-attribute Type inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - Type 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDFieldType()
	{
		return addMappingIDMappingIDFieldCore().getType();
	}
	
	/** Setter of the sub-attribute ParentIndex inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDFieldParentIndex(int ParentIndex)
	{
		addMappingIDMappingIDFieldCore().setParentIndex(ParentIndex);
	}
	
	/** Getter of the sub-attribute ParentIndex inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - ParentIndex 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDFieldParentIndex()
	{
		return addMappingIDMappingIDFieldCore().getParentIndex();
	}
	
	/** Setter of the sub-attribute Guid inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDFieldGuid(String Guid)
	{
		addMappingIDMappingIDFieldCore().setGuid(Guid);
	}
	
	/** Getter of the sub-attribute Guid inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - Guid 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDFieldGuid()
	{
		return addMappingIDMappingIDFieldCore().getGuid();
	}
	
	/** Setter of the sub-attribute ParentGuid inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public void setMappingIDMappingIDFieldParentGuid(String ParentGuid)
	{
		addMappingIDMappingIDFieldCore().setParentGuid(ParentGuid);
	}
	
	/** Getter of the sub-attribute ParentGuid inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - ParentGuid 
	* @see Type of subElement - String 
	**/
	
	public String getMappingIDMappingIDFieldParentGuid()
	{
		return addMappingIDMappingIDFieldCore().getParentGuid();
	}
	
	/** Setter of the sub-attribute Visibility inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public void setMappingIDMappingIDFieldVisibility(int Visibility)
	{
		addMappingIDMappingIDFieldCore().setVisibility(Visibility);
	}
	
	/** Getter of the sub-attribute Visibility inside the Core element of the 
	* 	MappingIDField element inside the element MappingID.
	* @see Name of subElement - Visibility 
	* @see Type of subElement - int 
	**/
	
	public int getMappingIDMappingIDFieldVisibility()
	{
		return addMappingIDMappingIDFieldCore().getVisibility();
	}
	
	/** Setter of the sub-element Core inside the element MappingIDField in 
	* 	the element MappingID.
	* @see Name of subElement - Core 
	**/
	
	public void setMappingIDMappingIDFieldCore(Core_Element Core)
	{
		addMappingIDMappingIDField().setCore(Core);
	}
	
	/** Getter of the sub-element Core inside the element MappingIDField in 
	* 	the element MappingID.
	* @see name of subElement - Core 
	**/
	
	public Core_Element getMappingIDMappingIDFieldCore()
	{
		MappingIDField_Element MappingIDField;
		MappingIDField = getMappingIDMappingIDField();
		return (MappingIDField != null)? MappingIDField.getCore(): null;
	}
	
	/** Add method of the sub-element Core inside the element MappingIDField in 
	* 	the element MappingID.
	* @see name of subElement - Core 
	**/
	
	public Core_Element addMappingIDMappingIDFieldCore()
	{
		return addMappingIDMappingIDField().addCore();
	}
	
	/**
	 * The XML element name, which is not the Java class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Returns a fresh enumeration over the shared static list on each call.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
