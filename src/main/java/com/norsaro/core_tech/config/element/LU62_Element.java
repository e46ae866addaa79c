/*
 * Holds the attributes of an XML element named "LU62" as six String fields and moves them to and
 * from XML through the serialization and deserialization handlers. A field left null means
 * "unset": every public getter replaces null with the attribute's default. When the package-wide
 * convert-properties flag is on, the getter also passes the value through
 * ___convertStringWithSystemPropertiesVariables. Because equals, clone and toString all read
 * through these getters, they see the defaulted and possibly converted values rather than the raw
 * fields. The boolean constructor fills a random subset of fields for tests.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class LU62_Element extends GXXmlbindAbstractElement 
{
    private static final long serialVersionUID = 1;

    /** the xml element name that is associated to this class **/
    private static String m__classname = "LU62";

    /** this table is used in order to get the content elements **/
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();


    /** definition table for default values for attribute LocalLUName **/
    public static final String ATT_DEF_VALUES_TABLE_LocalLUName = "";

    /** class default ctor **/
    public LU62_Element()
    {

    }

    /** class default ctor used for test purposes. Creates an object with random data **/
    public LU62_Element(boolean isTest)
    {
        // Passing false throws IllegalArgumentException before any field is touched, so this
        // constructor only yields an object when called with true.
        if(isTest != true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		// Each attribute is set only when its own nextBoolean draw is true. Skipped ones stay null
		// and read back as their default, so a skipped RemoteTPName comes back from its getter as
		// "CSMI".
		com.norsaro.util.GXRandom randomizer=com.norsaro.util.GXRandom.instance();
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_LocalLUName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_RemoteLUName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_LocalTPName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_RemoteTPName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_ModeName = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		if(randomizer.nextBoolean() == true) 
	    {
	        
	        m_LogFilename = randomizer.nextPrintableString(randomizer.nextInt(50)); 
	    }
        
		
		
    }

    /** the equals method **/
    public boolean equals(Object other) 
    {
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(other instanceof LU62_Element)) 
        {
            return false;
        }
        LU62_Element otherElement = (LU62_Element)other;
        // Comparison goes through the getters, so a null field and one holding the default are
        // equal: m_ModeName null on one side and "#INTER" on the other match. With the convert
        // flag on, both sides are compared after conversion.
        return
                
                getLocalLUName().equals(otherElement.getLocalLUName()) &&
                
                getRemoteLUName().equals(otherElement.getRemoteLUName()) &&
                
                getLocalTPName().equals(otherElement.getLocalTPName()) &&
                
                getRemoteTPName().equals(otherElement.getRemoteTPName()) &&
                
                getModeName().equals(otherElement.getModeName()) &&
                
                getLogFilename().equals(otherElement.getLogFilename()) 
        
        ;
    }

    /** the clone method **/
    public LU62_Element clone(boolean isDeep)
    {
        // Copies through getters, so the clone holds resolved values: a null field arrives as ""
        // or its literal default, and with the convert flag on the clone stores the converted
        // text. All six attributes are Strings, and the result is the same for either isDeep
        // value.
        LU62_Element out = new LU62_Element();
        
        out.setLocalLUName(getLocalLUName());
        
        out.setRemoteLUName(getRemoteLUName());
        
        out.setLocalTPName(getLocalTPName());
        
        out.setRemoteTPName(getRemoteTPName());
        
        out.setModeName(getModeName());
        
        out.setLogFilename(getLogFilename());
        
		return out;
    }


    /** writes class data using the serialization handler **/
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        // Raw fields go out as stored, possibly null, each with its default as the third argument.
        // These defaults match readObjectData and the ATT_DEF_VALUES_TABLE constants, so changing
        // one without the others makes written and read defaults disagree.
        serializationHandler.writeStringAttribute("LocalLUName",m_LocalLUName,"");
        serializationHandler.writeStringAttribute("RemoteLUName",m_RemoteLUName,"");
        serializationHandler.writeStringAttribute("LocalTPName",m_LocalTPName,"");
        serializationHandler.writeStringAttribute("RemoteTPName",m_RemoteTPName,"CSMI");
        serializationHandler.writeStringAttribute("ModeName",m_ModeName,"#INTER");
        serializationHandler.writeStringAttribute("LogFilename",m_LogFilename,"");
        
        
    }

    /** read class data using the deserialization handler **/
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        
        // Each read passes the same default that writeObjectData uses. RemoteTPName and ModeName
        // are the only attributes here whose default is not empty.
        m_LocalLUName = deserializationHandler.readStringAttribute("LocalLUName","");
        
        m_RemoteLUName = deserializationHandler.readStringAttribute("RemoteLUName","");
        
        m_LocalTPName = deserializationHandler.readStringAttribute("LocalTPName","");
        
        m_RemoteTPName = deserializationHandler.readStringAttribute("RemoteTPName","CSMI");
        
        m_ModeName = deserializationHandler.readStringAttribute("ModeName","#INTER");
        
        m_LogFilename = deserializationHandler.readStringAttribute("LogFilename","");
        
        
    }


    /** returns element print representation**/
     public String toString(int depth)
	 {
		 // The element name is printed after depth tabs and each attribute after depth+1 tabs.
		 // With depth 1 the text starts "\tLU62\n\t\tLocalLUName = ". Values come from the
		 // getters, so defaults and converted text appear instead of null.
		 StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		 stringBuf.append("LU62\n");
         
		 //nesting added
		 depth++;

         
		 for(int i=0;i<depth;i++) 
		 {
			stringBuf.append("\t");
		 }
		stringBuf.append("LocalLUName = " + getLocalLUName() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("RemoteLUName = " + getRemoteLUName() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("LocalTPName = " + getLocalTPName() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("RemoteTPName = " + getRemoteTPName() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("ModeName = " + getModeName() + "\n");
         
		for(int i=0;i<depth;i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("LogFilename = " + getLogFilename() + "\n");
         
		
		


		 return stringBuf.toString();
		 


	 }

    
    /**
     * Null stands for "unset". The getters map it to "", while writeObjectData passes the null
     * itself to the handler.
     */
    private String m_LocalLUName=null;

    
/**
 * Returns the stored value, or "" when unset, without any property conversion. getLocalLUName
 * builds on this raw form.
 */
public String ___getRealLocalLUNameValue() 
{
    
    
    if(m_LocalLUName == null ) 
    {
        return "";
    }
    return m_LocalLUName;
}

         
         
    /** get for the LocalLUName attribute
    **/
    public String getLocalLUName()
    {
        // The flag is checked on every call, so switching it changes what later getter calls,
        // equals, clone and toString produce for the same stored value.
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealLocalLUNameValue());
        }
        return ___getRealLocalLUNameValue();
    }



    /** set for the LocalLUName attribute
    **/
    public void setLocalLUName(String LocalLUName)
    {
        
        
        // Stores the argument as given. Passing null puts the attribute back to "unset", so the
        // getter returns "" again.
        this.m_LocalLUName = LocalLUName;
        
    }

    /** definition table for default values for attribute RemoteLUName **/
    public static final String ATT_DEF_VALUES_TABLE_RemoteLUName = "";

    private String m_RemoteLUName=null;

    
public String ___getRealRemoteLUNameValue() 
{
    
    
    // Null maps to "", matching ATT_DEF_VALUES_TABLE_RemoteLUName and the readObjectData default.
    if(m_RemoteLUName == null ) 
    {
        return "";
    }
    return m_RemoteLUName;
}

         
         
    /** get for the RemoteLUName attribute
    **/
    public String getRemoteLUName()
    {
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealRemoteLUNameValue());
        }
        return ___getRealRemoteLUNameValue();
    }



    /** set for the RemoteLUName attribute
    **/
    public void setRemoteLUName(String RemoteLUName)
    {
        
        
        this.m_RemoteLUName = RemoteLUName;
        
    }

    /** definition table for default values for attribute LocalTPName **/
    public static final String ATT_DEF_VALUES_TABLE_LocalTPName = "";

    private String m_LocalTPName=null;

    
public String ___getRealLocalTPNameValue() 
{
    
    
    // Null maps to "", the same as the empty default used when reading and writing LocalTPName.
    if(m_LocalTPName == null ) 
    {
        return "";
    }
    return m_LocalTPName;
}

         
         
    /** get for the LocalTPName attribute
    **/
    public String getLocalTPName()
    {
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealLocalTPNameValue());
        }
        return ___getRealLocalTPNameValue();
    }



    /** set for the LocalTPName attribute
    **/
    public void setLocalTPName(String LocalTPName)
    {
        
        
        this.m_LocalTPName = LocalTPName;
        
    }

    /** definition table for default values for attribute RemoteTPName **/
    public static final String ATT_DEF_VALUES_TABLE_RemoteTPName = "CSMI";

    private String m_RemoteTPName=null;

    
