package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Data-bound Session element: an ApplicationName attribute and an optional DisplaySession child.
 */
public class Session_Element extends GXXmlbindAbstractElement
		implements Externalizable {

	private static final long serialVersionUID = 54l;
	private static java.lang.String m__classname = "Session";

	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

/**
 *Session ctor.
 */
public Session_Element() {
	super();
}
/**
  * debug ctor to fill with random values
  * @param isTest must be true for the ctor to be initialized !
  */
public Session_Element(boolean isTest) {
	super();

if (!isTest)
	throw new IllegalArgumentException("Called debug ctor not in test context!");

	GXRandom randomizer = GXRandom.instance();

	if(randomizer.nextBoolean())
		setApplicationName(randomizer.nextPrintableString(randomizer.nextInt(50)));
	if(randomizer.nextBoolean())
		setDisplaySession(new DisplaySession_Element(true));
}
/**
 * @param other com.norsaro.applinx.common.message.session.request_element.Session_Element this will be compared with
 * compare this instance for content equality with other
 */
public boolean equals(java.lang.Object other) {

	if(!(other instanceof Session_Element))
		return false;

	Session_Element otherElement = (Session_Element) other;
	
	// ApplicationName is compared through its getter, so null and "" are equal. A null
	// DisplaySession equals only another null.
	return(
		   getApplicationName().equals(otherElement.getApplicationName()) &&(getDisplaySession() == null ? otherElement.getDisplaySession() == null : getDisplaySession().equals(otherElement.getDisplaySession())));
}
/**
 * Clone this instance. 
 * @param isDeep when false only a shallow(one level) clone is made. 
 * @return a clone of this instance.
 */
public Session_Element clone(boolean isDeep) {
	Session_Element out = new Session_Element();

	// Copies the getter result, so a null name becomes "" in the clone.
	out.setApplicationName(getApplicationName());

	if(isDeep) {
		// A deep clone leaves DisplaySession null when the source has none.
		if( m_DisplaySession != null) {
			out.setDisplaySession(m_DisplaySession.clone(true));
		}
	} else {
		// A shallow clone shares the DisplaySession instance with the original.
		out.setDisplaySession(m_DisplaySession);
	}
	return out;
}
/**
* serialize attributes and children for this element.
* <br />attributes and child elements are serialized in document order.
* @see GXXmlbindIElement.writeObjectData
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {

	serializationHandler.writeStringAttribute("ApplicationName",m_ApplicationName,"");

	serializationHandler.writeChildObject("DisplaySession", m_DisplaySession);
}
/**
 * binary serialization of element.<br>
 * Note that this does not serialize the calling class name.
 * @param outStream java.io.ObjectOutput
 */
public void writeExternal(ObjectOutput outStream) throws IOException {

	// Field order must match readExternal exactly, because the binary format carries no field
	// names.
	safeWriteString(outStream, m_ApplicationName);

	safeWriteElement(outStream, m_DisplaySession);
}
/**
 * deserialize attributes and children for this element.
 * @param deserializationHandler the deserialization handler to use
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

// A missing attribute reads as "", which the getter treats the same as null.
m_ApplicationName =  deserializationHandler.readStringAttribute("ApplicationName", "");

	m_DisplaySession = (DisplaySession_Element)deserializationHandler.readChildObject("DisplaySession",  DisplaySession_Element.class);
}
/**
 * restore this object from a stream. 
 */
public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {

	// Reads in the same order writeExternal wrote: ApplicationName first, then DisplaySession.
	m_ApplicationName = safeReadString(inStream);

	m_DisplaySession = (DisplaySession_Element)safeReadElement(inStream, DisplaySession_Element.class);
}
/**
 * returns String representation of element, indented by depth tabs.
 * @return String representation of element, indented by depth tabs.
 */
public String toString(int depth) {

	StringBuffer stringBuf = new StringBuffer();
	for(int i=0;i< depth;i++)
	    stringBuf.append("\t");
	stringBuf.append("Session\n");
		depth++;
		for(int i=0;i< depth;i++)
		stringBuf.append("\t");
	stringBuf.append("ApplicationName = " + getApplicationName() + "\n");
		if(getDisplaySession() != null)
			stringBuf.append(getDisplaySession().toString(depth));
	return stringBuf.toString();
}
	//----------------------------------------------------
	// attributes
	//----------------------------------------------------

	private java.lang.String m_ApplicationName = null;

	final static public java.lang.String ATT_DEF_VALUES_TABLE_ApplicationName = "";
	/**
	 * Never returns null: both null and empty map to "".
	 */
	public java.lang.String getApplicationName() { if(m_ApplicationName == null || m_ApplicationName.length() == 0)return "";return m_ApplicationName;}
	public void setApplicationName(java.lang.String ApplicationName) {m_ApplicationName = ApplicationName;}

	//----------------------------------------------------
	// content (elements)
	//----------------------------------------------------

	private com.norsaro.applinx.common.message.session.request_element.DisplaySession_Element m_DisplaySession;

	static {
		// The getter is registered for data-bound content traversal. A failed lookup is swallowed
		// silently.
		try { m_contentGetMethods.addElement(Session_Element.class.getMethod("getDisplaySession"));
		} catch(Exception e) {}

	}

	public void setDisplaySession(DisplaySession_Element DisplaySession) { m_DisplaySession = DisplaySession;}

	public DisplaySession_Element getDisplaySession() { return m_DisplaySession;}

	/**
	 * Lazily creates DisplaySession, so the getters below also add the child when it is absent.
	 */
	public DisplaySession_Element addDisplaySession() { if(getDisplaySession() == null) setDisplaySession(new DisplaySession_Element()); return m_DisplaySession;}

	public void setDisplaySessionSequentialScreenNumber(int SequentialScreenNumber) { addDisplaySession().setSequentialScreenNumber(SequentialScreenNumber);}

	public int getDisplaySessionSequentialScreenNumber() { return addDisplaySession().getSequentialScreenNumber();}

	public void setDisplaySessionWorkingFolder(java.lang.String WorkingFolder) { addDisplaySession().setWorkingFolder(WorkingFolder);}

	public java.lang.String getDisplaySessionWorkingFolder() { return addDisplaySession().getWorkingFolder();}

	@Override
	public java.lang.String ___get_XmlElementName() {
		return m__classname;
	}

	@Override
	public java.util.Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements();}
}
