package com.norsaro.applinx.server.core;

import com.norsaro.util.GXPosition;

import java.util.Vector;

/**
 * This object is a collection of fields that are input to the appLinx engine in
 *  order to complete an input screen.  
 */
public class GXInputFieldCollection
{
	/**
	 * A raw Vector keeps insertion order; fields are returned in the order they were added, and
	 * getFieldAt casts back to the server-side type.
	 */
	private Vector m_fields = new Vector();
	
	public GXInputFieldCollection()
	{
	}
	
	public void addField(String fieldname, String fieldContent)
	{
		addField(new GXInputField(fieldname, fieldContent));
	}
	
	public void addField(String fieldName, int fieldIndex, String fieldContent)
	{
		addField(new GXInputField(fieldName, fieldIndex, fieldContent)); 
	}
	
	public void addField(GXPosition pos, String fieldContent)
	{
		addField(new GXInputField(pos, fieldContent)); 
	}
	
	private void addField(GXInputField field)
	{
		m_fields.addElement(field);
	} 
	
	public int getFieldCount()
	{
		return m_fields.size();
	}
	
	public GXInputField getFieldAt(int index)
	{
		// An index outside 0 to getFieldCount()-1 throws ArrayIndexOutOfBoundsException.
		return (GXInputField)m_fields.elementAt(index);
	}
}
