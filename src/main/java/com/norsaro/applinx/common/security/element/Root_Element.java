package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Top-level element that holds an optional Servers child. Its server helpers delegate to that
 * child and tolerate its absence.
 */
public class Root_Element extends GXXmlbindAbstractElement {

/**
 * 	UID used by Java's serialization framework
 */
private static final long serialVersionUID = 1L;
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is important to remember that the value set here must match the element's name or
 * else problems with reflection could happen.
 */
private static String m__classname = "Root";
/*
 * This static is used for reflection services available in the gx data bind framework.
 * It is used for content getters methods. Throughout the application this information might
 * be used for various purposes.
 */
private static Vector m_contentGetMethods = new Vector();
/**
 * 	Constructor.
 */
public Root_Element() { }

/**
 * 	Test only constructor.
 *	@param isTest	Dummy indication of test context execution.
 */
public Root_Element(boolean isTest) {
	if (!isTest)
		throw new IllegalArgumentException("Called debug ctor not in test context!");
	GXRandom randomizer = GXRandom.instance();
	// Servers is present only about half the time, so both the null and non-null paths get
	// exercised.
	if (randomizer.nextBoolean())
		m_Servers = new Servers_Element(true);
}
/**
 * 	Override this method to enable value comparing of two Roots.
 *	@param		other The Root to compare this one to.
 *	@return		true if this Root's value matches the other objects value.
 */
public boolean equals(Object other) {
	if (!(other instanceof Root_Element))
		return false;
	Root_Element otherElement = (Root_Element)other;
	// Two roots without Servers are equal. A root with Servers never equals one without.
	return (getServers()==null)?(otherElement.getServers()==null):(getServers().equals(otherElement.getServers()));
}
/**
 * 	Creates a clone of this element.
 *	@param		isDeep if true then creates deep clone of all children otherwise
 *				creates a shallow clone.
 *	@return		The clone of this element.
 */
public Root_Element clone(boolean isDeep) {
	Root_Element out = new Root_Element();
	// A deep clone copies Servers only when present. A shallow clone shares the same Servers
	// object, or null.
	if (isDeep) {
		if (m_Servers != null)
			out.setServers(m_Servers.clone(true));
	}
	else
		out.setServers(m_Servers);
	return out;
}
/**
 * 	Write the objects data to the serialization handler.
 *	@param  serializationHandler the serialization handler to write data to.
 *	@exception IOException - opertaion failure
 */
public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	serializationHandler.writeChildObject("Servers", m_Servers);
}
/**
 * 	Read the objects data from the deserialization handler.
 *	@param  deserializationHandler the deserialization handler to use for reading data.
 *	@exception IOException - opertaion failure
 */
public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	// If the handler returns null, Servers is absent again, and the helpers below treat that as an
	// empty server list.
	m_Servers = (Servers_Element)deserializationHandler.readChildObject("Servers", Servers_Element.class);
}
/**
 * 	Gets string representation for element.
 *	@param		createDepth The amount of tabs before the 'root' element is printed.
 *				This allows for 'pretty' printing of xml.
 *	@return		the String representation for this element and all its children.
 */
public String toString(int createDepth) {
	StringBuffer stringBuf = new StringBuffer();
	for (int i=0;i<createDepth;i++)
		stringBuf.append("\t");
	stringBuf.append("Root" + "\n");
	createDepth++;
	// When Servers is absent, only the "Root" line is printed.
	if (getServers() != null)
		stringBuf.append(getServers().toString(createDepth));
	return stringBuf.toString();
}
	private Servers_Element m_Servers;
	static {
		try {
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getServers",null));
		}
		catch(Exception e) {
		}
	}
public void setServers(Servers_Element Servers) {
	m_Servers = Servers;
}
public Servers_Element getServers() {
	return m_Servers;
}
/**
 * Servers is created lazily, so calling this never returns null and is idempotent.
 */
public Servers_Element addServers() {
	if (getServers()==null)
		setServers(new Servers_Element());
	return m_Servers;
}
public Enumeration getServer_List() {
	Servers_Element Servers = getServers();
	// An empty enumeration stands in for a missing Servers, so callers never receive null.
	return (Servers!=null)?Servers.getServer_List():new Vector().elements();
}
public Server_Element getServerAt(int index) {
	Servers_Element Servers = getServers();
	// When Servers is missing, this returns null for any index instead of throwing.
	return (Servers!=null) ? Servers.getServerAt(index) : null;
}
public void removeServerAt(int index) {
	Servers_Element Servers = getServers();
	if (Servers != null)
		Servers.removeServerAt(index);
}
public void removeAllServer() {
	Servers_Element Servers = getServers();
	if (Servers != null)
		Servers.removeAllServer();
}
/**
 * These mutators create Servers first, so adding to an empty root works. setServerAt on a freshly
 * created Servers still needs a valid index.
 */
public void setServerAt(int index, Server_Element Server) { addServers().setServerAt(index, Server); }
public void insertServerAt(int index, Server_Element Server) { addServers().insertServerAt(index, Server); }
public int addServer(Server_Element Server) {
	return addServers().addServer(Server);
}
public int getServerCount() {
	Servers_Element Servers = getServers();
	// A missing Servers counts as zero servers.
	return (Servers!=null)?Servers.getServerCount():0;
}
/**
 * 	Returns the name of the xml element that this object implements.
 *	This is done as a means of type safety.
 *	@return The name of the xml element that this object implementation supports.
 */
public String ___get_XmlElementName() {return m__classname;}
/**
 * 	Returns the vector of content get methods.
 *	@return Returns the vector of content get methods.
 */
public Enumeration ___getContentGetMethods() { 
	return m_contentGetMethods.elements(); 
}
}
