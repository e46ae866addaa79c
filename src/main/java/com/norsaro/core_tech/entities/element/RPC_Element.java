/*
 * Models one procedure-call definition: connection settings (path, user name, password, host
 * timeout, language, short-name flag, libs), an optional Parameters child, an optional Info child
 * and a list of MemberOfGroup children, all bound to XML by writeObjectData and readObjectData.
 * Identity data (id, type, guid, name) is kept in the Core element inside Info, reached through
 * addInfo and addInfoCore, which create missing levels on demand, and through getInfoCore, which
 * does not. equals and hashCode read that Core through getCoreElement, while clone, copyInto and
 * the random test constructor build or fill instances field by field. Parameter lookups either
 * forward to the Parameters child or scan its list by position, while group-member lookups scan
 * the local Vector. A soft-referenced entity can be attached beside the data and is excluded from
 * Java serialization.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each attribute is kept in a private field whose getter maps null or empty strings to a default
 * constant, so copies and printouts see the default rather than null.
 */
public class RPC_Element  
    extends GXXmlbindAbstractElement 
 implements GXIProcedureGroupMember, GXICopyable
{
    /**
     * Held softly so the garbage collector may drop the entity under memory pressure, and
     * transient so Java serialization skips it; getCachedEntity then reports null.
     */
    private transient SoftReference<GXIEntity> m_cachedEntity = null; 
    
    /**
     * Setting the type goes through addInfoCore, so a new instance always starts with an Info
     * holding a Core whose type is the RPC constant; equals, hashCode and getCoreElement rely on
     * that Core being present.
     */
    public RPC_Element(){
        setType(Core_Element.ATT_Type_RPC);
    }
    /**
     * debug ctor for testing. creates all its descendents randomly instantiated
     * @param isTest a boolean flag that identifies whether this ctor was being invoked within the test context.
     *               the only purpose of this flag is to guarantee this ctor is not mistakenly invoked in a real program.
     */
    public RPC_Element(boolean isTest){    	
        // This constructor does not call the no-argument one, so no type is set and Info exists
        // only if the random branch below creates it.
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");

        // Each attribute and child is filled only when a random boolean comes up true, so any
        // field may keep its declared default, which exercises both present and absent cases in
        // round-trip tests.
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean())   // init non compound object attributes
            m_Path = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean())   // init non compound object attributes
            m_UserName = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean())   // init non compound object attributes
            m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
        // Any int may be drawn here, including negative values.
        if (randomizer.nextBoolean())   // init non compound object attributes
            m_HostTimeout =  randomizer.nextInt();
        if (randomizer.nextBoolean()){   // init non compound object attributes
            // Case 1 maps to the COBOL constant (0) and case 2 to the RPG constant (1); any other
            // value leaves the field at its default.
            switch (randomizer.nextInt(2) + 1){ // Language types 1 to 2
                case 1:
                    m_Language = ATT_Language_COBOL;
                    break;
                case 2:
                    m_Language = ATT_Language_RPG;
                    break;
                default:
                    break;
            }
        }
        if (randomizer.nextBoolean()){   // init non compound object attributes
            // Case 1 maps to true and case 2 to false; any other value leaves the field at its
            // declared default of true.
            switch (randomizer.nextInt(2) + 1){ // UseShortNames types 1 to 2
                case 1:
                    m_UseShortNames = UseShortNames_boolean_true;
                    break;
                case 2:
                    m_UseShortNames = UseShortNames_boolean_false;
                    break;
                default:
                    break;
            }
        }
        if (randomizer.nextBoolean())   // init non compound object attributes
            m_Libs = randomizer.nextPrintableString(randomizer.nextInt(50));
        // The child constructors get the same test flag, so they recursively randomize their own
        // contents.
        if (randomizer.nextBoolean())   // init compound child elements
            m_Parameters = new Parameters_Element(true);
        if (randomizer.nextBoolean())   // init compound child elements
            m_Info = new Info_Element(true);
        if (randomizer.nextBoolean()){
            // Adds between one and four random group members when this branch is taken; when it is
            // skipped the list stays empty.
            int count = randomizer.nextInt(4) + 1;
            for(int i = 0; i < count; i++)
                addMemberOfGroup(new MemberOfGroup_Element(true));
        }
    }

    /**
     * Overwrites every attribute and child of an existing RPC_Element with deep copies of this
     * one's; the target must be an RPC_Element or the cast throws ClassCastException.
     */
    public void copyInto(Object target){ 
        RPC_Element out = (RPC_Element)target;

        // Values pass through the getters, so a null or empty string here arrives in the target as
        // the default constant.
        out.setPath(getPath());         
        out.setUserName(getUserName());         
        out.setPassword(getPassword());         
        out.setHostTimeout(getHostTimeout());         
        out.setLanguage(getLanguage());         
        out.setUseShortNames(getUseShortNames());         
        out.setLibs(getLibs());  
        // Unlike clone, an absent child is copied as null, so the target loses any Parameters or
        // Info it held before.
        if (m_Parameters!= null)    // the deep clone is the default behavior 
            out.setParameters(m_Parameters.clone(true));
        else
            out.setParameters(null);
        if (m_Info!= null)    // the deep clone is the default behavior 
            out.setInfo(m_Info.clone(true));
        else
            out.setInfo(null);
        // Clearing first makes the target's member list an exact copy instead of an append to its
        // old members.
        out.removeAllMemberOfGroup();
        if (m_MemberOfGroup_List != null)
        {
            Enumeration MemberOfGroup=m_MemberOfGroup_List.elements();
            while(MemberOfGroup.hasMoreElements()){
                MemberOfGroup_Element curr = (MemberOfGroup_Element)MemberOfGroup.nextElement();
                // Null entries in the list are skipped, so the copy's count can be smaller than
                // this one's.
                if (curr != null)   // the deep clone is the default behavior 
                    out.addMemberOfGroup(curr.clone(true));
            }
        }
    }

    /**
    * Returns a clone of this object.
    * @param isDeep if true, then a new memory reference is assigned to all this ojbect descendents           
    * @return a clone of this object
    */
    public RPC_Element clone(boolean isDeep){
        // The fresh instance already holds an Info with a Core typed RPC, so in deep mode with no
        // Info here the clone keeps that new Info rather than becoming Info-less.
        RPC_Element out = new RPC_Element();

        out.setPath(getPath());         
        out.setUserName(getUserName());         
        out.setPassword(getPassword());         
        out.setHostTimeout(getHostTimeout());         
        out.setLanguage(getLanguage());         
        out.setUseShortNames(getUseShortNames());         
        out.setLibs(getLibs());         
        // In shallow mode the Parameters and Info objects are shared, so changing them through the
        // clone also changes this instance.
        if (isDeep){
            if (m_Parameters != null)
                out.setParameters(m_Parameters.clone(true));
        }
        else
            out.setParameters(m_Parameters);
        if (isDeep){
            if (m_Info != null)
                out.setInfo(m_Info.clone(true));
        }
        else
            out.setInfo(m_Info);
        // The clone always gets its own member Vector; only the elements inside it are shared in
        // shallow mode, and null entries are dropped in both modes.
        if (m_MemberOfGroup_List != null)
        {
            Enumeration MemberOfGroup=m_MemberOfGroup_List.elements();
            while(MemberOfGroup.hasMoreElements()){
                MemberOfGroup_Element curr = (MemberOfGroup_Element)MemberOfGroup.nextElement();
                if (curr != null)
                {
                    if (isDeep)
                        out.addMemberOfGroup(curr.clone(true));
                    else
                        out.addMemberOfGroup(curr);
                }
            }
        }
        return out;
    }

    /**
     * Accepts any GXICoreElement, not only RPC_Element, and compares the Core elements of both
     * objects.
     */
    public boolean equals(Object obj){
        boolean reply = false;
        // The instanceof test is already false for null, so the explicit null check only adds
        // clarity.
        if ( (obj != null) && (obj instanceof GXICoreElement)){
            // Both Core lookups use the non-creating getter, so they return null when Info or Core
            // is missing.
            Core_Element core = getCoreElement();
            Core_Element other = ((GXICoreElement)obj).getCoreElement();                
            // if there are guids use them
            if ((core.getGuid() == null) || (other.getGuid() == null) || 
                (core.getGuid().length() == 0) || (other.getGuid().length() == 0))
                reply = ((core.getId() == other.getId()) && (core.getType() == other.getType()));
            else
                reply = core.getGuid().equals(other.getGuid());
                                           
        }
        return reply;
    }

    /**
     * Must agree with equals, which compares id and type when either guid is missing, so it mixes
     * id and type with or without a guid, for example id 3 and type 8 give (3<<4)|8 = 56. Types of
     * 16 or more overlap the id bits, so those hashes can collide.
     */
    public int hashCode(){
        // Reads the Core without creating it, so the core must exist.
        Core_Element core = getCoreElement();
        return ( (core.getId() << 4) | core.getType());
    }

    public GXICoreElement cloneCoreElement(boolean isDeep)
    {
         // Covariant use of clone: the returned RPC_Element serves as the GXICoreElement copy.
         return clone(isDeep);
    }

    public Core_Element getCoreElement(){
        // Goes through getInfoCore, so asking for the core never creates Info or Core as a side
        // effect.
        return getInfoCore();
    }

    //------- object xml attributes/elements serialization methods implementations ---------
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException
    {
        // Attributes are written in the same order readObjectData reads them. Each string
        // attribute is passed along with its default constant.
        serializationHandler.writeStringAttribute("Path", m_Path,ATT_DEF_VALUES_TABLE_Path);
        serializationHandler.writeStringAttribute("UserName", m_UserName,ATT_DEF_VALUES_TABLE_UserName);
        serializationHandler.writeStringAttribute("Password", m_Password,ATT_DEF_VALUES_TABLE_Password);
        // The int attributes are written without a default argument, unlike their reads, which
        // pass ATT_DEF_VALUES_TABLE constants.
        serializationHandler.writeIntAttribute("HostTimeout", m_HostTimeout);
        serializationHandler.writeIntAttribute("Language", m_Language);
        // The boolean travels as the text true or false.
        serializationHandler.writeBooleanAttribute("UseShortNames", (m_UseShortNames == true ? "true" : "false"));
        serializationHandler.writeStringAttribute("Libs", m_Libs,ATT_DEF_VALUES_TABLE_Libs);
        // optional element
        serializationHandler.writeChildObject("Parameters", m_Parameters);
        // optional element
        serializationHandler.writeChildObject("Info", m_Info);
        // optional element
        serializationHandler.writeChildrenVector("MemberOfGroup", m_MemberOfGroup_List);

    }
    /**
     * Replaces every field with what the handler returns, including the child elements and the
     * member Vector, so any earlier contents are discarded rather than merged.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
        m_Path= deserializationHandler.readStringAttribute("Path", ATT_DEF_VALUES_TABLE_Path);
        m_UserName= deserializationHandler.readStringAttribute("UserName", ATT_DEF_VALUES_TABLE_UserName);
        m_Password= deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
        // Read defaults come from the ATT_DEF_VALUES_TABLE constants, 0 for both HostTimeout and
        // Language and true for UseShortNames.
        m_HostTimeout= deserializationHandler.readIntAttribute("HostTimeout", ATT_DEF_VALUES_TABLE_HostTimeout);
        m_Language= deserializationHandler.readIntAttribute("Language", ATT_DEF_VALUES_TABLE_Language);
        m_UseShortNames= deserializationHandler.readBooleanAttribute("UseShortNames", ATT_DEF_VALUES_TABLE_UseShortNames);
        m_Libs= deserializationHandler.readStringAttribute("Libs", ATT_DEF_VALUES_TABLE_Libs);
        m_Parameters= (Parameters_Element)deserializationHandler.readChildObject("Parameters", Parameters_Element.class);
        m_Info= (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class);
        // The whole Vector object is replaced by the one the handler returns.
        m_MemberOfGroup_List= deserializationHandler.readChildrenVector("MemberOfGroup", MemberOfGroup_Element.class);
    }

    /**
     * Builds an indented text dump: the element name at depth tabs, each attribute one tab deeper,
     * then the children rendered at that deeper level; for depth 0 the output starts "RPC" and
     * then "\tPath = ...".
     */
    public String toString(int depth)
    {
        // StringBuffer is the synchronized older form of StringBuilder; the buffer never leaves
        // this method.
        StringBuffer stringBuf = new StringBuffer();
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // Uses a literal name that matches m__classname.
        stringBuf.append("RPC"+"\n");

        //increment depth
        depth++;
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // Printing through the getters shows default constants in place of null or empty values.
        stringBuf.append("Path = " + getPath()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("UserName = " + getUserName()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // The password value is printed just like the other attributes.
        stringBuf.append("Password = " + getPassword()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("HostTimeout = " + getHostTimeout()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Language = " + getLanguage()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("UseShortNames = " + getUseShortNames()+"\n");
        // add tabs according to the handed depth
        for(int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Libs = " + getLibs()+"\n");

        // Absent children are skipped, so the dump lists only the parts that exist.
        if (getParameters() != null){
            stringBuf.append( getParameters().toString(depth));
        }
        if (getInfo() != null){
            stringBuf.append( getInfo().toString(depth));
        }

        // Member elements are printed in list order, each one at the deeper indentation level.
        Enumeration elementsEnumeration = m_MemberOfGroup_List.elements();
        while(elementsEnumeration.hasMoreElements()){
            GXXmlbindIElement innerElement =
                (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append( innerElement.toString(depth));
        }

        return stringBuf.toString();
    }

    /**
     * Fixed serialization version for Java object streams; changing it makes earlier serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 21L; 

    /**
     * XML element name for this class, returned by ___get_XmlElementName.
     */
    private static java.lang.String m__classname = "RPC";

    //------------- optional content getters/setters methods ---------------
    // the content getters are initialized within a static block
    private static Vector m_contentGetMethods=new Vector();

    static{
        // A lookup failure is swallowed, so that getter is just left out of the list instead of
        // stopping the class from loading.
        try{ m_contentGetMethods.addElement(RPC_Element.class.getMethod("getParameters"));}catch (java.lang.Exception e){}
        try{ m_contentGetMethods.addElement(RPC_Element.class.getMethod("getInfo"));}catch (java.lang.Exception e){}
        try{ m_contentGetMethods.addElement(RPC_Element.class.getMethod("getMemberOfGroup_List"));}catch (java.lang.Exception e){}
    }


	//--------------------------------------
	// Attribute: Path
	//--------------------------------------
	private String m_Path=null;
	/**
	 * Default for Path; the getter returns it whenever the field is null or empty.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Path="";

	public String getPath(){
        // Null and empty are treated the same, so a caller cannot tell an unset Path from one set
        // to the default.
        if ((m_Path == null) || (m_Path.length() == 0))
            return ATT_DEF_VALUES_TABLE_Path; // return the default value 
        return m_Path;
	}

    public void setPath(String Path){
        // Stored as given, null included; the getter does the defaulting.
        m_Path = Path;
	}

	//--------------------------------------
	// Attribute: UserName
	//--------------------------------------
	private String m_UserName=null;
	public static final String ATT_DEF_VALUES_TABLE_UserName="";

	public String getUserName(){
        // Same null-or-empty defaulting rule as getPath.
        if ((m_UserName == null) || (m_UserName.length() == 0))
            return ATT_DEF_VALUES_TABLE_UserName; // return the default value 
        return m_UserName;
	}

    public void setUserName(String UserName){
        m_UserName = UserName;
	}

	//--------------------------------------
	// Attribute: Password
	//--------------------------------------
	private String m_Password=null;
	public static final String ATT_DEF_VALUES_TABLE_Password="";

	public String getPassword(){
        // Same null-or-empty defaulting rule as getPath.
        if ((m_Password == null) || (m_Password.length() == 0))
            return ATT_DEF_VALUES_TABLE_Password; // return the default value 
        return m_Password;
	}

    public void setPassword(String Password){
        m_Password = Password;
	}

	//--------------------------------------
	// Attribute: HostTimeout
	//--------------------------------------
	private int m_HostTimeout=0;
	/**
	 * Matches the field's initial value, so a fresh instance and a read with the attribute absent
	 * both give 0.
	 */
	public static final int ATT_DEF_VALUES_TABLE_HostTimeout=0;

	public int getHostTimeout(){
        // Returned as stored; no range is enforced on the timeout.
        return m_HostTimeout;
	}

    public void setHostTimeout(int HostTimeout){
        m_HostTimeout = HostTimeout;
	}

	//--------------------------------------
	// Attribute: Language
	//--------------------------------------
	private int m_Language=0;
	/**
	 * The default equals the COBOL code, so an unset language reads as COBOL.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Language=0;
    /**
     * Language codes used by the random constructor; setLanguage accepts any int without checking
     * against them.
     */
    public static final int ATT_Language_COBOL  = 0;
    public static final int ATT_Language_RPG  = 1;

	public int getLanguage(){
        return m_Language;
	}

    public void setLanguage(int Language){
        m_Language = Language;
	}

	//--------------------------------------
	// Attribute: UseShortNames
	//--------------------------------------
	private boolean m_UseShortNames=true;
	/**
	 * Matches the field's initial value of true, which is also the read default.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_UseShortNames=true;
    /**
     * String and boolean forms of the flag; writeObjectData produces the same strings inline.
     */
    public static final String UseShortNames_string_true = "true";
    public static final String UseShortNames_string_false = "false";
    public static final boolean UseShortNames_boolean_true = true;
    public static final boolean UseShortNames_boolean_false = false;

	public boolean getUseShortNames(){
        return m_UseShortNames;
	}

    public void setUseShortNames(boolean UseShortNames){
        m_UseShortNames = UseShortNames;
	}

	//--------------------------------------
	// Attribute: Libs
	//--------------------------------------
	private String m_Libs=null;
	public static final String ATT_DEF_VALUES_TABLE_Libs="";

	/**
	 * Same null-or-empty defaulting rule as getPath.
	 */
	public String getLibs(){
        if ((m_Libs == null) || (m_Libs.length() == 0))
            return ATT_DEF_VALUES_TABLE_Libs; // return the default value 
        return m_Libs;
	}

    public void setLibs(String Libs){
        m_Libs = Libs;
	}

	//-------------- procedure type
	public int getProcedureType(){
		// The procedure type is fixed at 0 for this element; the setter below discards its
		// argument, so the two never disagree.
		return 0;
	}

	public void setProcedureType(int procedureType){
	}

	//--------------------------------------
	// Parameters element
	//--------------------------------------
    // It is initialized only upon demand.
	private   Parameters_Element  m_Parameters;

    public void setParameters( Parameters_Element Parameters){
        m_Parameters = Parameters;
    }

    public  Parameters_Element getParameters(){       
		return m_Parameters;          
    }
    /**
     * Creates the Parameters child on first call and returns the same object afterwards; the
     * mutating Parameter helpers below use it so they never meet a null child.
     */
    public  Parameters_Element addParameters(){   
		if (getParameters() == null)
			setParameters(new Parameters_Element());
		return m_Parameters;                                               
    }
    //------------- delegates to the Parameters element
	public Parameter_Element getParameterByGuid(java.lang.String key){
        // Each forwarding helper checks for the child first: lookups give null, index lookups give
        // -1 and removals do nothing when no Parameters exist, and none of them creates the child.
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getParameterByGuid(key) :null;
	}

    public int getIndexOfParameterByGuid(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getIndexOfParameterByGuid(key) :-1;
    }

    public void removeParameterByGuid(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterByGuid(key);
    }

	public Parameter_Element getParameterByGuidIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getParameterByGuidIgnoreCase(key) :null;
	}

    public int getIndexOfParameterByGuidIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getIndexOfParameterByGuidIgnoreCase(key) :-1;
    }

    public void removeParameterByGuidIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterByGuidIgnoreCase(key);
    }

	public Parameter_Element getParameterById(int key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getParameterById(key) :null;
	}

    public int getIndexOfParameterById(int key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getIndexOfParameterById(key) :-1;
    }

    public void removeParameterById(int key){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterById(key);
    }

	public Parameter_Element getParameterByName(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getParameterByName(key) :null;
	}

    public int getIndexOfParameterByName(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getIndexOfParameterByName(key) :-1;
    }

    public void removeParameterByName(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterByName(key);
    }

	public Parameter_Element getParameterByNameIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getParameterByNameIgnoreCase(key) :null;
	}

    public int getIndexOfParameterByNameIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        return Parameters != null ? Parameters.getIndexOfParameterByNameIgnoreCase(key) :-1;
    }

    public void removeParameterByNameIgnoreCase(java.lang.String key){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterByNameIgnoreCase(key);
    }

    //--------------------------------------
    // Parameter collection accessors 
    //--------------------------------------
    public Enumeration getParameter_List(){
        Parameters_Element Parameters = getParameters();
        // With no Parameters child an empty enumeration is returned, so the scanning searches
        // below simply find nothing.
        return Parameters != null ? Parameters.getParameter_List() : new Vector().elements();
    }

    public Parameter_Element getParameterAt(int index){
        Parameters_Element Parameters = getParameters();
        // Returns null when no Parameters child exists; with one, bounds handling is left to the
        // child.
        return Parameters != null ? Parameters.getParameterAt(index) : null;
    }

    public void removeParameterAt(int index){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeParameterAt(index);
    }

    public void removeAllParameter(){
        Parameters_Element Parameters = getParameters();
        if (Parameters != null)
			Parameters.removeAllParameter();
    }

    /**
     * Goes through addParameters, so setting, inserting or adding a Parameter creates the
     * Parameters child if needed.
     */
    public void setParameterAt( int index, Parameter_Element Parameter){
        addParameters().setParameterAt(index, Parameter);
    }

    public void insertParameterAt( int index, Parameter_Element Parameter){
        addParameters().insertParameterAt(index, Parameter);
    }

    public int addParameter(Parameter_Element Parameter){
        // The return value is whatever the Parameters child reports; unlike addMemberOfGroup, its
        // meaning is decided there.
        return addParameters().addParameter(Parameter);
    }

    public int getParameterCount(){
        Parameters_Element Parameters = getParameters();
        // Zero when no Parameters child exists.
        return Parameters != null ? Parameters.getParameterCount() : 0;
    }
    //--------------------------------------
	// group: ParameterFieldId
    //--------------------------------------
	public Parameter_Element getParameterByParameterFieldId(int key){
        // Finds the position first and fetches by it, so the first match in list order wins.
        int i = getIndexOfParameterByParameterFieldId(key);
        if (i >= 0)
            return getParameterAt(i); 
        return null;
	}

    public int getIndexOfParameterByParameterFieldId(int key){
        Enumeration elements = getParameter_List(); 
        // Starts at -1 and increments before each test, so the first element is index 0; with
        // matches at positions 2 and 5 this returns 2.
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            Parameter_Element Parameter = (Parameter_Element)elements.nextElement(); 
            // Field ids are compared as plain ints.
            if (Parameter.getParameterFieldId()==key)
                return i;   
        }
        return -1;
    }

    public void removeParameterByParameterFieldId(int key){
        int i = getIndexOfParameterByParameterFieldId(key);
        // Removes only the first Parameter whose field id matches; later duplicates stay.
        if (i >= 0)
            removeParameterAt(i); 
    }
    //--------------------------------------
	// group: ParameterFieldName
    //--------------------------------------
	public Parameter_Element getParameterByParameterFieldName(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldName(key);
        if (i >= 0)
            return getParameterAt(i); 
        return null;
	}

    public int getIndexOfParameterByParameterFieldName(java.lang.String key){
        Enumeration elements = getParameter_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            Parameter_Element Parameter = (Parameter_Element)elements.nextElement(); 
            // The comparison is called on the element's field name, so a null key never matches.
            if (Parameter.getParameterFieldName().equals(key))
                return i;   
        }
        return -1;
    }

    public void removeParameterByParameterFieldName(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldName(key);
        if (i >= 0)
            removeParameterAt(i); 
    }

	public Parameter_Element getParameterByParameterFieldNameIgnoreCase(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldNameIgnoreCase(key);
        if (i >= 0)
            return getParameterAt(i); 
        return null;
	}

    public int getIndexOfParameterByParameterFieldNameIgnoreCase(java.lang.String key){
        Enumeration elements = getParameter_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            Parameter_Element Parameter = (Parameter_Element)elements.nextElement(); 
            // Same scan as the exact-name search, but the case-insensitive match lets "abc" find
            // "ABC".
            if (Parameter.getParameterFieldName().equalsIgnoreCase(key))
                return i;   
        }
        return -1;
    }

    public void removeParameterByParameterFieldNameIgnoreCase(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldNameIgnoreCase(key);
        if (i >= 0)
            removeParameterAt(i); 
    }
    //--------------------------------------
	// group: ParameterFieldGuid
    //--------------------------------------
	public Parameter_Element getParameterByParameterFieldGuid(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldGuid(key);
        if (i >= 0)
            return getParameterAt(i); 
        return null;
	}

    public int getIndexOfParameterByParameterFieldGuid(java.lang.String key){
        Enumeration elements = getParameter_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            Parameter_Element Parameter = (Parameter_Element)elements.nextElement(); 
            // Exact guid match, called on the element's value, so a null key never matches.
            if (Parameter.getParameterFieldGuid().equals(key))
                return i;   
        }
        return -1;
    }

    public void removeParameterByParameterFieldGuid(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldGuid(key);
        if (i >= 0)
            removeParameterAt(i); 
    }

	public Parameter_Element getParameterByParameterFieldGuidIgnoreCase(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldGuidIgnoreCase(key);
        if (i >= 0)
            return getParameterAt(i); 
        return null;
	}

    public int getIndexOfParameterByParameterFieldGuidIgnoreCase(java.lang.String key){
        Enumeration elements = getParameter_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            Parameter_Element Parameter = (Parameter_Element)elements.nextElement(); 
            // Case-insensitive variant of the guid scan.
            if (Parameter.getParameterFieldGuid().equalsIgnoreCase(key))
                return i;   
        }
        return -1;
    }

    public void removeParameterByParameterFieldGuidIgnoreCase(java.lang.String key){
        int i = getIndexOfParameterByParameterFieldGuidIgnoreCase(key);
        if (i >= 0)
            removeParameterAt(i); 
    }

	//--------------------------------------
	// Info element
	//--------------------------------------
	private  Info_Element  m_Info;

    public void setInfo( Info_Element Info){
        m_Info = Info;
    }

    public  Info_Element getInfo(){       
		return m_Info;          
    }
    /**
     * Creates the Info child on first use; every Info and Core accessor below goes through it.
     */
    public  Info_Element addInfo(){   
		if (getInfo() == null)
			setInfo(new Info_Element());
		return m_Info;                                               
    }

	//-------------
	// attribute: SubType
	//-------------
	public void setSubType(int SubType){
		// Both the setters and the getters call addInfo, so even reading an attribute creates Info
		// when it is missing.
		addInfo().setSubType(SubType);
	}

	public int getSubType(){
		// Reading the sub type on an instance without Info creates an empty Info and returns its
		// value.
		return addInfo().getSubType();
	}
	//-------------
	// attribute: Description
	//-------------
	public void setDescription(String Description){
		addInfo().setDescription(Description);
	}

	public String getDescription(){
		return addInfo().getDescription();
	}
	//-------------
	// attribute: Created
	//-------------
	public void setCreated(String Created){
		addInfo().setCreated(Created);
	}

	public String getCreated(){
		return addInfo().getCreated();
	}
	//-------------
	// attribute: LastUpdated
	//-------------
	public void setLastUpdated(String LastUpdated){
		addInfo().setLastUpdated(LastUpdated);
	}

	public String getLastUpdated(){
		return addInfo().getLastUpdated();
	}
	//-------------
	// attribute: CreatingUser
	//-------------
	public void setCreatingUser(String CreatingUser){
		addInfo().setCreatingUser(CreatingUser);
	}

	public String getCreatingUser(){
		return addInfo().getCreatingUser();
	}
	//-------------
	// attribute: ModifyingUser
	//-------------
	public void setModifyingUser(String ModifyingUser){
		addInfo().setModifyingUser(ModifyingUser);
	}

	public String getModifyingUser(){
		return addInfo().getModifyingUser();
	}
	//-------------
	// attribute: Version
	//-------------
	public void setVersion(long Version){
		addInfo().setVersion(Version);
	}

	public long getVersion(){
		return addInfo().getVersion();
	}

	//-------------
	// Core element
	//-------------
	public void setId(int Id){
		// Core accessors go through addInfoCore, which creates Info and its Core on demand before
		// reading or writing.
		addInfoCore().setId(Id);
	}

	public int getId(){
		return addInfoCore().getId();
	}

	public void setName(String Name){
		addInfoCore().setName(Name);
	}

	public String getName(){
		return addInfoCore().getName();
	}

	public void setType(int Type){
		// The type is also set by the no-argument constructor, and equals and hashCode read it.
		addInfoCore().setType(Type);
	}

	public int getType(){
		return addInfoCore().getType();
	}

	public void setParentIndex(int ParentIndex){
		addInfoCore().setParentIndex(ParentIndex);
	}

	public int getParentIndex(){
		return addInfoCore().getParentIndex();
	}

	public void setGuid(String Guid){
		// A non-empty guid on both sides makes equals compare guids instead of id and type.
		addInfoCore().setGuid(Guid);
	}

	public String getGuid(){
		return addInfoCore().getGuid();
	}

	public void setParentGuid(String ParentGuid){
		addInfoCore().setParentGuid(ParentGuid);
	}

	public String getParentGuid(){
		return addInfoCore().getParentGuid();
	}

	public void setVisibility(int Visibility){
		addInfoCore().setVisibility(Visibility);
	}

	public int getVisibility(){
		return addInfoCore().getVisibility();
	}

    public void setInfoCore(Core_Element Core){
        // Creates Info if needed and then replaces its Core with the one given.
        addInfo().setCore(Core);
    }

    public Core_Element getInfoCore(){
        Info_Element Info = getInfo();
        // Read-only path: returns null when Info or its Core is absent, without creating either.
        return Info !=null ? Info.getCore() : null;
    }

    public Core_Element addInfoCore(){
		// Creates Info and then its Core as needed and returns the Core, so callers can always
		// chain on the result.
		return addInfo().addCore();
    }

	//--------------------------------------
	// group: MemberOfGroup
	//--------------------------------------
	private  Vector m_MemberOfGroup_List=new Vector();
    //--------------------------------------
    // MemberOfGroup collection accessors 
    //--------------------------------------
    public Enumeration getMemberOfGroup_List(){
        // Enumerates the live Vector.
        return m_MemberOfGroup_List.elements();
    }

    public MemberOfGroup_Element getMemberOfGroupAt(int index){
        // Delegates bounds checking to Vector, so an index outside 0..size-1 throws
        // ArrayIndexOutOfBoundsException.
        return (MemberOfGroup_Element)m_MemberOfGroup_List.elementAt(index);
    }

    public void removeMemberOfGroupAt(int index){
        m_MemberOfGroup_List.removeElementAt(index);
    }

    public void removeAllMemberOfGroup(){
        m_MemberOfGroup_List.removeAllElements();
    }

    public void setMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup){
            // Replaces the element at the index; the index must already exist in the list.
            m_MemberOfGroup_List.setElementAt(MemberOfGroup, index);
    }

    public void insertMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup){
        // Inserting shifts later elements up by one; an index equal to the size appends.
        m_MemberOfGroup_List.insertElementAt(MemberOfGroup, index);
    }

    public int addMemberOfGroup(MemberOfGroup_Element MemberOfGroup){
        // Returns the new size rather than the new index, so the first add on an empty list
        // returns 1.
        m_MemberOfGroup_List.addElement(MemberOfGroup);
        return getMemberOfGroupCount();
    }

    public int getMemberOfGroupCount(){
        return m_MemberOfGroup_List.size();
    }

	//--------------------------------------
	// group: Id
    //--------------------------------------
	public MemberOfGroup_Element getMemberOfGroupById(int key){
        int i = getIndexOfMemberOfGroupById(key);
        if (i >= 0)
            return getMemberOfGroupAt(i); 
        return null;
	}

    /**
     * Same position scan as the Parameter searches: index of the first member with this id, or -1
     * when none matches.
     */
    public int getIndexOfMemberOfGroupById(int key){
        Enumeration elements = getMemberOfGroup_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            MemberOfGroup_Element MemberOfGroup = (MemberOfGroup_Element)elements.nextElement(); 
            if (MemberOfGroup.getId()==key)
                return i;   
        }
        return -1;
    }

    public void removeMemberOfGroupById(int key){
        // Removes only the first member with this id.
        int i = getIndexOfMemberOfGroupById(key);
        if (i >= 0)
            removeMemberOfGroupAt(i); 
    }
    //--------------------------------------
	// group: Name
    //--------------------------------------
	public MemberOfGroup_Element getMemberOfGroupByName(java.lang.String key){
        int i = getIndexOfMemberOfGroupByName(key);
        if (i >= 0)
            return getMemberOfGroupAt(i); 
        return null;
	}

    public int getIndexOfMemberOfGroupByName(java.lang.String key){
        Enumeration elements = getMemberOfGroup_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            MemberOfGroup_Element MemberOfGroup = (MemberOfGroup_Element)elements.nextElement(); 
            // The member's name is the receiver, so a null key never matches.
            if (MemberOfGroup.getName().equals(key))
                return i;   
        }
        return -1;
    }

    public void removeMemberOfGroupByName(java.lang.String key){
        int i = getIndexOfMemberOfGroupByName(key);
        if (i >= 0)
            removeMemberOfGroupAt(i); 
    }

	public MemberOfGroup_Element getMemberOfGroupByNameIgnoreCase(java.lang.String key){
        int i = getIndexOfMemberOfGroupByNameIgnoreCase(key);
        if (i >= 0)
            return getMemberOfGroupAt(i); 
        return null;
	}

    public int getIndexOfMemberOfGroupByNameIgnoreCase(java.lang.String key){
        Enumeration elements = getMemberOfGroup_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            MemberOfGroup_Element MemberOfGroup = (MemberOfGroup_Element)elements.nextElement(); 
            // Case-insensitive name match; the first hit wins.
            if (MemberOfGroup.getName().equalsIgnoreCase(key))
                return i;   
        }
        return -1;
    }

    public void removeMemberOfGroupByNameIgnoreCase(java.lang.String key){
        int i = getIndexOfMemberOfGroupByNameIgnoreCase(key);
        if (i >= 0)
            removeMemberOfGroupAt(i); 
    }
    //--------------------------------------
	// group: Guid
    //--------------------------------------
	public MemberOfGroup_Element getMemberOfGroupByGuid(java.lang.String key){
        int i = getIndexOfMemberOfGroupByGuid(key);
        if (i >= 0)
            return getMemberOfGroupAt(i); 
        return null;
	}

    public int getIndexOfMemberOfGroupByGuid(java.lang.String key){
        Enumeration elements = getMemberOfGroup_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            MemberOfGroup_Element MemberOfGroup = (MemberOfGroup_Element)elements.nextElement(); 
            // Exact guid match on the member's guid.
            if (MemberOfGroup.getGuid().equals(key))
                return i;   
        }
        return -1;
    }

    public void removeMemberOfGroupByGuid(java.lang.String key){
        int i = getIndexOfMemberOfGroupByGuid(key);
        if (i >= 0)
            removeMemberOfGroupAt(i); 
    }

	public MemberOfGroup_Element getMemberOfGroupByGuidIgnoreCase(java.lang.String key){
        int i = getIndexOfMemberOfGroupByGuidIgnoreCase(key);
        if (i >= 0)
            return getMemberOfGroupAt(i); 
        return null;
	}

    public int getIndexOfMemberOfGroupByGuidIgnoreCase(java.lang.String key){
        Enumeration elements = getMemberOfGroup_List(); 
        int i = -1;
        while(elements.hasMoreElements()){
            i++;
            MemberOfGroup_Element MemberOfGroup = (MemberOfGroup_Element)elements.nextElement(); 
            // Case-insensitive guid match.
            if (MemberOfGroup.getGuid().equalsIgnoreCase(key))
                return i;   
        }
        return -1;
    }

    public void removeMemberOfGroupByGuidIgnoreCase(java.lang.String key){
        int i = getIndexOfMemberOfGroupByGuidIgnoreCase(key);
        if (i >= 0)
            removeMemberOfGroupAt(i); 
    }

    /**
     * Used by the XML binding to name this element.
     */
    public java.lang.String ___get_XmlElementName(){ return m__classname; }
    /**
     * Each call returns a fresh enumeration over the shared static list.
     */
    public Enumeration ___getContentGetMethods(){ return m_contentGetMethods.elements(); }

    /**
     * Returns null when nothing was ever cached, when the cache was cleared, or when the garbage
     * collector has already dropped the entity.
     */
    public GXIEntity getCachedEntity() {
        if (m_cachedEntity != null)
            return m_cachedEntity.get();
        return null;
    }

    public void setCachedEntity(GXIEntity entity) {
        // Each call replaces the previous reference; caching null has the same effect as clearing.
        m_cachedEntity = new SoftReference<>(entity); 
    }
    
    public void clearCachedEntity() {
        // Leaves a reference that holds null instead of setting the field to null; getCachedEntity
        // returns null in both cases.
        m_cachedEntity = new SoftReference<>(null);
    }
}
