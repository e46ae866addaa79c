/*
 * Holds one Server entry of an XML-bound security document: two string attributes, GXTemp1 and
 * GXTemp2, and optional Groups and Users child containers. Serialization moves these values in a
 * fixed order: attributes first, then the Groups child, then the Users child. readObjectData
 * overwrites every field. Group and user methods delegate to the matching child container. Write
 * methods create the container on demand, while read methods return null, -1, zero or an empty
 * enumeration when it is absent. A static list of reflected getters exposes the children through
 * ___getContentGetMethods.
 */
package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Server_Element extends GXXmlbindAbstractElement
{

    private static final long serialVersionUID = 1L;

    /**
     * Name returned by ___get_XmlElementName, shared by every instance.
     */
    private static String m__classname = "Server";

    /**
     * Reflected child getters, filled once at class load in the order Groups then Users, which
     * matches the child order used by writeObjectData.
     */
    private static Vector m_contentGetMethods = new Vector();

    static
    {
        // Each lookup has its own try, so if one getter cannot be found the other is still
        // registered and the failed one is simply absent from the list.
        try
        {
            m_contentGetMethods.addElement(Server_Element.class
                    .getMethod("getGroups", null));
        }
        catch (Exception gxblError)
        {
        }
        try
        {
            m_contentGetMethods.addElement(Server_Element.class
                    .getMethod("getUsers", null));
        }
        catch (Exception gxblError)
        {
        }
    }

    /*
     * ================================================================ =====
     * DefaultConstructor
     */
    public Server_Element()
    {
        super();
    }

    /*
     * ================================================================ =====
     * DebuggingConstructor
     */
    public Server_Element(boolean fortest)
    {
        super();
        // Only a true argument lets the random-filling constructor run; false throws
        // IllegalArgumentException.
        if (fortest == false)
        {
            throw new IllegalArgumentException(
                    "Called debug ctor not in test context!");
        }
        // Each attribute and child is set or left untouched independently, per nextBoolean. The
        // child containers are built with their own test constructors, so a random tree nests
        // Groups and Users under this server.
        GXRandom rand = GXRandom.instance();
        if (rand.nextBoolean())
        {
            m_GXTemp1 = rand.nextPrintableString(rand.nextInt(50));
        }
        if (rand.nextBoolean())
        {
            m_GXTemp2 = rand.nextPrintableString(rand.nextInt(50));
        }
        if (rand.nextBoolean())
        {
            m_Groups = new Groups_Element(true);
        }
        if (rand.nextBoolean())
        {
            m_Users = new Users_Element(true);
        }
    }

    /*
     * ================================================================
     * =====
     * Equals
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Server_Element))
        {
            return false;
        }
        Server_Element realObj = (Server_Element) obj;
        // Attributes are compared through their getters, so a null field and an empty field match:
        // both sides yield the default constant. Children compare null-safely: they are equal when
        // both are null, or when equals holds.
        return getGXTemp1().equals(realObj.getGXTemp1())
                && getGXTemp2().equals(realObj.getGXTemp2())
                && (getGroups() == null ? realObj.getGroups() == null : getGroups()
                        .equals(realObj.getGroups()))
                && (getUsers() == null ? realObj.getUsers() == null : getUsers()
                        .equals(realObj.getUsers()));
    }

    /*
     * ================================================================ =====
     * Cloning
     */
    public Server_Element clone(boolean deep)
    {
        //
        // Attributes, then children.
        //
        Server_Element ret = new Server_Element();
        // Copying through the getters means a null or empty attribute becomes the default constant
        // in the copy.
        ret.setGXTemp1(getGXTemp1());
        ret.setGXTemp2(getGXTemp2());
        // A deep copy clones each non-null child container and leaves a null one unset. A shallow
        // copy shares the same Groups and Users objects, so edits through either instance are seen
        // by both.
        if (deep)
        {
            if (m_Groups != null)
            {
                ret.setGroups(m_Groups.clone(true));
            }
        }
        else
        {
            ret.setGroups(m_Groups);
        }
        if (deep)
        {
            if (m_Users != null)
            {
                ret.setUsers(m_Users.clone(true));
            }
        }
        else
        {
            ret.setUsers(m_Users);
        }

        return ret;
    }

    /*
     * ================================================================ =====
     * Serialization
     */
    public void writeObjectData(GXISerializationHandler serializer)
            throws IOException
    {
        // Attributes are written before children, and each value travels with its default
        // constant.
        serializer.writeStringAttribute("GXTemp1", m_GXTemp1,
                ATT_DEF_VALUES_TABLE_GXTemp1);

        serializer.writeStringAttribute("GXTemp2", m_GXTemp2,
                ATT_DEF_VALUES_TABLE_GXTemp2);

        serializer.writeChildObject("Groups", m_Groups);

        serializer.writeChildObject("Users", m_Users);

    }

    /**
     * Reads in the same order writeObjectData writes and replaces all four fields with what the
     * handler returns, so any earlier children are dropped.
     */
    public void readObjectData(GXIDeserializationHandler deserializer)
            throws IOException
    {
        //
        // Attributes.
        //
        m_GXTemp1 = deserializer.readStringAttribute("GXTemp1",
                ATT_DEF_VALUES_TABLE_GXTemp1);

        m_GXTemp2 = deserializer.readStringAttribute("GXTemp2",
                ATT_DEF_VALUES_TABLE_GXTemp2);

        //
        // Children.
        //
        m_Groups = (Groups_Element) deserializer.readChildObject("Groups",
                Groups_Element.class);

        m_Users = (Users_Element) deserializer.readChildObject("Users",
                Users_Element.class);

    }

    /*
     * ================================================================ =====
     * toString
     */
    public String toString(int indent)
    {
        StringBuffer sb = new StringBuffer();
        // This empty-bodied loop appends one tab per indent level in its update clause. With
        // indent 1, the output starts with one tab then Server. Each attribute line gets two tabs,
        // and the children are rendered at indent 2.
        for (int i = 0; i < indent; i++, sb.append("\t"))
        {
        }
        sb.append("Server\n");
        indent++;
        for (int i = 0; i < indent; i++, sb.append("\t"))
        {
        }
        sb.append("GXTemp1" + " = " + getGXTemp1() + "\n");
        for (int i = 0; i < indent; i++, sb.append("\t"))
        {
        }
        sb.append("GXTemp2" + " = " + getGXTemp2() + "\n");
        // Absent children are skipped; present ones render themselves at the increased indent.
        if (getGroups() != null)
        {
            sb.append(getGroups().toString(indent));
        }
        if (getUsers() != null)
        {
            sb.append(getUsers().toString(indent));
        }
        return sb.toString();
    }

    private String m_GXTemp1 = null;

    public static final String ATT_DEF_VALUES_TABLE_GXTemp1 = "";

    /**
     * Returns the default constant instead of a null or empty value, so equals and toString never
     * get null here.
     */
    public String getGXTemp1()
    {
        if ((m_GXTemp1 == null) || (m_GXTemp1.length() == 0))
        {
            return ATT_DEF_VALUES_TABLE_GXTemp1;
        }
        return m_GXTemp1;
    }

    /**
     * Stores the value as given, including null; the getter maps null and empty to the default.
     */
    public void setGXTemp1(String val)
    {
        m_GXTemp1 = val;
    }

    private String m_GXTemp2 = null;

    public static final String ATT_DEF_VALUES_TABLE_GXTemp2 = "";

    public String getGXTemp2()
    {
        if ((m_GXTemp2 == null) || (m_GXTemp2.length() == 0))
        {
            return ATT_DEF_VALUES_TABLE_GXTemp2;
        }
        return m_GXTemp2;
    }

    public void setGXTemp2(String val)
    {
        m_GXTemp2 = val;
    }

    /**
     * Optional child container: null until set, read in, or created by addGroups.
     */
    private Groups_Element m_Groups;

    public void setGroups(Groups_Element val)
    {
        m_Groups = val;
    }

    public Groups_Element getGroups()
    {
        return m_Groups;
    }

    /**
     * Creates the container on the first call and returns the same instance afterward; the writing
     * group methods rely on this.
     */
    public Groups_Element addGroups()
    {
        if (getGroups() == null)
        {
            setGroups(new Groups_Element());
        }
        return m_Groups;
    }

    /**
     * The read-only group methods answer null, -1, zero or do nothing when no Groups container
     * exists, and never create one.
     */
    public Group_Element getGroupByID(String val)
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getGroupByID(val) : null;
    }

    public int getIndexOfGroupByID(String val)
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getIndexOfGroupByID(val) : -1;
    }

    public void removeGroupByID(String val)
    {
        Groups_Element tmp = getGroups();
        if (tmp != null)
        {
            tmp.removeGroupByID(val);
        }
    }

    public Group_Element getGroupByIDIgnoreCase(String val)
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getGroupByIDIgnoreCase(val) : null;
    }

    public int getIndexOfGroupByIDIgnoreCase(String val)
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getIndexOfGroupByIDIgnoreCase(val) : -1;
    }

    public void removeGroupByIDIgnoreCase(String val)
    {
        Groups_Element tmp = getGroups();
        if (tmp != null)
        {
            tmp.removeGroupByIDIgnoreCase(val);
        }
    }

    /**
     * Returns an empty enumeration rather than null when Groups is absent, so callers can loop
     * without a check.
     */
    public Enumeration getGroup_List()
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getGroup_List() : new Vector().elements();
    }

    public Group_Element getGroupAt(int at)
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getGroupAt(at) : null;
    }

    public void removeGroupAt(int at)
    {
        Groups_Element tmp = getGroups();
        if (tmp != null)
        {
            tmp.removeGroupAt(at);
        }
    }

    public void removeAllGroup()
    {
        Groups_Element tmp = getGroups();
        if (tmp != null)
        {
            tmp.removeAllGroup();
        }
    }

    /**
     * Writing methods go through addGroups, so the container is created if needed before the call
     * is delegated.
     */
    public void setGroupAt(int at, Group_Element val)
    {
        addGroups().setGroupAt(at, val);
    }

    public void insertGroupAt(int at, Group_Element val)
    {
        addGroups().insertGroupAt(at, val);
    }

    /**
     * Passes on whatever Groups_Element.addGroup returns.
     */
    public int addGroup(Group_Element val)
    {
        return addGroups().addGroup(val);
    }

    public int getGroupCount()
    {
        Groups_Element tmp = getGroups();
        return tmp != null ? tmp.getGroupCount() : 0;
    }

    /**
     * Optional Users container, handled like m_Groups: read methods tolerate its absence, and
     * write methods create it through addUsers.
     */
    private Users_Element m_Users;

    public void setUsers(Users_Element val)
    {
        m_Users = val;
    }

    public Users_Element getUsers()
    {
        return m_Users;
    }

    public Users_Element addUsers()
    {
        if (getUsers() == null)
        {
            setUsers(new Users_Element());
        }
        return m_Users;
    }

    public User_Element getUserByID(String val)
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getUserByID(val) : null;
    }

    public int getIndexOfUserByID(String val)
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getIndexOfUserByID(val) : -1;
    }

    public void removeUserByID(String val)
    {
        Users_Element tmp = getUsers();
        if (tmp != null)
        {
            tmp.removeUserByID(val);
        }
    }

    public User_Element getUserByIDIgnoreCase(String val)
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getUserByIDIgnoreCase(val) : null;
    }

    public int getIndexOfUserByIDIgnoreCase(String val)
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getIndexOfUserByIDIgnoreCase(val) : -1;
    }

    public void removeUserByIDIgnoreCase(String val)
    {
        Users_Element tmp = getUsers();
        if (tmp != null)
        {
            tmp.removeUserByIDIgnoreCase(val);
        }
    }

    /**
     * Empty enumeration when Users is absent, as in getGroup_List.
     */
    public Enumeration getUser_List()
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getUser_List() : new Vector().elements();
    }

    public User_Element getUserAt(int at)
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getUserAt(at) : null;
    }

    public void removeUserAt(int at)
    {
        Users_Element tmp = getUsers();
        if (tmp != null)
        {
            tmp.removeUserAt(at);
        }
    }

    public void removeAllUser()
    {
        Users_Element tmp = getUsers();
        if (tmp != null)
        {
            tmp.removeAllUser();
        }
    }

    /**
     * Creates the Users container first if needed, then delegates the write.
     */
    public void setUserAt(int at, User_Element val)
    {
        addUsers().setUserAt(at, val);
    }

    public void insertUserAt(int at, User_Element val)
    {
        addUsers().insertUserAt(at, val);
    }

    public int addUser(User_Element val)
    {
        return addUsers().addUser(val);
    }

    /**
     * Zero when no Users container exists.
     */
    public int getUserCount()
    {
        Users_Element tmp = getUsers();
        return tmp != null ? tmp.getUserCount() : 0;
    }

    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Builds a fresh enumeration over the shared static getter list on each call; only getters
     * whose lookup succeeded at class load appear.
     */
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

}
