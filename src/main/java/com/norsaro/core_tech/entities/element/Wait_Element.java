/*
 * Describes one wait condition: start and end positions, a sequence number, two long values named
 * Flicker and Timeout, a Type code from the ATT_Type constants, a search string with a case flag,
 * and an optional ScreenIds child. The fields go out through and come back from the XML handler,
 * and are also copied into a tab-indented dump and into copies made by copyInto or clone. Most of
 * the lower half forwards ScreenId list operations to the ScreenIds child. It creates the child on
 * demand for writes and treats its absence as an empty list for reads and removals. Lookups by Id,
 * Name or Guid scan linearly and return the first match.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Wait_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement 
	implements com.norsaro.util.GXICopyable {
	private static final long serialVersionUID = 12;
	private static String m__classname="Wait";
	private static Vector m_contentGetMethods=new Vector();
	
//	***Ctor***	
	public  Wait_Element()
	{
	}
	/**
	 * Test-only: it throws unless isTest is true, then sets each field independently on a coin
	 * flip, so unset fields keep their initial values, such as Type 4.
	 */
	public  Wait_Element(boolean isTest)
    {
        if(!isTest)
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if(randomizer.nextBoolean())
            this.setEndPosition(randomizer.nextInt());
        if(randomizer.nextBoolean())
            this.setFlicker(randomizer.nextLong());
        if(randomizer.nextBoolean())
            this.setTimeout(randomizer.nextLong());
        if(randomizer.nextBoolean())
        {
            // Each case stores its own number, matching one of the ATT_Type constants 1 to 8; a
            // value outside 1..8 would fall through the switch and leave Type unchanged.
            switch(randomizer.nextInt(8) + 1)
            {
            case 1:
                this.setType(1);
                break;

            case 2:
                this.setType(2);
                break;

            case 3:
                this.setType(3);
                break;

            case 4:
                this.setType(4);
                break;

            case 5:
                this.setType(5);
                break;

            case 6:
                this.setType(6);
                break;

            case 7:
                this.setType(7);
                break;

            case 8:
                this.setType(8);
                break;
            }
        }
        if(randomizer.nextBoolean())
        {
            switch(randomizer.nextInt(2) + 1)
            {
            case 1:
                this.setCaseSensitive(true);
                break;

            case 2:
                this.setCaseSensitive(false);
                break;
            }
        }
        if(randomizer.nextBoolean())
            this.setString(randomizer.nextPrintableString(randomizer.nextInt(50)));
        if(randomizer.nextBoolean())
            this.setStartPosition(randomizer.nextInt());
        if(randomizer.nextBoolean())
            this.setSequence(randomizer.nextInt());
        // Builds a random ScreenIds child through its own test constructor, passing isTest on,
        // which is true at this point.
        if(randomizer.nextBoolean())
            this.setScreenIds(new ScreenIds_Element(isTest));

    }

//	***copyInto***	
	public void copyInto(Object target) 
	{
		Wait_Element out = (Wait_Element) target;
		out.setEndPosition(getEndPosition());
		out.setFlicker(getFlicker());
		out.setTimeout(getTimeout());
		out.setType(getType());
		out.setCaseSensitive(getCaseSensitive());
		// getString turns a null field into "", so the target never receives null for String here.
		out.setString(getString());
		out.setStartPosition(getStartPosition());
		out.setSequence(getSequence());
	       // Unlike clone, copyInto always deep-copies ScreenIds and explicitly sets null when
	       // this object has none, so any child the target held before is dropped.
	       if(m_ScreenIds != null)
	            out.setScreenIds(m_ScreenIds.clone(true));
	        else
	            out.setScreenIds(null);
	}
	public Wait_Element clone(boolean isDeep)
	{
		Wait_Element out = new Wait_Element();
		out.setEndPosition(getEndPosition());
		out.setFlicker(getFlicker());
		out.setTimeout(getTimeout());
		out.setType(getType());
		out.setCaseSensitive(getCaseSensitive());
		out.setString(getString());
		out.setStartPosition(getStartPosition());
		out.setSequence(getSequence());
		// With isDeep, a null ScreenIds is simply left unset on the fresh object; without it, both
		// objects share one ScreenIds instance, so list edits through either are visible in both.
		if(isDeep)
        {
            if(m_ScreenIds != null)
                out.setScreenIds(m_ScreenIds.clone(true));
        } else
        {
            out.setScreenIds(m_ScreenIds);
        }
	return out;
	}

