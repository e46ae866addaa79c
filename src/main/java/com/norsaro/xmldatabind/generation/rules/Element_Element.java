/*
 * Models an Element XML element with Name, Version, Dirty and ShouldGenereate attributes, an
 * optional Content child, and ordered lists of Attribute and Child entries. The data moves through
 * XML handlers (writeObjectData/readObjectData) and Java externalization
 * (writeExternal/readExternal), each reader taking fields in the order its writer emitted them.
 * List accessors wrap two Vectors with index, exact-name and case-insensitive lookups. A static
 * block registers the getters for Content and both lists, which ___getContentGetMethods hands out
 * for reflective walking of nested elements.
 */
package com.norsaro.xmldatabind.generation.rules;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

public class Element_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

private static final long serialVersionUID = 4;

private static String m__classname = "Element";

private static java.util.Vector m_contentGetMethods = new java.util.Vector();

public final static String ATT_DEF_VALUES_TABLE_Name = "";
public final static int ATT_DEF_VALUES_TABLE_Version = 1;
public final static boolean ATT_DEF_VALUES_TABLE_Dirty = false;
public final static boolean ATT_DEF_VALUES_TABLE_ShouldGenereate = true;

public Element_Element() {
}

/**
 * Debug-only constructor: any argument but true throws. Each field is filled or left at its
 * default on its own coin flip. The random name is 0 to 49 printable characters, and each two-way
 * switch uses nextInt(2)+1 to pick case 1 or 2.
 */
public Element_Element(boolean isTest){
	if(!isTest)throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
		 if(randomizer.nextBoolean()){
		 m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	if(randomizer.nextBoolean()){
		 m_Version = randomizer.nextInt();
	}
		 if(randomizer.nextBoolean()){
	 	switch(randomizer.nextInt(2)+1){
	 			case 1 : 
	 				m_Dirty = true; break;
	 			case 2 : 
	 				m_Dirty = false; break;
	 	}
	 }
		 if(randomizer.nextBoolean()){
	 	switch(randomizer.nextInt(2)+1){
	 			case 1 : 
	 				m_ShouldGenereate = true; break;
	 			case 2 : 
	 				m_ShouldGenereate = false; break;
	 	}
	 }
		 if(randomizer.nextBoolean()){
		 m_Content = new Content_Element(true);
	}
			if(randomizer.nextBoolean()){
		// nextInt(4)+1 gives 1 to 4 random Attribute entries; the Child loop below uses the same
		// range.
		int count = randomizer.nextInt(4)+1;
		for(int i = 0; i < count; i++){
			addAttribute(new Attribute_Element(true));
		}
	}
				if(randomizer.nextBoolean()){
		int count = randomizer.nextInt(4)+1;
		for(int i = 0; i < count; i++){
			addChild(new Child_Element(true));
		}
	}
	}

/**
 * Lists are compared pairwise in order after a size check, so the same entries in a different
 * order are unequal. Name is compared through getName, so a null name equals "". Content counts as
 * equal only if both are null or Content_Element.equals holds.
 */
public boolean equals(Object other){
 	if(!(other instanceof Element_Element))return false;
	Element_Element otherElement = (Element_Element)other;
	if(m_Attribute_List.size() != otherElement.m_Attribute_List.size())return false;
	java.util.Enumeration elementsEnumeration = m_Attribute_List.elements();
	java.util.Enumeration otherElementsEnumeration = otherElement.m_Attribute_List.elements();
	while(elementsEnumeration.hasMoreElements()){
		if(!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))return false;
	}
	if(m_Child_List.size() != otherElement.m_Child_List.size())return false;
	elementsEnumeration = m_Child_List.elements();
	otherElementsEnumeration = otherElement.m_Child_List.elements();
	while(elementsEnumeration.hasMoreElements()){
		if(!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))return false;
	}
	if(!getName().equals(otherElement.getName()))return false;
	if(getVersion() != otherElement.getVersion())return false;
	if(getDirty() != otherElement.getDirty())return false;
	if(getShouldGenereate() != otherElement.getShouldGenereate())return false;
	return (getContent() == null? otherElement.getContent() == null:getContent().equals(otherElement.getContent()));
}

/**
 * Scalars are copied through the getters, so Name may come out converted. A deep clone copies
 * Content and every list entry with clone(true); a shallow clone shares those same objects with
 * this element. A deep clone of an element without Content leaves the copy's Content null.
 */
