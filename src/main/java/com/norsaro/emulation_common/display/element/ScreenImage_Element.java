/*
 * Holds one snapshot of an emulated screen: an ID, a cursor row and column, and three optional
 * child elements for size, host screen buffers and outbound screen. The data travels two
 * serialization paths: attribute-and-child writing through the XML databind handlers, and the
 * Externalizable stream pair, alongside equals, clone and an indented toString. Many flat
 * accessors reach into nested children; container reads return null when a level is absent, while
 * nested setters and leaf-value getters create the missing intermediate elements on the way down.
 * A static block records the three child getters so generic code can walk the element's content.
 */
package com.norsaro.emulation_common.display.element;

import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Bounds_Element;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.util.elements.Size_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

/**
 * A ScreenImage to maintain current state of screen and changes
 */
public class ScreenImage_Element extends GXXmlbindAbstractElement implements java.io.Externalizable
{
	/**
	 * Written as an octal literal, 02 evaluates to 2; changing it makes instances serialized under
	 * the current value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 02;

	/**
	 * Element name returned by ___get_XmlElementName for the XML form; toString prints its own
	 * literal header instead of reading this field.
	 */
	private static String m__classname = "ScreenImage";// NOI18N
	/**
	 * Static and shared by every instance: filled once by the static block at the end of the class
	 * with reflective handles to the complex-property getters.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector(); 

	/**
	 * default ctor.
	 */
	public ScreenImage_Element ()
	{
	}		

	/**
	 * Debug ctor.
	 */		
	public ScreenImage_Element(boolean test)
	{
		// Passing false throws before any field is touched; true builds a randomized instance for
		// tests.
		if(!test) throw new IllegalArgumentException("Called debug ctor not in test context!"); //NOI18N
		GXRandom gxr = GXRandom.instance();
		// Each field below is set only when its own random boolean comes up true; otherwise it
		// keeps its declared default (null ID and children, cursor 1 and 1), so one run may give a
		// default instance and another a fully populated one.
		if (gxr.nextBoolean())
		{
			m_ScreenID = gxr.nextPrintableString(gxr.nextInt(50)); 
		}			
		if (gxr.nextBoolean())
		{
			m_CursorRow = gxr.nextInt(); 
		}			
		if (gxr.nextBoolean())
		{
			m_CursorColumn = gxr.nextInt(); 
		}			
		if (gxr.nextBoolean())
		{
			// Children are built through their own debug constructors, so the randomness continues
			// down the tree.
			m_Size = new Size_Element(true);
		}			
		if (gxr.nextBoolean())
		{
			m_HostScreenBuffers = new HostScreenBuffers_Element(true);
		}			
		if (gxr.nextBoolean())
		{
			m_OutboundScreen = new OutboundScreen_Element(true);
		}			
	  }

	/**
	 * Compares the three simple values through their getters and the three children with
	 * null-aware equality; because getScreenID maps null and empty to the same default, an
	 * instance with a null ID equals one with an empty ID.
	 */
	public boolean equals(Object obj)
	{
		// instanceof also rejects null, so equals(null) returns false without a
		// NullPointerException.
		if(!(obj instanceof ScreenImage_Element))
		{
			return false;
		}
		ScreenImage_Element other = (ScreenImage_Element)obj;
		// getScreenID never returns null, so the first comparison cannot throw; the children each
		// need the explicit null check.
		return 
			getScreenID().equals(other .getScreenID()) && 
			(getCursorRow() == other.getCursorRow()) && 
			(getCursorColumn() == other.getCursorColumn()) && 
			( getSize() == null ? other.getSize()== null : getSize().equals(other .getSize())) && 
			( getHostScreenBuffers() == null ? other.getHostScreenBuffers()== null : getHostScreenBuffers().equals(other .getHostScreenBuffers())) && 
			( getOutboundScreen() == null ? other.getOutboundScreen()== null : getOutboundScreen().equals(other .getOutboundScreen())) ;
	}

