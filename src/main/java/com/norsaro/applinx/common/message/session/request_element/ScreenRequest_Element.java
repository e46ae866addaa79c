/*
 * Models a screen request made of three optional child elements: retrieval settings, display wait
 * conditions and block mode settings. It moves the request to and from XML and a binary stream,
 * handling the children in that same order each time. A static block registers the three child
 * getters by reflection for ___getContentGetMethods. Flat convenience accessors reach into nested
 * children through the add methods, which create each missing level on demand, so many reads
 * change the tree. The wait condition helpers instead return empty results while the container is
 * absent and create it only on writes.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class ScreenRequest_Element
    extends GXXmlbindAbstractElement
    implements Externalizable {
    private static final long serialVersionUID = 26L;

    private static String m__classname = "ScreenRequest";
    private static Vector m_contentGetMethods = new Vector();
    static {
        try {
            m_contentGetMethods.addElement(ScreenRequest_Element.class.getMethod("getRetrievalSettings",
                                                                                 new Class[] {}));
        }
        catch (Exception e) {}
        ;
        try {
            m_contentGetMethods.addElement(ScreenRequest_Element.class.getMethod("getDisplayWaitConditions",
                                                                                 new Class[] {}));
        }
        catch (Exception e) {}
        ;
        try {
            m_contentGetMethods.addElement(ScreenRequest_Element.class.getMethod("getBlockModeSettings",
                                                                                 new Class[] {}));
        }
        catch (Exception e) {}
        ;
    }
    public ScreenRequest_Element() {
    }
    /**
     * Throws unless isTest is true; each child is built by its own test constructor on a separate
     * coin flip, so any subset of the three children may stay null.
     */
    public ScreenRequest_Element(boolean isTest) {
        if (!isTest)
            throw new IllegalArgumentException(
                "Called debug ctor not in test context!");
        GXRandom r = GXRandom.instance();

        if (r.nextBoolean()) {
            m_RetrievalSettings = new RetrievalSettings_Element(true);
        }
        if (r.nextBoolean()) {
            m_DisplayWaitConditions = new DisplayWaitConditions_Element(true);
        }
        if (r.nextBoolean()) {
            m_BlockModeSettings = new BlockModeSettings_Element(true);
        }
    }
    /**
     * Each child must be null on both sides or equal by its own equals; two requests with no
     * children are equal.
     */
    public boolean equals(Object other_obj) {
        if (! (other_obj instanceof ScreenRequest_Element))
            return false;

        ScreenRequest_Element other = (ScreenRequest_Element)other_obj;

        return
            ( (getRetrievalSettings() == null) ?
             (other.getRetrievalSettings() == null) :
             getRetrievalSettings().equals(other.getRetrievalSettings())) &&
            ( (getDisplayWaitConditions() == null) ?
             (other.getDisplayWaitConditions() == null) :
             getDisplayWaitConditions().equals(other.
                getDisplayWaitConditions())) &&
            ( (getBlockModeSettings() == null) ?
             (other.getBlockModeSettings() == null) :
             getBlockModeSettings().equals(other.getBlockModeSettings()));
    }

    /**
     * With deep false the new object shares the same child instances, so a change made through
     * either object shows in both. With deep true, each non-null child is cloned recursively and
     * each null child stays null.
     */
    public ScreenRequest_Element clone(boolean deep) {
        ScreenRequest_Element out = new ScreenRequest_Element();
        if (deep) {
            if (m_RetrievalSettings != null) {
                out.setRetrievalSettings(m_RetrievalSettings.clone(true));
            }
        }
        else
            out.setRetrievalSettings(m_RetrievalSettings);

        if (deep) {
            if (m_DisplayWaitConditions != null) {
                out.setDisplayWaitConditions(m_DisplayWaitConditions.clone(true));
            }
        }
        else
            out.setDisplayWaitConditions(m_DisplayWaitConditions);

        if (deep) {
            if (m_BlockModeSettings != null) {
                out.setBlockModeSettings(m_BlockModeSettings.clone(true));
            }
        }
        else
            out.setBlockModeSettings(m_BlockModeSettings);

        return out;
    }

    public void writeObjectData(GXISerializationHandler handler) throws
        IOException {
        handler.writeChildObject("RetrievalSettings", m_RetrievalSettings);
        handler.writeChildObject("DisplayWaitConditions",
                                 m_DisplayWaitConditions);
        handler.writeChildObject("BlockModeSettings", m_BlockModeSettings);
    }

    /**
     * Children go out in the order retrieval settings, wait conditions, block mode settings;
     * readExternal reads them back in this same order, so the two methods must change together.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        safeWriteElement(out, m_RetrievalSettings);

        safeWriteElement(out, m_DisplayWaitConditions);

        safeWriteElement(out, m_BlockModeSettings);
    }

    /**
     * Each child is looked up by its XML name and cast to the class passed alongside it, mirroring
     * the names used in writeObjectData.
     */
    public void readObjectData(GXIDeserializationHandler handler) throws
        IOException {
        m_RetrievalSettings = (RetrievalSettings_Element)
            handler.readChildObject("RetrievalSettings",
                                    RetrievalSettings_Element.class);
        m_DisplayWaitConditions = (DisplayWaitConditions_Element)
            handler.readChildObject("DisplayWaitConditions",
                                    DisplayWaitConditions_Element.class);
        m_BlockModeSettings = (BlockModeSettings_Element)
            handler.readChildObject("BlockModeSettings",
                                    BlockModeSettings_Element.class);
    }

    public void readExternal(ObjectInput in) throws IOException,
        ClassNotFoundException {
        m_RetrievalSettings = (RetrievalSettings_Element)
            safeReadElement(in, RetrievalSettings_Element.class);

        m_DisplayWaitConditions = (DisplayWaitConditions_Element)
            safeReadElement(in, DisplayWaitConditions_Element.class);

        m_BlockModeSettings = (BlockModeSettings_Element)
            safeReadElement(in, BlockModeSettings_Element.class);
    }
    /**
     * Only non-null children are printed, each one indent level deeper than the ScreenRequest
     * header, so a request with no children prints just the header line.
     */
    public String toString(int idx) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < idx; i++) {
            sb.append("\t");
        }
        sb.append("ScreenRequest\n");
        idx++;

        if (getRetrievalSettings() != null) {
            sb.append(getRetrievalSettings().toString(idx));
        }
        if (getDisplayWaitConditions() != null) {
            sb.append(getDisplayWaitConditions().toString(idx));
        }
        if (getBlockModeSettings() != null) {
            sb.append(getBlockModeSettings().toString(idx));
        }

        return sb.toString();
    }

    public String ___get_XmlElementName() {
        return m__classname;
    }
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
    /**
     * Null means the child is absent: toString skips it and equals requires the other side to be
     * null too.
     */
    private RetrievalSettings_Element m_RetrievalSettings = null;
    public void setRetrievalSettings(RetrievalSettings_Element value) {
        m_RetrievalSettings = value;
    }
    public RetrievalSettings_Element getRetrievalSettings() {
        return (m_RetrievalSettings);
    }
    /**
     * Creates an empty retrieval settings child on the first call and returns that same instance
     * afterwards; every flat retrieval accessor below goes through it.
     */
    public RetrievalSettings_Element addRetrievalSettings() {
        if (getRetrievalSettings() == null) {
            setRetrievalSettings(new RetrievalSettings_Element());
        }
        return m_RetrievalSettings;
    }
    public void setRetrievalSettingsTranslationLanguage(String value) {
        addRetrievalSettings().setTranslationLanguage(value);
    }
    /**
     * Reading goes through addRetrievalSettings, so even a get leaves a retrieval settings child
     * in place, and that child is then serialized and counted by equals.
     */
    public String getRetrievalSettingsTranslationLanguage() {
        return addRetrievalSettings().getTranslationLanguage();
    }
    public void setRetrievalSettingsUppercaseInput(String value) {
        addRetrievalSettings().setUppercaseInput(value);
    }
    public String getRetrievalSettingsUppercaseInput() {
        return addRetrievalSettings().getUppercaseInput();
    }
    public void setRetrievalSettingsScreenContentHiddenFields(int value) {
        addRetrievalSettingsScreenContent().setHiddenFields(value);
    }
    /**
     * Creates retrieval settings and then its screen content if either is missing, before reading
     * the value.
     */
    public int getRetrievalSettingsScreenContentHiddenFields() {
        return addRetrievalSettingsScreenContent().getHiddenFields();
    }
    public void setRetrievalSettingsScreenContent(ScreenContent_Element value) {
        addRetrievalSettings().setScreenContent(value);
    }
    /**
     * Unlike the flat getters, this returns null when retrieval settings is absent and creates
     * nothing.
     */
    public ScreenContent_Element getRetrievalSettingsScreenContent() {
        RetrievalSettings_Element col =
            getRetrievalSettings();
        return (col != null) ? col.getScreenContent() : null;
    }
    /**
     * Chains two lazy creations: retrieval settings first, then its screen content.
     */
    public ScreenContent_Element addRetrievalSettingsScreenContent() {
        return addRetrievalSettings().addScreenContent();
    }
    public void setRetrievalSettingsScreenContentRemoveCharBothSides(int value) {
        addRetrievalSettingsScreenContentRemoveChar().setBothSides(value);
    }
    /**
     * Up to three levels are created here before the read: retrieval settings, screen content and
     * remove char.
     */
    public int getRetrievalSettingsScreenContentRemoveCharBothSides() {
        return addRetrievalSettingsScreenContentRemoveChar().getBothSides();
    }
    public void setRetrievalSettingsScreenContentRemoveCharFields(int value) {
        addRetrievalSettingsScreenContentRemoveChar().setFields(value);
    }
    public int getRetrievalSettingsScreenContentRemoveCharFields() {
        return addRetrievalSettingsScreenContentRemoveChar().getFields();
    }
    public void setRetrievalSettingsScreenContentRemoveCharCharacterList(String
        value) {
        addRetrievalSettingsScreenContentRemoveChar().setCharacterList(value);
    }
    public String getRetrievalSettingsScreenContentRemoveCharCharacterList() {
        return addRetrievalSettingsScreenContentRemoveChar().getCharacterList();
    }
    public void setRetrievalSettingsScreenContentRemoveChar(RemoveChar_Element value) {
        addRetrievalSettingsScreenContent().setRemoveChar(value);
    }
    /**
     * Returns null if either retrieval settings or screen content is missing, without building
     * them.
     */
    public RemoveChar_Element getRetrievalSettingsScreenContentRemoveChar() {
        ScreenContent_Element col =
            getRetrievalSettingsScreenContent();
        return (col != null) ? col.getRemoveChar() : null;
    }
    /**
     * Creates the whole chain down to remove char when needed, so the setters and getters above
     * never see null.
     */
    public RemoveChar_Element addRetrievalSettingsScreenContentRemoveChar() {
        return addRetrievalSettingsScreenContent().addRemoveChar();
    }
    public void setRetrievalSettingsScreenContentTrimBothSides(int value) {
        addRetrievalSettingsScreenContentTrim().setBothSides(value);
    }
    public int getRetrievalSettingsScreenContentTrimBothSides() {
        return addRetrievalSettingsScreenContentTrim().getBothSides();
    }
    public void setRetrievalSettingsScreenContentTrimFields(int value) {
        addRetrievalSettingsScreenContentTrim().setFields(value);
    }
    public int getRetrievalSettingsScreenContentTrimFields() {
        return addRetrievalSettingsScreenContentTrim().getFields();
    }
    public void setRetrievalSettingsScreenContentTrim(Trim_Element value) {
        addRetrievalSettingsScreenContent().setTrim(value);
    }
    /**
     * Like the remove char getter, this walks the chain without creating anything and returns null
     * at the first missing level.
     */
    public Trim_Element getRetrievalSettingsScreenContentTrim() {
        ScreenContent_Element col =
            getRetrievalSettingsScreenContent();
        return (col != null) ? col.getTrim() : null;
    }
    /**
     * Builds retrieval settings, screen content and trim as needed; the trim and remove char
     * accessors share the same screen content instance.
     */
    public Trim_Element addRetrievalSettingsScreenContentTrim() {
        return addRetrievalSettingsScreenContent().addTrim();
    }

    private DisplayWaitConditions_Element m_DisplayWaitConditions = null;
    public void setDisplayWaitConditions(DisplayWaitConditions_Element value) {
        m_DisplayWaitConditions = value;
    }
    public DisplayWaitConditions_Element getDisplayWaitConditions() {
        return (m_DisplayWaitConditions);
    }
    /**
     * Lazily creates the wait condition container; among the list helpers below, only the set,
     * insert and add methods call it.
     */
    public DisplayWaitConditions_Element addDisplayWaitConditions() {
        if (getDisplayWaitConditions() == null) {
            setDisplayWaitConditions(new DisplayWaitConditions_Element());
        }
        return m_DisplayWaitConditions;
    }
    /**
     * With no container this returns the enumeration of a new empty vector rather than null, and
     * creates nothing.
     */
    public Enumeration getDisplayWaitCondition_List() {
        DisplayWaitConditions_Element col =
            getDisplayWaitConditions();
        return (col != null) ? col.getDisplayWaitCondition_List() : new Vector().
            elements();
    }
    /**
     * Returns null when the container is absent instead of creating it.
     */
    public DisplayWaitCondition_Element getDisplayWaitConditionAt(int idx) {
        DisplayWaitConditions_Element col =
            getDisplayWaitConditions();
        return (col != null) ? col.getDisplayWaitConditionAt(idx) : null;
    }
    /**
     * Does nothing when no container exists, so removing from an empty request leaves it without a
     * wait conditions child.
     */
    public void removeDisplayWaitConditionAt(int idx) {
        DisplayWaitConditions_Element col =
            getDisplayWaitConditions();
        if (col != null) {
            col.removeDisplayWaitConditionAt(idx);
        }
    }
    public void removeAllDisplayWaitCondition() {
        DisplayWaitConditions_Element col =
            getDisplayWaitConditions();
        if (col != null) {
            col.removeAllDisplayWaitCondition();
        }
    }
    /**
     * Creates the container if needed and passes the index and value on to it unchanged.
     */
    public void setDisplayWaitConditionAt(int idx,
                                          DisplayWaitCondition_Element value) {
        addDisplayWaitConditions().setDisplayWaitConditionAt(idx, value);
    }
    public void insertDisplayWaitConditionAt(int idx,
                                             DisplayWaitCondition_Element value) {
        addDisplayWaitConditions().insertDisplayWaitConditionAt(idx, value);
    }
    /**
     * Returns the container's own result; the container is created on the first addition.
     */
    public int addDisplayWaitCondition(DisplayWaitCondition_Element value) {
        return addDisplayWaitConditions().addDisplayWaitCondition(value);
    }
    /**
     * Reports 0 when the container is absent instead of creating it.
     */
    public int getDisplayWaitConditionCount() {
        DisplayWaitConditions_Element col =
            getDisplayWaitConditions();
        return (col != null) ? (col.getDisplayWaitConditionCount()) : (0);
    }

    private BlockModeSettings_Element m_BlockModeSettings = null;
    public void setBlockModeSettings(BlockModeSettings_Element value) {
        m_BlockModeSettings = value;
    }
    public BlockModeSettings_Element getBlockModeSettings() {
        return (m_BlockModeSettings);
    }
    /**
     * Uses the same lazy pattern as addRetrievalSettings, for the block mode child.
     */
    public BlockModeSettings_Element addBlockModeSettings() {
        if (getBlockModeSettings() == null) {
            setBlockModeSettings(new BlockModeSettings_Element());
        }
        return m_BlockModeSettings;
    }
    public void setBlockModeSettingsAutomaticFieldSkip(String value) {
        addBlockModeSettings().setAutomaticFieldSkip(value);
    }
    /**
     * Like the retrieval getters, each block mode getter creates the child if it is absent, so a
     * read can change what is later serialized.
     */
    public String getBlockModeSettingsAutomaticFieldSkip() {
        return addBlockModeSettings().getAutomaticFieldSkip();
    }
    public void setBlockModeSettingsTraverseAndClassifyDynamicFields(String
        value) {
        addBlockModeSettings().setTraverseAndClassifyDynamicFields(value);
    }
    public String getBlockModeSettingsTraverseAndClassifyDynamicFields() {
        return addBlockModeSettings().getTraverseAndClassifyDynamicFields();
    }
    public void setBlockModeSettingsFieldTraversalKey(String value) {
        addBlockModeSettings().setFieldTraversalKey(value);
    }
    public String getBlockModeSettingsFieldTraversalKey() {
        return addBlockModeSettings().getFieldTraversalKey();
    }
    public void setBlockModeSettingsCursorPositioningKeys(String value) {
        addBlockModeSettings().setCursorPositioningKeys(value);
    }
    public String getBlockModeSettingsCursorPositioningKeys() {
        return addBlockModeSettings().getCursorPositioningKeys();
    }
}
