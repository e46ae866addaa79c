/*
 * Holds one HostKeys XML element: four scalar attributes (SuccessiveLines, RowsToSearch,
 * OutSideWindow, EraseLine) and two optional child elements, Patterns and CustomKeys.
 * readObjectData and writeObjectData move these six fields through the xmldatabind handlers by
 * attribute or child name, and equals, clone and toString walk the same six fields. The pattern
 * and custom-key convenience methods forward to the child container. The read-only and removing
 * ones return empty results or do nothing when that child is null, while the setting and adding
 * ones first create it through addPatterns or addCustomKeys. A static block records the two child
 * getters reflectively, so the framework can enumerate the element's content.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Needed because the raw Vector and Enumeration types are used without generics throughout.
 */
@SuppressWarnings("unchecked")
public class HostKeys_Element extends GXXmlbindAbstractElement
{

private static final long serialVersionUID = 1L;

public HostKeys_Element() {
    super();
}

	/**
	 * Test-only constructor that builds a randomized instance, and throws unless bDbg is true.
	 * Each attribute is overwritten only when a coin flip succeeds; otherwise it keeps its field
	 * initializer. Each child element is likewise created only on a coin flip.
	 */
	public HostKeys_Element(boolean bDbg) {
		super();
		if(!bDbg) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		// random attribute values
		GXRandom  gxRandom = com.norsaro.util.GXRandom.instance();
		if (gxRandom.nextBoolean()) {
			// The drawn value 1 selects true and 2 selects false; any other value leaves the field
			// as it was.
			switch (gxRandom.nextInt(2) + 1) { 
			case 1: m_SuccessiveLines = SuccessiveLines_boolean_true;  	break;
			case 2: m_SuccessiveLines = SuccessiveLines_boolean_false;  	break; 
		default: break; }	}
		if (gxRandom.nextBoolean()) {
			// Random values come only from the named constants -1, 1, 2, 3 and 4, so the default 0
			// is seen only when this branch is skipped.
			switch (gxRandom.nextInt(5) + 1) { 
			case 1: m_RowsToSearch = ATT_RowsToSearch_All;  	break;
			case 2: m_RowsToSearch = ATT_RowsToSearch_Last;  	break;
			case 3: m_RowsToSearch = ATT_RowsToSearch_Last2;  	break;
			case 4: m_RowsToSearch = ATT_RowsToSearch_Last3;  	break;
			case 5: m_RowsToSearch = ATT_RowsToSearch_Last4;  	break; 
		default: break; }	}
		if (gxRandom.nextBoolean()) {
			switch (gxRandom.nextInt(2) + 1) { 
			case 1: m_OutSideWindow = OutSideWindow_boolean_true;  	break;
			case 2: m_OutSideWindow = OutSideWindow_boolean_false;  	break; 
		default: break; }	}
		if (gxRandom.nextBoolean()) {
			switch (gxRandom.nextInt(2) + 1) { 
			case 1: m_EraseLine = EraseLine_boolean_true;  	break;
			case 2: m_EraseLine = EraseLine_boolean_false;  	break; 
		default: break; }	}	
	    // random child elements
		if (gxRandom.nextBoolean()) {
			// The child's own debug constructor randomizes its contents in turn, so generation
			// recurses down the element tree.
			this.m_Patterns = new com.norsaro.core_tech.config.element.Patterns_Element(true);   	}
		if (gxRandom.nextBoolean()) {
			this.m_CustomKeys = new com.norsaro.core_tech.config.element.CustomKeys_Element(true);   	}
	}
/* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object o) {
    // instanceof is false for null, so equals(null) returns false rather than throwing.
    if (!(o instanceof HostKeys_Element))
        return false;
    HostKeys_Element element = (HostKeys_Element) o; 
    // Scalars are compared by value with ==. Each child must be null on both sides or equal by its
    // own equals.
    return (getSuccessiveLines() == element.getSuccessiveLines())
        &&(getRowsToSearch() == element.getRowsToSearch())
        &&(getOutSideWindow() == element.getOutSideWindow())
        &&(getEraseLine() == element.getEraseLine())
         && (getPatterns()==null?element.getPatterns()==null: getPatterns().equals(element.getPatterns()))
		 && (getCustomKeys()==null?element.getCustomKeys()==null: getCustomKeys().equals(element.getCustomKeys()))
        ;
}

/**
 * Scalars are always copied. With bCloneContainedTypes true, each child is deep-cloned. With
 * false, the clone shares the same child objects, so adding a pattern through either element
 * changes both.
 */
public HostKeys_Element clone(boolean bCloneContainedTypes) {
    HostKeys_Element clone = new HostKeys_Element();    
    clone.setSuccessiveLines(this.getSuccessiveLines());
    clone.setRowsToSearch(this.getRowsToSearch());
    clone.setOutSideWindow(this.getOutSideWindow());
    clone.setEraseLine(this.getEraseLine());
    if (bCloneContainedTypes)
    {
        // A null child stays null in the clone, because the fresh element starts with no children.
        if (m_Patterns != null)
          clone.setPatterns(m_Patterns.clone(true));
    }
    else
    {
        clone.setPatterns(this.m_Patterns);
    }
if (bCloneContainedTypes)
    {
        if (m_CustomKeys != null)
          clone.setCustomKeys(m_CustomKeys.clone(true));
    }
    else
    {
        clone.setCustomKeys(this.m_CustomKeys);
    }

    return clone;
}

/* (non-Javadoc)
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler)
 */
public void writeObjectData(GXISerializationHandler xmlHandler)
throws IOException 
{
    // Booleans are passed as the literal strings "true" and "false"; RowsToSearch goes out as a
    // plain int.
    xmlHandler.writeBooleanAttribute("SuccessiveLines", m_SuccessiveLines ? "true" : "false");
    xmlHandler.writeIntAttribute("RowsToSearch", m_RowsToSearch);
    xmlHandler.writeBooleanAttribute("OutSideWindow", m_OutSideWindow ? "true" : "false");
    xmlHandler.writeBooleanAttribute("EraseLine", m_EraseLine ? "true" : "false");
    // Children are handed over even when null, leaving the handler to decide how an absent child
    // is written.
    xmlHandler.writeChildObject("Patterns", m_Patterns);
    xmlHandler.writeChildObject("CustomKeys", m_CustomKeys);
}

/* (non-Javadoc)
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler)
 */
public void readObjectData(GXIDeserializationHandler xmlHandler) 
throws IOException
{
    // These fallbacks (true, 0, false, false) match the field initializers and the
    // ATT_DEF_VALUES_TABLE constants, so a missing attribute gives the same value as a new
    // instance.
    this.m_SuccessiveLines = xmlHandler.readBooleanAttribute("SuccessiveLines", true);
    this.m_RowsToSearch = xmlHandler.readIntAttribute("RowsToSearch", 0);
    this.m_OutSideWindow = xmlHandler.readBooleanAttribute("OutSideWindow", false);
    this.m_EraseLine = xmlHandler.readBooleanAttribute("EraseLine", false);
    // The handler returns a general object, which is cast to the expected child type.
    this.m_Patterns = (Patterns_Element)xmlHandler.readChildObject("Patterns", Patterns_Element.class);
    this.m_CustomKeys = (CustomKeys_Element)xmlHandler.readChildObject("CustomKeys", CustomKeys_Element.class);
}

/* (non-Javadoc)
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#toString(int)
 */
public String toString(int nIndentDepth) 
{
    // One tab is written per indent level. The header goes at nIndentDepth, and attributes and
    // children go one level deeper. At depth 0 the output starts "HostKeys\n\tSuccessiveLines =
    // true\n".
    StringBuffer stringBuf = new StringBuffer();
    for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
      stringBuf.append("HostKeys\n");
      nIndentDepth++;
    for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
      stringBuf.append("SuccessiveLines = " + getSuccessiveLines() + "\n");
    for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
      stringBuf.append("RowsToSearch = " + getRowsToSearch() + "\n");
    for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
      stringBuf.append("OutSideWindow = " + getOutSideWindow() + "\n");
    for(int m = 0; m < nIndentDepth; m++ )stringBuf.append("\t");
      stringBuf.append("EraseLine = " + getEraseLine() + "\n");    
    // Absent children are left out of the text entirely instead of being printed as null.
    if (getPatterns() != null)
    {
      stringBuf.append(getPatterns().toString(nIndentDepth));
    } 
    if (getCustomKeys() != null)
    {
      stringBuf.append(getCustomKeys().toString(nIndentDepth));
    } 

    return stringBuf.toString();
}

/**
 * Name of XmlElement
 */
private static String m__classname = "HostKeys";

/**
 * Returns Name of XML Element
 */
public String ___get_XmlElementName() {return m__classname; }

/**
 * Enumeration of all of its child objects respectively
 * there getter functions of the xml keytype "content".
 */  
private static Vector m_contentGetMethods = new Vector();

/**
 * The vector is static, so every instance enumerates the same two getter Method objects.
 */
public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
} 

