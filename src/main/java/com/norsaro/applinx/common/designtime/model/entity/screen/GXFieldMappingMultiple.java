package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class defines the screen content to which the field mapping applies
 * when mapping to a repeating region in a screen, such as a dynamic table and contains
 * the repeating gap definitions between occurrences of the same field mapping.</br>
 * It also holds the current number of repeating occurrences for the field mapping.</br>
 */
public class GXFieldMappingMultiple extends GXFieldMapping implements Serializable
{
    private static final long serialVersionUID = 1L;
    /** list of gaps between occurrences of the same field in a common mapping area */
    private List<GXMultipleFieldGap> m_gaps = new LinkedList<GXMultipleFieldGap>();
    /** The number of occurrences, or repetitions */
    private int m_occurrences;

    public GXFieldMappingMultiple()
    {
        super();
    }

    /**
     * Returns the list of gaps of rows + columns between the occurrences of the same field mapping
     * in a common mapping area at runtime.
     * The first occurrence of the field is always the top-left one.
     * @return the gaps between occurrences
     */
    public List<GXMultipleFieldGap> getGaps()
    {
        if (m_gaps == null) {
            m_gaps = new LinkedList<GXMultipleFieldGap>();
        }
        return m_gaps;
    }

    public void setGaps(List<GXMultipleFieldGap> gaps)
    {
        this.m_gaps = gaps;
        validateGaps();
    }

    /**
     * Validates the gap list. Throws IllegalArgumentException if not valid.
     */
    public void validateGaps() throws IllegalArgumentException
    {
        // The walk starts from a fixed (1,1) origin rather than the mapping's position, since only
        // relative offsets matter for detecting a repeat.
        List<GXPosition> allGaps = new LinkedList<GXPosition>();
        GXPosition currPos = new GXPosition(1, 1);
        allGaps.add(currPos);
        for (GXMultipleFieldGap gap : getGaps()) {
            // A (0,0) gap is skipped with a warning instead of failing, so it never trips the
            // duplicate check below.
            if ((gap.getColumns() == 0) && (gap.getRows() == 0)) {
                GXLog.warning(this, "Illegal gaps (0,0) in field " + getField().getName() + ". ignoring." );
                continue;
            }
            currPos = gap.getNextPosition(currPos);
            // Revisiting any earlier position means two occurrences would overlap; for example
            // gaps (1,0) then (-1,0) return to (1,1).
            if (allGaps.contains(currPos)) {
                throw new IllegalArgumentException("Illegal gaps in field");
            }
            allGaps.add(currPos);
        }
    }

    /**
     * Adds a Multiplefield gap with specified lines and/or columns
     * @param rows number of the lines for this gap
     * @param columns number of the columns for this gap
     */
    public void addGap(int rows, int columns)
    {
        getGaps().add(new GXMultipleFieldGap(rows, columns));
        validateGaps();
    }

    /**
     * Returns a list of actual positions of this field mappings occurrences
     * in the mapping area, that is - converts relative gaps to absolute
     * positions. The first occurrence is always the top-left position.
     * @return a list of all positions
     */
    public List<GXPosition> getAllPositions()
    {
        // If position is null return an empty list, it means that this mapping is not use and
        // it will throw NullPointerException when try to search for the index
        GXPosition currPos = getPosition();
        // Without a position or any gap there is nothing to step by, and callers such as getIndex
        // get an empty list instead of an exception.
        if ((currPos == null) || (getGaps() == null) || (getGaps().size() < 1)) {
            return Collections.emptyList();
        }

        List<GXPosition> allPositions = new LinkedList<GXPosition>();
        allPositions.add(currPos);
        int gapCount = getGaps().size();
        // Gaps are reused cyclically: with gaps (1,0),(2,0), start (3,5) and 4 occurrences,
        // positions are (3,5),(4,5),(6,5),(7,5).
        for (int i = 0; i < getOccurrences() - 1; i++) {
            currPos = getGaps().get(i % gapCount).getNextPosition(currPos);
            allPositions.add(currPos);
        }

        return allPositions;
    }

    /**
     * Sets the current number of occurrences
     * @param occurrences positive integer
     */
    public void setOccurrences(int occurrences)
    {
        this.m_occurrences = occurrences;
    }

