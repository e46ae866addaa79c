/*
 * Holds one Application configuration node as a bindable XML element with six scalar attributes,
 * eleven optional single child elements and an ordered list of ConnectedRegion children. Data
 * enters through readObjectData and leaves through writeObjectData, both walking attributes first
 * and then children in one fixed order; equals, clone and toString walk the same fields. String
 * attribute getters turn a null field into its schema default and, when a package-wide flag is on,
 * expand system-property variables. Flattened accessors reach nested children through addX methods
 * that create missing intermediate nodes, so reading a leaf value can add children that later
 * appear in output and comparisons. A static list of reflected child getters, built once at class
 * load, reports the child order.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Instances are mutable and their own field writes are not synchronized. Single children and
 * regions are held by reference, so they are shared with callers and with shallow clones unless
 * clone(true) is used.
 */
public class Application_Element extends GXXmlbindAbstractElement {

    /**
     * Java serialization's version stamp for this class; changing it makes data serialized with
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 17;
    /**
     * Tag returned by ___get_XmlElementName. toString prints its own literal header, so changing
     * this value does not change the dump.
     */
    private static String m__classname = "Application";

    /**
     * Reflected child getters shared by every instance and filled only by the static block at the
     * end of the class. It is declared above that block so the Vector already exists when the
     * block runs, because static initializers execute in textual order.
     */
    private static Vector m_contentGetMethods = new Vector();


    /**
     * Leaves every string attribute null so it resolves to its default, StartupType at 1, Revision
     * at 0, every single child null and the region list empty. clone and the lazy addX creators
     * build new elements through this constructor.
     */
    public Application_Element() {
    }


    /**
     * Builds a randomly populated element for tests. Passing false throws IllegalArgumentException
     * before any field is touched, so this path cannot be entered by accident with a normal flag
     * value.
     */
    public Application_Element(boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        // One randomizer drives every choice. Each optional attribute or child below is set only
        // when nextBoolean returns true, so any subset of fields, including none, can come out
        // populated and the rest keep their constructor defaults.
        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {
            // The string length comes from nextInt(50). An empty result would read back from
            // getName exactly like an unset name, because the schema default for Name is also the
            // empty string.
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            // StartupType takes an unbounded random int, so negative or very large values can be
            // generated. The default 1 survives only when the preceding nextBoolean is false.
            m_StartupType = randomizer.nextInt();
        }

        if (randomizer.nextBoolean()) {
            m_InputFieldsRemoveChar = randomizer.nextPrintableString(
                    randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            // If nextInt(2) yields 0 or 1, adding 1 selects case 1 ("N") or case 2 ("Y"), so only
            // the two named ShowHiddenFields values are produced. For example, a draw of 1 gives 2
            // and sets "Y".
            switch (randomizer.nextInt(2) + 1) {
            case 1:
                m_ShowHiddenFields = "N";
                break;
            case 2:
                m_ShowHiddenFields = "Y";
                break;
            }
        }

        if (randomizer.nextBoolean()) {
            m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            // Revision takes any random long, including negatives, replacing the default 0 only on
            // a true coin flip.
            m_Revision = randomizer.nextLong();
        }

        if (randomizer.nextBoolean()) {
            // Each child is created through its one-argument constructor with true, the same form
            // as this constructor, so the generated tree can nest random content.
            m_Description = new Description_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_ConnectedHost = new ConnectedHost_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Printer = new Printer_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_DB = new DB_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Language = new Language_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Windows = new Windows_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_HostKeys = new HostKeys_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_Environment = new Environment_Element(true);
        }

        if (randomizer.nextBoolean()) {
            // If nextInt(4) yields 0 to 3, between one and four regions are added; for example, a
            // draw of 2 adds three. They go through addConnectedRegion into the list that equals,
            // clone and writeObjectData read.
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                addConnectedRegion(new ConnectedRegion_Element(true));
            }
        }

        if (randomizer.nextBoolean()) {
            m_Namespace = new Namespace_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_ScreenData = new ScreenData_Element(true);
        }

        if (randomizer.nextBoolean()) {
            m_RPC = new RPC_Element(true);
        }


    }

    /**
     * Two elements are equal when their region lists match in order and every attribute and single
     * child matches. Attributes are compared through the getters, so an unset Name and a Name set
     * to "" compare equal because both resolve to the default "". When property conversion is on,
     * the converted strings are compared instead of the stored ones.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Application_Element)) {
            return false;
        }

        Application_Element other = (Application_Element) o;

        {
            Enumeration elementsEnumeration =
                    m_ConnectedRegion_List.elements();
            Enumeration otherElementsEnumeration =
                    other.m_ConnectedRegion_List.elements();

            // Sizes are compared before walking, so the paired enumeration over the other list can
            // never run out. For example, lists of 2 and 3 regions return false here without
            // comparing any region.
            if (m_ConnectedRegion_List.size() !=
                other.m_ConnectedRegion_List.size()) {
                return false;
            }

            while (elementsEnumeration.hasMoreElements()) {
                // Regions are compared by position using their own equals, so the same regions
                // stored in a different order make the two elements unequal.
                if (!((GXXmlbindIElement) elementsEnumeration.nextElement()).equals((GXXmlbindIElement) otherElementsEnumeration.nextElement())) {
                    return false;
                }
            }
        }

        // StartupType and Revision are primitives compared with ==. Each child test treats two
        // nulls as equal and a null against a non-null as unequal, so an element whose
        // ConnectedHost was created as a side effect of a leaf getter no longer equals one that
        // never had it.
        return (getName().equals(other.getName()) &&
                (getStartupType() == other.getStartupType()) &&
                getInputFieldsRemoveChar().equals(other.getInputFieldsRemoveChar()) &&
                getShowHiddenFields().equals(other.getShowHiddenFields()) &&
                getGuid().equals(other.getGuid()) &&
                (getRevision() == other.getRevision()) &&
                ((getDescription() == null) ?
                 (other.getDescription() == null) :
                 (getDescription().equals(other.getDescription()))) &&
                ((getConnectedHost() == null) ?
                 (other.getConnectedHost() == null) :
                 (getConnectedHost().equals(other.getConnectedHost()))) &&
                ((getPrinter() == null) ?
                 (other.getPrinter() == null) :
                 (getPrinter().equals(other.getPrinter()))) &&
                ((getDB() == null) ?
                 (other.getDB() == null) :
                 (getDB().equals(other.getDB()))) &&
                ((getLanguage() == null) ?
                 (other.getLanguage() == null) :
                 (getLanguage().equals(other.getLanguage()))) &&
                ((getWindows() == null) ?
                 (other.getWindows() == null) :
                 (getWindows().equals(other.getWindows()))) &&
                ((getHostKeys() == null) ?
                 (other.getHostKeys() == null) :
                 (getHostKeys().equals(other.getHostKeys()))) &&
                ((getEnvironment() == null) ?
                 (other.getEnvironment() == null) :
                 (getEnvironment().equals(other.getEnvironment()))) &&

                ((getNamespace() == null) ?
                 (other.getNamespace() == null) :
                 (getNamespace().equals(other.getNamespace()))) &&
                ((getScreenData() == null) ?
                 (other.getScreenData() == null) :
                 (getScreenData().equals(other.getScreenData()))) &&
                ((getRPC() == null) ?
                 (other.getRPC() == null) : (getRPC().equals(other.getRPC()))));
    }

    /**
     * Builds a new element through the default constructor and the setters. isDeep chooses whether
     * child elements and regions are cloned recursively with clone(true) or the same instances are
     * shared. The region Vector itself is always a new one belonging to the copy.
     */
    public Application_Element clone(boolean isDeep) {
        Application_Element out = new Application_Element();
        // Attributes are copied through the getters, so the copy stores resolved values. An unset
        // InputFieldsRemoveChar becomes an explicit "_" in the copy, and with property conversion
        // on the copy holds the expanded text rather than the original variables.
        out.setName(getName());
        out.setStartupType(getStartupType());
        out.setInputFieldsRemoveChar(getInputFieldsRemoveChar());
        out.setShowHiddenFields(getShowHiddenFields());
        out.setGuid(getGuid());
        out.setRevision(getRevision());

        // In deep mode a null child stays null by skipping the setter. In shallow mode the setter
        // runs even with null, which has the same effect because the new element's child already
        // starts null.
        if (isDeep) {
            if (m_Description != null) {
                out.setDescription(m_Description.clone(true));
            }
        } else {
            out.setDescription(m_Description);
        }
        if (isDeep) {
            if (m_ConnectedHost != null) {
                out.setConnectedHost(m_ConnectedHost.clone(true));
            }
        } else {
            out.setConnectedHost(m_ConnectedHost);
        }
        if (isDeep) {
            if (m_Printer != null) {
                out.setPrinter(m_Printer.clone(true));
            }
        } else {
            out.setPrinter(m_Printer);
        }
        if (isDeep) {
            if (m_DB != null) {
                out.setDB(m_DB.clone(true));
            }
        } else {
            out.setDB(m_DB);
        }
        if (isDeep) {
            if (m_Language != null) {
                out.setLanguage(m_Language.clone(true));
            }
        } else {
            out.setLanguage(m_Language);
        }
        if (isDeep) {
            if (m_Windows != null) {
                out.setWindows(m_Windows.clone(true));
            }
        } else {
            out.setWindows(m_Windows);
        }
        if (isDeep) {
            if (m_HostKeys != null) {
                out.setHostKeys(m_HostKeys.clone(true));
            }
        } else {
            out.setHostKeys(m_HostKeys);
        }
        if (isDeep) {
            if (m_Environment != null) {
                out.setEnvironment(m_Environment.clone(true));
            }
        } else {
            out.setEnvironment(m_Environment);
        }

        // Null entries in the source list are skipped, so a clone can hold fewer regions than its
        // source. For example, a list [r1, null, r2] clones to two regions, and equals on the
        // source then fails at the size check.
        if (m_ConnectedRegion_List != null) {
            Enumeration ConnectedRegion = m_ConnectedRegion_List.elements();
            ConnectedRegion_Element curr;
            for (;ConnectedRegion.hasMoreElements();) {
                curr = (ConnectedRegion_Element) ConnectedRegion.nextElement();
                if (curr != null) {
                    if (isDeep) {
                        out.addConnectedRegion(curr.clone(true));
                    } else {
                        // Shallow mode adds the same region objects, so edits made to a region
                        // through either element are seen by both. Adding or removing regions
                        // still affects only one element, because each element has its own Vector.
                        out.addConnectedRegion(curr);
                    }
                }
            }
        }

        if (isDeep) {
            if (m_Namespace != null) {
                out.setNamespace(m_Namespace.clone(true));
            }
        } else {
            out.setNamespace(m_Namespace);
        }
        if (isDeep) {
            if (m_ScreenData != null) {
                out.setScreenData(m_ScreenData.clone(true));
            }
        } else {
            out.setScreenData(m_ScreenData);
        }
        if (isDeep) {
            if (m_RPC != null) {
                out.setRPC(m_RPC.clone(true));
            }
        } else {
            out.setRPC(m_RPC);
        }

        return out;
    }

