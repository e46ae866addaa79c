package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A combination of a terminal session that forms the connection to a certain host. The
 * terminal and host session have a
 * 1-1 relation.
 * <br><br>
 * An exemplar fragment of the XML that this class represents follows:
 * <br>
 * <pre>
 * &lt;ConnectedHost Name=""
 * 	Guid=""
 * 	Timeout="0"
 * 	Flicker="0"
 * 	NonActivityTimeout="0"
 * 	FillerCharacter=""
 * 	FillTrailingSpaces="false"
 * 	CursorPlacement="0"
 * 	NeverAddTrailingSpaces="false"
 * 	BlankScreenTimeout="500"&gt;
 * 	&lt;Trace Active="" Filename="" SuppressHiddenFields="" WriteHostBuffer=""/&gt;
 * 	&lt;Replay Active="" Filename="" Delay=""/&gt;
 * 	&lt;Pool Capacity="" DisconnectAfterUsage=""/&gt;
 * 	&lt;KeysTranslation&gt;
 * 		&lt;Key Size="" ID="" RealSequence=""/&gt;
 * 		&lt;Key Size="" ID="" RealSequence=""/&gt;
 * 		&lt;Key Size="" ID="" RealSequence=""/&gt;
 * 		&lt;Key Size="" ID="" RealSequence=""/&gt;
 * 	&lt;/KeysTranslation&gt;
 * 	&lt;Cursor NavigationType="" ArrowsOnProtected="" ArrowsInsideUnprotected="" SetCursorPosition=""
 * 	DynamicInputCheck="" AutomaticSkip="" SendKey="" SendKeyEnabled="" SendCharsSeparately=""
 * 	DetailedLog="" WaitForUnprotected="" CursorNavigationKey="" CursorNavigation=""/&gt;
 * &lt;/ConnectedHost&gt;
 * </pre>
 */
public class ConnectedHost_Element extends GXXmlbindAbstractElement {

    private static final long serialVersionUID = 6L;
    private static String m__classname = "ConnectedHost";
    private static Vector m_contentGetMethods = new Vector();


    static {
        /* Initialize content get methods table */
        try {
            // Each lookup sits in its own try so that one failed reflection lookup drops only that
            // getter and the rest are still registered. The order of additions matches the order
            // in which writeObjectData writes the child elements.
            m_contentGetMethods.addElement(ConnectedHost_Element.class.getMethod("getTrace", new Class[0]));
        } catch (Exception op) {
        }
        try {
            m_contentGetMethods.addElement(ConnectedHost_Element.class.getMethod("getReplay", new Class[0]));
        } catch (Exception op) {
        }
        try {
            m_contentGetMethods.addElement(ConnectedHost_Element.class.getMethod("getPool", new Class[0]));
        } catch (Exception op) {
        }
        try {
            m_contentGetMethods.addElement(ConnectedHost_Element.class.getMethod("getKeysTranslation", new Class[0]));
        } catch (Exception op) {
        }
        try {
            m_contentGetMethods.addElement(ConnectedHost_Element.class.getMethod("getCursor", new Class[0]));
        } catch (Exception op) {
        }
    }


    /**
     * Creates a new ConnectedHost_Element instance.
     */
    public ConnectedHost_Element() {
        super();
    }


    /**
     * Creates a new ConnectedHost_Element instance filled with random content, for tests only.
     */
    public ConnectedHost_Element(boolean isTest) {
        super();


        // Passing false is rejected, so random content can only be produced when the caller asks
        // for it explicitly.
        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        // Each field is set with a coin-flip chance and otherwise keeps its default. Two test
        // instances are therefore very unlikely to be equal.
        GXRandom r = GXRandom.instance();
        if (r.nextBoolean()) {
            m_Flicker = r.nextLong();
        }
        if (r.nextBoolean()) {
            m_Name = r.nextPrintableString(r.nextInt(50));
        }
        if (r.nextBoolean()) {
            m_NonActivityTimeout = r.nextLong();
        }
        if (r.nextBoolean()) {
            m_FillerCharacter = r.nextPrintableString(r.nextInt(50));
        }
        if (r.nextBoolean()) {
            // nextInt(2) + 1 gives either 1 or 2, so both switch cases can occur and no default
            // branch is needed.
            switch (r.nextInt(2) + 1) {
                case 1:
                    m_FillTrailingSpaces =
                            Boolean.valueOf(ConnectedHost_Element.FillTrailingSpaces_string_true).booleanValue();
                    break;
                case 2:
                    m_FillTrailingSpaces =
                            Boolean.valueOf(ConnectedHost_Element.FillTrailingSpaces_string_false).booleanValue();
                    break;
            }
        }
        if (r.nextBoolean()) {
            switch (r.nextInt(2) + 1) {
                case 1:
                    // Only the two declared CursorPlacement constants are chosen here, even though
                    // setCursorPlacement accepts any int.
                    m_CursorPlacement = ATT_CursorPlacement_FIELD_BEGINNING;
                    break;
                case 2:
                    m_CursorPlacement = ATT_CursorPlacement_CONTENT_END;
                    break;
            }
        }
        if (r.nextBoolean()) {
            switch (r.nextInt(2) + 1) {
                case 1:
                    m_NeverAddTrailingSpaces =
                            Boolean.valueOf(ConnectedHost_Element.NeverAddTrailingSpaces_string_true).booleanValue();
                    break;
                case 2:
                    m_NeverAddTrailingSpaces =
                            Boolean.valueOf(ConnectedHost_Element.NeverAddTrailingSpaces_string_false).booleanValue();
                    break;
            }
        }
        if (r.nextBoolean()) {
            m_BlankScreenTimeout = r.nextLong();
        }
        if (r.nextBoolean()) {
            m_Guid = r.nextPrintableString(r.nextInt(50));
        }
        if (r.nextBoolean()) {
            m_Timeout = r.nextLong();
        }
        if (r.nextBoolean()) {
            // Each child is built with its own test constructor, so random content reaches into
            // the nested elements as well.
            m_Trace = new Trace_Element(true);
        }
        if (r.nextBoolean()) {
            m_Replay = new Replay_Element(true);
        }
        if (r.nextBoolean()) {
            m_Pool = new Pool_Element(true);
        }
        if (r.nextBoolean()) {
            m_KeysTranslation = new KeysTranslation_Element(true);
        }
        if (r.nextBoolean()) {
            m_Cursor = new Cursor_Element(true);
        }
    }


