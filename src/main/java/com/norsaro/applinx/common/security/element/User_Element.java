/*
 * Holds one user record for XML data binding: string and boolean attributes plus an optional
 * Parents_Element child that holds parent entries. The string getters return a per-attribute
 * default when the stored value is null or empty. equals, clone and toString all read through
 * those getters, so a null value and an empty one behave alike. writeObjectData and readObjectData
 * move the same eight attributes and the Parents child through the serialization handlers in the
 * same order. The parent helpers forward to the Parents child: reads treat a null child as absent,
 * and writes create the child through addParents.
 */
package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;

public class User_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Element name returned by ___get_XmlElementName; it is static, so every instance shares it.
	 */
	private static String m__classname = "User";
	
	/**
	 * Static list of reflected getter methods, filled once by the static initializer at the end of
	 * the class and exposed by ___getContentGetMethods.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	
	public User_Element()
	{
	}
	
	// Testing constructor
	public User_Element(boolean test)
	{
		// Only a caller that passes true reaches the randomizing code below; the no-argument
		// constructor is the normal way to build an instance.
		if (test==false)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		// Each attribute is set only when nextBoolean returns true, and otherwise keeps its field
		// initializer, so a random instance mixes defaults and random values. String lengths come
		// from randomizer.nextInt(50).
		if (randomizer.nextBoolean()) 
			m_ID = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) 
			m_Pwd = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) 
		{
			// nextInt(2)+1 selects case 1 or case 2, which map to true and false.
			switch (randomizer.nextInt(2)+1)
			{
				case 1: m_System = true; break;
				case 2: m_System = false; break;
				default: break;
			}		
		}
		if (randomizer.nextBoolean()) 
			m_FullName = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) 
			m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) 
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1: m_Disabled = true; break;
				case 2: m_Disabled = false; break;
				default: break;
			}		
		}
		if (randomizer.nextBoolean()) 
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1: m_HasAdminPrivileges = true; break;
				case 2: m_HasAdminPrivileges = false; break;
				default: break;
			}		
		}
		if (randomizer.nextBoolean()) 
		{
			switch (randomizer.nextInt(2)+1)
			{
				case 1: m_AuthType = ATT_AuthType_BASIC; break;
				case 2: m_AuthType = ATT_AuthType_LDAP; break;
				default: break;
			}		
		}
		// The Parents child is built with its own testing constructor, so randomization continues
		// into the child element.
		if (randomizer.nextBoolean())
		{
			m_Parents = new Parents_Element(true);
		}
	}
	
	public boolean equals(Object otherObject)
	{
		if (otherObject instanceof User_Element == false)
		{
			return false;
		}
		
		User_Element compareTo = (User_Element)otherObject;
		// Because the comparison goes through the getters, a null field equals an empty one and
		// equals the default. For example, a null AuthType and "Basic" compare equal. Parents is
		// compared null-aware: two null children match, and a single null child does not.
		return 
			this.getID().equals(compareTo.getID()) &&
			this.getPwd().equals(compareTo.getPwd()) &&
			this.getSystem()==compareTo.getSystem() &&
			this.getFullName().equals(compareTo.getFullName()) &&
			this.getDescription().equals(compareTo.getDescription()) &&
			this.getDisabled()==compareTo.getDisabled() &&
			this.getHasAdminPrivileges()==compareTo.getHasAdminPrivileges() &&
			this.getAuthType().equals(compareTo.getAuthType()) &&
			(this.getParents()==null ? compareTo.getParents()==null : this.getParents().equals(compareTo.getParents()));
	}
	
	public User_Element clone(boolean deep)
	{
		// Attributes are copied through the getters, so the copy stores the resolved value. For
		// example, a source whose m_AuthType is null yields a copy whose m_AuthType is "Basic".
		User_Element out = new User_Element();
		
		// Clone attributes
		out.setID(this.getID());
		
		out.setPwd(this.getPwd());
		
		out.setSystem(this.getSystem());
		
		out.setFullName(this.getFullName());
		
		out.setDescription(this.getDescription());
		
		out.setDisabled(this.getDisabled());
		
		out.setHasAdminPrivileges(this.getHasAdminPrivileges());
		
		out.setAuthType(this.getAuthType());
		
		// Clone child objects
		
		if (deep)
		{
			// A deep copy clones the Parents child only when one exists; otherwise the copy's
			// m_Parents stays null.
			if (m_Parents != null) out.setParents(m_Parents.clone(true));
		}
		else
		{
			// A shallow copy shares the same Parents instance, so a parent added or removed
			// through either object shows in both.
			out.setParents(m_Parents);
		}
		
		return out;
	}
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Attributes
		
		serializationHandler.writeStringAttribute("ID", m_ID, ATT_DEF_VALUES_TABLE_ID);
		
		serializationHandler.writeStringAttribute("Pwd", m_Pwd, ATT_DEF_VALUES_TABLE_Pwd);
		
		serializationHandler.writeBooleanAttribute("System", m_System ? System_string_true : System_string_false);
		
		serializationHandler.writeStringAttribute("FullName", m_FullName, ATT_DEF_VALUES_TABLE_FullName);
		
		serializationHandler.writeStringAttribute("Description", m_Description, ATT_DEF_VALUES_TABLE_Description);
		
		serializationHandler.writeBooleanAttribute("Disabled", m_Disabled ? Disabled_string_true : Disabled_string_false);
		
		serializationHandler.writeBooleanAttribute("HasAdminPrivileges", m_HasAdminPrivileges ? HasAdminPrivileges_string_true : HasAdminPrivileges_string_false);
		
		serializationHandler.writeStringAttribute("AuthType", m_AuthType, ATT_DEF_VALUES_TABLE_AuthType);
		
		// Children
		
		serializationHandler.writeChildObject("Parents", m_Parents);
	}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Attributes
		
		m_ID = deserializationHandler.readStringAttribute("ID", ATT_DEF_VALUES_TABLE_ID);
		
		m_Pwd = deserializationHandler.readStringAttribute("Pwd", ATT_DEF_VALUES_TABLE_Pwd);
		
		m_System = deserializationHandler.readBooleanAttribute("System", ATT_DEF_VALUES_TABLE_System);
		
		m_FullName = deserializationHandler.readStringAttribute("FullName", ATT_DEF_VALUES_TABLE_FullName);
		
		m_Description = deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);
		
		m_Disabled = deserializationHandler.readBooleanAttribute("Disabled", ATT_DEF_VALUES_TABLE_Disabled);
		
		m_HasAdminPrivileges = deserializationHandler.readBooleanAttribute("HasAdminPrivileges", ATT_DEF_VALUES_TABLE_HasAdminPrivileges);
		
		m_AuthType = deserializationHandler.readStringAttribute("AuthType", ATT_DEF_VALUES_TABLE_AuthType);
		
		// Children
		
		m_Parents = (Parents_Element) deserializationHandler.readChildObject("Parents", Parents_Element.class);
	}
	
	/**
	 * nof is the indent depth in tabs. The header line gets nof tabs, and each attribute and the
	 * Parents block get nof+1. For nof = 0 the output starts "User\n", followed by lines such as
	 * "\tID = ...".
	 */
	public String toString(int nof)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("User\n");
		++nof;
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("ID = "+this.getID()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("Pwd = "+this.getPwd()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("System = "+this.getSystem()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("FullName = "+this.getFullName()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("Description = "+this.getDescription()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("Disabled = "+this.getDisabled()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("HasAdminPrivileges = "+this.getHasAdminPrivileges()+"\n");
		
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("AuthType = "+this.getAuthType()+"\n");
		
		// Parents is rendered at the incremented depth so it nests under this user; a null child
		// adds nothing.
		if (this.getParents()!=null) stringBuf.append(this.getParents().toString(nof));
		return stringBuf.toString();
	}
	
	private java.lang.String m_ID = null; 
	
	public static final java.lang.String ATT_DEF_VALUES_TABLE_ID = "";
	
	public String getID()
	{
		// Null and empty both resolve to the default, an empty string, so getID never returns
		// null.
		if (m_ID==null || m_ID.length()==0)
		{
			return ATT_DEF_VALUES_TABLE_ID;
		}
		return m_ID;
	}
	
	public void setID(String value)
	{
		m_ID = value;
	}
	
	private java.lang.String m_Pwd = null; 
	
	public static final java.lang.String ATT_DEF_VALUES_TABLE_Pwd = "";
	
	public String getPwd()
	{
		if (m_Pwd==null || m_Pwd.length()==0)
		{
			return ATT_DEF_VALUES_TABLE_Pwd;
		}
		return m_Pwd;
	}
	
	public void setPwd(String value)
	{
		m_Pwd = value;
	}
	
	/**
	 * Boolean attributes start at their table default, which is false.
	 */
	private boolean m_System = ATT_DEF_VALUES_TABLE_System;
	
	public static final boolean ATT_System_TRUE = true;
	
	public static final boolean ATT_System_FALSE = false;
	
	public static final java.lang.String System_string_true = "true";
	
	public static final java.lang.String System_string_false = "false";
	
	public static final boolean System_boolean_true = true;
	
	public static final boolean System_boolean_false = false;
	
	public static final boolean ATT_DEF_VALUES_TABLE_System = ATT_System_FALSE;
	
	public boolean getSystem()
	{
		return m_System;
	}
	
	public void setSystem(boolean value)
	{
		m_System = value;
	}
	
	private java.lang.String m_FullName = null; 
	
	public static final java.lang.String ATT_DEF_VALUES_TABLE_FullName = "";
	
	public String getFullName()
	{
		if (m_FullName==null || m_FullName.length()==0)
		{
			return ATT_DEF_VALUES_TABLE_FullName;
		}
		return m_FullName;
	}
	
	public void setFullName(String value)
	{
		m_FullName = value;
	}
	
	private java.lang.String m_Description = null; 
	
	public static final java.lang.String ATT_DEF_VALUES_TABLE_Description = "";
	
	public String getDescription()
	{
		if (m_Description==null || m_Description.length()==0)
		{
			return ATT_DEF_VALUES_TABLE_Description;
		}
		return m_Description;
	}
	
	public void setDescription(String value)
	{
		m_Description = value;
	}
	
	private boolean m_Disabled = ATT_DEF_VALUES_TABLE_Disabled;
	
	public static final boolean ATT_Disabled_TRUE = true;
	
	public static final boolean ATT_Disabled_FALSE = false;
	
	public static final java.lang.String Disabled_string_true = "true";
	
	public static final java.lang.String Disabled_string_false = "false";
	
	public static final boolean Disabled_boolean_true = true;
	
	public static final boolean Disabled_boolean_false = false;
	
	public static final boolean ATT_DEF_VALUES_TABLE_Disabled = ATT_Disabled_FALSE;
	
	public boolean getDisabled()
	{
		return m_Disabled;
	}
	
	public void setDisabled(boolean value)
	{
		m_Disabled = value;
	}
	
	private boolean m_HasAdminPrivileges = ATT_DEF_VALUES_TABLE_HasAdminPrivileges;
	
	public static final java.lang.String HasAdminPrivileges_string_true = "true";
	
	public static final java.lang.String HasAdminPrivileges_string_false = "false";
	
	public static final boolean HasAdminPrivileges_boolean_true = true;
	
	public static final boolean HasAdminPrivileges_boolean_false = false;
	
	public static final boolean ATT_DEF_VALUES_TABLE_HasAdminPrivileges = HasAdminPrivileges_boolean_false;
	
	public boolean getHasAdminPrivileges()
	{
		return m_HasAdminPrivileges;
	}
	
	public void setHasAdminPrivileges(boolean value)
	{
		m_HasAdminPrivileges = value;
	}
	
	private java.lang.String m_AuthType = null; 
	
	public static final java.lang.String ATT_AuthType_BASIC = "Basic";
	
	public static final java.lang.String ATT_AuthType_LDAP = "LDAP";
	
	/**
	 * An unset or empty AuthType reads as "Basic", the same value as ATT_AuthType_BASIC.
	 */
	public static final java.lang.String ATT_DEF_VALUES_TABLE_AuthType = "Basic";
	
	public String getAuthType()
	{
		if (m_AuthType==null || m_AuthType.length()==0)
		{
			return ATT_DEF_VALUES_TABLE_AuthType;
		}
		return m_AuthType;
	}
	
	public void setAuthType(String value)
	{
		m_AuthType = value;
	}
	
	private Parents_Element m_Parents;
	
	public void setParents(Parents_Element elm)
	{
		m_Parents = elm;
	}
	
	public Parents_Element getParents()
	{
		return m_Parents;
	}
	
	/**
	 * Creates the Parents child on the first call and returns the existing one on later calls; the
	 * write helpers further down go through this method.
	 */
	public Parents_Element addParents()
	{
		if (getParents()==null)
		{
			setParents(new Parents_Element());
		}
		return m_Parents;
	}
	
	/**
	 * The read helpers return null, -1, 0 or an empty enumeration when there is no Parents child,
	 * and they do not create one.
	 */
	public Parent_Element getParentByID(String key)
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getParentByID(key) : null;
	}
	
	public int getIndexOfParentByID(String key)
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getIndexOfParentByID(key) : -1;
	}
	
	/**
	 * The removal helpers do nothing when the Parents child is absent.
	 */
	public void removeParentByID(String key)
	{
		Parents_Element Parents = getParents(); 
		if (Parents != null) Parents.removeParentByID(key);
	}
	
	public Parent_Element getParentByIDIgnoreCase(String key)
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getParentByIDIgnoreCase(key) : null;
	}
	
	public int getIndexOfParentByIDIgnoreCase(String key)
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getIndexOfParentByIDIgnoreCase(key) : -1;
	}
	
	public void removeParentByIDIgnoreCase(String key)
	{
		Parents_Element Parents = getParents(); 
		if (Parents != null) Parents.removeParentByIDIgnoreCase(key);
	}
	
	public java.util.Enumeration getParent_List()
	{
		Parents_Element Parents = getParents(); 
		// A new empty Vector supplies the empty enumeration for the absent case.
		return Parents != null ? Parents.getParent_List() : new java.util.Vector().elements();
	}
	
	public Parent_Element getParentAt(int idx)
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getParentAt(idx) : null;
	}
	
	public void removeParentAt(int idx)
	{
		Parents_Element Parents = getParents(); 
		if (Parents != null) Parents.removeParentAt(idx);
	}
	
	public void removeAllParent()
	{
		Parents_Element Parents = getParents(); 
		if (Parents != null) Parents.removeAllParent();
	}
	
	/**
	 * The write helpers call addParents, so setting, inserting or adding a parent creates the
	 * Parents child if it does not yet exist.
	 */
	public void setParentAt(int idx, Parent_Element obj)
	{
		addParents().setParentAt(idx, obj);
	}
	
	public void insertParentAt(int idx, Parent_Element obj)
	{
		addParents().insertParentAt(idx, obj);
	}
	
	public int addParent(Parent_Element obj)
	{
		return addParents().addParent(obj);
	}
	
	public int getParentCount()
	{
		Parents_Element Parents = getParents(); 
		return Parents != null ? Parents.getParentCount() : 0;
	}
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	//initializer block for setting up content methods list
	static
	{
		try
		{
			// Passing null as the parameter types to getMethod means a method with no parameters.
			// The getter registered here is what ___getContentGetMethods enumerates.
			m_contentGetMethods.addElement(User_Element.class.getMethod("getParents",null));
		} catch (Exception e)
		{
		}
	}
}
