package com.norsaro.core_tech.config.element;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class AuthorizedLDAPMembers_Element extends GXXmlbindAbstractElement {
    private static final long serialVersionUID = 1L;

    /**
     * Element name returned by ___get_XmlElementName for every instance.
     */
    private static String m__classname = "AuthorizedLDAPMembers"; 

    /**
     * Shared by all instances and filled once by the static block below. It holds the getters the
     * binding layer calls to reach child content.
     */
    private static Vector m_contentGetMethods = new Vector();
    

    public AuthorizedLDAPMembers_Element() {
    }
    
    /**
     * Test-only constructor that fills the list at random. Any false argument throws, so
     * production code cannot reach it by mistake.
     */
    public AuthorizedLDAPMembers_Element(boolean isTest) {
        super();
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        // About half of the instances stay empty. The rest get 1 to 4 members, because nextInt(4)
        // yields 0..3 and one is added.
        if (randomizer.nextBoolean()) { 
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                this.addAuthorizedLDAPMember(new AuthorizedLDAPMember_Element(true));
            }
        }
    }
    
    /**
     * Two lists are equal only when they hold equal members in the same order. The same members in
     * a different order are not equal.
     */
    public boolean equals(Object other) {
    	if (!(other instanceof AuthorizedLDAPMembers_Element)) return false;
    	AuthorizedLDAPMembers_Element otherElement = (AuthorizedLDAPMembers_Element) other;
    	// The size check runs first, so the lockstep loop below never reads past the end of the
    	// other enumeration.
    	if (this.m_AuthorizedLDAPMember_List.size() != otherElement.m_AuthorizedLDAPMember_List.size()) return false;
    	Enumeration elementsEnumeration = this.m_AuthorizedLDAPMember_List.elements();
    	Enumeration otherElementsEnumeration = otherElement.m_AuthorizedLDAPMember_List.elements();
    	while (elementsEnumeration.hasMoreElements()) {
    		if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) return false;
    	}
    	return true;
    }

/**
* Clones this Element and returns the heavy-weight clone of 
* <This Element Object>. 
*
* @param isDeep
* boolean parameter that controls whether object clone is a deep clone 
* or a shallow clone.
* @return
* AuthorizedLDAPMembers_Element Object representing heavy-weight clone of 
* <This Element Object>. 
*/
    public AuthorizedLDAPMembers_Element clone(boolean isDeep) {
        // The clone starts with an empty list, so members are only ever added, never overwritten.
        AuthorizedLDAPMembers_Element out = new AuthorizedLDAPMembers_Element();
        Enumeration AuthorizedLDAPMember;
        AuthorizedLDAPMember_Element curr;
        if (this.m_AuthorizedLDAPMember_List != null) {
            AuthorizedLDAPMember = this.m_AuthorizedLDAPMember_List.elements();
            while(AuthorizedLDAPMember.hasMoreElements()) {
                curr = (AuthorizedLDAPMember_Element) AuthorizedLDAPMember.nextElement(); 
                // Null entries are dropped, so a clone can be shorter than the source. The
                // source's count and indexes may then differ from the clone's.
                if (curr != null) {
                    // A deep clone copies each member. A shallow clone puts the same member
                    // objects into a new list, so editing a member through either container shows
                    // in both.
                    if (isDeep) out.addAuthorizedLDAPMember(curr.clone(true));
                    else out.addAuthorizedLDAPMember(curr);
                }
            }
        }
        return out;
    }

/**
* Method that provides a generic way for streaming out this object to some
* target stream, via some targeted GXISerializationHandler object 
* implementing the specific streaming out type desired.  
*
* @param serializationHandler
* GXISerializationHandler object that actually writes the provided values
* accoring to the type of the stream target.
*
* @exception IOException
* in case of I/O problems with the underlying output stream.
*/
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Every list entry is written as an AuthorizedLDAPMember child. An empty list writes no
        // children.
        serializationHandler.writeChildrenVector("AuthorizedLDAPMember", m_AuthorizedLDAPMember_List);
    }

/**
* Method that provides a generic way for streaming in this object from 
* some source stream, via some targeted GXIDeserializationHandler object 
* implementing the specific streaming in type desired.  
*
* @param deserializationHandler
* GXIDeserializationHandler object that actually reads the provided values
* according to the type of the source stream.
*
* @exception IOException
* in case of I/O problems with the underlying input stream.
*/
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // This replaces the whole list instead of appending to it. Members added before reading
        // are lost.
        m_AuthorizedLDAPMember_List = deserializationHandler.readChildrenVector("AuthorizedLDAPMember", AuthorizedLDAPMember_Element.class);
    }