static {
    // content
        try {m_contentGetMethods.addElement(HostKeys_Element.class.getMethod("getPatterns", new Class [] { }  )); 
    }catch(Exception dropit) {}
        // Any reflection failure is swallowed, and the getter simply does not appear in the
        // enumeration.
        try {m_contentGetMethods.addElement(HostKeys_Element.class.getMethod("getCustomKeys", new Class [] { }  )); 
    }catch(Exception dropit) {}
} 
		
/**
 * SuccessiveLines Attribute of Element HostKeys
 **/
 
private boolean m_SuccessiveLines = true;
public static final String SuccessiveLines_string_true = "true";
public static final String SuccessiveLines_string_false = "false";
public static final boolean SuccessiveLines_boolean_true = true;
public static final boolean SuccessiveLines_boolean_false = false;

/**
 * Same value as the initializer of m_SuccessiveLines and the fallback used in readObjectData.
 */
public static final boolean ATT_DEF_VALUES_TABLE_SuccessiveLines = true;

public boolean getSuccessiveLines() 
{
    return m_SuccessiveLines;
}

public void setSuccessiveLines(boolean SuccessiveLines) 
{
    m_SuccessiveLines = SuccessiveLines;
}


/**
 * RowsToSearch Attribute of Element HostKeys
 **/
 
