/*
 * Builds transform data that replaces a table area, an optional header area, or both, with a table
 * object. The static helpers work out the anchor position and the regions to hide from whichever
 * rectangles are non-null. The table is then serialized after the superclass state.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class GXTableTransformData extends GXAbstractTransformData {
    private static final long serialVersionUID = 1L;

    private GXITable m_table;

    public GXTableTransformData() {
    }

    public GXTableTransformData(GXITable table, GXScreenRectangle tableArea, GXScreenRectangle headerArea, String style) {
        super(getTopLeft(headerArea, tableArea), generateRegionsToHide(headerArea, tableArea), style);
        this.m_table = table;
    }

    /**
     * Lists the table area first, then the header, and skips nulls, so the array has zero, one or
     * two entries. If both are null the array is empty.
     */
    private static GXScreenRectangle[] generateRegionsToHide(GXScreenRectangle headerArea, GXScreenRectangle tableArea) {
        List regions = new ArrayList();

        if (tableArea != null) {
            regions.add(tableArea);
        }

        if (headerArea != null) {
            regions.add(headerArea);
        }

        return (GXScreenRectangle[]) regions.toArray(new GXScreenRectangle[regions.size()]);
    }

    /**
     * The header takes priority as the anchor. With table (2,1) and header (1,1), the header's
     * (1,1) is returned. With only a table, its top-left is used. With neither, the position is
     * null.
     */
    private static GXScreenPosition getTopLeft(GXScreenRectangle headerArea, GXScreenRectangle tableArea) {
        if (tableArea != null && headerArea == null) {
            return tableArea.getTopLeft();
        }

        if (headerArea != null) {
            return headerArea.getTopLeft();
        }

        return null;
    }

    public GXITable getTable() {
        return this.m_table;
    }

    /**
     * Reads the superclass state first, then the table, in the same order that writeExternal
     * writes them.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.m_table = ((GXITable) in.readObject());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(this.m_table);
    }
}