/**
* Writes out the inner, object-specific values of this class.
*
* @param depth
* integer value specifying the depth, which determines how much white-space
* indentation is before writing this object.  
*
* @return
* String data representing the container's object-specific data. 
*/
    public String toString(int depth) {
        // The output has one tab per depth level before the element name. Each member is printed
        // one level deeper, so depth 1 gives "\tAuthorizedLDAPMembers\n" and then members at two
        // tabs.
        StringBuffer stringBuf = new StringBuffer();
    
        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("AuthorizedLDAPMembers\n");
    
        depth++;
        // write AuthorizedLDAPMember 
        GXXmlbindIElement innerElement;
        Enumeration elementsEnumeration = this.m_AuthorizedLDAPMember_List.elements();
        for (; elementsEnumeration.hasMoreElements(); ) {
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        
        return stringBuf.toString();
    }

    /**
     * Starts empty rather than null, so the getters, count and toString can use it without a null
     * check.
     */
    private Vector m_AuthorizedLDAPMember_List = new Vector();

 
    
    static {
        // A failed lookup is swallowed. The content-method list would then miss this getter and
        // the member list would be skipped wherever that list drives traversal.
        try {
            Class thisClass = AuthorizedLDAPMembers_Element.class; 
            m_contentGetMethods.addElement(thisClass.getMethod("getAuthorizedLDAPMember_List"));
        } catch (Exception e) {
        }
    }

/**
* Retrieves an enumeration of objects of type AuthorizedLDAPMember_Element.

* @return
* Enumeration of objects of type AuthorizedLDAPMember_Element
*/
    public Enumeration getAuthorizedLDAPMember_List() {
        // The enumeration reads the live list. Adding or removing members while enumerating
        // changes what it returns.
        return m_AuthorizedLDAPMember_List.elements();
    }
    
/**
* Gets the 'index'th  Java object of the AuthorizedLDAPMember_Element vector 
* of AuthorizedLDAPMember objects for this class.

* @param index
* index of the AuthorizedLDAPMember_Element element to obtain
*
* @return
* AuthorizedLDAPMember_Element object accessed by index 'index'th element of 
* the vector.
*/
    public AuthorizedLDAPMember_Element getAuthorizedLDAPMemberAt(int index) {
        // Throws ArrayIndexOutOfBoundsException when index is outside 0..count-1.
        return (AuthorizedLDAPMember_Element) m_AuthorizedLDAPMember_List.elementAt(index);
    }
    
/**
* Removes an authorizedldapmember_element element from the list of provided AuthorizedLDAPMember objects for this 
* object.

* @param index
* index of the AuthorizedLDAPMember_Element element to remove
*/
    public void removeAuthorizedLDAPMemberAt(int index) {
        m_AuthorizedLDAPMember_List.removeElementAt(index);
    }

/**
* Removes all of the AuthorizedLDAPMember objects from the list of provided 
* AuthorizedLDAPMember objects for this class.

*/
    public void removeAllAuthorizedLDAPMember() {
        m_AuthorizedLDAPMember_List.removeAllElements();
    }

/**
* Sets the provided AuthorizedLDAPMember object to the 'index'th 
* element of the Vector, m_AuthorizedLDAPMember_List.

* @param index
* int value specifying the indice to set
*
* @param AuthorizedLDAPMember
* AuthorizedLDAPMember value to set 'index'th element to.
*/
    public void setAuthorizedLDAPMemberAt(int index, AuthorizedLDAPMember_Element AuthorizedLDAPMember) {
        // Vector.setElementAt takes the element before the index, the reverse of this method's
        // parameters. The index must already exist.
        m_AuthorizedLDAPMember_List.setElementAt(AuthorizedLDAPMember, index);
    }

/**
* Inserts a AuthorizedLDAPMember element in an indexed vector.

* @param index
* int specifying the position to insert the supplied AuthorizedLDAPMember
*
* @param AuthorizedLDAPMember
* AuthorizedLDAPMember_Element to insert.
*/
    public void insertAuthorizedLDAPMemberAt(int index, AuthorizedLDAPMember_Element AuthorizedLDAPMember) {
        // The index may equal the count, which appends. Later members shift up by one.
        m_AuthorizedLDAPMember_List.insertElementAt(AuthorizedLDAPMember, index);
    }
    
/**
* Adds a new AuthorizedLDAPMember object to the list of provided 
* AuthorizedLDAPMember objects for this class object.

* @param AuthorizedLDAPMember
* AuthorizedLDAPMember_Element object to add.
*
* @return
* total number of provided AuthorizedLDAPMember_Element objects for this container
* class.
*/
    public int addAuthorizedLDAPMember(AuthorizedLDAPMember_Element AuthorizedLDAPMember) {
        m_AuthorizedLDAPMember_List.addElement(AuthorizedLDAPMember);
        // Returns the new size, so the first add on an empty container returns 1.
        return this.getAuthorizedLDAPMemberCount();
    }
    
/**
* Retrieves the number of AuthorizedLDAPMember objects in the list 
* for this this container instance.
*/
    public int getAuthorizedLDAPMemberCount() {
        return m_AuthorizedLDAPMember_List.size();
    }

    // implementation for interface method GXXmlbindIElement.___get_XmlElementName() 
    public String ___get_XmlElementName() {
        return this.m__classname;
    }
    
    // implementation for interface method GXXmlbindIElement.___getContentGetMethods() 
    public Enumeration ___getContentGetMethods() {
        // Each call returns a fresh enumeration over the shared static list.
        return m_contentGetMethods.elements();
    }

}
