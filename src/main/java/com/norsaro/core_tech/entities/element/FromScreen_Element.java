/*
 * Models one FromScreen XML element with two optional children: a Core element and a
 * ScreenInstances container of ScreenInstanceRange entries. The Core-backed accessors (Id, Name,
 * Type, ParentIndex, Guid, ParentGuid, Visibility) all reach Core through addCore, which creates
 * it on first use. The range accessors split in two: the read and remove ones tolerate a missing
 * container, and the write ones create it through addScreenInstances. copyInto and clone copy both
 * children, and writeObjectData, readObjectData and the reflected content getter list all handle
 * Core before ScreenInstances.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Element FromScreen
 *
 *
 * The Java object model for XML element FromScreen.
 *
 *
 */
public class FromScreen_Element extends GXXmlbindAbstractElement
     implements GXICopyable
{
// Data Members.
     private static final long serialVersionUID =  12L;

     /**
      * Returned by ___get_XmlElementName as this element's XML tag name.
      */
     private static String m__classname  = "FromScreen";


     /**
      * Shared by all instances and filled once by the static block; it holds the reflected getters
      * in content order, Core first and then ScreenInstances.
      */
     private static Vector  m_contentGetMethods = new Vector();


// The static initializer for this element.
static
{

          // Each lookup has its own try, so if one getMethod call throws, only that getter is
          // missing from the list and the next lookup still runs.
          try
          {
               m_contentGetMethods.addElement
                              (FromScreen_Element.class.getMethod("getCore"));
          }
          catch (Exception e)
          {
          }



          try
          {
               m_contentGetMethods.addElement
                     (FromScreen_Element.class.getMethod("getScreenInstances"));
          }
          catch (Exception e)
          {
          }


}


// Main constructor for the element.
public FromScreen_Element()
{


}


/**
 * Ctor for test use. Fills the element with random values.
 *
 * @param isTest		isTest switch (must be true).
 *
 **/
public FromScreen_Element(boolean isTest)
{
	// The random-filling constructor refuses a false flag, so passing false cannot fill an element
	// by accident.
	if (!isTest)
	{
		throw new IllegalArgumentException (
							"Called debug ctor not in test context!");
	}
	GXRandom randomizer = GXRandom.instance();


	// Each child gets its own coin flip, so a test instance may have neither child, one of them or
	// both.
	if (randomizer.nextBoolean()) // random
	{
		m_Core = new Core_Element(true);
	}


	if (randomizer.nextBoolean()) // random
	{
		m_ScreenInstances = new ScreenInstances_Element(true);
	}


}


public void copyInto(Object target)
{
	// Throws ClassCastException when target is not a FromScreen_Element.
	FromScreen_Element out = (FromScreen_Element) target;


	// Always deep, and when this element lacks a child the target's child is set to null, so the
	// target ends up with exactly this element's shape.
	if (m_Core != null)
          out.setCore(m_Core.clone(true));
	else
          out.setCore(null);


	if (m_ScreenInstances != null)
          out.setScreenInstances(m_ScreenInstances.clone(true));
	else
          out.setScreenInstances(null);


}


public FromScreen_Element clone(boolean isDeep)
{
	FromScreen_Element out = new FromScreen_Element();


	// Deep mode clones each present child recursively, and a null child leaves out's field at its
	// constructor default of null. Shallow mode hands over the same child objects, so a change
	// made through either element shows in both.
	if (isDeep)
	{
		if (m_Core != null)
			out.setCore(m_Core.clone(true));
	}
	else
	{
		out.setCore(m_Core);
	}


	if (isDeep)
	{
		if (m_ScreenInstances != null)
			out.setScreenInstances(m_ScreenInstances.clone(true));
	}
	else
	{
		out.setScreenInstances(m_ScreenInstances);
	}


	return out;
}


/**
 * Core is written before ScreenInstances, the same order readObjectData reads them and the content
 * getter list declares them.
 */
public void writeObjectData (GXISerializationHandler serializationHandler)
                                           throws  IOException
{
     // Write the object's attributes.

     // WriteChildElement Core
     serializationHandler.writeChildObject ("Core", m_Core);


     // WriteChildElement ScreenInstances
     serializationHandler.writeChildObject ("ScreenInstances", m_ScreenInstances);


}


/**
 * Both fields are overwritten with whatever the handler returns, so any children set earlier are
 * replaced.
 */
public void readObjectData (GXIDeserializationHandler deserializationHandler)
                                           throws  IOException
{
     // Read child elements.

     // ReadChildElement Core
     m_Core = (Core_Element)
                      deserializationHandler.readChildObject ("Core",
                          Core_Element.class);


     // ReadChildElement ScreenInstances
     m_ScreenInstances = (ScreenInstances_Element)
                      deserializationHandler.readChildObject ("ScreenInstances",
                          ScreenInstances_Element.class);


}


public String toString(int depth)
{
     // With depth 1 this emits a tab and then "FromScreen", and the present children render at
     // depth 2. A null child adds nothing.
     StringBuffer stringBuf = new StringBuffer ();


     for (int i = 0; i < depth; i++) stringBuf.append("\t");
     stringBuf.append("FromScreen\n");
     depth++;


     // Core Element Name : Core


     if (getCore () != null )
          stringBuf.append(getCore ().toString(depth));


     // ScreenInstances Element Name : ScreenInstances


     if (getScreenInstances () != null )
          stringBuf.append(getScreenInstances ().toString(depth));


     return stringBuf.toString();
}


// All getters and setters.

// The element property  Core.
private Core_Element m_Core;

public void setCore (Core_Element Core)
{
	m_Core = Core;
}

public Core_Element getCore ()
{
	return m_Core;
}

/**
 * Returns the existing Core, or creates and stores an empty one first, so the result is never
 * null.
 */
public Core_Element addCore ()
{
	if (getCore () == null)
	{
		setCore (new Core_Element());
	}

	return m_Core;
}


/**
 * Every Core-backed accessor below, getters included, goes through addCore. Calling getId on an
 * element without a Core therefore attaches an empty Core, and getCore is the way to test for
 * absence without that side effect.
 */
public void setId (int Id)
{
     addCore ().setId (Id);
}

public int getId ()
{
     return addCore ().getId ();
}


public void setName (String Name)
{
     addCore ().setName (Name);
}

public String getName ()
{
     return addCore ().getName ();
}


public void setType (int Type)
{
     addCore ().setType (Type);
}

public int getType ()
{
     return addCore ().getType ();
}


public void setParentIndex (int ParentIndex)
{
     addCore ().setParentIndex (ParentIndex);
}

public int getParentIndex ()
{
     return addCore ().getParentIndex ();
}


public void setGuid (String Guid)
{
     addCore ().setGuid (Guid);
}

public String getGuid ()
{
     return addCore ().getGuid ();
}


public void setParentGuid (String ParentGuid)
{
     addCore ().setParentGuid (ParentGuid);
}

public String getParentGuid ()
{
     return addCore ().getParentGuid ();
}


public void setVisibility (int Visibility)
{
     addCore ().setVisibility (Visibility);
}

public int getVisibility ()
{
     return addCore ().getVisibility ();
}

// The element property  ScreenInstances.
private ScreenInstances_Element m_ScreenInstances;

public void setScreenInstances (ScreenInstances_Element ScreenInstances)
{
	m_ScreenInstances = ScreenInstances;
}

public ScreenInstances_Element getScreenInstances ()
{
	return m_ScreenInstances;
}

public ScreenInstances_Element addScreenInstances ()
{
	if (getScreenInstances () == null)
	{
		setScreenInstances (new ScreenInstances_Element());
	}

	return m_ScreenInstances;
}


/**
 * A missing container yields an empty enumeration here rather than null, and no container is
 * created.
 */
public Enumeration getScreenInstanceRange_List ()
{
     Enumeration retVal = null;
     ScreenInstances_Element ScreenInstances = getScreenInstances ();

     if (ScreenInstances != null)
          retVal =  ScreenInstances.getScreenInstanceRange_List ();
     else
          retVal = new Vector().elements();

     return retVal;
}


/**
 * Returns null when the container is missing; an index outside the container's range is handled by
 * the container itself.
 */
public ScreenInstanceRange_Element getScreenInstanceRangeAt (int index)
{
     ScreenInstanceRange_Element retVal = null;
     ScreenInstances_Element ScreenInstances = getScreenInstances ();

     if (ScreenInstances != null)
          retVal = ScreenInstances.getScreenInstanceRangeAt (index);

     return retVal;
}


/**
 * Does nothing when the container is missing.
 */
public void removeScreenInstanceRangeAt (int index)
{
     ScreenInstances_Element ScreenInstances = getScreenInstances ();

     if (ScreenInstances != null)
          ScreenInstances.removeScreenInstanceRangeAt (index);

}


public void removeAllScreenInstanceRange ()
{
     ScreenInstances_Element ScreenInstances = getScreenInstances ();

     if (ScreenInstances != null)
          ScreenInstances.removeAllScreenInstanceRange ();

}


/**
 * Write-side range methods go through addScreenInstances, so the first write creates the
 * container.
 */
public void  setScreenInstanceRangeAt (int index,
                                  ScreenInstanceRange_Element ScreenInstanceRange)
{
     (addScreenInstances ()).setScreenInstanceRangeAt (index, ScreenInstanceRange);
}


public void insertScreenInstanceRangeAt (int index, ScreenInstanceRange_Element ScreenInstanceRange)
{
     (addScreenInstances ()).insertScreenInstanceRangeAt (index, ScreenInstanceRange);
}


/**
 * Passes on the container's return value unchanged.
 */
public int addScreenInstanceRange (ScreenInstanceRange_Element ScreenInstanceRange)
{
     return (addScreenInstances ()).addScreenInstanceRange  (ScreenInstanceRange);
}

/**
 * Zero when the container is missing, without creating it.
 */
public int getScreenInstanceRangeCount ()
{
     int retVal = 0;
     ScreenInstances_Element ScreenInstances = getScreenInstances ();

     if (ScreenInstances != null)
          retVal = ScreenInstances.getScreenInstanceRangeCount ();

     return retVal;
}


public String ___get_XmlElementName()
{	return m__classname;}


/**
 * Each call returns a new enumeration over the shared static vector.
 */
public Enumeration ___getContentGetMethods()
{	return m_contentGetMethods.elements(); }

}
