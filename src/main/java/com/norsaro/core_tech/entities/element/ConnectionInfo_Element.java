/*
 * Holds one XML-bound connection record: four scalar attributes (Id, IsDefault, Repeat, Action)
 * and an ordered Vector of ConnectionInfoValue_Element children that can be looked up or removed
 * by their column. writeObjectData and readObjectData move the attributes and the
 * "ConnectionInfoValue" children through the serialization handlers, and reading passes the
 * ATT_DEF_VALUES_TABLE constants as defaults. copyInto and clone reproduce the attributes and
 * children into another instance. The static content getter list, filled once when the class
 * loads, exposes the child list accessor by reflection. The boolean constructor builds randomized
 * instances for tests only.
 */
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

public class ConnectionInfo_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 1L;

    /*
     * << Data Structure Classification
     * <<-- Elements
     * Data Members & Methods
     */

    // Attribute Id.

    private int     m_Id                = 0;
    /**
     * Default handed to the deserializer for Id; it matches the field's initial value of 0.
     */
    public static final int ATT_DEF_VALUES_TABLE_Id             = 0;



    public int getId() {
        return m_Id;
    }

    public void setId(int Id) {

        m_Id = Id;

    }

    // Attribute IsDefault.

    private boolean m_IsDefault = ATT_DEF_VALUES_TABLE_IsDefault;
    /**
     * String forms that writeObjectData writes for the IsDefault attribute.
     */
    public static final String 	IsDefault_string_true			= "true";
    public static final String 	IsDefault_string_false			= "false";
    public static final boolean IsDefault_boolean_true			= true;
    public static final boolean IsDefault_boolean_false			= false;
    /**
     * Compile-time constant, so it is already set when m_IsDefault is initialized from it above.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_IsDefault	= false;


    public boolean getIsDefault() {
        return m_IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {

        m_IsDefault = IsDefault;

    }

    // Attribute Repeat.

    private int     m_Repeat            = ATT_DEF_VALUES_TABLE_Repeat;
    /**
     * Repeat starts at 1, both in a new instance and when the attribute is read with this default.
     */
    public static final int ATT_DEF_VALUES_TABLE_Repeat         = 1;


    public int getRepeat() {
        return m_Repeat;
    }

    public void setRepeat(int Repeat) {

        m_Repeat = Repeat;

    }

    // Attribute Action.

    private int     m_Action            = ATT_DEF_VALUES_TABLE_Action;
    public static final int ATT_DEF_VALUES_TABLE_Action         = 0;
    /**
     * Action codes picked by the test constructor; ATT_Action_NONE (0) is also the default.
     */
    public static final int ATT_Action_INSERT   = 1;
    public static final int ATT_Action_DELETE   = 2;
    public static final int ATT_Action_UPDATE   = 3;
    public static final int ATT_Action_NONE     = 0;


    public int getAction() {
        return m_Action;
    }

    public void setAction(int Action) {

        m_Action = Action;

    }

    // Children elements & Key management

    private Vector m_ConnectionInfoValue_List	= new Vector();

    /**
     * Shared by all instances and filled only by the static initializer below.
     */
    static private Vector m_contentGetMethods   = new Vector();




    // Actual Methods

    public ConnectionInfoValue_Element getConnectionInfoValueByColumn(int key) {

        // Relies on the linear search below, so it yields the first child with that column, or
        // null when none matches.
        int i = getIndexOfConnectionInfoValueByColumn(key);
        if (i >= 0) {
            return getConnectionInfoValueAt(i);
        }

        return null;
    }

    public int getIndexOfConnectionInfoValueByColumn(int key) {

        // Starts at -1 and is incremented before the test, so the first child gets index 0; an
        // empty list or no match returns -1, and with duplicate columns only the first match
        // counts.
        int i = -1;
        Enumeration elements = getConnectionInfoValue_List();
        while (elements.hasMoreElements()) {
            i++;

            ConnectionInfoValue_Element ConnectionInfoValue =
                (ConnectionInfoValue_Element) elements.nextElement();

            if (ConnectionInfoValue.getColumn() == key) {
                return i;
            }
        }

        return -1;
    }

    public void removeConnectionInfoValueByColumn(int key) {

        // Only the first child whose column matches is removed; any later duplicates stay.
        int i = getIndexOfConnectionInfoValueByColumn(key);
        if (i >= 0) {
            removeConnectionInfoValueAt(i);
        }
    }



    /**
     * The Enumeration walks the live Vector, so changing the list during iteration affects it.
     */
    public Enumeration getConnectionInfoValue_List() {
        return m_ConnectionInfoValue_List.elements();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
     */
    public ConnectionInfoValue_Element getConnectionInfoValueAt(int index) {
        return (ConnectionInfoValue_Element) m_ConnectionInfoValue_List.elementAt(index);
    }

    public void removeConnectionInfoValueAt(int index) {
        m_ConnectionInfoValue_List.removeElementAt(index);
    }

    public void removeAllConnectionInfoValue() {
        m_ConnectionInfoValue_List.removeAllElements();
    }

    public void setConnectionInfoValueAt(int index, ConnectionInfoValue_Element ConnectionInfoValue) {
        m_ConnectionInfoValue_List.setElementAt(ConnectionInfoValue, index);
    }

    public void insertConnectionInfoValueAt(int index, ConnectionInfoValue_Element ConnectionInfoValue) {
        m_ConnectionInfoValue_List.insertElementAt(ConnectionInfoValue, index);
    }

    /**
     * Returns the new count rather than the position: adding to a list of 2 returns 3, and the new
     * child sits at index 2.
     */
    public int addConnectionInfoValue(ConnectionInfoValue_Element ConnectionInfoValue) {
        m_ConnectionInfoValue_List.addElement(ConnectionInfoValue);
        return getConnectionInfoValueCount();
    }

    public int getConnectionInfoValueCount() {
        return m_ConnectionInfoValue_List.size();
    }




    /*
     * >> Data Structure Classification
     * >>-- Elements
     */

    public void copyInto(Object target) {
        // A target that is not a ConnectionInfo_Element fails here with ClassCastException before
        // anything is copied.
        ConnectionInfo_Element out = (ConnectionInfo_Element) target;

        out.setId(getId());

        out.setIsDefault(getIsDefault());

        out.setRepeat(getRepeat());

        out.setAction(getAction());

        // Clearing first makes the target's children replace, not extend, its own; children are
        // always deep-cloned here, whatever the target held.
        out.removeAllConnectionInfoValue();
        // The list field can be replaced by readObjectData with whatever the handler returns,
        // hence the null check.
        if (m_ConnectionInfoValue_List != null) {
            Enumeration ConnectionInfoValue = m_ConnectionInfoValue_List.elements();
            while (ConnectionInfoValue.hasMoreElements()) {
                ConnectionInfoValue_Element curr =
                    (ConnectionInfoValue_Element) ConnectionInfoValue.nextElement();
                if (curr != null) { // protect against null elements
                    out.addConnectionInfoValue(curr.clone(true));
                }
            }
        }

    }

    /**
     * With isDeep false the new element shares the same child objects, so changing a child through
     * one element shows through the other; null children are dropped in both modes.
     */
    public ConnectionInfo_Element clone(boolean isDeep) {
        ConnectionInfo_Element out = new ConnectionInfo_Element();

        out.setId(getId());

        out.setIsDefault(getIsDefault());

        out.setRepeat(getRepeat());

        out.setAction(getAction());

        if (m_ConnectionInfoValue_List != null) {
            Enumeration ConnectionInfoValue = m_ConnectionInfoValue_List.elements();
            while (ConnectionInfoValue.hasMoreElements()) {
                ConnectionInfoValue_Element curr =
                    (ConnectionInfoValue_Element) ConnectionInfoValue.nextElement();
                if (curr != null) { // protect against null elements
                    if (isDeep) {
                        out.addConnectionInfoValue(curr.clone(true));
                    } else {
                        out.addConnectionInfoValue(curr);
                    }
                }
            }
        }

        return out;
    }




    /*
     * << Constructors
     */

    public ConnectionInfo_Element() {
    }

    /**
     * Test-only constructor: any field that is not randomized keeps its declared default.
     */
    public ConnectionInfo_Element(boolean isTest) {

        if (isTest == true) {

            GXRandom randomizer = GXRandom.instance();

            // Each attribute is randomized only on a true coin flip, so about half keep their
            // defaults.
            if (randomizer.nextBoolean() == true) {
                m_Id = randomizer.nextInt();
            }

            // Attribute IsDefault.
            if (randomizer.nextBoolean() == true) {

                // nextInt(2) + 1 yields 1 or 2, matching the two cases.
                switch (randomizer.nextInt(2 /* size */) + 1) {
                case 1:
                    m_IsDefault = IsDefault_boolean_true;
                    break;

                case 2:
                    m_IsDefault = IsDefault_boolean_false;
                    break;
                }
            }

            if (randomizer.nextBoolean() == true) {
                m_Repeat = randomizer.nextInt();
            }

            // Attribute Action.
            if (randomizer.nextBoolean() == true) {

                // nextInt(4) + 1 yields 1 to 4, so each of the four Action codes can be chosen.
                switch (randomizer.nextInt(4 /* size */) + 1) {
                case 1:
                    m_Action = ATT_Action_INSERT;
                    break;

                case 2:
                    m_Action = ATT_Action_DELETE;
                    break;

                case 3:
                    m_Action = ATT_Action_UPDATE;
                    break;

                case 4:
                    m_Action = ATT_Action_NONE;
                    break;
                }
            }



            if (randomizer.nextBoolean() == true) {
                // Adds between 1 and 4 randomized children, e.g. a draw of 2 gives 3 children.
                int au = randomizer.nextInt(4) + 1;
                for (int i = 0; i < au; i++) {
                    addConnectionInfoValue(new ConnectionInfoValue_Element(true));
                }
            }

        } else {
            // Passing false is rejected, so this constructor cannot stand in for the default one.
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
    }

    /*
     * >> Constructors
     */


    private static String m__classname = "ConnectionInfo";

    static {
        try {
            // The reflective lookup runs once at class load; if it throws, ___getContentGetMethods
            // returns an empty enumeration.
            m_contentGetMethods.addElement(ConnectionInfo_Element.class.getMethod("getConnectionInfoValue_List"));
        } catch (Exception e) {
            // lookup failure leaves the content getter list empty
        }
    }


    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        serializationHandler.writeIntAttribute("Id", m_Id);

        // IsDefault is written as the "true"/"false" string constants, not as a Java boolean.
        serializationHandler.writeBooleanAttribute("IsDefault", m_IsDefault ? IsDefault_string_true : IsDefault_string_false);

        serializationHandler.writeIntAttribute("Repeat", m_Repeat);

        serializationHandler.writeIntAttribute("Action", m_Action);

        serializationHandler.writeChildrenVector(
                "ConnectionInfoValue",
                m_ConnectionInfoValue_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

        m_Id = deserializationHandler.readIntAttribute("Id", ATT_DEF_VALUES_TABLE_Id);

        m_IsDefault = deserializationHandler.readBooleanAttribute("IsDefault", ATT_DEF_VALUES_TABLE_IsDefault);

        m_Repeat = deserializationHandler.readIntAttribute("Repeat", ATT_DEF_VALUES_TABLE_Repeat);

        m_Action = deserializationHandler.readIntAttribute("Action", ATT_DEF_VALUES_TABLE_Action);

        // Replaces the whole child list with the Vector the handler builds, dropping any children
        // held before.
        m_ConnectionInfoValue_List = deserializationHandler.readChildrenVector(
                "ConnectionInfoValue",
                ConnectionInfoValue_Element.class);

    }

    // Auxiliary methods

    public Enumeration ___getContentGetMethods() {
        // Enumerates the shared static list, so every instance reports the same getter.
        return m_contentGetMethods.elements();
    }

    /**
     * The XML element name is "ConnectionInfo", without the _Element suffix.
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }


    /*
     * << Dump Routines
     */
    public String toString(int depth) {
        // Output for depth 0: the class name on its own line, then "Id = ...", "IsDefault = ...",
        // "Repeat = ...", "Action = ..." each after one tab, then each child's own dump at depth
        // 1.
        StringBuffer stringBuf = new StringBuffer();
        int i;

        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append(m__classname+"\n");

        // Bumped once so attributes and children are indented one level deeper than the header.
        depth ++;

        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Id" + " = " + getId()+"\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsDefault" + " = " + getIsDefault()+"\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Repeat" + " = " + getRepeat()+"\n");
        for (i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Action" + " = " + getAction()+"\n");


        for (Enumeration elementsEnumeration = m_ConnectionInfoValue_List.elements(); elementsEnumeration.hasMoreElements();) {
            // Each child must implement GXXmlbindIElement for this cast and its toString(depth)
            // call.
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }



        return stringBuf.toString();
    }


    /*
     * >> Dump Routines
     */
}
