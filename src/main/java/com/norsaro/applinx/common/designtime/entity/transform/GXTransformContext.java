/*
 * Models a host screen, or a modal window on it, as one row object per screen row, each split into
 * row parts, so that transforms can walk the screen part by part. The constructor and
 * reCalculateRowParts build the rows from the field collection: runs of protected fields in a row
 * merge into one text part, unprotected fields stay as their own parts, and gaps become blank
 * parts. initialize sets the current region, either the sorted positions of fields found by GUID
 * or a rectangle, and the next and previous navigation methods then step through parts inside that
 * region or across the screen. Field lookups, such as the next unprotected field or the field at
 * the cursor, read the field collection directly.
 */
package com.norsaro.applinx.common.designtime.entity.transform;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenRow;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenRowPart;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXApplicationFieldsRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXEntireScreenRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXIRectangularRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * It represents the transform context object. This means it provides the transformer
 * process with the software objects required for the current transformation.
 * 
 *
 */
public class GXTransformContext
{
    private GXHostScreen m_hostScreen;

    /**
     * Its size and bounds are used only when the window is modal; a non-modal window instead
     * shifts rectangular regions into its area.
     */
    private GXHostWindow m_window;

    private GXFieldCollection m_fields;

    // stores the row parts of each row
    private ArrayList<GXScreenRow> m_rows;

    /**
     * Row of the final field the field iterator returns, or the screen height when there are no
     * fields; createRow uses it to decide whether to step the iterator back.
     */
    private int m_lastPopulatedRow;

    /**
     * Default bounds for in-region navigation; null when the region is not rectangular or lies
     * outside a non-modal window.
     */
    private GXScreenRectangle m_regionRectangle;

    /**
     * If a region consists of fieldGuids we will store the positions of the fields
     * of the fieldGuids in this list.
     */
    private List<GXScreenPosition> m_regionFieldsPositions; 

    private boolean m_isWindowModal = false;

    /**
     * When true and no unprotected field starts at the cursor, the cursor lookup falls back to the
     * first unprotected field.
     */
    private boolean m_isReadOnlyScreen = false;

    /**
     * The rows are built here, so every field must be assigned before populateScreenRows runs;
     * region state stays null until initialize is called.
     */
    public GXTransformContext(GXHostScreen hostScreen, boolean isWindowModal, boolean isReadOnlyScreen, GXHostWindow window, GXFieldCollection fields)
    {
        m_hostScreen = hostScreen;
        m_window = window;
        m_fields = fields;
        m_isWindowModal = isWindowModal;
        m_isReadOnlyScreen = isReadOnlyScreen;
        populateScreenRows();
    }

    /**
     * Tries the exact position, then each of the next length - 1 positions, returning the first
     * field found or null; for length 3 it checks position, position + 1 and position + 2.
     */
    public GXIField getFieldByPosition(GXScreenPosition position, int length)
    {
        GXIField reply = m_fields.get(position);
        if (reply == null)
        {
            for (int i = 1; i < length; i++)
            {
                reply = m_fields.get(position.moveBy(i));
                if (reply != null)
                {
                    return reply;
                }
            }
            return reply;
        }
        else
        {
            return reply;
        }
    }

    public void reCalculateRowParts(GXFieldCollection fields)
    {
        m_fields = fields;
        populateScreenRows();
    }

    public GXSize getScreenSize()
    {
        if (m_window != null && m_isWindowModal)
        {
            return m_window.getSize();
        }
        else
        {
            return m_hostScreen.getSize();
        }
    }

    /**
     * The window bounds are attached only for a modal window, so the same row and column then map
     * into the window.
     */
    public GXScreenPosition newPosition(int row, int column)
    {
        if (m_window != null && m_isWindowModal)
        {
            return new GXScreenPosition(row, column, m_hostScreen.getSize(), m_window.getBounds());
        }
        else
        {
            return new GXScreenPosition(row, column, m_hostScreen.getSize(), null);
        }
    }

