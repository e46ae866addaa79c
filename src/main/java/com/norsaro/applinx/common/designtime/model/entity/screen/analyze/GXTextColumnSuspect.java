/*
 * Finds protected text columns in a screen's character buffer and scores each of their rows.
 * findColumnSuspects splits the buffer into one list of characters per screen column. It keeps the
 * columns where a blank cell often sits left of a non-blank one. Runs of such rows become suspects
 * that span to the next kept column. Each suspect caches the text of its instances and whether any
 * instance lies on unprotected input, rebuilds both when adjustLength or setTableRows changes its
 * rows, and guessIfContainsHeader and getCertaintyScore read that cache.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.algorithms.common.GXMathUtil;

import java.util.ArrayList;
import java.util.List;

public class GXTextColumnSuspect extends GXAbstractColumnSuspect
{
    /**
     * Text of each instance, where index i is the row startRow + i * rowGap; buildValues clears
     * and refills it.
     */
    private List<String> m_values = new ArrayList<String>();
    /**
     * Null until buildValues first sets it; when true, every certainty score drops to 0.
     */
    private Boolean m_intersectsWithInput = null;

    /**
     * Package-private; findColumnSuspects builds these and always passes a row gap of 1.
     */
    GXTextColumnSuspect(int row, int col, int count, int rowGap, int length, GXRuntimeScreen runtimeScreen)
    {
        initSize(row, col, count, rowGap, length, runtimeScreen);
        // Values are read after initSize because they depend on the start, count, gap and length
        // it sets.
        buildValues(runtimeScreen);
    }

    @Override public void adjustLength(int length, GXRuntimeScreen runtimeScreen)
    {
        super.adjustLength(length, runtimeScreen);
        // Rebuilt after the resize so the cached values and the input flag match the new geometry.
        buildValues(runtimeScreen);
    }

    @Override public void setTableRows(int headerStart, int headerEnd, int tableStart, int tableEnd, GXRuntimeScreen screen)
    {
        super.setTableRows(headerStart, headerEnd, tableStart, tableEnd, screen);
        // Changing the table rows can change the instances, so the cache is refreshed the same
        // way.
        buildValues(screen);
    }

    /**
     * Stops at the first instance whose area GXScreenUtil.getProtection reports as UNPROTECTED;
     * with zero instances it returns false.
     */
    private boolean doesIntersectWithInput(GXRuntimeScreen screen)
    {
        int count = getInstances();
        for (int i = 0; i < count; i++)
        {
            if (GXScreenUtil.getProtection(screen, getInstanceArea(screen, i), false) == GXAbstractFieldMapping.GXProtection.UNPROTECTED)
            {
                return true;
            }
        }
        return false;
    }

    private GXScreenRectangle getInstanceArea(GXRuntimeScreen screen, int index)
    {
        // The instance index moves down by the row gap: with start row 4 and gap 2, index 3 lies
        // on row 10.
        GXScreenPosition pos = screen.createScreenPosition(getStartRow() + index * getRowGap(), getStartCol());
        return new GXScreenRectangle(pos, getLength());
    }

    private void buildValues(GXRuntimeScreen runtimeScreen)
    {
        m_values.clear();
        for (int i = 0; i < getInstances(); i++)
        {
            GXScreenPosition pos = new GXScreenPosition(getStartRow() + i * getRowGap(), getStartCol(), runtimeScreen.getSize());
            m_values.add(runtimeScreen.getContent(pos, getLength()));
        }
        m_intersectsWithInput = doesIntersectWithInput(runtimeScreen);
    }

    /**
     * Treats the first instance as a header unless it looks like the rest. Its capital count,
     * trimmed length and digit count are each passed to GXMathUtil.isSimilar with 2.0 against the
     * later instances, and its all-digits and all-capitals flags go through isSame. Any mismatch
     * returns true; with only one instance the arrays are empty, isSame returns false and the
     * result is true.
     */
    @Override public boolean guessIfContainsHeader()
    {
        // The arrays hold instances 1 onward, so slot i - 1 belongs to instance i.
        int size = getInstances() - 1;
        double[] caps = new double[size];
        double[] chars = new double[size];
        double[] numeric = new double[size];
        boolean[] allNum = new boolean[size];
        boolean[] allCap = new boolean[size];

        for (int i = 1; i < getInstances(); i++)
        {
            String value = getValues().get(i);
            caps[i - 1] = countCaps(value);
            chars[i - 1] = value.trim().length();
            numeric[i - 1] = countNumerics(value);
            // A value is all-digits or all-capitals when that count equals its trimmed length; for
            // example "  123 " has 3 digits and a trimmed length of 3.
            allNum[i - 1] = chars[i - 1] == numeric[i - 1];
            allCap[i - 1] = chars[i - 1] == caps[i - 1];
        }

        String value = getValues().get(0);
        int length = value.trim().length();
        int capCount = countCaps(value);
        int numCount = countNumerics(value);
        boolean sameCaps = GXMathUtil.isSimilar(capCount, caps, 2.0);
        boolean sameChars = GXMathUtil.isSimilar(length, chars, 2.0);
        boolean sameNums = GXMathUtil.isSimilar(numCount, numeric, 2.0);
        // Example: body values 12, 340 and 7 are all-digit, while a first value "QTY" has 0 digits
        // against a length of 3. isSame then returns false, so the method answers true whatever
        // isSimilar says.
        return !(sameCaps && sameChars && sameNums && (isSame(numCount == length, allNum)) && (isSame(capCount == length, allCap)));
    }

    /**
     * Returns true when the population is mixed, so that flag cannot argue for a header. When all
     * entries agree it returns whether value matches them, and an empty population returns false.
     */
    private boolean isSame(boolean value, boolean[] population)
    {
        if (population.length == 0)
        {
            return false;
        }
        boolean last = population[0];
        for (int i = 1; i < population.length; i++)
        {
            if (population[i] != last)
            {
                return true;
            }
            last = population[i];
        }
        return value == last;
    }

    /**
     * Uses Character.isDigit, so any Unicode digit counts; blanks count in neither this nor
     * countCaps.
     */
    private int countNumerics(String value)
    {
        int count = 0;
        for (int i = 0; i < value.length(); i++)
        {
            if (Character.isDigit(value.charAt(i)))
            {
                count++;
            }
        }
        return count;
    }

    private int countCaps(String value)
    {
        int count = 0;
        for (int i = 0; i < value.length(); i++)
        {
            if (Character.isUpperCase(value.charAt(i)))
            {
                count++;
            }
        }
        return count;
    }

    @Override public String toString()
    {
        return super.toString() + ", vals:" + getValues().toString();
    }

    private List<String> getValues()
    {
        return m_values;
    }

    @Override GXAbstractFieldMapping.GXProtection getProtection()
    {
        return GXAbstractFieldMapping.GXProtection.PROTECTED;
    }

    /**
     * Scores 0 when the column overlaps input or when GXStringUtil.improveEntityName reduces the
     * row's text to an empty name, and 1 otherwise. A row outside the cached values gets null and
     * so scores 1.
     */
    @Override double getCertaintyScore(int row)
    {
        if (m_intersectsWithInput != null && m_intersectsWithInput)
        {
            return 0;
        }
        String val = getValue(row);
        if (val != null && GXStringUtil.improveEntityName(val).length() == 0)
        {
            return 0;
        }

        return 1;
    }

    private String getValue(int row)
    {
        int index = row - getStartRow();
        if (index >= 0 && index < m_values.size())
        {
            return m_values.get(index);
        }
        return null;
    }

    /**
     * Returns an empty list when fewer than three columns qualify, so a screen needs at least
     * three column boundaries before any suspect is made.
     */
    public static List<GXTextColumnSuspect> findColumnSuspects(GXRuntimeScreen runtimeScreen)
    {
        ArrayList<ArrayList<String>> columns = buildColumns(runtimeScreen);
        ArrayList<Integer> countBlanks = new ArrayList<Integer>(columns.size());
        ArrayList<Integer> countBlanksWithRightNeighbours = new ArrayList<Integer>(columns.size());
        for (int c = 0; c < columns.size(); c++)
        {
            ArrayList<String> column = columns.get(c);
            countBlanks.add(0);
            countBlanksWithRightNeighbours.add(0);
            for (int r = 0; r < column.size(); r++)
            {
                // Each cell is a one-character string, so charAt(0) is the cell itself.
                char ch = column.get(r).charAt(0);
                if (GXStringUtil.isBlank(ch))
                {
                    countBlanks.set(c, countBlanks.get(c) + 1);
                    // Only rows after row 2 and before the last row, and only columns with a right
                    // neighbour, count toward the boundary total.
                    if (r > 2 && r + 1 < column.size() && c + 1 < columns.size())
                    {
                        if (!GXStringUtil.isBlank(columns.get(c + 1).get(r).charAt(0)))
                        {
                            countBlanksWithRightNeighbours.set(c, countBlanksWithRightNeighbours.get(c) + 1);
                        }
                    }
                }
            }
        }

        List<GXTextColumnSuspect> suspects = new ArrayList<GXTextColumnSuspect>();
        // A column qualifies as a boundary when at least 6 of those rows hold a blank cell with
        // text to its right; the rows need not be adjacent.
        List<Integer> suspectColumnIndexes = findColumnIndicators(countBlanksWithRightNeighbours, 6);
        if (suspectColumnIndexes.size() < 3)
        {
            return suspects;
        }

        for (int i = 0; i < suspectColumnIndexes.size(); i++)
        {
            int colIndex = suspectColumnIndexes.get(i);
            ArrayList<String> spaceColumn = columns.get(colIndex);
            ArrayList<String> tableColumn = columns.get(colIndex + 1);
            int startRow = 0;
            int consecutiveRows = 0;
            // The scan starts at row 2; the last row never joins a run and only closes one. A startRow of 0 means no run
            // is open, which is unambiguous because r never goes below 2.
            for (int r = 2; r < spaceColumn.size(); r++)
            {
                if (r < spaceColumn.size() - 1 && GXStringUtil.isBlank(spaceColumn.get(r).charAt(0)) && !GXStringUtil.isBlank(tableColumn.get(r).charAt(0)))
                {
                    if (startRow == 0)
                    {
                        startRow = r;
                    }
                    consecutiveRows++;
                }
                else
                {
                    // A run shorter than 6 rows is dropped. The last row always counts as a
                    // break, so a run still open there is closed as well.
                    if (consecutiveRows < 6)
                    {
                        startRow = 0;
                        consecutiveRows = 0;
                    }
                    else
                    {
                        // The suspect runs from the table column up to, but not including, the
                        // next boundary column, or to the screen edge after the last one;
                        // boundaries at 10 and 25 give a length of 25 - 11 = 14.
                        int nextSpaceCol = (i + 1 == suspectColumnIndexes.size()) ? columns.size() : suspectColumnIndexes.get(i + 1);
                        int length = nextSpaceCol - (colIndex + 1);
                        int rowGap = 1;
                        // startRow + 1 and colIndex + 2 are the run's first row and the table
                        // column colIndex + 1, each one above its 0-based list index.
                        GXTextColumnSuspect suspect = new GXTextColumnSuspect(startRow + 1, colIndex + 2, consecutiveRows, rowGap, length, runtimeScreen);
                        suspects.add(suspect);
                        startRow = 0;
                        consecutiveRows = 0;
                    }
                }
            }
        }

        return suspects;
    }

    private static List<Integer> findColumnIndicators(ArrayList<Integer> countBlanksWithRightNeighbours, int rowThreshold)
    {
        List<Integer> columns = new ArrayList<Integer>();
        for (int col = 0; col < countBlanksWithRightNeighbours.size(); col++)
        {
            if (countBlanksWithRightNeighbours.get(col) >= rowThreshold)
            {
                columns.add(col);
            }
        }
        return columns;
    }

    private static ArrayList<ArrayList<String>> buildColumns(GXRuntimeScreen runtimeScreen)
    {
        int cols = runtimeScreen.getWidth(false);
        int rows = runtimeScreen.getHeight(false);
        String buffer = new GXClientScreen(runtimeScreen).getBuffers().getScreenBuffer();
        ArrayList<ArrayList<String>> columns = new ArrayList<ArrayList<String>>(cols);
        // A null buffer yields no columns, so findColumnSuspects finds no boundaries and returns
        // none.
        if (buffer == null)
        {
            return columns;
        }
        for (int c = 0; c < cols; c++)
        {
            columns.add(new ArrayList<String>(rows));
            for (int r = 0; r < rows; r++)
            {
                // Cell (r, c) sits at c + cols * r in the row-major buffer, so
                // columns.get(c).get(r) is that cell.
                int bufPos = c + cols * r;
                columns.get(c).add(buffer.substring(bufPos, bufPos + 1));
            }
        }
        return columns;
    }
}
