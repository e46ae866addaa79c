package com.norsaro.applinx.common.security.local.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

	/**
	 * XML binding for the Root element with three optional children: UserID, Pwd and Servers.
	 */
	public class Root_Element    extends GXXmlbindAbstractElement {
		private  static final long serialVersionUID = 2L;

		/** Path name to access the element. */
		private static String m__classname = "Root";

		/**
		 * Contains a Vector with public methods to retrieve the content.
		 */
		private static Vector/*<Method>*/ m_contentGetMethods = new Vector();
		static {
			// Initialize member vector with the public methods to retrieve the content.
		try { m_contentGetMethods.addElement(Root_Element.class.getMethod("getUserID", new Class[] { })); } catch (Exception e) {}
		// Each lookup is wrapped separately so one missing method does not stop the others from
		// being registered.
		try { m_contentGetMethods.addElement(Root_Element.class.getMethod("getPwd", new Class[] { })); } catch (Exception e) {}
		try { m_contentGetMethods.addElement(Root_Element.class.getMethod("getServers", new Class[] { })); } catch (Exception e) {}
		}

		/**
	     * Default constructor
	     */
		public Root_Element()
		{
		    super();
		}
	

		public boolean equals(Object obj2) {
			if (!(obj2 instanceof Root_Element)) return false;
			Root_Element _obj2 = (Root_Element)(obj2);
			// Children may be null; two nulls count as equal, while one null and one present do
			// not.
			if (this.getUserID() == null ? _obj2.getUserID() != null : !this.getUserID().equals(_obj2.getUserID())) return false;
			if (this.getPwd() == null ? _obj2.getPwd() != null : !this.getPwd().equals(_obj2.getPwd())) return false;
			if (this.getServers() == null ? _obj2.getServers() != null : !this.getServers().equals(_obj2.getServers())) return false;
			return true;
		}

		//=================================================
		//Serializable---------------------------------------------------
		public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			// The order of these writes fixes the child order in the XML and is mirrored in
			// readObjectData.
			serializationHandler.writeChildObject("UserID",m_UserID);
			serializationHandler.writeChildObject("Pwd",m_Pwd);
			serializationHandler.writeChildObject("Servers",m_Servers);
		}

		public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
		    // Each child may come back null when absent in the input, so later code null-checks
		    // these fields.
		    m_UserID = (UserID_Element)deserializationHandler.readChildObject("UserID", UserID_Element.class);
		    m_Pwd = (Pwd_Element)deserializationHandler.readChildObject("Pwd", Pwd_Element.class);
		    m_Servers = (Servers_Element)deserializationHandler.readChildObject("Servers", Servers_Element.class);
		}

		/**
		 * Returns String representation of all the elements in the this element object.
		 * @param depth - depth of hierarchy of this element in the xml document
		 * @return String - String representation of the structure.
		 */
		public String toString(int depth)
		{
			StringBuffer stringBuf = new StringBuffer();
			for (int i = 0; i < depth; i++)
				stringBuf.append("\t");
			stringBuf.append(m__classname + "\n");
			depth++;

			if (getUserID() != null)
				stringBuf.append(getUserID().toString(depth));

			if (getPwd() != null)
				stringBuf.append(getPwd().toString(depth));

			if (getServers() != null)
				stringBuf.append(getServers().toString(depth));

			return stringBuf.toString();
		} //toString method

		/**
		 * Factory method for test cases: creates an element with random child elements.
		 * 
		 * @param test
		 *            must be true; the constructor is only for test contexts.
		 */
		public Root_Element(boolean test) {
			if (!test) throw new IllegalArgumentException("Called debug ctor not in test context!");
			GXRandom randomizer = GXRandom.instance();
			// Each child is present with roughly even odds, so tests cover both the missing and
			// the present case.
			if (randomizer.nextBoolean()) m_UserID = new UserID_Element(true);
			if (randomizer.nextBoolean()) m_Pwd = new Pwd_Element(true);
			if (randomizer.nextBoolean()) m_Servers = new Servers_Element(true);
		}

		//Attribute Getter/Setter methods
		//UserID - child element
		/**
		 * Setter-method of the UserID child element.
		 */
		public void setUserID(UserID_Element UserID)
		{
			this.m_UserID = UserID;
		}

		/** The UserID child element. */ 
		private UserID_Element m_UserID ;

		/**
		 * Getter-method of the UserID child element.
		 * @return the child element UserID_Element.
		 */
		public UserID_Element getUserID()
		{
			return m_UserID;
		}

		/**
		 * Adds a child element and returns it.
		 * @return the child element that was added.
		 */
		public UserID_Element addUserID()
		{
			// Lazily creates the child, so the add methods never return null and repeated calls
			// return the same instance.
			if (getUserID() == null)
			{
				setUserID(new UserID_Element());
			}
			return m_UserID;
		}

		/** Getter-method of the Text Data Attribute.*/
		public String getUserIDTextData(){   
			// Reading through addUserID creates an empty UserID child as a side effect of a get.
			return addUserID().getTextData();
		}

		/** Setter-method of the Text Data Attribute. */
		public void setUserIDTextData(String data){     
			addUserID().setTextData(data);
		}


		//Pwd - child element
		/**
		 * Setter-method of the Pwd child element.
		 */
		public void setPwd(Pwd_Element Pwd)
		{
			this.m_Pwd = Pwd;
		}

		/** The Pwd child element. */ 
		private Pwd_Element m_Pwd ;

		/**
		 * Getter-method of the Pwd child element.
		 * @return the child element Pwd_Element.
		 */
		public Pwd_Element getPwd()
		{
			return m_Pwd;
		}

		/**
		 * Adds a child element and returns it.
		 * @return the child element that was added.
		 */
		public Pwd_Element addPwd()
		{
			if (getPwd() == null)
			{
				setPwd(new Pwd_Element());
			}
			return m_Pwd;
		}

		/** Setter-method of the Save Attribute of Pwd. */
		public void setPwdSave(String Save)
		{
			addPwd().setSave(Save);
		}

		/** Getter-method of the Save Attribute of Pwd.  */
		public String getPwdSave()
		{
			// Like the other add-based getters, this creates a Pwd child if none exists.
			return addPwd().getSave();
		}
	
		/** Getter-method of the Text Data Attribute.*/
		public String getPwdTextData(){   
			return addPwd().getTextData();
		}

		/** Setter-method of the Text Data Attribute. */
		public void setPwdTextData(String data){     
			addPwd().setTextData(data);
		}


		//Servers - child element
		/**
		 * Setter-method of the Servers child element.
		 */
		public void setServers(Servers_Element Servers)
		{
			this.m_Servers = Servers;
		}

		/** The Servers child element. */ 
		private Servers_Element m_Servers ;

		/**
		 * Getter-method of the Servers child element.
		 * @return the child element Servers_Element.
		 */
		public Servers_Element getServers()
		{
			return m_Servers;
		}

		/**
		 * Adds a child element and returns it.
		 * @return the child element that was added.
		 */
		public Servers_Element addServers()
		{
			if (getServers() == null)
			{
				setServers(new Servers_Element());
			}
			return m_Servers;
		}

		// child element List select by key calls
		public Server_Element getServerByAddress(String key)
		{
			Servers_Element Servers = getServers();
			// Lookups and removals by address do nothing, or return null or -1, when no Servers
			// child exists; they never create one.
			return Servers != null ? Servers.getServerByAddress(key) : null;
		}

		public int getIndexOfServerByAddress(String key)
		{
			Servers_Element Servers = getServers();
			return Servers != null ? Servers.getIndexOfServerByAddress(key): -1;
		}

		public void removeServerByAddress(String key)
		{
			Servers_Element Servers = getServers();
			if (Servers != null)
				Servers.removeServerByAddress(key);			
		}

		// child element List select by key calls
		public Server_Element getServerByAddressIgnoreCase(String key)
		{
			Servers_Element Servers = getServers();
			return Servers != null ? Servers.getServerByAddressIgnoreCase(key) : null;
		}

		public int getIndexOfServerByAddressIgnoreCase(String key)
		{
			Servers_Element Servers = getServers();
			return Servers != null ? Servers.getIndexOfServerByAddressIgnoreCase(key): -1;
		}

		public void removeServerByAddressIgnoreCase(String key)
		{
			Servers_Element Servers = getServers();
			if (Servers != null)
				Servers.removeServerByAddressIgnoreCase(key);			
		}

		public Enumeration getServer_List()
		{
			Servers_Element Servers = getServers();
			// Returns an empty enumeration instead of null when there is no Servers child.
			return Servers != null ? Servers.getServer_List(): (new Vector()).elements();
		}
	
		public Server_Element getServerAt(int i)
		{
			Servers_Element Servers = getServers();
			// Returns null only when there is no Servers child; an out-of-range index is handled
			// by Servers_Element.
			return Servers != null ? Servers.getServerAt(i) : null;
		}

		public void removeServerAt(int i)
		{
			Servers_Element Servers = getServers();
			if (Servers != null)
				Servers.removeServerAt(i);
		}

		public void removeAllServer()
		{
			Servers_Element Servers = getServers();
			if (Servers != null)
				Servers.removeAllServer();
		}

		public void setServerAt(int i, Server_Element Server)
		{
			// Write methods go through addServers, so inserting the first server also creates the
			// Servers container.
			addServers().setServerAt(i,Server);
		}

		public void insertServerAt(int i, Server_Element Server)
		{
			addServers().insertServerAt(i,Server);
		}
	
		public int addServer (Server_Element Server)
		{
			return addServers().addServer(Server);
		}

		public int getServerCount()
		{
			Servers_Element Servers = getServers();
			// A missing Servers child counts as zero servers.
			return Servers != null ? Servers.getServerCount() : 0;
		}


		/**
		 * Clones this element; child elements are cloned too when deep is true.
		 * @return clone of this element.
		 */
		public Root_Element clone(boolean deep) {
			Root_Element out = new Root_Element();
			// A deep clone copies each present child; a shallow one shares the same child
			// instances with the original.
			if (deep) {
				if (m_UserID != null)
					out.setUserID(m_UserID.clone(true));
			} else {
				out.setUserID(m_UserID);
			}
			if (deep) {
				if (m_Pwd != null)
					out.setPwd(m_Pwd.clone(true));
			} else {
				out.setPwd(m_Pwd);
			}
			if (deep) {
				if (m_Servers != null)
					out.setServers(m_Servers.clone(true));
			} else {
				out.setServers(m_Servers);
			}

			return out;
		}

		/**
		 * Implements the GXXmlbindAbstractElement method by returning the element name.
		 * @return String - element name.
		 */
		public String ___get_XmlElementName() {
			return m__classname;
		}

		public Enumeration/*<Method>*/ ___getContentGetMethods() {
			return m_contentGetMethods.elements();
		}

	} // class Root_Element
