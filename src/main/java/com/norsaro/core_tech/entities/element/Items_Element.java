/*
 * Models an "Items" element that holds an ordered Vector of Item_Element children. It offers
 * index-based access, deep and shallow copying, and serialization of the whole list under the tag
 * "Item". toString prints the element name and then each child one indent level deeper.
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

public class Items_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	// The serial version id
	private static final long serialVersionUID = 1L;
	
	// The real class name
	private static String m__classname = "Items";
	
	// These are the content 'get' methods
	private static Vector m_contentGetMethods;
    
    public Items_Element() {}
    
    /**
     * Passing false throws. Otherwise, when nextBoolean returns true, the list gets 1 to 4 random
     * Item_Element children; when it returns false the list stays empty.
     */
    public Items_Element( boolean isTest )
    {
		if( ! isTest )
			throw new IllegalArgumentException( "Called debug ctor not in test context!" );

		GXRandom randomizer = GXRandom.instance();

		if( randomizer.nextBoolean() )
		{
			int count = randomizer.nextInt( 4 ) + 1;
			for( int i = 0; i < count; i++ )
				addItem( new Item_Element( true ) );
		}
    }
    
	/**
	 * The target must be an Items_Element. Its list is cleared and then filled with deep clones of
	 * each non-null child, so it shares no Item_Element with this object and null entries are
	 * dropped.
	 */
	public void copyInto( Object target )
    {
    	Items_Element out = ( Items_Element ) target;

    	out.removeAllItem();
    	if( m_Item_List != null )
    	{
    		Enumeration Item = m_Item_List.elements();
    		while( Item.hasMoreElements() )
    		{
    			Item_Element curr = ( Item_Element ) Item.nextElement();
    			if( curr != null )
    			    out.addItem( curr.clone( true ) );
    		}
    	}
    }

    /**
     * With isDeep true each Item is cloned; with false the new list holds the same Item_Element
     * instances. Null entries are skipped either way.
     */
    public Items_Element clone( boolean isDeep )
    {
    	Items_Element out = new Items_Element();

    	if( m_Item_List != null )
    	{
    		Enumeration Item = m_Item_List.elements();
    		while( Item.hasMoreElements() )
    		{
    			Item_Element curr = ( Item_Element ) Item.nextElement();
    			if( curr != null )
    				if( isDeep )
    				    out.addItem( curr.clone( true ) );
    				else
    	                out.addItem( curr );
    		}
    	}

    	return out;
    }

	public void writeObjectData( GXISerializationHandler serializationHandler )
       	throws IOException
    {
		// The tag "Item" must match the tag read in readObjectData.
		serializationHandler.writeChildrenVector( "Item", m_Item_List );
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
       	throws IOException
    {
		// The vector returned by the handler replaces the existing list instead of being appended
		// to it.
		m_Item_List = deserializationHandler.readChildrenVector( "Item", Item_Element.class );
    }

	/**
	 * For example, depth 0 with two items prints "Items" with no indent, then each Item name with
	 * one tab and its text line with two tabs.
	 */
	public String toString( int depth )
    {
		StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "Items\n" );

		++depth;

		// Append each child element.
		Enumeration elementsEnumeration = m_Item_List.elements();
		while( elementsEnumeration.hasMoreElements() )
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append( innerElement.toString( depth ) );
		}

		return stringBuf.toString();
    }

	// Item field
    private Vector m_Item_List = new Vector();

    static
    {
        m_contentGetMethods = new Vector();

        try
        {
            m_contentGetMethods.addElement(
                Items_Element.class.getMethod( "getItem_List", new Class[ 0 ] ) );
        }catch( Exception ex ){}
    }

	public Enumeration getItem_List()
	{
		return m_Item_List.elements();
	}

	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
	 * one.
	 */
	public Item_Element getItemAt( int index )
	{
		return ( Item_Element ) m_Item_List.elementAt( index );
	}
	public void removeItemAt( int index )
	{
		m_Item_List.removeElementAt( index );
	}

    public void removeAllItem()
	{
		m_Item_List.removeAllElements();
	}

	/**
	 * Replaces the child at an existing index; the index must be below the current count.
	 */
	public void setItemAt( int index, Item_Element Item )
	{
		m_Item_List.setElementAt( Item, index );
	}
	/**
	 * Shifts the child at index, and every later one, up by one; an index equal to the count
	 * appends.
	 */
	public void insertItemAt( int index, Item_Element Item )
	{
		m_Item_List.insertElementAt( Item, index );
	}

	/**
	 * Returns the new count, which is the appended Item's index plus one. For example, the third
	 * add to an empty list returns 3.
	 */
	public int addItem( Item_Element Item )
	{
		m_Item_List.addElement( Item );
		return getItemCount();
	}

	public int getItemCount()
	{
		return m_Item_List.size();
	}
    public String ___get_XmlElementName(){ return m__classname; }
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
