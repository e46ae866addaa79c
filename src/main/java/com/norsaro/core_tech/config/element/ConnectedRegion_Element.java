package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ConnectedRegion_Element extends GXXmlbindAbstractElement {
    private static final long serialVersionUID = 1L;

    /**
     * Element name returned by ___get_XmlElementName for every instance.
     */
    private static String m__classname = "ConnectedRegion"; 

    private static Vector m_contentGetMethods = new Vector();
    /**
     * Used as the read default for IsDefault and as the field's initial value, so a new element
     * and an element read without the attribute agree.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_IsDefault = false;

    public ConnectedRegion_Element() {
    }
    
    /**
     * Test-only constructor. Each field is set only on a random true, so about half of the fields
     * keep their defaults.
     */
    public ConnectedRegion_Element(boolean isTest) {
        super();
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        if (randomizer.nextBoolean()) { 
            // nextInt(2) + 1 yields only 1 or 2, so one of the two cases always matches.
            switch ((randomizer.nextInt(2) + 1)) {
                case 1:
                    m_IsDefault = IsDefault_boolean_true;
                    break;
                case 2:
                    m_IsDefault = IsDefault_boolean_false;
                    break;
            }
        }
        if (randomizer.nextBoolean()) { 
            // The length is 0..49, so an empty host name is possible.
            m_HostName = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) { 
            m_IdleSessionTimeout = randomizer.nextLong();
        }
        if (randomizer.nextBoolean()) { 
            this.setTrace(new Trace_Element(true));
        }
        if (randomizer.nextBoolean()) { 
            this.setReplay(new Replay_Element(true));
        }
    }
    
    public boolean equals(Object other) {
    	if (!(other instanceof ConnectedRegion_Element)) return false;
    	ConnectedRegion_Element otherElement = (ConnectedRegion_Element) other;
    	// The host name is compared through getHostName. It is therefore never null here and may
    	// be compared after property substitution, not as stored. Trace and Replay are equal when
    	// both are null or when they are equal by their own equals.
    	return (this.getIsDefault() == otherElement.getIsDefault()) &&
    	       this.getHostName().equals(otherElement.getHostName()) &&
    	       (this.getIdleSessionTimeout() == otherElement.getIdleSessionTimeout()) &&
    	       (this.getTrace()==null ? otherElement.getTrace()==null : this.getTrace().equals(otherElement.getTrace())) &&
    	       (this.getReplay()==null ? otherElement.getReplay()==null : this.getReplay().equals(otherElement.getReplay()));
    }

/**
* Clones this Element and returns the heavy-weight clone of 
* <This Element Object>. 
*
* @param isDeep
* boolean parameter that controls whether object clone is a deep clone 
* or a shallow clone.
* @return
* ConnectedRegion_Element Object representing heavy-weight clone of 
* <This Element Object>. 
*/
    public ConnectedRegion_Element clone(boolean isDeep) {
        ConnectedRegion_Element out = new ConnectedRegion_Element();
        // Values are copied through the getters. A null host name is copied as "" and, when the
        // property-conversion flag is on, as the substituted text, not the raw stored value.
        out.setIsDefault(getIsDefault()); 
        out.setHostName(getHostName()); 
        out.setIdleSessionTimeout(getIdleSessionTimeout()); 
        if (isDeep) {
            // A deep clone leaves a null child null. A shallow clone shares the same Trace and
            // Replay objects with the source.
            if (m_Trace != null) out.setTrace(m_Trace.clone(true)); 
        } else out.setTrace(m_Trace);
        if (isDeep) {
            if (m_Replay != null) out.setReplay(m_Replay.clone(true)); 
        } else out.setReplay(m_Replay);
        return out;
    }

/**
* Method that provides a generic way for streaming out this object to some
* target stream, via some targeted GXISerializationHandler object 
* implementing the specific streaming out type desired.  
*
* @param serializationHandler
* GXISerializationHandler object that actually writes the provided values
* accoring to the type of the stream target.
*
* @exception IOException
* in case of I/O problems with the underlying output stream.
*/
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // The raw field is written, not getHostName, so stored property placeholders are written
        // unexpanded. "" is passed as the default for a null host name.
        serializationHandler.writeBooleanAttribute("IsDefault", m_IsDefault ? "true" : "false");
        serializationHandler.writeStringAttribute("HostName", m_HostName, "");
        serializationHandler.writeLongAttribute("IdleSessionTimeout", m_IdleSessionTimeout);
        serializationHandler.writeChildObject("Trace", m_Trace);
        serializationHandler.writeChildObject("Replay", m_Replay);
    }

