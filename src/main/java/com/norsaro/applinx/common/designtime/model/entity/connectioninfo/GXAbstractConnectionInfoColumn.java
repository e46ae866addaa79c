/*
 * Base class for the column headers of a connection information set. Each column keeps an id that
 * rows use as the cell index, a position in the view and a hidden flag. Subclasses supply the
 * name, the type and the referred items. getFullName joins the name and type for display.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Abstract Connection Info Column.
 */
public abstract class GXAbstractConnectionInfoColumn implements Serializable,
        GXIReferenceContainer {
    private static final long serialVersionUID = 1L;
    /**
     * index in the view
     */
    private int m_index;
    /**
     * column is hidden.
     */
    private boolean m_isHidden;
    
    /**
     * column identifier, also used as the cell index in the rows
     */
	private int m_columnId;
    
    public GXAbstractConnectionInfoColumn(int columnId) {
        m_columnId = columnId;
    }
    
	public int getColumnId() {
		return m_columnId;
	}

	/**
	 * Changing the id also changes which row cell this column maps to, and the new id is not
	 * checked against row sizes.
	 */
	public void setColumnId(int handle) {
		this.m_columnId = handle;
	}

	public int getIndex() {
        return m_index;
    }
    
    public void setIndex(int index) {
        m_index = index;
    }
    
    /**
     * @return true if hidden.
     */
    public boolean isHidden() {
        return m_isHidden;
    }
    /**
     * @param isHidden
     *            the isHidden to set
     */
    public void setHidden(boolean isHidden) {
        m_isHidden = isHidden;
    }
    
    protected String getFullName() {
        // For example, a predefined ID column gives "ID (Predefined)".
        return getName() + " (" + getType() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public abstract String getName();
    public abstract String getType();
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (!(obj instanceof GXAbstractConnectionInfoColumn))
            return false;
        GXAbstractConnectionInfoColumn other = (GXAbstractConnectionInfoColumn) obj;
        // Name and type are not compared, so two columns of different subclasses with the same
        // index, id and hidden flag are equal.
        return new EqualsBuilder().
            append(getIndex(), other.getIndex()).
            append(getColumnId(), other.getColumnId()).
            append(isHidden(), other.isHidden()).
            isEquals();
    }
}