public Element_Element clone(boolean isDeep){
	Element_Element out = new Element_Element();
	out.setName(getName());
	out.setVersion(getVersion());
	out.setDirty(getDirty());
	out.setShouldGenereate(getShouldGenereate());
	if(isDeep){
	if(m_Content != null)
	out.setContent(m_Content.clone(true));
	} else {
	out.setContent(m_Content);
	}

	if(m_Attribute_List != null){
		java.util.Enumeration Attribute = m_Attribute_List.elements();
		while(Attribute.hasMoreElements()){
			Attribute_Element curr = (Attribute_Element)Attribute.nextElement();
			// This if governs the whole if/else below, so null list entries are dropped from the
			// copy and a clone can have fewer entries than the source.
			if(curr != null)
			if(isDeep){
			out.addAttribute(curr.clone(true));
			} else {
			out.addAttribute(curr);
			}
		}
	}	if(m_Child_List != null){
		java.util.Enumeration Child = m_Child_List.elements();
		while(Child.hasMoreElements()){
			Child_Element curr = (Child_Element)Child.nextElement();
			if(curr != null)
			if(isDeep){
			out.addChild(curr.clone(true));
			} else {
			out.addChild(curr);
			}
		}
	}
	return out;
}

/**
 * Attributes come first, then the Content child and the two lists.
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException{

	serializationHandler.writeStringAttribute("Name", m_Name, "");
	serializationHandler.writeIntAttribute("Version", m_Version);
	serializationHandler.writeBooleanAttribute("Dirty", (m_Dirty)?"true":"false");
	serializationHandler.writeBooleanAttribute("ShouldGenereate", (m_ShouldGenereate)?"true":"false");
		serializationHandler.writeChildObject("Content", m_Content);
	serializationHandler.writeChildrenVector("Attribute", m_Attribute_List);
	serializationHandler.writeChildrenVector("Child", m_Child_List);
}

/**
 * Field order must match readExternal exactly: Name, Version, Dirty, ShouldGenereate, Content,
 * Attribute list, Child list.
 */
public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
	safeWriteString(outStream, m_Name);
		outStream.writeInt(m_Version);
		outStream.writeBoolean(m_Dirty);
		outStream.writeBoolean(m_ShouldGenereate);
	safeWriteElement(outStream, m_Content);
	safeWriteElementList(outStream, m_Attribute_List);
	safeWriteElementList(outStream, m_Child_List);
}

/**
 * The fallbacks here match the field initializers, so a missing attribute reads back as a freshly
 * built element would hold it. The two lists are replaced by whatever the handler returns rather
 * than appended to.
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException{
	
	m_Name = deserializationHandler.readStringAttribute("Name", "");
	m_Version = deserializationHandler.readIntAttribute("Version", 1);
	m_Dirty = deserializationHandler.readBooleanAttribute("Dirty", false);
	m_ShouldGenereate = deserializationHandler.readBooleanAttribute("ShouldGenereate", true);
		m_Content = (Content_Element) deserializationHandler.readChildObject("Content", Content_Element.class);
	m_Attribute_List = deserializationHandler.readChildrenVector("Attribute", Attribute_Element.class);
	m_Child_List = deserializationHandler.readChildrenVector("Child", Child_Element.class);
}

public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{
		m_Name = safeReadString(inStream);
	m_Version = inStream.readInt();
	m_Dirty = inStream.readBoolean();
	m_ShouldGenereate = inStream.readBoolean();
	m_Content = (Content_Element)safeReadElement(inStream, Content_Element.class);
	m_Attribute_List = safeReadElementList(inStream, Attribute_Element.class);
	m_Child_List = safeReadElementList(inStream, Child_Element.class);

}

/**
 * The header goes at depth tabs; attributes, Content and list entries go one tab deeper, and each
 * nested element indents its own fields further.
 */
public String toString(int depth){
	StringBuffer stringBuf = new StringBuffer();
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
	stringBuf.append("Element\n");
	depth ++;
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
		stringBuf.append("Name = " + getName() + "\n");
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
		stringBuf.append("Version = " + getVersion() + "\n");
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
		stringBuf.append("Dirty = " + getDirty() + "\n");
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
		stringBuf.append("ShouldGenereate = " + getShouldGenereate() + "\n");
	if(getContent() != null){
		stringBuf.append(getContent().toString(depth));
	}
	java.util.Enumeration elementsEnumeration = m_Attribute_List.elements();
	while(elementsEnumeration.hasMoreElements()){
		GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
		stringBuf.append(innerElement.toString(depth));
	}	elementsEnumeration = m_Child_List.elements();
	while(elementsEnumeration.hasMoreElements()){
		GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
		stringBuf.append(innerElement.toString(depth));
	}
	return stringBuf.toString(); 
}

