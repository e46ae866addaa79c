/*
 * Holds the five attributes of an XML element named "Log": History, Level, Filename, MaxFileSize
 * and SaveStatistics. It can move them through the XML serialization handlers and also through
 * java.io.Externalizable streams. The XML path writes named attributes with defaults. The
 * Externalizable path writes bare values in a fixed order that readExternal must follow. Only
 * Filename can be unset: its getter turns null or empty into a default path kept as literal text.
 * The boolean constructor randomizes a subset of fields for tests.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Log_Element extends GXXmlbindAbstractElement 
								implements java.io.Externalizable
{
    private static final long serialVersionUID = 2;

    /** the xml element name that is associated to this class **/
    private static String m__classname = "Log";

    /** this table is used in order to get the content elements **/
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();


    /** definition table for default values for attribute History **/
    public static final int ATT_DEF_VALUES_TABLE_History = 10;

    /** class default ctor **/
    public Log_Element()
    {

    }

    /** class default ctor used for test purposes. Creates an object with random data **/
    public Log_Element(boolean isTest)
    {
        // Passing false throws IllegalArgumentException before any field is set.
        if(isTest != true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		// Each field changes only when its own nextBoolean draw is true. A skipped Filename stays
		// null and reads back as the default path. SaveStatistics becomes true when nextInt(2)
		// returns 0.
		com.norsaro.util.GXRandom randomizer=com.norsaro.util.GXRandom.instance();
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_History = randomizer.nextInt();
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_Level = randomizer.nextInt();
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_Filename = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_MaxFileSize = randomizer.nextInt();
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_SaveStatistics = ((randomizer.nextInt(2))==0);
	    }
        
		
		
    }

    /** the equals method **/
    public boolean equals(Object other) 
    {
        // instanceof rejects null, so equals(null) returns false.
        if (!(other instanceof Log_Element)) 
        {
            return false;
        }
        Log_Element otherElement = (Log_Element)other;
        // Filename is compared through getFilename, so null, "" and the default path all match one
        // another. The other four attributes are compared as primitives.
        return
                
                getHistory() == otherElement.getHistory() &&
                
                getLevel() == otherElement.getLevel() &&
                
                getFilename().equals(otherElement.getFilename()) &&
                
                getMaxFileSize() == otherElement.getMaxFileSize() &&
                
                getSaveStatistics() == otherElement.getSaveStatistics() 
        
        ;
    }

    /** the clone method **/
    public Log_Element clone(boolean isDeep)
    {
        // Because the copy goes through getFilename, a null or empty Filename arrives in the clone
        // as the explicit default path text. The other fields are primitives, so isDeep makes no
        // difference.
        Log_Element out = new Log_Element();
        
        out.setHistory(getHistory());
        
        out.setLevel(getLevel());
        
        out.setFilename(getFilename());
        
        out.setMaxFileSize(getMaxFileSize());
        
        out.setSaveStatistics(getSaveStatistics());
        
		return out;
    }


    /** writes class data using the serialization handler **/
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        // The ints are written as stored. SaveStatistics goes out as "true" or "false", the same
        // strings as SaveStatistics_string_true and SaveStatistics_string_false. Filename is
        // passed raw along with its default path.
        serializationHandler.writeIntAttribute("History",m_History);
        serializationHandler.writeIntAttribute("Level",m_Level);
        serializationHandler.writeStringAttribute("Filename",m_Filename,"${com.norsaro.gxhome}/log/gxlog.txt");
        serializationHandler.writeIntAttribute("MaxFileSize",m_MaxFileSize);
        serializationHandler.writeBooleanAttribute("SaveStatistics",(m_SaveStatistics)?"true":"false");
        
        
    }

	/** used by java.io.Externalizable interface **/
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
	{
		// The stream holds unnamed values, so the order History, Level, Filename, MaxFileSize,
		// SaveStatistics must match readExternal exactly, and adding a field means changing both
		// methods. The raw m_Filename is passed, not the getFilename result.
		outStream.writeInt(m_History);
		
		outStream.writeInt(m_Level);
		
		safeWriteString(outStream,m_Filename);
		
		outStream.writeInt(m_MaxFileSize);
		
		outStream.writeBoolean(m_SaveStatistics);
		
    }


    /** read class data using the deserialization handler **/
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        
        // These defaults equal the field initializers and ATT_DEF_VALUES_TABLE constants: History
        // 10, Level 2, Filename the ${com.norsaro.gxhome} path, MaxFileSize 10000, SaveStatistics
        // false.
        m_History = deserializationHandler.readIntAttribute("History",10);
        
        m_Level = deserializationHandler.readIntAttribute("Level",2);
        
        m_Filename = deserializationHandler.readStringAttribute("Filename","${com.norsaro.gxhome}/log/gxlog.txt");
        
        m_MaxFileSize = deserializationHandler.readIntAttribute("MaxFileSize",10000);
        
        m_SaveStatistics = deserializationHandler.readBooleanAttribute("SaveStatistics",false);
        
        
    }

	/** used by java.io.Externalizable interface **/
	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException,java.lang.ClassNotFoundException
	{
		// Reads the values back in the order writeExternal wrote them. Externalizable needs the
		// public no-argument constructor to create the instance before this runs.
		m_History = inStream.readInt();
		
		m_Level = inStream.readInt();
		
		m_Filename = safeReadString(inStream);
		
		m_MaxFileSize = inStream.readInt();
		
		m_SaveStatistics = inStream.readBoolean();
		
	}

    /** returns element print representation**/
     public String toString(int depth)
	 {
		 // The element name is printed after depth tabs and each attribute after depth+1. With
		 // depth 0, the Filename line of a fresh element reads "\tFilename =
		 // ${com.norsaro.gxhome}/log/gxlog.txt".
		 StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		 stringBuf.append("Log\n");
         
		 //nesting added
		 depth++;

         
		 for(int i=0;i<depth;i++) 
		 {
			stringBuf.append("\t");
		 }
		stringBuf.append("History = " + getHistory() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Level = " + getLevel() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Filename = " + getFilename() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("MaxFileSize = " + getMaxFileSize() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("SaveStatistics = " + getSaveStatistics() + "\n");
         
		
		


		 return stringBuf.toString();
		 


	 }

    
    /**
     * The initial 10 matches ATT_DEF_VALUES_TABLE_History and the readObjectData default, so a
     * newly built element and one read with History missing agree.
     */
    private int m_History = 10;

    public int getHistory()
    {
        
        return m_History;
    }



    /** set for the History attribute
    **/
    public void setHistory(int History)
    {
        
        
        this.m_History = History;
        
    }

    // definition table for default values for attribute Level
    public static final int ATT_DEF_VALUES_TABLE_Level = 2;

    /**
     * The initial 2 matches ATT_DEF_VALUES_TABLE_Level and the default read for Level.
     */
    private int m_Level = 2;

    public int getLevel()
    {
        
        return m_Level;
    }



    /** set for the Level attribute
    **/
    public void setLevel(int Level)
    {
        
        
        this.m_Level = Level;
        
    }

    // definition table for default values for attribute Filename
    public static final String ATT_DEF_VALUES_TABLE_Filename = "${com.norsaro.gxhome}/log/gxlog.txt";

    private String m_Filename=null;

    
/**
 * Null and empty both fall back to the default path, returned as literal text with its
 * ${com.norsaro.gxhome} placeholder. Unlike the String getters in the LU62 element, this one does
 * not check the convert-properties flag.
 */
public String getFilename() 
{
    
    if(m_Filename == null || m_Filename.length() == 0)
    {
        return "${com.norsaro.gxhome}/log/gxlog.txt";
    }
    return m_Filename;
}

    
    
    /** set for the Filename attribute
    **/
    public void setFilename(String Filename)
    {
        
        
        // Any value is stored as given. Setting null or "" makes getFilename return the default
        // path again.
        this.m_Filename = Filename;
        
    }

    // definition table for default values for attribute MaxFileSize
    public static final int ATT_DEF_VALUES_TABLE_MaxFileSize = 10000;

    /**
     * The initial 10000 matches ATT_DEF_VALUES_TABLE_MaxFileSize and the readObjectData default.
     */
    private int m_MaxFileSize = 10000;

    public int getMaxFileSize()
    {
        
        return m_MaxFileSize;
    }



    /** set for the MaxFileSize attribute
    **/
    public void setMaxFileSize(int MaxFileSize)
    {
        
        
        this.m_MaxFileSize = MaxFileSize;
        
    }

    // definition table for default values for attribute SaveStatistics
    public static final boolean ATT_DEF_VALUES_TABLE_SaveStatistics = false;

    // SaveStatistics attribute values
    public static final String SaveStatistics_string_true = "true";
 
    /**
     * These strings are the same literals writeObjectData emits for the two boolean states.
     */
    public static final String SaveStatistics_string_false = "false";
 
    public static final boolean SaveStatistics_boolean_true = true;

    public static final boolean SaveStatistics_boolean_false = false;

    /**
     * Starts false, matching ATT_DEF_VALUES_TABLE_SaveStatistics and the readBooleanAttribute
     * default.
     */
    private boolean m_SaveStatistics = false;

    public boolean getSaveStatistics()
    {
        
        return m_SaveStatistics;
    }



    /** set for the SaveStatistics attribute
    **/
    public void setSaveStatistics(boolean SaveStatistics)
    {
        
        
        this.m_SaveStatistics = SaveStatistics;
        
    }


    /**
     * Returns the static name "Log", shared by every instance; toString prints the same text as
     * its header.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Enumerates the static m_contentGetMethods vector shared by all instances. Nothing in this
     * class adds entries to it.
     */
    public java.util.Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