private int m_RowsToSearch = 0;
/**
 * -1 stands for all rows and 1 to 4 for that many rows. The default 0 has no named constant.
 */
public static final int ATT_RowsToSearch_All = -1;
public static final int ATT_RowsToSearch_Last = 1;
public static final int ATT_RowsToSearch_Last2 = 2;
public static final int ATT_RowsToSearch_Last3 = 3;
public static final int ATT_RowsToSearch_Last4 = 4;


/**
 * Same value as the initializer of m_RowsToSearch and the fallback passed to readIntAttribute.
 */
public static final int ATT_DEF_VALUES_TABLE_RowsToSearch = 0;

public int getRowsToSearch() 
{
    return m_RowsToSearch;
}

public void setRowsToSearch(int RowsToSearch) 
{
    m_RowsToSearch = RowsToSearch;
}


/**
 * OutSideWindow Attribute of Element HostKeys
 **/
 
private boolean m_OutSideWindow = false;
public static final String OutSideWindow_string_true = "true";
public static final String OutSideWindow_string_false = "false";
public static final boolean OutSideWindow_boolean_true = true;
public static final boolean OutSideWindow_boolean_false = false;

public static final boolean ATT_DEF_VALUES_TABLE_OutSideWindow = false;

public boolean getOutSideWindow() 
{
    return m_OutSideWindow;
}

public void setOutSideWindow(boolean OutSideWindow) 
{
    m_OutSideWindow = OutSideWindow;
}


/**
 * EraseLine Attribute of Element HostKeys
 **/
 
private boolean m_EraseLine = false;
public static final String EraseLine_string_true = "true";
public static final String EraseLine_string_false = "false";
public static final boolean EraseLine_boolean_true = true;
public static final boolean EraseLine_boolean_false = false;

public static final boolean ATT_DEF_VALUES_TABLE_EraseLine = false;

public boolean getEraseLine() 
{
    return m_EraseLine;
}

public void setEraseLine(boolean EraseLine) 
{
    m_EraseLine = EraseLine;
}


/**
 * Patterns of Element HostKeys
 */ 



private Patterns_Element m_Patterns;
	

public void setPatterns(Patterns_Element Patterns) {
	m_Patterns = Patterns;
}

public Patterns_Element getPatterns() {
	return m_Patterns;
}

/**
 * Creates the Patterns child lazily. Later calls return the same instance, so callers may call it
 * repeatedly.
 */
public Patterns_Element addPatterns() {
    if (getPatterns() == null)
    	setPatterns(new Patterns_Element());

	return m_Patterns;
}


/**
 * Returns null when there is no Patterns child; the index variant below returns -1 in that case
 * instead.
 */
public Pattern_Element getPatternByName(String key) {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getPatternByName(key):null;
}

public int getIndexOfPatternByName(String key) {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getIndexOfPatternByName(key):-1;
}

public void removePatternByName(String key) {
	Patterns_Element Patterns = getPatterns();
	if (Patterns!=null)
		Patterns.removePatternByName(key);
}

public Pattern_Element getPatternByNameIgnoreCase(String key) {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getPatternByNameIgnoreCase(key):null;
}

public int getIndexOfPatternByNameIgnoreCase(String key) {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getIndexOfPatternByNameIgnoreCase(key):-1;
}