//	***writeData***	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeIntAttribute("EndPosition",m_EndPosition);
		serializationHandler.writeLongAttribute("Flicker",m_Flicker);
		serializationHandler.writeLongAttribute("Timeout",m_Timeout);
		serializationHandler.writeIntAttribute("Type",m_Type);
		// The boolean goes to the handler as the literal text true or false.
		serializationHandler.writeBooleanAttribute("CaseSensitive",m_CaseSensitive?"true":"false");
		serializationHandler.writeStringAttribute("String",m_String,"");
		serializationHandler.writeIntAttribute("StartPosition",m_StartPosition);
		serializationHandler.writeIntAttribute("Sequence",m_Sequence);
		// m_ScreenIds may be null here; it is passed to writeChildObject unchanged.
		serializationHandler.writeChildObject("ScreenIds",m_ScreenIds);
	}

//	***readData***	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws IOException 
	{
		m_EndPosition = deserializationHandler.readIntAttribute("EndPosition",0);
		m_Flicker = deserializationHandler.readLongAttribute("Flicker",0);
		m_Timeout = deserializationHandler.readLongAttribute("Timeout",0);
		// The value given for Type, 4, is ATT_Type_FOR_SCREEN_ID, the same as the field
		// initializer and ATT_DEF_VALUES_TABLE_Type, whereas the other numeric attributes pass 0.
		m_Type = deserializationHandler.readIntAttribute("Type",4);
		m_CaseSensitive = deserializationHandler.readBooleanAttribute("CaseSensitive",false);
		m_String = deserializationHandler.readStringAttribute("String","");
		m_StartPosition = deserializationHandler.readIntAttribute("StartPosition",0);
		m_Sequence = deserializationHandler.readIntAttribute("Sequence",0);
		// Overwrites the child with the handler's result, replacing any ScreenIds set before
		// reading.
		m_ScreenIds = (ScreenIds_Element) deserializationHandler.readChildObject("ScreenIds",ScreenIds_Element.class);
	}