    /**
     * Emits attributes first and then children, in the same order that readObjectData consumes
     * them. The third argument of each string write is the same schema default that readObjectData
     * supplies for that attribute. The int and long writes take no default argument.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Raw fields are passed rather than the getters, so an unset string reaches the handler as
        // null together with its default, and no property conversion is applied on output.
        serializationHandler.writeStringAttribute("Name", m_Name, "");
        serializationHandler.writeIntAttribute("StartupType", m_StartupType);
        serializationHandler.writeStringAttribute("InputFieldsRemoveChar",
                                                  m_InputFieldsRemoveChar, "_");
        serializationHandler.writeStringAttribute("ShowHiddenFields",
                                                  m_ShowHiddenFields, "N");
        serializationHandler.writeStringAttribute("Guid", m_Guid, "");
        serializationHandler.writeLongAttribute("Revision", m_Revision);
        // Null children are handed to the handler as null. Regions are written as one vector
        // between Environment and Namespace, the same position they hold in m_contentGetMethods.
        serializationHandler.writeChildObject("Description", m_Description);
        serializationHandler.writeChildObject("ConnectedHost", m_ConnectedHost);
        serializationHandler.writeChildObject("Printer", m_Printer);
        serializationHandler.writeChildObject("DB", m_DB);
        serializationHandler.writeChildObject("Language", m_Language);
        serializationHandler.writeChildObject("Windows", m_Windows);
        serializationHandler.writeChildObject("HostKeys", m_HostKeys);
        serializationHandler.writeChildObject("Environment", m_Environment);
        serializationHandler.writeChildrenVector("ConnectedRegion",
                                                 m_ConnectedRegion_List);
        serializationHandler.writeChildObject("Namespace", m_Namespace);
        serializationHandler.writeChildObject("ScreenData", m_ScreenData);
        serializationHandler.writeChildObject("RPC", m_RPC);
    }

    /**
     * Assigns every field from the handler, so a reused instance keeps nothing from its earlier
     * content. The second argument of each attribute read is the schema default, matching the
     * field initializers: for example 1 for StartupType and 0 for Revision.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Values land in the fields directly. Property conversion is not applied here; the getters
        // apply it later on every read.
        m_Name = deserializationHandler.readStringAttribute("Name", "");
        m_StartupType = deserializationHandler.readIntAttribute("StartupType",
                1);
        m_InputFieldsRemoveChar = deserializationHandler.readStringAttribute("InputFieldsRemoveChar",
                "_");
        m_ShowHiddenFields = deserializationHandler.readStringAttribute("ShowHiddenFields",
                "N");
        m_Guid = deserializationHandler.readStringAttribute("Guid", "");
        m_Revision = deserializationHandler.readLongAttribute("Revision", 0);
        m_Description = (Description_Element) deserializationHandler.readChildObject("Description", Description_Element.class);
        m_ConnectedHost = (ConnectedHost_Element) deserializationHandler.readChildObject("ConnectedHost", ConnectedHost_Element.class);
        m_Printer = (Printer_Element) deserializationHandler.readChildObject("Printer", Printer_Element.class);
        m_DB = (DB_Element) deserializationHandler.readChildObject("DB", DB_Element.class);
        m_Language = (Language_Element) deserializationHandler.readChildObject("Language", Language_Element.class);
        m_Windows = (Windows_Element) deserializationHandler.readChildObject("Windows", Windows_Element.class);
        m_HostKeys = (HostKeys_Element) deserializationHandler.readChildObject("HostKeys", HostKeys_Element.class);
        m_Environment = (Environment_Element) deserializationHandler.readChildObject("Environment", Environment_Element.class);
        // The whole region list is replaced by the vector the handler returns, not appended to, so
        // regions added before deserialization are dropped.
        m_ConnectedRegion_List =
                deserializationHandler.readChildrenVector("ConnectedRegion",
                ConnectedRegion_Element.class);
        m_Namespace = (Namespace_Element) deserializationHandler.readChildObject("Namespace", Namespace_Element.class);
        m_ScreenData = (ScreenData_Element) deserializationHandler.readChildObject("ScreenData", ScreenData_Element.class);
        m_RPC = (RPC_Element) deserializationHandler.readChildObject("RPC", RPC_Element.class);
    }
    /**
     * Renders an indented tree dump, with the header at depth tabs and attributes and children one
     * tab deeper. For depth 1 the output begins "\tApplication\n\t\tName = ...\n". Children appear
     * only when non-null, and regions print last, after RPC.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        int i;
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        // depth is raised once here, so every later attribute line and every child's toString call
        // receives the original depth plus one.
        stringBuf.append("Application\n"); depth++;
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        // Attribute lines use the getters, so unset attributes print their defaults and converted
        // text appears when conversion is on. For example, an element with ShowHiddenFields never
        // set prints "ShowHiddenFields = N".
        stringBuf.append("Name = " + getName() + "\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("StartupType = " + getStartupType() + "\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("InputFieldsRemoveChar = " +
                         getInputFieldsRemoveChar() + "\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("ShowHiddenFields = " +
                         getShowHiddenFields() + "\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Guid = " + getGuid() + "\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Revision = " + getRevision() + "\n");
        if (getDescription() != null) {
            stringBuf.append(getDescription().toString(depth));
        }
        if (getConnectedHost() != null) {
            stringBuf.append(getConnectedHost().toString(depth));
        }
        if (getPrinter() != null) {
            stringBuf.append(getPrinter().toString(depth));
        }
        if (getDB() != null) {
            stringBuf.append(getDB().toString(depth));
        }
        if (getLanguage() != null) {
            stringBuf.append(getLanguage().toString(depth));
        }
        if (getWindows() != null) {
            stringBuf.append(getWindows().toString(depth));
        }
        if (getHostKeys() != null) {
            stringBuf.append(getHostKeys().toString(depth));
        }
        if (getEnvironment() != null) {
            stringBuf.append(getEnvironment().toString(depth));
        }

        if (getNamespace() != null) {
            stringBuf.append(getNamespace().toString(depth));
        }

        if (getScreenData() != null) {
            stringBuf.append(getScreenData().toString(depth));
        }
        if (getRPC() != null) {
            stringBuf.append(getRPC().toString(depth));
        }


        // Regions are read straight from the field and printed after all single children, so the
        // order of the dump differs from writeObjectData, where regions come before Namespace.
        Enumeration elementsEnumeration = m_ConnectedRegion_List.elements();

        GXXmlbindIElement innerElement;

        for (; elementsEnumeration.hasMoreElements(); ) {
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        return (stringBuf.toString());
    }



    /**
     * Represents the element's attributes:
     *
     * String Name;
     * Default: ""
     *
     * Default value string is represented by ATT_DEF_VALUES_TABLE_Name;
     */
    private String m_Name = null;
    /**
     * Schema default for Name, returned by ___getRealNameValue whenever m_Name is null. The field
     * itself stays null, so writeObjectData can still hand the unset state to the handler.
     */
    public static final String ATT_DEF_VALUES_TABLE_Name = "";

    /**
     * Use this method for getting the real value of attribute Name made by
     * get method getName before applying System Properties conversion.
     * If the attribute is not set then this method will return it's default
     * value as taken by the schema
     */
    public String ___getRealNameValue() {
        // null, not the empty string, marks the unset state. setName("") stores "" while
        // setName(null) returns to the default, and both read back as "" here because that default
        // is empty.
        if (m_Name == null) {
            return ATT_DEF_VALUES_TABLE_Name; //default value
        } else {
            return m_Name;
        }
    }