private String m_Name = null;

/**
 * A null name reads as the empty string, without property conversion.
 */
public String ___getRealNameValue(){
   if(m_Name == null)return ATT_DEF_VALUES_TABLE_Name;
   return m_Name;
}

/**
 * When the package-wide flag is on, system-property variables in the name are expanded on every
 * read; the stored value stays unchanged.
 */
public String getName(){
	if(__PackageStaticHandler.___isConvertPropertiesFlagOn()){
   return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
   } else {
   	return ___getRealNameValue();
   }
}
public void setName(String Name) {
	this.m_Name = Name;
}

private int m_Version = 1;

public int getVersion() {
	return m_Version;
}
public void setVersion(int Version) {
	this.m_Version = Version;
}

private boolean m_Dirty = false;

public final static boolean ATT_Dirty_true = true;
public final static boolean ATT_Dirty_false = false;

public final static String Dirty_string_true = "true";
public final static String Dirty_string_false = "false";

public final static boolean Dirty_boolean_true = true;
public final static boolean Dirty_boolean_false = false;

public boolean getDirty() {
	return m_Dirty;
}
public void setDirty(boolean Dirty) {
	this.m_Dirty = Dirty;
}

private boolean m_ShouldGenereate = true;

public final static boolean ATT_ShouldGenereate_true = true;
public final static boolean ATT_ShouldGenereate_false = false;

public final static String ShouldGenereate_string_true = "true";
public final static String ShouldGenereate_string_false = "false";

public final static boolean ShouldGenereate_boolean_true = true;
public final static boolean ShouldGenereate_boolean_false = false;

public boolean getShouldGenereate() {
	return m_ShouldGenereate;
}
public void setShouldGenereate(boolean ShouldGenereate) {
	this.m_ShouldGenereate = ShouldGenereate;
}

private Content_Element m_Content;

public void setContent(Content_Element Content){
	m_Content = Content;
}

public Content_Element getContent(){
	return m_Content;
}

/**
 * Creates an empty Content on first call and keeps it, so later calls return the same object.
 */
public Content_Element addContent(){
	if(getContent() == null)
		setContent(new Content_Element());
	return m_Content;
}

public void setContentCanBeXml(boolean CanBeXml){
	addContent().setCanBeXml(CanBeXml);
}

/**
 * Even this getter creates Content when it is absent, so calling it makes getContent non-null,
 * which changes equals results and what is serialized.
 */
public boolean getContentCanBeXml(){
	return addContent().getCanBeXml();
}

public void setContentType(String Type){
	addContent().setType(Type);
}

public String getContentType(){
	return addContent().getType();
}

private java.util.Vector m_Attribute_List = new java.util.Vector();

public Attribute_Element getAttributeByName(String key){
	int i = getIndexOfAttributeByName(key);
	if(i >= 0){
		return getAttributeAt(i);
	}
	return null;
}

/**
 * Linear scan that returns the index of the first entry whose name matches exactly, or -1. With
 * entries named "a", "b", "a", key "a" gives 0.
 */
public int getIndexOfAttributeByName(String key){
	java.util.Enumeration elements = getAttribute_List();
	int i = -1;
	while(elements.hasMoreElements()){
		i++;
		Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
		if(Attribute.getName().equals(key))return i;
	}
	return -1;
}

public void removeAttributeByName(String key){
	int i = getIndexOfAttributeByName(key);
	if(i >= 0){
		removeAttributeAt(i);
	}
}

public Attribute_Element getAttributeByNameIgnoreCase(String key){
	int i = getIndexOfAttributeByNameIgnoreCase(key);
	if(i >= 0){
		return getAttributeAt(i);
	}
	return null;
}

public int getIndexOfAttributeByNameIgnoreCase(String key){
	java.util.Enumeration elements = getAttribute_List();
	int i = -1;
	while(elements.hasMoreElements()){
		i++;
		Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
		if(Attribute.getName().equalsIgnoreCase(key))return i;
	}
	return -1;
}

public void removeAttributeByNameIgnoreCase(String key){
	int i = getIndexOfAttributeByNameIgnoreCase(key);
	if(i >= 0){
		removeAttributeAt(i);
	}
}

