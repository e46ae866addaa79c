/*
 * Models the FromScreens XML element as an ordered list of FromScreen_Element children kept in a
 * Vector. Children are reached by index or by a linear search on Id, Name or Guid, either exact or
 * ignoring case. Each getIndexOf method returns the zero-based position of the first match, or -1,
 * and the matching get and remove methods build on it. copyInto replaces the target's list with
 * deep clones, and clone produces a new list that shares or clones the children. The whole list is
 * serialized as repeated FromScreen children.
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
 *
 * Element FromScreens
 *
 *
 * The Java object model for XML element FromScreens.
 *
 *
 */
public class FromScreens_Element extends GXXmlbindAbstractElement
     implements GXICopyable
{
// Data Members.
     private static final long serialVersionUID =  12L;

     /**
      * Returned by ___get_XmlElementName as the XML tag name.
      */
     private static String m__classname  = "FromScreens";


     /**
      * Shared across instances, it holds the single reflected getter getFromScreen_List, added by
      * the static block.
      */
     private static Vector  m_contentGetMethods = new Vector();


// The static initializer for this element.
static
{

          // If the lookup throws, the list stays empty and the exception is swallowed.
          try
          {
               m_contentGetMethods.addElement
                         (FromScreens_Element.class.getMethod("getFromScreen_List"));
          }
          catch (Exception e)
          {
          }


}


// Main constructor for the element.
public FromScreens_Element()
{


}


/**
 * Ctor for test use. Fills the element with random values.
 *
 * @param isTest		isTest switch (must be true).
 *
 **/
public FromScreens_Element(boolean isTest)
{
	// The random-filling constructor rejects false, so it cannot run outside a test.
	if (!isTest)
	{
		throw new IllegalArgumentException (
							"Called debug ctor not in test context!");
	}
	GXRandom randomizer = GXRandom.instance();


	// On a coin flip the list either stays empty or gets nextInt(4) plus one random children, one
	// to four when nextInt(n) yields 0 to n-1.
	if (randomizer.nextBoolean()) // random
	{
	int cnt1, i;

		cnt1 = randomizer.nextInt(4) + 1;

		for (i = 0; i < cnt1; i++)
		{
			addFromScreen(new FromScreen_Element(true));
		}
	}


}


public void copyInto(Object target)
{
	FromScreens_Element out = (FromScreens_Element) target;



	// Clearing first means the target ends up with exactly this list's non-null entries, each
	// deep-cloned. For example, a source of [a, null, b] gives a target of [clone of a, clone of
	// b].
	out.removeAllFromScreen();
	if (m_FromScreen_List != null)
	{
		Enumeration FromScreen = m_FromScreen_List.elements();
		while(FromScreen.hasMoreElements())
		{
			FromScreen_Element curr = (FromScreen_Element)FromScreen.nextElement();
			if (curr != null) out.addFromScreen( curr.clone( true));
		}
	}


}


/**
 * The copy always gets its own Vector, so adding to or removing from it leaves this list alone.
 * Null entries are skipped in both modes.
 */
public FromScreens_Element clone(boolean isDeep)
{
	FromScreens_Element out = new FromScreens_Element();



	if (m_FromScreen_List != null)
	{
		Enumeration FromScreen = m_FromScreen_List.elements();
			while(FromScreen.hasMoreElements())
			{
			FromScreen_Element curr = (FromScreen_Element)FromScreen.nextElement();
			if (curr != null)
			{
				// Shallow mode puts the same child objects into the new list, so an edit to a
				// child shows through both parents.
				if (isDeep)
					out.addFromScreen(curr.clone(true));
				else 
					out.addFromScreen(curr);
			}
		}
	}


	return out;
}


/**
 * The whole vector is written under the repeated child name FromScreen.
 */
public void writeObjectData (GXISerializationHandler serializationHandler)
                                           throws  IOException
{
     // Write the object's attributes.

     // Write child elements.

     // WriteChild List Element

     serializationHandler.writeChildrenVector("FromScreen", m_FromScreen_List);


}


/**
 * Replaces the current list with the vector the handler builds.
 */
public void readObjectData (GXIDeserializationHandler deserializationHandler)
                                           throws  IOException
{
     // Read child elements.

     // ReadChild List Element

     m_FromScreen_List = deserializationHandler.readChildrenVector ("FromScreen",
                                                  FromScreen_Element.class);


}


public String toString(int depth)
{
     StringBuffer stringBuf = new StringBuffer ();


     // The tag is indented depth tabs, and each child renders one level deeper.
     for (int i = 0; i < depth; i++) stringBuf.append("\t");
     stringBuf.append("FromScreens\n");
     depth++;


          // FromScreen Element Name : FromScreen



          Enumeration elementsEnumeration = m_FromScreen_List.elements();
          // Each entry is cast to GXXmlbindIElement so its depth-aware toString can be called.
          while (elementsEnumeration.hasMoreElements())
          {
               GXXmlbindIElement innerElement =
                            ((GXXmlbindIElement)elementsEnumeration.nextElement());

               stringBuf.append(innerElement.toString(depth));
          }



     return stringBuf.toString();
}


// All element's property getters/setters.

// List  FromScreen

private Vector  m_FromScreen_List = new Vector ();


/**
 * Each call returns a fresh enumeration over the live vector.
 */
public Enumeration getFromScreen_List ()
{
     return m_FromScreen_List.elements();
}


/**
 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1 rather
 * than returning null.
 */
public FromScreen_Element getFromScreenAt (int index)
{
     return  (FromScreen_Element) m_FromScreen_List.elementAt(index);
}


public void removeFromScreenAt (int index)
{
         m_FromScreen_List.removeElementAt(index);
}


public void removeAllFromScreen ()
{
     m_FromScreen_List.removeAllElements();
}


public void  setFromScreenAt (int index, FromScreen_Element FromScreen)
{
     m_FromScreen_List.setElementAt(FromScreen, index);
}


public void insertFromScreenAt (int index, FromScreen_Element FromScreen)
{
     m_FromScreen_List.insertElementAt(FromScreen, index);
}


/**
 * Returns the size after adding, which is the new entry's index plus one; a list of two returns 3.
 */
public int addFromScreen (FromScreen_Element FromScreen)
{
     m_FromScreen_List.addElement(FromScreen);
     return getFromScreenCount();
}


public int getFromScreenCount ()
{
     return m_FromScreen_List.size ();
}


/**
 * Null when no child has this Id.
 */
public FromScreen_Element getFromScreenById (int key)
{
     FromScreen_Element column;
     int i  = getIndexOfFromScreenById(key);

     if (i >= 0)
          column = getFromScreenAt(i);
     else
          column = null;

     return column;
}


public int getIndexOfFromScreenById (int key)
{
 FromScreen_Element  col;
 Enumeration elements = getFromScreen_List();
 // i starts at -1 and is incremented before each test, so a match on the third child returns 2.
 int i = -1;

           while (elements.hasMoreElements())
           {
               i++;
               col = (FromScreen_Element) elements.nextElement();

               // FromScreen_Element.getId goes through addCore, so every child visited before a
               // match that lacks a Core gets an empty one attached.
               if ( col.getId() == key)
                   return i;
           }

           return -1;
}


/**
 * Removes only the first match; later duplicates stay, and an unknown key changes nothing.
 */
public void removeFromScreenById(int key)
{
 int i = getIndexOfFromScreenById(key);

           if (i >= 0)
               removeFromScreenAt(i);
}


public FromScreen_Element getFromScreenByName (String key)
{
    int i  = getIndexOfFromScreenByName(key);
    return ((i >= 0) ? getFromScreenAt(i) : null);
}

public int getIndexOfFromScreenByName (String key)
{
 FromScreen_Element  col;
 Enumeration elements = getFromScreen_List();
 int i = -1;

          while (elements.hasMoreElements())
          {
               i++;
               col = (FromScreen_Element) elements.nextElement();

               // Case-sensitive comparison: "Main" does not match "main".
               if ( col.getName().equals(key) )
                   return i;
          }

          return -1;
}


public void removeFromScreenByName(String key)
{
 int i = getIndexOfFromScreenByName(key);

          if (i >= 0)
               removeFromScreenAt (i);
}


public FromScreen_Element getFromScreenByNameIgnoreCase (String key)
{
    int i  = getIndexOfFromScreenByNameIgnoreCase(key);

    return ((i >= 0) ? getFromScreenAt(i) : null);
}


/**
 * Same scan as the Name lookup, but with equalsIgnoreCase, so "Main" matches "main".
 */
public int getIndexOfFromScreenByNameIgnoreCase (String key)
{
 FromScreen_Element  col;
 Enumeration elements = getFromScreen_List();
 int i = -1;

          while (elements.hasMoreElements())
          {
               i++;
               col = (FromScreen_Element) elements.nextElement();

               if ( col.getName().equalsIgnoreCase(key) )
                   return i;
          }

          return -1;
}


public void removeFromScreenByNameIgnoreCase( String key)
{
 int i = getIndexOfFromScreenByNameIgnoreCase(key);

          if (i >= 0)
               removeFromScreenAt(i);
}


public FromScreen_Element getFromScreenByGuid (String key)
{
    int i  = getIndexOfFromScreenByGuid(key);
    return ((i >= 0) ? getFromScreenAt(i) : null);
}

/**
 * Case-sensitive Guid match; first hit wins.
 */
public int getIndexOfFromScreenByGuid (String key)
{
 FromScreen_Element  col;
 Enumeration elements = getFromScreen_List();
 int i = -1;

          while (elements.hasMoreElements())
          {
               i++;
               col = (FromScreen_Element) elements.nextElement();

               if ( col.getGuid().equals(key) )
                   return i;
          }

          return -1;
}


public void removeFromScreenByGuid(String key)
{
 int i = getIndexOfFromScreenByGuid(key);

          if (i >= 0)
               removeFromScreenAt (i);
}


public FromScreen_Element getFromScreenByGuidIgnoreCase (String key)
{
    int i  = getIndexOfFromScreenByGuidIgnoreCase(key);

    return ((i >= 0) ? getFromScreenAt(i) : null);
}


/**
 * Guid match ignoring case; first hit wins.
 */
public int getIndexOfFromScreenByGuidIgnoreCase (String key)
{
 FromScreen_Element  col;
 Enumeration elements = getFromScreen_List();
 int i = -1;

          while (elements.hasMoreElements())
          {
               i++;
               col = (FromScreen_Element) elements.nextElement();

               if ( col.getGuid().equalsIgnoreCase(key) )
                   return i;
          }

          return -1;
}


public void removeFromScreenByGuidIgnoreCase( String key)
{
 int i = getIndexOfFromScreenByGuidIgnoreCase(key);

          if (i >= 0)
               removeFromScreenAt(i);
}


public String ___get_XmlElementName()
{	return m__classname;}


/**
 * Each call returns a new enumeration over the shared static getter list.
 */
public Enumeration ___getContentGetMethods()
{	return m_contentGetMethods.elements(); }

}
