/*
 * Keeps an ordered, growable list of User_Element children under the tag Users and carries it
 * through both the XML handler and Java externalization. Reading by either path replaces the whole
 * list with the one the handler or stream helper builds. A static block looks up getUser_List by
 * reflection and records it in the class-wide content getter list, which ___getContentGetMethods
 * exposes. The index-based accessors delegate straight to Vector, so its bounds checks and
 * exceptions apply.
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

public class Users_Element extends GXXmlbindAbstractElement
                implements
                        Externalizable
{
    /**
     * Externalized streams written under another value are rejected on read.
     */
    private static final long serialVersionUID = 2L;
     private static String m__classname = "Users";
     /**
      * Class-wide; the static block below fills it once with the getUser_List method.
      */
     private static Vector  	m_contentGetMethods = new Vector();
    // Zero ctor must be provided!
    public Users_Element()
    {
    }


   // used for automatic unit testing
   public Users_Element( boolean isTest ) 
   {
      if(!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();
  
      // nextBoolean leaves the list empty about half the time; otherwise nextInt(4)+1 users are
      // added, each built by its own test constructor.
      if( randomizer.nextBoolean() )
      {
         int listSize = (randomizer.nextInt(4)+1);
         for( int i = 0; i < listSize; ++i )
         { 
           addUser( new User_Element(true) );
         }
      }

   }
    

    /**
     * Lists of different sizes are unequal at once. Otherwise children are compared pairwise in
     * list order by their own equals, so the same users in another order do not match.
     */
    public boolean equals(Object other)
    {
       if( !(other instanceof Users_Element) )
          return false;

       Users_Element otherElement = (Users_Element)other;

       // Compare all elements lists in container 
       if ( m_User_List.size() != otherElement.m_User_List.size() )
       {
          return false;
       }

       // Count for one and only one is enough, because we just checked that 
       // every list has the same size
       Enumeration elementsEnumeration    = m_User_List.elements();
       Enumeration otherElementsEnumeration =  otherElement.m_User_List.elements();

       while( elementsEnumeration.hasMoreElements() )
       {
          if( !elementsEnumeration.nextElement()
               .equals(otherElementsEnumeration.nextElement()) )
          {
              return false;
          }
       }

 
       return true;                     
    }

    /**
     * Null entries are skipped, so the copy can be shorter than the source. A shallow copy gets a
     * new list holding the same User_Element objects, so a change to a user through either element
     * shows in both. A deep copy clones each user.
     */
    public Users_Element clone (boolean isDeep) 
    {
       Users_Element out = new Users_Element();
       // Copy all content
       if( m_User_List != null )
       {
          Enumeration _list = m_User_List.elements();
          User_Element _curr;
          while( _list.hasMoreElements() )
          {
             _curr = (User_Element)_list.nextElement();
             if(_curr != null)
             {
                if( isDeep )
                   out.addUser( _curr.clone(isDeep) );
                else   
                   out.addUser( _curr );
             }
          }
       }

       return out;
    }



    public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
    {
       // write content properties
       serializationHandler.writeChildrenVector( "User", m_User_List );
    }

    public void writeExternal( ObjectOutput outStream ) throws IOException
    {
        safeWriteElementList( outStream, m_User_List );
    }

    /**
     * Assigns a new list instead of adding to the current one, so any users already held are
     * dropped.
     */
    public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
    {
        // read content properties
       m_User_List = deserializationHandler.readChildrenVector( "User", User_Element.class );
    }

    /**
     * As in readObjectData, the current list is replaced, not extended.
     */
    public void readExternal( ObjectInput inStream ) throws IOException, ClassNotFoundException
    {
        m_User_List = safeReadElementList( inStream, User_Element.class );
    }

   
    /**
     * Prints the tag at depth tabs, then appends each child's own toString at depth+1; every entry
     * is cast to GXXmlbindIElement first.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for ( int i = 0; i < depth; ++i )
            stringBuf.append("\t");
        stringBuf.append( "Users\n" );

        ++depth;
        GXXmlbindIElement innerElement = null;
            Enumeration elementsEnumeration   = m_User_List.elements(); 
            while( elementsEnumeration.hasMoreElements() )
            {
               innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
               stringBuf.append( innerElement.toString(depth) );
            }
    

        return stringBuf.toString();
    }

   private Vector m_User_List = new Vector();
    /**
     * Runs once when the class loads; getUser_List is the only content getter recorded.
     */
    static 
    {
         try
         {
            m_contentGetMethods.addElement( Users_Element.class.getMethod( "getUser_List" ) );
         }
         catch( Exception e  )
         {
            // Do nothing - does not actually throw
         } 
    }
  

    /**
     * Vector.elements walks the live list, not a snapshot.
     */
    public Enumeration getUser_List() 
    {
        return m_User_List.elements(); 
    }
    
    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
     */
    public User_Element getUserAt(int index) 
    {
        return (User_Element)m_User_List.elementAt(index);
    }
       
    public void removeUserAt(int index) 
    {
        m_User_List.removeElementAt(index);
    }
    
    public void removeAllUser() 
    {
        m_User_List.removeAllElements();
    }
    
    public void setUserAt(int index, User_Element User) 
    {
        m_User_List.setElementAt( User, index);
    }
    
    /**
     * An index equal to the size appends; entries from index on shift up by one.
     */
    public void insertUserAt(int index, User_Element User) 
    {
        m_User_List.insertElementAt( User, index);
    }
       
    /**
     * Returns the size after adding, so the first call on an empty list returns 1.
     */
    public int addUser(User_Element User) 
    {
        m_User_List.addElement( User );
        return getUserCount();
    }

    public int getUserCount() 
    {
        return m_User_List.size();
    }
    
   /**
    * Returns the XML tag name of this tag.
    * @return the local name of the Tag
    */
    public String ___get_XmlElementName() { return m__classname; }

   /**
    * Returns an enumeration of GetMethods
    * @return a list of GetMethods objects
    */
    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); } 

}