    /**
     * Indicates whether another object equals to this object. This method returns false if the parameter object is not
     * a <code>ConnectedHost_Element</code>.
     *
     * @param o The object to be checked for equality
     *
     * @return true if all attributes and child elements are equal
     */
    public boolean equals(Object o) {
        if (!(o instanceof ConnectedHost_Element)) {
            return false;
        }
        ConnectedHost_Element s = (ConnectedHost_Element) o;
        // The string getters never return null, so calling equals on them directly is fine here.
        // The child elements may be null, so each one is compared null-aware: two absent children
        // count as equal, while an absent child and a present one do not.
        return getFlicker() == s.getFlicker() && getName().equals(s.getName())
                && getNonActivityTimeout() == s.getNonActivityTimeout()
                && getFillerCharacter().equals(s.getFillerCharacter())
                && getFillTrailingSpaces() == s.getFillTrailingSpaces()
                && getCursorPlacement() == s.getCursorPlacement()
                && getNeverAddTrailingSpaces() == s.getNeverAddTrailingSpaces()
                && getBlankScreenTimeout() == s.getBlankScreenTimeout() && getGuid().equals(s.getGuid())
                && getTimeout() == s.getTimeout()
                && (getTrace() == null ? s.getTrace() == null : getTrace().equals(s.getTrace()))
                && (getReplay() == null ? s.getReplay() == null : getReplay().equals(s.getReplay()))
                && (getPool() == null ? s.getPool() == null : getPool().equals(s.getPool()))
                && (getKeysTranslation() == null ? s.getKeysTranslation() == null : getKeysTranslation()
                .equals(s.getKeysTranslation()))
                && (getCursor() == null ? s.getCursor() == null : getCursor().equals(s.getCursor()));
    }


    /**
     * Duplicates this object.
     *
     * @param deep When true, a deep copy is created.
     *
     * @return A <code>ConnectedHost_Element</code> that is a clone of this object.
     */
    public ConnectedHost_Element clone(boolean deep) {
        // The attributes are copied through the getters. When the convert flag is on, this means
        // the copy stores the substituted string values and not the raw ones.
        ConnectedHost_Element s = new ConnectedHost_Element();
        s.setFlicker(getFlicker());
        s.setName(getName());
        s.setNonActivityTimeout(getNonActivityTimeout());
        s.setFillerCharacter(getFillerCharacter());
        s.setFillTrailingSpaces(getFillTrailingSpaces());
        s.setCursorPlacement(getCursorPlacement());
        s.setNeverAddTrailingSpaces(getNeverAddTrailingSpaces());
        s.setBlankScreenTimeout(getBlankScreenTimeout());
        s.setGuid(getGuid());
        s.setTimeout(getTimeout());
        // In a deep copy, a null child stays null in the copy because the copy starts out empty.
        // In a shallow copy, the copy shares the same child instance, so changes to that child
        // show up in both objects.
        if (deep) {
            if (m_Trace != null) {
                s.setTrace(m_Trace.clone(true));
            }
        } else {
            s.setTrace(m_Trace);
        }
        if (deep) {
            if (m_Replay != null) {
                s.setReplay(m_Replay.clone(true));
            }
        } else {
            s.setReplay(m_Replay);
        }
        if (deep) {
            if (m_Pool != null) {
                s.setPool(m_Pool.clone(true));
            }
        } else {
            s.setPool(m_Pool);
        }
        if (deep) {
            if (m_KeysTranslation != null) {
                s.setKeysTranslation(m_KeysTranslation.clone(true));
            }
        } else {
            s.setKeysTranslation(m_KeysTranslation);
        }
        if (deep) {
            if (m_Cursor != null) {
                s.setCursor(m_Cursor.clone(true));
            }
        } else {
            s.setCursor(m_Cursor);
        }
        return s;
    }


    /**
     * Writes all the attributes and tag content (if any) into the serialization handler.
     *
     * @param s The <code>GXISerializationHandler</code>
     *
     * @exception IOException If writing fails.
     */
    public void writeObjectData(GXISerializationHandler s) throws IOException {
        // The order of the writes sets the attribute order and then the child order in the output.
        // The child order follows the order of m_contentGetMethods.
        s.writeLongAttribute("Flicker", m_Flicker);
        s.writeStringAttribute("Name", m_Name, "");
        s.writeLongAttribute("NonActivityTimeout", m_NonActivityTimeout);
        s.writeStringAttribute("FillerCharacter", m_FillerCharacter, "");
        s.writeBooleanAttribute("FillTrailingSpaces", (m_FillTrailingSpaces ? "true" : "false"));
        s.writeIntAttribute("CursorPlacement", m_CursorPlacement);
        s.writeBooleanAttribute("NeverAddTrailingSpaces", (m_NeverAddTrailingSpaces ? "true" : "false"));
        s.writeLongAttribute("BlankScreenTimeout", m_BlankScreenTimeout);
        s.writeStringAttribute("Guid", m_Guid, "");
        s.writeLongAttribute("Timeout", m_Timeout);
        s.writeChildObject("Trace", m_Trace);
        s.writeChildObject("Replay", m_Replay);
        s.writeChildObject("Pool", m_Pool);
        s.writeChildObject("KeysTranslation", m_KeysTranslation);
        s.writeChildObject("Cursor", m_Cursor);
    }


