/*
 * Holds a ShowHiddenFields flag plus optional RemoveChar and Trim children, and carries them
 * through XML (writeObjectData/readObjectData) or Externalizable (writeExternal/readExternal).
 * Each pair handles the flag, RemoveChar and Trim in that order. The BothSides and Fields
 * accessors for each child go through addRemoveChar or addTrim, which create the child when
 * absent. As a result, even reading one of those values leaves a child object in place. That child
 * then shows up in equals, clone and serialized output.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class ScreenContent_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1;/* , identify classname */private static String m__classname = "ScreenContent";private static Vector	 m_contentGetMethods = new Vector();public ScreenContent_Element()
	{
		super();
	}public ScreenContent_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom r = GXRandom.instance();
		if (r.nextBoolean())
		{
			// nextInt(2)+1 picks case 1 or 2 to set the flag; if the outer coin flip fails the
			// flag keeps its false default.
			switch (r.nextInt(2)+1)			{
				case 1:
					m_ShowHiddenFields = true;
					break;
				case 2:
					m_ShowHiddenFields = false;
					break;
			}
		}
		if (r.nextBoolean())
		{
			m_RemoveChar = new RemoveChar_Element(true);		}
		if (r.nextBoolean())
		{
			m_Trim = new Trim_Element(true);		}
	}	public boolean equals(Object o)
	{
		if (!(o instanceof ScreenContent_Element))
		{			return false;
		}		ScreenContent_Element other = (ScreenContent_Element)o;
			// The flag is compared directly, then each child is compared null-safely, so both must
			// be null or both equal.
			if (!(getShowHiddenFields() == other.getShowHiddenFields()))
			{
				return false;
			}			if (!(getRemoveChar() == null ? other.getRemoveChar() == null : getRemoveChar().equals(other.getRemoveChar())))
			{
				return false;
			}			if (!(getTrim() == null ? other.getTrim() == null : getTrim().equals(other.getTrim())))
			{
				return false;
			}				return true;	}	public ScreenContent_Element clone(boolean deep)
	{
		ScreenContent_Element ret = new ScreenContent_Element();
		// The flag is copied by value; each child is deep-cloned when deep is set (null stays
		// null) and shared otherwise.
		ret.setShowHiddenFields(getShowHiddenFields());		if (deep)
		{
			if (m_RemoveChar != null)
			{
				ret.setRemoveChar(m_RemoveChar.clone(true));
			}
		}
		else
		{
			ret.setRemoveChar(m_RemoveChar);
		}		if (deep)
		{
			if (m_Trim != null)
			{
				ret.setTrim(m_Trim.clone(true));
			}
		}
		else
		{
			ret.setTrim(m_Trim);
		}		return ret;
	}	public void writeObjectData(GXISerializationHandler w)	throws IOException
	{
		// The flag is written as the string constant "true" or "false" rather than as a boolean.
		w.writeBooleanAttribute("ShowHiddenFields", m_ShowHiddenFields ? ShowHiddenFields_string_true : ShowHiddenFields_string_false);
		w.writeChildObject("RemoveChar", m_RemoveChar);
		w.writeChildObject("Trim", m_Trim);
		}public void writeExternal(ObjectOutput out)throws IOException
{
	// Order here is flag, RemoveChar, Trim, and readExternal reads back in exactly that order.
	out.writeBoolean(m_ShowHiddenFields);
	safeWriteElement(out, m_RemoveChar);
	safeWriteElement(out, m_Trim);
}public void readObjectData(GXIDeserializationHandler r)
throws IOException
{
	// A missing attribute falls back to ATT_DEF_VALUES_TABLE_ShowHiddenFields, which is false.
	m_ShowHiddenFields = r.readBooleanAttribute("ShowHiddenFields", ATT_DEF_VALUES_TABLE_ShowHiddenFields);
	m_RemoveChar = (RemoveChar_Element) r.readChildObject("RemoveChar", RemoveChar_Element.class);
	m_Trim = (Trim_Element) r.readChildObject("Trim", Trim_Element.class);
	}public void readExternal(ObjectInput in)throws IOException,ClassNotFoundException
{
	m_ShowHiddenFields = in.readBoolean();
	m_RemoveChar = (RemoveChar_Element) safeReadElement(in, RemoveChar_Element.class);
	m_Trim = (Trim_Element) safeReadElement(in, Trim_Element.class);
}	public String toString(int tabs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("ScreenContent\n");
		tabs++;		for (int i = 0; i < tabs; i++)
		{
			sb.append("\t");
		}		sb.append("ShowHiddenFields = " + getShowHiddenFields() + "\n");
		if (getRemoveChar() != null)
		{
			sb.append(getRemoveChar().toString(tabs));
		}
		if (getTrim() != null)
		{
			sb.append(getTrim().toString(tabs));
		}
		return sb.toString();	}	static {
		try			{
			// Each getter is looked up in its own try block, so failing to find one does not stop
			// the other from being registered; the list order is RemoveChar then Trim.
			m_contentGetMethods.addElement(ScreenContent_Element.class.getMethod("getRemoveChar", new Class[] {}));
		}		catch (Exception e)		{/* this shouldn't happen. but be tolerant */}		try			{
			m_contentGetMethods.addElement(ScreenContent_Element.class.getMethod("getTrim", new Class[] {}));
		}		catch (Exception e)		{/* this shouldn't happen. but be tolerant */}
	}	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()	{
		// The string constants are the XML forms of the flag, and the boolean constants are their
		// plain values.
		return m_contentGetMethods.elements();	}/* logical content variables */	private	boolean m_ShowHiddenFields = false;	private	RemoveChar_Element m_RemoveChar;	private	Trim_Element m_Trim;/* additional constants for attribute default values (also for type enumeration) */	public static final boolean ATT_DEF_VALUES_TABLE_ShowHiddenFields=false;	public static final String ShowHiddenFields_string_true="true";
	public static final String ShowHiddenFields_string_false="false";
	public static final boolean ShowHiddenFields_boolean_true=true;
	public static final boolean ShowHiddenFields_boolean_false=false;/* getter and setter additional logical access methods */	public boolean getShowHiddenFields() 	{
		return m_ShowHiddenFields;	}
	public void setShowHiddenFields(boolean ShowHiddenFields) 	{
		m_ShowHiddenFields = ShowHiddenFields;	}	public  void setRemoveChar(RemoveChar_Element RemoveChar)
	{
		m_RemoveChar = RemoveChar;
	}	public  RemoveChar_Element getRemoveChar()
	{
		return m_RemoveChar;
	}	public RemoveChar_Element addRemoveChar()
	{
		// Creates an empty RemoveChar child on first use and returns the existing one afterwards.
		if (getRemoveChar() == null)	{
			setRemoveChar(new RemoveChar_Element());
		}
		return m_RemoveChar;
	}	public  void setRemoveCharBothSides(int BothSides)
	{
		addRemoveChar().setBothSides(BothSides);
	}	public  int getRemoveCharBothSides()
	{
		// Even this getter calls addRemoveChar, so reading BothSides on an element without
		// RemoveChar attaches a new empty child; getRemoveChar then no longer returns null.
		return addRemoveChar().getBothSides();
	}	public  void setRemoveCharFields(int Fields)
	{
		addRemoveChar().setFields(Fields);
	}	public  int getRemoveCharFields()
	{
		// Same on-demand creation as getRemoveCharBothSides, applied before reading Fields.
		return addRemoveChar().getFields();
	}	public  void setTrim(Trim_Element Trim)
	{
		m_Trim = Trim;
	}	public  Trim_Element getTrim()
	{
		return m_Trim;
	}	public Trim_Element addTrim()
	{
		// Creates an empty Trim child on first use and returns the existing one afterwards.
		if (getTrim() == null)	{
			setTrim(new Trim_Element());
		}
		return m_Trim;
	}	public  void setTrimBothSides(int BothSides)
	{
		addTrim().setBothSides(BothSides);
	}	public  int getTrimBothSides()
	{
		// Reading through addTrim attaches an empty Trim child when absent, which then changes
		// equals results and serialized output.
		return addTrim().getBothSides();
	}	public  void setTrimFields(int Fields)
	{
		addTrim().setFields(Fields);
	}	public  int getTrimFields()
	{
		// Same on-demand creation of Trim before reading Fields.
		return addTrim().getFields();
	}}