    /**
     * Get method for attribute Name, if value is not set then
     * returned value is it's default.
     */
    public String getName() {
        // The flag is checked on every call, so the same element can return raw or converted text
        // depending on the package-wide setting at that moment. Conversion always starts from the
        // resolved value, so an unset Name is converted from its default.
        if (!__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___getRealNameValue();
        }
        return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
    }

    /**
     * Stores the value as given, with no conversion or validation. Passing null returns the
     * attribute to its default.
     */
    public void setName(String Name) {
        m_Name = Name;
    }

    /**
     * Unlike the string attributes, StartupType is a primitive with no unset state. The field
     * starts at the schema default 1, so an explicit 1 cannot be told apart from a value that was
     * never set.
     */
    private int m_StartupType = 1;
    public static final int ATT_DEF_VALUES_TABLE_StartupType = 1;

    public int getStartupType() {
        return m_StartupType;
    }

    public void setStartupType(int StartupType) {
        m_StartupType = StartupType;
    }

    /**
     * null marks InputFieldsRemoveChar as unset, and reads then fall back to "_". The clone method
     * replaces this null with an explicit "_" in the copy.
     */
    private String m_InputFieldsRemoveChar = null;
    public static final String ATT_DEF_VALUES_TABLE_InputFieldsRemoveChar = "_";

    /**
     * Use this method for getting the real value of attribute InputFieldsRemoveChar made by
     * get method getInputFieldsRemoveChar before applying System Properties conversion.
     * If the attribute is not set then this method will return it's default
     * value as taken by the schema
     */
    public String ___getRealInputFieldsRemoveCharValue() {
        // Resolves the unset state. For example, a fresh element returns "_" here, and after
        // setInputFieldsRemoveChar("-") it returns "-".
        if (m_InputFieldsRemoveChar == null) {
            return ATT_DEF_VALUES_TABLE_InputFieldsRemoveChar; //default value
        } else {
            return m_InputFieldsRemoveChar;
        }
    }

    /**
     * Get method for attribute InputFieldsRemoveChar, if value is not set then
     * returned value is it's default.
     */
    public String getInputFieldsRemoveChar() {
        // This attribute makes the same raw-or-converted choice as getName. An unset field is
        // converted from its default "_".
        if (!__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___getRealInputFieldsRemoveCharValue();
        }
        return ___convertStringWithSystemPropertiesVariables(___getRealInputFieldsRemoveCharValue());
    }

    /**
     * Stores the value as given. null returns the attribute to the "_" default.
     */
    public void setInputFieldsRemoveChar(String InputFieldsRemoveChar) {
        m_InputFieldsRemoveChar = InputFieldsRemoveChar;
    }

    /**
     * ShowHiddenFields is stored as free text. Only the N and Y constants are defined and the
     * default is N, but the setter accepts any string, including null, which returns the attribute
     * to N.
     */
    private String m_ShowHiddenFields = null;
    public static final String ATT_DEF_VALUES_TABLE_ShowHiddenFields = "N";
    /**
     * Named values for ShowHiddenFields; the test constructor produces only these two.
     */
    public static final String ATT_ShowHiddenFields_N = "N";
    public static final String ATT_ShowHiddenFields_Y = "Y";

    /**
     * Use this method for getting the real value of attribute ShowHiddenFields made by
     * get method getShowHiddenFields before applying System Properties conversion.
     * If the attribute is not set then this method will return it's default
     * value as taken by the schema
     */
    public String ___getRealShowHiddenFieldsValue() {
        // A fresh element returns "N" here. After setShowHiddenFields("Y") it returns "Y", and
        // after setting null it returns "N" again.
        if (m_ShowHiddenFields == null) {
            return ATT_DEF_VALUES_TABLE_ShowHiddenFields; //default value
        } else {
            return m_ShowHiddenFields;
        }
    }

    /**
     * Get method for attribute ShowHiddenFields, if value is not set then
     * returned value is it's default.
     */
    public String getShowHiddenFields() {
        // This attribute makes the same raw-or-converted choice as getName, applied after the "N"
        // fallback.
        if (!__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___getRealShowHiddenFieldsValue();
        }
        return ___convertStringWithSystemPropertiesVariables(___getRealShowHiddenFieldsValue());
    }

    public void setShowHiddenFields(String ShowHiddenFields) {
        m_ShowHiddenFields = ShowHiddenFields;
    }

    /**
     * Guid is unset while null and then resolves to the empty default. equals compares the
     * resolved text, so null and "" count as the same Guid.
     */
    private String m_Guid = null;
    public static final String ATT_DEF_VALUES_TABLE_Guid = "";

    /**
     * Use this method for getting the real value of attribute Guid made by
     * get method getGuid before applying System Properties conversion.
     * If the attribute is not set then this method will return it's default
     * value as taken by the schema
     */
    public String ___getRealGuidValue() {
        // Resolves the unset state. A fresh element returns "", so a missing Guid and an empty one
        // read back identically.
        if (m_Guid == null) {
            return ATT_DEF_VALUES_TABLE_Guid; //default value
        } else {
            return m_Guid;
        }
    }

    /**
     * Get method for attribute Guid, if value is not set then
     * returned value is it's default.
     */
    public String getGuid() {
        // This attribute makes the same raw-or-converted choice as getName, so a stored Guid
        // holding property variables is expanded only while the package flag is on.
        if (!__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___getRealGuidValue();
        }
        return ___convertStringWithSystemPropertiesVariables(___getRealGuidValue());
    }

    public void setGuid(String Guid) {
        m_Guid = Guid;
    }

    /**
     * Revision is a primitive long starting at the default 0 with no unset state. readObjectData
     * also falls back to 0, and equals compares it with ==.
     */
    private long m_Revision = 0;
    public static final long ATT_DEF_VALUES_TABLE_Revision = 0;

    public long getRevision() {
        return m_Revision;
    }

    public void setRevision(long Revision) {
        m_Revision = Revision;
    }


    /**
     * Represents the element's Subelements and Text:
     * Description
     *
     */
    private Description_Element m_Description;

    /**
     * Replaces the child reference as given. Passing null removes the Description, so
     * writeObjectData, equals and toString then treat it as absent.
     */
    public void setDescription(Description_Element Description) {
        m_Description = Description;

    }

    public Description_Element getDescription() {
        return m_Description;
    }

    /**
     * Lazy creator: returns the existing Description or first installs a new empty one. Repeated
     * calls return the same instance.
     */
    public Description_Element addDescription() {
        if (getDescription() == null) {
            setDescription(new Description_Element());
        }

        return m_Description;
    }

    /**
     * Both text accessors go through addDescription, so even reading the text creates an empty
     * Description when none exists. That child then appears in output and makes equals differ from
     * an element without one.
     */
    public void setDescriptionTextData(String data) {
        addDescription().setTextData(data);
    }

    public String getDescriptionTextData() {
        return addDescription().getTextData();
    }


    /**
     * Represents the element's Subelements and Text:
     * ConnectedHost
     *
     */
    private ConnectedHost_Element m_ConnectedHost;

    /**
     * Replaces the ConnectedHost reference as given. Passing null discards the whole subtree,
     * including Trace, Replay, Pool, KeysTranslation and Cursor reached through the accessors
     * below.
     */
    public void setConnectedHost(ConnectedHost_Element ConnectedHost) {
        m_ConnectedHost = ConnectedHost;

    }

    public ConnectedHost_Element getConnectedHost() {
        return m_ConnectedHost;
    }

    /**
     * Lazy creator used by every flattened ConnectedHost accessor. It installs a new empty
     * ConnectedHost only when none exists and otherwise returns the current one.
     */
    public ConnectedHost_Element addConnectedHost() {
        if (getConnectedHost() == null) {
            setConnectedHost(new ConnectedHost_Element());
        }

        return m_ConnectedHost;
    }

    /**
     * Every flattened ConnectedHost attribute accessor, getters included, calls addConnectedHost
     * first. Reading getConnectedHostFlicker on an element without a ConnectedHost therefore
     * creates one and returns that new child's value.
     */
    public void setConnectedHostFlicker(long Flicker) {
        addConnectedHost().setFlicker(Flicker);
    }

    public long getConnectedHostFlicker() {
        return addConnectedHost().getFlicker();
    }

    public void setConnectedHostName(String Name) {
        addConnectedHost().setName(Name);
    }

    public String getConnectedHostName() {
        return addConnectedHost().getName();
    }

    public void setConnectedHostNonActivityTimeout(long NonActivityTimeout) {
        addConnectedHost().setNonActivityTimeout(NonActivityTimeout);
    }

    public long getConnectedHostNonActivityTimeout() {
        return addConnectedHost().getNonActivityTimeout();
    }

    public void setConnectedHostFillerCharacter(String FillerCharacter) {
        addConnectedHost().setFillerCharacter(FillerCharacter);
    }

    public String getConnectedHostFillerCharacter() {
        return addConnectedHost().getFillerCharacter();
    }

    public void setConnectedHostFillTrailingSpaces(boolean FillTrailingSpaces) {
        addConnectedHost().setFillTrailingSpaces(FillTrailingSpaces);
    }

