/*
 * Holds a "Connections" element made of an ordered Vector of Connection_Element children plus an
 * optional ConnInfo_Element, and moves both through the XML binding framework and through Java
 * Externalizable streams. Each write method emits the list first and the info second, and the
 * matching read method consumes them in that same order. A static list of reflective getter
 * methods is built once at class load and handed to the binding framework. Id lookups scan the
 * list in order, and the ConnInfo convenience accessors create an empty info object on first use,
 * so even their getters can change state.
 */
package com.norsaro.applinx.common.message.console.element;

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

public class Connections_Element extends GXXmlbindAbstractElement implements Externalizable {
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Connections";
	private static Vector m_contentGetMethods;
	public Connections_Element() {
		super();
	}
	/**
	 * Debug constructor that fills the element with random content: on one random boolean it adds
	 * nextInt(4) + 1 random connections, and on a separate random boolean it adds a random info; a
	 * false argument throws at once.
	 */
	public Connections_Element(boolean test) {
		if (!test)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			int count = rand.nextInt(4) + 1;
			for (int i = 0; i < count; i++)
				addConnection(new Connection_Element(true));
		}
		if (rand.nextBoolean())
			m_ConnInfo = new ConnInfo_Element(true);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Connections_Element))
			return false;
		Connections_Element cObj = (Connections_Element) obj;
		// The size check must come first, because the loop below advances both enumerations in
		// lockstep and only tests the left one for more elements.
		if (m_Connection_List.size() != cObj.m_Connection_List.size())
			return false;
		for (Enumeration le = m_Connection_List.elements(), re = cObj.m_Connection_List.elements(); le.hasMoreElements();)
			if (!le.nextElement().equals(re.nextElement()))
				return false;
		return getConnInfo() == null ? cObj.getConnInfo() == null : getConnInfo().equals(cObj.getConnInfo());
	}
	/**
	 * With createReferences true the connections and the info are cloned recursively; otherwise
	 * the copy shares the same child objects. Null list entries are skipped, so the copy can hold
	 * fewer connections than the source.
	 */
	public Connections_Element clone(boolean createReferences) {
		Connections_Element out = new Connections_Element();
		if (m_Connection_List != null)
			for (Enumeration Connection = m_Connection_List.elements(); Connection.hasMoreElements();) {
				Connection_Element curr = (Connection_Element) Connection.nextElement();
				if (curr != null)
					if (createReferences)
						out.addConnection(curr.clone(createReferences));
					else
						out.addConnection(curr);
			}
		// In deep mode a null info is left unset on the copy; in shallow mode the reference is
		// copied even when it is null.
		if (createReferences) {
			if (m_ConnInfo != null)
				out.setConnInfo(m_ConnInfo.clone(createReferences));
		} else
			out.setConnInfo(m_ConnInfo);
		return out;
	}
	public void writeObjectData(GXISerializationHandler oStream) throws IOException {
		// The "Connection" and "ConnInfo" tag names must match those that readObjectData asks for,
		// or the children are not read back.
		oStream.writeChildrenVector("Connection", m_Connection_List);
		oStream.writeChildObject("ConnInfo", m_ConnInfo);
	}
	public void writeExternal(ObjectOutput oStream) throws IOException {
		// The write order, list then info, must stay in step with readExternal.
		safeWriteElementList(oStream, m_Connection_List);
		safeWriteElement(oStream, m_ConnInfo);
	}
	public void readObjectData(GXIDeserializationHandler iStream) throws IOException {
		m_Connection_List = iStream.readChildrenVector("Connection", Connection_Element.class);
		m_ConnInfo = (ConnInfo_Element) iStream.readChildObject("ConnInfo", ConnInfo_Element.class);
	}
	public void readExternal(ObjectInput iStream) throws java.io.IOException, ClassNotFoundException {
		m_Connection_List = safeReadElementList(iStream, Connection_Element.class);
		m_ConnInfo = (ConnInfo_Element) safeReadElement(iStream, ConnInfo_Element.class);
	}
	/**
	 * Prints the class name after indent tabs, then prints the info and each connection at indent
	 * + 1. For example, indent 1 gives "\tConnections\n" and its children at depth 2. The info is
	 * printed before the connections here, although both write methods emit it after them.
	 */
	public String toString(int indent) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < indent; i++)
			stringBuf.append("\t");
		stringBuf.append(m__classname);
		stringBuf.append("\n");
		indent++;
		if (getConnInfo() != null)
			stringBuf.append(getConnInfo().toString(indent));
		for (Enumeration elements = m_Connection_List.elements(); elements.hasMoreElements();) {
			GXXmlbindIElement objECollection = null;
			objECollection = (GXXmlbindIElement) elements.nextElement();
			stringBuf.append(objECollection.toString(indent));
		}
		return stringBuf.toString();
	}
	/**
	 * Starts as an empty Vector rather than null, because equals, toString and the id lookups call
	 * methods on it without a null check.
	 */
	private Vector m_Connection_List = new Vector();
	private ConnInfo_Element m_ConnInfo;
	static {
		m_contentGetMethods = new Vector();
		try {
			// Each getter is found by name, and a failed lookup is silently skipped, which leaves
			// that getter out of the content list.
			m_contentGetMethods.addElement(Connections_Element.class.getMethod("getConnection_List", new Class[] {}));
		} catch (Exception e) {
		}
		try {
			m_contentGetMethods.addElement(Connections_Element.class.getMethod("getConnInfo", new Class[] {}));
		} catch (Exception e) {
		}
	}
	public Connection_Element getConnectionById(int id) {
		int i = getIndexOfConnectionById(id);
		if (i >= 0)
			return getConnectionAt(i);
		else
			return null;
	}
	/**
	 * Returns the zero-based position of the first connection whose id matches, or -1 if none
	 * does. For example, with ids [7, 3, 3] and id 3 the result is 1.
	 */
	public int getIndexOfConnectionById(int id) {
		Enumeration elements = getConnection_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			++i;
			Connection_Element Connection = (Connection_Element) elements.nextElement();
			if (Connection.getId() == id)
				return i;
		}
		return -1;
	}
	/**
	 * Removes only the first connection with that id and does nothing when none matches.
	 */
	public void removeConnectionById(int id) {
		int i = getIndexOfConnectionById(id);
		if (i >= 0)
			removeConnectionAt(i);
	}
	public java.util.Enumeration getConnection_List() {
		return m_Connection_List.elements();
	}

	public Connection_Element getConnectionAt(int index) {
		return (Connection_Element) m_Connection_List.elementAt(index);
	}

	public void removeConnectionAt(int index) {
		m_Connection_List.removeElementAt(index);
	}
	public void removeAllConnection() {
		m_Connection_List.removeAllElements();
	}

	public void setConnectionAt(int index, Connection_Element element) {
		m_Connection_List.setElementAt(element, index);
	}

	public void insertConnectionAt(int index, Connection_Element element) {
		m_Connection_List.insertElementAt(element, index);
	}

	/**
	 * Returns the count after the append, which is the new element's index plus one; a null
	 * element is appended as well.
	 */
	public int addConnection(Connection_Element element) {
		m_Connection_List.addElement(element);
		return getConnectionCount();
	}

	public int getConnectionCount() {
		return m_Connection_List.size();
	}
	public void setConnInfo(ConnInfo_Element value) {
		m_ConnInfo = value;
	}
	public ConnInfo_Element getConnInfo() {
		return m_ConnInfo;
	}
	/**
	 * Creates an empty info on demand, so the ConnInfo* accessors below never see null.
	 */
	public ConnInfo_Element addConnInfo() {
		if (getConnInfo() == null)
			setConnInfo(new ConnInfo_Element());
		return m_ConnInfo;
	}
	public void setConnInfoSetId(int value) {
		addConnInfo().setSetId(value);
	}
	/**
	 * Like every ConnInfo* getter here, this one creates an info when none is present, so reading
	 * a value can change the result of equals.
	 */
	public int getConnInfoSetId() {
		return addConnInfo().getSetId();
	}
	public void setConnInfoDescription(String value) {
		addConnInfo().setDescription(value);
	}
	public String getConnInfoDescription() {
		return addConnInfo().getDescription();
	}
	public void setConnInfoNumberOfBad(int value) {
		addConnInfo().setNumberOfBad(value);
	}
	public int getConnInfoNumberOfBad() {
		return addConnInfo().getNumberOfBad();
	}
	public void setConnInfoName(String value) {
		addConnInfo().setName(value);
	}
	public String getConnInfoName() {
		return addConnInfo().getName();
	}
	public String ___get_XmlElementName() {
		return m__classname;
	}
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
