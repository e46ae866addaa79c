/*
 * Holds up to four optional child elements for screen data, EAB, EAB color and screen attributes,
 * and binds them to the XML element "Buffers". readObjectData fills the children by name and
 * writeObjectData emits them, both in the order ScreenData, Eab, EabColor, ScreenAttr; the static
 * getter list uses the same order. copyInto and clone duplicate the children, and toString renders
 * them as an indented tree. The convenience accessors for child data create a missing child
 * through the add methods before using it.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.emulation_common.display.element.EabColor_Element;
import com.norsaro.emulation_common.display.element.Eab_Element;
import com.norsaro.emulation_common.display.element.ScreenAttr_Element;
import com.norsaro.emulation_common.display.element.ScreenData_Element;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Buffers_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	//XML element name ("Buffers")
	private static String m__classname = "Buffers";
	/**
	 * Shared by every instance and filled once when the class loads; ___getContentGetMethods
	 * exposes it.
	 */
	private static Vector m_contentGetMethods = new Vector();
	static 
	{
		// Each lookup has its own try, so a lookup that throws leaves only that getter out of the
		// list and the others are still added.
		try
		{
			// ScreenData							
			m_contentGetMethods.addElement(Buffers_Element.class
				.getMethod("getScreenData"));			
		}
		catch (Exception e)
		{
		}
		try
		{
			// Eab							
			m_contentGetMethods.addElement(Buffers_Element.class
				.getMethod("getEab"));			
		}
		catch (Exception e)
		{
		}
		try
		{
			// EabColor							
			m_contentGetMethods.addElement(Buffers_Element.class
				.getMethod("getEabColor"));			
		}
		catch (Exception e)
		{
		}
		try
		{
			// ScreenAttr							
			m_contentGetMethods.addElement(Buffers_Element.class
				.getMethod("getScreenAttr"));			
		}
		catch (Exception e)
		{
		}
	}
	
	// default ctor
	public Buffers_Element()
	{
	}

	// debug ctor with randomized data init
	public Buffers_Element(boolean isTest)
	  {
	    // Passing false fails at once, so this randomizing constructor only runs when the caller
	    // explicitly asks for test data.
	    if (!isTest)
	    {
	      throw new IllegalArgumentException(
	        "Called debug ctor not in test context!"
	      );
	    }
	
	    // Each child is created independently with roughly even odds, using its own randomizing
	    // constructor, so a test object can hold anywhere from zero to four children.
	    GXRandom randomizer = GXRandom.instance(); 
	    
		// ScreenData
		if (randomizer.nextBoolean())
		{
			m_ScreenData = new ScreenData_Element(true);
		}
		// Eab
		if (randomizer.nextBoolean())
		{
			m_Eab = new Eab_Element(true);
		}
		// EabColor
		if (randomizer.nextBoolean())
		{
			m_EabColor = new EabColor_Element(true);
		}
		// ScreenAttr
		if (randomizer.nextBoolean())
		{
			m_ScreenAttr = new ScreenAttr_Element(true);
		}
	}
	

	/**
	 * The target must be a Buffers_Element, or the cast throws ClassCastException. Every child of
	 * the target is overwritten, so afterwards the target mirrors this object exactly.
	 */
	public void copyInto (Object target)
	{
		Buffers_Element out = (Buffers_Element)target;		
				
		// ScreenData		
		if (m_ScreenData == null)
		{
			// An explicit null clears any child the target already had; skipping this would leave
			// a stale child behind.
			out.setScreenData(null);
		}
		else
		{
			// Deep-clones the child, so later edits to either object's child do not reach the
			// other.
			out.setScreenData(m_ScreenData.clone(true));
		}
				
		// Eab		
		if (m_Eab == null)
		{
			out.setEab(null);
		}
		else
		{
			out.setEab(m_Eab.clone(true));
		}
				
		// EabColor		
		if (m_EabColor == null)
		{
			out.setEabColor(null);
		}
		else
		{
			out.setEabColor(m_EabColor.clone(true));
		}
				
		// ScreenAttr		
		if (m_ScreenAttr == null)
		{
			out.setScreenAttr(null);
		}
		else
		{
			out.setScreenAttr(m_ScreenAttr.clone(true));
		}	
	}

	// Cloning Support
	public Buffers_Element clone(boolean isDeep)
	{
		// Unlike copyInto, this builds a fresh instance and lets the caller choose between deep
		// and shallow copies.
		Buffers_Element out = new Buffers_Element();		
		// In deep mode a null child is left null in the new instance. In shallow mode the same
		// child object is shared, so changes made through either parent show in both.
		if (isDeep)	
		{
			if (m_ScreenData != null)
			{	
				out.setScreenData(m_ScreenData.clone(true));			
			}
		}
		else
		{
			out.setScreenData(m_ScreenData);
		}			
		if (isDeep)	
		{
			if (m_Eab != null)
			{	
				out.setEab(m_Eab.clone(true));			
			}
		}
		else
		{
			out.setEab(m_Eab);
		}			
		if (isDeep)	
		{
			if (m_EabColor != null)
			{	
				out.setEabColor(m_EabColor.clone(true));			
			}
		}
		else
		{
			out.setEabColor(m_EabColor);
		}			
		if (isDeep)	
		{
			if (m_ScreenAttr != null)
			{	
				out.setScreenAttr(m_ScreenAttr.clone(true));			
			}
		}
		else
		{
			out.setScreenAttr(m_ScreenAttr);
		}			
		return out;
	}

	/**
	 * Hands each child to the handler, even when it is null; the call order fixes the order of the
	 * child elements.
	 */
	public void writeObjectData(
		GXISerializationHandler serializationHandler) throws IOException
	{
		// ScreenData
		serializationHandler.writeChildObject("ScreenData",
					   m_ScreenData);	
		// Eab
		serializationHandler.writeChildObject("Eab",
					   m_Eab);	
		// EabColor
		serializationHandler.writeChildObject("EabColor",
					   m_EabColor);	
		// ScreenAttr
		serializationHandler.writeChildObject("ScreenAttr",
					   m_ScreenAttr);	
	}

	/**
	 * All four fields are replaced by whatever the handler returns. Each cast relies on the
	 * handler returning an instance of the class it was given.
	 */
	public void readObjectData(
		GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// ScreenData
		m_ScreenData = (ScreenData_Element) deserializationHandler.
					   readChildObject ("ScreenData",									 
									ScreenData_Element.class);	
		// Eab
		m_Eab = (Eab_Element) deserializationHandler.
					   readChildObject ("Eab",									 
									Eab_Element.class);	
		// EabColor
		m_EabColor = (EabColor_Element) deserializationHandler.
					   readChildObject ("EabColor",									 
									EabColor_Element.class);	
		// ScreenAttr
		m_ScreenAttr = (ScreenAttr_Element) deserializationHandler.
					   readChildObject ("ScreenAttr",									 
									ScreenAttr_Element.class);	
	} 
	
	// toString support
	public String toString(int depth) 
	{
		// The header is indented by depth tabs and the children by depth + 1. For example, depth 0
		// gives the line "Buffers" followed by each present child one tab in.
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++) 
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Buffers\n");
		// Incremented before the children are rendered so that they nest one level under the
		// header.
		depth++;
		// ScreenData
		if (getScreenData() != null)
		{
			stringBuf.append(getScreenData().toString(depth));
		}
		// Eab
		if (getEab() != null)
		{
			stringBuf.append(getEab().toString(depth));
		}
		// EabColor
		if (getEabColor() != null)
		{
			stringBuf.append(getEabColor().toString(depth));
		}
		// ScreenAttr
		if (getScreenAttr() != null)
		{
			stringBuf.append(getScreenAttr().toString(depth));
		}
		return stringBuf.toString();
	}
	
	// contained class name getter
	public String ___get_XmlElementName() 
	{
		// Returns "Buffers", the name the XML binding uses for this element.
		return m__classname;
	}
	// content getMethods enumeration getter
	public Enumeration ___getContentGetMethods() 
	{
		// Returns a new Enumeration over the shared list on each call.
		return m_contentGetMethods.elements();
	}		  
	// class version UID (used for serialization)
	private static final long serialVersionUID = 2L;

			/**
	 * Corresponding child components:
	 * "ScreenData" ( -> class com.norsaro.emulation_common.display.element.ScreenData_Element)	
	*/
	private ScreenData_Element m_ScreenData;					

	/**
	 * Corresponding child component: ScreenData(-> class com.norsaro.emulation_common.display.element.ScreenData_Element)
	  */							
	public void setScreenData(ScreenData_Element ScreenData) {m_ScreenData =  ScreenData;}
	
	/**
	 * Returns null when the child is absent. getScreenDataTextData instead goes through
	 * addScreenData and creates the child.
	 */
	public ScreenData_Element getScreenData() {return m_ScreenData;}
		
	/**
	 * Implicit [1] getter for the child ScreenData.
	  */							
	public ScreenData_Element addScreenData()
	{
		// A child is created only when none is set, so repeated calls return the same instance.
		// Even the read accessor getScreenDataTextData triggers this creation, so reading data can
		// add an empty child.
		if (getScreenData() == null)
		{
			setScreenData(new ScreenData_Element());
		}
		// The result is never null at this point.
		return m_ScreenData;		
	}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: TextData
	 */	
	public void setScreenDataTextData(String TextData) { addScreenData().setTextData(TextData);}

	/**
	 * Corresponding attribute: TextData
	 */	
	public String getScreenDataTextData() {return addScreenData().getTextData();}
	
	
		
		/**
	 * Corresponding child components:
	 * "Eab" ( -> class com.norsaro.emulation_common.display.element.Eab_Element)	
	*/
	private Eab_Element m_Eab;					

	/**
	 * Corresponding child component: Eab(-> class com.norsaro.emulation_common.display.element.Eab_Element)
	  */							
	public void setEab(Eab_Element Eab) {m_Eab =  Eab;}
	
	/**
	 * Returns null when absent; getEabBinaryData creates an empty Eab child instead.
	 */
	public Eab_Element getEab() {return m_Eab;}
		
	/**
	 * Implicit [1] getter for the child Eab.
	  */							
	public Eab_Element addEab()
	{
		// Creates the child lazily, the same way addScreenData does.
		if (getEab() == null)
		{
			setEab(new Eab_Element());
		}
		return m_Eab;		
	}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: BinaryData
	 */	
	public void setEabBinaryData(byte[] BinaryData) { addEab().setBinaryData(BinaryData);}

	/**
	 * Corresponding attribute: BinaryData
	 */	
	public byte[] getEabBinaryData() {return addEab().getBinaryData();}
	
	
		
			/**
	 * Corresponding child components:
	 * "EabColor" ( -> class com.norsaro.emulation_common.display.element.EabColor_Element)	
	*/
	private EabColor_Element m_EabColor;					

	/**
	 * Corresponding child component: EabColor(-> class com.norsaro.emulation_common.display.element.EabColor_Element)
	  */							
	public void setEabColor(EabColor_Element EabColor) {m_EabColor =  EabColor;}
	
	/**
	 * Returns null when absent; getEabColorBinaryData creates the child instead.
	 */
	public EabColor_Element getEabColor() {return m_EabColor;}
		
	/**
	 * Implicit [1] getter for the child EabColor.
	  */							
	public EabColor_Element addEabColor()
	{
		// Creates the child lazily; the first call to setEabColorBinaryData or
		// getEabColorBinaryData triggers it.
		if (getEabColor() == null)
		{
			setEabColor(new EabColor_Element());
		}
		return m_EabColor;		
	}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: BinaryData
	 */	
	public void setEabColorBinaryData(byte[] BinaryData) { addEabColor().setBinaryData(BinaryData);}

	/**
	 * Corresponding attribute: BinaryData
	 */	
	public byte[] getEabColorBinaryData() {return addEabColor().getBinaryData();}
	
	
		
			/**
	 * Corresponding child components:
	 * "ScreenAttr" ( -> class com.norsaro.emulation_common.display.element.ScreenAttr_Element)	
	*/
	private ScreenAttr_Element m_ScreenAttr;					

	/**
	 * Corresponding child component: ScreenAttr(-> class com.norsaro.emulation_common.display.element.ScreenAttr_Element)
	  */							
	public void setScreenAttr(ScreenAttr_Element ScreenAttr) {m_ScreenAttr =  ScreenAttr;}
	
	/**
	 * Returns null when absent; getScreenAttrBinaryData creates the child instead.
	 */
	public ScreenAttr_Element getScreenAttr() {return m_ScreenAttr;}
		
	/**
	 * Implicit [1] getter for the child ScreenAttr.
	  */							
	public ScreenAttr_Element addScreenAttr()
	{
		// Creates the child lazily, so the ScreenAttr accessors never see a null child.
		if (getScreenAttr() == null)
		{
			setScreenAttr(new ScreenAttr_Element());
		}
		return m_ScreenAttr;		
	}
	
	/**
	 * Attribute setter 
	 * Corresponding attribute: BinaryData
	 */	
	public void setScreenAttrBinaryData(byte[] BinaryData) { addScreenAttr().setBinaryData(BinaryData);}

	/**
	 * Corresponding attribute: BinaryData
	 */	
	public byte[] getScreenAttrBinaryData() {return addScreenAttr().getBinaryData();}
	
	
		
	
}