    /**
     * Reads the attributes and tag content (if any) from the deserialization handler.
     *
     * @param s The <code>GXIDeserializationHandler</code>
     *
     * @exception IOException If reading fails.
     */
    public void readObjectData(GXIDeserializationHandler s) throws IOException {
        // Each attribute that is absent falls back to its ATT_DEF_VALUES_TABLE default. For
        // example, a missing BlankScreenTimeout reads as 500 and not 0.
        m_Flicker = s.readLongAttribute("Flicker", ATT_DEF_VALUES_TABLE_Flicker);
        m_Name = s.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        m_NonActivityTimeout = s.readLongAttribute("NonActivityTimeout", ATT_DEF_VALUES_TABLE_NonActivityTimeout);
        m_FillerCharacter = s.readStringAttribute("FillerCharacter", ATT_DEF_VALUES_TABLE_FillerCharacter);
        m_FillTrailingSpaces = s.readBooleanAttribute("FillTrailingSpaces", ATT_DEF_VALUES_TABLE_FillTrailingSpaces);
        m_CursorPlacement = s.readIntAttribute("CursorPlacement", ATT_DEF_VALUES_TABLE_CursorPlacement);
        m_NeverAddTrailingSpaces =
                s.readBooleanAttribute("NeverAddTrailingSpaces", ATT_DEF_VALUES_TABLE_NeverAddTrailingSpaces);
        m_BlankScreenTimeout = s.readLongAttribute("BlankScreenTimeout", ATT_DEF_VALUES_TABLE_BlankScreenTimeout);
        m_Guid = s.readStringAttribute("Guid", ATT_DEF_VALUES_TABLE_Guid);
        m_Timeout = s.readLongAttribute("Timeout", ATT_DEF_VALUES_TABLE_Timeout);
        // A child that is missing from the input presumably comes back as null. This is why every
        // other method checks the children for null.
        m_Trace = (Trace_Element) s.readChildObject("Trace", Trace_Element.class);
        m_Replay = (Replay_Element) s.readChildObject("Replay", Replay_Element.class);
        m_Pool = (Pool_Element) s.readChildObject("Pool", Pool_Element.class);
        m_KeysTranslation =
                (KeysTranslation_Element) s.readChildObject("KeysTranslation", KeysTranslation_Element.class);
        m_Cursor = (Cursor_Element) s.readChildObject("Cursor", Cursor_Element.class);
    }