	/**
	 * Clones element; children are copied deep if requested.
	 * @param deepClone select deep copy!
	 * @return clone of object
	 */
	public ScreenImage_Element clone(boolean deepClone) 
	{
		// The copy starts from the no-arg constructor, so any child skipped below stays null.
		ScreenImage_Element newInstance = new ScreenImage_Element();
		// Copied through the getter, so a null or empty ID becomes the default constant in the
		// clone.
		newInstance.setScreenID(getScreenID());
		newInstance.setCursorRow(getCursorRow());
		newInstance.setCursorColumn(getCursorColumn());
		// Deep mode clones each non-null child recursively; shallow mode hands the same child
		// objects to the clone, so later edits inside a child are seen by both instances.
		if (deepClone) 
		{
			// A null child is skipped, leaving the clone's field at its null initial value.
			if (m_Size != null) 
			{
				newInstance.setSize(m_Size.clone(true));
			}
		}
		else
		{
			newInstance.setSize(m_Size);
		}
		if (deepClone) 
		{
			if (m_HostScreenBuffers != null) 
			{
				newInstance.setHostScreenBuffers(m_HostScreenBuffers.clone(true));
			}
		}
		else
		{
			newInstance.setHostScreenBuffers(m_HostScreenBuffers);
		}
		if (deepClone) 
		{
			if (m_OutboundScreen != null) 
			{
				newInstance.setOutboundScreen(m_OutboundScreen.clone(true));
			}
		}
		else
		{
			newInstance.setOutboundScreen(m_OutboundScreen);
		}
		return newInstance;
	}
	/**
	 * Method to write object.
	 */
	public void writeObjectData(GXISerializationHandler out) throws java.io.IOException
	{
		
		// Attributes are written first and child elements after; a null child is passed to
		// writeChildObject as is.
		out.writeStringAttribute("ScreenID", m_ScreenID, ATT_DEF_VALUES_TABLE_ScreenID); 	//property 
		out.writeIntAttribute("CursorRow", m_CursorRow); 	//property 
		out.writeIntAttribute("CursorColumn", m_CursorColumn); 	//property 

		out.writeChildObject("Size", m_Size); 	//property 
		out.writeChildObject("HostScreenBuffers", m_HostScreenBuffers); 	//property 
		out.writeChildObject("OutboundScreen", m_OutboundScreen); 	//property 

	}

	/**
	 * Method to write object. This is a special optimized method using the JDK serialization.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
	{ 
		// The field order here is the stream format: readExternal reads ScreenID, row, column,
		// Size, HostScreenBuffers, OutboundScreen in exactly this sequence, so adding, removing or
		// reordering a field on one side only misaligns every later value. The raw field is
		// written, not the getter's result.
		safeWriteString(out, m_ScreenID);
		// Cursor values go out as raw ints with no default substitution, so a row of 0 or a
		// negative row comes back unchanged.
		out.writeInt(m_CursorRow);
		out.writeInt(m_CursorColumn);
		safeWriteElement(out, m_Size);
		safeWriteElement(out, m_HostScreenBuffers);
		safeWriteElement(out, m_OutboundScreen);
				
		
	}

	/**
	 * Method to read object back into memory.
	 */
	public void readObjectData(GXIDeserializationHandler in) throws java.io.IOException
	{
		// Each attribute read passes the matching ATT_DEF constant along with its name; the cursor
		// defaults are 1.
		m_ScreenID = in.readStringAttribute("ScreenID", ATT_DEF_VALUES_TABLE_ScreenID); //property 
		m_CursorRow = in.readIntAttribute("CursorRow", ATT_DEF_VALUES_TABLE_CursorRow); //property 
		m_CursorColumn = in.readIntAttribute("CursorColumn", ATT_DEF_VALUES_TABLE_CursorColumn); //property 

		// Child reads pass the expected class, and the returned object is cast back to the field
		// type.
		m_Size = (Size_Element) in.readChildObject("Size", Size_Element.class); //property 
		m_HostScreenBuffers = (HostScreenBuffers_Element) in.readChildObject("HostScreenBuffers", HostScreenBuffers_Element.class); //property 
		m_OutboundScreen = (OutboundScreen_Element) in.readChildObject("OutboundScreen", OutboundScreen_Element.class); //property 

	}