    public boolean getConnectedHostFillTrailingSpaces() {
        return addConnectedHost().getFillTrailingSpaces();
    }

    public void setConnectedHostCursorPlacement(int CursorPlacement) {
        addConnectedHost().setCursorPlacement(CursorPlacement);
    }

    public int getConnectedHostCursorPlacement() {
        return addConnectedHost().getCursorPlacement();
    }

    public void setConnectedHostNeverAddTrailingSpaces(boolean NeverAddTrailingSpaces) {
        addConnectedHost().setNeverAddTrailingSpaces(NeverAddTrailingSpaces);
    }

    public boolean getConnectedHostNeverAddTrailingSpaces() {
        return addConnectedHost().getNeverAddTrailingSpaces();
    }

    public void setConnectedHostBlankScreenTimeout(long BlankScreenTimeout) {
        addConnectedHost().setBlankScreenTimeout(BlankScreenTimeout);
    }

    public long getConnectedHostBlankScreenTimeout() {
        return addConnectedHost().getBlankScreenTimeout();
    }

    public void setConnectedHostGuid(String Guid) {
        addConnectedHost().setGuid(Guid);
    }

    public String getConnectedHostGuid() {
        return addConnectedHost().getGuid();
    }

    public void setConnectedHostTimeout(long Timeout) {
        addConnectedHost().setTimeout(Timeout);
    }

    public long getConnectedHostTimeout() {
        return addConnectedHost().getTimeout();
    }

    /**
     * Trace-level accessors call addConnectedHostTrace, which creates the ConnectedHost and then
     * its Trace when either is missing, so a single call can add two nodes.
     */
    public void setConnectedHostTraceFilename(String Filename) {
        addConnectedHostTrace().setFilename(Filename);
    }

    public String getConnectedHostTraceFilename() {
        return addConnectedHostTrace().getFilename();
    }

    public void setConnectedHostTraceActive(String Active) {
        addConnectedHostTrace().setActive(Active);
    }

    public String getConnectedHostTraceActive() {
        return addConnectedHostTrace().getActive();
    }

    public void setConnectedHostTraceSuppressHiddenFields(boolean SuppressHiddenFields) {
        addConnectedHostTrace().setSuppressHiddenFields(SuppressHiddenFields);
    }

    public boolean getConnectedHostTraceSuppressHiddenFields() {
        return addConnectedHostTrace().getSuppressHiddenFields();
    }

    public void setConnectedHostTraceWriteHostBuffer(boolean WriteHostBuffer) {
        addConnectedHostTrace().setWriteHostBuffer(WriteHostBuffer);
    }

    public boolean getConnectedHostTraceWriteHostBuffer() {
        return addConnectedHostTrace().getWriteHostBuffer();
    }

    /**
     * Setting the Trace sub-element still forces the ConnectedHost to exist. The given Trace, null
     * included, is passed on to the ConnectedHost's setter.
     */
    public void setConnectedHostTrace(Trace_Element Trace) {
        addConnectedHost().setTrace(Trace);
    }

    /**
     * Unlike the attribute getters, this sub-element getter creates nothing and returns null when
     * the ConnectedHost is absent, so it is the way to probe for a Trace without changing the
     * tree.
     */
    public Trace_Element getConnectedHostTrace() {
        ConnectedHost_Element ConnectedHost = getConnectedHost();
        return (ConnectedHost != null) ? ConnectedHost.getTrace() : null;
    }

    /**
     * Chains the two lazy creators and returns whatever the ConnectedHost's addTrace returns.
     */
    public Trace_Element addConnectedHostTrace() {
        return addConnectedHost().addTrace();
    }

    /**
     * Replay accessors follow the Trace pattern: each call, reads included, creates the
     * ConnectedHost and its Replay when they are missing.
     */
    public void setConnectedHostReplayDelay(long Delay) {
        addConnectedHostReplay().setDelay(Delay);
    }

    public long getConnectedHostReplayDelay() {
        return addConnectedHostReplay().getDelay();
    }

    public void setConnectedHostReplayFilename(String Filename) {
        addConnectedHostReplay().setFilename(Filename);
    }

    public String getConnectedHostReplayFilename() {
        return addConnectedHostReplay().getFilename();
    }

    public void setConnectedHostReplayActive(String Active) {
        addConnectedHostReplay().setActive(Active);
    }

    public String getConnectedHostReplayActive() {
        return addConnectedHostReplay().getActive();
    }

    public void setConnectedHostReplay(Replay_Element Replay) {
        addConnectedHost().setReplay(Replay);
    }

    /**
     * Probes for a Replay without creating anything and returns null when either level is missing.
     */
    public Replay_Element getConnectedHostReplay() {
        ConnectedHost_Element ConnectedHost = getConnectedHost();
        return (ConnectedHost != null) ? ConnectedHost.getReplay() : null;
    }

    public Replay_Element addConnectedHostReplay() {
        return addConnectedHost().addReplay();
    }

    /**
     * Pool accessors create the ConnectedHost and its Pool on first use, for reads as well as
     * writes.
     */
    public void setConnectedHostPoolDisconnectAfterUsage(String DisconnectAfterUsage) {
        addConnectedHostPool().setDisconnectAfterUsage(DisconnectAfterUsage);
    }

    public String getConnectedHostPoolDisconnectAfterUsage() {
        return addConnectedHostPool().getDisconnectAfterUsage();
    }

    public void setConnectedHostPoolCapacity(int Capacity) {
        addConnectedHostPool().setCapacity(Capacity);
    }

    public int getConnectedHostPoolCapacity() {
        return addConnectedHostPool().getCapacity();
    }

    public void setConnectedHostPool(Pool_Element Pool) {
        addConnectedHost().setPool(Pool);
    }

    /**
     * Probes for a Pool without creating anything and returns null when the ConnectedHost is
     * absent.
     */
    public Pool_Element getConnectedHostPool() {
        ConnectedHost_Element ConnectedHost = getConnectedHost();
        return (ConnectedHost != null) ? ConnectedHost.getPool() : null;
    }

    public Pool_Element addConnectedHostPool() {
        return addConnectedHost().addPool();
    }

    public void setConnectedHostKeysTranslation(KeysTranslation_Element KeysTranslation) {
        addConnectedHost().setKeysTranslation(KeysTranslation);
    }

    /**
     * Returns null without creating nodes when the ConnectedHost is absent. The key list methods
     * below use this getter, so their reads do not change the tree.
     */
    public KeysTranslation_Element getConnectedHostKeysTranslation() {
        ConnectedHost_Element ConnectedHost = getConnectedHost();
        return (ConnectedHost != null) ? ConnectedHost.getKeysTranslation() : null;
    }

    public KeysTranslation_Element addConnectedHostKeysTranslation() {
        return addConnectedHost().addKeysTranslation();
    }

    /**
     * Returns an empty enumeration instead of null when no KeysTranslation exists, so callers can
     * iterate without a null check and no node is created.
     */
    public Enumeration getConnectedHostKey_List() {
        KeysTranslation_Element KeysTranslation = getConnectedHostKeysTranslation();
        return (KeysTranslation != null) ?
                KeysTranslation.getKey_List() : new Vector().elements();
    }

    /**
     * Returns null without creating anything when KeysTranslation is missing. Otherwise
     * KeysTranslation handles the index.
     */
    public Key_Element getConnectedHostKeyAt(int index) {
        KeysTranslation_Element KeysTranslation = getConnectedHostKeysTranslation();
        return (KeysTranslation != null) ? KeysTranslation.getKeyAt(index) : null;
    }

    /**
     * Removals do nothing when the container is absent and never create it.
     */
    public void removeConnectedHostKeyAt(int index) {
        KeysTranslation_Element KeysTranslation = getConnectedHostKeysTranslation();
        if (KeysTranslation != null) {
            KeysTranslation.removeKeyAt(index);
        }
    }

    public void removeAllConnectedHostKey() {
        KeysTranslation_Element KeysTranslation = getConnectedHostKeysTranslation();
        if (KeysTranslation != null) {
            KeysTranslation.removeAllKey();
        }
    }

    /**
     * Write operations create the ConnectedHost and KeysTranslation as needed before delegating,
     * so adding the first key to an empty element builds both levels.
     */
    public void setConnectedHostKeyAt(int index, Key_Element Key) {
        addConnectedHostKeysTranslation().setKeyAt(index, Key);
    }

    public void insertConnectedHostKeyAt(int index, Key_Element Key) {
        addConnectedHostKeysTranslation().insertKeyAt(index, Key);
    }

    /**
     * Returns whatever KeysTranslation's addKey returns; both container levels are created first
     * if missing.
     */
    public int addConnectedHostKey(Key_Element Key) {
        return addConnectedHostKeysTranslation().addKey(Key);
    }

    /**
     * Returns 0 when either level is absent, without creating any node.
     */
    public int getConnectedHostKeyCount() {
        KeysTranslation_Element KeysTranslation = getConnectedHostKeysTranslation();
        return (KeysTranslation != null) ? KeysTranslation.getKeyCount() : 0;
    }

    /**
     * Cursor accessors create the ConnectedHost and its Cursor when missing, for reads as well as
     * writes, so reading a single cursor flag can add two nodes to the tree.
     */
    public void setConnectedHostCursorNavigationType(int NavigationType) {
        addConnectedHostCursor().setNavigationType(NavigationType);
    }

