package com.norsaro.applinx.common.message.session.response_element;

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

/**
 * XML-bound element "Translations": an optional Language attribute plus an ordered list of
 * Translation children, serialised both through the XML handlers and through Externalizable.
 */
public class Translations_Element extends GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;

	private static String m__classname = "Translations";

	/**
	 * Filled once by the static block below with the getter for the child list; shared by every
	 * instance.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default that getLanguage returns when the attribute is null or empty, so callers never see
	 * null.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Language = "";

	/** Creates an empty <Translations?> instance. */
	public Translations_Element() {
	}

	/** 
	 * For debugging/testing only!  Create instance of object populated with random data.
	 * @param isTest set to true to get the "test" ctor instead of "empty object" ctor
	 */
	public Translations_Element(boolean isTest) {
		// Only true selects random test data; false is rejected so this cannot be mistaken for the
		// empty constructor.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// generate member data here

		if (randomizer.nextBoolean())		// Attribute Language
			m_Language = randomizer.nextPrintableString(randomizer.nextInt(50));

		// Half the time no children are added; otherwise between 1 and 4, since nextInt(4) gives 0
		// to 3 and one is added.
		if (randomizer.nextBoolean()) {			// Translation child(ren)
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++) {
				addTranslation(new Translation_Element(true));
			}
		}
	}

	/**
	 * Test if objects are equal (deep)
	 */
	public boolean equals(Object other) {
		// Also rejects null, because instanceof is false for null.
		if (other instanceof Translations_Element == false)
			return false;

		Translations_Element otherElement = (Translations_Element) other;
		// test Translation
		if (this.m_Translation_List.size() != otherElement.m_Translation_List.size())
			return false;

		// Sizes already match, so the two enumerations advance in step and the other one never
		// runs out first.
		Enumeration elementsEnumeration = m_Translation_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Translation_List.elements();

		while (elementsEnumeration.hasMoreElements()) {
			// Children are compared in order, so the same translations in a different order are
			// not equal.
			if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
				return false;
		}

		// test Language
		if (!getLanguage().equals(otherElement.getLanguage()))
			return false;
		return true;
	}


	/** 
	 * Clones this object.
	 * @param isDeep - Set to false to only clone attributes and one level of children (when shallow).
	 *   Otherwise, clone all children and their children and so on (when deep).
	 * @return a clone of this object
	 */
	public Translations_Element clone(boolean isDeep) {
		// Language is copied through the getter, so a null attribute comes out in the clone as the
		// empty default.
		Translations_Element out = new Translations_Element();

		// clone Language
		out.setLanguage(this.getLanguage());


		// clone  Translation children...
		if (m_Translation_List != null) {
			// Null entries in the list are skipped, so a clone can hold fewer children than the
			// source.
			Enumeration Translation = this.m_Translation_List.elements();
			while (Translation.hasMoreElements()) {
				Translation_Element curr = (Translation_Element) Translation.nextElement();
				if (curr != null) {
					// A shallow clone shares the same Translation_Element objects with this
					// element; changes to a child show in both.
					if (isDeep)
						out.addTranslation(curr.clone(true));
					else
						out.addTranslation(curr);
				}
			}
		}
		return out;
	}


	/** Writes out element's attributes. */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// The third argument is the empty default passed along with the attribute value.
		serializationHandler.writeStringAttribute("Language", m_Language, "");
		// write out Translation child(ren)
		serializationHandler.writeChildrenVector("Translation", this.m_Translation_List);
	}

	/** Writes out element's attributes AND children; Externalizable implementation! */
	public void writeExternal(ObjectOutput outStream) throws IOException {
		// write out Language
		safeWriteString(outStream, m_Language);

		// write out Translation children
		safeWriteElementList(outStream, this.m_Translation_List);

	}


	/** Reads in and initializes element's attributes. */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// read in Language
		this.m_Language = deserializationHandler.readStringAttribute("Language", "");

		// read in Translation children (m_Translation_List)
		this.m_Translation_List = deserializationHandler.readChildrenVector("Translation", Translation_Element.class);
	}

	/** Reads in and initializes element's attributes AND children; Externalizable implementation! */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		// read in Language
		m_Language = safeReadString(inStream);

		// read in Translation children
		m_Translation_List = safeReadElementList(inStream, Translation_Element.class);
	}


	/** Debugging example toString output.  (Child elements are also output) */
	public String toString(int depth) {

		// Each nesting level adds one tab; children are printed one level deeper than the Language
		// line.
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Translations" + "\n");
		depth++;

		// output attribute: Language
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Language = " + getLanguage() + "\n");

		// output  children: Translation's
		Enumeration Translation = this.m_Translation_List.elements();
		while (Translation.hasMoreElements()) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) Translation.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	//////////////////////    Attributes member accessors           ////////////////////////////