/**
* Method that provides a generic way for streaming in this object from 
* some source stream, via some targeted GXIDeserializationHandler object 
* implementing the specific streaming in type desired.  
*
* @param deserializationHandler
* GXIDeserializationHandler object that actually reads the provided values
* according to the type of the source stream.
*
* @exception IOException
* in case of I/O problems with the underlying input stream.
*/
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Each missing attribute falls back to its ATT_DEF_VALUES_TABLE constant. IsDefault
        // becomes false and HostName becomes "". IdleSessionTimeout becomes 1200000.
        m_IsDefault = deserializationHandler.readBooleanAttribute("IsDefault", ATT_DEF_VALUES_TABLE_IsDefault);
        m_HostName = deserializationHandler.readStringAttribute("HostName", ATT_DEF_VALUES_TABLE_HostName);
        m_IdleSessionTimeout = deserializationHandler.readLongAttribute("IdleSessionTimeout", ATT_DEF_VALUES_TABLE_IdleSessionTimeout);
        // A missing child element is expected to leave the field null, which the null checks in
        // equals, clone and toString allow for.
        m_Trace = (Trace_Element) deserializationHandler.readChildObject("Trace", Trace_Element.class);
        m_Replay = (Replay_Element) deserializationHandler.readChildObject("Replay", Replay_Element.class);
    }

/**
* Writes out the inner, object-specific values of this class.
*
* @param depth
* integer value specifying the depth, which determines how much white-space
* indentation is before writing this object.  
*
* @return
* String data representing the container's object-specific data. 
*/
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
    
        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("ConnectedRegion\n");
    
        // Attributes and children are printed one tab deeper than the element name.
        depth++;
        // write IsDefault, an XML Attribute
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("IsDefault = " + getIsDefault() + "\n");

        // write HostName, an XML Attribute
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        // Printed through getHostName, so output shows the defaulted and possibly substituted
        // value.
        stringBuf.append("HostName = " + getHostName() + "\n");

        // write IdleSessionTimeout, an XML Attribute
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("IdleSessionTimeout = " + getIdleSessionTimeout() + "\n");

        // Absent children print nothing, so the output does not tell an unset child apart from one
        // never read.
        if (getTrace() != null) {
            stringBuf.append(getTrace().toString(depth));
        }
        if (getReplay() != null) {
            stringBuf.append(getReplay().toString(depth));
        }
        return stringBuf.toString();
    }

    // IsDefault  : default-value = 'false'
    private boolean m_IsDefault = ATT_DEF_VALUES_TABLE_IsDefault;
        
    public static final String IsDefault_string_true = "true";
    public static final String IsDefault_string_false = "false";
    public static final boolean IsDefault_boolean_true = true;
    public static final boolean IsDefault_boolean_false = false;
    public static final String ATT_DEF_VALUES_TABLE_HostName = "";
    /**
     * Default used both as the initial field value and as the read fallback for
     * IdleSessionTimeout.
     */
    public static final long ATT_DEF_VALUES_TABLE_IdleSessionTimeout = 1200000;



    ////////////////////////////////////////////////////////
    // Attribute Getter/Setter methods
    ////////////////////////////////////////////////////////

/**
 * Retrieves a boolean Java value containing the posted xml
 * attribute data for 'IsDefault'
 *
 * @return
 * boolean object containing posted data from xml file.
 */
    public boolean getIsDefault() {
        return m_IsDefault;
    }

/**
 * Sets the posted Java value containing the posted xml
 * attribute data for 'IsDefault'
 *
 * @param IsDefault
 * boolean object to be set into private field.
 */
    public void setIsDefault(boolean IsDefault) {
        this.m_IsDefault = IsDefault;
    }

    // HostName  : default-value = ''
    private String m_HostName = null;
        
/**
 * Retrieves a String Java value containing the posted xml
 * attribute data for 'HostName'
 *
 * @return
 * String object containing posted data from xml file.
 */

// ___getRealHostNameValue is the internal value-retriever for property-replaced attributes.   
    public String ___getRealHostNameValue() {
        // Turns an unset host name into the default, so no getter returns null.
        if (m_HostName == null) return ATT_DEF_VALUES_TABLE_HostName; 
        return m_HostName;
    }
    
    public String getHostName() {
        // Substitution only runs when the package flag is on. Otherwise the stored value is
        // returned unchanged.
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealHostNameValue()); 
        }
        return ___getRealHostNameValue();
    }

