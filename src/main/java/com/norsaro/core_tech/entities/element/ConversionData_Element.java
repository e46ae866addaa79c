/*
 * Holds one ConversionData XML element: a file name, a set of boolean flags, four int settings and
 * an ordered list of UniqueIdPosition child elements. Each value lives in a private field that
 * starts at its ATT_DEF_VALUES_TABLE constant and is read and written through plain getters and
 * setters. writeObjectData and readObjectData move every field through the serialization handlers
 * in the same attribute order, with the child list handled as one vector. copyInto and clone copy
 * field by field through those accessors. The static get-method list and the class name tell the
 * binding layer what content and element name this type exposes.
 */
package com.norsaro.core_tech.entities.element;

import java.io.IOException;

public class ConversionData_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable 
 { 
    /**
     * Fixed serialization version; changing it makes previously serialized instances of this class
     * unreadable under standard Java serialization.
     */
    private static final long serialVersionUID = 1L; 
    
    /**
     * Returned by ___get_XmlElementName as the XML element name for every instance.
     */
    private static String m__classname = "ConversionData"; 
    /**
     * Static and shared by all instances; it is filled once by the static block further down,
     * which relies on this declaration running first in textual order.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
  
    /**
     * Every field keeps its declared default, and the child list starts empty.
     */
    public ConversionData_Element() {} 
  
    /**
     * Builds an instance with random content for tests; any field not picked below keeps its
     * declared default.
     */
    public ConversionData_Element(boolean isTest) { 
        // The flag exists only to keep this constructor apart from the no-argument one, so a false
        // value is rejected at once.
        if(!isTest){
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!"); 
        } 
        com.norsaro.util.GXRandom randomizer           = com.norsaro.util.GXRandom.instance(); 

        // Each field is assigned only when nextBoolean returns true, so a given instance sets some
        // fields and leaves the rest at their defaults.
        if (randomizer.nextBoolean() == true) { 
            // Uses a random length bounded by 50 for a printable string.
            m_FileName                                  = randomizer.nextPrintableString(randomizer.nextInt(50));  
        } 
        // Case 1 assigns true and case 2 assigns false; any other value falls to default and
        // leaves the field unchanged. The same pattern repeats for each boolean below.
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_OnlyInput            = true; break;
        case 2: m_OnlyInput            = false; break; default: break;} } 
        // Only case 1 exists, so when this block runs ErrorLine is set to
        // ATT_ErrorLine_ERROR_LINE_LAST, the same value it already starts with.
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(1) + 1)) {case 1: m_ErrorLine                = ConversionData_Element.ATT_ErrorLine_ERROR_LINE_LAST; break;
        default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_UniqueId               = true; break;
        case 2: m_UniqueId               = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_OneFieldLength         = true; break;
        case 2: m_OneFieldLength         = false; break; default: break;} } 
        // Takes an unbounded nextInt(), unlike the bounded calls above; NumberOfIds and StartLine
        // below are filled the same way.
        if (randomizer.nextBoolean() == true) { m_FolderId                          = randomizer.nextInt();  } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_UnprotectedAsBoth        = true; break;
        case 2: m_UnprotectedAsBoth        = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_IsHebrewDos            = true; break;
        case 2: m_IsHebrewDos            = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_SkipWrite                = true; break;
        case 2: m_SkipWrite                = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_SearchWindows            = true; break;
        case 2: m_SearchWindows            = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { m_NumberOfIds                       = randomizer.nextInt();  } 
        if (randomizer.nextBoolean() == true) { m_StartLine                         = randomizer.nextInt();  } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_ReportMode               = true; break;
        case 2: m_ReportMode               = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { switch((randomizer.nextInt(2) + 1)) {case 1: m_AddIdentifierOffset       = true; break;
        case 2: m_AddIdentifierOffset       = false; break; default: break;} } 
        if (randomizer.nextBoolean() == true) { 
            // The loop adds count children, where count is nextInt(4) plus 1.
            int count = randomizer.nextInt(4) + 1;
            for(int ii=0;ii<count;ii++){
               // Each child is built with its own test constructor, so the nested elements are
               // random as well.
               addUniqueIdPosition(new com.norsaro.core_tech.entities.element.UniqueIdPosition_Element(true));
            } 
        } 
    }     
 
