package com.norsaro.emulation.tn5250.element;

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

/**
 * tn5250.Field Class
 * ==================
 */
public class Field_Element extends GXXmlbindAbstractElement implements Externalizable {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;
    
	/**
	 * element name
	 */
    private static String m__classname = "Field";
    
    /**
     * content get methods vector
     */
    private static Vector m_contentGetMethods = new Vector();        
              
    /**
     * Default ctor
     */
	public Field_Element() {}
	
    /**
     * Debug ctor, fills the element with random data.
     * 
     * @param isTest - must be <code>true</code>
     */
    public Field_Element(boolean isTest) {
        // The random-data constructor is only for tests, so any other use fails here instead of
        // building an element full of random values.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        boolean isSet;
        
        // Each property gets a coin toss. Properties that lose it keep their defaults, so one
        // instance can hold any mix of set and unset values.
        isSet = randomizer.nextBoolean();
        if (isSet) {
            m_Start = randomizer.nextInt();
        }
        isSet = randomizer.nextBoolean();
        if (isSet) {
            m_End = randomizer.nextInt();
        }
        isSet = randomizer.nextBoolean();
        if (isSet) {
            m_Len = randomizer.nextInt();
        }
        isSet = randomizer.nextBoolean();
        if (isSet) {
            m_FFW = randomizer.nextInt();
        }
        isSet = randomizer.nextBoolean();
        if (isSet) {
            // The FFC child is filled through its own random-data constructor. A true toss
            // therefore yields a randomly filled child, not an empty one.
            m_FFC = new FFC_Element(true);
        }
    }

    /**
     * Checks if two objects are equal
     */
    public boolean equals(Object other) {

        // A null or any other type fails this test. This means equals never throws when given a
        // foreign argument.
        if (!(other instanceof Field_Element)) {
            return false;
        }

        Field_Element otherElement = (Field_Element) other;
                
        // All four ints must match. FFC is compared by value, and two absent FFC children count as
        // equal.
        return (getStart() == otherElement.getStart()
                && getEnd() == otherElement.getEnd()
                && getLen() == otherElement.getLen()
                && getFFW() == otherElement.getFFW()
                && (getFFC() == null ? otherElement.getFFC() == null : getFFC().equals(otherElement.getFFC()))
                );
    }

    /**
     * Explicit clone method.
     * 
     * @param isDeep -    <code>false</code> for shallow clone. Respectively simple reference assignments for member elements.
     *                    <code>true</code> for deep clone. Respectively <code>clone(true)</code> for member elements.
     * @return a copy of self.
     */
    public Field_Element clone(boolean isDeep) {
        Field_Element out = new Field_Element();

        out.setStart(getStart());
        out.setEnd(getEnd());
        out.setLen(getLen());
        out.setFFW(getFFW());

    	// A deep clone copies the FFC child, so later edits to the copy's FFC leave this element
    	// untouched.
    	if (isDeep) {
    		if (m_FFC != null) {
    			out.setFFC(m_FFC.clone(true));
    		}
    	}
    	else {
    		// A shallow clone shares the same FFC instance, so changes made through either element
    		// show up in both.
    		out.setFFC(m_FFC);
    	}

        return out;
    }

    /**
     * @see com.norsaro.xmldatabind.GXXmlbindIElement#writeObjectData(GXISerializationHandler)
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

    	// write attributes
        serializationHandler.writeIntAttribute("Start", m_Start);
        serializationHandler.writeIntAttribute("End", m_End);
        serializationHandler.writeIntAttribute("Len", m_Len);
        serializationHandler.writeIntAttribute("FFW", m_FFW);

        // write composites
        
        serializationHandler.writeChildObject("FFC", m_FFC);
    }

    /**
     * Property Start
     */
    private int m_Start = 0;
    /**
     * Reading XML falls back to this value when Start is missing. It matches the field's initial
     * value, so an unset attribute reads back unchanged.
     */
    public static final int ATT_DEF_VALUES_TABLE_Start = 0;

    /**
     * Property Start access.
     *
     * @return Field Start.
     */
    public int getStart() {
    	return m_Start;
    }

    /**
     * Property Start manipulator.
     *
     * @param Start   - new Field Start value.
     */
    public void setStart(int Start) {
        this.m_Start = Start;
    }
    /**
     * Property End
     */
    private int m_End = 0;
    public static final int ATT_DEF_VALUES_TABLE_End = 0;

    /**
     * Property End access.
     *
     * @return Field End.
     */
    public int getEnd() {
    	return m_End;
    }

    /**
     * Property End manipulator.
     *
     * @param End   - new Field End value.
     */
    public void setEnd(int End) {
        this.m_End = End;
    }
    /**
     * Property Len
     */
    private int m_Len = 0;
    public static final int ATT_DEF_VALUES_TABLE_Len = 0;

    /**
     * Property Len access.
     *
     * @return Field Len.
     */
    public int getLen() {
    	return m_Len;
    }