/************* attribute: Language ***************/ 
	// key value pair info of attribute  
	private String m_Language = null;	//  <N/A> = <no default value>

	/**  Original name: Language */ 
	public String getLanguage() {
		// A null and an empty attribute read the same, which is also what equals compares.
		if (m_Language == null || m_Language.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Language;   
		} 
		return m_Language;
	}

	/**
	 * Sets the attribute.
	 */
	public void setLanguage(String Language) {
		this.m_Language = Language;
	}

	//////////////////////    Children member accessors           ////////////////////////////

/************* children: Translation member accessor methods *****************/


	/** Holds Translation Vector objects (child elements) of element Translations */
	private Vector m_Translation_List = new Vector(); //elements allowed - Translation_Element Object

	static { //Code to fill the m_contentGetMethods Vector
		try {
			// Getters found here are returned by ___getContentGetMethods; if the lookup throws,
			// the exception is swallowed and the list stays empty.
			m_contentGetMethods.addElement(Translations_Element.class.getMethod("getTranslation_List", new Class[] { })); // addMethod_getTranslation_List
		} catch (Exception e) {
		}
	} //end static initalization block

	/**
	 * Returns the first child whose original text equals the key exactly, or null when none does.
	 */
	public Translation_Element getTranslationByOriginalText(String key) {
		int i = getIndexOfTranslationByOriginalText(key);
		if (i >= 0) {
			return getTranslationAt(i);
		} else {
			return null;
		}
	}

	/**
	 * Index runs from 0 in list order; -1 means no match. Each child's getOriginalText result must
	 * be non-null or this throws.
	 */
	public int getIndexOfTranslationByOriginalText(String key) {
		Enumeration elements = this.getTranslation_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			Translation_Element Translation = (Translation_Element) elements.nextElement();
			if (Translation.getOriginalText().equals(key))
				return i;
		}
		return -1;
	}

	/**
	 * Only the first matching child is removed; later duplicates stay. Does nothing when there is
	 * no match.
	 */
	public void removeTranslationByOriginalText(String key) {
		int i = getIndexOfTranslationByOriginalText(key);

		if (i >= 0) {
			removeTranslationAt(i);
		}

	}

	/**
	 * Same as the exact lookup but compares with equalsIgnoreCase.
	 */
	public Translation_Element getTranslationByOriginalTextIgnoreCase(String key) {
		int i = getIndexOfTranslationByOriginalTextIgnoreCase(key);
		if (i >= 0) {
			return getTranslationAt(i);
		} else {
			return null;
		}
	}

	/**
	 * A null key matches nothing here, since equalsIgnoreCase returns false for null.
	 */
	public int getIndexOfTranslationByOriginalTextIgnoreCase(String key) {
		Enumeration elements = this.getTranslation_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			Translation_Element Translation = (Translation_Element) elements.nextElement();
			if (Translation.getOriginalText().equalsIgnoreCase(key))
				return i;

		}
		return -1;
	}

	/**
	 * Removes only the first child matching without regard to case.
	 */
	public void removeTranslationByOriginalTextIgnoreCase(String key) {

		int i = getIndexOfTranslationByOriginalTextIgnoreCase(key);

		if (i >= 0) {
			removeTranslationAt(i);
		}

	}


	/** Property (container): Translation */
	public Enumeration getTranslation_List()
	{
		// Vector enumeration over the live list; changing the list while iterating it can give
		// skipped or out-of-range results.
		return m_Translation_List.elements();
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public Translation_Element getTranslationAt(int index) {
		// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
		return (Translation_Element) m_Translation_List.elementAt(index);
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public void removeTranslationAt(int index) {
		m_Translation_List.removeElementAt(index);
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public void removeAllTranslation() {
		m_Translation_List.removeAllElements();
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public void setTranslationAt(int index, Translation_Element Translation) {
		m_Translation_List.setElementAt(Translation, index);
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public void insertTranslationAt(int index, Translation_Element Translation) {
		// Index may equal the count to append; later children shift up by one.
		m_Translation_List.insertElementAt(Translation, index);
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public int addTranslation(Translation_Element Translation) {
		m_Translation_List.addElement(Translation);
		// Returns the new count, so the added child sits at that value minus one, e.g. 3 after
		// adding to a list of 2.
		return getTranslationCount();
	}

	/**  Property (element): Translation, container: Translation; Use [get | set | insert | remove]TranslationAt method for setting/getting values of element type */
	public int getTranslationCount() {
		return m_Translation_List.size();
	}

//////////////////////    IXmlbindElement interface           ////////////////////////////

	// Returns the name of this object's XML element.
	public String ___get_XmlElementName() {
		return m__classname;
	}


	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}


}