    /**
     * Returns the current number of occurrences - that is, number of repetitons of the same field at runtime.
     */
    @Override
    public int getOccurrences()
    {
        return m_occurrences;
    }


    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(", occurrences: ").append(getOccurrences());
        return sb.toString();
    }


    @Override
    public GXEntityRole getFieldRole()
    {
        return GXEntityRole.MAPPING_MULTIPLE_FIELD;
    }

    @Override
    public GXICloneable clone(boolean isDeep)
    {
        GXFieldMappingMultiple clone = new GXFieldMappingMultiple();
        this.copyInto(clone);
        return clone;
    }

    @Override
    public void copyInto(Object target)
    {
        super.copyInto(target);
        GXFieldMappingMultiple multiField = (GXFieldMappingMultiple)target;
        // A copy of the gap list is handed to the target, so later edits through either
        // object's getGaps() do not affect the other.
        multiField.setGaps(new LinkedList<GXMultipleFieldGap>(getGaps()));
        multiField.setOccurrences(getOccurrences());
    }

    @Override
    public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen)
    {
        List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
        for (GXPosition currPos : getAllPositions()) {
            GXScreenPosition startPos = screen.createScreenPosition(currPos);
            list.add(new GXScreenRectangle(startPos, getLength()));
        }
        return list;
    }

    /**
     * computes the maximum occurrences of the field mapping in the corresponding region according to the field definitions, that is,
     * length and gaps, assuming there are infinite occurrences. Will fail if the field mapping repeats itself. In that case
     * the result error message shows how.
     * @param rowsNum the number of available rows
     * @param colsNum the number of available colums
     * @return the result of the max occurrences. If no error then error message is null and the occurrences number is available, otherwise the
     * the occurrences numbers is invalid and the error mesage contains the error.
     */
    public GXFieldMappingMultipleMaxOccurrences getMaxOccurrences(final int rowsNum, final int colsNum)
    {
        GXFieldMappingMultipleMaxOccurrences result = new GXFieldMappingMultipleMaxOccurrences();
        GXPosition currPos = getPosition();
        // Without a position or gaps, or with a start outside the available area, no occurrences can be computed
        if ((currPos == null) || (getGaps() == null) || (getGaps().size() < 1) || (currPos.getRow() > rowsNum) || (currPos.getColumn() > colsNum)) {
            result.setErrorMessage("One of the row/column gaps defined between occurrences is invalid.");
            return result;
        }

        int gapCount = getGaps().size();

        int maxOccurrences = 0;
        List<GXPosition> allPossibleGaps = new LinkedList<GXPosition>();
        boolean endlessLoopDetected = false;
        GXMultipleFieldGap gap = getGaps().get(0);
        // The previous position may be the last one but we want to catch the endless loop so calculate one more position
        for (; currPos.getRow() <= rowsNum && currPos.getRow() > 0 && currPos.getColumn() - 1 + getLength() <= colsNum && currPos.getColumn() > 0 && !endlessLoopDetected; endlessLoopDetected = allPossibleGaps.contains(currPos)) {
            allPossibleGaps.add(currPos);
            // The gap is kept after the loop so the error branch can report which gap produced the
            // repeat.
            gap = getGaps().get(maxOccurrences % gapCount);
            currPos = gap.getNextPosition(currPos);
            ++maxOccurrences;
        }

        if (endlessLoopDetected) {
            if ((gap.getColumns() == 0) && (gap.getRows() == 0)) { // user error define both cols and rows as 0
                // The gap index is shown 1-based to match the user's gap table; a remainder of 0
                // means the last gap.
                int gapNumberInGapsUITable = maxOccurrences % gapCount;
                gapNumberInGapsUITable = (gapNumberInGapsUITable == 0) ? gapCount : gapNumberInGapsUITable;
                String gapString = MessageFormat.format("({0}, {1})", gap.getRows(), gap.getColumns());
                result.setErrorMessage(
                    "Defining both the number of rows and the number of columns between occurrences as 0 is invalid. Refer to line "
                    + gapNumberInGapsUITable
                    + " "
                    + gapString
                    + " in the list of rows/columns between occurrences.");
                return result;
            }
            // All others - user error probably define the gaps to be same place all the time
            result.setErrorMessage("The row/column gaps defined between occurrences cause the same occurrence "
                + currPos.toString()
                + " to be repeated more than once. Redefine the gaps to avoid this.");
            return result;
        }
        // The count includes every in-bounds position visited, for example start row 1, gap (1,0),
        // 3 rows gives 3.
        result.setOccurrences(maxOccurrences);
        return result;
    }

    /**
     * Determines if this field mapping defines a repetition of
     * a same field mapping that exceeds the screen area.
     *
     * @param screenRowsNum the number of rows on the screen
     * @param screenColumnsNum the number of columns on the screen
     * @param occurrencesNum the number of occurrences
     * @return true if the repeated field mapping as configured exceedes the screen
     *  area assuming the number of the occurrence parameter, otherwise false
     */
    public boolean exceedsScreenArea(int screenRowsNum, int screenColumnsNum, int occurrencesNum)
    {
        // An error result carries -1 occurrences, so any positive requested count is reported as
        // exceeding the area.
        return getMaxOccurrences(screenRowsNum, screenColumnsNum).getOccurrences() < occurrencesNum;
    }

    /**
     * Returns the index of this field mapping currently placed in the given position,
     * in case of multiple field mapping occurrences defined. This will also reflect the index of the
     * field mapping in repeating region mappings.
     *
     * @param position the position to find the index of
     * @return the index
     */
    @Override
    public int getIndex(GXPosition position)
    {
        // Returns -1 when the position is not one of the computed occurrences, or when
        // getAllPositions is empty.
        return getAllPositions().indexOf(position);
    }
}