    /**
     * Create a <code>String</code> representation of this object which can be used for debugging.
     *
     * @param level The indent level.
     *
     * @return A <code>String</code> representation of this object.
     */
    public String toString(int level) {
        StringBuffer stringBuf = new StringBuffer();
        int i;
        // Each line is indented with one tab per level. The header uses the level that was passed
        // in, and the attributes and children use level + 1. For example, level 0 prints
        // "ConnectedHost" with no tab, then the attributes with one tab each.
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("ConnectedHost\n");
        level++;
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Flicker = " + getFlicker() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Name = " + getName() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("NonActivityTimeout = " + getNonActivityTimeout() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FillerCharacter = " + getFillerCharacter() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FillTrailingSpaces = " + getFillTrailingSpaces() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("CursorPlacement = " + getCursorPlacement() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("NeverAddTrailingSpaces = " + getNeverAddTrailingSpaces() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("BlankScreenTimeout = " + getBlankScreenTimeout() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Guid = " + getGuid() + "\n");
        for (i = 0; i < level; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Timeout = " + getTimeout() + "\n");
        // Children that are absent are skipped, so they add no lines to the output.
        if (getTrace() != null) {
            stringBuf.append(getTrace().toString(level));
        }
        if (getReplay() != null) {
            stringBuf.append(getReplay().toString(level));
        }
        if (getPool() != null) {
            stringBuf.append(getPool().toString(level));
        }
        if (getKeysTranslation() != null) {
            stringBuf.append(getKeysTranslation().toString(level));
        }
        if (getCursor() != null) {
            stringBuf.append(getCursor().toString(level));
        }
        return stringBuf.toString();
    }


    /**
     * Getter method for Flicker property.
     *
     * @return the Flicker.
     */
    public long getFlicker() {
        return m_Flicker;
    }


    /**
     * Setter method for Flicker property.
     *
     * @param Flicker the Flicker to set.
     */
    public void setFlicker(long Flicker) {
        m_Flicker = Flicker;
    }


    /**Static member that holds the default value of the Flicker attribute*/
    public static final long ATT_DEF_VALUES_TABLE_Flicker = 0L;


    /**Instance variable of the Flicker attribute*/
    private long m_Flicker = ATT_DEF_VALUES_TABLE_Flicker;


    /**
     * Returns the stored Name value, or the default value when none is set.
     *
     * @return m_Name or the default attribute value
     */
    public String ___getRealNameValue() {
        // A null field stands for "not set" and is reported as the default, which is the empty
        // string. Because of this, getName never returns null and equals can call getName().equals
        // without a null check.
        return (m_Name == null ? ConnectedHost_Element.ATT_DEF_VALUES_TABLE_Name : m_Name);
    }


    /**
     * Getter method for Name property.
     *
     * @return the Name.
     */
    public String getName() {
        // When the package-wide convert flag is on, the returned value is passed through
        // system-property variable substitution, so getName can differ from the stored m_Name.
        // clone copies this converted form, so a clone holds the already-substituted text and not
        // the raw value.
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
        } else {
            return ___getRealNameValue();
        }
    }


    /**
     * Setter method for Name property.
     *
     * @param Name the Name to set.
     */
    public void setName(String Name) {
        m_Name = Name;
    }


    /**Static member that holds the default value of the Name attribute*/
    public static final String ATT_DEF_VALUES_TABLE_Name = "";


    /**Instance variable of the Name attribute*/
    private String m_Name = null;


    /**
     * Getter method for NonActivityTimeout property.
     *
     * @return the NonActivityTimeout.
     */
    public long getNonActivityTimeout() {
        return m_NonActivityTimeout;
    }


    /**
     * Setter method for NonActivityTimeout property.
     *
     * @param NonActivityTimeout the NonActivityTimeout to set.
     */
    public void setNonActivityTimeout(long NonActivityTimeout) {
        m_NonActivityTimeout = NonActivityTimeout;
    }


    /**Static member that holds the default value of the NonActivityTimeout attribute*/
    public static final long ATT_DEF_VALUES_TABLE_NonActivityTimeout = 0L;


    /**Instance variable of the NonActivityTimeout attribute*/
    private long m_NonActivityTimeout = ATT_DEF_VALUES_TABLE_NonActivityTimeout;


    /**
     * Returns the stored FillerCharacter value, or the default value when none is set.
     *
     * @return m_FillerCharacter or the default attribute value
     */
    public String ___getRealFillerCharacterValue() {
        // A null field is reported as the default, so getFillerCharacter never returns null.
        return (m_FillerCharacter == null ? ConnectedHost_Element.ATT_DEF_VALUES_TABLE_FillerCharacter
                : m_FillerCharacter);
    }


    /**
     * Getter method for FillerCharacter property.
     *
     * @return the FillerCharacter.
     */
    public String getFillerCharacter() {
        // As with Name, the returned FillerCharacter is passed through system-property
        // substitution when the package flag is on. equals, clone and toString all see this
        // converted value.
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealFillerCharacterValue());
        } else {
            return ___getRealFillerCharacterValue();
        }
    }


    /**
     * Setter method for FillerCharacter property.
     *
     * @param FillerCharacter the FillerCharacter to set.
     */
    public void setFillerCharacter(String FillerCharacter) {
        m_FillerCharacter = FillerCharacter;
    }


    /**Static member that holds the default value of the FillerCharacter attribute*/
    public static final String ATT_DEF_VALUES_TABLE_FillerCharacter = "";


    /**Instance variable of the FillerCharacter attribute*/
    private String m_FillerCharacter = null;


    /**
     * Getter method for FillTrailingSpaces property.
     *
     * @return the FillTrailingSpaces.
     */
    public boolean getFillTrailingSpaces() {
        return m_FillTrailingSpaces;
    }


    /**
     * Setter method for FillTrailingSpaces property.
     *
     * @param FillTrailingSpaces the FillTrailingSpaces to set.
     */
    public void setFillTrailingSpaces(boolean FillTrailingSpaces) {
        m_FillTrailingSpaces = FillTrailingSpaces;
    }


    /**Static member that holds the string form of the true value of the FillTrailingSpaces attribute*/
    public static final String FillTrailingSpaces_string_true = "true";


    /**Static member that holds the string form of the false value of the FillTrailingSpaces attribute*/
    public static final String FillTrailingSpaces_string_false = "false";


    /**Static member that holds the true value of the FillTrailingSpaces attribute*/
    public static final boolean FillTrailingSpaces_boolean_true = true;


    /**Static member that holds the false value of the FillTrailingSpaces attribute*/
    public static final boolean FillTrailingSpaces_boolean_false = false;


    /**Static member that holds the default value of the FillTrailingSpaces attribute*/
    public static final boolean ATT_DEF_VALUES_TABLE_FillTrailingSpaces = false;


    /**Instance variable of the FillTrailingSpaces attribute*/
    private boolean m_FillTrailingSpaces = ConnectedHost_Element.ATT_DEF_VALUES_TABLE_FillTrailingSpaces;


    /**Static member that holds the allowed value FIELD_BEGINNING of the CursorPlacement attribute*/
    public static final int ATT_CursorPlacement_FIELD_BEGINNING = 1;


    /**Static member that holds the allowed value CONTENT_END of the CursorPlacement attribute*/
    public static final int ATT_CursorPlacement_CONTENT_END = 0;


    /**
     * Getter method for CursorPlacement property.
     *
     * @return the CursorPlacement.
     */
    public int getCursorPlacement() {
        return m_CursorPlacement;
    }


    /**
     * Setter method for CursorPlacement property.
     *
     * @param CursorPlacement the CursorPlacement to set.
     */
    public void setCursorPlacement(int CursorPlacement) {
        m_CursorPlacement = CursorPlacement;
    }


    /**Static member that holds the default value of the CursorPlacement attribute*/
    public static final int ATT_DEF_VALUES_TABLE_CursorPlacement = 0;


    /**Instance variable of the CursorPlacement attribute*/
    private int m_CursorPlacement = ConnectedHost_Element.ATT_DEF_VALUES_TABLE_CursorPlacement;


    /**
     * Getter method for NeverAddTrailingSpaces property.
     *
     * @return the NeverAddTrailingSpaces.
     */
    public boolean getNeverAddTrailingSpaces() {
        return m_NeverAddTrailingSpaces;
    }


    /**
     * Setter method for NeverAddTrailingSpaces property.
     *
     * @param NeverAddTrailingSpaces the NeverAddTrailingSpaces to set.
     */
    public void setNeverAddTrailingSpaces(boolean NeverAddTrailingSpaces) {
        m_NeverAddTrailingSpaces = NeverAddTrailingSpaces;
    }


    /**Static member that holds the allowed value true of the NeverAddTrailingSpaces attribute*/
    public static final boolean ATT_NeverAddTrailingSpaces_true = true;


    /**Static member that holds the allowed value false of the NeverAddTrailingSpaces attribute*/
    public static final boolean ATT_NeverAddTrailingSpaces_false = false;


    /**Static member that holds the string form of the true value of the NeverAddTrailingSpaces attribute*/
    public static final String NeverAddTrailingSpaces_string_true = "true";


    /**Static member that holds the string form of the false value of the NeverAddTrailingSpaces attribute*/
    public static final String NeverAddTrailingSpaces_string_false = "false";


    /**Static member that holds the true value of the NeverAddTrailingSpaces attribute*/
    public static final boolean NeverAddTrailingSpaces_boolean_true = true;


    /**Static member that holds the false value of the NeverAddTrailingSpaces attribute*/
    public static final boolean NeverAddTrailingSpaces_boolean_false = false;


    /**Static member that holds the default value of the NeverAddTrailingSpaces attribute*/
    public static final boolean ATT_DEF_VALUES_TABLE_NeverAddTrailingSpaces = false;


    /**Instance variable of the NeverAddTrailingSpaces attribute*/
    private boolean m_NeverAddTrailingSpaces = ConnectedHost_Element.ATT_DEF_VALUES_TABLE_NeverAddTrailingSpaces;


    /**
     * Getter method for BlankScreenTimeout property.
     *
     * @return the BlankScreenTimeout.
     */
    public long getBlankScreenTimeout() {
        return m_BlankScreenTimeout;
    }


    /**
     * Setter method for BlankScreenTimeout property.
     *
     * @param BlankScreenTimeout the BlankScreenTimeout to set.
     */
    public void setBlankScreenTimeout(long BlankScreenTimeout) {
        m_BlankScreenTimeout = BlankScreenTimeout;
    }


    /**Static member that holds the default value of the BlankScreenTimeout attribute*/
    public static final long ATT_DEF_VALUES_TABLE_BlankScreenTimeout = 500L;


    /**Instance variable of the BlankScreenTimeout attribute*/
    private long m_BlankScreenTimeout = ConnectedHost_Element.ATT_DEF_VALUES_TABLE_BlankScreenTimeout;


    /**
     * Returns the stored Guid value, or the default value when none is set.
     *
     * @return m_Guid or the default attribute value
     */
    public String ___getRealGuidValue() {
        // A null field is reported as the default, so getGuid never returns null.
        return (m_Guid == null ? ConnectedHost_Element.ATT_DEF_VALUES_TABLE_Guid : m_Guid);
    }


    /**
     * Getter method for Guid property.
     *
     * @return the Guid.
     */
    public String getGuid() {
        // As with Name, the Guid is passed through system-property substitution when the package
        // flag is on. Two elements with different raw text can therefore compare equal if both
        // expand to the same value.
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealGuidValue());
        } else {
            return ___getRealGuidValue();
        }
    }