    /**
     * Organize the row parts since the field definition list order is not an order
     * top-down and left-to-right.
     */
    private void populateScreenRows()
    {
        // Must run first, because createRow compares each row against the last populated row.
        calculateLastPopulatedRow();
        int rowCount = getScreenSize().getHeight();
        // Each row starts as one blank part spanning the full width, so rows without fields still
        // answer lookups; row r is stored at index r - 1.
        m_rows = new ArrayList<GXScreenRow>(rowCount);
        for (int i = 1; i <= rowCount; i++)
        {
            m_rows.add(createEmptyRow(i));
        }
        int lastRow = -1;

        // Each createRow call consumes one row's fields and, except on the last populated row,
        // steps back over the first field of the next row so the following call starts with it.
        for (ListIterator<GXIField> fieldIterator = m_fields.iterator(newPosition(1, 1)); fieldIterator.hasNext();)
        {
            GXScreenRow row = createRow(fieldIterator);
            // A row number equal to the previous one ends the loop, so the step-back in createRow
            // cannot rebuild the same row forever.
            if (row.getRow() == lastRow)
            {
            	// the same row came again: stop
                break;
            }
            else
            {
                int currRowIndex = row.getRow() - 1;

                // The placeholder is replaced only while its row reports empty, so the first row
                // built for a row number wins.
                if (m_rows.get(currRowIndex).isEmpty())
                {
                    m_rows.set(currRowIndex, row);
                }
                lastRow = row.getRow();
            }
        }
    }

    private GXScreenRow createEmptyRow(int row)
    {
        GXScreenRow newRow = new GXScreenRow(row);
        newRow.addRowPart(createEmptyRowPart(row, 1, getScreenSize().getWidth()));
        return newRow;
    }

    /**
     * The first field's row becomes the current row; parts are added left to right until a field
     * on another row appears, the fields run out, or the start column passes the screen width.
     */
    private GXScreenRow createRow(ListIterator<GXIField> fieldIterator)
    {
        GXIField field = fieldIterator.next();
        int currentRow = field.getPosition().getRow();
        GXScreenRow newRow = new GXScreenRow(currentRow);
        List<GXIField> rowFields = new ArrayList<GXIField>();
        int startColumn = 1;
        int endColumn;
        // while the field's row is the current row and the start column is smaller than the screen
        // width
        while (field.getPosition().getRow() == currentRow && startColumn <= getScreenSize().getWidth())
        {
            endColumn = getScreenSize().getWidth();
            // Consecutive protected fields on the current row are gathered so they become one text
            // part.
            while (field.isProtected() && field.getPosition().getRow() == currentRow)
            {
                rowFields.add(field);
                if (fieldIterator.hasNext())
                {
                    field = fieldIterator.next();
                }
                else
                {
                    break;
                }
            }
            if (!rowFields.isEmpty())
            {
                // When the very last field is protected, the part keeps ending at the screen
                // width.
                if (field.isProtected() && !fieldIterator.hasNext())
                {
                    // do nothing
                }
                else if (field.getPosition().getRow() == currentRow)
                {
                    // The merged part ends right before the next field on this row: a protected
                    // label at column 1 followed by a field at column 10 gives one part covering
                    // columns 1 to 9.
                    endColumn = field.getPosition().getColumn() - 1;
                }
                newRow.addRowPart(createRowPart(rowFields, startColumn, endColumn));
                startColumn = endColumn + 1;
                rowFields.clear();
            }
            else
            {
                // A gap before an unprotected field becomes a blank part ending right before it;
                // starting at column 5 with a field at column 10 gives length 5 at column 5.
                if (startColumn < field.getPosition().getColumn())
                {
                    int length = field.getPosition().getColumn() - startColumn;
                    newRow.addRowPart(createRowPartFromAttributs(field.getPosition().moveBy(-length), length));
                }
                newRow.addRowPart(field);
                // An unprotected field at column 10 of length 20 ends at column 29, so the next
                // part starts at 30.
                endColumn = field.getPosition().getColumn() + (field.getLength() - 1);
                startColumn = endColumn + 1;
                boolean isLast = !fieldIterator.hasNext();
                if (!isLast)
                {
                    field = fieldIterator.next();
                }
                // After the row's last field the rest is filled with blank; on an 80-column screen
                // after column 29 that part starts at 30 with length 51.
                if (isLast || field.getPosition().getRow() != currentRow)
                {
                    if (endColumn < getScreenSize().getWidth())
                    {
                        int length = getScreenSize().getWidth() - endColumn;
                        newRow.addRowPart(createRowPartFromAttributs(new GXScreenPosition(currentRow, endColumn + 1, getScreenSize()), length));
                    }
                }
                if (isLast)
                {
                    break;
                }
            }
        }
        // The loop has read one field past the row; stepping back lets the next call read it
        // again, and skipping this on the last populated row lets iteration finish.
        if (currentRow != m_lastPopulatedRow)
        {
            fieldIterator.previous();
        }

        return newRow;
    }

