/*
 * Holds the two attributes of a Content XML element, CanBeXml (default true) and Type (default
 * "Text"), and moves them between objects, XML handlers and Java externalization. Reads go through
 * the getters, so a null Type reads as "Text" and may have system-property variables expanded when
 * the package-wide conversion flag is on; equals, clone and toString all see those resolved
 * values.
 */
package com.norsaro.xmldatabind.generation.rules;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Content_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

private static final long serialVersionUID = 1;

private static String m__classname = "Content";

private static java.util.Vector m_contentGetMethods = new java.util.Vector();

public final static boolean ATT_DEF_VALUES_TABLE_CanBeXml = true;

public Content_Element() {
}

/**
 * Debug-only constructor: any argument but true throws. Each field stays at its default or, on a
 * coin flip, is set by nextInt(2)+1, which yields 1 or 2 to pick one of the two cases.
 */
public Content_Element(boolean isTest){
	if(!isTest)throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
		 if(randomizer.nextBoolean()){
	 	switch(randomizer.nextInt(2)+1){
	 			case 1 : 
	 				m_CanBeXml = true; break;
	 			case 2 : 
	 				m_CanBeXml = false; break;
	 	}
	 }
	if(randomizer.nextBoolean()){
	 	switch(randomizer.nextInt(2)+1){
	 			case 1 : 
	 				m_Type = "Text"; break;
	 			case 2 : 
	 				m_Type = "Binary"; break;
	 	}
	 }
		 }

/**
 * Compares resolved values, so an element with a null Type equals one whose Type is "Text".
 */
public boolean equals(Object other){
 	if(!(other instanceof Content_Element))return false;
	Content_Element otherElement = (Content_Element)other;
	if(getCanBeXml() != otherElement.getCanBeXml())return false;
	if(!getType().equals(otherElement.getType()))return false;
	return true;
}

/**
 * isDeep changes nothing here because the fields are a primitive and a String. The copy takes the
 * resolved Type, so a null Type becomes "Text" in the clone.
 */
public Content_Element clone(boolean isDeep){
	Content_Element out = new Content_Element();
	out.setCanBeXml(getCanBeXml());
	out.setType(getType());
	return out;
}

/**
 * The "Text" passed with Type is the same value readObjectData falls back to when the attribute is
 * absent.
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException{

	serializationHandler.writeBooleanAttribute("CanBeXml", (m_CanBeXml)?"true":"false");
	serializationHandler.writeStringAttribute("Type", m_Type, "Text");
}

/**
 * Field order must match readExternal: the boolean first, then the string.
 */
public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
		outStream.writeBoolean(m_CanBeXml);
	safeWriteString(outStream, m_Type);
}

public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException{
	
	m_CanBeXml = deserializationHandler.readBooleanAttribute("CanBeXml", true);
	m_Type = deserializationHandler.readStringAttribute("Type", "Text");
}

public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{
		m_CanBeXml = inStream.readBoolean();
	m_Type = safeReadString(inStream);

}

/**
 * At depth 0 this yields "Content", then "\tCanBeXml = true" and "\tType = Text", each on its own
 * line.
 */
public String toString(int depth){
	StringBuffer stringBuf = new StringBuffer();
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
	stringBuf.append("Content\n");
	depth ++;
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
		stringBuf.append("CanBeXml = " + getCanBeXml() + "\n");
	for(int i = 0; i < depth; i++){
		stringBuf.append("\t");
	}
	
	stringBuf.append("Type = " + getType() + "\n");
	return stringBuf.toString(); 
}

private boolean m_CanBeXml = true;

public final static String CanBeXml_string_true = "true";
public final static String CanBeXml_string_false = "false";

public final static boolean CanBeXml_boolean_true = true;
public final static boolean CanBeXml_boolean_false = false;

public boolean getCanBeXml() {
	return m_CanBeXml;
}
public void setCanBeXml(boolean CanBeXml) {
	this.m_CanBeXml = CanBeXml;
}

public final static String ATT_DEF_VALUES_TABLE_Type = "Text";

private String m_Type = null;

/**
 * Returns the stored Type or "Text" when unset, with no property conversion.
 */
public String ___getRealTypeValue(){
   if(m_Type == null)return ATT_DEF_VALUES_TABLE_Type;
   return m_Type;
}

public String getType(){
	if(__PackageStaticHandler.___isConvertPropertiesFlagOn()){
   return ___convertStringWithSystemPropertiesVariables(___getRealTypeValue());
   } else {
   	return ___getRealTypeValue();
   }
}
public void setType(String Type) {
	this.m_Type = Type;
}

public String ___get_XmlElementName(){
	return m__classname;
}

/**
 * No code in this class adds to m_contentGetMethods, so this enumeration is empty.
 */
public java.util.Enumeration ___getContentGetMethods(){
	return m_contentGetMethods.elements();
}
}