/**
 * Sets the posted Java value containing the posted xml
 * attribute data for 'HostName'
 *
 * @param HostName
 * String object to be set into private field.
 */
    public void setHostName(String HostName) {
        this.m_HostName = HostName;
    }

    // IdleSessionTimeout  : default-value = '1200000'
    private long m_IdleSessionTimeout = ATT_DEF_VALUES_TABLE_IdleSessionTimeout;
    private Trace_Element m_Trace;
    private Replay_Element m_Replay;
 
    
    static {
        // Each lookup has its own try, so a failure on getTrace does not stop getReplay from being
        // registered. The order Trace, then Replay, matches writeObjectData.
        try {
            Class thisClass = ConnectedRegion_Element.class; 
            m_contentGetMethods.addElement(thisClass.getMethod("getTrace"));
        } catch (Exception e) {
        }
        try {
            Class thisClass = ConnectedRegion_Element.class; 
            m_contentGetMethods.addElement(thisClass.getMethod("getReplay"));
        } catch (Exception e) {
        }
    }


/**
* Retrieves a long Java value containing the posted xml
* attribute data for 'IdleSessionTimeout'

* @return
* long object containing posted data from xml file.
*/
    public long getIdleSessionTimeout() {
        return m_IdleSessionTimeout;
    }

/**
* Sets the posted Java value containing the posted xml
* attribute data for 'IdleSessionTimeout'

* @param IdleSessionTimeout
* long object to be set into private field.
*/
    public void setIdleSessionTimeout(long IdleSessionTimeout) {
        this.m_IdleSessionTimeout = IdleSessionTimeout;
    }

/**
 * Sets the object specified as the m_Trace property 
 * of the <Trace_Element> element child object 
 * for this object. 

 * @param Trace
 * object to be set into private field.
 */
    public void setTrace(Trace_Element Trace) {
        m_Trace = Trace;
    }
/**
 * Retrieves a Trace_Element object containing the m_Trace property 
 * of this object, or null if no such child element is set.

 * @return
 * Trace_Element object containing posted data from xml file.
 */
    public Trace_Element getTrace() {
        return m_Trace;
    }

/**
 * Returns the Trace_Element child of this object, creating
 * and setting a default one if none is set.

 * @return
 * Trace_Element object held in private field 'm_Trace'
 */
    public Trace_Element addTrace() {
        // Creates a default Trace on first use. The instance is then held, so later calls return
        // the same object.
        if (this.getTrace() == null) this.setTrace(new Trace_Element());
        return m_Trace;
    }
    
// Helper Getters/Setters for xml attributes of child element object  

/**
 * Sets the posted String value containing the posted xml
 * attribute data for element object TraceElement
 * property 'Filename'.
 *
 * @param Filename
 * Java String object to be set into Element TraceElement
 * private field 'Filename'.
 */
    public void setTraceFilename(String Filename) {
        this.addTrace().setFilename(Filename);
    }
/**
 * Retrieves a String value containing the posted xml
 * attribute data for element object TraceElement
 * property 'Filename'.
 *
 * @return
 * Java String object containing posted data from xml file for 
 * element object TraceElement Filename.
 */
    public String getTraceFilename() {
        // Reading this value creates an empty Trace when none is set. writeObjectData and equals
        // then see a Trace child that was absent before. The other Trace getters below do the
        // same.
        return this.addTrace().getFilename();
    }

/**
 * Sets the posted String value containing the posted xml
 * attribute data for element object TraceElement
 * property 'Active'.
 *
 * @param Active
 * Java String object to be set into Element TraceElement
 * private field 'Active'.
 */
    public void setTraceActive(String Active) {
        this.addTrace().setActive(Active);
    }
/**
 * Retrieves a String value containing the posted xml
 * attribute data for element object TraceElement
 * property 'Active'.
 *
 * @return
 * Java String object containing posted data from xml file for 
 * element object TraceElement Active.
 */
    public String getTraceActive() {
        return this.addTrace().getActive();
    }