    /**
     * Copies each field's content into a blank text at its offset from startColumn; columns 1 to 9
     * with "Name:" at column 1 give "Name:" plus four spaces. The list must be non-empty, and
     * content beyond the range makes String.getChars throw IndexOutOfBoundsException.
     */
    private GXIScreenRowPart createRowPart(List<GXIField> fields, int startColumn, int endColumn)
    {
        int totalLength = endColumn - startColumn + 1;
        char[] reply = new char[totalLength];
        Arrays.fill(reply, ' ');
        int replyIndex = 0;
        for (Iterator<GXIField> fieldIterator = fields.iterator(); fieldIterator.hasNext();)
        {
            GXIField field = fieldIterator.next();
            String fieldContent = field.getContent();
            replyIndex = field.getPosition().getColumn() - startColumn;
            fieldContent.getChars(0, fieldContent.length(), reply, replyIndex);
        }
        int row = fields.get(0).getPosition().getRow();
        GXScreenPosition partPosition = newPosition(row, startColumn);

        return new GXScreenRowPart(partPosition, new String(reply));
    }

    /**
     * Both ends are inclusive, so columns 1 to 80 give 80 spaces; the position follows the modal
     * window through newPosition.
     */
    private GXIScreenRowPart createEmptyRowPart(int row, int startColumn, int endColumn)
    {
      int totalLength = endColumn - startColumn + 1;
      char[] reply = new char[totalLength];
      Arrays.fill(reply, ' ');
      GXScreenPosition partPosition = newPosition(row, startColumn);

      return new GXScreenRowPart(partPosition, new String(reply));
    }

    /**
     * The given position is used as is, without going through newPosition.
     */
    private GXIScreenRowPart createRowPartFromAttributs(GXScreenPosition position, int length)
    {
        char[] reply = new char[length];
        Arrays.fill(reply, ' ');
        return new GXScreenRowPart(position, new String(reply));
    }

    /**
     * Must be called before region navigation; what it sets decides which branch the next and
     * previous part methods take.
     */
    public void initialize(GXScreenRegion region)
    {
        // Both forms are cleared first, so a region of any other type leaves no region and
        // next-part navigation returns null.
        m_regionFieldsPositions = null;
        m_regionRectangle = null;

        // in case we have a fieldGuid region
        //
        if (region instanceof GXApplicationFieldsRegion)
        {
            String[] guids = ((GXApplicationFieldsRegion) region).getFieldGuids();
            // A GUID may match several fields or none; each match adds its position.
            m_regionFieldsPositions = new ArrayList<GXScreenPosition>(guids.length);
            for (int i = 0; i < guids.length; i++)
            {
                GXIField[] fields =  m_fields.getApplicationFieldsByGuid(guids[i]);
                if (fields != null)
                {
                    for (int j = 0; j < fields.length; j++)
                    {
                         m_regionFieldsPositions.add(fields[j].getPosition());
                    }
                }
            }
            // Sorted screen order is what getClosestIndex and the index steps in navigation rely
            // on.
            Collections.sort(m_regionFieldsPositions);
        }
        // in case we have the region is a rectangle
        //
        else if (region instanceof GXIRectangularRegion)
        {
             m_regionRectangle =  initializeRectangularRegion(region);
        }
    }
    
    // initializes rectangular region for a specific location in the host screen
    protected GXScreenRectangle initializeRectangularRegion(GXScreenRegion region)
    {
        GXScreenRectangle regionRectangle = ((GXIRectangularRegion) region).getScreenRectangle(m_hostScreen.getSize(), (m_window != null && m_isWindowModal) ? m_window.getBounds()
                : null);

        // For a non-modal window the rectangle is shifted into the window and clipped, and becomes
        // null if it falls outside.
        if (m_window != null && !m_isWindowModal)
        {
            regionRectangle = adjustRectangleSize(regionRectangle, (region instanceof GXEntireScreenRegion));
        }

        return regionRectangle;
    }

    public GXIScreenRowPart getRowPartByPosition(GXScreenPosition pos, boolean inRegion)
    {
    	return getRowPartByPosition(pos, inRegion, m_regionRectangle);
    }
    
