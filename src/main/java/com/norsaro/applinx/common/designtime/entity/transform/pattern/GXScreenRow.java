/*
 * Holds the row parts of one screen row in insertion order and finds parts by column. The start
 * and end lookups stop with null once they pass the requested column, so they expect parts added
 * in ascending column order without overlap. getRowPartThatContainsPosition scans the whole list
 * instead. getRowPartByPosition also trims the part it finds so that it ends at a given column.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GXScreenRow {

    private List<GXIScreenRowPart> m_parts = new LinkedList<GXIScreenRowPart>();
    private int m_row;

    public GXScreenRow(int row) {
        m_row = row;
    }

    public void addRowPart(GXIScreenRowPart part) {
        m_parts.add(part);
    }
    
    public int getRow () {
        return m_row;
    }

    /**
     * A row is empty only when it holds exactly one GXScreenRowPart whose content is blank; a row
     * with no parts, or with any other part type, is not empty.
     */
    public boolean isEmpty() {
    	if(m_parts.size() == 1 && m_parts.get(0) instanceof GXScreenRowPart) {
    		return ((GXScreenRowPart) m_parts.get(0)).isEmpty();
    	}else {
    		return false;
    	}
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Row ").append(m_row).append(":\n");
        
        Iterator<GXIScreenRowPart> iter = m_parts.iterator();
        while (iter.hasNext()){
            sb.append(iter.next().toString());
            if (iter.hasNext()) {
                sb.append("\n");
            }
        }
        
        return sb.toString();
    }

    /**
     * This is called by an offline hit-tester to get the row part whose start position is 
     * the given pos. For online operation, use getRowPartThatContainsPosition.
     * @param pos
     * @return GXIScreenRowPart
     */
    public GXIScreenRowPart getRowPartByPosition(GXScreenPosition pos, int endColumn) {

        // Each part falls into one of three cases: a part ending before the column is skipped, a
        // part straddling it is cut to start at pos, and a part starting exactly there is used as
        // is. Reaching a part that starts later means no part begins there. Example: a part at
        // column 3 holding "ABCDEFGH" covers columns 3 to 10; for column 6 the shift is 3, giving
        // "DEFGH" at column 6, and endColumn 8 then trims it to "DEF".
        int requestedCol = pos.getColumn();
        Iterator<GXIScreenRowPart> partIter = m_parts.iterator();
        while (partIter.hasNext()) {
            GXIScreenRowPart part = partIter.next();
            GXScreenPosition currPos = part.getPosition();
            int currCol = currPos.getColumn();
            if (currCol < requestedCol) {
                if (currCol + part.getLength() <= requestedCol) {
                    continue;
                }
                else {
                    // taking a tail of a longer textual field
                    int shift = requestedCol - currCol;
                    // The shift is capped at the content length, so substring never starts past
                    // the end.
                    String cutContent = part.getContent().substring((shift > part.getContent().length()) ? part.getContent().length() : shift);
                    return cutRowPart(new GXScreenRowPart(pos, cutContent), endColumn);
                }
            }
            else if (currCol == requestedCol) {
                return cutRowPart(part, endColumn);
            }
            else {
                return null;
            }
        }
        return null;
    }

    /**
     * Keeps the part when its last column is within endColumn; otherwise it shortens the content
     * by the overhang. In the example above, partEndColumn is 10 and contentLength is 5 + (8 - 10)
     * = 3. A length below 1 means endColumn lies before the part's start; it is logged, and
     * substring is still called with it.
     */
    private GXIScreenRowPart cutRowPart(GXIScreenRowPart part, int endColumn) {
        int partEndColumn = part.getPosition().getColumn() + part.getLength() - 1;
        if (partEndColumn <= endColumn) {
            return part;
        }
        
        int contentLength = part.getLength() + (endColumn - partEndColumn);
        if (contentLength < 1) {
        	GXLog.error(this, "problem in row part cutter. please take a look\n" 
        			+ "partEndColum:\"" + partEndColumn + "\"\n" 
        			+ "endColumn:\"" + endColumn + "\"\n"
        			+ "part.getLength():\"" + part.getLength() + "\"");
        }
        String content = part.getContent().substring(0, contentLength);
        return new GXScreenRowPart(part.getPosition(), content);
    }

    /**
     * This is called by an offline hit-tester to get the row part whose end position is
     * the given pos. For online operation, use getRowPartThatContainsPosition.
     * @param pos
     * @return GXIScreenRowPart
     */
    public GXIScreenRowPart getRowPartByEndPosition(GXScreenPosition pos) {

        int requestedCol = pos.getColumn();
        Iterator<GXIScreenRowPart> partIter = m_parts.iterator();
        while (partIter.hasNext()) {
            GXIScreenRowPart part = partIter.next();

            GXScreenPosition currPos = part.getPosition();
            // Last occupied column, inclusive: a part at column 3 of length 8 ends at column 10.
            int currentEndCol = currPos.getColumn() + part.getLength() - 1;
            
            if (currentEndCol == requestedCol) {
                return part;
            } else if (currentEndCol > requestedCol) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * This method is used by the real time hit-tester to get the row part which contains the position.
     * @param pos
     * @return GXIScreenRowPart
     */
    public GXIScreenRowPart getRowPartThatContainsPosition(GXScreenPosition pos) {

        int requestedCol = pos.getColumn();
        Iterator<GXIScreenRowPart> partIter = m_parts.iterator();
        while (partIter.hasNext()) {
            GXIScreenRowPart part = partIter.next();

            // Both bounds are inclusive, and the first matching part wins.
            if (part.getPosition().getColumn() <= requestedCol &&
                part.getPosition().getColumn() + part.getLength() - 1 >= requestedCol) {
                return part;
            }
        }
        return null;
    }
    
    /**
     * Returns a new list, so callers cannot change this row's own list.
     */
    public List<GXIScreenRowPart> getRowParts() {
        return new LinkedList<GXIScreenRowPart>(m_parts);
    }

}