/**
 * Overwrites an existing object with this object's values and always deep-copies the children,
 * unlike clone(false).
 */
public void copyInto(java.lang.Object target){ 
    // The cast throws ClassCastException if target is not a ConversionData_Element.
    com.norsaro.core_tech.entities.element.ConversionData_Element out = (ConversionData_Element) target;   
     // Values go through the target's setters. getFileName maps null to the empty default, so a
     // null FileName reaches the target as an empty string.
     out.setFileName(getFileName());
     out.setOnlyInput(getOnlyInput());
     out.setErrorLine(getErrorLine());
     out.setUniqueId(getUniqueId());
     out.setOneFieldLength(getOneFieldLength());
     out.setFolderId(getFolderId());
     out.setUnprotectedAsBoth(getUnprotectedAsBoth());
     out.setIsHebrewDos(getIsHebrewDos());
     out.setSkipWrite(getSkipWrite());
     out.setSearchWindows(getSearchWindows());
     out.setNumberOfIds(getNumberOfIds());
     out.setStartLine(getStartLine());
     out.setReportMode(getReportMode());
     out.setAddIdentifierOffset(getAddIdentifierOffset());
     // Clears the target's children first so that its old entries do not stay ahead of the copied
     // ones.
     out.removeAllUniqueIdPosition();
     if (m_UniqueIdPosition_List != null) {
        java.util.Enumeration UniqueIdPosition = m_UniqueIdPosition_List.elements();
        while (UniqueIdPosition.hasMoreElements()) {
            UniqueIdPosition_Element curr = (UniqueIdPosition_Element) UniqueIdPosition.nextElement();
            // Null entries are skipped, so the target can end up with fewer children than this
            // object holds.
            if (curr != null) {
               // Each child is cloned deeply, so later changes to the target's children do not
               // reach this object.
               out.addUniqueIdPosition(curr.clone(true));
            }
        }
     }
 
} 
        /**
         * Returns a new instance with every attribute copied. isDeep decides only how the
         * UniqueIdPosition children are copied.
         */
        public ConversionData_Element clone(boolean isDeep){ 
    com.norsaro.core_tech.entities.element.ConversionData_Element out = new ConversionData_Element(); 
     out.setFileName(getFileName());
     out.setOnlyInput(getOnlyInput());
     out.setErrorLine(getErrorLine());
     out.setUniqueId(getUniqueId());
     out.setOneFieldLength(getOneFieldLength());
     out.setFolderId(getFolderId());
     out.setUnprotectedAsBoth(getUnprotectedAsBoth());
     out.setIsHebrewDos(getIsHebrewDos());
     out.setSkipWrite(getSkipWrite());
     out.setSearchWindows(getSearchWindows());
     out.setNumberOfIds(getNumberOfIds());
     out.setStartLine(getStartLine());
     out.setReportMode(getReportMode());
     out.setAddIdentifierOffset(getAddIdentifierOffset());
     // The null check guards the case where deserialization left the list null.
     if (m_UniqueIdPosition_List != null) {
        java.util.Enumeration UniqueIdPosition = m_UniqueIdPosition_List.elements();
        while (UniqueIdPosition.hasMoreElements()) {
            UniqueIdPosition_Element curr = (UniqueIdPosition_Element) UniqueIdPosition.nextElement();
            if (curr != null) {
               if(isDeep){
                  // Deep mode gives the copy its own child instances.
                  out.addUniqueIdPosition(curr.clone(true));
               }else{
                  // Shallow mode puts the same child objects into the copy's separate Vector, so
                  // editing a child through either parent is seen by both, while adding or
                  // removing children is not.
                  out.addUniqueIdPosition(curr);
               }
            }
        }
     }
    return out; 
 } 

    /**
     * Writes every attribute in a fixed order and then the child list; readObjectData reads the
     * same names in the same order.
     */
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
                                throws IOException {
        // Only FileName passes its default table to the writer. The other attributes are written
        // with just their name and value.
        serializationHandler.writeStringAttribute("FileName", m_FileName,
                                                  ConversionData_Element.ATT_DEF_VALUES_TABLE_FileName);
        // Each boolean is written as its "true" or "false" lookup string rather than as a Java
        // boolean.
        serializationHandler.writeBooleanAttribute("OnlyInput",(m_OnlyInput)? ConversionData_Element.OnlyInput_string_true : ConversionData_Element.OnlyInput_string_false);
        serializationHandler.writeIntAttribute("ErrorLine", m_ErrorLine);
        serializationHandler.writeBooleanAttribute("UniqueId",(m_UniqueId)? ConversionData_Element.UniqueId_string_true : ConversionData_Element.UniqueId_string_false);
        serializationHandler.writeBooleanAttribute("OneFieldLength",(m_OneFieldLength)? ConversionData_Element.OneFieldLength_string_true : ConversionData_Element.OneFieldLength_string_false);
        serializationHandler.writeIntAttribute("FolderId", m_FolderId);
        serializationHandler.writeBooleanAttribute("UnprotectedAsBoth",(m_UnprotectedAsBoth)? ConversionData_Element.UnprotectedAsBoth_string_true : ConversionData_Element.UnprotectedAsBoth_string_false);
        serializationHandler.writeBooleanAttribute("IsHebrewDos",(m_IsHebrewDos)? ConversionData_Element.IsHebrewDos_string_true : ConversionData_Element.IsHebrewDos_string_false);
        serializationHandler.writeBooleanAttribute("SkipWrite",(m_SkipWrite)? ConversionData_Element.SkipWrite_string_true : ConversionData_Element.SkipWrite_string_false);
        serializationHandler.writeBooleanAttribute("SearchWindows",(m_SearchWindows)? ConversionData_Element.SearchWindows_string_true : ConversionData_Element.SearchWindows_string_false);
        serializationHandler.writeIntAttribute("NumberOfIds", m_NumberOfIds);
        serializationHandler.writeIntAttribute("StartLine", m_StartLine);
        serializationHandler.writeBooleanAttribute("ReportMode",(m_ReportMode)? ConversionData_Element.ReportMode_string_true : ConversionData_Element.ReportMode_string_false);
        serializationHandler.writeBooleanAttribute("AddIdentifierOffset",(m_AddIdentifierOffset)? ConversionData_Element.AddIdentifierOffset_string_true : ConversionData_Element.AddIdentifierOffset_string_false);
        // The whole child vector is handed over under the element name UniqueIdPosition.
        serializationHandler.writeChildrenVector("UniqueIdPosition", m_UniqueIdPosition_List);
    }

    /**
     * Replaces every field with the value read from the handler; the second argument of each call
     * is the matching default constant.
     */
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
                               throws IOException {
        m_FileName = deserializationHandler.readStringAttribute("FileName",
                                                                ConversionData_Element.ATT_DEF_VALUES_TABLE_FileName);
        // OnlyInput and AddIdentifierOffset use true as their default, and every other boolean
        // uses false, which matches the field initializers.
        m_OnlyInput = deserializationHandler.readBooleanAttribute("OnlyInput",ConversionData_Element.OnlyInput_boolean_true);
        // Uses ATT_ErrorLine_ERROR_LINE_LAST as the default, which holds the same value, 33, as
        // ATT_DEF_VALUES_TABLE_ErrorLine.
        m_ErrorLine = deserializationHandler.readIntAttribute("ErrorLine", ConversionData_Element.ATT_ErrorLine_ERROR_LINE_LAST);
        m_UniqueId = deserializationHandler.readBooleanAttribute("UniqueId",ConversionData_Element.UniqueId_boolean_false);
        m_OneFieldLength = deserializationHandler.readBooleanAttribute("OneFieldLength",ConversionData_Element.OneFieldLength_boolean_false);
        m_FolderId = deserializationHandler.readIntAttribute("FolderId", ConversionData_Element.ATT_DEF_VALUES_TABLE_FolderId);
        m_UnprotectedAsBoth = deserializationHandler.readBooleanAttribute("UnprotectedAsBoth",ConversionData_Element.UnprotectedAsBoth_boolean_false);
        m_IsHebrewDos = deserializationHandler.readBooleanAttribute("IsHebrewDos",ConversionData_Element.IsHebrewDos_boolean_false);
        m_SkipWrite = deserializationHandler.readBooleanAttribute("SkipWrite",ConversionData_Element.SkipWrite_boolean_false);
        m_SearchWindows = deserializationHandler.readBooleanAttribute("SearchWindows",ConversionData_Element.SearchWindows_boolean_false);
        m_NumberOfIds = deserializationHandler.readIntAttribute("NumberOfIds", ConversionData_Element.ATT_DEF_VALUES_TABLE_NumberOfIds);
        m_StartLine = deserializationHandler.readIntAttribute("StartLine", ConversionData_Element.ATT_DEF_VALUES_TABLE_StartLine);
        m_ReportMode = deserializationHandler.readBooleanAttribute("ReportMode",ConversionData_Element.ReportMode_boolean_false);
        m_AddIdentifierOffset = deserializationHandler.readBooleanAttribute("AddIdentifierOffset",ConversionData_Element.AddIdentifierOffset_boolean_true);
        // The child list is replaced by the vector the handler returns, so any children present
        // before the read are dropped.
        m_UniqueIdPosition_List = deserializationHandler.readChildrenVector("UniqueIdPosition", UniqueIdPosition_Element.class);
    }

    /**
     * Builds an indented dump. The header gets depth tabs, each attribute gets depth+1 tabs, and
     * each child is printed at depth+1. For example, depth 0 gives "ConversionData", then lines
     * such as "\tFileName = x", then each child indented one tab.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("ConversionData" + "\n");
        // Raising depth here indents every attribute line one level deeper than the header.
        depth++;

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("FileName = " + this.getFileName() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("OnlyInput = " + this.getOnlyInput() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("ErrorLine = " + this.getErrorLine() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("UniqueId = " + this.getUniqueId() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("OneFieldLength = " + this.getOneFieldLength() +
                         "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("FolderId = " + this.getFolderId() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("UnprotectedAsBoth = " + this.getUnprotectedAsBoth() +
                         "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("IsHebrewDos = " + this.getIsHebrewDos() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("SkipWrite = " + this.getSkipWrite() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("SearchWindows = " + this.getSearchWindows() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("NumberOfIds = " + this.getNumberOfIds() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("StartLine = " + this.getStartLine() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("ReportMode = " + this.getReportMode() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }

        stringBuf.append("AddIdentifierOffset = " + this.getAddIdentifierOffset() +
                         "\n");

        // Unlike copyInto and clone, there is no null check on the list here.
        java.util.Enumeration elementsEnumeration = m_UniqueIdPosition_List.elements();

        com.norsaro.xmldatabind.GXXmlbindIElement innerElement;

        while (elementsEnumeration.hasMoreElements()) {
            innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) elementsEnumeration.nextElement();
            // The child's toString(depth) does its own indentation, so no tabs are added before
            // it.
            stringBuf.append(innerElement.toString(depth));
        }

        return stringBuf.toString();
    }

    // __attributeName FileName
    private java.lang.String m_FileName                                 = null;

    /**
     * An empty string, used by the getter as its fallback, by writeObjectData as the default table
     * and by readObjectData as the default.
     */
    public static final java.lang.String ATT_DEF_VALUES_TABLE_FileName  = "";

    // m_FileName methods
    public java.lang.String getFileName() {
        // Null and empty names both come back as the empty default, so a caller never gets null
        // from this getter.
        if ((m_FileName == null) || (m_FileName.length() == 0)) {
            return ConversionData_Element.ATT_DEF_VALUES_TABLE_FileName;
        }
        return m_FileName;
    }

    public void setFileName(java.lang.String FileName) {
        this.m_FileName = FileName;
    }

    // __attributeName OnlyInput
    // string lookup table for serialization
    public static final java.lang.String OnlyInput_string_true = "true" ;
    public static final java.lang.String OnlyInput_string_false = "false" ;

    public static final boolean OnlyInput_boolean_true = true ;
    public static final boolean OnlyInput_boolean_false = false ;

    /**
     * Referring to a constant declared further down is legal because it is a compile-time static
     * final value.
     */
    private boolean m_OnlyInput                                     = ATT_DEF_VALUES_TABLE_OnlyInput;

    public static final boolean ATT_DEF_VALUES_TABLE_OnlyInput      = true;

    // m_OnlyInput methods
    public boolean getOnlyInput() {
        return m_OnlyInput;
    }

    public void setOnlyInput(boolean OnlyInput) {
       this.m_OnlyInput = OnlyInput;
    }

    // __attributeName ErrorLine
    private int m_ErrorLine                                 = ATT_ErrorLine_ERROR_LINE_LAST;

    /**
     * ErrorLine starts at this value, and the test constructor and readObjectData use it as well.
     */
    public static final int ATT_ErrorLine_ERROR_LINE_LAST   = 33;

    public static final int ATT_DEF_VALUES_TABLE_ErrorLine  = 33;

    // m_ErrorLine methods
    public int getErrorLine() {
        return m_ErrorLine;
    }

    public void setErrorLine(int ErrorLine) {
       this.m_ErrorLine = ErrorLine;
    }

    // __attributeName UniqueId
    // string lookup table for serialization
    public static final java.lang.String UniqueId_string_true = "true" ;
    public static final java.lang.String UniqueId_string_false = "false" ;

    public static final boolean UniqueId_boolean_true = true ;
    public static final boolean UniqueId_boolean_false = false ;

    private boolean m_UniqueId                                      = ATT_DEF_VALUES_TABLE_UniqueId;

    public static final boolean ATT_DEF_VALUES_TABLE_UniqueId       = false;

    // m_UniqueId methods
    public boolean getUniqueId() {
        return m_UniqueId;
    }

    public void setUniqueId(boolean UniqueId) {
       this.m_UniqueId = UniqueId;
    }

    // __attributeName OneFieldLength
    // string lookup table for serialization
    public static final java.lang.String OneFieldLength_string_true = "true" ;
    public static final java.lang.String OneFieldLength_string_false = "false" ;

    public static final boolean OneFieldLength_boolean_true = true ;
    public static final boolean OneFieldLength_boolean_false = false ;

    private boolean m_OneFieldLength                                        = ATT_DEF_VALUES_TABLE_OneFieldLength;

    public static final boolean ATT_DEF_VALUES_TABLE_OneFieldLength         = false;

    // m_OneFieldLength methods
    public boolean getOneFieldLength() {
        return m_OneFieldLength;
    }

    public void setOneFieldLength(boolean OneFieldLength) {
       this.m_OneFieldLength = OneFieldLength;
    }

    // __attributeName FolderId
    private int m_FolderId                                  = ATT_DEF_VALUES_TABLE_FolderId;

    public static final int ATT_DEF_VALUES_TABLE_FolderId   = 0;

    // m_FolderId methods
    public int getFolderId() {
        return m_FolderId;
    }

    public void setFolderId(int FolderId) {
       this.m_FolderId = FolderId;
    }

    // __attributeName UnprotectedAsBoth
    // string lookup table for serialization
    public static final java.lang.String UnprotectedAsBoth_string_true = "true" ;
    public static final java.lang.String UnprotectedAsBoth_string_false = "false" ;

    public static final boolean UnprotectedAsBoth_boolean_true = true ;
    public static final boolean UnprotectedAsBoth_boolean_false = false ;

    private boolean m_UnprotectedAsBoth                                     = ATT_DEF_VALUES_TABLE_UnprotectedAsBoth;

    public static final boolean ATT_DEF_VALUES_TABLE_UnprotectedAsBoth      = false;

    // m_UnprotectedAsBoth methods
    public boolean getUnprotectedAsBoth() {
        return m_UnprotectedAsBoth;
    }

    public void setUnprotectedAsBoth(boolean UnprotectedAsBoth) {
       this.m_UnprotectedAsBoth = UnprotectedAsBoth;
    }

    // __attributeName IsHebrewDos
    // string lookup table for serialization
    public static final java.lang.String IsHebrewDos_string_true = "true" ;
    public static final java.lang.String IsHebrewDos_string_false = "false" ;

    public static final boolean IsHebrewDos_boolean_true = true ;
    public static final boolean IsHebrewDos_boolean_false = false ;

    private boolean m_IsHebrewDos                                   = ATT_DEF_VALUES_TABLE_IsHebrewDos;

    public static final boolean ATT_DEF_VALUES_TABLE_IsHebrewDos    = false;

    // m_IsHebrewDos methods
    public boolean getIsHebrewDos() {
        return m_IsHebrewDos;
    }

    public void setIsHebrewDos(boolean IsHebrewDos) {
       this.m_IsHebrewDos = IsHebrewDos;
    }

    // __attributeName SkipWrite
    // string lookup table for serialization
    public static final java.lang.String SkipWrite_string_true = "true" ;
    public static final java.lang.String SkipWrite_string_false = "false" ;

    public static final boolean SkipWrite_boolean_true = true ;
    public static final boolean SkipWrite_boolean_false = false ;

    private boolean m_SkipWrite                                     = ATT_DEF_VALUES_TABLE_SkipWrite;

    public static final boolean ATT_DEF_VALUES_TABLE_SkipWrite      = false;

    // m_SkipWrite methods
    public boolean getSkipWrite() {
        return m_SkipWrite;
    }

    public void setSkipWrite(boolean SkipWrite) {
       this.m_SkipWrite = SkipWrite;
    }

    // __attributeName SearchWindows
    // string lookup table for serialization
    public static final java.lang.String SearchWindows_string_true = "true" ;
    public static final java.lang.String SearchWindows_string_false = "false" ;

    public static final boolean SearchWindows_boolean_true = true ;
    public static final boolean SearchWindows_boolean_false = false ;

    private boolean m_SearchWindows                                     = ATT_DEF_VALUES_TABLE_SearchWindows;

    public static final boolean ATT_DEF_VALUES_TABLE_SearchWindows      = false;

    // m_SearchWindows methods
    public boolean getSearchWindows() {
        return m_SearchWindows;
    }

    public void setSearchWindows(boolean SearchWindows) {
       this.m_SearchWindows = SearchWindows;
    }

    // __attributeName NumberOfIds
    private int m_NumberOfIds                                   = ATT_DEF_VALUES_TABLE_NumberOfIds;

    /**
     * The NumberOfIds default is 3; it is the starting value and the read default.
     */
    public static final int ATT_DEF_VALUES_TABLE_NumberOfIds    = 3;

    // m_NumberOfIds methods
    public int getNumberOfIds() {
        return m_NumberOfIds;
    }

    public void setNumberOfIds(int NumberOfIds) {
       this.m_NumberOfIds = NumberOfIds;
    }

    // __attributeName StartLine
    private int m_StartLine                                     = ATT_DEF_VALUES_TABLE_StartLine;

    /**
     * The StartLine default is 1; it is the starting value and the read default.
     */
    public static final int ATT_DEF_VALUES_TABLE_StartLine      = 1;

    // m_StartLine methods
    public int getStartLine() {
        return m_StartLine;
    }

    public void setStartLine(int StartLine) {
       this.m_StartLine = StartLine;
    }

    // __attributeName ReportMode
    // string lookup table for serialization
    public static final java.lang.String ReportMode_string_true = "true" ;
    public static final java.lang.String ReportMode_string_false = "false" ;

    public static final boolean ReportMode_boolean_true = true ;
    public static final boolean ReportMode_boolean_false = false ;

    private boolean m_ReportMode                                    = ATT_DEF_VALUES_TABLE_ReportMode;

    public static final boolean ATT_DEF_VALUES_TABLE_ReportMode     = false;

    // m_ReportMode methods
    public boolean getReportMode() {
        return m_ReportMode;
    }

    public void setReportMode(boolean ReportMode) {
       this.m_ReportMode = ReportMode;
    }

    // __attributeName AddIdentifierOffset
    // string lookup table for serialization
    public static final java.lang.String AddIdentifierOffset_string_true = "true" ;
    public static final java.lang.String AddIdentifierOffset_string_false = "false" ;

    public static final boolean AddIdentifierOffset_boolean_true = true ;
    public static final boolean AddIdentifierOffset_boolean_false = false ;

    private boolean m_AddIdentifierOffset                                       = ATT_DEF_VALUES_TABLE_AddIdentifierOffset;

    public static final boolean ATT_DEF_VALUES_TABLE_AddIdentifierOffset        = true;

    // m_AddIdentifierOffset methods
    public boolean getAddIdentifierOffset() {
        return m_AddIdentifierOffset;
    }

    public void setAddIdentifierOffset(boolean AddIdentifierOffset) {
       this.m_AddIdentifierOffset = AddIdentifierOffset;
    }

    /**
     * Raw Vector whose entries are expected to be UniqueIdPosition_Element. The accessors below
     * cast on read, so an entry of another type fails only when it is fetched.
     */
    private java.util.Vector m_UniqueIdPosition_List = new java.util.Vector();

    static {
        // Registers the child-list getter by reflection. Any exception is swallowed, so renaming
        // getUniqueIdPosition_List would leave m_contentGetMethods empty without any error.
        try {
           m_contentGetMethods.addElement(ConversionData_Element.class.getMethod( "getUniqueIdPosition_List" ) );
        } catch(Exception E) {
        }
    }

    /**
     * Returns a live Enumeration over the Vector rather than a copy.
     */
    public java.util.Enumeration getUniqueIdPosition_List() {
        return m_UniqueIdPosition_List.elements();
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when index is negative or not below the count.
     */
    public UniqueIdPosition_Element getUniqueIdPositionAt(int index) {
        return(UniqueIdPosition_Element) m_UniqueIdPosition_List.elementAt(index);
    }

    /**
     * Later children shift down by one, so indexes held for them fall out of date.
     */
    public void removeUniqueIdPositionAt(int index) {
        m_UniqueIdPosition_List.removeElementAt(index);
    }

    public void removeAllUniqueIdPosition() {
        m_UniqueIdPosition_List.removeAllElements();
    }

    /**
     * Replaces an existing entry; index must already exist, so this cannot append.
     */
    public void setUniqueIdPositionAt(int index,UniqueIdPosition_Element UniqueIdPosition) {
        m_UniqueIdPosition_List.setElementAt(UniqueIdPosition,index);
    }

    /**
     * index may equal the current count, which appends; later entries shift up by one.
     */
    public void insertUniqueIdPositionAt(int index,UniqueIdPosition_Element UniqueIdPosition) {
        m_UniqueIdPosition_List.insertElementAt(UniqueIdPosition,index);
    }

    /**
     * Returns the count after appending. For example, adding to a list of 2 returns 3.
     */
    public int addUniqueIdPosition(UniqueIdPosition_Element UniqueIdPosition) {
        m_UniqueIdPosition_List.addElement(UniqueIdPosition);

        return this.getUniqueIdPositionCount();
    }

    /**
     * Includes null entries, which copyInto and clone skip.
     */
    public int getUniqueIdPositionCount() {
        return m_UniqueIdPosition_List.size();
    }

    /**
     * Every instance reports the same name, "ConversionData".
     */
    public java.lang.String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Enumerates the static list filled by the class initializer; it is shared by all instances.
     */
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