    // returns the row part of the position provided
    protected GXIScreenRowPart getRowPartByPosition(GXScreenPosition pos, boolean inRegion, GXScreenRectangle rectangle)
    {
        if (pos == null)
        {
            GXLog.warning(this, "Position in screen was not defined");
            throw new IllegalArgumentException("The position in screen was not defined");
        }
         
        // Row numbers are 1-based, so the position's row must lie between 1 and the screen height.
        GXScreenRow row = m_rows.get(pos.getRow() - 1);
        // In-region lookups stop at the rectangle's right column, so inRegion needs a non-null
        // rectangle.
        int endColumn = inRegion ? rectangle.getRight() : getScreenSize().getWidth();
        return row.getRowPartByPosition(pos, endColumn);
    }

    public GXIScreenRowPart getRowPartByEndPosition(GXScreenPosition pos)
    {
        GXScreenRow row = m_rows.get(pos.getRow() - 1);
        return row.getRowPartByEndPosition(pos);
    }

    public GXIScreenRowPart getRowPartByAnyPosition(GXScreenPosition pos)
    {
        GXScreenRow row = m_rows.get(pos.getRow() - 1);
        return row.getRowPartThatContainsPosition(pos);
    }

    public GXIScreenRowPart getNextRowPartInRegion(GXIScreenRowPart part)
    { 
        return getNextRowPart(part, true);
    }

    public GXIScreenRowPart getNextRowPartOnScreen(GXIScreenRowPart part)
    {        
        return getNextRowPart(part, false);
    }

    public GXIScreenRowPart getPreviousRowPartInRegion(GXIScreenRowPart part)
    {
        return getPreviousRowPart(part, true);
    }

    public GXIScreenRowPart getPreviousRowPartOnScreen(GXIScreenRowPart part)
    {
        GXIScreenRowPart previousPart = getPreviousRowPart(part, false);
        // A previous part equal to the given one would make a backward walk repeat, so it is
        // logged and null returned.
        if (part != null && previousPart != null && previousPart.equals(part))
        {
                GXLog.error(this, "Problem getting next row part, got the same one again: " + part.toString());
                previousPart = null;
        }
        return previousPart;
    }
    
    private GXIScreenRowPart getNextRowPart(GXIScreenRowPart part, boolean onlyInRegion)
    {
    	return getNextRowPart(part, onlyInRegion, m_regionRectangle);
    }

    /**
     * Returns the next Screen Row part from the current one provided. 
     * It looks at associated region to go to next appropriate part
     * of the next row.
     * 
     * @param part current row part
     * @param onlyInRegion exclude parts that are out of region
     * @param rectangle bounds defining specific location in host to find the next part
     * @return the next row part or null if not present.
     */
    protected GXIScreenRowPart getNextRowPart(GXIScreenRowPart part, boolean onlyInRegion, GXScreenRectangle rectangle)
    {
        // case there is a region based on field guids, then the regionFields field will hold the
        // corresponding screen fields.
        if (m_regionFieldsPositions != null && m_regionFieldsPositions.size() > 0)
        {
            GXScreenPosition position;

            if (part == null)
            {
                position = m_regionFieldsPositions.get(0);
            }
            else
            {
                // Index of the last region position not after the part; the next one follows it,
                // or null past the end. Positions (2,5), (4,1), (7,3) and a part at (4,1) give
                // index 1, so (7,3) is next.
                int index = getClosestIndex(part.getPosition());
              	if (index + 1 >= m_regionFieldsPositions.size())
        				{
                    return null;
               	}
               	else
               	{
               		position = m_regionFieldsPositions.get(index + 1);
               		m_regionFieldsPositions.contains(part.getPosition());
               	}
            }

            GXIField field = ((GXIField) m_fields.getApplicationFields().get(position));
             
            return (field == null) ? null : field;
        }
        else if (rectangle != null)
        {
        	
            GXScreenPosition pos = null;
            int row = 0;
            if (part == null)
            {
                pos = rectangle.getTopLeft();
                if (m_window != null && m_isWindowModal)
                {
                    // move the top left into the modal window
                    pos = pos.applyWindow(m_window);
                }
                row = pos.getRow();
            }
            else 
            {
            	// Otherwise the walk moves just past the part, ending when that leaves the frame.
            	if (!part.getPosition().canMoveByInFrame(part.getLength()))
            	{
            		return null;
            	}
                pos = part.getPosition().moveByInFrame(part.getLength());
                //row part, we need to check if it is in region
                row = part.getPosition().getRow();
            }
            
            
            if (row > getScreenSize().getHeight())
            {
                return null;
            }
            // A position outside the rectangle is moved back in when possible: with rows 5 to 8
            // and columns 10 to 40, a part at (5,35) of length 10 gives (5,45), so the walk
            // continues at (6,10).
            if (onlyInRegion && !rectangle.contains(pos, false))
            {
                if (pos.getRow() > rectangle.getBottom())
                {
                    return null;
                }
                else if (pos.getColumn() > rectangle.getRight())
                {
                    // have to do the move to the next row
                    if (row + 1 > rectangle.getBottom())
                    {
                        return null;
                    }
                    GXScreenPosition nextRow = new GXScreenPosition(row + 1, rectangle.getLeft(), pos.getScreenSize(), pos.getWindow());
                    return getRowPartByPosition(nextRow, onlyInRegion, rectangle);
                }
                else
                {
                    // A position outside the rectangle but not below it or past its right edge
                    // moves to the rectangle's left column on the same row.
                    GXScreenPosition nextPostion = new GXScreenPosition(pos.getRow(), rectangle.getLeft(), pos.getScreenSize());                     
                    return getRowPartByPosition(nextPostion, onlyInRegion, rectangle);
                }
                
            }
            else 
            {	             
                return getRowPartByPosition(pos, onlyInRegion, rectangle);
            }
        }
        return null;
    }
    
