/*
 * Models a host field node: five int attributes (AutoEnter, RightAdjust, Visible, Intensified,
 * AutoSkip) plus an optional Field child. It offers the same conversions as the sibling elements:
 * handler-based writeObjectData/readObjectData, externalization, equality, deep or shallow
 * cloning, and an indented text dump. A new instance starts with Visible at 1, the other four
 * attributes at 0, and no Field. Only the Field getter is registered in the shared static getter
 * list; the attributes are covered by the explicit read and write methods. Most Field wrapper
 * methods forward to the child and create it on first use.
 */
package com.norsaro.applinx.common.message.session.response_element;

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

public class HostField_Element extends GXXmlbindAbstractElement implements Externalizable {
    
    private static final long serialVersionUID = 1L;

    /////////////////////////////////////////////////////////////////////////////////
    // Static
    /////////////////////////////////////////////////////////////////////////////////
    
    private static String m__classname = "HostField";
    
    /**
     * The static block next to m_Field fills this list. Static initializers run in textual order,
     * and Java rejects reading a static field by simple name in an initializer placed above its
     * declaration. This declaration therefore has to stay above that block.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    /////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    /////////////////////////////////////////////////////////////////////////////////

    public HostField_Element() {
    }

    /**
     * Test-only constructor. Passing false throws. Otherwise each attribute is set on its own coin
     * flip or keeps its default, and a final flip decides whether a random Field child is added.
     */
    public HostField_Element(boolean isTest) {

        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {

            // Case n stores n - 1, so the two cases yield 0 or 1. If the preceding nextBoolean was
            // false, the default 0 stays.
            switch((randomizer.nextInt(2)) + 1) {

			case 1:
				m_AutoEnter = 0;
				break;
			case 2:
				m_AutoEnter = 1;
				break;
                        
            }
        }

        if (randomizer.nextBoolean()) {

            // The three cases map to 0, 1 or 2; this is the only attribute here drawn from more
            // than two values.
            switch((randomizer.nextInt(3)) + 1) {

			case 1:
				m_RightAdjust = 0;
				break;
			case 2:
				m_RightAdjust = 1;
				break;
			case 3:
				m_RightAdjust = 2;
				break;
                        
            }
        }

        if (randomizer.nextBoolean()) {

            switch((randomizer.nextInt(2)) + 1) {

			case 1:
				m_Visible = 0;
				break;
			case 2:
				m_Visible = 1;
				break;
                        
            }
        }

        if (randomizer.nextBoolean()) {

            switch((randomizer.nextInt(2)) + 1) {

			case 1:
				m_Intensified = 0;
				break;
			case 2:
				m_Intensified = 1;
				break;
                        
            }
        }

        // AutoSkip uses its named constants, which hold the same 0 and 1 that the other flags set
        // as literals.
        if (randomizer.nextBoolean()) {

            switch((randomizer.nextInt(2)) + 1) {

			case 1:
				m_AutoSkip = ATT_AutoSkip_false;
				break;
			case 2:
				m_AutoSkip = ATT_AutoSkip_true;
				break;
                        
            }
        }

        if (randomizer.nextBoolean()) {
            m_Field = new Field_Element(true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////////////////////

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {

        if (other instanceof HostField_Element == false) {
            return false;
        }

        HostField_Element otherElement = (HostField_Element) other;

        // Attributes are compared as plain ints, so 1 and 2 differ even for an attribute described
        // as a boolean. The Field child uses the null-aware check: two nulls match, null against
        // non-null does not, and otherwise Field's equals decides.
        return ((this.getAutoEnter() == otherElement.getAutoEnter())) &&
        		((this.getRightAdjust() == otherElement.getRightAdjust())) &&
        		((this.getVisible() == otherElement.getVisible())) &&
        		((this.getIntensified() == otherElement.getIntensified())) &&
        		((this.getAutoSkip() == otherElement.getAutoSkip())) &&
        		((this.getField() == null) ? otherElement.getField() == null : this.getField().equals(otherElement.getField()));
    }

    /**
     * The five attributes are always copied by value. Only the Field child depends on isDeep: a
     * deep copy clones it when present, and a shallow copy shares the same Field object.
     */
    public HostField_Element clone(boolean isDeep) {

        HostField_Element out = new HostField_Element();

        out.setAutoEnter(this.getAutoEnter());
        out.setRightAdjust(this.getRightAdjust());
        out.setVisible(this.getVisible());
        out.setIntensified(this.getIntensified());
        out.setAutoSkip(this.getAutoSkip());
        if (isDeep) {
            if (m_Field != null) {
                out.setField(m_Field.clone(true));
            }
        } else {
            out.setField(m_Field);
        }

        return out;
    }

    /**
     * Writes the five attributes, then the child. readObjectData looks up the same names used
     * here.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        serializationHandler.writeIntAttribute("AutoEnter", m_AutoEnter);

        serializationHandler.writeIntAttribute("RightAdjust", m_RightAdjust);

        serializationHandler.writeIntAttribute("Visible", m_Visible);

        serializationHandler.writeIntAttribute("Intensified", m_Intensified);

        serializationHandler.writeIntAttribute("AutoSkip", m_AutoSkip);

        serializationHandler.writeChildObject("Field", m_Field);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {

        // Fixed layout: five ints in this order, then the Field. readExternal reads them back in
        // exactly this order, so adding or reordering an attribute means changing both methods
        // together.
        outStream.writeInt(m_AutoEnter);
        outStream.writeInt(m_RightAdjust);
        outStream.writeInt(m_Visible);
        outStream.writeInt(m_Intensified);
        outStream.writeInt(m_AutoSkip);
        safeWriteElement(outStream, m_Field);

    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

        // Each lookup is given that attribute's ATT_DEF_VALUES_TABLE constant. Visible therefore
        // receives 1, while the other four receive 0.
        m_AutoEnter = deserializationHandler.readIntAttribute("AutoEnter", ATT_DEF_VALUES_TABLE_AutoEnter);

        m_RightAdjust = deserializationHandler.readIntAttribute("RightAdjust", ATT_DEF_VALUES_TABLE_RightAdjust);

        m_Visible = deserializationHandler.readIntAttribute("Visible", ATT_DEF_VALUES_TABLE_Visible);

        m_Intensified = deserializationHandler.readIntAttribute("Intensified", ATT_DEF_VALUES_TABLE_Intensified);

        m_AutoSkip = deserializationHandler.readIntAttribute("AutoSkip", ATT_DEF_VALUES_TABLE_AutoSkip);

        // Replaces the Field reference with whatever the handler returns for "Field", discarding
        // any child that was already set.
        m_Field = (Field_Element) deserializationHandler.readChildObject("Field", Field_Element.class);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {

    	m_AutoEnter = inStream.readInt();

        m_RightAdjust = inStream.readInt();

        m_Visible = inStream.readInt();

        m_Intensified = inStream.readInt();

        m_AutoSkip = inStream.readInt();

        m_Field = (Field_Element) safeReadElement(inStream, Field_Element.class);

    }

    /**
     * Prints the name line after depth tabs, then each attribute as "name = value" one tab deeper,
     * then the Field at that same deeper level. For example, a default instance at depth 0 prints
     * "HostField", then "\tAutoEnter = 0", "\tRightAdjust = 0", "\tVisible = 1", "\tIntensified =
     * 0" and "\tAutoSkip = 0", each on its own line.
     */
    public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("HostField" + "\n");

		depth++; // Increase the depth

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("AutoEnter" + " = " + getAutoEnter() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("RightAdjust" + " = " + getRightAdjust() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("Visible" + " = " + getVisible() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("Intensified" + " = " + getIntensified() + "\n");

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("AutoSkip" + " = " + getAutoSkip() + "\n");

		if (getField() != null) {
			stringBuf.append(getField().toString(depth));
		}

        return stringBuf.toString();
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////////////////

	private int m_AutoEnter = ATT_DEF_VALUES_TABLE_AutoEnter;
	/**
	 * This is a compile-time constant, so the field initializer above can use it even though it is
	 * declared later.
	 */
	public static final int ATT_DEF_VALUES_TABLE_AutoEnter = 0;

	/**
	 * @return Integer value for boolean attribute "AutoEnter". 0=false, 1=true
	 */
	public int getAutoEnter() {
    	return m_AutoEnter;
	}

	/**
	 * Set the boolean attribute "AutoEnter".
	 * 
	 * @param AutoEnter - 0=false, 1=true
	 */
	public void setAutoEnter(int AutoEnter) {
    	m_AutoEnter = AutoEnter;
	}

    /////////////////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////////////////

	private int m_RightAdjust = ATT_DEF_VALUES_TABLE_RightAdjust;
	public static final int ATT_DEF_VALUES_TABLE_RightAdjust = 0;

	/**
	 * @return Integer value for int attribute "RightAdjust".
	 */
	public int getRightAdjust() {
    	return m_RightAdjust;
	}

	/**
	 * Set the int attribute "RightAdjust".
	 * 
	 * @param RightAdjust - the attribute value
	 */
	public void setRightAdjust(int RightAdjust) {
    	m_RightAdjust = RightAdjust;
	}

    /////////////////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////////////////

	private int m_Visible = ATT_DEF_VALUES_TABLE_Visible;
	/**
	 * Visible is the only attribute whose default is 1, so a fresh or handler-read element without
	 * this attribute counts as visible.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Visible = 1;

	/**
	 * @return Integer value for boolean attribute "Visible". 0=false, 1=true
	 */
	public int getVisible() {
    	return m_Visible;
	}

	/**
	 * Set the boolean attribute "Visible".
	 * 
	 * @param Visible - 0=false, 1=true
	 */
	public void setVisible(int Visible) {
    	m_Visible = Visible;
	}

    /////////////////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////////////////

	private int m_Intensified = ATT_DEF_VALUES_TABLE_Intensified;
	public static final int ATT_DEF_VALUES_TABLE_Intensified = 0;

	/**
	 * @return Integer value for boolean attribute "Intensified". 0=false, 1=true
	 */
	public int getIntensified() {
    	return m_Intensified;
	}

	/**
	 * Set the boolean attribute "Intensified".
	 * 
	 * @param Intensified - 0=false, 1=true
	 */
	public void setIntensified(int Intensified) {
    	m_Intensified = Intensified;
	}

    /////////////////////////////////////////////////////////////////////////////////
    // Attributes
    /////////////////////////////////////////////////////////////////////////////////

	private int m_AutoSkip = ATT_DEF_VALUES_TABLE_AutoSkip;
	public static final int ATT_DEF_VALUES_TABLE_AutoSkip = 0;

	/**
	 * Named values for AutoSkip. They match the 0/1 encoding used for the boolean attributes.
	 */
	public static final int ATT_AutoSkip_false = 0;
	public static final int ATT_AutoSkip_true = 1;

    /**
     * @return Integer value for int attribute AutoSkip.
     */
    public int getAutoSkip() {
    	return m_AutoSkip;
    }

    /**
     * Set the int attribute AutoSkip.
     * 
     * AutoSkip - the possible values defined by the class constants:
     * ATT_AutoSkip_false, ATT_AutoSkip_true
     */
    public void setAutoSkip(int AutoSkip) {
    	m_AutoSkip = AutoSkip;
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Subelement
    /////////////////////////////////////////////////////////////////////////////////

    private Field_Element m_Field; static {

        // Registers getField in the shared getter list at class load. If the lookup throws, the
        // list stays empty.
        try {
            m_contentGetMethods.addElement(HostField_Element.class.getMethod("getField"));
        } catch (Exception ex) {
        } }

    /**
     * @return the subelement Field.
     */
    public Field_Element getField() {
        return m_Field;
    }

    /**
     * Set the subelement Field.
     */
    public void setField(Field_Element Field) {
        m_Field = Field;
    }

    /**
     * get Field, allocate if necessary
     * @return the subelement Field
     */
    public Field_Element addField() {

        // Creates an empty Field only when none exists, so repeated calls and all wrappers below
        // share one instance.
        if (getField() == null) {
            setField(new Field_Element());
        }

        return m_Field;
    }

    /**
     * add subelement wrapper setTranslation for Field
     * @param Translation String
     */
	public void setFieldTranslation(String Translation) {
		addField().setTranslation(Translation);
	}

	/**
	 * add subelement wrapper getTranslation for Field
	 * @return String
	 */
	public String getFieldTranslation(){
		// The getter wrappers allocate the Field through addField. Even a plain read such as
		// getFieldLength on an element without a Field creates one, and from then on
		// writeObjectData and writeExternal pass that child along.
		return addField().getTranslation();
	}

	/**
     * add subelement wrapper setDataType for Field
     * @param DataType int
     */
	public void setFieldDataType(int DataType) {
		addField().setDataType(DataType);
	}

	/**
	 * add subelement wrapper getDataType for Field
	 * @return int
	 */
	public int getFieldDataType(){
		return addField().getDataType();
	}

	/**
     * add subelement wrapper setLength for Field
     * @param Length int
     */
	public void setFieldLength(int Length) {
		addField().setLength(Length);
	}

	/**
	 * add subelement wrapper getLength for Field
	 * @return int
	 */
	public int getFieldLength(){
		return addField().getLength();
	}

	/**
     * add subelement wrapper setProtected for Field
     * @param Protected int
     */
	public void setFieldProtected(int Protected) {
		addField().setProtected(Protected);
	}

	/**
	 * add subelement wrapper getProtected for Field
	 * @return int
	 */
	public int getFieldProtected(){
		return addField().getProtected();
	}

	/**
     * add subelement wrapper setPosition for Field
     * @param Position int
     */
	public void setFieldPosition(int Position) {
		addField().setPosition(Position);
	}

	/**
	 * add subelement wrapper getPosition for Field
	 * @return int
	 */
	public int getFieldPosition(){
		return addField().getPosition();
	}

	public void setFieldContent(Content_Element Content) {
		addField().setContent(Content);
	}

	public Content_Element getFieldContent() {
		Field_Element Field = getField();
		// Unlike the other Field wrappers, this read does not allocate: with no Field it returns
		// null and leaves the element unchanged.
		return Field != null ? Field.getContent() : null;
	}

	public Content_Element addFieldContent() {
		// Creates the Field and then its Content as needed, through addField and the Field's own
		// addContent.
		return addField().addContent();
	}

	public String getFieldContentTextData() {
		// Reads through addFieldContent, so it can create both the Field and its Content before
		// returning the text.
		return addFieldContent().getTextData();
	}

	public void setFieldContentTextData(String data) {
		addFieldContent().setTextData(data);
	}

    public String ___get_XmlElementName() {
        return m__classname;
    }
    
    /**
     * Returns a new enumeration over the shared static list, which holds at most the getField
     * getter.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
