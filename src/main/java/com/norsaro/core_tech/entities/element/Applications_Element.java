/*
 * Holds an ordered list of Application_Element children and serializes them as repeated
 * "Application" child elements. A static block registers getApplication_List in
 * m_contentGetMethods, so ___getContentGetMethods can expose that getter for reflective
 * serialization. copyInto replaces the target's children with deep clones. clone(true) also copies
 * each child, while clone(false) shares the child objects with the original. toString nests each
 * child's dump one indent level deeper.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXXmlbindIElement;

public class Applications_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 3L;
    private static String m__classname = "Applications";
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();

    // children members
    static {
        try {
            m_contentGetMethods.addElement(Applications_Element.class.getMethod("getApplication_List"));
        }
        catch (Exception ex) {
        }
    }
    /**
     * Children in insertion or document order; every index-based accessor below works on this
     * vector.
     */
    private java.util.Vector m_Application_List = new java.util.Vector();

    // default ctor
    public Applications_Element() { }

    // debug ctor
    public Applications_Element(boolean isTest) {
        // Random data is produced only when the caller passes true; false throws.
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            int i;
            // When the coin flip is true, adds randomizer.nextInt(4)+1 children, each built by the
            // Application debug constructor so its attributes are randomized as well.
            int count = randomizer.nextInt(4) + 1;
            for (i=0; i<count; i++) this.addApplication(new Application_Element(true));
        }
    }

    public void copyInto (Object target) {
        Applications_Element out = (Applications_Element)target;
        // The target's existing children are cleared first, so the result mirrors this list rather
        // than appending to it. Null entries are skipped, so the target can end up shorter than
        // the source.
        out.removeAllApplication();
        if (this.m_Application_List != null)
        {
            for (java.util.Enumeration Application = this.m_Application_List.elements(); Application.hasMoreElements();)
            {
                Application_Element curr = (Application_Element)Application.nextElement();
                if (curr != null)
                    out.addApplication(curr.clone(true));
            }
        }
    }

    // clone function
    public Applications_Element clone(boolean isDeep) {
        Applications_Element out = new Applications_Element();
        if (this.m_Application_List != null)
        {
            for (java.util.Enumeration Application = this.m_Application_List.elements(); Application.hasMoreElements();)
            {
                Application_Element curr = (Application_Element)Application.nextElement();
                if (curr != null)
                    if (isDeep)
                        out.addApplication(curr.clone(true));
                    else
                        out.addApplication(curr);
            }
        }
        
        return out;
    }
    
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler )
        throws java.io.IOException
    {
        // writing children
        serializationHandler.writeChildrenVector("Application",m_Application_List);
    }

    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
        throws java.io.IOException
    {
        // reading children
        m_Application_List = deserializationHandler.readChildrenVector("Application", Application_Element.class);
    }

    // default toString() function
    public String toString(int depth) {
        int i;
        StringBuffer stringBuf = new StringBuffer();
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Applications"+"\n");
        depth++;

        // Each child prints at depth+1. At depth 0 the container header has no tab, each
        // Application header has one, and its attributes have two.
        for (java.util.Enumeration elementsEnumeration = this.m_Application_List.elements(); elementsEnumeration.hasMoreElements();) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    // children accessors
    // specific methods for Application
    public java.util.Enumeration getApplication_List() {
        return m_Application_List.elements();
    }
    /**
     * These Vector-backed accessors throw ArrayIndexOutOfBoundsException for an index outside
     * 0..size-1. insertApplicationAt also accepts an index equal to the size, which appends.
     */
    public Application_Element getApplicationAt(int index) {
        return (Application_Element)m_Application_List.elementAt(index);
    }
    public void removeApplicationAt(int index) {
        m_Application_List.removeElementAt(index);
    }
    public void removeAllApplication() {
        m_Application_List.removeAllElements();
    }
    public void setApplicationAt(int index, Application_Element Application) {
        m_Application_List.setElementAt(Application, index);
    }
    public void insertApplicationAt(int index, Application_Element Application) {
        m_Application_List.insertElementAt(Application, index);
    }
    public int addApplication(Application_Element Application) {
        // Returns the size after adding: with 2 children it returns 3, so the returned value minus
        // one is the new child's index.
        m_Application_List.addElement(Application);
        return getApplicationCount();
    }
    public int getApplicationCount() {
        return m_Application_List.size();
    }
    // class reflection related functions, all functions below are used for
    // serialization purposes
    public String ___get_XmlElementName() {
        return m__classname;
    }
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