    /**
     * Returns the index of an equal position, else of the last position before the target, or -1
     * when the target precedes all or the list is empty; with (2,5), (4,1), (7,3), target (5,1)
     * gives 1.
     */
    private int getClosestIndex(GXScreenPosition targetPosition)
    {
    	if (m_regionFieldsPositions.isEmpty())
    	{
    		return -1;
    	}
    	Iterator<GXScreenPosition> fieldIterator = m_regionFieldsPositions.iterator();
    	int index = -1;
    	while (fieldIterator.hasNext())
    	{
    		GXScreenPosition currentPosition = fieldIterator.next();
    		int comparision = currentPosition.compareTo(targetPosition);
    		if (comparision > 0)
    		{
    			return index;
    		}
    		index++;
    		if (comparision == 0)
    		{
    			return index;
    		}
    	}
    	return index;
    }
    
    public GXHostWindow getWindow()
    {
		return m_window;
	}

	private GXIScreenRowPart getPreviousRowPart(GXIScreenRowPart part, boolean onlyInRegion)
    {
		return getPreviousRowPart(part, onlyInRegion, m_regionRectangle);
    }	

    protected GXIScreenRowPart getPreviousRowPart(GXIScreenRowPart part, boolean onlyInRegion, GXScreenRectangle rectangle)
    {
        GXIScreenRowPart reply = null;
        if (part != null)
        {
            // The part must be a field whose exact position is in the list; only an index above 0
            // yields the earlier field, otherwise null.
            if (onlyInRegion && m_regionFieldsPositions != null  && !m_regionFieldsPositions.isEmpty() )
            {

                // case there is a region based on field guids, then the regionFields field will hold the
                // corresponding screen fields.
                int index = m_regionFieldsPositions.indexOf(((GXIField) part).getPosition());
                if (index > 0)
                {
                    GXScreenPosition position = m_regionFieldsPositions.get(index - 1);
                    GXIField field = (GXIField)(m_fields.getApplicationFields().get(position));
                    return (field == null)?null:field;
                }
            }
            else
            {
                // In-region walking needs a rectangle; without one, null is returned.
                if (! onlyInRegion || rectangle != null)
                {
                    // move to the previous position
                    if (! part.getPosition().canMoveBy(-1))
                    {
                        return null;
                    }
                    // Stepping back one position lands on the previous part's last column, which
                    // getRowPartByEndPosition finds.
                    GXScreenPosition pos = part.getPosition().moveBy(-1);
                    GXIScreenRowPart previousRowPart = getRowPartByEndPosition(pos);
                    if (previousRowPart ==  null)
                    {
                    	return reply;
                    }
                    if (! onlyInRegion || rectangle.contains(previousRowPart.getPosition(), false))
                    {
                        return previousRowPart;
                    }
                    else if (previousRowPart.getPosition().getRow() < rectangle.getTop())
                    {
                        return reply;
                    }
               		// A part outside the rectangle but not above it is replaced by the part at the
               		// rectangle's left column on the same row.
               		pos = new GXScreenPosition(previousRowPart.getPosition().getRow(), rectangle.getLeft(), pos.getScreenSize());
               		return getRowPartByPosition(pos, onlyInRegion, rectangle);

                }
                
            }            
        }        
        return reply;        
    }


