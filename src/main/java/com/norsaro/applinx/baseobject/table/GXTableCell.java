package com.norsaro.applinx.baseobject.table;

import java.io.Serializable;

/**
 * This class is used to assign a cell in the table to some GXICellable
 * and to handle its content. 
 */
public class GXTableCell implements GXITableCell, Serializable {
    private static final long serialVersionUID = 1L;
    /** The content of this cell */
    private String m_content;
    
    protected GXICellable m_cellable;
    
    /** 
     * Creates a new table cell form a GXICellable
     * @param cellable The cellable to which the cell is linked
     */
    public GXTableCell(GXICellable cellable) {
        m_cellable = cellable;
        // The content is read once here; later changes to the cellable are not seen, and a null
        // cellable leaves the content null.
        if (cellable != null) {
        	m_content = cellable.getContent();
        }
    }
    
    /**
     * Gets the content of this cell.
     * @return The content of this cell
     */
    @Override
    public String getContent() {
        return m_content;
    }
    
    /**
     * Sets the content of this cell.
     * @param content The content of this cell.
     */
    @Override
    public void setContent(String content) {
        m_content = content;
    }
    
    /**
     * True if cells have same contents and cellables. 
     * @param obj The object to compare to. 
     * @return True if the given object is equal to this object.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof GXTableCell)) {
            return false;
        }
        GXTableCell other = (GXTableCell) obj;
        // Two nulls count as equal for both the content and the cellable.
        return ((m_content == null && other.m_content == null) || (m_content != null && m_content.equals(other.m_content))) &&
               ((m_cellable == null && other.m_cellable == null) || (m_cellable != null && m_cellable.equals(other.m_cellable)));
    }

    @Override
    public int hashCode() {
        return m_content == null ? 0 : m_content.hashCode();
    }
}
