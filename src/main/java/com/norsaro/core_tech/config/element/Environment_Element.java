/*
 * Models an XML "Environment" element whose only content is an optional Variables_Element child
 * held in m_Variables. Read-style variable operations delegate to that child and fall back to
 * null, -1, 0 or an empty enumeration when it is absent, while setVariableAt, insertVariableAt and
 * addVariable first create it through addVariables. Serialization writes and reads that one child
 * under the name "Variables", and ___getContentGetMethods exposes the reflected getVariables
 * method that the static initializer registers when the class loads.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Environment_Element extends GXXmlbindAbstractElement
{
	   private static final long serialVersionUID = 1L;

	   /**
	    * @semantics  Environment
	    */
	   private static String m__classname = "Environment";
	   /**
	    * @lifetime Vector
	    * @semantics hold implemented content getter methods
	    */
	   private static Vector m_contentGetMethods = new Vector();

	   // register the getters of the child content
	   static
	   {
	      // getMethod throws if no public no-argument getVariables() exists; any exception is
	      // swallowed, in which case the list stays empty.
	      try
	      {
	         m_contentGetMethods.addElement(Environment_Element.class.getMethod("getVariables"));
	      }
	      catch (Exception e)
	      {
	      }
	   }

	   public Environment_Element()
	   {
	   }

	   /**
	    * @exception IllegalArgumentException if <b>isTest</b> is false
	    */
	   public Environment_Element(boolean isTest)
	   {
	      // Confines the randomizing constructor to test code; a false argument throws before any
	      // field is touched.
	      if (!isTest)
	      {
	         throw new IllegalArgumentException("Called debug ctor not in test context!");
	      }
	      GXRandom randomizer = GXRandom.instance();
	      // The child is created only when nextBoolean() is true, and it is itself built by the
	      // randomizing Variables_Element constructor, so generated test trees vary in shape.
	      if (randomizer.nextBoolean())
	      {
	         m_Variables = new Variables_Element(isTest);
	      }
	   }

	   public boolean equals(Object other)
	   {
	      if (!(other instanceof Environment_Element))
	      {
	         return false;
	      }
	      Environment_Element otherElement = (Environment_Element) other;
	      // Two elements are equal when both lack the child or when their children are equal; null
	      // or any non-Environment argument fails the instanceof check and gives false.
	      return getVariables() == null
	            ? otherElement.getVariables() == null
	            : getVariables().equals(otherElement.getVariables());
	   }

	   public Environment_Element clone(boolean isDeep)
	   {
	      Environment_Element out = new Environment_Element();
	      // A deep copy clones the child recursively and leaves it null if absent; a shallow copy
	      // shares the same Variables_Element instance, so edits to its variables show up in both
	      // elements.
	      if (isDeep)
	      {
	         if (m_Variables != null)
	         {
	            out.setVariables(m_Variables.clone(isDeep));
	         }
	      }
	      else
	      {
	         out.setVariables(m_Variables);
	      }
	      return out;
	   }

	   public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	   {
	      serializationHandler.writeChildObject("Variables", m_Variables);
	   }

	   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	   {
	      m_Variables = (Variables_Element) deserializationHandler.readChildObject("Variables",
	            Variables_Element.class);
	   }

	   public String toString(int depth)
	   {
	      StringBuffer stringBuf = new StringBuffer();
	      // One tab per depth level; e.g. depth 2 gives "\t\tEnvironment\n", and the child then
	      // prints itself at depth 3.
	      for (int i = 0; i < depth; i++)
	      {
	         stringBuf.append("\t");
	      }
	      stringBuf.append("Environment\n");
	      depth++;
	      if (getVariables() != null)
	      {
	         stringBuf.append(getVariables().toString(depth));
	      }
	      return stringBuf.toString();
	   }

	   /*
	    * Elements
	    */
	   private Variables_Element m_Variables;

	   /**
	    * @postcondition value of field is set
	    */
	   public void setVariables(Variables_Element Variables)
	   {
	      m_Variables = Variables;
	   }

	   public Variables_Element getVariables()
	   {
	      return m_Variables;
	   }

	   /**
	    * @postcondition the field contains an instance of the corresponding element
	    */
	   public Variables_Element addVariables()
	   {
	      // Creates an empty container only when none exists, so an existing one is reused, never
	      // replaced, and the caller gets a non-null Variables_Element.
	      if (getVariables() == null)
	      {
	         setVariables(new Variables_Element());
	      }
	      return m_Variables;
	   }

	   //----------------------------------------------------------------------
	   //public interface for element variables
	   //----------------------------------------------------------------------
	   public Variable_Element getVariableByName(String key)
	   {
	      Variables_Element Variables = getVariables();
	      // With no container the lookup yields null rather than throwing.
	      return Variables != null ? Variables.getVariableByName(key) : null;
	   }

	   public int getIndexOfVariableByName(String key)
	   {
	      Variables_Element Variables = getVariables();
	      // -1 is returned when there is no container at all.
	      return Variables != null
	            ? Variables.getIndexOfVariableByName(key)
	            : -1;
	   }

	   public void removeVariableByName(String key)
	   {
	      Variables_Element Variables = getVariables();
	      // Removing from an absent container is a silent no-op.
	      if (Variables != null)
	      {
	         Variables.removeVariableByName(key);
	      }
	   }

	   public Variable_Element getVariableByNameIgnoreCase(String key)
	   {
	      Variables_Element Variables = getVariables();
	      return Variables != null ? Variables.getVariableByNameIgnoreCase(key) : null;
	   }

	   public int getIndexOfVariableByNameIgnoreCase(String key)
	   {
	      Variables_Element Variables = getVariables();
	      return Variables != null
	            ? Variables.getIndexOfVariableByNameIgnoreCase(key)
	            : -1;
	   }

	   public void removeVariableByNameIgnoreCase(String key)
	   {
	      Variables_Element Variables = getVariables();
	      if (Variables != null)
	      {
	         Variables.removeVariableByNameIgnoreCase(key);
	      }
	   }

	   public Enumeration getVariable_List()
	   {
	      Variables_Element Variables = getVariables();
	      // An empty enumeration stands in for a missing container so callers can iterate without
	      // a null check.
	      return Variables != null ? Variables.getVariable_List() : new Vector().elements();
	   }

	   public Variable_Element getVariableAt(int key)
	   {
	      Variables_Element Variables = getVariables();
	      return Variables != null ? Variables.getVariableAt(key) : null;
	   }

	   public void removeVariableAt(int key)
	   {
	      Variables_Element Variables = getVariables();
	      if (Variables != null)
	      {
	         Variables.removeVariableAt(key);
	      }
	   }

	   public void removeAllVariable()
	   {
	      Variables_Element Variables = getVariables();
	      if (Variables != null)
	      {
	         Variables.removeAllVariable();
	      }
	   }

	   public void setVariableAt(int key, Variable_Element Variable)
	   {
	      // Unlike the read methods, the mutators go through addVariables, so the first set,
	      // insert or add on an empty element creates the container; index rules are then those of
	      // Variables_Element.
	      addVariables().setVariableAt(key, Variable);
	   }

	   public void insertVariableAt(int key, Variable_Element Variable)
	   {
	      addVariables().insertVariableAt(key, Variable);
	   }

	   public int addVariable(Variable_Element Variable)
	   {
	      return addVariables().addVariable(Variable);
	   }

	   public int getVariableCount()
	   {
	      Variables_Element Variables = getVariables();
	      // Zero when no container exists.
	      return Variables != null ? Variables.getVariableCount() : 0;
	   }

	   public String ___get_XmlElementName()
	   {
	      return m__classname;
	   }

	   public Enumeration ___getContentGetMethods()
	   {
	      // Each call builds a new Enumeration over the shared static list.
	      return m_contentGetMethods.elements();
	   }
	}
