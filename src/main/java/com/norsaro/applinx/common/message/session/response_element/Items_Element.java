package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** 
 * Implements an element class in an xml document, bindable to java, with custom 
 * serialization support.
 */
public class Items_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
                               implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Items";
	private static java.util.Vector m_contentGetMethods = 
		new java.util.Vector();
	

	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() { return 
		m_contentGetMethods.elements(); }

	/**
	 * Class constructor
	 */
	public Items_Element() {}
	
	/**
	 * Test constructor, filling the element with random values.
	 * Throws IllegalArgumentException when not called from a test context.
	 * 
	 * @param bUseIllegalArgumentExceptionn - if false, the class was used by mistake
	 */
	public Items_Element(boolean bUseIllegalArgumentExceptionn) {
		if (!bUseIllegalArgumentExceptionn) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		com.norsaro.util.GXRandom oRnd = com.norsaro.util.GXRandom.instance();
		// Item multiple element! ----------------------------
		if(oRnd.nextBoolean()) {
			// nextInt(4)+1 adds between 1 and 4 random items, each built through the test
			// constructor.
			int nRnd = oRnd.nextInt(4) + 1;
			for(int i = 0; i < nRnd; i++)
				addItem
				(new Item_Element(true));
		}
	}

	/**
	 * Assess equality with another element. For this equality, we take into account
	 * the sub-element values, and additionally, attributes values, if apply.
	 * The other object must be an instance of this class.
	 * @return true if both the elements are equal.
	 */
	public boolean equals(Object oElement) {
		// Items compare pairwise in list order, so the same items in a different order are
		// unequal.
		if (!(oElement instanceof Items_Element))
			return false;
		Items_Element oItemsElem = (Items_Element)oElement;
		// Item multiple element ----------------------------
		if(! (m_Item_List.size() == oItemsElem.m_Item_List.size()) )
		    return false;
		{	
			java.util.Enumeration oEnum = 
				m_Item_List.elements();
			java.util.Enumeration oHisEnum = 
				oItemsElem.m_Item_List.elements();
			while(oEnum.hasMoreElements())
			{
				// A null entry here would throw, because equals is called on the element taken
				// from this list.
				if (!(oEnum.nextElement().equals(oHisEnum.nextElement()))) 
					return false;

			}
		}
		return 
true ;
	}

	/**
	 * Deep copy of this element- however, the element fully copied is only the 
	 * sub-tree. Element references, like parent, etc. are will be null. In full copy, deep copy of
	 * sub-elements is done. Any sub-element is deep copied. If no deep copy, they are
	 * copied by reference.
	 * @param bFullCopy - if true, deep copy of values excluding interface references (parent etc.).
	 * Advised to use true for clone with no params.
	 */
	public Items_Element clone(boolean bFullCopy) {
		// A full copy clones each item; otherwise the new list shares the same Item_Element
		// instances.
		Items_Element oItemsElem = new Items_Element();
		// Item is simple multiple element

		if (m_Item_List != null) {
			java.util.Enumeration oItemEnum = 
				m_Item_List.elements();
			while(oItemEnum.hasMoreElements())
			{
				Item_Element oCurr = (Item_Element)oItemEnum.nextElement();
				// Null entries are dropped, so a clone may hold fewer items than the source.
				if (oCurr != null){
					if (bFullCopy)
						oItemsElem.addItem
							(oCurr.clone(true));
					else 
						oItemsElem.addItem
						(oCurr);
				}
			}  // while

		} //if (m_Item_List)

		return oItemsElem;
	} // clone 


	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler oStream) 
		throws IOException {

		// Item is simple multiple element
		oStream.writeChildrenVector("Item", m_Item_List);		
	} //end of writeObjectData method


	public void writeExternal(ObjectOutput oStream) throws IOException {
		// Item is simple multiple element
		safeWriteElementList(oStream, m_Item_List);		
	} //end of writeExternal method


	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler iStream) throws IOException {

		// Item is simple multiple element
		m_Item_List = iStream.readChildrenVector("Item", Item_Element.class);
	} //end of readObjectData method


	public void readExternal(ObjectInput iStream) throws IOException, ClassNotFoundException {
		// Must mirror safeWriteElementList in writeExternal; the whole list is replaced.
		m_Item_List = safeReadElementList(iStream, Item_Element.class);
	} //end of readExternal method


	public String toString(int nIdent) {
		StringBuffer sBuff = new StringBuffer();
		// ident relative to nIdent level positions
		for(int i = 0; i < nIdent; i ++)
			sBuff.append("\t");
		sBuff.append("Items\n");
		nIdent ++;
		// Item multi element! ---------------------------
		{
			// Children print one tab deeper than the "Items" header; an empty list prints only the
			// header.
			java.util.Enumeration oItemEnum = m_Item_List.elements();
			while(oItemEnum.hasMoreElements())
			{
			    GXXmlbindIElement oCurr = (GXXmlbindIElement)oItemEnum.nextElement();
			    sBuff.append(oCurr.toString(nIdent));
			}
		}

		return sBuff.toString();
	} //end of toString function






	/**
	 * Starts as an empty vector, so the count and enumeration calls work on a new element.
	 */
	private java.util.Vector m_Item_List = 
		new java.util.Vector();
	static {
		try {
			m_contentGetMethods.addElement(Items_Element.class.getMethod("getItem_List"));
		} catch (Exception oEx) {
		}
	}
	/**
	 * Returns a live enumeration over the internal vector; changing the list while enumerating can
	 * misbehave.
	 */
	public java.util.Enumeration getItem_List() { return m_Item_List.elements(); }
	/**
	 * Index accessors throw ArrayIndexOutOfBoundsException outside 0..count-1; insertItemAt also
	 * accepts count itself.
	 */
	public Item_Element getItemAt(int i) { 
		return (Item_Element) 
		m_Item_List.elementAt(i); }
	public void removeItemAt(int i) { 
		m_Item_List.removeElementAt(i); }
	public void removeAllItem() { 
		m_Item_List.removeAllElements(); }
	public void setItemAt(int i, Item_Element oElement) { 
		m_Item_List.setElementAt(oElement, i); }
	public void insertItemAt(int i, Item_Element oElement) { 
		m_Item_List.insertElementAt(oElement, i); }
	/**
	 * Returns the new size, so the first add returns 1, not the index 0.
	 */
	public int addItem(Item_Element oItem) {  
		this.m_Item_List.addElement(oItem); 
		return this.getItemCount(); }
	public int getItemCount() { return m_Item_List.size();}


	}  // End of class ItemsElement