	/**
	 * Method to read object back into memory. This is a special optimized method using the JDK serialization.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		// Must mirror writeExternal field for field; Externalizable also needs the public
		// no-argument constructor above to create the instance before this runs.
		m_ScreenID = safeReadString(in);
		m_CursorRow = in.readInt();
		m_CursorColumn = in.readInt();
		m_Size = (Size_Element) safeReadElement(in, Size_Element.class);
		m_HostScreenBuffers = (HostScreenBuffers_Element) safeReadElement(in, HostScreenBuffers_Element.class);
		m_OutboundScreen = (OutboundScreen_Element) safeReadElement(in, OutboundScreen_Element.class);
			  
	}

	/**
	 * generates a string from an element tree
	 */
	public java.lang.String toString(int renderTabs)
	{
		// Each line is indented by renderTabs tabs; for renderTabs = 1 the output starts with one
		// tab and ScreenImage, then the ScreenID and cursor lines at two tabs.
		StringBuffer strBuf = new StringBuffer();
		for (int lp = 0; lp < renderTabs; lp++) strBuf.append("\t");
		strBuf.append("ScreenImage\n");
		// Children are rendered at the incremented depth, so they line up with this element's own
		// properties; null children produce no output.
		renderTabs++;
		for (int lp = 0; lp < renderTabs; lp++) strBuf.append("\t");
		// Printed through the getter, so a null ID shows as the default constant rather than the
		// text null.
		strBuf.append("ScreenID = " + getScreenID() + "\n");
		for (int lp = 0; lp < renderTabs; lp++) strBuf.append("\t");
		strBuf.append("CursorRow = " + getCursorRow() + "\n");
		for (int lp = 0; lp < renderTabs; lp++) strBuf.append("\t");
		strBuf.append("CursorColumn = " + getCursorColumn() + "\n");
		if (getSize() != null) strBuf.append(getSize().toString(renderTabs));
		if (getHostScreenBuffers() != null) strBuf.append(getHostScreenBuffers().toString(renderTabs));
		if (getOutboundScreen() != null) strBuf.append(getOutboundScreen().toString(renderTabs));
		return strBuf.toString();
	  }

	/**
	 * generates xml name of element.
	 */
	public String ___get_XmlElementName()
	{
		// Returns the shared static name, so every instance reports the same element name.
		return m__classname;
   	}


	//simple properties
	

	//property ScreenID
	private java.lang.String m_ScreenID = null;
	/**
	 * Returned by getScreenID whenever the stored ID is null or empty, and passed as the default
	 * during XML write and read.
	 */
	public static final java.lang.String ATT_DEF_VALUES_TABLE_ScreenID = ""; //property default

	/**
	 * Property
	 * Get the the current ID of screen
	 * @return Returns the current ID od screen
	 */
	public java.lang.String getScreenID()
	{
		// Null and empty both collapse to the default, so callers never receive null from this
		// getter.
		if (m_ScreenID == null || m_ScreenID.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_ScreenID;
		}
		return m_ScreenID;
	}

	/**
	 * Property
	 * Set the the current ID of screen
	 * @param ScreenID Sets the current ID od screen 	 */
	public void setScreenID(java.lang.String ScreenID)
		{
		// Stores the value unchecked, null included; the getter hides the null afterwards.
		m_ScreenID = ScreenID;
	}
	

	//property CursorRow
	private int m_CursorRow = 1;
	/**
	 * Matches the initial value of m_CursorRow and is handed to readIntAttribute as the row
	 * default.
	 */
	public static final int ATT_DEF_VALUES_TABLE_CursorRow = 1; //property default

	/**
	 * Property
	 * Get the cursor row position
	 * @return Returns the current cursor row position
	 * @Default = 1
	 */
	public int getCursorRow()
	{
		return m_CursorRow;
	}

