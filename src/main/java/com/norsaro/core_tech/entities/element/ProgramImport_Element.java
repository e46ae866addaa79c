/*
 * Holds the attributes of one ProgramImport XML element: thirteen flat values with no child
 * elements. The binding framework moves these values to and from XML attributes. writeObjectData
 * and readObjectData work on the raw fields, and each string is paired with its default constant.
 * The getters turn a null or empty string into that default. copyInto, clone and toString all read
 * through the getters, so they see these normalized values rather than the raw fields. The debug
 * constructor fills a random subset of fields for tests.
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

public class  ProgramImport_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 1L;
	
	/**
	 * Element name that ___get_XmlElementName returns to the binding framework.
	 */
	private static String m__classname = "ProgramImport";
	/**
	 * Shared by all instances. Nothing in this class adds to it, so ___getContentGetMethods always
	 * yields an empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector ();
	
	
	/** Default Constructor. */
	public ProgramImport_Element()
	{
		// no-op
	}
	
	
	/** Debug constructor. Creates a new instance of this class with
	 *  random values. Is only called in test context. */
	public ProgramImport_Element( boolean isTest )
	{
		// Passing false throws before any field is touched, so random data is never built outside
		// test code.
		if( !isTest )
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!" );
		GXRandom randomizer = GXRandom.instance();
		// Each attribute is set only when its coin flip succeeds, with a string length drawn from
		// nextInt(50). Skipped attributes keep their initializers: null for strings, 0 for
		// ParameterNames and 100 for LineLength. The result can therefore hold both set and
		// default values.
		if( randomizer.nextBoolean() )
			m_Filename = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_Language = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
		{
			// Maps the draw onto the two ParameterNames constants: 1 gives ORIGINAL_VALUE (0) and
			// 2 gives JAVA_STYLE (1). A value outside 1..2 would match no case and leave the field
			// at 0.
			switch( randomizer.nextInt(2)+1 )
			{
				case 1:
					m_ParameterNames = ATT_ParameterNames_ORIGINAL_VALUE;
					break;
				case 2:
					m_ParameterNames = ATT_ParameterNames_JAVA_STYLE;
					break;
			}
		}
		if( randomizer.nextBoolean() )
			m_HostLibrary = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_HostFileName = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_HostMember = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_HostName = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_HostUserID = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_HostPassword = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_ApplinXHostName = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		// No bound is passed here, unlike the string lengths, so the value is not limited to the
		// ranges used elsewhere in this constructor.
		if( randomizer.nextBoolean() )
			m_LineLength = randomizer.nextInt();
		if( randomizer.nextBoolean() )
			m_RetrieveServiceName = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
		if( randomizer.nextBoolean() )
			m_RetrieveProcedureName = randomizer.nextPrintableString(
					randomizer.nextInt(50) );
	}
	
    
	/** Copies this element's data into the given target element. */
    public void copyInto( Object target )
	{
		// For any target that is not a ProgramImport_Element, the cast throws ClassCastException.
		// String values pass through the getters, so a null or empty string here arrives as its
		// default. For example, a null RetrieveProcedureName lands on the target as GXSOURCE, and
		// a null Filename as an empty string.
		ProgramImport_Element out = (ProgramImport_Element)target;
        out.setFilename( getFilename() );
        out.setLanguage( getLanguage() );
        out.setParameterNames( getParameterNames() );
        out.setHostLibrary( getHostLibrary() );
        out.setHostFileName( getHostFileName() );
        out.setHostMember( getHostMember() );
        out.setHostName( getHostName() );
        out.setHostUserID( getHostUserID() );
        out.setHostPassword( getHostPassword() );
        out.setApplinXHostName( getApplinXHostName() );
        out.setLineLength( getLineLength() );
        out.setRetrieveServiceName( getRetrieveServiceName() );
        out.setRetrieveProcedureName( getRetrieveProcedureName() );
	}
	
	
	/** Creates a copy of this element. */
	public ProgramImport_Element clone( boolean isDeep )
	{
		// Starts from a fresh element with default initializers and copies the same normalized
		// values as copyInto. All fields are strings or ints, so later changes to one element
		// never show up in the other.
		ProgramImport_Element out = new ProgramImport_Element();
        out.setFilename( getFilename() );
        out.setLanguage( getLanguage() );
        out.setParameterNames( getParameterNames() );
        out.setHostLibrary( getHostLibrary() );
        out.setHostFileName( getHostFileName() );
        out.setHostMember( getHostMember() );
        out.setHostName( getHostName() );
        out.setHostUserID( getHostUserID() );
        out.setHostPassword( getHostPassword() );
        out.setApplinXHostName( getApplinXHostName() );
        out.setLineLength( getLineLength() );
        out.setRetrieveServiceName( getRetrieveServiceName() );
        out.setRetrieveProcedureName( getRetrieveProcedureName() );
		return out;
	}
	
	
	/** Method to write the data to a serialization handler object. */
    public void writeObjectData(
    GXISerializationHandler serializationHandler )
        throws IOException
    {
		// Writes the raw fields, not the getters, so a null string reaches the handler as null
		// along with its default constant. The two ints are written without a default argument.
		// Attributes go out in the same fixed order that readObjectData reads them.
		serializationHandler.writeStringAttribute( "Filename", m_Filename, ATT_DEF_VALUES_TABLE_Filename );
		serializationHandler.writeStringAttribute( "Language", m_Language, ATT_DEF_VALUES_TABLE_Language );
		serializationHandler.writeIntAttribute( "ParameterNames", m_ParameterNames );
		serializationHandler.writeStringAttribute( "HostLibrary", m_HostLibrary, ATT_DEF_VALUES_TABLE_HostLibrary );
		serializationHandler.writeStringAttribute( "HostFileName", m_HostFileName, ATT_DEF_VALUES_TABLE_HostFileName );
		serializationHandler.writeStringAttribute( "HostMember", m_HostMember, ATT_DEF_VALUES_TABLE_HostMember );
		serializationHandler.writeStringAttribute( "HostName", m_HostName, ATT_DEF_VALUES_TABLE_HostName );
		serializationHandler.writeStringAttribute( "HostUserID", m_HostUserID, ATT_DEF_VALUES_TABLE_HostUserID );
		serializationHandler.writeStringAttribute( "HostPassword", m_HostPassword, ATT_DEF_VALUES_TABLE_HostPassword );
		serializationHandler.writeStringAttribute( "ApplinXHostName", m_ApplinXHostName, ATT_DEF_VALUES_TABLE_ApplinXHostName );
		serializationHandler.writeIntAttribute( "LineLength", m_LineLength );
		serializationHandler.writeStringAttribute( "RetrieveServiceName", m_RetrieveServiceName, ATT_DEF_VALUES_TABLE_RetrieveServiceName );
		serializationHandler.writeStringAttribute( "RetrieveProcedureName", m_RetrieveProcedureName, ATT_DEF_VALUES_TABLE_RetrieveProcedureName );
    }
	
	
	/** Method to read the data from a deserialization handler object. */
    public void readObjectData(
    GXIDeserializationHandler deserializationHandler )
        throws IOException
    {
		// Every field is overwritten here, so reading into an element that was already used keeps
		// none of its earlier state.
		m_Filename = deserializationHandler.readStringAttribute( "Filename", ATT_DEF_VALUES_TABLE_Filename );
		m_Language = deserializationHandler.readStringAttribute( "Language", ATT_DEF_VALUES_TABLE_Language );
		// Unlike the write side, the ints are read with defaults as well: 0 for ParameterNames and
		// 100 for LineLength.
		m_ParameterNames = deserializationHandler.readIntAttribute( "ParameterNames", ATT_DEF_VALUES_TABLE_ParameterNames );
		m_HostLibrary = deserializationHandler.readStringAttribute( "HostLibrary", ATT_DEF_VALUES_TABLE_HostLibrary );
		m_HostFileName = deserializationHandler.readStringAttribute( "HostFileName", ATT_DEF_VALUES_TABLE_HostFileName );
		m_HostMember = deserializationHandler.readStringAttribute( "HostMember", ATT_DEF_VALUES_TABLE_HostMember );
		m_HostName = deserializationHandler.readStringAttribute( "HostName", ATT_DEF_VALUES_TABLE_HostName );
		m_HostUserID = deserializationHandler.readStringAttribute( "HostUserID", ATT_DEF_VALUES_TABLE_HostUserID );
		m_HostPassword = deserializationHandler.readStringAttribute( "HostPassword", ATT_DEF_VALUES_TABLE_HostPassword );
		m_ApplinXHostName = deserializationHandler.readStringAttribute( "ApplinXHostName", ATT_DEF_VALUES_TABLE_ApplinXHostName );
		m_LineLength = deserializationHandler.readIntAttribute( "LineLength", ATT_DEF_VALUES_TABLE_LineLength );
		m_RetrieveServiceName = deserializationHandler.readStringAttribute( "RetrieveServiceName", ATT_DEF_VALUES_TABLE_RetrieveServiceName );
		m_RetrieveProcedureName = deserializationHandler.readStringAttribute( "RetrieveProcedureName", ATT_DEF_VALUES_TABLE_RetrieveProcedureName );
    }
	
	
    /** Creates a tree of content recursively using the elements that belong
     *  to this element as well as all its fields.
 	 *  @param depth The number of indents in the string that is returned
     *  @return The string data */
    public String toString(int depth)
    {
		StringBuffer stringBuf = new StringBuffer ();
		// The header gets depth tabs and each attribute line one more. For depth 1, the header
		// line has one tab and every attribute line has two. Values come from the getters, so
		// unset strings print as their defaults rather than as null.
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("ProgramImport\n");
		// depth is a parameter copy, so raising it here does not affect the caller.
		depth++;
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Filename = " + getFilename() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Language = " + getLanguage() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("ParameterNames = " + getParameterNames() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostLibrary = " + getHostLibrary() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostFileName = " + getHostFileName() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostMember = " + getHostMember() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostName = " + getHostName() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostUserID = " + getHostUserID() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("HostPassword = " + getHostPassword() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("ApplinXHostName = " + getApplinXHostName() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("LineLength = " + getLineLength() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("RetrieveServiceName = " + getRetrieveServiceName() + "\n");
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("RetrieveProcedureName = " + getRetrieveProcedureName() + "\n");
        return stringBuf.toString();
    }
	
    
	
    /**
     * The raw value may be null or empty; the getter hides both behind the default.
     */
    private String m_Filename = null;
	public static final String ATT_DEF_VALUES_TABLE_Filename = "";
    public String getFilename()
    {
        // Null and empty are treated alike, so this getter never returns null.
        if (m_Filename == null || m_Filename.length() == 0 )
			return ATT_DEF_VALUES_TABLE_Filename;
		return m_Filename;
    }
    /**
     * Stores the argument as given, including null or an empty string; defaulting happens only
     * when the value is read.
     */
    public void setFilename( String Filename )
    {
        m_Filename = Filename;
    }
	
	
    private String m_Language = null;
	public static final String ATT_DEF_VALUES_TABLE_Language = "";
    public String getLanguage()
    {
        if (m_Language == null || m_Language.length() == 0 )
			return ATT_DEF_VALUES_TABLE_Language;
		return m_Language;
    }
    public void setLanguage( String Language )
    {
        m_Language = Language;
    }
	
	
    /**
     * The two ATT_ParameterNames constants are the only values the debug constructor assigns. The
     * setter accepts any int, and serialization writes it unchanged.
     */
    private int m_ParameterNames = 0;
	public static final int ATT_DEF_VALUES_TABLE_ParameterNames = 0;
	public static final int ATT_ParameterNames_ORIGINAL_VALUE = 0;
	public static final int ATT_ParameterNames_JAVA_STYLE = 1;
    public int getParameterNames()
    {
        // Returned as stored, since an int field has no null case to default.
        return m_ParameterNames;
    }
    public void setParameterNames( int ParameterNames )
    {
        m_ParameterNames = ParameterNames;
    }
	
	
    private String m_HostLibrary = null;
	public static final String ATT_DEF_VALUES_TABLE_HostLibrary = "";
    public String getHostLibrary()
    {
        if (m_HostLibrary == null || m_HostLibrary.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostLibrary;
		return m_HostLibrary;
    }
    public void setHostLibrary( String HostLibrary )
    {
        m_HostLibrary = HostLibrary;
    }
	
	
    private String m_HostFileName = null;
	public static final String ATT_DEF_VALUES_TABLE_HostFileName = "";
    public String getHostFileName()
    {
        if (m_HostFileName == null || m_HostFileName.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostFileName;
		return m_HostFileName;
    }
    public void setHostFileName( String HostFileName )
    {
        m_HostFileName = HostFileName;
    }
	
	
    private String m_HostMember = null;
	public static final String ATT_DEF_VALUES_TABLE_HostMember = "";
    public String getHostMember()
    {
        if (m_HostMember == null || m_HostMember.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostMember;
		return m_HostMember;
    }
    public void setHostMember( String HostMember )
    {
        m_HostMember = HostMember;
    }
	
	
    private String m_HostName = null;
	public static final String ATT_DEF_VALUES_TABLE_HostName = "";
    public String getHostName()
    {
        if (m_HostName == null || m_HostName.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostName;
		return m_HostName;
    }
    public void setHostName( String HostName )
    {
        m_HostName = HostName;
    }
	
	
    private String m_HostUserID = null;
	public static final String ATT_DEF_VALUES_TABLE_HostUserID = "";
    public String getHostUserID()
    {
        if (m_HostUserID == null || m_HostUserID.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostUserID;
		return m_HostUserID;
    }
    public void setHostUserID( String HostUserID )
    {
        m_HostUserID = HostUserID;
    }
	
	
    /**
     * Stored, copied, serialized and printed by toString in the same way as the other string
     * attributes.
     */
    private String m_HostPassword = null;
	public static final String ATT_DEF_VALUES_TABLE_HostPassword = "";
    public String getHostPassword()
    {
        if (m_HostPassword == null || m_HostPassword.length() == 0 )
			return ATT_DEF_VALUES_TABLE_HostPassword;
		return m_HostPassword;
    }
    public void setHostPassword( String HostPassword )
    {
        m_HostPassword = HostPassword;
    }
	
	
    private String m_ApplinXHostName = null;
	public static final String ATT_DEF_VALUES_TABLE_ApplinXHostName = "";
    public String getApplinXHostName()
    {
        if (m_ApplinXHostName == null || m_ApplinXHostName.length() == 0 )
			return ATT_DEF_VALUES_TABLE_ApplinXHostName;
		return m_ApplinXHostName;
    }
    public void setApplinXHostName( String ApplinXHostName )
    {
        m_ApplinXHostName = ApplinXHostName;
    }
	
	
    /**
     * Starts at 100, the same value passed as the default to readIntAttribute, so a new element
     * and a freshly read one share the same fallback.
     */
    private int m_LineLength = 100;
	public static final int ATT_DEF_VALUES_TABLE_LineLength = 100;
    public int getLineLength()
    {
        // Returns the raw value, including 0 or negatives, with no defaulting.
        return m_LineLength;
    }
    public void setLineLength( int LineLength )
    {
        m_LineLength = LineLength;
    }
	
	
    private String m_RetrieveServiceName = null;
	public static final String ATT_DEF_VALUES_TABLE_RetrieveServiceName = "";
    public String getRetrieveServiceName()
    {
        if (m_RetrieveServiceName == null || m_RetrieveServiceName.length() == 0 )
			return ATT_DEF_VALUES_TABLE_RetrieveServiceName;
		return m_RetrieveServiceName;
    }
    public void setRetrieveServiceName( String RetrieveServiceName )
    {
        m_RetrieveServiceName = RetrieveServiceName;
    }
	
	
    private String m_RetrieveProcedureName = null;
	/**
	 * The only string attribute with a non-empty default, so getRetrieveProcedureName never
	 * returns an empty string. Setting null or an empty string still reads back as GXSOURCE.
	 */
	public static final String ATT_DEF_VALUES_TABLE_RetrieveProcedureName = "GXSOURCE";
    public String getRetrieveProcedureName()
    {
        if (m_RetrieveProcedureName == null || m_RetrieveProcedureName.length() == 0 )
			return ATT_DEF_VALUES_TABLE_RetrieveProcedureName;
		return m_RetrieveProcedureName;
    }
    public void setRetrieveProcedureName( String RetrieveProcedureName )
    {
        m_RetrieveProcedureName = RetrieveProcedureName;
    }
	
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	
	public Enumeration ___getContentGetMethods()
	{
		// Each call builds a new enumeration over the shared static list.
		return m_contentGetMethods.elements();
	}
	
} // end of class