//	***toString	***
	public String toString(int depth)
	{
	  StringBuffer stringBuf = new StringBuffer();
	  int i=0;
	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Wait"+"\n");
	  depth++;

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("EndPosition = "+this.getEndPosition()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Flicker = "+this.getFlicker()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Timeout = "+this.getTimeout()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Type = "+this.getType()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("CaseSensitive = "+this.getCaseSensitive()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("String = "+this.getString()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("StartPosition = "+this.getStartPosition()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Sequence = "+this.getSequence()+"\n");

		// ScreenIds is printed only when present, and at depth+1, the same indent as the field
		// lines.
		if (this.getScreenIds() != null )
			stringBuf.append(this.getScreenIds().toString(depth));

	  return stringBuf.toString();
	}

	
	private int m_EndPosition=0;
	public static final int ATT_DEF_VALUES_TABLE_EndPosition = 0;
	//---------------------------------------------------------------------------
	public int getEndPosition()
	{
	    return m_EndPosition;
	}
	public void setEndPosition(int EndPosition)
	{
	    m_EndPosition = EndPosition;
	}

	private long m_Flicker=0;
	public static final long ATT_DEF_VALUES_TABLE_Flicker = 0L;
	//---------------------------------------------------------------------------
	public long  getFlicker()
	{
	    return m_Flicker;
	}
	public void setFlicker(long  Flicker)
	{
	    m_Flicker = Flicker;
	}

	private long m_Timeout=0;
	public static final long ATT_DEF_VALUES_TABLE_Timeout = 0L;
	//---------------------------------------------------------------------------
	public long  getTimeout()
	{
	    return m_Timeout;
	}
	public void setTimeout(long  Timeout)
	{
	    m_Timeout = Timeout;
	}

	/**
	 * Initialised from a constant declared further down; this is legal because the ATT_Type values
	 * are compile-time constants.
	 */
	private int m_Type=ATT_Type_FOR_SCREEN_ID;
	public static final int  ATT_DEF_VALUES_TABLE_Type = Wait_Element.ATT_Type_FOR_SCREEN_ID;
            /**
             * Type codes 1 to 8; setType accepts any int, so nothing in this class keeps m_Type
             * within these values.
             */
            public static final int  ATT_Type_FOR_HOST_QUIET = 1;
            public static final int  ATT_Type_FOR_STRING = 2;
            public static final int  ATT_Type_FOR_CURSOR = 3;
            public static final int  ATT_Type_FOR_SCREEN_ID = 4;
            public static final int  ATT_Type_WHILE_STRING = 5;
            public static final int  ATT_Type_WHILE_CURSOR = 6;
            public static final int  ATT_Type_WHILE_SCREEN_ID = 7;
            public static final int  ATT_Type_WHILE_DYNAMIC_STRING = 8;
	//---------------------------------------------------------------------------
	public int  getType()
	{
	    return m_Type;
	}
	public void setType(int  Type)
	{
	    m_Type = Type;
	}

	private boolean m_CaseSensitive=false;
	public static final boolean ATT_DEF_VALUES_TABLE_CaseSensitive = false;
	 /**
	  * Text and boolean forms of the CaseSensitive values; writeObjectData builds the same "true"
	  * and "false" strings inline.
	  */
	 public static final String CaseSensitive_string_true = "true";
	 public static final String CaseSensitive_string_false = "false";
	 public static final boolean CaseSensitive_boolean_true = true;
	 public static final boolean CaseSensitive_boolean_false = false;
	//---------------------------------------------------------------------------
	public boolean  getCaseSensitive()
	{
	    return m_CaseSensitive;
	}
	public void setCaseSensitive(boolean  CaseSensitive)
	{
	    m_CaseSensitive = CaseSensitive;
	}

	private String m_String=null;
	public static final String ATT_DEF_VALUES_TABLE_String = "";
	//---------------------------------------------------------------------------
	public String getString()
	{
	    // Null and empty map to "", so callers and toString never see null.
	    if ((m_String == null) || (m_String.length() == 0)) 
	        return ATT_DEF_VALUES_TABLE_String;
	    else
	        return m_String;
	}
	public void setString(String String)
	{
	    m_String = String;
	}

	private int m_StartPosition=0;
	public static final int ATT_DEF_VALUES_TABLE_StartPosition = 0;
	//---------------------------------------------------------------------------
	public int getStartPosition()
	{
	    return m_StartPosition;
	}
	public void setStartPosition(int StartPosition)
	{
	    m_StartPosition = StartPosition;
	}

	private int m_Sequence=0;
	public static final int ATT_DEF_VALUES_TABLE_Sequence = 0;
	//---------------------------------------------------------------------------
	public int getSequence()
	{
	    return m_Sequence;
	}
	public void setSequence(int Sequence)
	{
	    m_Sequence = Sequence;
	}

