package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * The GXConnectionInfoRowCell includes the cell value and column index 
 * each single GXConnectionInfoRow within GXConnectionInformationSetEntity contains its cells.
 * 
 *
 */
public class GXConnectionInfoRowCell implements Serializable{
    /**
	 * identification
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * the cell value
	 */
	private String m_value;
	/**
	 * the column index
	 */
	private int m_column;
	
	/**
	 * constructor - sets column index to a default value.
	 */
	public GXConnectionInfoRowCell() {
		this(0);
	}
	/**
	 * constructor - index specified.
	 * 
	 * @param index the column index
	 */
	public GXConnectionInfoRowCell(int index) {
		super();
		this.m_column = index;
		this.m_value = "";
	}
	/**
	 * column get method
	 * 
	 * @return the column
	 */
	public int getColumn() {
		return m_column;
	}
	/**
	 * column set method
	 * 
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		this.m_column = column;
	}
	/**
	 * value get method
	 * 
	 * @return the value
	 */
	public String getValue() {
		return m_value;
	}
	/**
	 * value set method
	 * 
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.m_value = value;
	}
	@Override
	 public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXConnectionInfoRowCell))
			return false;
			GXConnectionInfoRowCell other = (GXConnectionInfoRowCell) obj;
			return new EqualsBuilder().
				append(getValue(), other.getValue()).
				append(getColumn(), other.getColumn()).isEquals();    
	}
}
