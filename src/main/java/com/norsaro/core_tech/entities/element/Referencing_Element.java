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
 * Data-binding element named "Referencing" holding at most one optional FolderItems child; a null
 * child means the element is absent.
 */
public class Referencing_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 20L;
	private static String m__classname = "Referencing";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public Referencing_Element()
	{
		// do nothing here; you may customize this constructor if you want to
	}



	/**
	 * Constructor for debug purposes.
	 *
	 * @param isTest a boolean indicating whether this object was constructed
	 * for testing (that is, for debugging the binding code).
	 */
	public Referencing_Element (boolean isTest)
	{
		// The random-filling constructor may only be reached from test code; passing false fails
		// at once instead of silently building random content.
		if (!isTest)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		// About half the time the FolderItems child stays null, so tests cover both the absent and
		// the present child.
		if (randomizer.nextBoolean())
			m_FolderItems = new FolderItems_Element(true);


	}


	/**
	 * Copies this element into the given target object
	 *
	 * @param target an object of class Referencing_Element.
	 */
	public  void copyInto (Object target)
	{
		// The target must be a Referencing_Element, or the cast throws ClassCastException.
		Referencing_Element out = (Referencing_Element) target;

		// The target's child is always replaced: a deep copy when this one is set, otherwise
		// cleared to null, so no stale child survives.
		if (m_FolderItems != null)
			out.setFolderItems (m_FolderItems.clone (true));
		else
			out.setFolderItems (null);

	}


	/**
	 * Returns a clone of this element.
	 *
	 * @param isDeep the clone should be deeply cloned
	 */
	public Referencing_Element clone (boolean isDeep)
	{
		Referencing_Element out =  new Referencing_Element();

		// A deep clone owns a fresh FolderItems copy; a shallow clone shares the same child
		// instance, so edits through either object show in both.
		if (isDeep)
		{
			if (m_FolderItems != null)
				out.setFolderItems (m_FolderItems.clone (true));
		}
		else
		{
			out.setFolderItems (m_FolderItems);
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
		serializationHandler.writeChildObject("FolderItems", m_FolderItems);
	}


	/**
	 * Read whole object data.
	 *
	 * @param deserializationHandler an instance of GXIDeserializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_FolderItems = (FolderItems_Element) deserializationHandler.readChildObject ("FolderItems",
			FolderItems_Element.class);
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
		stringBuf.append ("Referencing" + "\n");

		depth += 1;

		// An absent child prints nothing but the "Referencing" header line.
		if (getFolderItems() != null)
			stringBuf.append(getFolderItems().toString(depth));

		return stringBuf.toString();
	}


	/**
	 * Sets the FolderItems attribute value from Referencing_Element.
	 */
	public void setFolderItems(FolderItems_Element FolderItems)
	{
		m_FolderItems = FolderItems;
	}

	/**
	 * Gets the FolderItems value from Referencing_Element.
	 */
	public FolderItems_Element getFolderItems()
	{
		return m_FolderItems;
	}

	/**
	 * Gets the FolderItems value from Referencing_Element. If the FolderItems has not been created, we will create it.
	 */
	public FolderItems_Element addFolderItems()
	{
		// We will add the FolderItems if not exists.
		if (getFolderItems() == null)
			setFolderItems(new FolderItems_Element());

		// Now return it because we know it's not null.
		return m_FolderItems;
	}

				/**
				 * These helpers reach into the FolderItems child. Readers treat a missing child as
				 * empty, giving an empty enumeration, null or 0, and never create it.
				 */
				public Enumeration getFolderItemsInfo_List()
				{
					FolderItems_Element FolderItems = getFolderItems();
					return (FolderItems != null) ?
						FolderItems.getInfo_List() : new Vector().elements();
				}

				public Info_Element getFolderItemsInfoAt(int index)
				{
					FolderItems_Element FolderItems = getFolderItems();
					return (FolderItems != null) ?
						FolderItems.getInfoAt(index) : null;
				}

				/**
				 * Removing from a missing child does nothing.
				 */
				public void removeFolderItemsInfoAt(int index)
				{
					FolderItems_Element FolderItems = getFolderItems();
					if (FolderItems != null)
						FolderItems.removeInfoAt( index);
				}

				public void removeAllFolderItemsInfo()
				{
					FolderItems_Element FolderItems = getFolderItems();
					if (FolderItems != null)
						FolderItems.removeAllInfo();
				}

				/**
				 * Writers create the FolderItems child on first use through addFolderItems, so a
				 * set, insert or add never fails for lack of it.
				 */
				public void setFolderItemsInfoAt(int index, Info_Element Info)
				{
					addFolderItems().setInfoAt(index, Info );
				}


				public void insertFolderItemsInfoAt(int index, Info_Element Info)
				{
					addFolderItems().insertInfoAt(index, Info );
				}

				public int addFolderItemsInfo(Info_Element Info)
				{
					return addFolderItems().addInfo( Info );
				}

				public int getFolderItemsInfoCount()
				{
					FolderItems_Element FolderItems = getFolderItems();
					return (FolderItems != null) ?
						FolderItems.getInfoCount() : 0;
				}




	/**
	 * FolderItems element.
	 */
	private FolderItems_Element  m_FolderItems;



	/**
	 * Registers the getter the binding framework uses to read content. Any reflection failure is
	 * swallowed, leaving the list empty.
	 */
	static
	{
		try
		{
			// The method name string must match getFolderItems exactly; renaming the getter
			// without changing this silently drops the content.
			m_contentGetMethods.addElement(Referencing_Element.class.getMethod("getFolderItems",new Class [0]));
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
