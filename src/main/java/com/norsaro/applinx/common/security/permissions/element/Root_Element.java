/*
 * Top-level XML element with two optional children, a Permissions_Element and an Admins_Element;
 * either may be null. Serialization writes and reads them in that order under the names
 * "Permissions" and "Admins". equals and clone treat two null children as a match. The list
 * methods delegate to the matching child: reads and removals return an empty enumeration, null or
 * 0, or do nothing, when that child is absent. The set, insert and add methods first create the
 * child through addPermissions or addAdmins.
 */
package com.norsaro.applinx.common.security.permissions.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
*
* Xml General Element Class - Root_Element Class
*
*/
public class Root_Element extends GXXmlbindAbstractElement
{

	private static final long serialVersionUID = 1L;

	private static String m__classname = "Root";

	private static Vector m_contentGetMethods = new Vector();
	static
	{
		try
		{
			// Each lookup has its own try block, so a failure on one getter still lets the other
			// register. The registration order is getPermissions, then getAdmins.
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getPermissions",
					null));
		}
		catch (Exception ex)
		{
		}
		try
		{
			m_contentGetMethods.addElement(Root_Element.class.getMethod("getAdmins",
					null));
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * constructor
	 */
	public Root_Element()
	{
		super();
	}

	/**
	 * constructor
	 * @param isTest should be true.
	 */
	public Root_Element(boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom rand = GXRandom.instance();
		// Each child is created independently at random, so test objects cover all four
		// combinations of present and absent children.
		if (rand.nextBoolean())
			m_Permissions = new Permissions_Element(true);
		if (rand.nextBoolean())
			m_Admins = new Admins_Element(true);
	}

	/**
	 * determs if the passed object is equal to this
	 * @param other the object to determ for
	 * @return true if equal
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Root_Element))
			return false;
		Root_Element t = (Root_Element)other;

		// Null-safe comparison of each child. If both Permissions are null and the Admins are
		// equal, the result is true; if only one side has Permissions, the result is false.
		return
			(	 (getPermissions() == null) ?
				(t.getPermissions() == null) :
				getPermissions().equals(t.getPermissions())
			)
			&&
			(	 (getAdmins() == null) ?
				(t.getAdmins() == null) :
				getAdmins().equals(t.getAdmins())
			);
	}

	public Root_Element clone(boolean isDeep)
	{
		Root_Element out = new Root_Element();
		// A shallow clone assigns the same child objects, nulls included. A deep clone copies each
		// non-null child with clone(true) and leaves null children null.
		if (isDeep) {
			if (m_Permissions != null)
				out.setPermissions(m_Permissions.clone(true));
		}
		else
			out.setPermissions(m_Permissions);
		if (isDeep) {
			if (m_Admins != null)
				out.setAdmins(m_Admins.clone(true));
		}
		else
			out.setAdmins(m_Admins);

		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildObject("Permissions", m_Permissions);
		serializationHandler.writeChildObject("Admins", m_Admins);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Permissions = (Permissions_Element) deserializationHandler.readChildObject("Permissions", Permissions_Element.class);
		m_Admins = (Admins_Element) deserializationHandler.readChildObject("Admins", Admins_Element.class);
	}

	/**
	 * @see GXXmlbindAbstractElement#toString(int) Method toString
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append(m__classname).append("\n");
		depth++;

		// Absent children print nothing. Present ones are indented one level deeper than this
		// element.
		if (getPermissions() != null)
			stringBuf.append(getPermissions().toString(depth));
		if (getAdmins() != null)
			stringBuf.append(getAdmins().toString(depth));

		return stringBuf.toString();
	}

	private Permissions_Element m_Permissions;

	public void setPermissions(Permissions_Element Permissions)
	{
		m_Permissions = Permissions;
	}

	public Permissions_Element getPermissions()
	{
		return m_Permissions;
	}

	/**
	 * Creates an empty Permissions child only when none exists and never replaces an existing one.
	 * Every Permissions mutator below goes through it.
	 */
	public Permissions_Element addPermissions()
	{
		if (getPermissions() == null)
			this.setPermissions(new Permissions_Element());
		return m_Permissions;
	}

	/**
	 * @see Permissions_Element#getPermission_List Method getPermission_List
	 */
	public Enumeration getPermission_List()
	{
		Permissions_Element t = getPermissions();
		// Returns an enumeration over a fresh empty Vector, so callers can iterate without
		// checking for null.
		return (t != null) ? t.getPermission_List() : (new Vector()).elements();
	}

	/**
	 * @see Permissions_Element#getPermissionAt Method getPermissionAt
	 */
	public Permission_Element getPermissionAt(int indx)
	{
		Permissions_Element t = getPermissions();
		// Returns null when there is no Permissions child. When the child is present, an
		// out-of-range index throws from Vector.
		return (t != null) ? t.getPermissionAt(indx) : null;
	}

	/**
	 * @see Permissions_Element#removePermissionAt Method removePermissionAt
	 */
	public void removePermissionAt(int indx)
	{
		Permissions_Element t = getPermissions();
		if (t != null)
			t.removePermissionAt(indx);
	}

	/**
	 * @see Permissions_Element#removeAllPermission Method removeAllPermission
	 */
	public void removeAllPermission()
	{
		Permissions_Element t = getPermissions();
		if (t != null)
			t.removeAllPermission();
	}

	/**
	 * @see Permissions_Element#setPermissionAt Method setPermissionAt
	 */
	public void setPermissionAt(int indx, Permission_Element Permission)
	{
		// On a Root without Permissions this creates an empty child first. setElementAt on that
		// empty list then throws for any index, while insertPermissionAt at index 0 or
		// addPermission succeed.
		addPermissions().setPermissionAt(indx, Permission);
	}

	/**
	 * @see Permissions_Element#insertPermissionAt Method insertPermissionAt
	 */
	public void insertPermissionAt(int indx, Permission_Element Permission)
	{
		addPermissions().insertPermissionAt(indx, Permission);
	}

	/**
	 * @see Permissions_Element#addPermission Method addPermission
	 */
	public int addPermission(Permission_Element Permission)
	{
		// Returns the new count reported by the child, for example 1 after the first add on a
		// fresh Root.
		return addPermissions().addPermission(Permission);
	}

	/**
	 * @see Permissions_Element#getPermissionCount Method getPermissionCount
	 */
	public int getPermissionCount()
	{
		Permissions_Element t = getPermissions();
		return (t != null) ? t.getPermissionCount() : 0;
	}

	private Admins_Element m_Admins;

	public void setAdmins(Admins_Element Admins)
	{
		m_Admins = Admins;
	}

	public Admins_Element getAdmins()
	{
		return m_Admins;
	}

	/**
	 * Lazily creates the Admins child in the same way as addPermissions. The Member mutators below
	 * depend on it.
	 */
	public Admins_Element addAdmins()
	{
		if (getAdmins() == null)
			this.setAdmins(new Admins_Element());
		return m_Admins;
	}

	/**
	 * @see Admins_Element#getMember_List Method getMember_List
	 */
	public Enumeration getMember_List()
	{
		Admins_Element t = getAdmins();
		// Gives the same empty-enumeration fallback as getPermission_List when Admins is absent.
		return (t != null) ? t.getMember_List() : (new Vector()).elements();
	}

	/**
	 * @see Admins_Element#getMemberAt Method getMemberAt
	 */
	public Member_Element getMemberAt(int indx)
	{
		Admins_Element t = getAdmins();
		return (t != null) ? t.getMemberAt(indx) : null;
	}

	/**
	 * @see Admins_Element#removeMemberAt Method removeMemberAt
	 */
	public void removeMemberAt(int indx)
	{
		Admins_Element t = getAdmins();
		if (t != null)
			t.removeMemberAt(indx);
	}

	/**
	 * @see Admins_Element#removeAllMember Method removeAllMember
	 */
	public void removeAllMember()
	{
		Admins_Element t = getAdmins();
		if (t != null)
			t.removeAllMember();
	}

	/**
	 * @see Admins_Element#setMemberAt Method setMemberAt
	 */
	public void setMemberAt(int indx, Member_Element Member)
	{
		addAdmins().setMemberAt(indx, Member);
	}

	/**
	 * @see Admins_Element#insertMemberAt Method insertMemberAt
	 */
	public void insertMemberAt(int indx, Member_Element Member)
	{
		addAdmins().insertMemberAt(indx, Member);
	}

	/**
	 * @see Admins_Element#addMember Method addMember
	 */
	public int addMember(Member_Element Member)
	{
		return addAdmins().addMember(Member);
	}

	/**
	 * @see Admins_Element#getMemberCount Method getMemberCount
	 */
	public int getMemberCount()
	{
		Admins_Element t = getAdmins();
		return (t != null) ? t.getMemberCount() : 0;
	}

	/**
	 * @see GXXmlbindAbstractElement#___get_XmlElementName() Method ___get_XmlElementName
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