    public int getConnectedHostCursorNavigationType() {
        return addConnectedHostCursor().getNavigationType();
    }

    public void setConnectedHostCursorAutomaticSkip(boolean AutomaticSkip) {
        addConnectedHostCursor().setAutomaticSkip(AutomaticSkip);
    }

    public boolean getConnectedHostCursorAutomaticSkip() {
        return addConnectedHostCursor().getAutomaticSkip();
    }

    public void setConnectedHostCursorSendKeyEnabled(boolean SendKeyEnabled) {
        addConnectedHostCursor().setSendKeyEnabled(SendKeyEnabled);
    }

    public boolean getConnectedHostCursorSendKeyEnabled() {
        return addConnectedHostCursor().getSendKeyEnabled();
    }

    public void setConnectedHostCursorSendKey(String SendKey) {
        addConnectedHostCursor().setSendKey(SendKey);
    }

    public String getConnectedHostCursorSendKey() {
        return addConnectedHostCursor().getSendKey();
    }

    public void setConnectedHostCursorSetCursorPosition(boolean SetCursorPosition) {
        addConnectedHostCursor().setSetCursorPosition(SetCursorPosition);
    }

    public boolean getConnectedHostCursorSetCursorPosition() {
        return addConnectedHostCursor().getSetCursorPosition();
    }

    public void setConnectedHostCursorCursorNavigation(int CursorNavigation) {
        addConnectedHostCursor().setCursorNavigation(CursorNavigation);
    }

    public int getConnectedHostCursorCursorNavigation() {
        return addConnectedHostCursor().getCursorNavigation();
    }

    public void setConnectedHostCursorCursorNavigationKey(String CursorNavigationKey) {
        addConnectedHostCursor().setCursorNavigationKey(CursorNavigationKey);
    }

    public String getConnectedHostCursorCursorNavigationKey() {
        return addConnectedHostCursor().getCursorNavigationKey();
    }

    public void setConnectedHostCursorArrowsOnProtected(boolean ArrowsOnProtected) {
        addConnectedHostCursor().setArrowsOnProtected(ArrowsOnProtected);
    }

    public boolean getConnectedHostCursorArrowsOnProtected() {
        return addConnectedHostCursor().getArrowsOnProtected();
    }

    public void setConnectedHostCursorArrowsInsideUnprotected(boolean ArrowsInsideUnprotected) {
        addConnectedHostCursor().setArrowsInsideUnprotected(ArrowsInsideUnprotected);
    }

    public boolean getConnectedHostCursorArrowsInsideUnprotected() {
        return addConnectedHostCursor().getArrowsInsideUnprotected();
    }

    public void setConnectedHostCursorDynamicInputCheck(boolean DynamicInputCheck) {
        addConnectedHostCursor().setDynamicInputCheck(DynamicInputCheck);
    }

    public boolean getConnectedHostCursorDynamicInputCheck() {
        return addConnectedHostCursor().getDynamicInputCheck();
    }

    public void setConnectedHostCursorDetailedLog(boolean DetailedLog) {
        addConnectedHostCursor().setDetailedLog(DetailedLog);
    }

    public boolean getConnectedHostCursorDetailedLog() {
        return addConnectedHostCursor().getDetailedLog();
    }

    public void setConnectedHostCursorSendCharsSeparately(boolean SendCharsSeparately) {
        addConnectedHostCursor().setSendCharsSeparately(SendCharsSeparately);
    }

    public boolean getConnectedHostCursorSendCharsSeparately() {
        return addConnectedHostCursor().getSendCharsSeparately();
    }

    public void setConnectedHostCursorWaitForUnprotected(boolean WaitForUnprotected) {
        addConnectedHostCursor().setWaitForUnprotected(WaitForUnprotected);
    }

    public boolean getConnectedHostCursorWaitForUnprotected() {
        return addConnectedHostCursor().getWaitForUnprotected();
    }

    public void setConnectedHostCursor(Cursor_Element Cursor) {
        addConnectedHost().setCursor(Cursor);
    }

    /**
     * Probes for a Cursor without creating anything and returns null when the ConnectedHost is
     * absent.
     */
    public Cursor_Element getConnectedHostCursor() {
        ConnectedHost_Element ConnectedHost = getConnectedHost();
        return (ConnectedHost != null) ? ConnectedHost.getCursor() : null;
    }

    public Cursor_Element addConnectedHostCursor() {
        return addConnectedHost().addCursor();
    }


    /**
     * Represents the element's Subelements and Text:
     * Printer
     *
     */
    private Printer_Element m_Printer;

    /**
     * Replaces the Printer reference as given. null removes it together with any PrinterTrace and
     * PrinterReplay under it.
     */
    public void setPrinter(Printer_Element Printer) {
        m_Printer = Printer;

    }

    public Printer_Element getPrinter() {
        return m_Printer;
    }

    /**
     * Lazy creator used by every flattened Printer accessor. It returns the existing Printer or
     * first installs a new empty one.
     */
    public Printer_Element addPrinter() {
        if (getPrinter() == null) {
            setPrinter(new Printer_Element());
        }

        return m_Printer;
    }

    /**
     * Printer attribute accessors create the Printer on first use, for reads as well as writes.
     */
    public void setPrinterEnable(String Enable) {
        addPrinter().setEnable(Enable);
    }

    public String getPrinterEnable() {
        return addPrinter().getEnable();
    }

    public void setPrinterAssociateDeviceName(String AssociateDeviceName) {
        addPrinter().setAssociateDeviceName(AssociateDeviceName);
    }

    public String getPrinterAssociateDeviceName() {
        return addPrinter().getAssociateDeviceName();
    }

    public void setPrinterDeviceName(String DeviceName) {
        addPrinter().setDeviceName(DeviceName);
    }

    public String getPrinterDeviceName() {
        return addPrinter().getDeviceName();
    }

    public void setPrinterMessageQueue(String MessageQueue) {
        addPrinter().setMessageQueue(MessageQueue);
    }

    public String getPrinterMessageQueue() {
        return addPrinter().getMessageQueue();
    }

    public void setPrinterMessageLibrary(String MessageLibrary) {
        addPrinter().setMessageLibrary(MessageLibrary);
    }

    public String getPrinterMessageLibrary() {
        return addPrinter().getMessageLibrary();
    }

    public void setPrinterResponseDelay(boolean ResponseDelay) {
        addPrinter().setResponseDelay(ResponseDelay);
    }

    public boolean getPrinterResponseDelay() {
        return addPrinter().getResponseDelay();
    }

    public void setPrinterResponseDelayAmount(int ResponseDelayAmount) {
        addPrinter().setResponseDelayAmount(ResponseDelayAmount);
    }

    public int getPrinterResponseDelayAmount() {
        return addPrinter().getResponseDelayAmount();
    }

    /**
     * Nested trace accessors create the Printer and its PrinterTrace when missing, so one call can
     * add two nodes.
     */
    public void setPrinterPrinterTraceFilename(String Filename) {
        addPrinterPrinterTrace().setFilename(Filename);
    }

    public String getPrinterPrinterTraceFilename() {
        return addPrinterPrinterTrace().getFilename();
    }

    public void setPrinterPrinterTraceActive(String Active) {
        addPrinterPrinterTrace().setActive(Active);
    }

    public String getPrinterPrinterTraceActive() {
        return addPrinterPrinterTrace().getActive();
    }

    public void setPrinterPrinterTrace(PrinterTrace_Element PrinterTrace) {
        addPrinter().setPrinterTrace(PrinterTrace);
    }

    /**
     * Probes for a PrinterTrace without creating anything and returns null when the Printer is
     * absent.
     */
    public PrinterTrace_Element getPrinterPrinterTrace() {
        Printer_Element Printer = getPrinter();
        return (Printer != null) ? Printer.getPrinterTrace() : null;
    }

    public PrinterTrace_Element addPrinterPrinterTrace() {
        return addPrinter().addPrinterTrace();
    }

    /**
     * PrinterReplay accessors create the Printer and its PrinterReplay on first use, reads
     * included.
     */
    public void setPrinterPrinterReplayDelay(long Delay) {
        addPrinterPrinterReplay().setDelay(Delay);
    }

    public long getPrinterPrinterReplayDelay() {
        return addPrinterPrinterReplay().getDelay();
    }

    public void setPrinterPrinterReplayFilename(String Filename) {
        addPrinterPrinterReplay().setFilename(Filename);
    }

    public String getPrinterPrinterReplayFilename() {
        return addPrinterPrinterReplay().getFilename();
    }

    public void setPrinterPrinterReplayActive(String Active) {
        addPrinterPrinterReplay().setActive(Active);
    }

    public String getPrinterPrinterReplayActive() {
        return addPrinterPrinterReplay().getActive();
    }

    public void setPrinterPrinterReplay(PrinterReplay_Element PrinterReplay) {
        addPrinter().setPrinterReplay(PrinterReplay);
    }

    /**
     * Probes for a PrinterReplay without creating anything and returns null when the Printer is
     * absent.
     */
    public PrinterReplay_Element getPrinterPrinterReplay() {
        Printer_Element Printer = getPrinter();
        return (Printer != null) ? Printer.getPrinterReplay() : null;
    }

