/*
 * Holds the metadata of one table column: id, name, description, caption, primary key flag, data
 * type and sequence. Only id and sequence can change after construction. toXmlElement writes the
 * id, description, name, data type and key flag into a column element.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.core_tech.entities.element.TableColumn_Element;

public class GXTableColumnDefinition
{
	
	public static int DATATYPE_ALPHANUMERIC=0;
	public static int DATATYPE_NUMERIC=1;
	/**
	 * One instance shared by every filter that names column id -1: id -1, empty strings, key flag
	 * false, alphanumeric type and sequence 0. Calling setId or setSequence on it changes it for
	 * every filter that holds it.
	 */
	public static GXTableColumnDefinition PRIMARY_KEY_COLUMN = new GXTableColumnDefinition(-1, "", "", "", false, 0, 0);

	private int m_dataType;
	private boolean m_isPrimaryKey;
	private String m_caption;
	private String m_description;
	private String m_name;
	private int m_id;
	private int m_sequence;



	/**
	 * Argument order is description, then caption; passing them swapped silently stores each in
	 * the other's field.
	 */
	public GXTableColumnDefinition(int id, String name, String description, String caption, boolean isPrimaryKey, int dataType,int sequence)
	{
		m_id = id;
		m_name = name;
		m_description = description;
		m_isPrimaryKey = isPrimaryKey;
		m_caption = caption;
		m_dataType = dataType;
		m_sequence = sequence;
	}

	public int getId()
	{
		return m_id;
	}

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public String getCaption()
	{
		return m_caption;
	}

	public boolean isPrimaryKey()
	{
		return m_isPrimaryKey;
	}

	public int getDataType()
	{
		return m_dataType;
	}
	
	public int getSequence()
	{
		return m_sequence;
	}



	public void setId(int newId)
	{
		m_id = newId;
	}

	public void setSequence(int newSequenceNumber)
	{
		m_sequence = newSequenceNumber;
	}

	public TableColumn_Element toXmlElement()
	{
		TableColumn_Element col = new TableColumn_Element();
		col.setId(m_id);
		col.setDescription(m_description);
		col.setName(m_name);
		col.setDataType(m_dataType);
		col.setIsPrimaryKey(m_isPrimaryKey);
		return col;
	}

}
