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
 * Data-binding element named "ScreenId" wrapping one Core child. The many accessors below forward
 * to that child.
 */
public class ScreenId_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 12L;
	private static String m__classname = "ScreenId";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public ScreenId_Element()
	{
		// do nothing here; you may customize this constructor if you want to
	}



	/**
	 * Constructor for debug purposes.
	 *
	 * @param isTest a boolean indicating whether this object was constructed
	 * for testing (that is, for debugging the binding code).
	 */
	public ScreenId_Element (boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		// About half the test instances have no Core child.
		if (randomizer.nextBoolean())
			m_Core = new Core_Element(true);


	}


	/**
	 * Copies this element into the given target object
	 *
	 * @param target an object of class ScreenId_Element.
	 */
	public  void copyInto (Object target)
	{
		ScreenId_Element out = (ScreenId_Element) target;

		// Always overwrites the target's Core, with a deep copy or with null.
		if (m_Core != null)
			out.setCore (m_Core.clone (true));
		else
			out.setCore (null);

	}


	/**
	 * Returns a clone of this element.
	 *
	 * @param isDeep the clone should be deeply cloned
	 */
	public ScreenId_Element clone (boolean isDeep)
	{
		ScreenId_Element out =  new ScreenId_Element();

		// A shallow clone shares the same Core instance, so setId and the other setters on either
		// object change both.
		if (isDeep)
		{
			if (m_Core != null)
				out.setCore (m_Core.clone (true));
		}
		else
		{
			out.setCore (m_Core);
		}

		return out;
	}


	/**
	 * Write whole object data.
	 *
	 * @param serializationHandler an instance of GXISerializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildObject("Core", m_Core);
	}


	/**
	 * Read whole object data.
	 *
	 * @param deserializationHandler an instance of GXIDeserializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_Core = (Core_Element) deserializationHandler.readChildObject ("Core",
			Core_Element.class);
	}


	/**
	 * Returns a string representation of this object.
	 *
	 * @param depth a value indicating the level of this object: zero for the
	 * root object, 1 for its children elements, and so on.
	 * @return a string with a (multiline) description of this object.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("ScreenId" + "\n");

		depth += 1;

		// A missing Core prints only the header line.
		if (getCore() != null)
			stringBuf.append(getCore().toString(depth));

		return stringBuf.toString();
	}


	/**
	 * Sets the Core attribute value from ScreenId_Element.
	 */
	public void setCore(Core_Element Core)
	{
		m_Core = Core;
	}

	/**
	 * Gets the Core value from ScreenId_Element.
	 */
	public Core_Element getCore()
	{
		return m_Core;
	}

	/**
	 * Gets the Core value from ScreenId_Element. If the Core has not been created, we will create it.
	 */
	public Core_Element addCore()
	{
		// We will add the Core if not exists.
		if (getCore() == null)
			setCore(new Core_Element());

		// Now return it because we know it's not null.
		return m_Core;
	}

				/**
				 * Set the id value.
				 */
				public void setId(int Id)
				{
					// Every accessor, getters included, goes through addCore, so even reading a
					// value creates an empty Core when there is none. The element will then carry
					// a Core on the next write.
					addCore().setId(Id);
				}

				/**
				 * Gets the id value.
				 */
				public int getId()
				{
					return addCore().getId();
				}

				/**
				 * Set the name value.
				 */
				public void setName(String Name)
				{
					addCore().setName(Name);
				}

				/**
				 * Gets the name value.
				 */
				public String getName()
				{
					return addCore().getName();
				}

				/**
				 * Set the type value.
				 */
				public void setType(int Type)
				{
					addCore().setType(Type);
				}

				/**
				 * Gets the type value.
				 */
				public int getType()
				{
					return addCore().getType();
				}

				/**
				 * Set the parentIndex value.
				 */
				public void setParentIndex(int ParentIndex)
				{
					addCore().setParentIndex(ParentIndex);
				}

				/**
				 * Gets the parentIndex value.
				 */
				public int getParentIndex()
				{
					return addCore().getParentIndex();
				}

				/**
				 * Set the guid value.
				 */
				public void setGuid(String Guid)
				{
					addCore().setGuid(Guid);
				}

				/**
				 * Gets the guid value.
				 */
				public String getGuid()
				{
					return addCore().getGuid();
				}

				/**
				 * Set the parentGuid value.
				 */
				public void setParentGuid(String ParentGuid)
				{
					addCore().setParentGuid(ParentGuid);
				}

				/**
				 * Gets the parentGuid value.
				 */
				public String getParentGuid()
				{
					return addCore().getParentGuid();
				}

				/**
				 * Set the visibility value.
				 */
				public void setVisibility(int Visibility)
				{
					addCore().setVisibility(Visibility);
				}

				/**
				 * Gets the visibility value.
				 */
				public int getVisibility()
				{
					return addCore().getVisibility();
				}



	/**
	 * Core element.
	 */
	private Core_Element  m_Core;



	static
	{
		try
		{
			// The name must match getCore exactly. A reflection failure is swallowed and leaves
			// the content list empty.
			m_contentGetMethods.addElement(ScreenId_Element.class.getMethod("getCore",new Class [0]));
		}
		catch (Exception e)
		{
		}
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