public String ___getRealRemoteTPNameValue() 
{
    
    
    // Unlike the empty-default attributes, an unset RemoteTPName reads as "CSMI". This matches
    // ATT_DEF_VALUES_TABLE_RemoteTPName and the default given in readObjectData and
    // writeObjectData.
    if(m_RemoteTPName == null ) 
    {
        return "CSMI";
    }
    return m_RemoteTPName;
}

         
         
    /** get for the RemoteTPName attribute
    **/
    public String getRemoteTPName()
    {
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealRemoteTPNameValue());
        }
        return ___getRealRemoteTPNameValue();
    }



    /** set for the RemoteTPName attribute
    **/
    public void setRemoteTPName(String RemoteTPName)
    {
        
        
        this.m_RemoteTPName = RemoteTPName;
        
    }

    /** definition table for default values for attribute ModeName **/
    public static final String ATT_DEF_VALUES_TABLE_ModeName = "#INTER";

    private String m_ModeName=null;

    
public String ___getRealModeNameValue() 
{
    
    
    // An unset ModeName reads as "#INTER", the same literal as ATT_DEF_VALUES_TABLE_ModeName and
    // the handler defaults.
    if(m_ModeName == null ) 
    {
        return "#INTER";
    }
    return m_ModeName;
}

         
         
    /** get for the ModeName attribute
    **/
    public String getModeName()
    {
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealModeNameValue());
        }
        return ___getRealModeNameValue();
    }



    /** set for the ModeName attribute
    **/
    public void setModeName(String ModeName)
    {
        
        
        this.m_ModeName = ModeName;
        
    }

    /** definition table for default values for attribute LogFilename **/
    public static final String ATT_DEF_VALUES_TABLE_LogFilename = "";

    private String m_LogFilename=null;

    
public String ___getRealLogFilenameValue() 
{
    
    
    // Null maps to "", so an unset LogFilename prints and compares as an empty string.
    if(m_LogFilename == null ) 
    {
        return "";
    }
    return m_LogFilename;
}

         
         
    /** get for the LogFilename attribute
    **/
    public String getLogFilename()
    {
        if( __PackageStaticHandler.___isConvertPropertiesFlagOn() == true )
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealLogFilenameValue());
        }
        return ___getRealLogFilenameValue();
    }



    /** set for the LogFilename attribute
    **/
    public void setLogFilename(String LogFilename)
    {
        
        
        this.m_LogFilename = LogFilename;
        
    }


    /**
     * Returns the static name "LU62", shared by all instances; toString prints the same text as
     * its header line.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Enumerates the static m_contentGetMethods vector, which every instance shares. Nothing in
     * this class adds entries to it.
     */
    public java.util.Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
