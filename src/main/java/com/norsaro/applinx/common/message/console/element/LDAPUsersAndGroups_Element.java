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

/**
 * This element represents <code>LDAPUsersAndGroups</code> element in the xsd. <br>
 * It extends <code>GXXmlbindAbstractElement</code> and implements
 * <code>Externalizable</code>.
 */

public class LDAPUsersAndGroups_Element extends
		GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;

	// Constructor
	public LDAPUsersAndGroups_Element()
	{ 
	}
	
	// Debugging Constructor
	public LDAPUsersAndGroups_Element(boolean isTest)
	{ 
		// The isTest parameter is just to differentiate this ctor from the default ctor.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) // child optional element is filled
			{ setLDAPGroups(new com.norsaro.applinx.common.message.console.element.LDAPGroups_Element(true));	}

		if (randomizer.nextBoolean()) // child optional element is filled
			{ setLDAPUsers(new com.norsaro.applinx.common.message.console.element.LDAPUsers_Element(true));	}
	}

	// equals method
	public boolean equals(Object other)
	{
		if (!(other instanceof LDAPUsersAndGroups_Element))
			return false;

		LDAPUsersAndGroups_Element otherElement = (LDAPUsersAndGroups_Element)other;
		// An absent child matches only an absent child; when present, the comparison is delegated
		// to the child's equals.
		return 
			(	this.getLDAPGroups() == null ?
			otherElement.getLDAPGroups() == null :
			this.getLDAPGroups().equals(otherElement.getLDAPGroups()))
			&&
			(	this.getLDAPUsers() == null ?
			otherElement.getLDAPUsers() == null :
			this.getLDAPUsers().equals(otherElement.getLDAPUsers()))
			;
	}
	
	// clone
	public LDAPUsersAndGroups_Element clone(boolean isDeep)
	{
		LDAPUsersAndGroups_Element out = new LDAPUsersAndGroups_Element();
		
 
		// A deep clone copies each child, and a null child stays null.
		if (isDeep)
		{ 
			LDAPGroups_Element o_LDAPGroups = this.getLDAPGroups(); 
			if (o_LDAPGroups != null) 
			{ 
				out.setLDAPGroups(o_LDAPGroups.clone(isDeep)); 
			} 
		}
		else
		{
			// A shallow clone shares the same child object, so later changes through either parent
			// are visible in both.
			out.setLDAPGroups(this.getLDAPGroups()); 
		}
		
 
		if (isDeep)
		{ 
			LDAPUsers_Element o_LDAPUsers = this.getLDAPUsers(); 
			if (o_LDAPUsers != null) 
			{ 
				out.setLDAPUsers(o_LDAPUsers.clone(isDeep)); 
			} 
		}
		else
		{
			out.setLDAPUsers(this.getLDAPUsers()); 
		}
		
		
		return out;
	}
 
	// writeObjectData
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Groups are written before users, in the same order as the getters registered below.
		serializationHandler.writeChildObject("LDAPGroups", m_LDAPGroups);
		serializationHandler.writeChildObject("LDAPUsers", m_LDAPUsers);
 
	}
 
	// writeExternal
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// Write complex type to stream
		safeWriteElement(outStream,m_LDAPGroups);
		// This order, groups then users, must match readExternal.
		safeWriteElement(outStream,m_LDAPUsers);
	}

	// readObjectData
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Read Complex type from stream
		m_LDAPGroups = (LDAPGroups_Element)deserializationHandler.readChildObject("LDAPGroups", LDAPGroups_Element.class);
		m_LDAPUsers = (LDAPUsers_Element)deserializationHandler.readChildObject("LDAPUsers", LDAPUsers_Element.class);
	}

	// readExternal
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Read Complex type from stream
		m_LDAPGroups = (LDAPGroups_Element)safeReadElement(inStream, LDAPGroups_Element.class);
		// Read in the same order that writeExternal wrote.
		m_LDAPUsers = (LDAPUsers_Element)safeReadElement(inStream, LDAPUsers_Element.class);
	}
	
	// toString
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for ( i = 0; i < depth; i++)  stringBuf.append("\t");

		stringBuf.append("LDAPUsersAndGroups\n");
		depth++;
 
		// Single code
		if (this.getLDAPGroups() != null)
		{
			GXXmlbindIElement element = this.getLDAPGroups();
			stringBuf.append(element.toString(depth));
		}

		// Single code
		if (this.getLDAPUsers() != null)
		{
			GXXmlbindIElement element = this.getLDAPUsers();
			stringBuf.append(element.toString(depth));
		}

		return stringBuf.toString();
	}


	// Data members
	/**
	 * This element represents <code>LDAPGroups</code> element in the <code>LDAPUsersAndGroups</code> element.
	 */
	private LDAPGroups_Element m_LDAPGroups;
	/**
	 * This element represents <code>LDAPUsers</code> element in the <code>LDAPUsersAndGroups</code> element.
	 */
	private LDAPUsers_Element m_LDAPUsers;

	// Access methods for elements

	/**
	 * Sets the value of LDAPGroups element
	 */
	public void setLDAPGroups(LDAPGroups_Element LDAPGroups) {
		m_LDAPGroups = LDAPGroups;
	}
			
	/**
	 * Gets the value of the LDAPGroups element or null if the value is optional and this element was not set.
	 */
	public LDAPGroups_Element getLDAPGroups() {
		return m_LDAPGroups;
	}
			
	/**
	 * Adds LDAPGroups element
	 */
	public LDAPGroups_Element addLDAPGroups() {
		// Creates the container on first use and returns the existing one after that, so repeated
		// calls never replace it.
		if (getLDAPGroups() == null)
			this.setLDAPGroups(new LDAPGroups_Element());
		return m_LDAPGroups;
	}
	
	public Enumeration getLDAPGroup_List(){
		LDAPGroups_Element LDAPGroups = this.getLDAPGroups();
		// When the container is absent, this returns an empty enumeration rather than null, so
		// callers can always iterate.
		return LDAPGroups != null?LDAPGroups.getLDAPGroup_List():new Vector().elements();
	}
	
	public LDAPGroup_Element getLDAPGroupAt(int index) {
		LDAPGroups_Element LDAPGroups = this.getLDAPGroups();
		// Returns null only when the container is absent; an index out of range inside an existing
		// container still throws.
		return LDAPGroups != null?LDAPGroups.getLDAPGroupAt(index):null;
	}
	
	public void removeLDAPGroupAt(int index){
		LDAPGroups_Element LDAPGroups = this.getLDAPGroups();
		// With no container there is nothing to remove, so this silently does nothing, whatever
		// the index.
		if(LDAPGroups != null)
			LDAPGroups.removeLDAPGroupAt(index);    
	}
	
	public void removeAllLDAPGroup(){
		LDAPGroups_Element LDAPGroups = this.getLDAPGroups();
		if(LDAPGroups != null)
			LDAPGroups.removeAllLDAPGroup();
	}

	public void setLDAPGroupAt(int index, LDAPGroup_Element LDAPGroup) {
		// This goes through addLDAPGroups, so a call with a bad index still leaves a new empty
		// container behind.
		this.addLDAPGroups().setLDAPGroupAt(index, LDAPGroup);    
	}
			
	public void insertLDAPGroupAt(int index, LDAPGroup_Element LDAPGroup) {
		this.addLDAPGroups().insertLDAPGroupAt(index, LDAPGroup);    
	}
			
	public int addLDAPGroup(LDAPGroup_Element LDAPGroup) {
		// Returns the group count after adding, so the first add on an empty element returns 1.
		return this.addLDAPGroups().addLDAPGroup(LDAPGroup);   
	}
	
	public int getLDAPGroupCount(){
		LDAPGroups_Element LDAPGroups = this.getLDAPGroups();
		// An absent container counts as zero groups.
		return LDAPGroups != null?LDAPGroups.getLDAPGroupCount():0;
	}


	/**
	 * Sets the value of LDAPUsers element
	 */
	public void setLDAPUsers(LDAPUsers_Element LDAPUsers) {
		m_LDAPUsers = LDAPUsers;
	}
			
	/**
	 * Gets the value of the LDAPUsers element or null if the value is optional and this element was not set.
	 */
	public LDAPUsers_Element getLDAPUsers() {
		return m_LDAPUsers;
	}
			
	/**
	 * Adds LDAPUsers element
	 */
	public LDAPUsers_Element addLDAPUsers() {
		// Same lazy creation as addLDAPGroups, applied to the users container.
		if (getLDAPUsers() == null)
			this.setLDAPUsers(new LDAPUsers_Element());
		return m_LDAPUsers;
	}
	
	public Enumeration getLDAPUser_List(){
		LDAPUsers_Element LDAPUsers = this.getLDAPUsers();
		// When the container is absent, this returns an empty enumeration rather than null.
		return LDAPUsers != null?LDAPUsers.getLDAPUser_List():new Vector().elements();
	}
	
	public LDAPUser_Element getLDAPUserAt(int index) {
		LDAPUsers_Element LDAPUsers = this.getLDAPUsers();
		return LDAPUsers != null?LDAPUsers.getLDAPUserAt(index):null;
	}
	
	public void removeLDAPUserAt(int index){
		LDAPUsers_Element LDAPUsers = this.getLDAPUsers();
		if(LDAPUsers != null)
			LDAPUsers.removeLDAPUserAt(index);    
	}
	
	public void removeAllLDAPUser(){
		LDAPUsers_Element LDAPUsers = this.getLDAPUsers();
		if(LDAPUsers != null)
			LDAPUsers.removeAllLDAPUser();
	}

	public void setLDAPUserAt(int index, LDAPUser_Element LDAPUser) {
		// Creates the users container if needed before delegating the call.
		this.addLDAPUsers().setLDAPUserAt(index, LDAPUser);    
	}
			
	public void insertLDAPUserAt(int index, LDAPUser_Element LDAPUser) {
		this.addLDAPUsers().insertLDAPUserAt(index, LDAPUser);    
	}
			
	public int addLDAPUser(LDAPUser_Element LDAPUser) {
		return this.addLDAPUsers().addLDAPUser(LDAPUser);   
	}
	
	public int getLDAPUserCount(){
		LDAPUsers_Element LDAPUsers = this.getLDAPUsers();
		// An absent container counts as zero users.
		return LDAPUsers != null?LDAPUsers.getLDAPUserCount():0;
	}


	// Vectors that hold all 'get' accessor methods according to gtetorder defined in the schema
	static private Vector m_contentGetMethods = new Vector();

	// Static initialization
	static
	{
		try {
			// Registration order, groups then users, sets the content order; each lookup is
			// wrapped separately so one failure does not skip the other.
			m_contentGetMethods.addElement(LDAPUsersAndGroups_Element.class.getMethod("getLDAPGroups") );
		} catch (Exception e) {}

		try {
			m_contentGetMethods.addElement(LDAPUsersAndGroups_Element.class.getMethod("getLDAPUsers") );
		} catch (Exception e) {}
	}

	private static String m__classname = "LDAPUsersAndGroups";
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