    /**
     * Setter method for Guid property.
     *
     * @param Guid the Guid to set.
     */
    public void setGuid(String Guid) {
        m_Guid = Guid;
    }


    /**Static member that holds the default value of the Guid attribute*/
    public static final String ATT_DEF_VALUES_TABLE_Guid = "";


    /**Instance variable of the Guid attribute*/
    private String m_Guid = null;


    /**
     * Getter method for Timeout property.
     *
     * @return the Timeout.
     */
    public long getTimeout() {
        return m_Timeout;
    }


    /**
     * Setter method for Timeout property.
     *
     * @param Timeout the Timeout to set.
     */
    public void setTimeout(long Timeout) {
        m_Timeout = Timeout;
    }


    /**Static member that holds the default value of the Timeout attribute*/
    public static final long ATT_DEF_VALUES_TABLE_Timeout = 0L;


    /**Instance variable of the Timeout attribute*/
    private long m_Timeout = ConnectedHost_Element.ATT_DEF_VALUES_TABLE_Timeout;


    /**
     * Setter method for Trace property.
     *
     * @param Trace The Trace to set.
     */
    public void setTrace(Trace_Element Trace) {
        m_Trace = Trace;
    }


    /**
     * Getter method for Trace property.
     *
     * @return the Trace.
     */
    public Trace_Element getTrace() {
        return m_Trace;
    }


    /**
     * Adds (creates but never replaces) the Trace property.
     *
     * @return the newly created Trace_Element if there was no pre-existing, the existing one otherwise.
     */
    public Trace_Element addTrace() {
        // This creates the child only when it is absent and never replaces an existing one. That
        // way, settings already on the Trace child are kept.
        if (getTrace() == null) {
            setTrace(new Trace_Element());
        }
        return m_Trace;
    }


    /**
     * Sets the value of the <code>Filename</code> attribute of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Filename The <code>Filename</code> to set.
     */
    public void setTraceFilename(String Filename) {
        addTrace().setFilename(Filename);
    }


    /**
     * Getter method for the Filename property of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Filename.
     */
    public String getTraceFilename() {
        // Even this getter creates an empty Trace child if none exists. Calling it therefore
        // changes the object, and the new child is then written out and counted in equals.
        return addTrace().getFilename();
    }