    /**
     * Property Len manipulator.
     *
     * @param Len   - new Field Len value.
     */
    public void setLen(int Len) {
        this.m_Len = Len;
    }
    /**
     * Property FFW
     */
    private int m_FFW = 0;
    public static final int ATT_DEF_VALUES_TABLE_FFW = 0;
    /**
     * A null FFC means the child is absent. Use addFFC to get one that is created on demand.
     */
    private FFC_Element m_FFC;

    static {
    	try {
            // The reflective lookup of the content getter is registered once per class. If the
            // lookup fails, the list stays empty without any error.
            m_contentGetMethods.addElement(Field_Element.class.getMethod("getFFC", new Class[] {}));
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * Property FFW access.
     *
     * @return Field FFW.
     */
    public int getFFW() {
    	return m_FFW;
    }

    /**
     * Property FFW manipulator.
     *
     * @param FFW   - new Field FFW value.
     */
    public void setFFW(int FFW) {
        this.m_FFW = FFW;
    }

    /**
     * Property setter for FFC.
     *
     * @param FFC - new Field FFC value.
     */
    public void setFFC(FFC_Element FFC) {
        this.m_FFC = FFC;
    }

    /**
     * Property getter for FFC
     *
     * @return Field FFC
     */
    public FFC_Element getFFC() {
        return m_FFC;
    }

    /**
     * Property getter for(force) creating of  FFC
     *
     * @return Field FFC
     */
    public FFC_Element addFFC() {
        // The FFC child is created only when absent, so repeated calls return the same instance.
        if (getFFC() == null) {
            setFFC(new FFC_Element());
        }
        return m_FFC;
    }

    /**
     * access to binary data (maps to FFC binary data)
     * <code>getBinaryData</code> variant
     * @return binary data
     */
    public byte[] getFFCBinaryData() {
        // This reads through addFFC, so even a read attaches an empty FFC child to this element.
        return addFFC().getBinaryData();
    }

    /**
     * access to binary data (maps to FFC binary data)
     * <code>setBinaryData</code> variant
     * @param data   - new data to set 
     */
    public void setFFCBinaryData(byte[] data) {
        addFFC().setBinaryData(data);
    }

    /**
     * Returns the XML element name.
     */
    public String ___get_XmlElementName() {
    	return m__classname;
    }

    /**
     * get the content get methods
     */
	public Enumeration ___getContentGetMethods() {
		// The enumeration is over the shared static list, which all instances of the class have in
		// common.
		return m_contentGetMethods.elements();
	}

	/**
	 * Reads the element from the deserialization handler.
	 */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    	// read fields
		m_Start = deserializationHandler.readIntAttribute("Start", ATT_DEF_VALUES_TABLE_Start);
		// Each readIntAttribute call supplies the matching default from the ATT_DEF_VALUES_TABLE
		// constants for when the attribute is missing.
		m_End = deserializationHandler.readIntAttribute("End", ATT_DEF_VALUES_TABLE_End);
		m_Len = deserializationHandler.readIntAttribute("Len", ATT_DEF_VALUES_TABLE_Len);
		m_FFW = deserializationHandler.readIntAttribute("FFW", ATT_DEF_VALUES_TABLE_FFW);
			
		// read children
		m_FFC = (FFC_Element) deserializationHandler.readChildObject("FFC", FFC_Element.class);
	}

    /**
     * @see java.io.Externalizable#writeExternal
     */
    public void writeExternal(ObjectOutput outStream) throws java.io.IOException {

    	// The write order is Start, End, Len, FFW, then FFC. readExternal must read the values in
    	// exactly this order.
    	outStream.writeInt(m_Start);
    	outStream.writeInt(m_End);
    	outStream.writeInt(m_Len);
    	outStream.writeInt(m_FFW);
    	
    	// write composites

    	safeWriteElement(outStream, m_FFC);
    }

    /**
     * @see java.io.Externalizable#readExternal
     */
    public void readExternal(ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {

    	// This order must mirror writeExternal. Reordering either method breaks streams written by
    	// the other.
    	m_Start = inStream.readInt();
    	m_End = inStream.readInt();
    	m_Len = inStream.readInt();
    	m_FFW = inStream.readInt();
    	
    	// read composites

    	m_FFC = (FFC_Element) safeReadElement(inStream, FFC_Element.class);
    }
    
	/**
	 * Each nested level adds one tab of indent. Attributes are printed one level deeper than the
	 * element name, and FFC is printed at the attribute depth.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i;

		// element type
		
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append(m__classname);
        
        stringBuf.append("\n");
        
        // attributes

        depth++;
        
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append("Start = " + getStart());
        
        stringBuf.append("\n");
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append("End = " + getEnd());
        
        stringBuf.append("\n");
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append("Len = " + getLen());
        
        stringBuf.append("\n");
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append("FFW = " + getFFW());
        
        stringBuf.append("\n");

       	// An absent FFC prints nothing. No placeholder line is written for it.
       	if (getFFC() != null) {
       		stringBuf.append(getFFC().toString(depth));
       	}


		return stringBuf.toString();
	}    
}