	/**
	 * Property
	 * Set the cursor row position
	 * @param CursorRow sets the current cursor row position
	 */
	public void setCursorRow(int CursorRow)
	{
		// No range check; any int, including zero or negative, is stored and serialized as given.
		m_CursorRow = CursorRow;
		}
	

	//property CursorColumn
	private int m_CursorColumn = 1;
	/**
	 * Same role as the row default, for the column.
	 */
	public static final int ATT_DEF_VALUES_TABLE_CursorColumn = 1; //property default

	/**
	 * Property
	 * Get the cursor column position
	 * @return Returns the current cursor column position
	 * @Default = 1
	 */
	public int getCursorColumn()
	{
		return m_CursorColumn;
	}

	/**
	 * Property
	 * Set the cursor column position
	 * @param CursorColumn sets the current cursor column position
	 */
	public void setCursorColumn(int CursorColumn)
	{
		m_CursorColumn = CursorColumn;
		}
	
	//complex properties


	//property Size
	private Size_Element m_Size;

	public void setSize(Size_Element size)
	{
		m_Size = size;
	}
	
	
	public Size_Element getSize()
	{
		return m_Size;
	}
	

	/**
	 * Get-or-create: returns the existing Size, or installs and returns a fresh one; repeated
	 * calls return the same instance.
	 */
	public Size_Element addSize()
	{
		if (getSize() == null)
		{
			setSize(new Size_Element());
		}
		return m_Size;
	}
	


	public void setSizeWidth(int width)
	{
		addSize().setWidth(width);
	}

	/**
	 * Reading the width creates an empty Size child when none exists, so this read alone can
	 * change equals results and adds a Size to serialized output.
	 */
	public int getSizeWidth()
	{
		return addSize().getWidth();
	}
	

	public void setSizeHeight(int height)
	{
		addSize().setHeight(height);
	}

	public int getSizeHeight()
	{
		return addSize().getHeight();
	}
	


	//property HostScreenBuffers
	private com.norsaro.emulation_common.display.element.HostScreenBuffers_Element m_HostScreenBuffers;

	public void setHostScreenBuffers(com.norsaro.emulation_common.display.element.HostScreenBuffers_Element hostScreenBuffers)
	{
		m_HostScreenBuffers = hostScreenBuffers;
	}
	
	
	public com.norsaro.emulation_common.display.element.HostScreenBuffers_Element getHostScreenBuffers()
	{
		return m_HostScreenBuffers;
	}
	

	/**
	 * Same get-or-create pattern as addSize, for the host buffers container.
	 */
	public HostScreenBuffers_Element addHostScreenBuffers()
	{
		if (getHostScreenBuffers() == null)
		{
			setHostScreenBuffers(new HostScreenBuffers_Element());
		}
		return m_HostScreenBuffers;
	}
	


	/**
	 * Creates the HostScreenBuffers container if needed before storing the child, so passing null
	 * still leaves an empty container behind.
	 */
	public void setHostScreenBuffersScreenData(com.norsaro.emulation_common.display.element.ScreenData_Element screenData)
	{
		addHostScreenBuffers().setScreenData(screenData);
	}
	
	
	/**
	 * Unlike the text-data getter below, this read creates nothing: it returns null when either
	 * the container or its ScreenData is absent.
	 */
	public com.norsaro.emulation_common.display.element.ScreenData_Element getHostScreenBuffersScreenData()
	{
		HostScreenBuffers_Element el = getHostScreenBuffers();
		return el != null ? el.getScreenData() : null;
	}
	

	public ScreenData_Element addHostScreenBuffersScreenData()
	{
		return addHostScreenBuffers().addScreenData();
	}
	

	/**
	 * Walks add methods all the way down, so this read builds HostScreenBuffers and ScreenData
	 * when absent before fetching the text.
	 */
	public java.lang.String getHostScreenBuffersScreenDataTextData()
	{
		return addHostScreenBuffersScreenData().getTextData();
	}

	public void setHostScreenBuffersScreenDataTextData(java.lang.String data)
	{
		addHostScreenBuffersScreenData().setTextData(data);
	}
	


