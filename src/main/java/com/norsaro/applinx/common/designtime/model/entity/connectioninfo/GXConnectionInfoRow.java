package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * The GXConnectionInfoRow is a single row within GXConnectionInformationSetEntity.
 * 
 *
 */
public class GXConnectionInfoRow implements Serializable {
    /**
	 * identification
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * the cells
	 */
	private List<GXConnectionInfoRowCell> m_cells;

	/**
	 * constructor - need to have an empty list.
	 */
	public GXConnectionInfoRow() {
		super();
		this.m_cells = new ArrayList<GXConnectionInfoRowCell>();
	}
	/**
	 * retrieve a cell according to the index specified
	 * 
	 * @param index the cell index
	 * @return cell according to the index specified
	 */
	public GXConnectionInfoRowCell getCell(int index) {
		return m_cells.get(index);
	}
	/**
	 * set value to the cell at the index specified
	 * @param index the cell index
	 * @param cell value to be set
	 */
	public void setCell(int index, GXConnectionInfoRowCell cell) {
		m_cells.set(index,cell);
	}
	/**
	 * add a cell
	 * 
	 * @param cell cell to be added
	 */
	public void addCell(GXConnectionInfoRowCell cell) {
		m_cells.add(cell);
	}
	/**
	 * remove cell at the index
	 * @param index cell index
	 * @return cell old value 
	 */
	public GXConnectionInfoRowCell removeCell(int index) {
		return m_cells.remove(index);
	}
	/**
	 * cells get method
	 * 
	 * @return the cells
	 */
	public List<GXConnectionInfoRowCell> getCells() {
		return Collections.unmodifiableList(new ArrayList<GXConnectionInfoRowCell>(this.m_cells));
	}
	
	/**
	 * cells set method
	 * 
	 * @param cells the cells to set
	 */
	public void setCells(List<GXConnectionInfoRowCell> cells) {
		this.m_cells = cells;
	}

	/**
	 * factory for creating new cell.
	 * 
	 * @param isHidden does cell is hidden
	 * @param index cell index
	 * @return the new cell - depends on hidden state
	 */
	public GXConnectionInfoRowCell newCell(boolean isHidden, int index) {
		if (isHidden){
			return new GXConnectionInfoRowHiddenCell(index);
		}
		return new GXConnectionInfoRowCell(index);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXConnectionInfoRow))
			return false;
		GXConnectionInfoRow other = (GXConnectionInfoRow) obj;
		return new EqualsBuilder().
			append(getCells(), other.getCells()).
			isEquals();
	
	}
	
}
