/*
 * Holds the ten attributes of a PathRecording XML element (a name, a path type, a folder id, two
 * long wait values and five flags) and moves them to and from the xmldatabind serialization
 * handlers. writeObjectData and readObjectData handle the same attributes in the same order, and
 * each read passes the matching ATT_DEF_VALUES_TABLE constant as its default. copyInto and clone
 * both copy through the getters, so the Name fallback in getName also applies to copies. The
 * element reports no child content: its content-model vector is static, shared by every instance,
 * and nothing in the class adds to it.
 */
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
 * Every field is a primitive or a String, so copying, serializing and printing are all
 * field-by-field with no nested elements to recurse into.
 */
public class PathRecording_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static final long serialVersionUID = 1L;

//
// Local constants
//
	private static String m__classname = "PathRecording" ;


//
// Vector of element's children for the content model
//
	private static Vector m_contentGetMethods  = new Vector() ;

// ctors
	public PathRecording_Element () {
	}

	/**
	 * Test-only constructor that randomizes state: each attribute is set with a fifty percent
	 * chance and otherwise keeps its declared initial value, so repeated calls cover both
	 * defaulted and explicit attributes. It throws IllegalArgumentException unless debug is true.
	 */
	public PathRecording_Element (boolean debug) {
		if (! debug )
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom r = GXRandom.instance();

		if (r.nextBoolean()) {
			// The length is drawn from 0 to 49, so an empty name is possible, and getName then
			// reports the default instead.
			m_Name = r.nextPrintableString(r.nextInt(50));
		}
				
		if (r.nextBoolean()) {
			m_PathType = r.nextInt();
		}
				
		if (r.nextBoolean()) {
			// nextInt(2) + 1 yields only 1 or 2, so each flag gets true or false with equal odds
			// and the default branch is not reached.
			switch (r.nextInt(2) + 1) {
				case 1:
					m_OverrideSteps = true;					
					break;
				case 2:
					m_OverrideSteps = false;					
					break;
				default:
					break;
			}
		}
				
		if (r.nextBoolean()) {
			switch (r.nextInt(2) + 1) {
				case 1:
					m_IgnoreUnidentifiedScreens = true;					
					break;
				case 2:
					m_IgnoreUnidentifiedScreens = false;					
					break;
				default:
					break;
			}
		}
				
		if (r.nextBoolean()) {
			m_DefaultWaitTimeout = r.nextLong();
		}
				
		if (r.nextBoolean()) {
			m_DefaultWaitFlicker = r.nextLong();
		}
				
		if (r.nextBoolean()) {
			switch (r.nextInt(2) + 1) {
				case 1:
					m_IsWaitForExpected = true;					
					break;
				case 2:
					m_IsWaitForExpected = false;					
					break;
				default:
					break;
			}
		}
				
		if (r.nextBoolean()) {
			switch (r.nextInt(2) + 1) {
				case 1:
					m_IsNewPath = true;					
					break;
				case 2:
					m_IsNewPath = false;					
					break;
				default:
					break;
			}
		}
				
		if (r.nextBoolean()) {
			switch (r.nextInt(2) + 1) {
				case 1:
					m_IsCollectScreens = true;					
					break;
				case 2:
					m_IsCollectScreens = false;					
					break;
				default:
					break;
			}
		}
				
		if (r.nextBoolean()) {
			m_FolderId = r.nextInt();
		}
				
	}

	/**
	 * The target must be a PathRecording_Element or the cast throws ClassCastException; its
	 * existing values are all overwritten.
	 */
	public void copyInto (Object o) {
		PathRecording_Element clone = (PathRecording_Element)o;
		// Going through getName means a null or empty source name arrives in the target as
		// ATT_DEF_VALUES_TABLE_Name, not as null.
		clone.setName( getName() );
		clone.setPathType( getPathType() );
		clone.setOverrideSteps( getOverrideSteps() );
		clone.setIgnoreUnidentifiedScreens( getIgnoreUnidentifiedScreens() );
		clone.setDefaultWaitTimeout( getDefaultWaitTimeout() );
		clone.setDefaultWaitFlicker( getDefaultWaitFlicker() );
		clone.setIsWaitForExpected( getIsWaitForExpected() );
		clone.setIsNewPath( getIsNewPath() );
		clone.setIsCollectScreens( getIsCollectScreens() );
		clone.setFolderId( getFolderId() );
	}

	/**
	 * The deep flag is not read: with only primitives and Strings to copy, a shallow copy and a
	 * deep copy come out the same.
	 */
	public PathRecording_Element clone(boolean deep) {
		PathRecording_Element newObj = new PathRecording_Element();
		newObj.setName( getName() );
		newObj.setPathType( getPathType() );
		newObj.setOverrideSteps( getOverrideSteps() );
		newObj.setIgnoreUnidentifiedScreens( getIgnoreUnidentifiedScreens() );
		newObj.setDefaultWaitTimeout( getDefaultWaitTimeout() );
		newObj.setDefaultWaitFlicker( getDefaultWaitFlicker() );
		newObj.setIsWaitForExpected( getIsWaitForExpected() );
		newObj.setIsNewPath( getIsNewPath() );
		newObj.setIsCollectScreens( getIsCollectScreens() );
		newObj.setFolderId( getFolderId() );
		return newObj;
	}

	/**
	 * Reads the fields directly rather than through the getters, so a null m_Name reaches
	 * writeStringAttribute as null, together with the default it can compare against.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException {

		serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name );
		serializationHandler.writeIntAttribute("PathType", m_PathType);
		// Booleans are written as the strings "true" or "false" via the per-attribute constants
		// rather than as Java booleans.
		serializationHandler.writeBooleanAttribute("OverrideSteps", ((m_OverrideSteps) ? OverrideSteps_string_true : OverrideSteps_string_false) );
		serializationHandler.writeBooleanAttribute("IgnoreUnidentifiedScreens", ((m_IgnoreUnidentifiedScreens) ? IgnoreUnidentifiedScreens_string_true : IgnoreUnidentifiedScreens_string_false) );
		serializationHandler.writeLongAttribute("DefaultWaitTimeout", m_DefaultWaitTimeout);
		serializationHandler.writeLongAttribute("DefaultWaitFlicker", m_DefaultWaitFlicker);
		serializationHandler.writeBooleanAttribute("IsWaitForExpected", ((m_IsWaitForExpected) ? IsWaitForExpected_string_true : IsWaitForExpected_string_false) );
		serializationHandler.writeBooleanAttribute("IsNewPath", ((m_IsNewPath) ? IsNewPath_string_true : IsNewPath_string_false) );
		serializationHandler.writeBooleanAttribute("IsCollectScreens", ((m_IsCollectScreens) ? IsCollectScreens_string_true : IsCollectScreens_string_false) );
		serializationHandler.writeIntAttribute("FolderId", m_FolderId);
	}

	/**
	 * Uses the same attribute names and order as writeObjectData, so a written element reads back
	 * into an equal set of values.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {

		m_Name = deserializationHandler.readStringAttribute( "Name", ATT_DEF_VALUES_TABLE_Name );
		m_PathType = deserializationHandler.readIntAttribute( "PathType", ATT_DEF_VALUES_TABLE_PathType );
		m_OverrideSteps = deserializationHandler.readBooleanAttribute( "OverrideSteps", ATT_DEF_VALUES_TABLE_OverrideSteps );
		m_IgnoreUnidentifiedScreens = deserializationHandler.readBooleanAttribute( "IgnoreUnidentifiedScreens", ATT_DEF_VALUES_TABLE_IgnoreUnidentifiedScreens );
		m_DefaultWaitTimeout = deserializationHandler.readLongAttribute( "DefaultWaitTimeout", ATT_DEF_VALUES_TABLE_DefaultWaitTimeout );
		m_DefaultWaitFlicker = deserializationHandler.readLongAttribute( "DefaultWaitFlicker", ATT_DEF_VALUES_TABLE_DefaultWaitFlicker );
		m_IsWaitForExpected = deserializationHandler.readBooleanAttribute( "IsWaitForExpected", ATT_DEF_VALUES_TABLE_IsWaitForExpected );
		m_IsNewPath = deserializationHandler.readBooleanAttribute( "IsNewPath", ATT_DEF_VALUES_TABLE_IsNewPath );
		m_IsCollectScreens = deserializationHandler.readBooleanAttribute( "IsCollectScreens", ATT_DEF_VALUES_TABLE_IsCollectScreens );
		m_FolderId = deserializationHandler.readIntAttribute( "FolderId", ATT_DEF_VALUES_TABLE_FolderId );
	}

	/**
	 * Renders one line per attribute, the header at the given depth and each attribute one tab
	 * deeper; for indent 1 the result starts "\tPathRecording\n" followed by "\t\tName = ...\n".
	 * Values come from the getters, so a missing name prints as the default.
	 */
	public String toString(int indent) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("PathRecording\n");

		// Raising indent here is what nests the attribute lines under the header line.
		indent++;
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("Name = " + getName() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("PathType = " + getPathType() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("OverrideSteps = " + getOverrideSteps() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("IgnoreUnidentifiedScreens = " + getIgnoreUnidentifiedScreens() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("DefaultWaitTimeout = " + getDefaultWaitTimeout() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("DefaultWaitFlicker = " + getDefaultWaitFlicker() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("IsWaitForExpected = " + getIsWaitForExpected() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("IsNewPath = " + getIsNewPath() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("IsCollectScreens = " + getIsCollectScreens() + "\n");
		for (int i = 0; i < indent; i++)
			stringBuf.append("	");
		stringBuf.append("FolderId = " + getFolderId() + "\n");

		return stringBuf.toString();
	}
	

//
// Class' attrs data
//
	private String m_Name = null;
	/**
	 * Returned by getName whenever m_Name is null or empty, and passed as the default when Name is
	 * read or written.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	private int m_PathType = 0;
	public static final int ATT_DEF_VALUES_TABLE_PathType = 0;
	private boolean m_OverrideSteps = false;
	public static final String OverrideSteps_string_true = "true";
	public static final String OverrideSteps_string_false = "false";
	public static final boolean OverrideSteps_boolean_true = true;
	public static final boolean OverrideSteps_boolean_false = false;
	/**
	 * OverrideSteps defaults to false, matching the field's initial value, so a fresh instance and
	 * one read from an element without this attribute agree.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_OverrideSteps = OverrideSteps_boolean_false;
	/**
	 * This flag starts true, as do IsNewPath and IsCollectScreens; their defaults are likewise
	 * true, so a new object and one read without these attributes agree.
	 */
	private boolean m_IgnoreUnidentifiedScreens = true;
	public static final String IgnoreUnidentifiedScreens_string_true = "true";
	public static final String IgnoreUnidentifiedScreens_string_false = "false";
	public static final boolean IgnoreUnidentifiedScreens_boolean_true = true;
	public static final boolean IgnoreUnidentifiedScreens_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_IgnoreUnidentifiedScreens = IgnoreUnidentifiedScreens_boolean_true;
	/**
	 * Both wait values and their defaults are zero, and the debug constructor can set any long,
	 * negatives included, since nothing here checks the range.
	 */
	private long m_DefaultWaitTimeout = 0L;
	public static final long ATT_DEF_VALUES_TABLE_DefaultWaitTimeout = 0L;
	private long m_DefaultWaitFlicker = 0L;
	public static final long ATT_DEF_VALUES_TABLE_DefaultWaitFlicker = 0L;
	private boolean m_IsWaitForExpected = false;
	public static final String IsWaitForExpected_string_true = "true";
	public static final String IsWaitForExpected_string_false = "false";
	public static final boolean IsWaitForExpected_boolean_true = true;
	public static final boolean IsWaitForExpected_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_IsWaitForExpected = IsWaitForExpected_boolean_false;
	private boolean m_IsNewPath = true;
	public static final String IsNewPath_string_true = "true";
	public static final String IsNewPath_string_false = "false";
	public static final boolean IsNewPath_boolean_true = true;
	public static final boolean IsNewPath_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_IsNewPath = IsNewPath_boolean_true;
	private boolean m_IsCollectScreens = true;
	public static final String IsCollectScreens_string_true = "true";
	public static final String IsCollectScreens_string_false = "false";
	public static final boolean IsCollectScreens_boolean_true = true;
	public static final boolean IsCollectScreens_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_IsCollectScreens = IsCollectScreens_boolean_true;
	private int m_FolderId = 0;
	public static final int ATT_DEF_VALUES_TABLE_FolderId = 0;


//
// property accessors
//
	public String getName()
		{
		// Null and the empty string are treated alike, so setName(null) followed by getName
		// returns the default rather than null.
		if(m_Name==null || m_Name.length()==0)
			return ATT_DEF_VALUES_TABLE_Name;
		else
			return m_Name;
	}

	/**
	 * Stores the value as given, null included; the fallback to the default happens only on read,
	 * in getName.
	 */
	public  void setName(String Name)
	{
		m_Name = Name;
	}


	public int getPathType()
	{
		return m_PathType;
	}
	public  void setPathType(int PathType)
	{
		m_PathType = PathType;
	}

	
	public boolean getOverrideSteps()
	{
		return m_OverrideSteps;
	}
	public  void setOverrideSteps(boolean OverrideSteps)
	{
		m_OverrideSteps = OverrideSteps;
	}

	
	public boolean getIgnoreUnidentifiedScreens()
	{
		return m_IgnoreUnidentifiedScreens;
	}
	public  void setIgnoreUnidentifiedScreens(boolean IgnoreUnidentifiedScreens)
	{
		m_IgnoreUnidentifiedScreens = IgnoreUnidentifiedScreens;
	}

	
	public long getDefaultWaitTimeout()
	{
		return m_DefaultWaitTimeout;
	}
	public  void setDefaultWaitTimeout(long DefaultWaitTimeout)
	{
		m_DefaultWaitTimeout = DefaultWaitTimeout;
	}

	
	public long getDefaultWaitFlicker()
	{
		return m_DefaultWaitFlicker;
	}
	public  void setDefaultWaitFlicker(long DefaultWaitFlicker)
	{
		m_DefaultWaitFlicker = DefaultWaitFlicker;
	}

	
	public boolean getIsWaitForExpected()
	{
		return m_IsWaitForExpected;
	}
	public  void setIsWaitForExpected(boolean IsWaitForExpected)
	{
		m_IsWaitForExpected = IsWaitForExpected;
	}

	
	public boolean getIsNewPath()
	{
		return m_IsNewPath;
	}
	public  void setIsNewPath(boolean IsNewPath)
	{
		m_IsNewPath = IsNewPath;
	}

	
	public boolean getIsCollectScreens()
	{
		return m_IsCollectScreens;
	}
	public  void setIsCollectScreens(boolean IsCollectScreens)
	{
		m_IsCollectScreens = IsCollectScreens;
	}

	
	public int getFolderId()
	{
		return m_FolderId;
	}
	public  void setFolderId(int FolderId)
	{
		m_FolderId = FolderId;
	}

	/**
	 * Returns the static class name, which is the XML element name this class binds to.
	 */
	public String ___get_XmlElementName() {
	        return m__classname ;
	}


//
// Enables clients of the class to retrieve an enumeration of its children
// for the content model
//
       public Enumeration ___getContentGetMethods () {
		// Each call builds a new enumeration over the shared static vector, so callers walk it on
		// their own and all instances see the same entries.
		return m_contentGetMethods.elements() ;
	}
}