	public void setHostScreenBuffersEab(com.norsaro.emulation_common.display.element.Eab_Element eab)
	{
		addHostScreenBuffers().setEab(eab);
	}
	
	
	public com.norsaro.emulation_common.display.element.Eab_Element getHostScreenBuffersEab()
	{
		HostScreenBuffers_Element el = getHostScreenBuffers();
		return el != null ? el.getEab() : null;
	}
	

	public Eab_Element addHostScreenBuffersEab()
	{
		return addHostScreenBuffers().addEab();
	}
	

	/**
	 * Like the text-data getter, this read creates the container and the Eab child when missing.
	 */
	public byte[] getHostScreenBuffersEabBinaryData()
	{
		return addHostScreenBuffersEab().getBinaryData();
	}

	public void setHostScreenBuffersEabBinaryData(byte[] data)
	{
		addHostScreenBuffersEab().setBinaryData(data);
	}
	


	public void setHostScreenBuffersEabColor(com.norsaro.emulation_common.display.element.EabColor_Element eabColor)
	{
		addHostScreenBuffers().setEabColor(eabColor);
	}
	
	
	public com.norsaro.emulation_common.display.element.EabColor_Element getHostScreenBuffersEabColor()
	{
		HostScreenBuffers_Element el = getHostScreenBuffers();
		return el != null ? el.getEabColor() : null;
	}
	

	public EabColor_Element addHostScreenBuffersEabColor()
	{
		return addHostScreenBuffers().addEabColor();
	}
	

	/**
	 * Creates the EabColor path on read, as the other binary-data getters do.
	 */
	public byte[] getHostScreenBuffersEabColorBinaryData()
	{
		return addHostScreenBuffersEabColor().getBinaryData();
	}

	public void setHostScreenBuffersEabColorBinaryData(byte[] data)
	{
		addHostScreenBuffersEabColor().setBinaryData(data);
	}
	


	public void setHostScreenBuffersScreenAttr(com.norsaro.emulation_common.display.element.ScreenAttr_Element screenAttr)
	{
		addHostScreenBuffers().setScreenAttr(screenAttr);
	}
	
	
	public com.norsaro.emulation_common.display.element.ScreenAttr_Element getHostScreenBuffersScreenAttr()
	{
		HostScreenBuffers_Element el = getHostScreenBuffers();
		return el != null ? el.getScreenAttr() : null;
	}
	

	public ScreenAttr_Element addHostScreenBuffersScreenAttr()
	{
		return addHostScreenBuffers().addScreenAttr();
	}
	

	public byte[] getHostScreenBuffersScreenAttrBinaryData()
	{
		return addHostScreenBuffersScreenAttr().getBinaryData();
	}

	public void setHostScreenBuffersScreenAttrBinaryData(byte[] data)
	{
		addHostScreenBuffersScreenAttr().setBinaryData(data);
	}
	


	//property OutboundScreen
	private com.norsaro.emulation_common.display.element.OutboundScreen_Element m_OutboundScreen;

	public void setOutboundScreen(com.norsaro.emulation_common.display.element.OutboundScreen_Element outboundScreen)
	{
		m_OutboundScreen = outboundScreen;
	}
	
	
	public com.norsaro.emulation_common.display.element.OutboundScreen_Element getOutboundScreen()
	{
		return m_OutboundScreen;
	}
	

	/**
	 * Get-or-create for the outbound screen; the creating accessors below all reach the outbound
	 * screen through this method.
	 */
	public OutboundScreen_Element addOutboundScreen()
	{
		if (getOutboundScreen() == null)
		{
			setOutboundScreen(new OutboundScreen_Element());
		}
		return m_OutboundScreen;
	}
	


	/**
	 * Two levels are created on demand here, OutboundScreen and then its OutboundWindow, before
	 * the title is set.
	 */
	public void setOutboundScreenOutboundWindowTitle(java.lang.String title)
	{
		addOutboundScreenOutboundWindow().setTitle(title);
	}