/**
 * Sets the posted boolean value containing the posted xml
 * attribute data for element object TraceElement
 * property 'SuppressHiddenFields'.
 *
 * @param SuppressHiddenFields
 * boolean value to be set into Element TraceElement
 * private field 'SuppressHiddenFields'.
 */
    public void setTraceSuppressHiddenFields(boolean SuppressHiddenFields) {
        this.addTrace().setSuppressHiddenFields(SuppressHiddenFields);
    }
/**
 * Retrieves a boolean value containing the posted xml
 * attribute data for element object TraceElement
 * property 'SuppressHiddenFields'.
 *
 * @return
 * boolean value containing posted data from xml file for 
 * element object TraceElement SuppressHiddenFields.
 */
    public boolean getTraceSuppressHiddenFields() {
        // Same side effect: reading creates and keeps a Trace child when none is set.
        return this.addTrace().getSuppressHiddenFields();
    }

/**
 * Sets the posted boolean value containing the posted xml
 * attribute data for element object TraceElement
 * property 'WriteHostBuffer'.
 *
 * @param WriteHostBuffer
 * boolean value to be set into Element TraceElement
 * private field 'WriteHostBuffer'.
 */
    public void setTraceWriteHostBuffer(boolean WriteHostBuffer) {
        this.addTrace().setWriteHostBuffer(WriteHostBuffer);
    }
/**
 * Retrieves a boolean value containing the posted xml
 * attribute data for element object TraceElement
 * property 'WriteHostBuffer'.
 *
 * @return
 * boolean value containing posted data from xml file for 
 * element object TraceElement WriteHostBuffer.
 */
    public boolean getTraceWriteHostBuffer() {
        return this.addTrace().getWriteHostBuffer();
    }

/**
 * Sets the object specified as the m_Replay property 
 * of the <Replay_Element> element child object 
 * for this object. 

 * @param Replay
 * object to be set into private field.
 */
    public void setReplay(Replay_Element Replay) {
        m_Replay = Replay;
    }
/**
 * Retrieves a Replay_Element object containing the m_Replay property 
 * of this object, or null if no such child element is set.

 * @return
 * Replay_Element object containing posted data from xml file.
 */
    public Replay_Element getReplay() {
        return m_Replay;
    }

/**
 * Returns the Replay_Element child of this object, creating
 * and setting a default one if none is set.

 * @return
 * Replay_Element object held in private field 'm_Replay'
 */
    public Replay_Element addReplay() {
        // Creates a default Replay on first use and keeps it, like addTrace.
        if (this.getReplay() == null) this.setReplay(new Replay_Element());
        return m_Replay;
    }
    
// Helper Getters/Setters for xml attributes of child element object  

/**
 * Sets the posted long value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Delay'.
 *
 * @param Delay
 * long value to be set into Element ReplayElement
 * private field 'Delay'.
 */
    public void setReplayDelay(long Delay) {
        this.addReplay().setDelay(Delay);
    }
/**
 * Retrieves a long value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Delay'.
 *
 * @return
 * long value containing posted data from xml file for 
 * element object ReplayElement Delay.
 */
    public long getReplayDelay() {
        // Reading creates and keeps a Replay child when none is set. This changes what is written
        // and compared. The other Replay getters below do the same.
        return this.addReplay().getDelay();
    }

/**
 * Sets the posted String value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Filename'.
 *
 * @param Filename
 * Java String object to be set into Element ReplayElement
 * private field 'Filename'.
 */
    public void setReplayFilename(String Filename) {
        this.addReplay().setFilename(Filename);
    }
/**
 * Retrieves a String value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Filename'.
 *
 * @return
 * Java String object containing posted data from xml file for 
 * element object ReplayElement Filename.
 */
    public String getReplayFilename() {
        return this.addReplay().getFilename();
    }

/**
 * Sets the posted String value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Active'.
 *
 * @param Active
 * Java String object to be set into Element ReplayElement
 * private field 'Active'.
 */
    public void setReplayActive(String Active) {
        this.addReplay().setActive(Active);
    }
/**
 * Retrieves a String value containing the posted xml
 * attribute data for element object ReplayElement
 * property 'Active'.
 *
 * @return
 * Java String object containing posted data from xml file for 
 * element object ReplayElement Active.
 */
    public String getReplayActive() {
        return this.addReplay().getActive();
    }

    // implementation for interface method GXXmlbindIElement.___get_XmlElementName() 
    public String ___get_XmlElementName() {
        return this.m__classname;
    }
    
    // implementation for interface method GXXmlbindIElement.___getContentGetMethods() 
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