public java.util.Enumeration getAttribute_List(){
	return m_Attribute_List.elements();
}

public Attribute_Element getAttributeAt(int index){
	return (Attribute_Element)m_Attribute_List.elementAt(index);
}

public void removeAttributeAt(int index){
	m_Attribute_List.removeElementAt(index);
}

public void removeAllAttribute(){
	m_Attribute_List.removeAllElements();
}

/**
 * Vector rejects an index outside 0..size-1 here with ArrayIndexOutOfBoundsException;
 * insertAttributeAt also accepts size, which appends.
 */
public void setAttributeAt(int index,Attribute_Element Attribute){
	m_Attribute_List.setElementAt(Attribute, index);
}

public void insertAttributeAt(int index,Attribute_Element Attribute){
	m_Attribute_List.insertElementAt(Attribute, index);
}

/**
 * Returns the count after adding, not the new index: adding to a list of 2 returns 3, while the
 * entry sits at index 2.
 */
public int addAttribute(Attribute_Element Attribute){
	m_Attribute_List.addElement( Attribute);
	return getAttributeCount();
}

public int getAttributeCount(){
	return m_Attribute_List.size();
}

private java.util.Vector m_Child_List = new java.util.Vector();

static{
	// Each lookup has its own try so a failing one only leaves that getter out. Registration order
	// is getContent, getAttribute_List, getChild_List, and a null parameter array means the
	// no-argument method.
	try{
		m_contentGetMethods.addElement(Element_Element.class.getMethod("getContent", null));
	}catch(Exception e){}
	try{
		m_contentGetMethods.addElement(Element_Element.class.getMethod("getAttribute_List", null));
	}catch(Exception e){}
	try{
		m_contentGetMethods.addElement(Element_Element.class.getMethod("getChild_List", null));
	}catch(Exception e){}
}
/**
 * The Child lookups work like the Attribute ones: first match in list order, -1 or null when
 * nothing matches.
 */
public Child_Element getChildByName(String key){
	int i = getIndexOfChildByName(key);
	if(i >= 0){
		return getChildAt(i);
	}
	return null;
}

public int getIndexOfChildByName(String key){
	java.util.Enumeration elements = getChild_List();
	int i = -1;
	while(elements.hasMoreElements()){
		i++;
		Child_Element Child = (Child_Element)elements.nextElement();
		if(Child.getName().equals(key))return i;
	}
	return -1;
}

public void removeChildByName(String key){
	int i = getIndexOfChildByName(key);
	if(i >= 0){
		removeChildAt(i);
	}
}

public Child_Element getChildByNameIgnoreCase(String key){
	int i = getIndexOfChildByNameIgnoreCase(key);
	if(i >= 0){
		return getChildAt(i);
	}
	return null;
}

public int getIndexOfChildByNameIgnoreCase(String key){
	java.util.Enumeration elements = getChild_List();
	int i = -1;
	while(elements.hasMoreElements()){
		i++;
		Child_Element Child = (Child_Element)elements.nextElement();
		if(Child.getName().equalsIgnoreCase(key))return i;
	}
	return -1;
}

public void removeChildByNameIgnoreCase(String key){
	int i = getIndexOfChildByNameIgnoreCase(key);
	if(i >= 0){
		removeChildAt(i);
	}
}

public java.util.Enumeration getChild_List(){
	return m_Child_List.elements();
}

public Child_Element getChildAt(int index){
	return (Child_Element)m_Child_List.elementAt(index);
}

public void removeChildAt(int index){
	m_Child_List.removeElementAt(index);
}

public void removeAllChild(){
	m_Child_List.removeAllElements();
}

public void setChildAt(int index,Child_Element Child){
	m_Child_List.setElementAt(Child, index);
}

public void insertChildAt(int index,Child_Element Child){
	m_Child_List.insertElementAt(Child, index);
}

/**
 * Returns the size after adding, one more than the new entry's index.
 */
public int addChild(Child_Element Child){
	m_Child_List.addElement( Child);
	return getChildCount();
}

public int getChildCount(){
	return m_Child_List.size();
}

public String ___get_XmlElementName(){
	return m__classname;
}

/**
 * The enumeration runs over the static Vector filled once at class load, so every instance returns
 * the same three getters.
 */
public java.util.Enumeration ___getContentGetMethods(){
	return m_contentGetMethods.elements();
}
}