	/**
	 * Reading the title builds the OutboundScreen and OutboundWindow if they are missing.
	 */
	public java.lang.String getOutboundScreenOutboundWindowTitle()
	{
		return addOutboundScreenOutboundWindow().getTitle();
	}
	

	public void setOutboundScreenOutboundWindowColor(int color)
	{
		addOutboundScreenOutboundWindow().setColor(color);
	}

	public int getOutboundScreenOutboundWindowColor()
	{
		return addOutboundScreenOutboundWindow().getColor();
	}
	


	public void setOutboundScreenOutboundWindow(com.norsaro.emulation_common.display.element.OutboundWindow_Element outboundWindow)
	{
		addOutboundScreen().setOutboundWindow(outboundWindow);
	}
	
	
	/**
	 * Null-returning read: stops at the first absent level without creating anything.
	 */
	public com.norsaro.emulation_common.display.element.OutboundWindow_Element getOutboundScreenOutboundWindow()
	{
		OutboundScreen_Element el = getOutboundScreen();
		return el != null ? el.getOutboundWindow() : null;
	}
	

	public OutboundWindow_Element addOutboundScreenOutboundWindow()
	{
		return addOutboundScreen().addOutboundWindow();
	}
	


	/**
	 * Bounds setters and getters all go through addOutboundScreenOutboundWindowBounds, so any of
	 * them builds OutboundScreen, OutboundWindow and Bounds when absent.
	 */
	public void setOutboundScreenOutboundWindowBoundsStartColumn(int startColumn)
	{
		addOutboundScreenOutboundWindowBounds().setStartColumn(startColumn);
	}

	public int getOutboundScreenOutboundWindowBoundsStartColumn()
	{
		return addOutboundScreenOutboundWindowBounds().getStartColumn();
	}
	

	public void setOutboundScreenOutboundWindowBoundsEndColumn(int endColumn)
	{
		addOutboundScreenOutboundWindowBounds().setEndColumn(endColumn);
	}

	public int getOutboundScreenOutboundWindowBoundsEndColumn()
	{
		return addOutboundScreenOutboundWindowBounds().getEndColumn();
	}
	

	public void setOutboundScreenOutboundWindowBoundsStartRow(int startRow)
	{
		addOutboundScreenOutboundWindowBounds().setStartRow(startRow);
	}

	public int getOutboundScreenOutboundWindowBoundsStartRow()
	{
		return addOutboundScreenOutboundWindowBounds().getStartRow();
	}
	

	public void setOutboundScreenOutboundWindowBoundsEndRow(int endRow)
	{
		addOutboundScreenOutboundWindowBounds().setEndRow(endRow);
	}

	public int getOutboundScreenOutboundWindowBoundsEndRow()
	{
		return addOutboundScreenOutboundWindowBounds().getEndRow();
	}
	


	public void setOutboundScreenOutboundWindowBounds(com.norsaro.util.elements.Bounds_Element bounds)
	{
		addOutboundScreenOutboundWindow().setBounds(bounds);
	}
	
	
	/**
	 * Chains the null-returning reads, so it returns null if the screen, window or bounds is
	 * missing.
	 */
	public com.norsaro.util.elements.Bounds_Element getOutboundScreenOutboundWindowBounds()
	{
		OutboundWindow_Element el = getOutboundScreenOutboundWindow();
		return el != null ? el.getBounds() : null;
	}
	

	public Bounds_Element addOutboundScreenOutboundWindowBounds()
	{
		return addOutboundScreenOutboundWindow().addBounds();
	}
	


	public void setOutboundScreenOutboundCursor(com.norsaro.emulation_common.display.element.OutboundCursor_Element outboundCursor)
	{
		addOutboundScreen().setOutboundCursor(outboundCursor);
	}
	
	
	public com.norsaro.emulation_common.display.element.OutboundCursor_Element getOutboundScreenOutboundCursor()
	{
		OutboundScreen_Element el = getOutboundScreen();
		return el != null ? el.getOutboundCursor() : null;
	}
	

	public OutboundCursor_Element addOutboundScreenOutboundCursor()
	{
		return addOutboundScreen().addOutboundCursor();
	}
	