	public GXIField getFirstUnprotectedField()
    {
        return m_fields.getFirstUnprotectedField();
    }

    public GXIField getLastUnprotectedField()
    {
        return m_fields.getLastUnprotectedField();
    }    
    
    /**
     * Picks the unprotected field with the greatest position not after startPosition, or null;
     * among equal positions the one met last wins.
     */
    public GXIField getPreviousUnProtectedField(GXScreenPosition startPosition)
    {
  
        // iterate on all unprotected fields
        Iterator<GXIField> fieldIterator = m_fields.getUnprotectedFields().values().iterator();
        GXIField tempField = null;
        GXIField field = null;
        while (fieldIterator.hasNext())
        {
            field = fieldIterator.next();
            if (field.getPosition().compareTo(startPosition) <= 0 && (tempField == null || field.getPosition().compareTo(tempField.getPosition()) >= 0)) 
            {
                tempField = field;
            }        
        }
        return tempField;
    }

    /**
     * Picks the unprotected field with the smallest position not before the given one, or null;
     * among equal positions the one met last wins.
     */
    public GXIField getNextUnProtectedField(GXScreenPosition position)
    {
        // iterate on all unprotected fields
        Iterator<GXIField> fieldIterator = m_fields.getUnprotectedFields().values().iterator();
        GXIField tempField = null;
        GXIField field = null;
        while (fieldIterator.hasNext())
        {
            field = fieldIterator.next();
            if (field.getPosition().compareTo(position) >= 0 && (tempField == null || field.getPosition().compareTo(tempField.getPosition()) <= 0)) 
            {
                tempField = field;
            }        
        }
        return tempField;
    }

    /**
     * Only a field starting exactly at the cursor matches; otherwise a read-only screen gives the
     * first unprotected field and any other screen gives null.
     */
    public GXIField getUnProtectedFieldByCursorPosition()
    {
        // iterate on all unprotected fields
        Iterator<GXIField> fieldIterator = m_fields.getUnprotectedFields().values().iterator();
        GXIField tempField = null;
        GXIField field = null;
        while (fieldIterator.hasNext())
        {
            field = fieldIterator.next();
            if (field.getPosition().equals(m_hostScreen.getCursorPosition()))
            {
                return field;
            }             
        }
        if (m_isReadOnlyScreen)
        {
            return getFirstUnprotectedField();
        }
        else
        {
            return tempField;
        }
    }
    
    private void calculateLastPopulatedRow()
    {
        
        Iterator<GXIField> iterator = m_fields.iterator();
        int lastRow = -1;
        int currentRow = -1;
        while (iterator.hasNext())
        {
            currentRow = iterator.next().getPosition().getRow();
                lastRow = currentRow;
        }
        // With no fields the last screen row is used, so createRow always has a row to compare
        // against.
        m_lastPopulatedRow = lastRow!= -1?lastRow:getScreenSize().getHeight();
    }    

    /**
     * adjusts size of the rectangular region that was defined with regard to
     * the entire host screen or selected windows, so that it will be fit into 
     * window, when the window is not modal.
     * 
     * @param regionRectangle the region rectangle
     * @param isEntireScreenRegion whether the region is the entire screen
     * @return the adjusted rectangle, or null if it lies outside the window
     */
    private GXScreenRectangle adjustRectangleSize(GXScreenRectangle regionRectangle, boolean isEntireScreenRegion)
    {
        if (isEntireScreenRegion)
        {
            return regionRectangle;
        }
        
        // Shifts by the window offset: a window with top 5 and left 10 moves a rectangle at top 2,
        // left 3 to top 6, left 12.
        int top = regionRectangle.getTop() + (m_window.getTop() - 1);
        int left = regionRectangle.getLeft() + (m_window.getLeft() - 1);
        
        // A shifted start past the window's bottom or right edge means the region lies outside it.
        if (top > m_window.getBottom() || left > m_window.getRight())
        {
            return null;
        }

        // The far edges shift the same way and are clipped to the window; right 20 and bottom 4
        // become 29 and 8 unless the window ends sooner.
        int right = Math.min(regionRectangle.getRight() + (m_window.getLeft() - 1), m_window.getRight());
        int bottom = Math.min(regionRectangle.getBottom() + (m_window.getTop() - 1), m_window.getBottom());

        regionRectangle = new GXScreenRectangle(top, left, bottom, right, regionRectangle.getScreenSize());
        return regionRectangle;
    }    


}