public void removePatternByNameIgnoreCase(String key) {
	Patterns_Element Patterns = getPatterns();
	if (Patterns!=null)
		Patterns.removePatternByNameIgnoreCase(key);
}


/**
 * Without a Patterns child, an empty enumeration is returned, so callers can iterate without a
 * null check.
 */
public Enumeration getPattern_List() {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getPattern_List():(new Vector()).elements();
}

public Pattern_Element getPatternAt(int nIndex) {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getPatternAt(nIndex):null;
}

public void removePatternAt(int nIndex) {
	Patterns_Element Patterns = getPatterns();
	if (Patterns!=null)
		Patterns.removePatternAt(nIndex);
}

/**
 * Like the other removals, this does nothing and does not create the container when Patterns is
 * absent.
 */
public void removeAllPattern() {
	Patterns_Element Patterns = getPatterns();
	if (Patterns!=null)
		Patterns.removeAllPattern();
}

/**
 * Creates the container first, so the call always reaches a Patterns_Element; index checks are
 * left to that element.
 */
public void setPatternAt(int nIndex, Pattern_Element aPattern) {
   	Patterns_Element Patterns = addPatterns();
	Patterns.setPatternAt(nIndex, aPattern);
}


public void insertPatternAt(int nIndex, Pattern_Element aPattern) {
   	Patterns_Element Patterns = addPatterns();
    Patterns.insertPatternAt(nIndex, aPattern);
}

/**
 * Returns whatever Patterns_Element.addPattern returns.
 */
public int addPattern(Pattern_Element aPattern) {
   	Patterns_Element Patterns = addPatterns();
    return Patterns.addPattern(aPattern);
}

/**
 * Counts 0 when the Patterns child is absent.
 */
public int getPatternCount() {
	Patterns_Element Patterns = getPatterns();
	return (Patterns!=null)?Patterns.getPatternCount():0;
}
	

/**
 * CustomKeys of Element HostKeys
 */ 



private CustomKeys_Element m_CustomKeys;
	

public void setCustomKeys(CustomKeys_Element CustomKeys) {
	m_CustomKeys = CustomKeys;
}

public CustomKeys_Element getCustomKeys() {
	return m_CustomKeys;
}

/**
 * Same lazy creation as addPatterns, here for the CustomKeys child.
 */
public CustomKeys_Element addCustomKeys() {
    if (getCustomKeys() == null)
    	setCustomKeys(new CustomKeys_Element());

	return m_CustomKeys;
}


/**
 * Empty enumeration when CustomKeys is absent, matching getPattern_List.
 */
public Enumeration getCustomKey_List() {
	CustomKeys_Element CustomKeys = getCustomKeys();
	return (CustomKeys!=null)?CustomKeys.getCustomKey_List():(new Vector()).elements();
}

public CustomKey_Element getCustomKeyAt(int nIndex) {
	CustomKeys_Element CustomKeys = getCustomKeys();
	return (CustomKeys!=null)?CustomKeys.getCustomKeyAt(nIndex):null;
}

/**
 * Does nothing when the CustomKeys child is absent.
 */
public void removeCustomKeyAt(int nIndex) {
	CustomKeys_Element CustomKeys = getCustomKeys();
	if (CustomKeys!=null)
		CustomKeys.removeCustomKeyAt(nIndex);
}

public void removeAllCustomKey() {
	CustomKeys_Element CustomKeys = getCustomKeys();
	if (CustomKeys!=null)
		CustomKeys.removeAllCustomKey();
}

/**
 * The setting, inserting and adding methods for custom keys all create the container first,
 * through addCustomKeys.
 */
public void setCustomKeyAt(int nIndex, CustomKey_Element aCustomKey) {
   	CustomKeys_Element CustomKeys = addCustomKeys();
	CustomKeys.setCustomKeyAt(nIndex, aCustomKey);
}


public void insertCustomKeyAt(int nIndex, CustomKey_Element aCustomKey) {
   	CustomKeys_Element CustomKeys = addCustomKeys();
    CustomKeys.insertCustomKeyAt(nIndex, aCustomKey);
}

public int addCustomKey(CustomKey_Element aCustomKey) {
   	CustomKeys_Element CustomKeys = addCustomKeys();
    return CustomKeys.addCustomKey(aCustomKey);
}

/**
 * Counts 0 when the CustomKeys child is absent.
 */
public int getCustomKeyCount() {
	CustomKeys_Element CustomKeys = getCustomKeys();
	return (CustomKeys!=null)?CustomKeys.getCustomKeyCount():0;
}
	


}