	/**
	 * Row and column accessors build OutboundScreen, OutboundCursor and Position on demand, even
	 * when only reading.
	 */
	public void setOutboundScreenOutboundCursorPositionRow(int row)
	{
		addOutboundScreenOutboundCursorPosition().setRow(row);
	}

	public int getOutboundScreenOutboundCursorPositionRow()
	{
		return addOutboundScreenOutboundCursorPosition().getRow();
	}
	

	public void setOutboundScreenOutboundCursorPositionColumn(int column)
	{
		addOutboundScreenOutboundCursorPosition().setColumn(column);
	}

	public int getOutboundScreenOutboundCursorPositionColumn()
	{
		return addOutboundScreenOutboundCursorPosition().getColumn();
	}
	


	public void setOutboundScreenOutboundCursorPosition(com.norsaro.util.elements.Position_Element position)
	{
		addOutboundScreenOutboundCursor().setPosition(position);
	}
	
	
	public com.norsaro.util.elements.Position_Element getOutboundScreenOutboundCursorPosition()
	{
		OutboundCursor_Element el = getOutboundScreenOutboundCursor();
		return el != null ? el.getPosition() : null;
	}
	

	public Position_Element addOutboundScreenOutboundCursorPosition()
	{
		return addOutboundScreenOutboundCursor().addPosition();
	}
	


	public void setOutboundScreenOutboundFields(com.norsaro.emulation_common.display.element.OutboundFields_Element outboundFields)
	{
		addOutboundScreen().setOutboundFields(outboundFields);
	}
	
	
	public com.norsaro.emulation_common.display.element.OutboundFields_Element getOutboundScreenOutboundFields()
	{
		OutboundScreen_Element el = getOutboundScreen();
		return el != null ? el.getOutboundFields() : null;
	}
	

	public OutboundFields_Element addOutboundScreenOutboundFields()
	{
		return addOutboundScreen().addOutboundFields();
	}
	


	/**
	 * Returns an empty enumeration, never null, when the field container is missing, so callers
	 * can loop without a check; the fresh Vector is not stored.
	 */
	public java.util.Enumeration getOutboundScreenOutboundField_List()
	{
		OutboundFields_Element el = getOutboundScreenOutboundFields();
		return el != null ? el.getOutboundField_List() : new java.util.Vector().elements();
	}


	/**
	 * Returns null when no container exists; with a container present, index handling is left to
	 * OutboundFields_Element.
	 */
	public OutboundField_Element getOutboundScreenOutboundFieldAt(int index)
	{
		OutboundFields_Element el = getOutboundScreenOutboundFields();
		return el != null ? el.getOutboundFieldAt(index) : null;
	}

	/**
	 * Does nothing when the container is absent, and never creates one.
	 */
	public void removeOutboundScreenOutboundFieldAt(int index)
	{
		OutboundFields_Element el = getOutboundScreenOutboundFields();
		if (el != null)
		{
			el.removeOutboundFieldAt(index);
		}
	}

	public void removeAllOutboundScreenOutboundField()
	{
		OutboundFields_Element el = getOutboundScreenOutboundFields();
		if (el != null)
		{
			el.removeAllOutboundField();
		}
	}
	

	/**
	 * Set, insert and add all create the OutboundScreen and OutboundFields containers first, so
	 * the first field can be added to an empty image.
	 */
	public void setOutboundScreenOutboundFieldAt(int index, OutboundField_Element outboundField)
	{
		addOutboundScreenOutboundFields().setOutboundFieldAt(index, outboundField);
	}

	public void insertOutboundScreenOutboundFieldAt(int index, OutboundField_Element outboundField)
	{
		addOutboundScreenOutboundFields().insertOutboundFieldAt(index, outboundField);
	}

	/**
	 * Passes through the int returned by the container's addOutboundField.
	 */
	public int addOutboundScreenOutboundField(OutboundField_Element outboundField)
	{
		return addOutboundScreenOutboundFields().addOutboundField(outboundField);
	}

