/*
 * A host key set by the user that also carries a cursor row and column. The caption is used as the
 * display text, and toString adds the cursor as row, then column.
 */
package com.norsaro.applinx.common.runtime.transform.product;

public class GXUserDefinedKey extends GXHostKey {
    private static final long serialVersionUID = 1L;

    private int m_cursorColumn;

    private int m_cursorRow;

    public GXUserDefinedKey(String action, String caption, int cursorColumn, int cursorRow) {
        // The caption is passed twice, as both caption and display text.
        super(action, caption, caption);
        this.m_cursorColumn = cursorColumn;
        this.m_cursorRow = cursorRow;
    }

    public int getCursorColumn() {
        return this.m_cursorColumn;
    }

    public int getCursorRow() {
        return this.m_cursorRow;
    }

    /**
     * Prints the row before the column, the reverse of the constructor's argument order.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(", cursor:");
        sb.append(this.m_cursorRow);
        sb.append(", ");
        sb.append(this.m_cursorColumn);
        return sb.toString();
    }
}