    public PrinterReplay_Element addPrinterPrinterReplay() {
        return addPrinter().addPrinterReplay();
    }


    /**
     * Represents the element's Subelements and Text:
     * DB
     *
     */
    private DB_Element m_DB;

    /**
     * Replaces the DB reference as given; null removes every DB value set through the accessors
     * below.
     */
    public void setDB(DB_Element DB) {
        m_DB = DB;

    }

    public DB_Element getDB() {
        return m_DB;
    }

    /**
     * Lazy creator used by every DB accessor; it returns the existing DB or first installs a new
     * empty one.
     */
    public DB_Element addDB() {
        if (getDB() == null) {
            setDB(new DB_Element());
        }

        return m_DB;
    }

    /**
     * DB accessors create the DB child on first call, getters included. Values are passed to the
     * DB child unchanged.
     */
    public void setDBURLParameters(String URLParameters) {
        addDB().setURLParameters(URLParameters);
    }

    public String getDBURLParameters() {
        return addDB().getURLParameters();
    }

    public void setDBUserName(String UserName) {
        addDB().setUserName(UserName);
    }

    public String getDBUserName() {
        return addDB().getUserName();
    }

    public void setDBODBC(String ODBC) {
        addDB().setODBC(ODBC);
    }

    public String getDBODBC() {
        return addDB().getODBC();
    }

    public void setDBDriver(String Driver) {
        addDB().setDriver(Driver);
    }

    public String getDBDriver() {
        return addDB().getDriver();
    }

    public void setDBPassword(String Password) {
        addDB().setPassword(Password);
    }

    public String getDBPassword() {
        return addDB().getPassword();
    }

    public void setDBURLPrefix(String URLPrefix) {
        addDB().setURLPrefix(URLPrefix);
    }

    public String getDBURLPrefix() {
        return addDB().getURLPrefix();
    }


    /**
     * Represents the element's Subelements and Text:
     * Language
     *
     */
    private Language_Element m_Language;

    /**
     * Replaces the Language reference as given; null removes it.
     */
    public void setLanguage(Language_Element Language) {
        m_Language = Language;

    }

    public Language_Element getLanguage() {
        return m_Language;
    }

    /**
     * Lazy creator used by the Language accessors below, which create the child even when only
     * reading a direction or type.
     */
    public Language_Element addLanguage() {
        if (getLanguage() == null) {
            setLanguage(new Language_Element());
        }

        return m_Language;
    }

    /**
     * Each int is forwarded unchanged. Range checks, if any, belong to Language_Element.
     */
    public void setLanguageTabDirection(int TabDirection) {
        addLanguage().setTabDirection(TabDirection);
    }

    public int getLanguageTabDirection() {
        return addLanguage().getTabDirection();
    }

    public void setLanguageScreenDirection(int ScreenDirection) {
        addLanguage().setScreenDirection(ScreenDirection);
    }

    public int getLanguageScreenDirection() {
        return addLanguage().getScreenDirection();
    }

    public void setLanguageType(int Type) {
        addLanguage().setType(Type);
    }

    public int getLanguageType() {
        return addLanguage().getType();
    }

    public void setLanguageTypingDirection(int TypingDirection) {
        addLanguage().setTypingDirection(TypingDirection);
    }

    public int getLanguageTypingDirection() {
        return addLanguage().getTypingDirection();
    }


    /**
     * Represents the element's Subelements and Text:
     * Windows
     *
     */
    private Windows_Element m_Windows;

    /**
     * Replaces the Windows container as given; null drops every window it held.
     */
    public void setWindows(Windows_Element Windows) {
        m_Windows = Windows;

    }

    public Windows_Element getWindows() {
        return m_Windows;
    }

    /**
     * Lazy creator for the Windows container; set, insert and add on the window list go through
     * it.
     */
    public Windows_Element addWindows() {
        if (getWindows() == null) {
            setWindows(new Windows_Element());
        }

        return m_Windows;
    }

    /**
     * Window list reads and removals on a missing Windows container return an empty enumeration,
     * null or 0, or do nothing, and never create it.
     */
    public Enumeration getWindow_List() {
        Windows_Element Windows = getWindows();
        return (Windows != null) ? Windows.getWindow_List() : new Vector().elements();
    }

    public Window_Element getWindowAt(int index) {
        Windows_Element Windows = getWindows();
        return (Windows != null) ? Windows.getWindowAt(index) : null;
    }

    public void removeWindowAt(int index) {
        Windows_Element Windows = getWindows();
        if (Windows != null) {
            Windows.removeWindowAt(index);
        }
    }

    public void removeAllWindow() {
        Windows_Element Windows = getWindows();
        if (Windows != null) {
            Windows.removeAllWindow();
        }
    }

    /**
     * Write operations create the Windows container first, then delegate the index handling to it.
     */
    public void setWindowAt(int index, Window_Element Window) {
        addWindows().setWindowAt(index, Window);
    }

    public void insertWindowAt(int index, Window_Element Window) {
        addWindows().insertWindowAt(index, Window);
    }

    /**
     * Returns the value of the container's addWindow as is, after creating Windows if needed.
     */
    public int addWindow(Window_Element Window) {
        return addWindows().addWindow(Window);
    }

    public int getWindowCount() {
        Windows_Element Windows = getWindows();
        return (Windows != null) ? Windows.getWindowCount() : 0;
    }



    /**
     * Represents the element's Subelements and Text:
     * HostKeys
     *
     */
    private HostKeys_Element m_HostKeys;

    /**
     * Replaces the HostKeys reference as given; null removes it together with its Patterns and
     * CustomKeys.
     */
    public void setHostKeys(HostKeys_Element HostKeys) {
        m_HostKeys = HostKeys;

    }

    public HostKeys_Element getHostKeys() {
        return m_HostKeys;
    }

    /**
     * Lazy creator used by the HostKeys accessors and by the pattern and custom key writes.
     */
    public HostKeys_Element addHostKeys() {
        if (getHostKeys() == null) {
            setHostKeys(new HostKeys_Element());
        }

        return m_HostKeys;
    }

    /**
     * HostKeys attribute accessors create the HostKeys child on first call, for reads as well as
     * writes.
     */
    public void setHostKeysSuccessiveLines(boolean SuccessiveLines) {
        addHostKeys().setSuccessiveLines(SuccessiveLines);
    }

    public boolean getHostKeysSuccessiveLines() {
        return addHostKeys().getSuccessiveLines();
    }

    public void setHostKeysRowsToSearch(int RowsToSearch) {
        addHostKeys().setRowsToSearch(RowsToSearch);
    }

    public int getHostKeysRowsToSearch() {
        return addHostKeys().getRowsToSearch();
    }

    public void setHostKeysOutSideWindow(boolean OutSideWindow) {
        addHostKeys().setOutSideWindow(OutSideWindow);
    }

    public boolean getHostKeysOutSideWindow() {
        return addHostKeys().getOutSideWindow();
    }

    public void setHostKeysEraseLine(boolean EraseLine) {
        addHostKeys().setEraseLine(EraseLine);
    }

    public boolean getHostKeysEraseLine() {
        return addHostKeys().getEraseLine();
    }

    public void setHostKeysPatterns(Patterns_Element Patterns) {
        addHostKeys().setPatterns(Patterns);
    }

    /**
     * Probes for Patterns without creating anything and returns null when HostKeys is absent.
     */
    public Patterns_Element getHostKeysPatterns() {
        HostKeys_Element HostKeys = getHostKeys();
        return (HostKeys != null) ? HostKeys.getPatterns() : null;
    }

    public Patterns_Element addHostKeysPatterns() {
        return addHostKeys().addPatterns();
    }

    /**
     * Name lookups delegate to Patterns. When HostKeys or Patterns is absent they return null, or
     * -1 for the index forms, without creating anything.
     */
    public Pattern_Element getHostKeysPatternByName(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getPatternByName(key) : null;
    }

    public int getIndexOfHostKeysPatternByName(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getIndexOfPatternByName(key) : -1;
    }

    public void removeHostKeysPatternByName(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        if (Patterns != null) {
            Patterns.removePatternByName(key);
        }
    }

    /**
     * Case-insensitive variants behave the same way but call the Patterns IgnoreCase lookups,
     * including the -1 and null fallbacks.
     */
    public Pattern_Element getHostKeysPatternByNameIgnoreCase(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getPatternByNameIgnoreCase(key) : null;
    }

    public int getIndexOfHostKeysPatternByNameIgnoreCase(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getIndexOfPatternByNameIgnoreCase(key) : -1;
    }

    public void removeHostKeysPatternByNameIgnoreCase(String key) {
        Patterns_Element Patterns = getHostKeysPatterns();
        if (Patterns != null) {
            Patterns.removePatternByNameIgnoreCase(key);
        }
    }

    /**
     * Returns an empty enumeration when no Patterns exist so callers can iterate unconditionally.
     */
    public Enumeration getHostKeysPattern_List() {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ?
                Patterns.getPattern_List() : new Vector().elements();
    }

    public Pattern_Element getHostKeysPatternAt(int index) {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getPatternAt(index) : null;
    }

    public void removeHostKeysPatternAt(int index) {
        Patterns_Element Patterns = getHostKeysPatterns();
        if (Patterns != null) {
            Patterns.removePatternAt(index);
        }
    }