	/**
	 * Reports 0 when the container is missing, without creating it.
	 */
	public int getOutboundScreenOutboundFieldCount()
	{
		OutboundFields_Element el = getOutboundScreenOutboundFields();
		return el != null ? el.getOutboundFieldCount() : 0;
	}
	


	public void setOutboundScreenOutboundHostKeys(com.norsaro.emulation_common.display.element.OutboundHostKeys_Element outboundHostKeys)
	{
		addOutboundScreen().setOutboundHostKeys(outboundHostKeys);
	}
	
	
	public com.norsaro.emulation_common.display.element.OutboundHostKeys_Element getOutboundScreenOutboundHostKeys()
	{
		OutboundScreen_Element el = getOutboundScreen();
		return el != null ? el.getOutboundHostKeys() : null;
	}
	

	public OutboundHostKeys_Element addOutboundScreenOutboundHostKeys()
	{
		return addOutboundScreen().addOutboundHostKeys();
	}
	


	/**
	 * Host keys follow the same pattern as the fields above: reads and removes never create
	 * containers while set, insert and add do, and absent containers give an empty enumeration,
	 * null or 0.
	 */
	public java.util.Enumeration getOutboundScreenOutboundHostKey_List()
	{
		OutboundHostKeys_Element el = getOutboundScreenOutboundHostKeys();
		return el != null ? el.getOutboundHostKey_List() : new java.util.Vector().elements();
	}


	public OutboundHostKey_Element getOutboundScreenOutboundHostKeyAt(int index)
	{
		OutboundHostKeys_Element el = getOutboundScreenOutboundHostKeys();
		return el != null ? el.getOutboundHostKeyAt(index) : null;
	}

	public void removeOutboundScreenOutboundHostKeyAt(int index)
	{
		OutboundHostKeys_Element el = getOutboundScreenOutboundHostKeys();
		if (el != null)
		{
			el.removeOutboundHostKeyAt(index);
		}
	}

	public void removeAllOutboundScreenOutboundHostKey()
	{
		OutboundHostKeys_Element el = getOutboundScreenOutboundHostKeys();
		if (el != null)
		{
			el.removeAllOutboundHostKey();
		}
	}
	

	public void setOutboundScreenOutboundHostKeyAt(int index, OutboundHostKey_Element outboundHostKey)
	{
		addOutboundScreenOutboundHostKeys().setOutboundHostKeyAt(index, outboundHostKey);
	}

	public void insertOutboundScreenOutboundHostKeyAt(int index, OutboundHostKey_Element outboundHostKey)
	{
		addOutboundScreenOutboundHostKeys().insertOutboundHostKeyAt(index, outboundHostKey);
	}

	public int addOutboundScreenOutboundHostKey(OutboundHostKey_Element outboundHostKey)
	{
		return addOutboundScreenOutboundHostKeys().addOutboundHostKey(outboundHostKey);
	}

	public int getOutboundScreenOutboundHostKeyCount()
	{
		OutboundHostKeys_Element el = getOutboundScreenOutboundHostKeys();
		return el != null ? el.getOutboundHostKeyCount() : 0;
	}
	

	/**
	 * Runs once at class load; each lookup has its own try, so a failed lookup only drops that
	 * entry while the others are still recorded, and errors are swallowed rather than failing
	 * class loading.
	 */
	static
	{
		//complex properties
		try
		{
			m_contentGetMethods.addElement(ScreenImage_Element.class.getMethod("getSize", new Class [] {}));
		}
		catch(Exception e)
		{}
		try
		{
			m_contentGetMethods.addElement(ScreenImage_Element.class.getMethod("getHostScreenBuffers", new Class [] {}));
		}
		catch(Exception e)
		{}
		try
		{
			m_contentGetMethods.addElement(ScreenImage_Element.class.getMethod("getOutboundScreen", new Class [] {}));
		}
		catch(Exception e)
		{}
		}

	/**
	 * Returns a new Enumeration over the shared static list on each call, in the order the static
	 * block added the getters.
	 */
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
