/*
 * Holds an ordered list of Service_Element entries and mirrors the single-element class for
 * equality, cloning, both serialization paths and text output. Lookups by name scan the list from
 * the front and stop at the first match, either case-sensitive or case-insensitive, and the
 * remove-by-name methods reuse those index lookups. Positional methods pass straight to the
 * underlying Vector.
 */
package com.norsaro.applinx.common.message.console.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Services_Element extends GXXmlbindAbstractElement implements Externalizable {
    private final static long serialVersionUID = 2L;
    private static String m__classname = "Services";
    private static Vector m_contentGetMethods = new Vector();

    public Services_Element() {
    }


    /**
     * Test-only random builder: when nextBoolean is true it adds nextInt(4) + 1 random services,
     * otherwise the list stays empty.
     */
    public Services_Element(boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                addService(new Service_Element(true));
            }
        }
    }

    public boolean equals(Object other) {
        if (!(other instanceof Services_Element)) {
            return false;
        }
        Services_Element otherElement = (Services_Element) other;
        // Sizes are checked first so the paired walk below cannot run past the end of the other
        // list. Comparison is by position, so the same services in a different order are not
        // equal.
        if (m_Service_List.size() != otherElement.m_Service_List.size()) {
            return false;
        }
        Enumeration elementsEnumeration = m_Service_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_Service_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
                return false;
            }
        }
        return true;
    }

    public Services_Element clone(boolean isDeep) {
        Services_Element out = new Services_Element();
        if (m_Service_List != null) {
            Enumeration Service = m_Service_List.elements();
            while (Service.hasMoreElements()) {
                Service_Element curr = (Service_Element) Service.nextElement();
                // Null entries are dropped from the copy, so the copy can hold fewer entries than
                // the source and then no longer compare equal to it.
                if (curr != null) {
                    if (isDeep) {
                        out.addService(curr.clone(true));
                    } else {
                        out.addService(curr);
                    }
                }
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeChildrenVector("Service", m_Service_List);
    }

    /**
     * The whole list is written as a single unit; readExternal replaces the current list with what
     * it reads back.
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteElementList(outStream, m_Service_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Replaces the list outright rather than appending to it.
        m_Service_List = deserializationHandler.readChildrenVector("Service", Service_Element.class);
    }

    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_Service_List = safeReadElementList(inStream, Service_Element.class);
    }

    /**
     * Prints the header at depth tabs and each service one level deeper; an empty list yields just
     * the header line.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Services\n");
        depth++;
        Enumeration elementsEnumeration = m_Service_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    /**
     * Starts empty, so a new instance reports a count of 0 and an empty enumeration.
     */
    private Vector m_Service_List = new Vector();

    static {
        try {
            m_contentGetMethods.addElement(Services_Element.class.getMethod("getService_List", (Class[]) null));
        } catch (Exception e) {
        }
    }

    public Service_Element getServiceByName(String key) {
        int i = getIndexOfServiceByName(key);
        if (i >= 0) {
            return getServiceAt(i);
        }
        return null;
    }

    /**
     * The index starts at -1 and is raised before each comparison, so the first entry is 0.
     * Because getName never returns null, a null key matches nothing and yields -1; with duplicate
     * names only the first index is returned.
     */
    public int getIndexOfServiceByName(String key) {
        Enumeration elements = getService_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Service_Element Service = (Service_Element) elements.nextElement();
            if (Service.getName().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first service with the name; later duplicates stay.
     */
    public void removeServiceByName(String key) {
        int i = getIndexOfServiceByName(key);
        if (i >= 0) {
            removeServiceAt(i);
        }
    }

    /**
     * Same scan as the case-sensitive lookup but matched with equalsIgnoreCase, so "Svc" finds an
     * entry named "SVC".
     */
    public Service_Element getServiceByNameIgnoreCase(String key) {
        int i = getIndexOfServiceByNameIgnoreCase(key);
        if (i >= 0) {
            return getServiceAt(i);
        }
        return null;
    }

    public int getIndexOfServiceByNameIgnoreCase(String key) {
        Enumeration elements = getService_List();
        int i = -1;
        while (elements.hasMoreElements()) {
            i++;
            Service_Element Service = (Service_Element) elements.nextElement();
            if (Service.getName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    public void removeServiceByNameIgnoreCase(String key) {
        int i = getIndexOfServiceByNameIgnoreCase(key);
        if (i >= 0) {
            removeServiceAt(i);
        }
    }

    public Enumeration getService_List() {
        return m_Service_List.elements();
    }

    /**
     * An index outside the list makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
     */
    public Service_Element getServiceAt(int index) {
        return (Service_Element) m_Service_List.elementAt(index);
    }

    public void removeServiceAt(int index) {
        m_Service_List.removeElementAt(index);
    }

    public void removeAllService() {
        m_Service_List.removeAllElements();
    }

    public void setServiceAt(int index, Service_Element Service) {
        m_Service_List.setElementAt(Service, index);
    }

    public void insertServiceAt(int index, Service_Element Service) {
        m_Service_List.insertElementAt(Service, index);
    }

    /**
     * Returns the count after appending, which is the new entry's index plus one: adding to an
     * empty list returns 1.
     */
    public int addService(Service_Element Service) {
        m_Service_List.addElement(Service);
        return getServiceCount();
    }

    public int getServiceCount() {
        return m_Service_List.size();
    }

    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
