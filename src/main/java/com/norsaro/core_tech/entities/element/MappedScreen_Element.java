/*
 * Holds a single optional Core_Element whose fields it exposes directly, reading and writing it as
 * the "Core" child of an XML element named "MappedScreen". Each field accessor calls addCore,
 * which creates an empty core if none is present. A plain getter on a new element can thus change
 * what writeObjectData later emits. clone and copyInto duplicate the core, and toString indents it
 * one level beneath the element name. MappedScreens_Element keeps lists of this type and looks
 * entries up by their id, name and guid.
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

public class MappedScreen_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable {

    private static final long serialVersionUID = 12L;
    private static String m__classname = "MappedScreen";
    /**
     * One vector for the whole class; the static block puts the reflective handle for getCore in
     * it, catching any exception from getMethod, in which case the vector is left empty.
     */
    private static Vector m_contentGetMethods = new Vector();
    static {
        try {
            m_contentGetMethods.addElement(MappedScreen_Element.class.getMethod("getCore"));
        } catch (Exception e) {
        }
    }

    public MappedScreen_Element() {
        super();
    }

    /**
     * Test constructor: false throws IllegalArgumentException; true may, on a GXRandom coin flip,
     * attach a randomly filled Core_Element(true), otherwise the core stays null.
     */
    public MappedScreen_Element(boolean isTest) {
        super();
        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        {
            if (randomizer.nextBoolean() == true) {
                m_Core = new Core_Element(true);
            }
        }
    }

    /**
     * Sets the target's core to a deep clone of this one, or to null when this has none, so the
     * target never shares a core; a target of another class fails the cast.
     */
    public void copyInto(Object target) {
        MappedScreen_Element out = (MappedScreen_Element) target;
        {
            if (m_Core != null) {
                out.setCore(m_Core.clone(true));
            }
            else {
                out.setCore(null);
            }
        }
    }

    /**
     * Deep mode clones the core with clone(true) and leaves it null when absent; shallow mode
     * shares the same Core_Element reference between original and copy.
     */
    public MappedScreen_Element clone(boolean isDeep) {
        MappedScreen_Element out = new MappedScreen_Element();
        {
            if (isDeep == true) {
                if (m_Core != null) {
                    out.setCore(m_Core.clone(true));
                }
            }
            else {
                out.setCore(m_Core);
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws
            IOException {
        serializationHandler.writeChildObject("Core", m_Core);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws
            IOException {
        m_Core = (Core_Element) deserializationHandler.readChildObject("Core",
            Core_Element.class);
    }

    /**
     * Prints depth tabs, "MappedScreen" and a newline, then the core's own text at depth + 1; for
     * depth 1 that is "\tMappedScreen\n" followed by the core two tabs in.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        // Indent depth times
        {
            for (int i = 0; i < depth; i++) {
                stringBuf.append ("\t");
            }
        }
        // Add class name
        stringBuf.append ("MappedScreen\n");
        // Increase depth by 1
        ++depth;

        // Add contained elements
        if (getCore() != null) {
            stringBuf.append (getCore().toString (depth));
        }
        return stringBuf.toString();
    }

    private Core_Element m_Core;
    public void setCore(Core_Element Core) {
        m_Core = Core;
    }

    public Core_Element getCore() {
        return m_Core;
    }

    /**
     * Creates an empty core only when none is set and returns the current one otherwise, so the
     * accessors below never see null.
     */
    public Core_Element addCore() {
        if (getCore() == null) {
            setCore(new Core_Element());
        }
        return m_Core;
    }

    /**
     * Every accessor pair below goes through addCore(), so even a getter creates a core on an
     * element that had none.
     */
    public void setId(int Id){
        addCore().setId(Id);
    }
    public int getId(){
        return addCore().getId();
    }

    public void setName(String Name){
        addCore().setName(Name);
    }
    public String getName(){
        return addCore().getName();
    }

    public void setType(int Type){
        addCore().setType(Type);
    }
    public int getType(){
        return addCore().getType();
    }

    public void setParentIndex(int ParentIndex){
        addCore().setParentIndex(ParentIndex);
    }
    public int getParentIndex(){
        return addCore().getParentIndex();
    }

    public void setGuid(String Guid){
        addCore().setGuid(Guid);
    }
    public String getGuid(){
        return addCore().getGuid();
    }

    public void setParentGuid(String ParentGuid){
        addCore().setParentGuid(ParentGuid);
    }
    public String getParentGuid(){
        return addCore().getParentGuid();
    }

    public void setVisibility(int Visibility){
        addCore().setVisibility(Visibility);
    }
    public int getVisibility(){
        return addCore().getVisibility();
    }

    // Returns the xml element name
    public String ___get_XmlElementName() {
        return m__classname;
    }

    // Returns all "get" methods that return content of this entity
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
