/*
 * Keeps an ordered list of Screen_Element children and binds it to an XML element named "Screens".
 * The list lives in one Vector that an instance initializer creates, so every constructor starts
 * with an empty list. Copying, cloning, XML reading and writing, and all lookups work on that
 * list. Each getIndexOf method scans from the front and returns the first matching position or -1.
 * The matching get and remove methods reuse that index, so only the first match is returned or
 * removed. A static initializer records the reflective getter for the list, which
 * ___getContentGetMethods returns beside the element name from ___get_XmlElementName.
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

/**
 * @exclude
 */
public class Screens_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	/**
	 * Fixed version number for Java serialization; changing it stops instances serialized under
	 * the old number from deserializing.
	 */
	private static final long serialVersionUID = 37;
	
	/** Class name
	*/
	private static String m__classname = "Screens";
	
	/**
	 * Leaves the list empty, because the instance initializer has already created it; clone relies
	 * on this to start from a blank copy.
	 */
	public Screens_Element ()
	{
	}

	/**
	 * Builds random test content and throws IllegalArgumentException unless isTest is true. When
	 * the randomizer's first boolean is true, it adds nextInt(4) + 1 screens, so a zero from
	 * nextInt still adds one screen; otherwise the list stays empty.
	 */
	public Screens_Element (boolean isTest)
	{
		super();
		
		if ( false == isTest )
		{
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		}
		
		// The instance initializer has run by this point, since it runs after super(), so
		// addScreen below has a list to append to.
		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean())
		{      
			int count = randomizer.nextInt(4) + 1;

			for(int i = 0; i < count; i++)
			{
				this.addScreen(new Screen_Element(true));
			}
		}
	}
		
	/**
	 * Replaces, rather than appends to, the children of dest, which must be a Screens_Element or
	 * the cast throws ClassCastException. Null entries are skipped and every other child is
	 * deep-cloned, so source [A, null, B] leaves dest holding [A', B'] with no objects shared.
	 */
	public void copyInto(Object dest)
	{
		
		Screens_Element theCopy = (Screens_Element)dest;
		Screen_Element  curr = null;
		Enumeration enum1 = null;
		
		// Clearing first is what makes this a replace; without it, repeated copies would pile up
		// duplicates in dest.
		theCopy.removeAllScreen();
		// The initializer sets the list, but readObjectData later assigns whatever the handler
		// returns, so the field is checked before use.
		if ( null != m_Screen_List )
		{
			enum1 = m_Screen_List.elements();
			
			while (enum1.hasMoreElements())
			{
				curr = (Screen_Element)enum1.nextElement();
				if ( null != curr )
				{				
					theCopy.addScreen( curr.clone(true) );
				}
			}
		}
	}
	
	/**
	 * Returns a new Screens_Element with its own Vector, so adding to or removing from either list
	 * leaves the other alone. Null entries are dropped. With deep false, both lists hold the same
	 * Screen_Element objects, so a change inside one child shows through both; with deep true,
	 * each child is cloned.
	 */
	public Screens_Element clone(boolean deep)
	{
		Screens_Element theCopy = new Screens_Element();
		Screen_Element  curr = null;
		Enumeration enum1 = null;
		
		if ( null != m_Screen_List )
		{
			enum1 = m_Screen_List.elements();
			
			while (enum1.hasMoreElements())
			{
				curr = (Screen_Element)enum1.nextElement();
				if ( null != curr )
				{				
					if (deep)
						theCopy.addScreen( curr.clone(true) );
					else
						theCopy.addScreen( curr );
				}
			}
		}
		
		return theCopy;
	}
	
	/**
	 * Writes each list entry as a child tagged "Screen"; readObjectData reads back the same tag,
	 * so the two strings must stay identical.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("Screen",m_Screen_List);
	}


	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Swaps in a whole new list object rather than filling the old one, so anything that still
		// holds the previous list, or an enumeration over it, no longer sees this element's
		// children.
		m_Screen_List = deserializationHandler.readChildrenVector("Screen", Screen_Element.class);
	}
	
	/**
	 * Indents with ident tabs, writes "Screens" on its own line, then appends each child's text at
	 * one level deeper. For ident 1 the output starts "\tScreens\n" and each child is rendered
	 * with ident 2. Entries are cast to GXXmlbindIElement and must be non-null.
	 */
	public String toString( int ident )
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for( int i = 0; i < ident; i++ )
			stringBuf.append("\t");
		
		stringBuf.append("Screens");
		stringBuf.append("\n");		
		ident++;
		
		for( Enumeration elements = m_Screen_List.elements(); 
			 elements.hasMoreElements(); )
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elements.nextElement();			
			stringBuf.append( innerElement.toString( ident ) );
		}
		
		return stringBuf.toString();
	}
	/**
	 * Holds Screen_Element objects in insertion order; every index-based method below addresses
	 * positions in this Vector.
	 */
	private Vector m_Screen_List;
	 
	/** Static and instance initialization
	*/
	private static Vector m_contentGetMethods = new Vector();
	/**
	 * Records the public getScreen_List method by reflection. If the lookup throws, the exception
	 * is ignored and m_contentGetMethods stays empty.
	 */
	static
	{
		try
		{
			m_contentGetMethods.addElement(Screens_Element.class.getMethod("getScreen_List",new Class[0]));
		}
		catch(Exception e)
		{}
	}
{
		// Instance initializer that runs in every constructor before its body, so the list is
		// non-null until readObjectData replaces it.
		m_Screen_List = new Vector();
	}
	/**
	 * Enumerates the live list rather than a snapshot, so changes made during the walk show up in
	 * it.
	 */
	public Enumeration getScreen_List()
	{
		return m_Screen_List.elements();
	}
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
	 */
	public Screen_Element getScreenAt(int index)
	{
		return (Screen_Element) m_Screen_List.elementAt(index);
	}

	/**
	 * Later entries shift down by one, so positions obtained before the removal may now point at
	 * different screens.
	 */
	public void removeScreenAt(int index)
	{
		m_Screen_List.removeElementAt(index);
	}
	
	public void removeAllScreen()
	{
		m_Screen_List.removeAllElements();
	}
	/**
	 * Vector.setElementAt takes the object first and the index second, the reverse of this
	 * method's parameters; the index must already exist.
	 */
	public void setScreenAt(int index, Screen_Element obj)
	{
		m_Screen_List.setElementAt(obj, index);
	}
	/**
	 * Index may equal the current count, which appends; larger indexes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void insertScreenAt(int index, Screen_Element obj)
	{
		m_Screen_List.insertElementAt(obj, index);
	}
	/**
	 * Returns the new count, not the position: adding to an empty list returns 1, and the screen
	 * sits at index 0.
	 */
	public int addScreen(Screen_Element obj)
	{
		m_Screen_List.addElement( obj );
		return getScreenCount();
	}
	
	public int getScreenCount()
	{
		return m_Screen_List.size();
	}
	
	public Screen_Element getScreenById( int id )
	{
		int index = getIndexOfScreenById(id);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Index starts at -1 and is incremented before each comparison, so the first entry is 0. With
	 * ids [5, 7, 7], id 7 gives 1, the first match. Every entry must be non-null, since getId is
	 * called on each.
	 */
	public int getIndexOfScreenById( int id )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getId() == id)
			{
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes at most one screen, the first with that id; it does nothing when no id matches.
	 */
	public void removeScreenById( int id )
	{
		int index = getIndexOfScreenById(id);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByName( String name )
	{
		int index = getIndexOfScreenByName(name);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Compares with equals, so case matters; a null argument matches nothing, because equals(null)
	 * is false.
	 */
	public int getIndexOfScreenByName( String name )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getName().equals(name))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByName( String name )
	{
		int index = getIndexOfScreenByName(name);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByNameIgnoreCase( String name )
	{
		int index = getIndexOfScreenByNameIgnoreCase(name);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Same scan but with equalsIgnoreCase, so "Main" and "MAIN" both match a screen named "main".
	 */
	public int getIndexOfScreenByNameIgnoreCase( String name )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getName().equalsIgnoreCase(name))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByNameIgnoreCase( String name )
	{
		int index = getIndexOfScreenByNameIgnoreCase(name);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByGuid( String guid )
	{
		int index = getIndexOfScreenByGuid(guid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Exact, case-sensitive guid comparison; the IgnoreCase variant below accepts guids that
	 * differ only in letter case.
	 */
	public int getIndexOfScreenByGuid( String guid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getGuid().equals(guid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByGuid( String guid )
	{
		int index = getIndexOfScreenByGuid(guid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByGuidIgnoreCase( String guid )
	{
		int index = getIndexOfScreenByGuidIgnoreCase(guid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByGuidIgnoreCase( String guid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getGuid().equalsIgnoreCase(guid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByGuidIgnoreCase( String guid )
	{
		int index = getIndexOfScreenByGuidIgnoreCase(guid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsFirstFieldId( int VTParmsFirstFieldId )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(VTParmsFirstFieldId);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Matches on the int returned by getVTParmsFirstFieldId using ==, and returns the first
	 * screen's position.
	 */
	public int getIndexOfScreenByVTParmsFirstFieldId( int VTParmsFirstFieldId )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsFirstFieldId() == VTParmsFirstFieldId)
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldId( int VTParmsFirstFieldId )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldId(VTParmsFirstFieldId);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsFirstFieldName( String VTParmsFirstFieldName )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(VTParmsFirstFieldName);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Each screen's getVTParmsFirstFieldName must return a non-null value, because equals is
	 * called on it.
	 */
	public int getIndexOfScreenByVTParmsFirstFieldName( String VTParmsFirstFieldName )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsFirstFieldName().equals(VTParmsFirstFieldName))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldName( String VTParmsFirstFieldName )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldName(VTParmsFirstFieldName);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsFirstFieldNameIgnoreCase( String VTParmsFirstFieldName )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(VTParmsFirstFieldName);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase( String VTParmsFirstFieldName )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsFirstFieldName().equalsIgnoreCase(VTParmsFirstFieldName))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldNameIgnoreCase( String VTParmsFirstFieldName )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldNameIgnoreCase(VTParmsFirstFieldName);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsFirstFieldGuid( String VTParmsFirstFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(VTParmsFirstFieldGuid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * First-field guid lookup; like the others, it returns the earliest match, so duplicates after
	 * it stay unreachable by this key.
	 */
	public int getIndexOfScreenByVTParmsFirstFieldGuid( String VTParmsFirstFieldGuid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsFirstFieldGuid().equals(VTParmsFirstFieldGuid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuid( String VTParmsFirstFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuid(VTParmsFirstFieldGuid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsFirstFieldGuidIgnoreCase( String VTParmsFirstFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(VTParmsFirstFieldGuid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase( String VTParmsFirstFieldGuid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsFirstFieldGuid().equalsIgnoreCase(VTParmsFirstFieldGuid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsFirstFieldGuidIgnoreCase( String VTParmsFirstFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsFirstFieldGuidIgnoreCase(VTParmsFirstFieldGuid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsLastFieldId( int VTParmsLastFieldId )
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(VTParmsLastFieldId);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Matches on getVTParmsLastFieldId with ==; the first matching position wins.
	 */
	public int getIndexOfScreenByVTParmsLastFieldId( int VTParmsLastFieldId )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsLastFieldId() == VTParmsLastFieldId)
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldId( int VTParmsLastFieldId )
	{
		int index = getIndexOfScreenByVTParmsLastFieldId(VTParmsLastFieldId);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsLastFieldName( String VTParmsLastFieldName )
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(VTParmsLastFieldName);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByVTParmsLastFieldName( String VTParmsLastFieldName )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsLastFieldName().equals(VTParmsLastFieldName))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldName( String VTParmsLastFieldName )
	{
		int index = getIndexOfScreenByVTParmsLastFieldName(VTParmsLastFieldName);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsLastFieldNameIgnoreCase( String VTParmsLastFieldName )
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(VTParmsLastFieldName);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Case-insensitive last-field-name scan; removeScreenByVTParmsLastFieldNameIgnoreCase relies
	 * on it and removes only that first position.
	 */
	public int getIndexOfScreenByVTParmsLastFieldNameIgnoreCase( String VTParmsLastFieldName )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsLastFieldName().equalsIgnoreCase(VTParmsLastFieldName))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldNameIgnoreCase( String VTParmsLastFieldName )
	{
		int index = getIndexOfScreenByVTParmsLastFieldNameIgnoreCase(VTParmsLastFieldName);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsLastFieldGuid( String VTParmsLastFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(VTParmsLastFieldGuid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByVTParmsLastFieldGuid( String VTParmsLastFieldGuid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsLastFieldGuid().equals(VTParmsLastFieldGuid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuid( String VTParmsLastFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuid(VTParmsLastFieldGuid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByVTParmsLastFieldGuidIgnoreCase( String VTParmsLastFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(VTParmsLastFieldGuid);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Case-insensitive last-field guid scan, with the same -1 result when nothing matches.
	 */
	public int getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase( String VTParmsLastFieldGuid )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getVTParmsLastFieldGuid().equalsIgnoreCase(VTParmsLastFieldGuid))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByVTParmsLastFieldGuidIgnoreCase( String VTParmsLastFieldGuid )
	{
		int index = getIndexOfScreenByVTParmsLastFieldGuidIgnoreCase(VTParmsLastFieldGuid);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByScreenImageScreenID( String ScreenImageScreenID )
	{
		int index = getIndexOfScreenByScreenImageScreenID(ScreenImageScreenID);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	/**
	 * Case-sensitive comparison on getScreenImageScreenID; use the IgnoreCase variant for ids that
	 * may differ in case.
	 */
	public int getIndexOfScreenByScreenImageScreenID( String ScreenImageScreenID )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getScreenImageScreenID().equals(ScreenImageScreenID))
			{
				return index;
			}
		}
		return -1;
	}

	public void removeScreenByScreenImageScreenID( String ScreenImageScreenID )
	{
		int index = getIndexOfScreenByScreenImageScreenID(ScreenImageScreenID);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	public Screen_Element getScreenByScreenImageScreenIDIgnoreCase( String ScreenImageScreenID )
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(ScreenImageScreenID);
		if ( index >= 0 )
		{
			return getScreenAt( index );
		}
		return null;
	}
	
	public int getIndexOfScreenByScreenImageScreenIDIgnoreCase( String ScreenImageScreenID )
	{
		int index = -1;
		Screen_Element obj= null;
		
		for( Enumeration elements = getScreen_List(); 
			 elements.hasMoreElements(); )
		{
			obj = (Screen_Element)elements.nextElement();
			index++;
			if (obj.getScreenImageScreenID().equalsIgnoreCase(ScreenImageScreenID))
			{
				return index;
			}
		}
		return -1;
	}

	/**
	 * Removes nothing when no screen matches, because the index comes back as -1.
	 */
	public void removeScreenByScreenImageScreenIDIgnoreCase( String ScreenImageScreenID )
	{
		int index = getIndexOfScreenByScreenImageScreenIDIgnoreCase(ScreenImageScreenID);
		if ( index >= 0 )
		{
			removeScreenAt( index );
		}
	}
	
	
	/**
	 * Returns "Screens", the name this element is bound to in XML.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Enumerates the reflective getters recorded by the static initializer: the single
	 * getScreen_List method, or none if that lookup failed.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
