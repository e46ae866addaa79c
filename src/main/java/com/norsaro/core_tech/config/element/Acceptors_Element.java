/*
 * Holds an ordered list of acceptor elements and binds it to XML as repeated "Acceptor" children.
 * writeObjectData passes the whole vector to the handler, and readObjectData replaces the vector
 * with the one the handler returns. The index-based methods delegate directly to java.util.Vector,
 * so an index outside the list makes them throw ArrayIndexOutOfBoundsException. Equality is
 * element by element, in list order.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

public class Acceptors_Element
    extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;

    //
    // Default ctor
    public Acceptors_Element()
    {

    }

    //
    // FOR IMPLEMENTATION PURPOSE ONLY - Allow automatic debugging 
    public Acceptors_Element(boolean isTest)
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
            // Adds a random number of children, each built with the acceptor test constructor;
            // when the nextBoolean check fails the list stays empty.
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++)
            {
                this.addAcceptor(new Acceptor_Element(true));
            }
        }
    }

   
    //
    // Redefinition of equals operation
    public boolean equals(java.lang.Object other)
    {
        if (!(other instanceof Acceptors_Element))
        {
            return false;
        }
        Acceptors_Element otherElement = (Acceptors_Element)other;
        // The sizes are checked first, so the second enumeration cannot run out while the first
        // still has elements.
        if ( m_Acceptor_List.size() != otherElement.m_Acceptor_List.size())  return false;
        
        Enumeration elementsEnumeration = m_Acceptor_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_Acceptor_List.elements();
        
        while ( elementsEnumeration.hasMoreElements() )
        {
            // Order-sensitive: a list holding A then B does not equal one holding B then A.
            if ( !elementsEnumeration.nextElement().equals( otherElementsEnumeration.nextElement() ) )
            {
                return false;
            }
        }
        return true;
    }

    //
    // Clone operation
    public Acceptors_Element clone(boolean isDeep)
    {
        Acceptors_Element out = new Acceptors_Element();

        if (m_Acceptor_List != null)
        {
            Enumeration Acceptor = m_Acceptor_List.elements();
            while (Acceptor.hasMoreElements())
            {
                Acceptor_Element curr = (Acceptor_Element)Acceptor.nextElement();
                // Null entries are skipped, so cloning a list of A, null, B gives a clone holding
                // two elements.
                if (curr != null)
                {
                    if (isDeep)
                    {
                        out.addAcceptor(curr.clone(true));
                    } else
                    {
                        // A shallow clone puts the same acceptor instances into the new list.
                        out.addAcceptor(curr);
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
        serializationHandler.writeChildrenVector("Acceptor", m_Acceptor_List);
    }

    //
    // Method is called when deserialization starts
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        // Replaces the vector object itself, so an enumeration taken earlier still walks the old
        // list.
        m_Acceptor_List =
            deserializationHandler.readChildrenVector("Acceptor", Acceptor_Element.class);
    }

    //
    // Display method
    public String toString(int depth)
    {

        StringBuffer stringBuf = new StringBuffer();

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Acceptors\n");
        depth++;

        // Each child prints itself at depth plus one, under the "Acceptors" header.
        Enumeration elementsEnumeration = m_Acceptor_List.elements();

        while (elementsEnumeration.hasMoreElements())
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }

        return stringBuf.toString();
    }

    // element Acceptor

    private java.util.Vector m_Acceptor_List = new java.util.Vector();

    public java.util.Enumeration getAcceptor_List()
    {
        return m_Acceptor_List.elements();
    }
    public Acceptor_Element getAcceptorAt(int index)
    {
        return (Acceptor_Element)m_Acceptor_List.elementAt(index);
    }
    public void removeAcceptorAt(int index)
    {
        m_Acceptor_List.removeElementAt(index);
    }
    public void removeAllAcceptor()
    {
        m_Acceptor_List.removeAllElements();
    }
    public void setAcceptorAt(int index, Acceptor_Element Acceptor)
    {
        // Vector takes the element first and the index second, the reverse of this method's
        // parameters.
        m_Acceptor_List.setElementAt(Acceptor, index);
    }
    public void insertAcceptorAt(int index, Acceptor_Element Acceptor)
    {
        // Later elements shift up by one position.
        m_Acceptor_List.insertElementAt(Acceptor, index);
    }
    public int addAcceptor(Acceptor_Element Acceptor)
    {
        m_Acceptor_List.addElement(Acceptor);
        // Returns the new count, not the index: adding to a list of 2 returns 3, while the new
        // element sits at index 2.
        return this.getAcceptorCount();
    }
    public int getAcceptorCount()
    {
        return m_Acceptor_List.size();
    }

    //
    // XML tag name.
    private static String m__classname = "Acceptors";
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
            // Registers getAcceptor_List by reflection as the content getter.
            m_contentGetMethods.addElement(Acceptors_Element.class.getMethod("getAcceptor_List", new Class[] {}));
        } catch (Exception e)
        {
        } // Should nerver occur !    
    }
}