    /**
     * Sets the value of the <code>Active</code> attribute of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Active The <code>Active</code> to set.
     */
    public void setTraceActive(String Active) {
        addTrace().setActive(Active);
    }


    /**
     * Getter method for the Active property of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Active.
     */
    public String getTraceActive() {
        return addTrace().getActive();
    }


    /**
     * Sets the value of the <code>SuppressHiddenFields</code> attribute of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param SuppressHiddenFields The <code>SuppressHiddenFields</code> to set.
     */
    public void setTraceSuppressHiddenFields(boolean SuppressHiddenFields) {
        addTrace().setSuppressHiddenFields(SuppressHiddenFields);
    }


    /**
     * Getter method for the SuppressHiddenFields property of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the SuppressHiddenFields.
     */
    public boolean getTraceSuppressHiddenFields() {
        return addTrace().getSuppressHiddenFields();
    }


    /**
     * Sets the value of the <code>WriteHostBuffer</code> attribute of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param WriteHostBuffer The <code>WriteHostBuffer</code> to set.
     */
    public void setTraceWriteHostBuffer(boolean WriteHostBuffer) {
        addTrace().setWriteHostBuffer(WriteHostBuffer);
    }


    /**
     * Getter method for the WriteHostBuffer property of the Trace element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the WriteHostBuffer.
     */
    public boolean getTraceWriteHostBuffer() {
        return addTrace().getWriteHostBuffer();
    }


    /**Instance variable of the Trace element*/
    private Trace_Element m_Trace;


    /**
     * Setter method for Replay property.
     *
     * @param Replay The Replay to set.
     */
    public void setReplay(Replay_Element Replay) {
        m_Replay = Replay;
    }


    /**
     * Getter method for Replay property.
     *
     * @return the Replay.
     */
    public Replay_Element getReplay() {
        return m_Replay;
    }


    /**
     * Adds (creates but never replaces) the Replay property.
     *
     * @return the newly created Replay_Element if there was no pre-existing, the existing one otherwise.
     */
    public Replay_Element addReplay() {
        if (getReplay() == null) {
            setReplay(new Replay_Element());
        }
        return m_Replay;
    }


    /**
     * Sets the value of the <code>Delay</code> attribute of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Delay The <code>Delay</code> to set.
     */
    public void setReplayDelay(long Delay) {
        addReplay().setDelay(Delay);
    }


    /**
     * Getter method for the Delay property of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Delay.
     */
    public long getReplayDelay() {
        // Like the other Replay getters, this creates an empty Replay child as a side effect when
        // none exists, so reading it alters the object.
        return addReplay().getDelay();
    }


    /**
     * Sets the value of the <code>Filename</code> attribute of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Filename The <code>Filename</code> to set.
     */
    public void setReplayFilename(String Filename) {
        addReplay().setFilename(Filename);
    }


    /**
     * Getter method for the Filename property of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Filename.
     */
    public String getReplayFilename() {
        return addReplay().getFilename();
    }


    /**
     * Sets the value of the <code>Active</code> attribute of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Active The <code>Active</code> to set.
     */
    public void setReplayActive(String Active) {
        addReplay().setActive(Active);
    }


    /**
     * Getter method for the Active property of the Replay element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Active.
     */
    public String getReplayActive() {
        return addReplay().getActive();
    }


    /**Instance variable of the Replay element*/
    private Replay_Element m_Replay;


    /**
     * Setter method for Pool property.
     *
     * @param Pool The Pool to set.
     */
    public void setPool(Pool_Element Pool) {
        m_Pool = Pool;
    }


    /**
     * Getter method for Pool property.
     *
     * @return the Pool.
     */
    public Pool_Element getPool() {
        return m_Pool;
    }


    /**
     * Adds (creates but never replaces) the Pool property.
     *
     * @return the newly created Pool_Element if there was no pre-existing, the existing one otherwise.
     */
    public Pool_Element addPool() {
        if (getPool() == null) {
            setPool(new Pool_Element());
        }
        return m_Pool;
    }


    /**
     * Sets the value of the <code>DisconnectAfterUsage</code> attribute of the Pool element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param DisconnectAfterUsage The <code>DisconnectAfterUsage</code> to set.
     */
    public void setPoolDisconnectAfterUsage(String DisconnectAfterUsage) {
        addPool().setDisconnectAfterUsage(DisconnectAfterUsage);
    }


    /**
     * Getter method for the DisconnectAfterUsage property of the Pool element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the DisconnectAfterUsage.
     */
    public String getPoolDisconnectAfterUsage() {
        // This creates an empty Pool child as a side effect when none exists, so reading it alters
        // the object.
        return addPool().getDisconnectAfterUsage();
    }


    /**
     * Sets the value of the <code>Capacity</code> attribute of the Pool element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param Capacity The <code>Capacity</code> to set.
     */
    public void setPoolCapacity(int Capacity) {
        addPool().setCapacity(Capacity);
    }


    /**
     * Getter method for the Capacity property of the Pool element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the Capacity.
     */
    public int getPoolCapacity() {
        return addPool().getCapacity();
    }


    /**Instance variable of the Pool element*/
    private Pool_Element m_Pool;


    /**
     * Setter method for KeysTranslation property.
     *
     * @param KeysTranslation The KeysTranslation to set.
     */
    public void setKeysTranslation(KeysTranslation_Element KeysTranslation) {
        m_KeysTranslation = KeysTranslation;
    }


    /**
     * Getter method for KeysTranslation property.
     *
     * @return the KeysTranslation.
     */
    public KeysTranslation_Element getKeysTranslation() {
        return m_KeysTranslation;
    }


