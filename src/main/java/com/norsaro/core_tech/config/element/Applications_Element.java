/*
 * Holds an ordered list of application elements, binds it to XML as repeated "Application"
 * children, and adds lookups by name on top of the index-based Vector operations. Each name lookup
 * is a linear scan in list order that stops at the first match. The get and remove methods resolve
 * an index through the scan and then use the index methods, so with duplicate names they only
 * reach the first one. Serialization passes the whole vector to the handler, and reading replaces
 * it with the vector the handler returns.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

public class Applications_Element
    extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 17L;

    //
    // Default ctor
    public Applications_Element()
    {

    }

    //
    // FOR IMPLEMENTATION PURPOSE ONLY - Allow automatic debugging 
    public Applications_Element(boolean isTest)
    {
        //
        //Test Constructor.
        if (isTest == true)
        {
            // Do nothing at the moment
        } else
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean() == true)
        {
            // Adds a random number of children, each built with the application test constructor.
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++)
            {
                this.addApplication(new Application_Element(true));
            }
        }
    }

   
    //
    // Redefinition of equals operation
    public boolean equals(java.lang.Object other)
    {
        if (!(other instanceof Applications_Element))
        {
            return false;
        }
        Applications_Element otherElement = (Applications_Element)other;
        // The sizes are checked first, so the parallel enumeration over the other list stays in
        // step.
        if ( m_Application_List.size() != otherElement.m_Application_List.size())  return false;
        
        Enumeration elementsEnumeration = m_Application_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_Application_List.elements();
        
        while ( elementsEnumeration.hasMoreElements() )
        {
            // Order-sensitive, element by element, using each element's equals.
            if ( !elementsEnumeration.nextElement().equals( otherElementsEnumeration.nextElement() ) )
            {
                return false;
            }
        }
        return true;
    }

    //
    // Clone operation
    public Applications_Element clone(boolean isDeep)
    {
        Applications_Element out = new Applications_Element();

        if (m_Application_List != null)
        {
            Enumeration Application = m_Application_List.elements();
            while (Application.hasMoreElements())
            {
                Application_Element curr = (Application_Element)Application.nextElement();
                // Null entries are skipped, so the clone can be shorter than the source list.
                if (curr != null)
                {
                    if (isDeep)
                    {
                        out.addApplication(curr.clone(true));
                    } else
                    {
                        // A shallow clone shares the same application instances.
                        out.addApplication(curr);
                    }
                }
            }
        }
        return out;
    }

    //
    // Method is called when serialization starts
    public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        serializationHandler.writeChildrenVector("Application", m_Application_List);
    }

    //
    // Method is called when deserialization starts
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        // Replaces the vector object; enumerations taken earlier still walk the old list.
        m_Application_List =
            deserializationHandler.readChildrenVector("Application", Application_Element.class);
    }

    //
    // Display method
    public String toString(int depth)
    {

        StringBuffer stringBuf = new StringBuffer();

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Applications\n");
        depth++;

        Enumeration elementsEnumeration = m_Application_List.elements();

        while (elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        return stringBuf.toString();
    }

    // element Application

    private java.util.Vector m_Application_List = new java.util.Vector();

    /**
     * Returns null when no name matches.
     */
    public Application_Element getApplicationByName(String key)
    {
        int i = getIndexOfApplicationByName(key);
        if (i >= 0)
        {
            return getApplicationAt(i);
        }
        return null;
    }
    
    public int getIndexOfApplicationByName(String key)
    {
        Enumeration elements = getApplication_List();
        // i starts at -1 and is raised before each test, so it equals the current element's
        // position: a match on the third element returns 2.
        int i = -1;
        while (elements.hasMoreElements())
        {
            i++;
            Application_Element Application = (Application_Element)elements.nextElement();
            // Exact, case-sensitive match on the name as returned by getName; a null key never
            // matches, and with duplicates the first one wins.
            if (Application.getName().equals(key))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first match and does nothing when the name is absent.
     */
    public void removeApplicationByName(String key)
    {
        int i = getIndexOfApplicationByName(key);
        if (i >= 0)
        {
            removeApplicationAt(i);
        }
    }
    

    /**
     * Same as getApplicationByName, but with a case-insensitive name match.
     */
    public Application_Element getApplicationByNameIgnoreCase(String key)
    {
        int i = getIndexOfApplicationByNameIgnoreCase(key);
        if (i >= 0)
        {
            return getApplicationAt(i);
        }
        return null;
    }
    
    public int getIndexOfApplicationByNameIgnoreCase(String key)
    {
        Enumeration elements = getApplication_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            i++;
            Application_Element Application = (Application_Element)elements.nextElement();
            // equalsIgnoreCase lets "Web" match "web"; a null key returns false, so it never
            // matches.
            if (Application.getName().equalsIgnoreCase(key))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first case-insensitive match.
     */
    public void removeApplicationByNameIgnoreCase(String key)
    {
        int i = getIndexOfApplicationByNameIgnoreCase(key);
        if (i >= 0)
        {
            removeApplicationAt(i);
        }
    }

    public java.util.Enumeration getApplication_List()
    {
        return m_Application_List.elements();
    }
    public Application_Element getApplicationAt(int index)
    {
        return (Application_Element)m_Application_List.elementAt(index);
    }
    public void removeApplicationAt(int index)
    {
        m_Application_List.removeElementAt(index);
    }
    public void removeAllApplication()
    {
        m_Application_List.removeAllElements();
    }
    public void setApplicationAt(int index, Application_Element Application)
    {
        // Vector takes the element first and the index second.
        m_Application_List.setElementAt(Application, index);
    }
    public void insertApplicationAt(int index, Application_Element Application)
    {
        m_Application_List.insertElementAt(Application, index);
    }
    public int addApplication(Application_Element Application)
    {
        m_Application_List.addElement(Application);
        // Returns the new count, which is one more than the added element's index.
        return this.getApplicationCount();
    }
    public int getApplicationCount()
    {
        return m_Application_List.size();
    }

    //
    // XML tag name.
    private static String m__classname = "Applications";
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    //
    // Content composite get method name.
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();

    //
    // Access to content get method name.
    public java.util.Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

    static
    {
        try
        {
            // Registers getApplication_List by reflection as the content getter.
            m_contentGetMethods.addElement(Applications_Element.class.getMethod("getApplication_List", new Class[] {}));
        } catch (Exception e)
        {
        } // Should nerver occur !    
    }
}