//-------------------------------------------------
// Content methods for element (ScreenIds)
//----------------------------------------------------------------
    private ScreenIds_Element m_ScreenIds;
    public void setScreenIds(ScreenIds_Element ScreenIds)
    {
	m_ScreenIds = ScreenIds;
    }

    public ScreenIds_Element getScreenIds()
    {
	return m_ScreenIds;
    }
    /**
     * Lazily creates the ScreenIds child and returns it, so repeated calls return the same
     * instance. The set, insert and add ScreenId methods go through this, so they always have a
     * container.
     */
    public ScreenIds_Element addScreenIds()
    {
	if (this.getScreenIds() == null)
	{
	    ScreenIds_Element ScreenIds = new ScreenIds_Element();
	    this.setScreenIds(ScreenIds);
	}
	return this.getScreenIds();
    }
    /**
     * With no ScreenIds child this returns an enumeration over a new empty Vector rather than
     * null, so the index scans below simply find nothing.
     */
    public java.util.Enumeration getScreenId_List()
    {
	ScreenIds_Element ScreenIds = this.getScreenIds();
	if (ScreenIds != null)
	    return ScreenIds.getScreenId_List();
	Vector ScreenId_List = new Vector();
	return ScreenId_List.elements();
    }
    /**
     * Returns null when there is no child; when there is one, the index goes straight to
     * ScreenIds_Element with no range check here.
     */
    public ScreenId_Element getScreenIdAt(int index)
    {
	ScreenIds_Element ScreenIds = this.getScreenIds();
	if (ScreenIds != null)
	    return ScreenIds.getScreenIdAt(index);
	return null;
    }
    /**
     * Does nothing when there is no ScreenIds child, so a removal never creates one.
     */
    public void removeScreenIdAt(int index)
    {
	ScreenIds_Element ScreenIds = this.getScreenIds();
	if (ScreenIds != null)
	    ScreenIds.removeScreenIdAt(index);
    }
    public void removeAllScreenId()
    {
	ScreenIds_Element ScreenIds = this.getScreenIds();
	if (ScreenIds != null)
	    ScreenIds.removeAllScreenId();
    }
    public void setScreenIdAt(int index,ScreenId_Element ScreenId)
    {
	ScreenIds_Element ScreenIds = this.addScreenIds();
	ScreenIds.setScreenIdAt(index,ScreenId);
    }
    public void insertScreenIdAt(int index,ScreenId_Element ScreenId)
    {
	ScreenIds_Element ScreenIds = this.addScreenIds();
	ScreenIds.insertScreenIdAt(index,ScreenId);
    }
    /**
     * Creates the ScreenIds child if needed and returns whatever its addScreenId returns.
     */
    public int addScreenId(ScreenId_Element ScreenId)
    {
	ScreenIds_Element ScreenIds = this.addScreenIds();
	return ScreenIds.addScreenId(ScreenId);
    }
    public int getScreenIdCount()
    {
	ScreenIds_Element ScreenIds = this.getScreenIds();
	if (ScreenIds != null)
	    return ScreenIds.getScreenIdCount();
	return 0;
    }


    /**
     * Two steps: the index scan first, then getScreenIdAt to fetch the element at that position,
     * or null when the scan gave -1.
     */
    public ScreenId_Element getScreenIdById(int key)
    {
	int index = getIndexOfScreenIdById(key);
	if (index >= 0)
	    return this.getScreenIdAt(index);
	return null;
    }
    /**
     * res starts at -1 and is bumped before each comparison, so it equals the position of the
     * element just read. For ids 7, 3, 3, a key of 3 gives 1, the first match, and a missing key
     * gives -1.
     */
    public int getIndexOfScreenIdById(int key)
    {
	int res=-1;
	Enumeration elements = getScreenId_List();
	while(elements.hasMoreElements())
	{
	    res++;
	    ScreenId_Element element = (ScreenId_Element) elements.nextElement();

	    if(element.getId()==key)
		return res;
	}
	return -1;
    }
    /**
     * Removes only the first element with this Id; later duplicates stay.
     */
    public void removeScreenIdById(int key)
    {
	int index = getIndexOfScreenIdById(key);
	if (index >= 0)
	    this.removeScreenIdAt(index);
    }

    public ScreenId_Element getScreenIdByName(String key)
    {
	int index = getIndexOfScreenIdByName(key);
	if (index >= 0)
	    return this.getScreenIdAt(index);
	return null;
    }
    public int getIndexOfScreenIdByName(String key)
    {
	int res=-1;
	Enumeration elements = getScreenId_List();
	while(elements.hasMoreElements())
	{
	    res++;
	    ScreenId_Element element = (ScreenId_Element) elements.nextElement();

	    // Exact, case-sensitive match; the IgnoreCase variant below differs only in using
	    // equalsIgnoreCase.
	    if(element.getName().equals(key))
		return res;
	}
	return -1;
    }
    public void removeScreenIdByName(String key)
    {
	int index = getIndexOfScreenIdByName(key);
	if (index >= 0)
	    this.removeScreenIdAt(index);
    }

    public ScreenId_Element getScreenIdByNameIgnoreCase(String key)
    {
	int index = getIndexOfScreenIdByNameIgnoreCase(key);
	if (index >= 0)
	    return this.getScreenIdAt(index);
	return null;
    }
    public int getIndexOfScreenIdByNameIgnoreCase(String key)
    {
	int res=-1;
	Enumeration elements = getScreenId_List();
	while(elements.hasMoreElements())
	{
	    res++;
	    ScreenId_Element element = (ScreenId_Element) elements.nextElement();

	    if(element.getName().equalsIgnoreCase(key))
		return res;
	}
	return -1;
    }
    public void removeScreenIdByNameIgnoreCase(String key)
    {
	int index = getIndexOfScreenIdByNameIgnoreCase(key);
	if (index >= 0)
	    this.removeScreenIdAt(index);
    }

    public ScreenId_Element getScreenIdByGuid(String key)
    {
	int index = getIndexOfScreenIdByGuid(key);
	if (index >= 0)
	    return this.getScreenIdAt(index);
	return null;
    }
    /**
     * Same scan as by Name, but comparing getGuid(); the first matching position wins.
     */
    public int getIndexOfScreenIdByGuid(String key)
    {
	int res=-1;
	Enumeration elements = getScreenId_List();
	while(elements.hasMoreElements())
	{
	    res++;
	    ScreenId_Element element = (ScreenId_Element) elements.nextElement();

	    if(element.getGuid().equals(key))
		return res;
	}
	return -1;
    }
    public void removeScreenIdByGuid(String key)
    {
	int index = getIndexOfScreenIdByGuid(key);
	if (index >= 0)
	    this.removeScreenIdAt(index);
    }

    public ScreenId_Element getScreenIdByGuidIgnoreCase(String key)
    {
	int index = getIndexOfScreenIdByGuidIgnoreCase(key);
	if (index >= 0)
	    return this.getScreenIdAt(index);
	return null;
    }
    public int getIndexOfScreenIdByGuidIgnoreCase(String key)
    {
	int res=-1;
	Enumeration elements = getScreenId_List();
	while(elements.hasMoreElements())
	{
	    res++;
	    ScreenId_Element element = (ScreenId_Element) elements.nextElement();

	    if(element.getGuid().equalsIgnoreCase(key))
		return res;
	}
	return -1;
    }
    public void removeScreenIdByGuidIgnoreCase(String key)
    {
	int index = getIndexOfScreenIdByGuidIgnoreCase(key);
	if (index >= 0)
	    this.removeScreenIdAt(index);
    }


	static
	{
		try
		{
				// If this lookup throws, the exception is swallowed and the shared list stays
				// empty, so ___getContentGetMethods then reports no content getter.
				m_contentGetMethods.addElement(Wait_Element.class.getMethod("getScreenIds",(Class[])null));
		}
		catch (Exception ex)
		{
				// lookup failure is ignored
		}
	}

	//---------------------------------------------------------------------------
	public String ___get_XmlElementName()
	{
		return Wait_Element.m__classname;
	}
	
	//---------------------------------------------------------------------------
    public Enumeration ___getContentGetMethods() 
    {
		return m_contentGetMethods.elements();
	}
	
}
