/*
 * Wraps one optional Core_Element child, bound to the XML child "Core". The setters and getters at
 * the end forward each property to that Core and create it on demand through addCore. As a result,
 * reading a property through this class leaves a non-null Core behind, which changes what
 * writeObjectData passes on.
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
 * FirstField xml element.
 */
public class FirstField_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 12L;
    
    private static String m__classname = "FirstField";
    private static Vector m_contentGetMethods = new Vector();
    
    /**
     * Null means no Core child; serialization and copying both handle that case.
     */
    private Core_Element m_Core;

    static {
	try { 
			m_contentGetMethods.addElement(FirstField_Element.class.getMethod("getCore", null));
    	  	    } catch (Exception e) {}

    }    

    /**
     * Public parameterless constructor.
     */
    public FirstField_Element () {
        // empty
    }
    
    /**
     * Constructor for debug purposes only!!! DO NOT USE IN PRODUCTION CODE!
     * Everything will be randomly populated with possible values.
     */
    public FirstField_Element (boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        
        if (randomizer.nextBoolean()) {
            this.m_Core = new Core_Element(true);
        }        
    }
    
    /**
     * Copy all contents of this object into another one.
     *
     * @param   target The target object to fill in.
     */
    public void copyInto(Object target) {
        FirstField_Element out = (FirstField_Element)target;
        // Always deep-clones into the target; a null Core here also clears the target's Core, so
        // the target ends up matching this object.
        if (this.m_Core != null) { out.setCore(this.m_Core.clone(true)); }
        else { out.setCore(null); }
    }
    
    /**
     * Creates and returns a clones of this object. 
     * @param isDeep  Specifies if the clones should be deep, or shallow.
     * @return        A cloned object.
     */
    public FirstField_Element clone(boolean isDeep) {

        FirstField_Element out = new FirstField_Element();
         
        // Deep with a null Core leaves the clone's Core null; the shallow branch shares the same
        // Core object between both elements.
        if (isDeep) {
            if (this.m_Core != null) { out.setCore(this.m_Core.clone(true)); }
        } else {
            out.setCore(this.m_Core);
        }

        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException {

                // Passes the Core even when it is null; the handler receives null in that case.
                serializationHandler.writeChildObject(
                "Core",
                this.m_Core
                    );

    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException {

                // Overwrites the current Core with whatever the handler reads for "Core".
                m_Core = (Core_Element)deserializationHandler.readChildObject(
                "Core",
                Core_Element.class);

    }

    /**
     * Prints debug info
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FirstField\n");
        depth++;
        

        // Uses getCore, not addCore, so printing never creates a Core as a side effect.
        if(getCore() != null) {
            stringBuf.append(getCore().toString(depth));
        } 
        
        return stringBuf.toString();
    }

           
        public void setCore(Core_Element Core) {
                this.m_Core = Core;
            }

        public Core_Element getCore() {
                return this.m_Core;
            }

        /**
         * Creates an empty Core only when none exists, so the result is never null and later calls
         * reuse the same object.
         */
        public Core_Element addCore() {
            if (getCore() == null) { setCore(new Core_Element()); }
            return m_Core;
        }
        
                    
        /**
         * Every accessor below, getters included, goes through addCore; for example, getId() on a
         * fresh element first creates an empty Core, after which getCore() is non-null and
         * writeObjectData passes that Core on.
         */
        public void setId(int Id) { addCore().setId(Id); }
        public int getId() { return addCore().getId(); }
            
        public void setName(String Name) { addCore().setName(Name); }
        public String getName() { return addCore().getName(); }
            
        public void setType(int Type) { addCore().setType(Type); }
        public int getType() { return addCore().getType(); }
            
        public void setParentIndex(int ParentIndex) { addCore().setParentIndex(ParentIndex); }
        public int getParentIndex() { return addCore().getParentIndex(); }
            
        public void setGuid(String Guid) { addCore().setGuid(Guid); }
        public String getGuid() { return addCore().getGuid(); }
            
        public void setParentGuid(String ParentGuid) { addCore().setParentGuid(ParentGuid); }
        public String getParentGuid() { return addCore().getParentGuid(); }
            
        public void setVisibility(int Visibility) { addCore().setVisibility(Visibility); }
        public int getVisibility() { return addCore().getVisibility(); }
        public String ___get_XmlElementName() {
        return m__classname;
    }
   
    public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
    }
}
