/*
 * Holds the attributes and text body of one "Identifier" XML element and moves them through an XML
 * data-binding framework. writeObjectData hands each attribute to a serialization handler by name.
 * readObjectData reads the same names back, falling back to the field initializers' values when
 * one is absent; the one difference is the text, which reads back as an empty string rather than
 * null. copyInto and clone copy every attribute through the getter and setter pairs, and
 * toString(depth) renders an indented dump. A static initializer registers getTextData as the
 * content getter, which the framework reaches through ___getContentGetMethods.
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

/**
 * Every instance field is a primitive or a String, so copying field by field gives a full copy
 * with no shared mutable state. A new attribute must be added to the test constructor, copyInto,
 * clone, writeObjectData, readObjectData and toString to keep them in step.
 */
public class Identifier_Element extends GXXmlbindAbstractElement
implements GXICopyable {
    private static final long serialVersionUID = 2L;
    /**
     * Returned by ___get_XmlElementName as the element name, and matches the "Identifier" header
     * printed by toString.
     */
    private static String m__classname = "Identifier";
    /**
     * Static and shared by all instances. It is filled once by the static initializer at the end
     * of the class and only read after that.
     */
    private static Vector m_contentGetMethods = new Vector();
    /**
     * Each ATT_DEF_VALUES_TABLE constant is declared just before the field it describes, beside
     * the previous attribute's members; this one gives Type's default of 0.
     */
    public static final int ATT_DEF_VALUES_TABLE_Type = 0;

    /**
     * Leaves every field at its initializer, so the text stays null until setTextData or
     * getTextData assigns it.
     */
    public Identifier_Element() {
    }

    // Test-only constructor: fills the attributes with random values.
    public Identifier_Element(boolean isTest) {
        // Passing false throws IllegalArgumentException, so only a call with true gets past this
        // point and receives randomized content.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        // Each attribute below is assigned only when its own nextBoolean call is true. Otherwise
        // it keeps its initializer, so one object mixes random and default values.
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            // nextInt(5) + 1 yields 1 to 5, and each case maps it down by one to 0 through 4, the
            // range of ATT_Type_TEXT_STRING through ATT_Type_WINDOW. For example, a draw of 2
            // becomes case 3, which stores 2 (ATT_Type_ATTRIBUTES).
            switch (randomizer.nextInt(5) + 1) {
                case 1: {
                    this.m_Type = 0;
                    break;
                }
                case 2: {
                    this.m_Type = 1;
                    break;
                }
                case 3: {
                    this.m_Type = 2;
                    break;
                }
                case 4: {
                    this.m_Type = 3;
                    break;
                }
                case 5: {
                    this.m_Type = 4;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            // The position fields get an unbounded nextInt, so no start-before-end ordering
            // between the row and column values is produced.
            this.m_Index = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            this.m_StartRow = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            this.m_StartCol = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            this.m_EndRow = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            this.m_EndCol = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            // Both colors take a full nextLong, so they are not limited to the -1L default or to
            // any colour range.
            this.m_BackColor = randomizer.nextLong();
        }
        if (randomizer.nextBoolean()) {
            this.m_ForeColor = randomizer.nextLong();
        }
        if (randomizer.nextBoolean()) {
            // The draw of 1 to 3 maps to 0, 1 or 2, that is ATT_IsProtected_NA, PROTECTED or
            // UNPROTECTED. The three switches that follow use the same mapping for their own
            // tri-state fields.
            switch (randomizer.nextInt(3) + 1) {
                case 1: {
                    this.m_IsProtected = 0;
                    break;
                }
                case 2: {
                    this.m_IsProtected = 1;
                    break;
                }
                case 3: {
                    this.m_IsProtected = 2;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(3) + 1) {
                case 1: {
                    this.m_IsHidden = 0;
                    break;
                }
                case 2: {
                    this.m_IsHidden = 1;
                    break;
                }
                case 3: {
                    this.m_IsHidden = 2;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(3) + 1) {
                case 1: {
                    this.m_IsIntensified = 0;
                    break;
                }
                case 2: {
                    this.m_IsIntensified = 1;
                    break;
                }
                case 3: {
                    this.m_IsIntensified = 2;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            // A draw of 1 gives true and 2 gives false. The other boolean flags below follow the
            // same pattern.
            switch (randomizer.nextInt(2) + 1) {
                case 1: {
                    this.m_IsCaseSensitive = true;
                    break;
                }
                case 2: {
                    this.m_IsCaseSensitive = false;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1: {
                    this.m_IsOperatorNot = true;
                    break;
                }
                case 2: {
                    this.m_IsOperatorNot = false;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(3) + 1) {
                case 1: {
                    this.m_IsReversed = 0;
                    break;
                }
                case 2: {
                    this.m_IsReversed = 1;
                    break;
                }
                case 3: {
                    this.m_IsReversed = 2;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1: {
                    this.m_IsIdentifyByTitle = true;
                    break;
                }
                case 2: {
                    this.m_IsIdentifyByTitle = false;
                }
            }
        }
        if (randomizer.nextBoolean()) {
            switch (randomizer.nextInt(2) + 1) {
                case 1: {
                    this.m_IsTitleContainText = true;
                    break;
                }
                case 2: {
                    this.m_IsTitleContainText = false;
                }
            }
        }
        // Unlike the attributes, the text is set on every run, with a length drawn using a bound
        // of 1000, so a test object never carries null text.
        this.m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
    }

    /**
     * The cast throws ClassCastException when target is not an Identifier_Element. The text is
     * read through getTextData, so null text on this object becomes "" here and on the target.
     */
    public void copyInto(Object target) {
        Identifier_Element out = (Identifier_Element)target;
        out.setType(this.getType());
        out.setIndex(this.getIndex());
        out.setStartRow(this.getStartRow());
        out.setStartCol(this.getStartCol());
        out.setEndRow(this.getEndRow());
        out.setEndCol(this.getEndCol());
        out.setBackColor(this.getBackColor());
        out.setForeColor(this.getForeColor());
        out.setIsProtected(this.getIsProtected());
        out.setIsHidden(this.getIsHidden());
        out.setIsIntensified(this.getIsIntensified());
        out.setIsCaseSensitive(this.getIsCaseSensitive());
        out.setIsOperatorNot(this.getIsOperatorNot());
        out.setIsReversed(this.getIsReversed());
        out.setIsIdentifyByTitle(this.getIsIdentifyByTitle());
        out.setIsTitleContainText(this.getIsTitleContainText());
        out.setTextData(this.getTextData());
    }

    /**
     * Builds a fresh instance with the no-arg constructor, then runs the same setter sequence as
     * copyInto. The result does not depend on isDeep, because no field refers to another mutable
     * object.
     */
    public Identifier_Element clone(boolean isDeep) {
        Identifier_Element out = new Identifier_Element();
        out.setType(this.getType());
        out.setIndex(this.getIndex());
        out.setStartRow(this.getStartRow());
        out.setStartCol(this.getStartCol());
        out.setEndRow(this.getEndRow());
        out.setEndCol(this.getEndCol());
        out.setBackColor(this.getBackColor());
        out.setForeColor(this.getForeColor());
        out.setIsProtected(this.getIsProtected());
        out.setIsHidden(this.getIsHidden());
        out.setIsIntensified(this.getIsIntensified());
        out.setIsCaseSensitive(this.getIsCaseSensitive());
        out.setIsOperatorNot(this.getIsOperatorNot());
        out.setIsReversed(this.getIsReversed());
        out.setIsIdentifyByTitle(this.getIsIdentifyByTitle());
        out.setIsTitleContainText(this.getIsTitleContainText());
        out.setTextData(this.getTextData());
        return out;
    }

    /**
     * Attribute names here must match those in readObjectData exactly, or values will silently
     * fall back to defaults on reload. Booleans go out as the literal strings "true" and "false".
     * The text is passed to writeStringAttribute with a null name, the same null key
     * readObjectData uses to read it back.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeIntAttribute("Type", this.m_Type);
        serializationHandler.writeIntAttribute("Index", this.m_Index);
        serializationHandler.writeIntAttribute("StartRow", this.m_StartRow);
        serializationHandler.writeIntAttribute("StartCol", this.m_StartCol);
        serializationHandler.writeIntAttribute("EndRow", this.m_EndRow);
        serializationHandler.writeIntAttribute("EndCol", this.m_EndCol);
        serializationHandler.writeLongAttribute("BackColor", this.m_BackColor);
        serializationHandler.writeLongAttribute("ForeColor", this.m_ForeColor);
        serializationHandler.writeIntAttribute("IsProtected", this.m_IsProtected);
        serializationHandler.writeIntAttribute("IsHidden", this.m_IsHidden);
        serializationHandler.writeIntAttribute("IsIntensified", this.m_IsIntensified);
        serializationHandler.writeBooleanAttribute("IsCaseSensitive", this.m_IsCaseSensitive ? "true" : "false");
        serializationHandler.writeBooleanAttribute("IsOperatorNot", this.m_IsOperatorNot ? "true" : "false");
        serializationHandler.writeIntAttribute("IsReversed", this.m_IsReversed);
        serializationHandler.writeBooleanAttribute("IsIdentifyByTitle", this.m_IsIdentifyByTitle ? "true" : "false");
        serializationHandler.writeBooleanAttribute("IsTitleContainText", this.m_IsTitleContainText ? "true" : "false");
        serializationHandler.writeStringAttribute(null, this.m_pcdatatext, null);
    }

    /**
     * Every field is overwritten, so nothing from the object's earlier state survives a read. A
     * missing attribute takes the default passed here. For example, a document without ForeColor
     * yields -1L, and one without IsTitleContainText yields true, matching the field initializers.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        this.m_Type = deserializationHandler.readIntAttribute("Type", 0);
        this.m_Index = deserializationHandler.readIntAttribute("Index", 0);
        this.m_StartRow = deserializationHandler.readIntAttribute("StartRow", 0);
        this.m_StartCol = deserializationHandler.readIntAttribute("StartCol", 0);
        this.m_EndRow = deserializationHandler.readIntAttribute("EndRow", 0);
        this.m_EndCol = deserializationHandler.readIntAttribute("EndCol", 0);
        this.m_BackColor = deserializationHandler.readLongAttribute("BackColor", -1L);
        this.m_ForeColor = deserializationHandler.readLongAttribute("ForeColor", -1L);
        this.m_IsProtected = deserializationHandler.readIntAttribute("IsProtected", 0);
        this.m_IsHidden = deserializationHandler.readIntAttribute("IsHidden", 0);
        this.m_IsIntensified = deserializationHandler.readIntAttribute("IsIntensified", 0);
        this.m_IsCaseSensitive = deserializationHandler.readBooleanAttribute("IsCaseSensitive", false);
        this.m_IsOperatorNot = deserializationHandler.readBooleanAttribute("IsOperatorNot", false);
        this.m_IsReversed = deserializationHandler.readIntAttribute("IsReversed", 0);
        this.m_IsIdentifyByTitle = deserializationHandler.readBooleanAttribute("IsIdentifyByTitle", false);
        this.m_IsTitleContainText = deserializationHandler.readBooleanAttribute("IsTitleContainText", true);
        // The fallback is "" rather than null, so text absent from the document still reads back
        // as an empty string.
        this.m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
    }

    /**
     * Prints the header at depth tabs and every attribute line at depth + 1 tabs. For example,
     * toString(1) starts with "\tIdentifier\n" and then "\t\tType = 0\n" for a default object.
     * Nested elements can pass their own depth to line up under a parent.
     */
    public String toString(int depth) {
        int i;
        StringBuffer stringBuf = new StringBuffer();
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Identifier\n");
        // Raising depth here is what indents the attribute lines one level below the header. Each
        // loop that follows re-emits that many tabs before its line.
        ++depth;
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Type = " + this.getType() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Index = " + this.getIndex() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("StartRow = " + this.getStartRow() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("StartCol = " + this.getStartCol() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("EndRow = " + this.getEndRow() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("EndCol = " + this.getEndCol() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("BackColor = " + this.getBackColor() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("ForeColor = " + this.getForeColor() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsProtected = " + this.getIsProtected() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsHidden = " + this.getIsHidden() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsIntensified = " + this.getIsIntensified() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsCaseSensitive = " + this.getIsCaseSensitive() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsOperatorNot = " + this.getIsOperatorNot() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsReversed = " + this.getIsReversed() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsIdentifyByTitle = " + this.getIsIdentifyByTitle() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsTitleContainText = " + this.getIsTitleContainText() + "\n");
        for (i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        // Goes through getTextData, so dumping an object whose text was null prints an empty value
        // and also stores "" in the field.
        stringBuf.append("Text content: " + this.getTextData() + "\n");
        return stringBuf.toString();
    }

    /**
     * By convention this holds one of the five ATT_Type constants below. setType does no range
     * check, though, so any int is kept and serialized as given.
     */
    private int m_Type = 0;
    public static final int ATT_Type_TEXT_STRING = 0;
    public static final int ATT_Type_CURSOR_POSITION = 1;
    public static final int ATT_Type_ATTRIBUTES = 2;
    public static final int ATT_Type_APP_FIELD = 3;
    public static final int ATT_Type_WINDOW = 4;
    /**
     * The default for Index is declared here, next to Type's constants, following the one-ahead
     * pattern noted at ATT_DEF_VALUES_TABLE_Type.
     */
    public static final int ATT_DEF_VALUES_TABLE_Index = 0;

    public int getType() {
        return this.m_Type;
    }

    /**
     * Accepts any int; nothing checks it against the ATT_Type constants.
     */
    public void setType(int Type) {
        this.m_Type = Type;
    }

    private int m_Index = 0;
    public static final int ATT_DEF_VALUES_TABLE_StartRow = 0;

    public int getIndex() {
        return this.m_Index;
    }

    public void setIndex(int Index) {
        this.m_Index = Index;
    }

    private int m_StartRow = 0;
    public static final int ATT_DEF_VALUES_TABLE_StartCol = 0;

    public int getStartRow() {
        return this.m_StartRow;
    }

    public void setStartRow(int StartRow) {
        this.m_StartRow = StartRow;
    }

    private int m_StartCol = 0;
    public static final int ATT_DEF_VALUES_TABLE_EndRow = 0;

    public int getStartCol() {
        return this.m_StartCol;
    }

    public void setStartCol(int StartCol) {
        this.m_StartCol = StartCol;
    }

    private int m_EndRow = 0;
    public static final int ATT_DEF_VALUES_TABLE_EndCol = 0;

    public int getEndRow() {
        return this.m_EndRow;
    }

    public void setEndRow(int EndRow) {
        this.m_EndRow = EndRow;
    }

    private int m_EndCol = 0;
    public static final long ATT_DEF_VALUES_TABLE_BackColor = -1L;

    public int getEndCol() {
        return this.m_EndCol;
    }

    public void setEndCol(int EndCol) {
        this.m_EndCol = EndCol;
    }

    /**
     * The -1L initializer equals ATT_DEF_VALUES_TABLE_BackColor and the fallback in
     * readObjectData, so a default object and one read without this attribute agree. ForeColor
     * follows the same rule.
     */
    private long m_BackColor = -1L;
    public static final long ATT_DEF_VALUES_TABLE_ForeColor = -1L;

    public long getBackColor() {
        return this.m_BackColor;
    }

    public void setBackColor(long BackColor) {
        this.m_BackColor = BackColor;
    }

    private long m_ForeColor = -1L;
    public static final int ATT_DEF_VALUES_TABLE_IsProtected = 0;

    public long getForeColor() {
        return this.m_ForeColor;
    }

    public void setForeColor(long ForeColor) {
        this.m_ForeColor = ForeColor;
    }

    /**
     * A tri-state stored as an int: 0 is NA, 1 PROTECTED and 2 UNPROTECTED. IsHidden,
     * IsIntensified and IsReversed use the same 0/1/2 layout with their own constants.
     */
    private int m_IsProtected = 0;
    public static final int ATT_IsProtected_NA = 0;
    public static final int ATT_IsProtected_PROTECTED = 1;
    public static final int ATT_IsProtected_UNPROTECTED = 2;
    public static final int ATT_DEF_VALUES_TABLE_IsHidden = 0;

    public int getIsProtected() {
        return this.m_IsProtected;
    }

    public void setIsProtected(int IsProtected) {
        this.m_IsProtected = IsProtected;
    }

    private int m_IsHidden = 0;
    public static final int ATT_IsHidden_NA = 0;
    public static final int ATT_IsHidden_HIDDEN = 1;
    public static final int ATT_IsHidden_DISPLAYED = 2;
    public static final int ATT_DEF_VALUES_TABLE_IsIntensified = 0;

    public int getIsHidden() {
        return this.m_IsHidden;
    }

    public void setIsHidden(int IsHidden) {
        this.m_IsHidden = IsHidden;
    }

    private int m_IsIntensified = 0;
    public static final int ATT_IsIntensified_NA = 0;
    public static final int ATT_IsIntensified_INTENSIFIED = 1;
    public static final int ATT_IsIntensified_NOT_INTENSIFIED = 2;
    public static final boolean ATT_DEF_VALUES_TABLE_IsCaseSensitive = false;

    public int getIsIntensified() {
        return this.m_IsIntensified;
    }

    public void setIsIntensified(int IsIntensified) {
        this.m_IsIntensified = IsIntensified;
    }

    private boolean m_IsCaseSensitive = false;
    /**
     * These strings are the same literals writeObjectData emits for the flag. The other boolean
     * attributes declare matching string and boolean pairs.
     */
    public static final String IsCaseSensitive_string_true = "true";
    public static final String IsCaseSensitive_string_false = "false";
    public static final boolean IsCaseSensitive_boolean_true = true;
    public static final boolean IsCaseSensitive_boolean_false = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IsOperatorNot = false;

    public boolean getIsCaseSensitive() {
        return this.m_IsCaseSensitive;
    }

    public void setIsCaseSensitive(boolean IsCaseSensitive) {
        this.m_IsCaseSensitive = IsCaseSensitive;
    }

    private boolean m_IsOperatorNot = false;
    public static final String IsOperatorNot_string_true = "true";
    public static final String IsOperatorNot_string_false = "false";
    public static final boolean IsOperatorNot_boolean_true = true;
    public static final boolean IsOperatorNot_boolean_false = false;
    public static final int ATT_DEF_VALUES_TABLE_IsReversed = 0;

    public boolean getIsOperatorNot() {
        return this.m_IsOperatorNot;
    }

    public void setIsOperatorNot(boolean IsOperatorNot) {
        this.m_IsOperatorNot = IsOperatorNot;
    }

    private int m_IsReversed = 0;
    public static final int ATT_IsReversed_NA = 0;
    public static final int ATT_IsReversed_REVERSED = 1;
    public static final int ATT_IsReversed_NOT_REVERSED = 2;
    public static final boolean ATT_DEF_VALUES_TABLE_IsIdentifyByTitle = false;

    public int getIsReversed() {
        return this.m_IsReversed;
    }

    public void setIsReversed(int IsReversed) {
        this.m_IsReversed = IsReversed;
    }

    private boolean m_IsIdentifyByTitle = false;
    public static final boolean ATT_IsIdentifyByTitle_true = true;
    public static final boolean ATT_IsIdentifyByTitle_false = false;
    public static final String IsIdentifyByTitle_string_true = "true";
    public static final String IsIdentifyByTitle_string_false = "false";
    public static final boolean IsIdentifyByTitle_boolean_true = true;
    public static final boolean IsIdentifyByTitle_boolean_false = false;
    public static final boolean ATT_DEF_VALUES_TABLE_IsTitleContainText = true;

    public boolean getIsIdentifyByTitle() {
        return this.m_IsIdentifyByTitle;
    }

    public void setIsIdentifyByTitle(boolean IsIdentifyByTitle) {
        this.m_IsIdentifyByTitle = IsIdentifyByTitle;
    }

    /**
     * This is the only boolean attribute whose default is true, matching
     * ATT_DEF_VALUES_TABLE_IsTitleContainText and the fallback used when reading.
     */
    private boolean m_IsTitleContainText = true;
    public static final boolean ATT_IsTitleContainText_true = true;
    public static final boolean ATT_IsTitleContainText_false = false;
    public static final String IsTitleContainText_string_true = "true";
    public static final String IsTitleContainText_string_false = "false";
    public static final boolean IsTitleContainText_boolean_true = true;
    public static final boolean IsTitleContainText_boolean_false = false;

    public boolean getIsTitleContainText() {
        return this.m_IsTitleContainText;
    }

    public void setIsTitleContainText(boolean IsTitleContainText) {
        this.m_IsTitleContainText = IsTitleContainText;
    }

    /**
     * Starts as null and is replaced with "" the first time getTextData runs. It is left null only
     * if setTextData is never called and no getter has been used.
     */
    private String m_pcdatatext = null;

    /**
     * Converts a null text to "" and stores it, so this getter can change the object. Every later
     * call returns that same stored string until setTextData replaces it.
     */
    public String getTextData() {
        if (this.m_pcdatatext == null) {
            this.m_pcdatatext = "";
        }
        return this.m_pcdatatext;
    }

    /**
     * Stores the argument as given, including null. The next getTextData call then turns null back
     * into "".
     */
    public void setTextData(String data) {
        this.m_pcdatatext = data;
    }

    /**
     * Always returns the static "Identifier" name, whatever the instance's state.
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Enumerates the shared static vector, which holds the getTextData Method when the static
     * lookup succeeded. Each call returns a fresh Enumeration over the same vector.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    // Registers the getter that supplies the element's text content for data binding.
    static {
        // Looks up the public no-argument getTextData by reflection. If the lookup throws, the
        // exception is dropped and the vector stays empty, so ___getContentGetMethods then yields
        // no elements.
        try {
            m_contentGetMethods.addElement(Identifier_Element.class.getMethod("getTextData", new Class[0]));
        }
        catch (Exception e) {}
    }
}
