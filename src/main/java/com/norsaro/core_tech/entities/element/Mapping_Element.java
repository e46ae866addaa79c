package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Xml-bound Mapping element: position, translation and protection attributes
 * plus the Gaps, Field, AdditionalPositions, Gui, BlockMode and CharacterMode children.
 */

public class Mapping_Element extends GXXmlbindAbstractElement implements GXICopyable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 24L;
	private static String m__classname = "Mapping";
	
	/**
	 * Constructor
	 */
	public Mapping_Element()
	{
	}
	
	/**
	 * Test constructor: fills the element with random values.
	 */
	public Mapping_Element(boolean testPurpose) {
		// Refuses to fill random data unless the caller passes true explicitly.
		if (!testPurpose)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom rand = GXRandom.instance();

		// Initialize members
		if (rand.nextBoolean())
			m_Length = rand.nextInt();

		if (rand.nextBoolean())
			m_Row = rand.nextInt();

		if (rand.nextBoolean())
			m_Column = rand.nextInt();

		if (rand.nextBoolean())
			m_Translation = rand.nextPrintableString(rand.nextInt(50));

		// nextInt(4) + 1 yields 1 to 4, one case per TranslateType constant. When nextBoolean is
		// false the field keeps its declared default.
		if (rand.nextBoolean())
			switch (rand.nextInt(4) + 1) {
			case 1			:
				m_TranslateType = ATT_TranslateType_DEFAULT;
				break;
			case 2			:
				m_TranslateType = ATT_TranslateType_DONT_TRANSLATE;
				break;
			case 3			:
				m_TranslateType = ATT_TranslateType_USE_SHORT;
				break;
			case 4			:
				m_TranslateType = ATT_TranslateType_USE_LONG;
				break;
			}

		// nextInt(3) + 1 yields 1 to 3, one case per Protected constant.
		if (rand.nextBoolean())
			switch (rand.nextInt(3) + 1) {
			case 1			:
				m_Protected = ATT_Protected_UNPROTECTED;
				break;
			case 2			:
				m_Protected = ATT_Protected_PROTECTED;
				break;
			case 3			:
				m_Protected = ATT_Protected_BOTH;
				break;
			}

		if (rand.nextBoolean())
			m_Occurrences = rand.nextInt();

		if (rand.nextBoolean())
			switch (rand.nextInt(2) + 1) {
			case 1			:
				m_ForceSend = ATT_ForceSend_DEFAULT;
				break;
			case 2			:
				m_ForceSend = ATT_ForceSend_FORCE_SEND;
				break;
			}

		if (rand.nextBoolean())
			switch (rand.nextInt(2) + 1) {
			case 1			:
				m_IsAutomatic = IsAutomatic_boolean_true;
				break;
			case 2			:
				m_IsAutomatic = IsAutomatic_boolean_false;
				break;
			}

		if (rand.nextBoolean())
			switch (rand.nextInt(3) + 1) {
			case 1			:
				m_Hierarchy = ATT_Hierarchy_LOCAL;
				break;
			case 2			:
				m_Hierarchy = ATT_Hierarchy_OVERRIDE;
				break;
			case 3			:
				m_Hierarchy = ATT_Hierarchy_INHERITED;
				break;
			}

		if (rand.nextBoolean())
			switch (rand.nextInt(2) + 1) {
			case 1			:
				m_isSensitive = ATT_isSensitive_true;
				break;
			case 2			:
				m_isSensitive = ATT_isSensitive_false;
				break;
			}

		// Initialize sub-objects
		if (rand.nextBoolean()) {
			// Between 1 and 4 random Gaps are added when the list is filled at all.
			int k = rand.nextInt(4) + 1;
			for (int i = 0; i < k; i++) {
				addGaps(new Gaps_Element(testPurpose));
			}
		}
		if (rand.nextBoolean())
			m_Field = new Field_Element(testPurpose);

		if (rand.nextBoolean()) {
			// Between 1 and 4 random AdditionalPositions are added when the list is filled at all.
			int k = rand.nextInt(4) + 1;
			for (int i = 0; i < k; i++) {
				addAdditionalPositions(new AdditionalPositions_Element(testPurpose));
			}
		}
		if (rand.nextBoolean())
			m_Gui = new Gui_Element(testPurpose);

		if (rand.nextBoolean())
			m_BlockMode = new BlockMode_Element(testPurpose);

		if (rand.nextBoolean())
			m_CharacterMode = new CharacterMode_Element(testPurpose);

	}
	/**
	 * Overwrites every attribute and child of the target, which must be a Mapping_Element or the
	 * cast throws ClassCastException. Children are always deep-cloned here, whatever clone(deep)
	 * would do.
	 */
	public void copyInto(Object copy) {
        // Set members
            Mapping_Element out = (Mapping_Element)copy;

            out.setLength(getLength());
            out.setRow(getRow());
            out.setColumn(getColumn());
            out.setTranslation(getTranslation());
            out.setTranslateType(getTranslateType());
            out.setProtected(getProtected());
            out.setOccurrences(getOccurrences());
            out.setForceSend(getForceSend());
            out.setIsAutomatic(getIsAutomatic());
            out.setHierarchy(getHierarchy());
            out.setisSensitive(getisSensitive());

            // Copy sub-objects
            out.removeAllGaps();
        if ( m_Gaps_List != null) {
            Enumeration en;
            for (en = m_Gaps_List.elements(); en.hasMoreElements();) {
                Gaps_Element curr = (Gaps_Element)
                    en.nextElement();
                if (curr != null)
                    out.addGaps(curr.clone(true));
            }
        }

        // A null child in the source clears the matching child in the target, so a stale child
        // never survives the copy.
        if ( m_Field != null)
            out.setField(m_Field.clone(true));
        else
            out.setField(null);

            // Emptied first for the same reason as the Gaps list: the target ends up with exactly
            // the source's non-null entries.
            out.removeAllAdditionalPositions();
        if ( m_AdditionalPositions_List != null) {
            Enumeration en;
            for (en = m_AdditionalPositions_List.elements(); en.hasMoreElements();) {
                AdditionalPositions_Element curr = (AdditionalPositions_Element)
                    en.nextElement();
                if (curr != null)
                    out.addAdditionalPositions(curr.clone(true));
            }
        }

        if ( m_Gui != null)
            out.setGui(m_Gui.clone(true));
        else
            out.setGui(null);

        if ( m_BlockMode != null)
            out.setBlockMode(m_BlockMode.clone(true));
        else
            out.setBlockMode(null);

        if ( m_CharacterMode != null)
            out.setCharacterMode(m_CharacterMode.clone(true));
        else
            out.setCharacterMode(null);

	}
	
	/**
	 * Clones this element; children are cloned too when deep is set, shared otherwise
	 */
	public Mapping_Element clone(boolean deep) {
        // Create a new object of the same type and fill it with the same values
        Mapping_Element out = new Mapping_Element();

            // Set members
            out.setLength(getLength());
            out.setRow(getRow());
            out.setColumn(getColumn());
            out.setTranslation(getTranslation());
            out.setTranslateType(getTranslateType());
            out.setProtected(getProtected());
            out.setOccurrences(getOccurrences());
            out.setForceSend(getForceSend());
            out.setIsAutomatic(getIsAutomatic());
            out.setHierarchy(getHierarchy());
            out.setisSensitive(getisSensitive());

            // Copy sub-objects
        if ( m_Gaps_List != null) {
            Enumeration en;
            for (en = m_Gaps_List.elements(); en.hasMoreElements();) {
                Gaps_Element curr = (Gaps_Element)
                    en.nextElement();
                if (curr != null) {
                    if (deep)
                        out.addGaps(curr.clone(deep));
                    else
                        out.addGaps(curr);
                }

            }
        }

        // The braces pair the else with "if (deep)", not with the null check. A shallow clone
        // shares m_Field, and a deep clone leaves the new object's Field at null when this one has
        // none.
        if (deep) {
            if ( m_Field != null)
                out.setField(m_Field.clone(deep));
            }
            else
                out.setField(m_Field);

        if ( m_AdditionalPositions_List != null) {
            Enumeration en;
            for (en = m_AdditionalPositions_List.elements(); en.hasMoreElements();) {
                AdditionalPositions_Element curr = (AdditionalPositions_Element)
                    en.nextElement();
                if (curr != null) {
                    if (deep)
                        out.addAdditionalPositions(curr.clone(deep));
                    else
                        out.addAdditionalPositions(curr);
                }

            }
        }

        // Same pairing as for Field: a shallow clone shares the Gui object, and a deep clone
        // clones it only when it is present.
        if (deep) {
            if ( m_Gui != null)
                out.setGui(m_Gui.clone(deep));
            }
            else
                out.setGui(m_Gui);

        if (deep) {
            if ( m_BlockMode != null)
                out.setBlockMode(m_BlockMode.clone(deep));
            }
            else
                out.setBlockMode(m_BlockMode);

        if (deep) {
            if ( m_CharacterMode != null)
                out.setCharacterMode(m_CharacterMode.clone(deep));
            }
            else
                out.setCharacterMode(m_CharacterMode);

        return out;
	}
	
	/**
	 * Writes the attributes and children to the serialization handler
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException{
			
		serializationHandler.writeIntAttribute("Length", m_Length);
		serializationHandler.writeIntAttribute("Row", m_Row);
		serializationHandler.writeIntAttribute("Column", m_Column);
		// An empty default is passed for Translation, matching getTranslation, which reports both
		// null and "" as "".
		serializationHandler.writeStringAttribute("Translation", m_Translation, "");
		serializationHandler.writeIntAttribute("TranslateType", m_TranslateType);
		serializationHandler.writeIntAttribute("Protected", m_Protected);
		serializationHandler.writeIntAttribute("Occurrences", m_Occurrences);
		serializationHandler.writeIntAttribute("ForceSend", m_ForceSend);
		serializationHandler.writeBooleanAttribute("IsAutomatic", m_IsAutomatic ? "true" : "false");
		serializationHandler.writeIntAttribute("Hierarchy", m_Hierarchy);
		serializationHandler.writeBooleanAttribute("isSensitive", m_isSensitive ? "true" : "false");
		// Attributes are written first, then children in the same order that the static block
		// lists the content getters.
		serializationHandler.writeChildrenVector("Gaps", m_Gaps_List);
		serializationHandler.writeChildObject("Field", m_Field);
		serializationHandler.writeChildrenVector("AdditionalPositions", m_AdditionalPositions_List);
		serializationHandler.writeChildObject("Gui", m_Gui);
		serializationHandler.writeChildObject("BlockMode", m_BlockMode);
		serializationHandler.writeChildObject("CharacterMode", m_CharacterMode);
	}

	/**
	 * Reads the attributes and children from the deserialization handler
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException{
			
		m_Length = deserializationHandler.readIntAttribute("Length", ATT_DEF_VALUES_TABLE_Length);
		m_Row = deserializationHandler.readIntAttribute("Row", ATT_DEF_VALUES_TABLE_Row);
		m_Column = deserializationHandler.readIntAttribute("Column", ATT_DEF_VALUES_TABLE_Column);
		m_Translation = deserializationHandler.readStringAttribute("Translation", ATT_DEF_VALUES_TABLE_Translation);
		m_TranslateType = deserializationHandler.readIntAttribute("TranslateType", ATT_DEF_VALUES_TABLE_TranslateType);
		m_Protected = deserializationHandler.readIntAttribute("Protected", ATT_DEF_VALUES_TABLE_Protected);
		m_Occurrences = deserializationHandler.readIntAttribute("Occurrences", ATT_DEF_VALUES_TABLE_Occurrences);
		// Each attribute falls back to its ATT_DEF_VALUES_TABLE_ default when absent. Protected
		// defaults to 2 (BOTH) and Occurrences to 1, not 0.
		m_ForceSend = deserializationHandler.readIntAttribute("ForceSend", ATT_DEF_VALUES_TABLE_ForceSend);
		m_IsAutomatic = deserializationHandler.readBooleanAttribute("IsAutomatic", ATT_DEF_VALUES_TABLE_IsAutomatic);
		m_Hierarchy = deserializationHandler.readIntAttribute("Hierarchy", ATT_DEF_VALUES_TABLE_Hierarchy);
		m_isSensitive = deserializationHandler.readBooleanAttribute("isSensitive", ATT_DEF_VALUES_TABLE_isSensitive);
		// The lists and children are replaced by whatever the handler returns, not merged into the
		// current ones.
		m_Gaps_List = deserializationHandler.readChildrenVector("Gaps", Gaps_Element.class);
		m_Field = (Field_Element)deserializationHandler.readChildObject("Field", Field_Element.class);
		m_AdditionalPositions_List = deserializationHandler.readChildrenVector("AdditionalPositions", AdditionalPositions_Element.class);
		m_Gui = (Gui_Element)deserializationHandler.readChildObject("Gui", Gui_Element.class);
		m_BlockMode = (BlockMode_Element)deserializationHandler.readChildObject("BlockMode", BlockMode_Element.class);
		m_CharacterMode = (CharacterMode_Element)deserializationHandler.readChildObject("CharacterMode", CharacterMode_Element.class);
	}
	
	/**
	 * Returns an indented textual dump of this element and its children
	 */
	public String toString(int tabs) {
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Mapping\n");
		// Attributes and children are indented one tab deeper than the "Mapping" line. The single
		// children come first, then the Gaps, then the AdditionalPositions.
		tabs++;

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Length = " + getLength() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Row = " + getRow() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Column = " + getColumn() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Translation = " + getTranslation() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("TranslateType = " + getTranslateType() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Protected = " + getProtected() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Occurrences = " + getOccurrences() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ForceSend = " + getForceSend() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("IsAutomatic = " + getIsAutomatic() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Hierarchy = " + getHierarchy() + "\n");

		for (int i = 0; i < tabs; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("isSensitive = " + getisSensitive() + "\n");

		if (getField() != null) {
			stringBuf.append(getField().toString(tabs));
		}

		if (getGui() != null) {
			stringBuf.append(getGui().toString(tabs));
		}

		if (getBlockMode() != null) {
			stringBuf.append(getBlockMode().toString(tabs));
		}

		if (getCharacterMode() != null) {
			stringBuf.append(getCharacterMode().toString(tabs));
		}

		Enumeration elementsEnumeration = m_Gaps_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(tabs));
		}
		elementsEnumeration = m_AdditionalPositions_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(tabs));
		}
		return stringBuf.toString();
	}
	
	/**
	 * Returns the xml name of the element
	 */
	public java.lang.String ___get_XmlElementName(){
		return m__classname;
	}

	//Content methods array is initialized in the static block below.
	static private Vector m_contentGetMethods = new Vector();
	
	/**
	 * Get methods enumeration
	 */
	public Enumeration ___getContentGetMethods(){
		// Enumerates the single static vector that every instance shares.
		return m_contentGetMethods.elements();
	}
    
	/**
	 * Length of the mapping
	 */
		private int m_Length= ATT_DEF_VALUES_TABLE_Length;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_Length = 0;

	/**
	 * Returns the value of the Length attribute of this object
	 */
	public int getLength()
	{
		return m_Length;			
	}
	
	/**
	 * Set the Length 
	 */
	public void setLength(int p_Length)
	{
		m_Length = p_Length;	
	}
	
    
	/**
	 * Row of the mapping
	 */
		private int m_Row= ATT_DEF_VALUES_TABLE_Row;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_Row = 0;

	/**
	 * Returns the value of the Row attribute of this object
	 */
	public int getRow()
	{
		return m_Row;			
	}
	
	/**
	 * Set the Row 
	 */
	public void setRow(int p_Row)
	{
		m_Row = p_Row;	
	}
	
    
	/**
	 * Column of the mapping
	 */
		private int m_Column= ATT_DEF_VALUES_TABLE_Column;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_Column = 0;

	/**
	 * Returns the value of the Column attribute of this object
	 */
	public int getColumn()
	{
		return m_Column;			
	}
	
	/**
	 * Set the Column 
	 */
	public void setColumn(int p_Column)
	{
		m_Column = p_Column;	
	}
	
    
	/**
	 * Translation text; unset until assigned, read back as an empty string
	 */
		private String m_Translation= null;
	
    public final static String 
		ATT_DEF_VALUES_TABLE_Translation = "";

	/**
	 * Returns the value of the Translation attribute of this object
	 */
	public String getTranslation()
	{	
		// A null and an empty Translation both read back as "". Because clone and copyInto go
		// through this getter, a null Translation becomes "" in the copy.
		if (m_Translation == null || m_Translation.length()==0)
			return ATT_DEF_VALUES_TABLE_Translation;
		else
			return m_Translation;
					
	}
	
	/**
	 * Set the Translation 
	 */
	public void setTranslation(String p_Translation)
	{
		m_Translation = p_Translation;	
	}
	
    
	/**
	 * Translation type, one of the ATT_TranslateType_ values
	 */
		private int m_TranslateType= ATT_DEF_VALUES_TABLE_TranslateType;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_TranslateType = 0;

	/**
	 * Returns the value of the TranslateType attribute of this object
	 */
	public int getTranslateType()
	{
		return m_TranslateType;			
	}
	
	/**
	 * Set the TranslateType 
	 */
	public void setTranslateType(int p_TranslateType)
	{
		m_TranslateType = p_TranslateType;	
	}
	
	
	/**
	 * Values for the TranslateType attribute 
	 */
	public  static final int ATT_TranslateType_DEFAULT = 0;
	
	/**
	 * Values for the TranslateType attribute 
	 */
	public  static final int ATT_TranslateType_DONT_TRANSLATE = 1;
	
	/**
	 * Values for the TranslateType attribute 
	 */
	public  static final int ATT_TranslateType_USE_SHORT = 2;
	
	/**
	 * Values for the TranslateType attribute 
	 */
	public  static final int ATT_TranslateType_USE_LONG = 3;
	
	
    
	/**
	 * Protection mode, one of the ATT_Protected_ values
	 */
		private int m_Protected= ATT_DEF_VALUES_TABLE_Protected;
	
    /**
     * Defaults to ATT_Protected_BOTH.
     */
    public final static int 
		ATT_DEF_VALUES_TABLE_Protected = 2;

	/**
	 * Returns the value of the Protected attribute of this object
	 */
	public int getProtected()
	{
		return m_Protected;			
	}
	
	/**
	 * Set the Protected 
	 */
	public void setProtected(int p_Protected)
	{
		m_Protected = p_Protected;	
	}
	
	
	/**
	 * Values for the Protected attribute 
	 */
	public  static final int ATT_Protected_UNPROTECTED = 0;
	
	/**
	 * Values for the Protected attribute 
	 */
	public  static final int ATT_Protected_PROTECTED = 1;
	
	/**
	 * Values for the Protected attribute 
	 */
	public  static final int ATT_Protected_BOTH = 2;
	
	
    
	/**
	 * Number of occurrences of the mapping
	 */
		private int m_Occurrences= ATT_DEF_VALUES_TABLE_Occurrences;
	
    /**
     * Defaults to 1, the only attribute here with a non-zero numeric default besides Protected.
     */
    public final static int 
		ATT_DEF_VALUES_TABLE_Occurrences = 1;

	/**
	 * Returns the value of the Occurrences attribute of this object
	 */
	public int getOccurrences()
	{
		return m_Occurrences;			
	}
	
	/**
	 * Set the Occurrences 
	 */
	public void setOccurrences(int p_Occurrences)
	{
		m_Occurrences = p_Occurrences;	
	}
	
    
	/**
	 * Force-send mode, one of the ATT_ForceSend_ values
	 */
		private int m_ForceSend= ATT_DEF_VALUES_TABLE_ForceSend;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_ForceSend = 0;

	/**
	 * Returns the value of the ForceSend attribute of this object
	 */
	public int getForceSend()
	{
		return m_ForceSend;			
	}
	
	/**
	 * Set the ForceSend 
	 */
	public void setForceSend(int p_ForceSend)
	{
		m_ForceSend = p_ForceSend;	
	}
	
	
	/**
	 * Values for the ForceSend attribute 
	 */
	public  static final int ATT_ForceSend_DEFAULT = 0;
	
	/**
	 * Values for the ForceSend attribute 
	 */
	public  static final int ATT_ForceSend_FORCE_SEND = 1;
	
	
    
	/**
	 * IsAutomatic flag
	 */
		private boolean m_IsAutomatic= ATT_DEF_VALUES_TABLE_IsAutomatic;
	
    public final static boolean 
		ATT_DEF_VALUES_TABLE_IsAutomatic = false;
	
    //values for the m_IsAutomatic attribute
	public final static String 
		IsAutomatic_string_true = "true";
	public final static String 
		IsAutomatic_string_false = "false";
	public final static boolean 
		IsAutomatic_boolean_true = true;
	public final static boolean 
		IsAutomatic_boolean_false = false;

	/**
	 * Returns the value of the IsAutomatic attribute of this object
	 */
	public boolean getIsAutomatic()
	{
		return m_IsAutomatic;			
	}
	
	/**
	 * Set the IsAutomatic 
	 */
	public void setIsAutomatic(boolean p_IsAutomatic)
	{
		m_IsAutomatic = p_IsAutomatic;	
	}
	
    
	/**
	 * Hierarchy mode, one of the ATT_Hierarchy_ values
	 */
		private int m_Hierarchy= ATT_DEF_VALUES_TABLE_Hierarchy;
	
    public final static int 
		ATT_DEF_VALUES_TABLE_Hierarchy = 0;

	/**
	 * Returns the value of the Hierarchy attribute of this object
	 */
	public int getHierarchy()
	{
		return m_Hierarchy;			
	}
	
	/**
	 * Set the Hierarchy 
	 */
	public void setHierarchy(int p_Hierarchy)
	{
		m_Hierarchy = p_Hierarchy;	
	}
	
	
	/**
	 * Values for the Hierarchy attribute 
	 */
	public  static final int ATT_Hierarchy_LOCAL = 0;
	
	/**
	 * Values for the Hierarchy attribute 
	 */
	public  static final int ATT_Hierarchy_OVERRIDE = 1;
	
	/**
	 * Values for the Hierarchy attribute 
	 */
	public  static final int ATT_Hierarchy_INHERITED = 2;
	
	
    
	/**
	 * isSensitive flag
	 */
		private boolean m_isSensitive= ATT_DEF_VALUES_TABLE_isSensitive;
	
    public final static boolean 
		ATT_DEF_VALUES_TABLE_isSensitive = false;

	/**
	 * Returns the value of the isSensitive attribute of this object
	 */
	public boolean getisSensitive()
	{
		return m_isSensitive;			
	}
	
	/**
	 * Set the isSensitive 
	 */
	public void setisSensitive(boolean p_isSensitive)
	{
		m_isSensitive = p_isSensitive;	
	}
	
	
	/**
	 * Values for the isSensitive attribute 
	 */
	public  static final boolean ATT_isSensitive_true = true;
	
	/**
	 * Values for the isSensitive attribute 
	 */
	public  static final boolean ATT_isSensitive_false = false;
	
	
	/**
	 * String values for the isSensitive attribute 
	 */
	public  static final String isSensitive_string_true = "true";
	
	/**
	 * String values for the isSensitive attribute 
	 */
	public  static final String isSensitive_string_false = "false";
	
	/**
	 * Boolean values for the isSensitive attribute 
	 */
	public  static final boolean isSensitive_boolean_true = true;
	
	/**
	 * Boolean values for the isSensitive attribute 
	 */
	public  static final boolean isSensitive_boolean_false = false;
	
	
	
    
	/**
	 * Gaps children
	 */
		private Vector m_Gaps_List = new Vector();
	
	/**
	 * Returns an enumeration of the Gaps elements
	 */
	public Enumeration getGaps_List()
	{
		// The enumeration walks the live Vector, so adding or removing Gaps while iterating
		// affects what it returns.
		return m_Gaps_List.elements();
	}

	public Gaps_Element getGapsAt(int index)
	{
		return (Gaps_Element)m_Gaps_List.elementAt(index);
	}

	public void removeGapsAt(int index)
	{
		m_Gaps_List.removeElementAt(index);
	}

	public void removeAllGaps()
	{
		m_Gaps_List.removeAllElements();
	}

	public void setGapsAt(int index, Gaps_Element Gaps)
	{
		m_Gaps_List.setElementAt(Gaps, index);
	}

	public void insertGapsAt(int index, Gaps_Element Gaps)
	{
		m_Gaps_List.insertElementAt(Gaps, index);
	}
	
	/**
	 * Adds a Gaps element to the elements vector
	 */
	public int addGaps(Gaps_Element Gaps)
	{
		// Returns the count after the add, for example 1 when the list was empty. Null is accepted
		// and stored.
		m_Gaps_List.addElement(Gaps);
		return getGapsCount();
	}
	
	/**
	 * Returns the count of the Gaps element of this object
	 */
	public int getGapsCount()
	{
		return m_Gaps_List.size();
	}
	
    
	/**
	 * Field child
	 */
		private Field_Element m_Field;
	
	/**
	 * Set the Field 
	 */
	public void setField(Field_Element p_Field)
	{
		m_Field = p_Field;	
	}
	
	
	
	/**
	 * Returns the Field element of this object
	 */
	public Field_Element getField()
	{
		return m_Field;
	}
	
	/**
	 * Returns the Field element of this object, creating it if missing
	 */
	public Field_Element addField()
	{
		// Creates the Field on first use. Every Field, Info and Core getter below goes through
		// this, so merely reading a value such as getFieldLength() attaches a new Field to this
		// element, and it is then serialized.
		if (getField() == null)
		{
			setField(new Field_Element());
		}
		return m_Field;
	}
	
	
	/**
	 * Set the DataType attribute of the Field object
	 */
	public void setFieldDataType(int p_DataType)
	{
		addField().setDataType(p_DataType);	
	}
	
	
	/**
	 * Returns the DataType attribute of the Field object
	 */
	public int getFieldDataType()
	{
		return addField().getDataType();	
	}
	
	
	
	/**
	 * Set the Length attribute of the Field object
	 */
	public void setFieldLength(int p_Length)
	{
		addField().setLength(p_Length);	
	}
	
	
	/**
	 * Returns the Length attribute of the Field object
	 */
	public int getFieldLength()
	{
		return addField().getLength();	
	}
	
	
	
	/**
	 * Set the ExampleValue attribute of the Field object
	 */
	public void setFieldExampleValue(String p_ExampleValue)
	{
		addField().setExampleValue(p_ExampleValue);	
	}
	
	
	/**
	 * Returns the ExampleValue attribute of the Field object
	 */
	public String getFieldExampleValue()
	{
		return addField().getExampleValue();	
	}
	
	
	
	/**
	 * Set the InputMask attribute of the Field object
	 */
	public void setFieldInputMask(String p_InputMask)
	{
		addField().setInputMask(p_InputMask);	
	}
	
	
	/**
	 * Returns the InputMask attribute of the Field object
	 */
	public String getFieldInputMask()
	{
		return addField().getInputMask();	
	}
	
	
	/**
	 * Set the SubType attribute of the Info object
	 */
	public void setFieldSubType(int p_SubType)
	{
		addFieldInfo().setSubType(p_SubType);	
	}
	
	
	/**
	 * Returns the SubType attribute of the Info object
	 */
	public int getFieldSubType()
	{
		return addFieldInfo().getSubType();	
	}
	
	
	
	/**
	 * Set the Description attribute of the Info object
	 */
	public void setFieldDescription(String p_Description)
	{
		addFieldInfo().setDescription(p_Description);	
	}
	
	
	/**
	 * Returns the Description attribute of the Info object
	 */
	public String getFieldDescription()
	{
		return addFieldInfo().getDescription();	
	}
	
	
	
	/**
	 * Set the Created attribute of the Info object
	 */
	public void setFieldCreated(String p_Created)
	{
		addFieldInfo().setCreated(p_Created);	
	}
	
	
	/**
	 * Returns the Created attribute of the Info object
	 */
	public String getFieldCreated()
	{
		return addFieldInfo().getCreated();	
	}
	
	
	
	/**
	 * Set the LastUpdated attribute of the Info object
	 */
	public void setFieldLastUpdated(String p_LastUpdated)
	{
		addFieldInfo().setLastUpdated(p_LastUpdated);	
	}
	
	
	/**
	 * Returns the LastUpdated attribute of the Info object
	 */
	public String getFieldLastUpdated()
	{
		return addFieldInfo().getLastUpdated();	
	}
	
	
	
	/**
	 * Set the CreatingUser attribute of the Info object
	 */
	public void setFieldCreatingUser(String p_CreatingUser)
	{
		addFieldInfo().setCreatingUser(p_CreatingUser);	
	}
	
	
	/**
	 * Returns the CreatingUser attribute of the Info object
	 */
	public String getFieldCreatingUser()
	{
		return addFieldInfo().getCreatingUser();	
	}
	
	
	
	/**
	 * Set the ModifyingUser attribute of the Info object
	 */
	public void setFieldModifyingUser(String p_ModifyingUser)
	{
		addFieldInfo().setModifyingUser(p_ModifyingUser);	
	}
	
	
	/**
	 * Returns the ModifyingUser attribute of the Info object
	 */
	public String getFieldModifyingUser()
	{
		return addFieldInfo().getModifyingUser();	
	}
	
	
	
	/**
	 * Set the Version attribute of the Info object
	 */
	public void setFieldVersion(long p_Version)
	{
		addFieldInfo().setVersion(p_Version);	
	}
	
	
	/**
	 * Returns the Version attribute of the Info object
	 */
	public long getFieldVersion()
	{
		return addFieldInfo().getVersion();	
	}
	
	public void setFieldInfo(Info_Element p_Info)
	{
		addField().setInfo(p_Info);
	}
	
	
	/**
	 * Unlike getFieldSubType and the other getters above, this returns null without creating
	 * anything when the Field is missing.
	 */
	public Info_Element getFieldInfo()
	{
	      Field_Element Field = getField();
	      return (Field != null) ? Field.getInfo() : null;
	}

	/**
	 * Creates the Field and then its Info when either is missing.
	 */
	public Info_Element addFieldInfo()
	{
		return addField().addInfo();
	}

	
    
	/**
	 * Accessors for the Core of the Field's Info
	 */
	
	/**
	 * Set the Id attribute of the Core object
	 */
	public void setFieldId(int p_Id)
	{
		addFieldInfoCore().setId(p_Id);	
	}
	
	
	/**
	 * Returns the Id attribute of the Core object
	 */
	public int getFieldId()
	{
		return addFieldInfoCore().getId();	
	}
	
	
	
	/**
	 * Set the Name attribute of the Core object
	 */
	public void setFieldName(String p_Name)
	{
		addFieldInfoCore().setName(p_Name);	
	}
	
	
	/**
	 * Returns the Name attribute of the Core object
	 */
	public String getFieldName()
	{
		return addFieldInfoCore().getName();	
	}
	
	
	
	/**
	 * Set the Type attribute of the Core object
	 */
	public void setFieldType(int p_Type)
	{
		addFieldInfoCore().setType(p_Type);	
	}
	
	
	/**
	 * Returns the Type attribute of the Core object
	 */
	public int getFieldType()
	{
		return addFieldInfoCore().getType();	
	}
	
	
	
	/**
	 * Set the ParentIndex attribute of the Core object
	 */
	public void setFieldParentIndex(int p_ParentIndex)
	{
		addFieldInfoCore().setParentIndex(p_ParentIndex);	
	}
	
	
	/**
	 * Returns the ParentIndex attribute of the Core object
	 */
	public int getFieldParentIndex()
	{
		return addFieldInfoCore().getParentIndex();	
	}
	
	
	
	/**
	 * Set the Guid attribute of the Core object
	 */
	public void setFieldGuid(String p_Guid)
	{
		addFieldInfoCore().setGuid(p_Guid);	
	}
	
	
	/**
	 * Returns the Guid attribute of the Core object
	 */
	public String getFieldGuid()
	{
		return addFieldInfoCore().getGuid();	
	}
	
	
	
	/**
	 * Set the ParentGuid attribute of the Core object
	 */
	public void setFieldParentGuid(String p_ParentGuid)
	{
		addFieldInfoCore().setParentGuid(p_ParentGuid);	
	}
	
	
	/**
	 * Returns the ParentGuid attribute of the Core object
	 */
	public String getFieldParentGuid()
	{
		return addFieldInfoCore().getParentGuid();	
	}
	
	
	
	/**
	 * Set the Visibility attribute of the Core object
	 */
	public void setFieldVisibility(int p_Visibility)
	{
		addFieldInfoCore().setVisibility(p_Visibility);	
	}
	
	
	/**
	 * Returns the Visibility attribute of the Core object
	 */
	public int getFieldVisibility()
	{
		return addFieldInfoCore().getVisibility();	
	}
	
	public void setFieldInfoCore(Core_Element p_Core)
	{
		addFieldInfo().setCore(p_Core);
	}
	
	
	/**
	 * Reads only: returns null if the Field, its Info or their Core is missing.
	 */
	public Core_Element getFieldInfoCore()
	{
	      Info_Element Info = getFieldInfo();
	      return (Info != null) ? Info.getCore() : null;
	}

	/**
	 * Builds the whole Field, Info and Core chain as needed, so getFieldId() and the other Core
	 * getters never see a null.
	 */
	public Core_Element addFieldInfoCore()
	{
		return addFieldInfo().addCore();
	}

	
	
	/**
	 * AdditionalPositions children
	 */
	private Vector m_AdditionalPositions_List = new Vector();
	
	/**
	 * Returns an enumeration of the AdditionalPositions elements
	 */
	public Enumeration getAdditionalPositions_List()
	{
		return m_AdditionalPositions_List.elements();
	}

	public AdditionalPositions_Element getAdditionalPositionsAt(int index)
	{
		return (AdditionalPositions_Element)m_AdditionalPositions_List.elementAt(index);
	}

	public void removeAdditionalPositionsAt(int index)
	{
		m_AdditionalPositions_List.removeElementAt(index);
	}

	public void removeAllAdditionalPositions()
	{
		m_AdditionalPositions_List.removeAllElements();
	}

	public void setAdditionalPositionsAt(int index, AdditionalPositions_Element AdditionalPositions)
	{
		m_AdditionalPositions_List.setElementAt(AdditionalPositions, index);
	}

	public void insertAdditionalPositionsAt(int index, AdditionalPositions_Element AdditionalPositions)
	{
		m_AdditionalPositions_List.insertElementAt(AdditionalPositions, index);
	}
	
	/**
	 * Adds a AdditionalPositions element to the elements vector
	 */
	public int addAdditionalPositions(AdditionalPositions_Element AdditionalPositions)
	{
		// Returns the count after the add, for example 1 when the list was empty.
		m_AdditionalPositions_List.addElement(AdditionalPositions);
		return getAdditionalPositionsCount();
	}
	
	/**
	 * Returns the count of the AdditionalPositions element of this object
	 */
	public int getAdditionalPositionsCount()
	{
		return m_AdditionalPositions_List.size();
	}
	
    
	/**
	 * Gui child
	 */
		private Gui_Element m_Gui;
	
	/**
	 * Set the Gui 
	 */
	public void setGui(Gui_Element p_Gui)
	{
		m_Gui = p_Gui;	
	}
	
	
	
	/**
	 * Returns the Gui element of this object
	 */
	public Gui_Element getGui()
	{
		return m_Gui;
	}
	
	/**
	 * Returns the Gui element of this object, creating it if missing
	 */
	public Gui_Element addGui()
	{
		// Creates the Gui on first use. getGuiId() and the other Gui Core getters call this, so
		// reading them adds a Gui child.
		if (getGui() == null)
		{
			setGui(new Gui_Element());
		}
		return m_Gui;
	}
	
	
	
	
	/**
	 * Accessors for the Gui's Core
	 */
	
	/**
	 * Set the Id attribute of the Core object
	 */
	public void setGuiId(int p_Id)
	{
		addGuiCore().setId(p_Id);	
	}
	
	
	/**
	 * Returns the Id attribute of the Core object
	 */
	public int getGuiId()
	{
		return addGuiCore().getId();	
	}
	
	
	
	/**
	 * Set the Name attribute of the Core object
	 */
	public void setGuiName(String p_Name)
	{
		addGuiCore().setName(p_Name);	
	}
	
	
	/**
	 * Returns the Name attribute of the Core object
	 */
	public String getGuiName()
	{
		return addGuiCore().getName();	
	}
	
	
	
	/**
	 * Set the Type attribute of the Core object
	 */
	public void setGuiType(int p_Type)
	{
		addGuiCore().setType(p_Type);	
	}
	
	
	/**
	 * Returns the Type attribute of the Core object
	 */
	public int getGuiType()
	{
		return addGuiCore().getType();	
	}
	
	
	
	/**
	 * Set the ParentIndex attribute of the Core object
	 */
	public void setGuiParentIndex(int p_ParentIndex)
	{
		addGuiCore().setParentIndex(p_ParentIndex);	
	}
	
	
	/**
	 * Returns the ParentIndex attribute of the Core object
	 */
	public int getGuiParentIndex()
	{
		return addGuiCore().getParentIndex();	
	}
	
	
	
	/**
	 * Set the Guid attribute of the Core object
	 */
	public void setGuiGuid(String p_Guid)
	{
		addGuiCore().setGuid(p_Guid);	
	}
	
	
	/**
	 * Returns the Guid attribute of the Core object
	 */
	public String getGuiGuid()
	{
		return addGuiCore().getGuid();	
	}
	
	
	
	/**
	 * Set the ParentGuid attribute of the Core object
	 */
	public void setGuiParentGuid(String p_ParentGuid)
	{
		addGuiCore().setParentGuid(p_ParentGuid);	
	}
	
	
	/**
	 * Returns the ParentGuid attribute of the Core object
	 */
	public String getGuiParentGuid()
	{
		return addGuiCore().getParentGuid();	
	}
	
	
	
	/**
	 * Set the Visibility attribute of the Core object
	 */
	public void setGuiVisibility(int p_Visibility)
	{
		addGuiCore().setVisibility(p_Visibility);	
	}
	
	
	/**
	 * Returns the Visibility attribute of the Core object
	 */
	public int getGuiVisibility()
	{
		return addGuiCore().getVisibility();	
	}
	
	public void setGuiCore(Core_Element p_Core)
	{
		addGui().setCore(p_Core);
	}
	
	
	public Core_Element getGuiCore()
	{
	      Gui_Element Gui = getGui();
	      return (Gui != null) ? Gui.getCore() : null;
	}

	public Core_Element addGuiCore()
	{
		return addGui().addCore();
	}

	
	
	/**
	 * BlockMode child
	 */
		private BlockMode_Element m_BlockMode;
	
	/**
	 * Set the BlockMode 
	 */
	public void setBlockMode(BlockMode_Element p_BlockMode)
	{
		m_BlockMode = p_BlockMode;	
	}
	
	
	
	/**
	 * Returns the BlockMode element of this object
	 */
	public BlockMode_Element getBlockMode()
	{
		return m_BlockMode;
	}
	
	/**
	 * Returns the BlockMode element of this object, creating it if missing
	 */
	public BlockMode_Element addBlockMode()
	{
		// Creates the BlockMode on first use. The BlockMode getters call this, so reading them
		// adds a BlockMode child.
		if (getBlockMode() == null)
		{
			setBlockMode(new BlockMode_Element());
		}
		return m_BlockMode;
	}
	
	
	
	/**
	 * Set the RightAdjust attribute of the BlockMode object
	 */
	public void setBlockModeRightAdjust(int p_RightAdjust)
	{
		addBlockMode().setRightAdjust(p_RightAdjust);	
	}
	
	
	/**
	 * Returns the RightAdjust attribute of the BlockMode object
	 */
	public int getBlockModeRightAdjust()
	{
		return addBlockMode().getRightAdjust();	
	}
	
	
	
	/**
	 * Set the Offset attribute of the BlockMode object
	 */
	public void setBlockModeOffset(int p_Offset)
	{
		addBlockMode().setOffset(p_Offset);	
	}
	
	
	/**
	 * Returns the Offset attribute of the BlockMode object
	 */
	public int getBlockModeOffset()
	{
		return addBlockMode().getOffset();	
	}
	
	
	
	/**
	 * Set the OverrideDefaultVTParameters attribute of the BlockMode object
	 */
	public void setBlockModeOverrideDefaultVTParameters(boolean p_OverrideDefaultVTParameters)
	{
		addBlockMode().setOverrideDefaultVTParameters(p_OverrideDefaultVTParameters);	
	}
	
	
	/**
	 * Returns the OverrideDefaultVTParameters attribute of the BlockMode object
	 */
	public boolean getBlockModeOverrideDefaultVTParameters()
	{
		return addBlockMode().getOverrideDefaultVTParameters();	
	}
	
	
	
	/**
	 * Set the AutomaticSkip attribute of the BlockMode object
	 */
	public void setBlockModeAutomaticSkip(boolean p_AutomaticSkip)
	{
		addBlockMode().setAutomaticSkip(p_AutomaticSkip);	
	}
	
	
	/**
	 * Returns the AutomaticSkip attribute of the BlockMode object
	 */
	public boolean getBlockModeAutomaticSkip()
	{
		return addBlockMode().getAutomaticSkip();	
	}
	
	
	
	/**
	 * Set the SkipOnePosition attribute of the BlockMode object
	 */
	public void setBlockModeSkipOnePosition(boolean p_SkipOnePosition)
	{
		addBlockMode().setSkipOnePosition(p_SkipOnePosition);	
	}
	
	
	/**
	 * Returns the SkipOnePosition attribute of the BlockMode object
	 */
	public boolean getBlockModeSkipOnePosition()
	{
		return addBlockMode().getSkipOnePosition();	
	}
	
	
	
	/**
	 * Set the IsCustomCursorMovement attribute of the BlockMode object
	 */
	public void setBlockModeIsCustomCursorMovement(boolean p_IsCustomCursorMovement)
	{
		addBlockMode().setIsCustomCursorMovement(p_IsCustomCursorMovement);	
	}
	
	
	/**
	 * Returns the IsCustomCursorMovement attribute of the BlockMode object
	 */
	public boolean getBlockModeIsCustomCursorMovement()
	{
		return addBlockMode().getIsCustomCursorMovement();	
	}
	
	
	
	/**
	 * Set the UppercaseInputMode attribute of the BlockMode object
	 */
	public void setBlockModeUppercaseInputMode(int p_UppercaseInputMode)
	{
		addBlockMode().setUppercaseInputMode(p_UppercaseInputMode);	
	}
	
	
	/**
	 * Returns the UppercaseInputMode attribute of the BlockMode object
	 */
	public int getBlockModeUppercaseInputMode()
	{
		return addBlockMode().getUppercaseInputMode();	
	}
	
	
	
	
	/**
	 * Accessors for the BlockMode's NextMapping
	 */
	
	/**
	 * Set the Index attribute of the NextMapping object
	 */
	public void setBlockModeNextMappingIndex(int p_Index)
	{
		addBlockModeNextMapping().setIndex(p_Index);	
	}
	
	
	/**
	 * Returns the Index attribute of the NextMapping object
	 */
	public int getBlockModeNextMappingIndex()
	{
		return addBlockModeNextMapping().getIndex();	
	}
	
	public void setBlockModeNextMapping(NextMapping_Element p_NextMapping)
	{
		addBlockMode().setNextMapping(p_NextMapping);
	}
	
	
	/**
	 * Returns null rather than creating the BlockMode or the NextMapping.
	 */
	public NextMapping_Element getBlockModeNextMapping()
	{
	      BlockMode_Element BlockMode = getBlockMode();
	      return (BlockMode != null) ? BlockMode.getNextMapping() : null;
	}

	/**
	 * Creates the BlockMode and then its NextMapping when either is missing.
	 */
	public NextMapping_Element addBlockModeNextMapping()
	{
		return addBlockMode().addNextMapping();
	}

	
    
	/**
	 * Accessors for the Core of the BlockMode's NextMapping
	 */
	
	/**
	 * Set the Id attribute of the Core object
	 */
	public void setBlockModeNextMappingId(int p_Id)
	{
		addBlockModeNextMappingCore().setId(p_Id);	
	}
	
	
	/**
	 * Returns the Id attribute of the Core object
	 */
	public int getBlockModeNextMappingId()
	{
		return addBlockModeNextMappingCore().getId();	
	}
	
	
	
	/**
	 * Set the Name attribute of the Core object
	 */
	public void setBlockModeNextMappingName(String p_Name)
	{
		addBlockModeNextMappingCore().setName(p_Name);	
	}
	
	
	/**
	 * Returns the Name attribute of the Core object
	 */
	public String getBlockModeNextMappingName()
	{
		return addBlockModeNextMappingCore().getName();	
	}
	
	
	
	/**
	 * Set the Type attribute of the Core object
	 */
	public void setBlockModeNextMappingType(int p_Type)
	{
		addBlockModeNextMappingCore().setType(p_Type);	
	}
	
	
	/**
	 * Returns the Type attribute of the Core object
	 */
	public int getBlockModeNextMappingType()
	{
		return addBlockModeNextMappingCore().getType();	
	}
	
	
	
	/**
	 * Set the ParentIndex attribute of the Core object
	 */
	public void setBlockModeNextMappingParentIndex(int p_ParentIndex)
	{
		addBlockModeNextMappingCore().setParentIndex(p_ParentIndex);	
	}
	
	
	/**
	 * Returns the ParentIndex attribute of the Core object
	 */
	public int getBlockModeNextMappingParentIndex()
	{
		return addBlockModeNextMappingCore().getParentIndex();	
	}
	
	
	
	/**
	 * Set the Guid attribute of the Core object
	 */
	public void setBlockModeNextMappingGuid(String p_Guid)
	{
		addBlockModeNextMappingCore().setGuid(p_Guid);	
	}
	
	
	/**
	 * Returns the Guid attribute of the Core object
	 */
	public String getBlockModeNextMappingGuid()
	{
		return addBlockModeNextMappingCore().getGuid();	
	}
	
	
	
	/**
	 * Set the ParentGuid attribute of the Core object
	 */
	public void setBlockModeNextMappingParentGuid(String p_ParentGuid)
	{
		addBlockModeNextMappingCore().setParentGuid(p_ParentGuid);	
	}
	
	
	/**
	 * Returns the ParentGuid attribute of the Core object
	 */
	public String getBlockModeNextMappingParentGuid()
	{
		return addBlockModeNextMappingCore().getParentGuid();	
	}
	
	
	
	/**
	 * Set the Visibility attribute of the Core object
	 */
	public void setBlockModeNextMappingVisibility(int p_Visibility)
	{
		addBlockModeNextMappingCore().setVisibility(p_Visibility);	
	}
	
	
	/**
	 * Returns the Visibility attribute of the Core object
	 */
	public int getBlockModeNextMappingVisibility()
	{
		return addBlockModeNextMappingCore().getVisibility();	
	}
	
	public void setBlockModeNextMappingCore(Core_Element p_Core)
	{
		addBlockModeNextMapping().setCore(p_Core);
	}
	
	
	public Core_Element getBlockModeNextMappingCore()
	{
	      NextMapping_Element NextMapping = getBlockModeNextMapping();
	      return (NextMapping != null) ? NextMapping.getCore() : null;
	}

	public Core_Element addBlockModeNextMappingCore()
	{
		return addBlockModeNextMapping().addCore();
	}

	
	
	/**
	 * CharacterMode child
	 */
		private CharacterMode_Element m_CharacterMode;
	
	/**
	 * Set the CharacterMode 
	 */
	public void setCharacterMode(CharacterMode_Element p_CharacterMode)
	{
		m_CharacterMode = p_CharacterMode;	
	}
	
	
	
	/**
	 * Returns the CharacterMode element of this object
	 */
	public CharacterMode_Element getCharacterMode()
	{
		return m_CharacterMode;
	}
	
	/**
	 * Returns the CharacterMode element of this object, creating it if missing
	 */
	public CharacterMode_Element addCharacterMode()
	{
		// Creates the CharacterMode on first use. The CharacterMode getters call this, so reading
		// them adds a CharacterMode child.
		if (getCharacterMode() == null)
		{
			setCharacterMode(new CharacterMode_Element());
		}
		return m_CharacterMode;
	}
	
	
	
	/**
	 * Set the CursorWhileSend attribute of the CharacterMode object
	 */
	public void setCharacterModeCursorWhileSend(int p_CursorWhileSend)
	{
		addCharacterMode().setCursorWhileSend(p_CursorWhileSend);	
	}
	
	
	/**
	 * Returns the CursorWhileSend attribute of the CharacterMode object
	 */
	public int getCharacterModeCursorWhileSend()
	{
		return addCharacterMode().getCursorWhileSend();	
	}
	
	
	
	/**
	 * Set the CursorWhileSendOffset attribute of the CharacterMode object
	 */
	public void setCharacterModeCursorWhileSendOffset(int p_CursorWhileSendOffset)
	{
		addCharacterMode().setCursorWhileSendOffset(p_CursorWhileSendOffset);	
	}
	
	
	/**
	 * Returns the CursorWhileSendOffset attribute of the CharacterMode object
	 */
	public int getCharacterModeCursorWhileSendOffset()
	{
		return addCharacterMode().getCursorWhileSendOffset();	
	}
	
	
	
	/**
	 * Set the OverrideCursorWhenFull attribute of the CharacterMode object
	 */
	public void setCharacterModeOverrideCursorWhenFull(boolean p_OverrideCursorWhenFull)
	{
		addCharacterMode().setOverrideCursorWhenFull(p_OverrideCursorWhenFull);	
	}
	
	
	/**
	 * Returns the OverrideCursorWhenFull attribute of the CharacterMode object
	 */
	public boolean getCharacterModeOverrideCursorWhenFull()
	{
		return addCharacterMode().getOverrideCursorWhenFull();	
	}
	
	
	
	/**
	 * Set the CursorWhenFull attribute of the CharacterMode object
	 */
	public void setCharacterModeCursorWhenFull(int p_CursorWhenFull)
	{
		addCharacterMode().setCursorWhenFull(p_CursorWhenFull);	
	}
	
	
	/**
	 * Returns the CursorWhenFull attribute of the CharacterMode object
	 */
	public int getCharacterModeCursorWhenFull()
	{
		return addCharacterMode().getCursorWhenFull();	
	}
	
	
	
	/**
	 * Set the OverrideNextMapping attribute of the CharacterMode object
	 */
	public void setCharacterModeOverrideNextMapping(boolean p_OverrideNextMapping)
	{
		addCharacterMode().setOverrideNextMapping(p_OverrideNextMapping);	
	}
	
	
	/**
	 * Returns the OverrideNextMapping attribute of the CharacterMode object
	 */
	public boolean getCharacterModeOverrideNextMapping()
	{
		return addCharacterMode().getOverrideNextMapping();	
	}
	
	
	
	/**
	 * Set the OutputMaskName attribute of the CharacterMode object
	 */
	public void setCharacterModeOutputMaskName(String p_OutputMaskName)
	{
		addCharacterMode().setOutputMaskName(p_OutputMaskName);	
	}
	
	
	/**
	 * Returns the OutputMaskName attribute of the CharacterMode object
	 */
	public String getCharacterModeOutputMaskName()
	{
		return addCharacterMode().getOutputMaskName();	
	}
	
	
	
	
	/**
	 * Accessors for the CharacterMode's NextMapping
	 */
	
	/**
	 * Set the Index attribute of the NextMapping object
	 */
	public void setCharacterModeNextMappingIndex(int p_Index)
	{
		addCharacterModeNextMapping().setIndex(p_Index);	
	}
	
	
	/**
	 * Returns the Index attribute of the NextMapping object
	 */
	public int getCharacterModeNextMappingIndex()
	{
		return addCharacterModeNextMapping().getIndex();	
	}
	
	public void setCharacterModeNextMapping(NextMapping_Element p_NextMapping)
	{
		addCharacterMode().setNextMapping(p_NextMapping);
	}
	
	
	/**
	 * Returns null rather than creating the CharacterMode or the NextMapping.
	 */
	public NextMapping_Element getCharacterModeNextMapping()
	{
	      CharacterMode_Element CharacterMode = getCharacterMode();
	      return (CharacterMode != null) ? CharacterMode.getNextMapping() : null;
	}

	/**
	 * Creates the CharacterMode and then its NextMapping when either is missing.
	 */
	public NextMapping_Element addCharacterModeNextMapping()
	{
		return addCharacterMode().addNextMapping();
	}

	
    
	/**
	 * Accessors for the Core of the CharacterMode's NextMapping
	 */
	
	/**
	 * Set the Id attribute of the Core object
	 */
	public void setCharacterModeNextMappingId(int p_Id)
	{
		addCharacterModeNextMappingCore().setId(p_Id);	
	}
	
	
	/**
	 * Returns the Id attribute of the Core object
	 */
	public int getCharacterModeNextMappingId()
	{
		return addCharacterModeNextMappingCore().getId();	
	}
	
	
	
	/**
	 * Set the Name attribute of the Core object
	 */
	public void setCharacterModeNextMappingName(String p_Name)
	{
		addCharacterModeNextMappingCore().setName(p_Name);	
	}
	
	
	/**
	 * Returns the Name attribute of the Core object
	 */
	public String getCharacterModeNextMappingName()
	{
		return addCharacterModeNextMappingCore().getName();	
	}
	
	
	
	/**
	 * Set the Type attribute of the Core object
	 */
	public void setCharacterModeNextMappingType(int p_Type)
	{
		addCharacterModeNextMappingCore().setType(p_Type);	
	}
	
	
	/**
	 * Returns the Type attribute of the Core object
	 */
	public int getCharacterModeNextMappingType()
	{
		return addCharacterModeNextMappingCore().getType();	
	}
	
	
	
	/**
	 * Set the ParentIndex attribute of the Core object
	 */
	public void setCharacterModeNextMappingParentIndex(int p_ParentIndex)
	{
		addCharacterModeNextMappingCore().setParentIndex(p_ParentIndex);	
	}
	
	
	/**
	 * Returns the ParentIndex attribute of the Core object
	 */
	public int getCharacterModeNextMappingParentIndex()
	{
		return addCharacterModeNextMappingCore().getParentIndex();	
	}
	
	
	
	/**
	 * Set the Guid attribute of the Core object
	 */
	public void setCharacterModeNextMappingGuid(String p_Guid)
	{
		addCharacterModeNextMappingCore().setGuid(p_Guid);	
	}
	
	
	/**
	 * Returns the Guid attribute of the Core object
	 */
	public String getCharacterModeNextMappingGuid()
	{
		return addCharacterModeNextMappingCore().getGuid();	
	}
	
	
	
	/**
	 * Set the ParentGuid attribute of the Core object
	 */
	public void setCharacterModeNextMappingParentGuid(String p_ParentGuid)
	{
		addCharacterModeNextMappingCore().setParentGuid(p_ParentGuid);	
	}
	
	
	/**
	 * Returns the ParentGuid attribute of the Core object
	 */
	public String getCharacterModeNextMappingParentGuid()
	{
		return addCharacterModeNextMappingCore().getParentGuid();	
	}
	
	
	
	/**
	 * Set the Visibility attribute of the Core object
	 */
	public void setCharacterModeNextMappingVisibility(int p_Visibility)
	{
		addCharacterModeNextMappingCore().setVisibility(p_Visibility);	
	}
	
	
	/**
	 * Returns the Visibility attribute of the Core object
	 */
	public int getCharacterModeNextMappingVisibility()
	{
		return addCharacterModeNextMappingCore().getVisibility();	
	}
	
	public void setCharacterModeNextMappingCore(Core_Element p_Core)
	{
		addCharacterModeNextMapping().setCore(p_Core);
	}
	
	
	public Core_Element getCharacterModeNextMappingCore()
	{
	      NextMapping_Element NextMapping = getCharacterModeNextMapping();
	      return (NextMapping != null) ? NextMapping.getCore() : null;
	}

	public Core_Element addCharacterModeNextMappingCore()
	{
		return addCharacterModeNextMapping().addCore();
	}

	
	/**
	 * the content get methods array.
	 */
	 static
	 {
		 
		 // The order of these additions sets the order that ___getContentGetMethods reports. A
		 // getter that cannot be found is silently left out, so renaming one of these methods
		 // drops it from the list without any error.
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getGaps_List", new Class[0]));
		}
		catch (Exception e){}
		 
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getField", new Class[0]));
		}
		catch (Exception e){}
		 
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getAdditionalPositions_List", new Class[0]));
		}
		catch (Exception e){}
		 
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getGui", new Class[0]));
		}
		catch (Exception e){}
		 
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getBlockMode", new Class[0]));
		}
		catch (Exception e){}
		 
		 try
		{
			m_contentGetMethods.addElement(Mapping_Element.class.getMethod("getCharacterMode", new Class[0]));
		}
		catch (Exception e){}
		 	 }

}