    public void removeAllHostKeysPattern() {
        Patterns_Element Patterns = getHostKeysPatterns();
        if (Patterns != null) {
            Patterns.removeAllPattern();
        }
    }

    /**
     * Pattern writes create HostKeys and Patterns when missing before delegating, so the first
     * added pattern builds both levels.
     */
    public void setHostKeysPatternAt(int index, Pattern_Element Pattern) {
        addHostKeysPatterns().setPatternAt(index, Pattern);
    }

    public void insertHostKeysPatternAt(int index, Pattern_Element Pattern) {
        addHostKeysPatterns().insertPatternAt(index, Pattern);
    }

    public int addHostKeysPattern(Pattern_Element Pattern) {
        return addHostKeysPatterns().addPattern(Pattern);
    }

    /**
     * Returns 0 when HostKeys or Patterns is absent, without creating either.
     */
    public int getHostKeysPatternCount() {
        Patterns_Element Patterns = getHostKeysPatterns();
        return (Patterns != null) ? Patterns.getPatternCount() : 0;
    }

    public void setHostKeysCustomKeys(CustomKeys_Element CustomKeys) {
        addHostKeys().setCustomKeys(CustomKeys);
    }

    /**
     * Probes for CustomKeys without creating anything and returns null when HostKeys is absent.
     */
    public CustomKeys_Element getHostKeysCustomKeys() {
        HostKeys_Element HostKeys = getHostKeys();
        return (HostKeys != null) ? HostKeys.getCustomKeys() : null;
    }

    public CustomKeys_Element addHostKeysCustomKeys() {
        return addHostKeys().addCustomKeys();
    }

    /**
     * CustomKey list reads, including this enumeration, fall back to an empty enumeration, null or
     * 0 when the containers are missing, and create none.
     */
    public Enumeration getHostKeysCustomKey_List() {
        CustomKeys_Element CustomKeys = getHostKeysCustomKeys();
        return (CustomKeys != null) ?
                CustomKeys.getCustomKey_List() : new Vector().elements();
    }

    public CustomKey_Element getHostKeysCustomKeyAt(int index) {
        CustomKeys_Element CustomKeys = getHostKeysCustomKeys();
        return (CustomKeys != null) ? CustomKeys.getCustomKeyAt(index) : null;
    }

    public void removeHostKeysCustomKeyAt(int index) {
        CustomKeys_Element CustomKeys = getHostKeysCustomKeys();
        if (CustomKeys != null) {
            CustomKeys.removeCustomKeyAt(index);
        }
    }

    public void removeAllHostKeysCustomKey() {
        CustomKeys_Element CustomKeys = getHostKeysCustomKeys();
        if (CustomKeys != null) {
            CustomKeys.removeAllCustomKey();
        }
    }

    /**
     * CustomKey writes create HostKeys and CustomKeys as needed before delegating.
     */
    public void setHostKeysCustomKeyAt(int index, CustomKey_Element CustomKey) {
        addHostKeysCustomKeys().setCustomKeyAt(index, CustomKey);
    }

    public void insertHostKeysCustomKeyAt(int index, CustomKey_Element CustomKey) {
        addHostKeysCustomKeys().insertCustomKeyAt(index, CustomKey);
    }

    public int addHostKeysCustomKey(CustomKey_Element CustomKey) {
        return addHostKeysCustomKeys().addCustomKey(CustomKey);
    }

    public int getHostKeysCustomKeyCount() {
        CustomKeys_Element CustomKeys = getHostKeysCustomKeys();
        return (CustomKeys != null) ? CustomKeys.getCustomKeyCount() : 0;
    }



    /**
     * Represents the element's Subelements and Text:
     * Environment
     *
     */
    private Environment_Element m_Environment;

    /**
     * Replaces the Environment reference as given; null removes it along with its Variables.
     */
    public void setEnvironment(Environment_Element Environment) {
        m_Environment = Environment;

    }

    public Environment_Element getEnvironment() {
        return m_Environment;
    }

    /**
     * Lazy creator for Environment, used by every variable write below.
     */
    public Environment_Element addEnvironment() {
        if (getEnvironment() == null) {
            setEnvironment(new Environment_Element());
        }

        return m_Environment;
    }

    public void setEnvironmentVariables(Variables_Element Variables) {
        addEnvironment().setVariables(Variables);
    }

    /**
     * Probes for Variables without creating anything and returns null when Environment is absent.
     */
    public Variables_Element getEnvironmentVariables() {
        Environment_Element Environment = getEnvironment();
        return (Environment != null) ? Environment.getVariables() : null;
    }

    public Variables_Element addEnvironmentVariables() {
        return addEnvironment().addVariables();
    }

    /**
     * Lookups by name return null, or -1 for the index form, when Environment or Variables is
     * missing, and never create them.
     */
    public Variable_Element getEnvironmentVariableByName(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getVariableByName(key) : null;
    }

    public int getIndexOfEnvironmentVariableByName(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getIndexOfVariableByName(key) : -1;
    }

    public void removeEnvironmentVariableByName(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        if (Variables != null) {
            Variables.removeVariableByName(key);
        }
    }

    /**
     * Case-insensitive lookups use the same fallbacks and call Variables' IgnoreCase methods.
     */
    public Variable_Element getEnvironmentVariableByNameIgnoreCase(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getVariableByNameIgnoreCase(key) : null;
    }

    public int getIndexOfEnvironmentVariableByNameIgnoreCase(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getIndexOfVariableByNameIgnoreCase(key) : -1;
    }

    public void removeEnvironmentVariableByNameIgnoreCase(String key) {
        Variables_Element Variables = getEnvironmentVariables();
        if (Variables != null) {
            Variables.removeVariableByNameIgnoreCase(key);
        }
    }

    /**
     * Returns an empty enumeration when no Variables container exists.
     */
    public Enumeration getEnvironmentVariable_List() {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ?
                Variables.getVariable_List() : new Vector().elements();
    }

    public Variable_Element getEnvironmentVariableAt(int index) {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getVariableAt(index) : null;
    }

    public void removeEnvironmentVariableAt(int index) {
        Variables_Element Variables = getEnvironmentVariables();
        if (Variables != null) {
            Variables.removeVariableAt(index);
        }
    }

    public void removeAllEnvironmentVariable() {
        Variables_Element Variables = getEnvironmentVariables();
        if (Variables != null) {
            Variables.removeAllVariable();
        }
    }

    /**
     * Variable writes create Environment and Variables when missing, so setting the first variable
     * builds both levels.
     */
    public void setEnvironmentVariableAt(int index, Variable_Element Variable) {
        addEnvironmentVariables().setVariableAt(index, Variable);
    }

    public void insertEnvironmentVariableAt(int index, Variable_Element Variable) {
        addEnvironmentVariables().insertVariableAt(index, Variable);
    }

    public int addEnvironmentVariable(Variable_Element Variable) {
        return addEnvironmentVariables().addVariable(Variable);
    }

    /**
     * Returns 0 when either container level is absent.
     */
    public int getEnvironmentVariableCount() {
        Variables_Element Variables = getEnvironmentVariables();
        return (Variables != null) ? Variables.getVariableCount() : 0;
    }



    /**
     * Represents the element's multiple subelements:
     * ConnectedRegion
     */
    private Vector m_ConnectedRegion_List = new Vector();

    /**
     * Returns an enumeration over the list stored in the field. This getter is also registered in
     * m_contentGetMethods, so the list is reported through it as well.
     */
    public Enumeration getConnectedRegion_List() {
        return m_ConnectedRegion_List.elements();
    }

    /**
     * Accesses the Vector directly with no null container check. The list starts non-null and is
     * only replaced by readObjectData, and an index outside 0 to size minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public ConnectedRegion_Element getConnectedRegionAt(int index) {
        return (ConnectedRegion_Element)m_ConnectedRegion_List.elementAt(index);
    }

    /**
     * Later regions shift down by one; removing index 0 of three regions moves the former index 2
     * to index 1.
     */
    public void removeConnectedRegionAt(int index) {
        m_ConnectedRegion_List.removeElementAt(index);
    }

    public void removeAllConnectedRegion() {
        m_ConnectedRegion_List.removeAllElements();
    }

    /**
     * Replaces an existing slot only. Vector.setElementAt throws for an index equal to or beyond
     * the size, so this method cannot append.
     */
    public void setConnectedRegionAt(int index, ConnectedRegion_Element ConnectedRegion) {
        m_ConnectedRegion_List.setElementAt(ConnectedRegion, index);
    }

    /**
     * Accepts an index from 0 to the size inclusive. Inserting at the size appends, and later
     * regions shift up by one.
     */
    public void insertConnectedRegionAt(int index, ConnectedRegion_Element ConnectedRegion) {
        m_ConnectedRegion_List.insertElementAt(ConnectedRegion, index);
    }

    /**
     * Returns the new count rather than the position. Adding to an empty list returns 1, and the
     * new region sits at index count minus 1. Duplicates and null are stored as given.
     */
    public int addConnectedRegion(ConnectedRegion_Element ConnectedRegion) {
        m_ConnectedRegion_List.addElement(ConnectedRegion);
        return getConnectedRegionCount();
    }

    public int getConnectedRegionCount() {
        return m_ConnectedRegion_List.size();
    }


    /**
     * Represents the element's Subelements and Text:
     * Namespace
     *
     */
    private Namespace_Element m_Namespace;

