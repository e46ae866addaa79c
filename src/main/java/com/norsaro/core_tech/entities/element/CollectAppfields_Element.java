/*
 * Holds an ordered, growable list of CollectAppfield_Element children and binds it to XML under
 * the element name CollectAppfields. The list field is the only instance state. Add, insert, set
 * and remove methods edit it by position, and the ById, ByName and ByGuid families first find a
 * position by linear scan and then reuse those positional methods. copyInto and clone copy the
 * list, writeObjectData and readObjectData hand the whole list to the serialization handlers, and
 * toString renders it as a tab-indented tree. A static block registers the list getter through
 * reflection so ___getContentGetMethods can expose it.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class CollectAppfields_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable
{
    /**
     * Fixed Java serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 12L;

    /**
     * Returned by ___get_XmlElementName as the XML element name; static, so shared by every
     * instance.
     */
    private static String m__classname = "CollectAppfields";

    /**
     * Shared by all instances and filled once by the static block with the reflected getter for
     * child content.
     */
    private static Vector m_contentGetMethods = new Vector();

    /* default constructor */
    public CollectAppfields_Element()
    {
    }

    /* debugging constructor */
    public CollectAppfields_Element( boolean isTest )
    {
        // Passing false throws IllegalArgumentException before any random data is built.
        if ( ! isTest )
            throw new IllegalArgumentException( "Called debug ctor not in test context!" );

        GXRandom randomizer = GXRandom.instance();

        // When the coin flip is true, adds count children built with random data. Assuming
        // nextInt(n) yields 0 to n-1, count is nextInt(4)+1, so between one and four. Otherwise
        // the list stays empty.
        if ( randomizer.nextBoolean() )
        {
            int count = randomizer.nextInt( 4 ) + 1;
            for ( int i = 0 ; i < count ; i++ )
                addCollectAppfield( new CollectAppfield_Element( true ) );
        }
    }

    public void copyInto( Object target )
    {
        CollectAppfields_Element out = (CollectAppfields_Element) target;
        // The target's existing children are cleared first, so afterwards its list mirrors this
        // one instead of being appended to.
        out.removeAllCollectAppfield();

        if ( m_CollectAppfield_List != null )
            for ( Enumeration CollectAppfield = m_CollectAppfield_List.elements() ; CollectAppfield.hasMoreElements() ; )
            {
                CollectAppfield_Element curr = (CollectAppfield_Element) CollectAppfield.nextElement();
                // Null entries are skipped, so the target can end with fewer entries than this
                // list. Each kept child is deep cloned, so later edits to a child on either side
                // do not leak across.
                if ( curr != null )
                    out.addCollectAppfield( curr.clone( true ) );
            }
    }

    /**
     * With isDeep true each child is cloned. With false the same child objects go into the new
     * list, so a change to a child is seen by both owners, while adding or removing entries is
     * not. Null entries are dropped in both modes.
     */
    public CollectAppfields_Element clone( boolean isDeep )
    {
        CollectAppfields_Element out = new CollectAppfields_Element();

        if ( m_CollectAppfield_List != null )
            for ( Enumeration CollectAppfield = m_CollectAppfield_List.elements() ; CollectAppfield.hasMoreElements() ; )
            {
                CollectAppfield_Element curr = (CollectAppfield_Element) CollectAppfield.nextElement();
                if ( curr != null )
                    if ( isDeep )
                        out.addCollectAppfield( curr.clone( true ) );
                    else
                        out.addCollectAppfield( curr );
            }

        return out;
    }

    public void writeObjectData( GXISerializationHandler serializationHandler )
        throws IOException
    {
        // Passes the entire list to the handler under the child name CollectAppfield.
        // readObjectData uses the same name, so the two must change together.
        serializationHandler.writeChildrenVector( "CollectAppfield", m_CollectAppfield_List );
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
        throws IOException
    {
        // Replaces the list with the one the handler returns instead of merging into it, so
        // children present before reading are discarded.
        m_CollectAppfield_List = deserializationHandler.readChildrenVector( "CollectAppfield", com.norsaro.core_tech.entities.element.CollectAppfield_Element.class );
    }


    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();

        // indent your object name according to your depth level.
        for(int i = 0; i < depth; i++)
        {
            stringBuf.append("\t"); // indenting 1 level
        }

        // Example: depth 1 gives "\tCollectAppfields\n", and each child is then asked to render
        // itself at depth 2.
        stringBuf.append("CollectAppfields\n");

        // level one (one tab) indent for the children
        depth++;

        for ( Enumeration elementsEnumeration = m_CollectAppfield_List.elements(); elementsEnumeration.hasMoreElements(); )
        {
            // Each entry is cast to GXXmlbindIElement and rendered with its own toString(depth),
            // so deeper nesting comes from the children, not from this loop.
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        return stringBuf.toString();
    }


    // pcdata fields not defined
    // child elements not defined
    // child element arrays 
    private Vector  m_CollectAppfield_List = new Vector();
    static
    {
        try
        {
            // Reflection lookup by method name. If it fails, the exception is swallowed and the
            // list stays empty, so renaming getCollectAppfield_List silently drops it from
            // ___getContentGetMethods.
            m_contentGetMethods.addElement( CollectAppfields_Element.class.getMethod( "getCollectAppfield_List" ) );
        }
        catch ( Exception e )
        {
        }
    }


    public Enumeration getCollectAppfield_List() 
    { 
        return m_CollectAppfield_List.elements(); 
    }

    public CollectAppfield_Element getCollectAppfieldAt( int index ) 
    { 
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
        // count-1; the ...At methods do no range check of their own.
        return (CollectAppfield_Element) m_CollectAppfield_List.elementAt( index ); 
    }

    public void removeCollectAppfieldAt( int index ) 
    { 
        m_CollectAppfield_List.removeElementAt( index ); 
    }

    public void removeAllCollectAppfield() 
    { 
        m_CollectAppfield_List.removeAllElements(); 
    }

    public void setCollectAppfieldAt( int index, CollectAppfield_Element CollectAppfield ) 
    { 
        m_CollectAppfield_List.setElementAt( CollectAppfield, index ); 
    }

    public void insertCollectAppfieldAt( int index, CollectAppfield_Element CollectAppfield ) 
    { 
        // Valid indexes run from 0 up to and including the current count; inserting at the count
        // appends.
        m_CollectAppfield_List.insertElementAt( CollectAppfield, index ); 
    }

    public int addCollectAppfield( CollectAppfield_Element CollectAppfield ) 
    { 
        m_CollectAppfield_List.addElement( CollectAppfield );
        // Returns the count after adding. For example, adding to a list of two returns 3, one more
        // than the new child's index.
        return getCollectAppfieldCount();
    }

    public int getCollectAppfieldCount() 
    { 
        return m_CollectAppfield_List.size(); 
    }

    public CollectAppfield_Element getCollectAppfieldById( int key ) 
    { 
        int i = getIndexOfCollectAppfieldById( key );
        if ( i >= 0 ) return getCollectAppfieldAt( i );
        return null;
    }

    public int getIndexOfCollectAppfieldById( int key ) 
    { 
        Enumeration elements = getCollectAppfield_List();
        // The counter starts at -1 and is incremented before each test, so the first entry is
        // index 0. When several entries share the key the first match wins, and -1 means not
        // found.
        int i = -1;
        while( elements.hasMoreElements() )
        {
            i++;
            CollectAppfield_Element CollectAppfield = (CollectAppfield_Element) elements.nextElement();
            // Every entry is dereferenced here, so the list is expected to hold no null entries
            // during lookups.
            if ( CollectAppfield.getId() == key ) return i;
        }
        return -1;
    }

    public void removeCollectAppfieldById( int key ) 
    { 
        int i = getIndexOfCollectAppfieldById( key );
        // Nothing happens when no entry has the key; with duplicate keys only the first match is
        // removed.
        if ( i >= 0 ) removeCollectAppfieldAt( i ); 
    }

    public CollectAppfield_Element getCollectAppfieldByName( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByName( key );
        if ( i >= 0 ) return getCollectAppfieldAt( i );
        return null;
    }

    public int getIndexOfCollectAppfieldByName( String key ) 
    { 
        Enumeration elements = getCollectAppfield_List();
        int i = -1;
        while( elements.hasMoreElements() )
        {
            i++;
            CollectAppfield_Element CollectAppfield = (CollectAppfield_Element) elements.nextElement();
            // The entry's name is the receiver of equals, so a null key never matches a non-null
            // name.
            if ( CollectAppfield.getName().equals( key ) ) return i;
        }
        return -1;
    }

    public void removeCollectAppfieldByName( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByName( key );
        if ( i >= 0 ) removeCollectAppfieldAt( i ); 
    }

    public CollectAppfield_Element getCollectAppfieldByNameIgnoreCase( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByNameIgnoreCase( key );
        if ( i >= 0 ) return getCollectAppfieldAt( i );
        return null;
    }

    public int getIndexOfCollectAppfieldByNameIgnoreCase( String key ) 
    { 
        Enumeration elements = getCollectAppfield_List();
        int i = -1;
        while( elements.hasMoreElements() )
        {
            i++;
            CollectAppfield_Element CollectAppfield = (CollectAppfield_Element) elements.nextElement();
            // Same scan and first-match rule as the exact-name search, but compared with
            // equalsIgnoreCase.
            if ( CollectAppfield.getName().equalsIgnoreCase( key ) ) return i;
        }
        return -1;
    }

    public void removeCollectAppfieldByNameIgnoreCase( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByNameIgnoreCase( key );
        if ( i >= 0 ) removeCollectAppfieldAt( i ); 
    }

    public CollectAppfield_Element getCollectAppfieldByGuid( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByGuid( key );
        if ( i >= 0 ) return getCollectAppfieldAt( i );
        return null;
    }

    public int getIndexOfCollectAppfieldByGuid( String key ) 
    { 
        Enumeration elements = getCollectAppfield_List();
        int i = -1;
        while( elements.hasMoreElements() )
        {
            i++;
            CollectAppfield_Element CollectAppfield = (CollectAppfield_Element) elements.nextElement();
            // Guid lookup uses case-sensitive equals; the IgnoreCase variant below uses
            // equalsIgnoreCase.
            if ( CollectAppfield.getGuid().equals( key ) ) return i;
        }
        return -1;
    }

    public void removeCollectAppfieldByGuid( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByGuid( key );
        if ( i >= 0 ) removeCollectAppfieldAt( i ); 
    }

    public CollectAppfield_Element getCollectAppfieldByGuidIgnoreCase( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByGuidIgnoreCase( key );
        if ( i >= 0 ) return getCollectAppfieldAt( i );
        return null;
    }

    public int getIndexOfCollectAppfieldByGuidIgnoreCase( String key ) 
    { 
        Enumeration elements = getCollectAppfield_List();
        int i = -1;
        while( elements.hasMoreElements() )
        {
            i++;
            CollectAppfield_Element CollectAppfield = (CollectAppfield_Element) elements.nextElement();
            if ( CollectAppfield.getGuid().equalsIgnoreCase( key ) ) return i;
        }
        return -1;
    }

    public void removeCollectAppfieldByGuidIgnoreCase( String key ) 
    { 
        int i = getIndexOfCollectAppfieldByGuidIgnoreCase( key );
        if ( i >= 0 ) removeCollectAppfieldAt( i ); 
    }


    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        // Returns a fresh enumeration over the shared static list on each call.
        return m_contentGetMethods.elements();
    }


}
