/*
 * Carries a set of transform settings as a data-binding element: an enabled flag, a printer model,
 * three integer settings, a second flag, and two further strings. The fields can be written to and
 * read from an XML handler or a Java object stream. Each writer and its reader visit the fields in
 * one fixed order, so the two sides must change together. String getters return the empty default
 * for null or empty values, and equals, clone and toString all read through the getters. A
 * test-only constructor fills a random subset of the fields.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class HostTransform_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;//Do not delete this line, and do not change this value

	private static String m__classname = "HostTransform";
	/**
	 * Nothing in this class adds to this list, so ___getContentGetMethods returns an empty
	 * enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public HostTransform_Element() {
	}

	/**
	 * Fills a random subset of fields for tests. Any field whose coin toss fails keeps its
	 * initializer: false, null or 0. A false argument throws right away.
	 */
	public HostTransform_Element(boolean isTest) {
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// Case 1 sets true and case 2 sets false. If neither case is taken, the flag keeps
			// false.
			switch(randomizer.nextInt(2) + 1) {
				case 1: m_Enabled = true;
					break;
				case 2: m_Enabled = false;
					break;
			}
		}
		if (randomizer.nextBoolean()) {
			// The length comes from nextInt(50), so a zero-length string can occur; the getter
			// reports it the same as null.
			m_PrinterModel = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			// Takes an unbounded int, so negative values and zero can occur; zero matches the
			// declared default.
			m_Drawer1 = randomizer.nextInt();
		}
		if (randomizer.nextBoolean()) {
			m_Drawer2 = randomizer.nextInt();
		}
		if (randomizer.nextBoolean()) {
			m_EnvelopeHoper = randomizer.nextInt();
		}
		if (randomizer.nextBoolean()) {
			switch(randomizer.nextInt(2) + 1) {
				case 1: m_ASCII899 = true;
					break;
				case 2: m_ASCII899 = false;
					break;
			}
		}
		if (randomizer.nextBoolean()) {
			m_CostumizedObject = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			m_CostumizedLibrary = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}

	public boolean equals(Object other) {

		if (!(other instanceof HostTransform_Element)) {
			return false;
		}
		HostTransform_Element otherElement = (HostTransform_Element)other;
		// String fields compare through getters, so null and "" match each other. Integer and
		// boolean fields compare by value, with no tolerance or range rule.
		return (
			this.getEnabled() == otherElement.getEnabled() &&
			this.getPrinterModel().equals(otherElement.getPrinterModel()) &&
			this.getDrawer1() == otherElement.getDrawer1() &&
			this.getDrawer2() == otherElement.getDrawer2() &&
			this.getEnvelopeHoper() == otherElement.getEnvelopeHoper() &&
			this.getASCII899() == otherElement.getASCII899() &&
			this.getCostumizedObject().equals(otherElement.getCostumizedObject()) &&
			this.getCostumizedLibrary().equals(otherElement.getCostumizedLibrary())

		);
	}

	public HostTransform_Element clone(boolean isDeep) {
		// Copies through the getters, so null strings become "" in the copy. The result still
		// equals the source, because equals treats null and "" alike.
		HostTransform_Element out = new HostTransform_Element();
		out.setEnabled(this.getEnabled());
		out.setPrinterModel(this.getPrinterModel());
		out.setDrawer1(this.getDrawer1());
		out.setDrawer2(this.getDrawer2());
		out.setEnvelopeHoper(this.getEnvelopeHoper());
		out.setASCII899(this.getASCII899());
		out.setCostumizedObject(this.getCostumizedObject());
		out.setCostumizedLibrary(this.getCostumizedLibrary());
		return out;
	}

	/**
	 * Writes attributes by name, so order matters less here than in writeExternal. String
	 * attributes pass their empty default along with the value, while the integers pass only the
	 * value.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		serializationHandler.writeBooleanAttribute("Enabled",(m_Enabled? "true":"false"));
		serializationHandler.writeStringAttribute("PrinterModel",m_PrinterModel,ATT_DEF_VALUES_TABLE_PrinterModel);
		serializationHandler.writeIntAttribute("Drawer1",m_Drawer1);
		serializationHandler.writeIntAttribute("Drawer2",m_Drawer2);
		serializationHandler.writeIntAttribute("EnvelopeHoper",m_EnvelopeHoper);
		serializationHandler.writeBooleanAttribute("ASCII899",(m_ASCII899? "true":"false"));
		serializationHandler.writeStringAttribute("CostumizedObject",m_CostumizedObject,ATT_DEF_VALUES_TABLE_CostumizedObject);
		serializationHandler.writeStringAttribute("CostumizedLibrary",m_CostumizedLibrary,ATT_DEF_VALUES_TABLE_CostumizedLibrary);
	}

	/**
	 * The binary layout is positional: boolean, string, three ints, boolean, then two strings.
	 * readExternal must follow exactly this sequence, and adding or moving a field on one side
	 * alone breaks every stream written before.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {
		// write Boolean

		outStream.writeBoolean(m_Enabled);//attribute

		safeWriteString(outStream,m_PrinterModel);//attribute

		// write Int

		outStream.writeInt(m_Drawer1);//attribute

		// write Int

		outStream.writeInt(m_Drawer2);//attribute

		// write Int

		outStream.writeInt(m_EnvelopeHoper);//attribute

		// write Boolean

		outStream.writeBoolean(m_ASCII899);//attribute

		safeWriteString(outStream,m_CostumizedObject);//attribute

		safeWriteString(outStream,m_CostumizedLibrary);//attribute

	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		// A missing Enabled attribute reads as false, which matches the field's initializer and
		// ATT_DEF_VALUES_TABLE_Enabled.
		m_Enabled = deserializationHandler.readBooleanAttribute("Enabled",false);//att
		m_PrinterModel = deserializationHandler.readStringAttribute("PrinterModel",ATT_DEF_VALUES_TABLE_PrinterModel);//att
		// Missing integer attributes fall back to their declared defaults, all 0 here.
		m_Drawer1 = deserializationHandler.readIntAttribute("Drawer1",ATT_DEF_VALUES_TABLE_Drawer1);//att
		m_Drawer2 = deserializationHandler.readIntAttribute("Drawer2",ATT_DEF_VALUES_TABLE_Drawer2);//att
		m_EnvelopeHoper = deserializationHandler.readIntAttribute("EnvelopeHoper",ATT_DEF_VALUES_TABLE_EnvelopeHoper);//att
		m_ASCII899 = deserializationHandler.readBooleanAttribute("ASCII899",false);//att
		m_CostumizedObject = deserializationHandler.readStringAttribute("CostumizedObject",ATT_DEF_VALUES_TABLE_CostumizedObject);//att
		m_CostumizedLibrary = deserializationHandler.readStringAttribute("CostumizedLibrary",ATT_DEF_VALUES_TABLE_CostumizedLibrary);//att
	}

	/**
	 * Reads the fields in the same order writeExternal wrote them. A stream written with a
	 * different layout gets misaligned values or fails on a read.
	 */
	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {
		// read Boolean

		m_Enabled = inStream.readBoolean();//attribute

		m_PrinterModel = safeReadString(inStream);//attribute

		// read Int

		m_Drawer1 = inStream.readInt();//attribute

		// read Int

		m_Drawer2 = inStream.readInt();//attribute

		// read Int

		m_EnvelopeHoper = inStream.readInt();//attribute

		// read Boolean

		m_ASCII899 = inStream.readBoolean();//attribute

		m_CostumizedObject = safeReadString(inStream);//attribute

		m_CostumizedLibrary = safeReadString(inStream);//attribute

	}

	/**
	 * Prints the header at depth tabs and each of the eight fields one tab deeper. With depth 0
	 * the lines read "HostTransform" and then "\tEnabled = false" and so on, for a default
	 * instance.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("HostTransform\n");
		depth++;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Enabled = " + getEnabled() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("PrinterModel = " + getPrinterModel() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Drawer1 = " + getDrawer1() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Drawer2 = " + getDrawer2() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("EnvelopeHoper = " + getEnvelopeHoper() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("ASCII899 = " + getASCII899() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("CostumizedObject = " + getCostumizedObject() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("CostumizedLibrary = " + getCostumizedLibrary() + "\n");

		return stringBuf.toString();
	}

	/**
	 * Each field's initializer equals its declared ATT_DEF_VALUES_TABLE default, so a new instance
	 * reads back the same values as one whose attributes were all missing.
	 */
	private boolean m_Enabled = false;
	public static final boolean ATT_DEF_VALUES_TABLE_Enabled = false;
	public static final boolean ATT_Enabled_true = true;
	public static final boolean ATT_Enabled_false = false;
	public static final String Enabled_string_true = "true";
	public static final String Enabled_string_false = "false";
	public static final boolean Enabled_boolean_true = true;
	public static final boolean Enabled_boolean_false = false;
	private String m_PrinterModel = null;
	public static final String ATT_DEF_VALUES_TABLE_PrinterModel = "";
	private int m_Drawer1 = 0;
	public static final int ATT_DEF_VALUES_TABLE_Drawer1 = 0;
	private int m_Drawer2 = 0;
	public static final int ATT_DEF_VALUES_TABLE_Drawer2 = 0;
	private int m_EnvelopeHoper = 0;
	public static final int ATT_DEF_VALUES_TABLE_EnvelopeHoper = 0;
	private boolean m_ASCII899 = false;
	public static final boolean ATT_DEF_VALUES_TABLE_ASCII899 = false;
	public static final boolean ATT_ASCII899_true = true;
	public static final boolean ATT_ASCII899_false = false;
	public static final String ASCII899_string_true = "true";
	public static final String ASCII899_string_false = "false";
	public static final boolean ASCII899_boolean_true = true;
	public static final boolean ASCII899_boolean_false = false;
	private String m_CostumizedObject = null;
	public static final String ATT_DEF_VALUES_TABLE_CostumizedObject = "";
	private String m_CostumizedLibrary = null;
	public static final String ATT_DEF_VALUES_TABLE_CostumizedLibrary = "";


	/**
	 * Whether or not the stored flag matches the default, the value returned is the stored flag.
	 */
	public boolean getEnabled() {
		if (m_Enabled == ATT_DEF_VALUES_TABLE_Enabled )
			return ATT_DEF_VALUES_TABLE_Enabled;
		return m_Enabled;
	}
	public void setEnabled(boolean Enabled) {
		this.m_Enabled = Enabled;
	}
	/**
	 * Returns "" for both null and empty, so equals can call .equals on the result without a null
	 * check.
	 */
	public String getPrinterModel() {
		if ((m_PrinterModel == null || m_PrinterModel.length() == 0))
			return ATT_DEF_VALUES_TABLE_PrinterModel;
		return m_PrinterModel;
	}
	public void setPrinterModel(String PrinterModel) {
		this.m_PrinterModel = PrinterModel;
	}
	/**
	 * Returns the stored int in both branches, since the default branch only applies when the two
	 * are equal.
	 */
	public int getDrawer1() {
		if (m_Drawer1 == ATT_DEF_VALUES_TABLE_Drawer1)
			return ATT_DEF_VALUES_TABLE_Drawer1;
		return m_Drawer1;
	}
	public void setDrawer1(int Drawer1) {
		this.m_Drawer1 = Drawer1;
	}
	public int getDrawer2() {
		if (m_Drawer2 == ATT_DEF_VALUES_TABLE_Drawer2)
			return ATT_DEF_VALUES_TABLE_Drawer2;
		return m_Drawer2;
	}
	public void setDrawer2(int Drawer2) {
		this.m_Drawer2 = Drawer2;
	}
	/**
	 * Returns the stored value directly; 0, the initializer, is also the declared default.
	 */
	public int getEnvelopeHoper() {
		return m_EnvelopeHoper;
	}
	public void setEnvelopeHoper(int EnvelopeHoper) {
		this.m_EnvelopeHoper = EnvelopeHoper;
	}
	public boolean getASCII899() {
		if (m_ASCII899 == ATT_DEF_VALUES_TABLE_ASCII899 )
			return ATT_DEF_VALUES_TABLE_ASCII899;
		return m_ASCII899;
	}
	public void setASCII899(boolean ASCII899) {
		this.m_ASCII899 = ASCII899;
	}
	/**
	 * Like the other string getters, turns null or empty into "".
	 */
	public String getCostumizedObject() {
		if ((m_CostumizedObject == null || m_CostumizedObject.length() == 0))
			return ATT_DEF_VALUES_TABLE_CostumizedObject;
		return m_CostumizedObject;
	}
	public void setCostumizedObject(String CostumizedObject) {
		this.m_CostumizedObject = CostumizedObject;
	}
	public String getCostumizedLibrary() {
		if ((m_CostumizedLibrary == null || m_CostumizedLibrary.length() == 0))
			return ATT_DEF_VALUES_TABLE_CostumizedLibrary;
		return m_CostumizedLibrary;
	}
	public void setCostumizedLibrary(String CostumizedLibrary) {
		this.m_CostumizedLibrary = CostumizedLibrary;
	}

	public String ___get_XmlElementName(){
		return this.m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