    /**
     * Replaces the Namespace reference as given; null removes it.
     */
    public void setNamespace(Namespace_Element Namespace) {
        m_Namespace = Namespace;

    }

    public Namespace_Element getNamespace() {
        return m_Namespace;
    }

    public Namespace_Element addNamespace() {
        if (getNamespace() == null) {
            setNamespace(new Namespace_Element());
        }

        return m_Namespace;
    }

    /**
     * Both accessors create the Namespace child on first call, reads included.
     */
    public void setNamespaceDefaultQualifier(String DefaultQualifier) {
        addNamespace().setDefaultQualifier(DefaultQualifier);
    }

    public String getNamespaceDefaultQualifier() {
        return addNamespace().getDefaultQualifier();
    }


    /**
     * Represents the element's Subelements and Text:
     * ScreenData
     *
     */
    private ScreenData_Element m_ScreenData;

    /**
     * Replaces the ScreenData reference as given; null removes it with its RemoveChar and Trim
     * children.
     */
    public void setScreenData(ScreenData_Element ScreenData) {
        m_ScreenData = ScreenData;

    }

    public ScreenData_Element getScreenData() {
        return m_ScreenData;
    }

    public ScreenData_Element addScreenData() {
        if (getScreenData() == null) {
            setScreenData(new ScreenData_Element());
        }

        return m_ScreenData;
    }

    /**
     * Both accessors create ScreenData on first use, for reads as well as writes.
     */
    public void setScreenDatasplitFieldsByColor(boolean splitFieldsByColor) {
        addScreenData().setsplitFieldsByColor(splitFieldsByColor);
    }

    public boolean getScreenDatasplitFieldsByColor() {
        return addScreenData().getsplitFieldsByColor();
    }

    /**
     * RemoveChar accessors create ScreenData and its RemoveChar when missing, so a single read can
     * add two nodes.
     */
    public void setScreenDataRemoveCharBothSides(int BothSides) {
        addScreenDataRemoveChar().setBothSides(BothSides);
    }

    public int getScreenDataRemoveCharBothSides() {
        return addScreenDataRemoveChar().getBothSides();
    }

    public void setScreenDataRemoveCharFields(int Fields) {
        addScreenDataRemoveChar().setFields(Fields);
    }

    public int getScreenDataRemoveCharFields() {
        return addScreenDataRemoveChar().getFields();
    }

    public void setScreenDataRemoveChar(RemoveChar_Element RemoveChar) {
        addScreenData().setRemoveChar(RemoveChar);
    }

    /**
     * Probes for RemoveChar without creating anything and returns null when ScreenData is absent.
     */
    public RemoveChar_Element getScreenDataRemoveChar() {
        ScreenData_Element ScreenData = getScreenData();
        return (ScreenData != null) ? ScreenData.getRemoveChar() : null;
    }

    public RemoveChar_Element addScreenDataRemoveChar() {
        return addScreenData().addRemoveChar();
    }

    /**
     * Trim accessors create ScreenData and its Trim when missing, reads included.
     */
    public void setScreenDataTrimBothSides(int BothSides) {
        addScreenDataTrim().setBothSides(BothSides);
    }

    public int getScreenDataTrimBothSides() {
        return addScreenDataTrim().getBothSides();
    }

    public void setScreenDataTrimFields(int Fields) {
        addScreenDataTrim().setFields(Fields);
    }

    public int getScreenDataTrimFields() {
        return addScreenDataTrim().getFields();
    }

    public void setScreenDataTrim(Trim_Element Trim) {
        addScreenData().setTrim(Trim);
    }

    /**
     * Probes for Trim without creating anything and returns null when ScreenData is absent.
     */
    public Trim_Element getScreenDataTrim() {
        ScreenData_Element ScreenData = getScreenData();
        return (ScreenData != null) ? ScreenData.getTrim() : null;
    }

    public Trim_Element addScreenDataTrim() {
        return addScreenData().addTrim();
    }


    /**
     * Represents the element's Subelements and Text:
     * RPC
     *
     */
    private RPC_Element m_RPC;

    /**
     * Replaces the RPC reference as given; null removes it with its ConnectionPool.
     */
    public void setRPC(RPC_Element RPC) {
        m_RPC = RPC;

    }

    public RPC_Element getRPC() {
        return m_RPC;
    }

    public RPC_Element addRPC() {
        if (getRPC() == null) {
            setRPC(new RPC_Element());
        }

        return m_RPC;
    }

    /**
     * ConnectionPool accessors create RPC and its ConnectionPool on first call, for reads as well
     * as writes. Each value is forwarded unchanged, so any checks on the minimum and maximum
     * counts belong to ConnectionPool_Element.
     */
    public void setRPCConnectionPoolMinimumConnectionsNumber(int MinimumConnectionsNumber) {
        addRPCConnectionPool().setMinimumConnectionsNumber(MinimumConnectionsNumber);
    }

    public int getRPCConnectionPoolMinimumConnectionsNumber() {
        return addRPCConnectionPool().getMinimumConnectionsNumber();
    }

    public void setRPCConnectionPoolMaximumConnectionsNumber(int MaximumConnectionsNumber) {
        addRPCConnectionPool().setMaximumConnectionsNumber(MaximumConnectionsNumber);
    }

    public int getRPCConnectionPoolMaximumConnectionsNumber() {
        return addRPCConnectionPool().getMaximumConnectionsNumber();
    }

    public void setRPCConnectionPoolConnectionLifeTime(int ConnectionLifeTime) {
        addRPCConnectionPool().setConnectionLifeTime(ConnectionLifeTime);
    }

    public int getRPCConnectionPoolConnectionLifeTime() {
        return addRPCConnectionPool().getConnectionLifeTime();
    }

    public void setRPCConnectionPoolMinimumAvailableConnectionsNumber(int MinimumAvailableConnectionsNumber) {
        addRPCConnectionPool().setMinimumAvailableConnectionsNumber(MinimumAvailableConnectionsNumber);
    }

    public int getRPCConnectionPoolMinimumAvailableConnectionsNumber() {
        return addRPCConnectionPool().getMinimumAvailableConnectionsNumber();
    }

    public void setRPCConnectionPoolRestartReturnedConnection(boolean RestartReturnedConnection) {
        addRPCConnectionPool().setRestartReturnedConnection(RestartReturnedConnection);
    }

    public boolean getRPCConnectionPoolRestartReturnedConnection() {
        return addRPCConnectionPool().getRestartReturnedConnection();
    }

    public void setRPCConnectionPoolUseConnectionPool(boolean UseConnectionPool) {
        addRPCConnectionPool().setUseConnectionPool(UseConnectionPool);
    }

    public boolean getRPCConnectionPoolUseConnectionPool() {
        return addRPCConnectionPool().getUseConnectionPool();
    }

    public void setRPCConnectionPoolAcquisitionRetryAttempts(int AcquisitionRetryAttempts) {
        addRPCConnectionPool().setAcquisitionRetryAttempts(AcquisitionRetryAttempts);
    }

    public int getRPCConnectionPoolAcquisitionRetryAttempts() {
        return addRPCConnectionPool().getAcquisitionRetryAttempts();
    }

    public void setRPCConnectionPoolAcquisitionRetryDelay(int AcquisitionRetryDelay) {
        addRPCConnectionPool().setAcquisitionRetryDelay(AcquisitionRetryDelay);
    }

    public int getRPCConnectionPoolAcquisitionRetryDelay() {
        return addRPCConnectionPool().getAcquisitionRetryDelay();
    }

    public void setRPCConnectionPoolIncrement(int Increment) {
        addRPCConnectionPool().setIncrement(Increment);
    }

    public int getRPCConnectionPoolIncrement() {
        return addRPCConnectionPool().getIncrement();
    }

    public void setRPCConnectionPool(ConnectionPool_Element ConnectionPool) {
        addRPC().setConnectionPool(ConnectionPool);
    }

    /**
     * Probes for the pool without creating anything and returns null when RPC is absent.
     */
    public ConnectionPool_Element getRPCConnectionPool() {
        RPC_Element RPC = getRPC();
        return (RPC != null) ? RPC.getConnectionPool() : null;
    }

    public ConnectionPool_Element addRPCConnectionPool() {
        return addRPC().addConnectionPool();
    }


    /**
     * Supplies the element tag from the static m__classname.
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Returns a new enumeration over the shared static getter list. Its order is Description,
     * ConnectedHost, Printer, DB, Language, Windows, HostKeys, Environment, the region list,
     * Namespace, ScreenData and RPC, which matches writeObjectData.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    static {

        // Each getter is looked up in its own try, so a failed lookup only leaves that one entry
        // out instead of stopping class initialization. The exception is discarded without a
        // trace.
        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getDescription"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getConnectedHost"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getPrinter"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getDB"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getLanguage"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getWindows"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getHostKeys"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getEnvironment"));
        } catch (Exception e) {}

        try {
            // Unlike the other entries, this getter returns an Enumeration of regions rather than
            // a single child element.
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getConnectedRegion_List"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getNamespace"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getScreenData"));
        } catch (Exception e) {}

        try {
            m_contentGetMethods.addElement(Application_Element.class.getMethod("getRPC"));
        } catch (Exception e) {}
    }
}