    /**
     * Adds (creates but never replaces) the KeysTranslation property.
     *
     * @return the newly created KeysTranslation_Element if there was no pre-existing, the existing one otherwise.
     */
    public KeysTranslation_Element addKeysTranslation() {
        if (getKeysTranslation() == null) {
            setKeysTranslation(new KeysTranslation_Element());
        }
        return m_KeysTranslation;
    }


    /**
     * Returns the <code>Key_Element</code> objects of the KeysTranslation element.
     *
     * @return the Key elements, or an empty enumeration when there is no KeysTranslation element
     */
    public Enumeration getKey_List() {
        KeysTranslation_Element KeysTranslation = getKeysTranslation();
        // Unlike the child attribute getters, the Key accessors do not create KeysTranslation.
        // With no such child, this returns an empty enumeration.
        return (KeysTranslation != null ? KeysTranslation.getKey_List() : (new Vector()).elements());
    }


    /**
     * Retrieves the Key at index.
     *
     * @param index Index in the vector starting from 0
     *
     * @return the Key instance, null if there is no KeysTranslation element
     */
    public Key_Element getKeyAt(int index) {
        KeysTranslation_Element KeysTranslation = getKeysTranslation();
        // This returns null when there is no KeysTranslation child. When the child exists, range
        // handling for the index is left to KeysTranslation_Element.
        return (KeysTranslation != null ? KeysTranslation.getKeyAt(index) : null);
    }


    /**
     * Removes Key at index
     *
     * @param index The index in the vector
     */
    public void removeKeyAt(int index) {
        // With no KeysTranslation child this does nothing and throws no error.
        KeysTranslation_Element KeysTranslation = getKeysTranslation();
        if (KeysTranslation != null) {
            KeysTranslation.removeKeyAt(index);
        }
    }


    /**Removes all Key elements*/
    public void removeAllKey() {
        KeysTranslation_Element KeysTranslation = getKeysTranslation();
        if (KeysTranslation != null) {
            KeysTranslation.removeAllKey();
        }
    }


    /**
     * Replaces the Key at the given index. If there is no KeysTranslation element, one will be created.
     *
     * @param index The index to set to
     * @param Key the value to set
     */
    public void setKeyAt(int index, Key_Element Key) {
        // Setting, inserting or adding a Key creates the KeysTranslation child first if it is
        // absent.
        addKeysTranslation().setKeyAt(index, Key);
    }


    /**
     * Inserts a Key at the given index. If there is no KeysTranslation element, one will be created.
     *
     * @param index The index to insert at
     * @param Key the value to insert
     */
    public void insertKeyAt(int index, Key_Element Key) {
        addKeysTranslation().insertKeyAt(index, Key);
    }


    /**
     * Adds a Key. If there is no KeysTranslation element, one will be created.
     *
     * @param Key the value to add
     *
     * @return the index at which the value has been inserted
     */
    public int addKey(Key_Element Key) {
        return addKeysTranslation().addKey(Key);
    }


    /**
     * Retrieves the number of Key elements.
     *
     * @return the count of elements, 0 if there is no KeysTranslation element.
     */
    public int getKeyCount() {
        KeysTranslation_Element KeysTranslation = getKeysTranslation();
        // This reports 0 when there is no KeysTranslation child, and it does not create one.
        return (KeysTranslation != null ? KeysTranslation.getKeyCount() : 0);
    }


    /**Instance variable of the KeysTranslation element*/
    private KeysTranslation_Element m_KeysTranslation;


    /**
     * Setter method for Cursor property.
     *
     * @param Cursor The Cursor to set.
     */
    public void setCursor(Cursor_Element Cursor) {
        m_Cursor = Cursor;
    }


    /**
     * Getter method for Cursor property.
     *
     * @return the Cursor.
     */
    public Cursor_Element getCursor() {
        return m_Cursor;
    }


    /**
     * Adds (creates but never replaces) the Cursor property.
     *
     * @return the newly created Cursor_Element if there was no pre-existing, the existing one otherwise.
     */
    public Cursor_Element addCursor() {
        if (getCursor() == null) {
            setCursor(new Cursor_Element());
        }
        return m_Cursor;
    }


    /**
     * Sets the value of the <code>NavigationType</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param NavigationType The <code>NavigationType</code> to set.
     */
    public void setCursorNavigationType(int NavigationType) {
        addCursor().setNavigationType(NavigationType);
    }


    /**
     * Getter method for the NavigationType property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the NavigationType.
     */
    public int getCursorNavigationType() {
        // Every Cursor pass-through getter creates an empty Cursor child when none exists, so
        // reading any of them alters equals and the serialized output.
        return addCursor().getNavigationType();
    }


    /**
     * Sets the value of the <code>AutomaticSkip</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param AutomaticSkip The <code>AutomaticSkip</code> to set.
     */
    public void setCursorAutomaticSkip(boolean AutomaticSkip) {
        addCursor().setAutomaticSkip(AutomaticSkip);
    }


    /**
     * Getter method for the AutomaticSkip property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the AutomaticSkip.
     */
    public boolean getCursorAutomaticSkip() {
        return addCursor().getAutomaticSkip();
    }


    /**
     * Sets the value of the <code>SendKeyEnabled</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param SendKeyEnabled The <code>SendKeyEnabled</code> to set.
     */
    public void setCursorSendKeyEnabled(boolean SendKeyEnabled) {
        addCursor().setSendKeyEnabled(SendKeyEnabled);
    }


    /**
     * Getter method for the SendKeyEnabled property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the SendKeyEnabled.
     */
    public boolean getCursorSendKeyEnabled() {
        return addCursor().getSendKeyEnabled();
    }


    /**
     * Sets the value of the <code>SendKey</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param SendKey The <code>SendKey</code> to set.
     */
    public void setCursorSendKey(String SendKey) {
        addCursor().setSendKey(SendKey);
    }


    /**
     * Getter method for the SendKey property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the SendKey.
     */
    public String getCursorSendKey() {
        return addCursor().getSendKey();
    }


    /**
     * Sets the value of the <code>SetCursorPosition</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param SetCursorPosition The <code>SetCursorPosition</code> to set.
     */
    public void setCursorSetCursorPosition(boolean SetCursorPosition) {
        addCursor().setSetCursorPosition(SetCursorPosition);
    }


    /**
     * Getter method for the SetCursorPosition property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the SetCursorPosition.
     */
    public boolean getCursorSetCursorPosition() {
        return addCursor().getSetCursorPosition();
    }


    /**
     * Sets the value of the <code>CursorNavigation</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param CursorNavigation The <code>CursorNavigation</code> to set.
     */
    public void setCursorCursorNavigation(int CursorNavigation) {
        addCursor().setCursorNavigation(CursorNavigation);
    }


    /**
     * Getter method for the CursorNavigation property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the CursorNavigation.
     */
    public int getCursorCursorNavigation() {
        return addCursor().getCursorNavigation();
    }


    /**
     * Sets the value of the <code>CursorNavigationKey</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param CursorNavigationKey The <code>CursorNavigationKey</code> to set.
     */
    public void setCursorCursorNavigationKey(String CursorNavigationKey) {
        addCursor().setCursorNavigationKey(CursorNavigationKey);
    }


    /**
     * Getter method for the CursorNavigationKey property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the CursorNavigationKey.
     */
    public String getCursorCursorNavigationKey() {
        return addCursor().getCursorNavigationKey();
    }


    /**
     * Sets the value of the <code>ArrowsOnProtected</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param ArrowsOnProtected The <code>ArrowsOnProtected</code> to set.
     */
    public void setCursorArrowsOnProtected(boolean ArrowsOnProtected) {
        addCursor().setArrowsOnProtected(ArrowsOnProtected);
    }


    /**
     * Getter method for the ArrowsOnProtected property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the ArrowsOnProtected.
     */
    public boolean getCursorArrowsOnProtected() {
        return addCursor().getArrowsOnProtected();
    }


    /**
     * Sets the value of the <code>ArrowsInsideUnprotected</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param ArrowsInsideUnprotected The <code>ArrowsInsideUnprotected</code> to set.
     */
    public void setCursorArrowsInsideUnprotected(boolean ArrowsInsideUnprotected) {
        addCursor().setArrowsInsideUnprotected(ArrowsInsideUnprotected);
    }


    /**
     * Getter method for the ArrowsInsideUnprotected property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the ArrowsInsideUnprotected.
     */
    public boolean getCursorArrowsInsideUnprotected() {
        return addCursor().getArrowsInsideUnprotected();
    }


    /**
     * Sets the value of the <code>DynamicInputCheck</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param DynamicInputCheck The <code>DynamicInputCheck</code> to set.
     */
    public void setCursorDynamicInputCheck(boolean DynamicInputCheck) {
        addCursor().setDynamicInputCheck(DynamicInputCheck);
    }


    /**
     * Getter method for the DynamicInputCheck property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the DynamicInputCheck.
     */
    public boolean getCursorDynamicInputCheck() {
        return addCursor().getDynamicInputCheck();
    }


    /**
     * Sets the value of the <code>DetailedLog</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param DetailedLog The <code>DetailedLog</code> to set.
     */
    public void setCursorDetailedLog(boolean DetailedLog) {
        addCursor().setDetailedLog(DetailedLog);
    }


    /**
     * Getter method for the DetailedLog property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the DetailedLog.
     */
    public boolean getCursorDetailedLog() {
        return addCursor().getDetailedLog();
    }


    /**
     * Sets the value of the <code>SendCharsSeparately</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param SendCharsSeparately The <code>SendCharsSeparately</code> to set.
     */
    public void setCursorSendCharsSeparately(boolean SendCharsSeparately) {
        addCursor().setSendCharsSeparately(SendCharsSeparately);
    }


    /**
     * Getter method for the SendCharsSeparately property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the SendCharsSeparately.
     */
    public boolean getCursorSendCharsSeparately() {
        return addCursor().getSendCharsSeparately();
    }


    /**
     * Sets the value of the <code>WaitForUnprotected</code> attribute of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @param WaitForUnprotected The <code>WaitForUnprotected</code> to set.
     */
    public void setCursorWaitForUnprotected(boolean WaitForUnprotected) {
        addCursor().setWaitForUnprotected(WaitForUnprotected);
    }


    /**
     * Getter method for the WaitForUnprotected property of the Cursor element. If there is no pre-existent object of the parent type, one will be created.
     *
     * @return the WaitForUnprotected.
     */
    public boolean getCursorWaitForUnprotected() {
        return addCursor().getWaitForUnprotected();
    }


    /**Instance variable of the Cursor element*/
    private Cursor_Element m_Cursor;


    /**
     * Getter for 'XmlElementName'
     *
     * @return The tag name for this element
     */
    public String ___get_XmlElementName() {
        // The tag name is fixed as "ConnectedHost" and is independent of the class name.
        return ConnectedHost_Element.m__classname;
    }


    /**
     * Getter for contentGetMethods variable
     *
     * @return An enumeration of the getter methods of the child elements
     */
    public Enumeration ___getContentGetMethods() {
        // Each call returns a new enumeration over the shared static table built in the static
        // block.
        return m_contentGetMethods.elements();
    }

}
