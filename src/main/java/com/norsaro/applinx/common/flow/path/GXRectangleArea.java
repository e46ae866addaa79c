/*
 * A screen area bounded by start and end corner positions, used to test whether text appears
 * anywhere inside it. containsText evaluates both corners, then for each row from start to end
 * reads the original screen content between the start and end columns and returns true at the
 * first row containing the text. A corner may be a plain position expression or a GXPositionArea,
 * whose start expression is then used. Field and content lookups are not supported and throw. Both
 * corners are created in the constructor, belong to this object and are removed from the object
 * table when replaced or when this area is removed.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSize;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;

/**
 * This file is used to define a rectangle area in the screen
 **/

public class GXRectangleArea extends GXFlowObject implements GXIScreenArea
{

    private static final long serialVersionUID = 1L;
    /**
     * Corner expressions; getPosition accepts a GXPositionExpression or a GXPositionArea, and
     * either field becomes null after its remove method runs.
     */
    private GXFlowObject m_startPosition;
    private GXFlowObject m_endPosition;

    public GXRectangleArea(GXFlowObjectTable table)
    {
        super(table);
        // Both corners start as empty position expressions in the same table as this area.
        m_startPosition = new GXPositionExpression(table);
        m_endPosition = new GXPositionExpression(table);
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {

        // Creates an empty rectangle, with fresh corner expressions, for the copy machinery.
        return new GXRectangleArea(table);
    }

    /**
     * @return Returns the endPosition.
     */
    public GXFlowObject getEndPosition()
    {
        return m_endPosition;
    }

    /**
     * @param endPosition The endPosition to set.
     */
    public void setEndPosition(GXFlowObject endPosition)
    {
        // The old corner is removed from the object table before being replaced, as this area owns
        // it.
        if (m_endPosition != null)
        {
            m_endPosition.removeObjectFromTable();
        }
        m_endPosition = endPosition;
    }

    /**
     * Named as the remove handler in getTextContent's text provider; it clears the end corner
     * whatever object is passed.
     */
    public void removeEndPosition(GXFlowObject endPosition)
    {
        setEndPosition(null);
    }

    /**
     * Returns the startPosition.
     */
    public GXFlowObject getStartPosition()
    {
        return m_startPosition;
    }

    /**
     * @param startPosition The startPosition to set.
     */
    public void setStartPosition(GXFlowObject startPosition)
    {
        if (m_startPosition != null)
        {
            m_startPosition.removeObjectFromTable();
        }
        m_startPosition = startPosition;
    }

    public void removeStartPosition(GXFlowObject startPosition)
    {
        setStartPosition(null);
    }

    /**
     * @see GXIScreenArea#containsText(String, GXIPathRuntimeContext)
     */
    public boolean containsText(String text, GXIPathRuntimeContext context)
    {

        // These calls use the private context overloads, which log failures and return null.
        GXPosition start = getStartPosition(context);
        GXPosition end = getEndPosition(context);

        // A corner that failed to evaluate has already been logged and is null here.
        if (start == null || end == null)
            return false;

        // Both bounds are inclusive: start (3, 10) and end (5, 20) give length 11 and 3 rows, so
        // rows 3, 4 and 5 are read from column 10.
        int length = end.getColumn() - start.getColumn() + 1;
        // An end before the start gives zero or fewer rows, and then nothing matches.
        int rows = end.getRow() - start.getRow() + 1;

        GXRuntimeScreen screen = context.viewRuntimeScreen();

        // Screen size and last window are read once and used for every row.
        GXSize size = screen.getSize();

        GXHostWindow window = screen.getLastWindow();

        for (int i = 0; i < rows; i++)
        {

            GXScreenRectangle winBounds =
                (window == null) ? null : window.getBounds();
            // Each row's position carries the screen size and, when a window is open, its bounds,
            // as in GXPositionArea.
            GXScreenPosition position =
                new GXScreenPosition(
                    start.getRow() + i,
                    start.getColumn(),
                    size,
                    winBounds);

            String currText =
                screen.getBuffers().getOriginalContent(position, length);

            // Unlike GXPositionArea.containsText, which needs the text at the start, any
            // occurrence within a row matches; text split across two rows is not found, since rows
            // are searched one at a time.
            if (currText.indexOf(text) >= 0)
                return true;
        }

        return false;
    }

    /**
     * @see GXIScreenArea#getField(GXIPathRuntimeContext)
     */
    public GXIField getField(GXIPathRuntimeContext context)
    {
        // A rectangle has no single field, so this area interface method always throws here.
        throw new UnsupportedOperationException(
            "getField() is not applicable for a rectangle definition");
    }

    /**
     * @see GXIScreenArea#getContent(GXIPathRuntimeContext)
     */
    public String getContent(GXIPathRuntimeContext context)
    {
        // Content is not read as one string for a rectangle; containsText reads it row by row
        // instead.
        throw new UnsupportedOperationException(
            "getContent() is not applicable for a rectangle definition");
    }

    private GXPosition getStartPosition(GXIPathRuntimeContext context)
    {
        try
        {
            return getPosition(m_startPosition, context);
        }
        catch (GXFlowException ex)
        {
            GXLog.exception(this, ex, ex.getMessage());
            // Null is returned after logging; containsText then reports that no text is found.
            return null;
        }

    }

    private GXPosition getEndPosition(GXIPathRuntimeContext context)
    {
        try
        {
            return getPosition(m_endPosition, context);

        }
        catch (GXFlowException ex)
        {
            GXLog.exception(this, ex, ex.getMessage());
            return null;
        }
    }

    /**
     * Reduces a corner to its position expression and evaluates it; a GXFlowException propagates
     * to the two wrappers above.
     */
    private GXPosition getPosition(GXFlowObject pos, GXIPathRuntimeContext context)
        throws GXFlowException
    {

        GXPositionExpression position = null;

        if (pos instanceof GXPositionArea)
        {
            // A GXPositionArea corner contributes only its start position; its length is ignored.
            GXPositionArea area = (GXPositionArea) pos;
            position = (GXPositionExpression) area.getStartPosition();
        }
        else
        {
            position = (GXPositionExpression) pos;
        }

        return position.evaluateAsPosition(context);
    }

    public void setStartPositionValue(GXPosition position)
    {
        // Recreates the corner if it was removed, then writes a literal row and column; an
        // existing corner must be a GXPositionExpression for the cast.
        if (m_startPosition == null)
            m_startPosition = new GXPositionExpression(getObjectTable());

        ((GXPositionExpression) m_startPosition).setPosition(position);
    }

    public void setEndPositionValue(GXPosition position)
    {
        if (m_endPosition == null)
            m_endPosition = new GXPositionExpression(getObjectTable());

        ((GXPositionExpression) m_endPosition).setPosition(position);
    }

    /**
     * ${@inheritDoc}
     */
    public void removeObjectFromTable()
    {
        // Base removal first, then both corners are released through their setters, which remove
        // them from the table.
        super.removeObjectFromTable();

        setEndPosition(null);
        setStartPosition(null);
    }

    /**
     * ${@inheritDoc}
     */
    public GXITextWrapperTree getTextContent(
        GXITextFactory factory,
        GXITextProvider provider)
    {

        // Rendered as "(Start Position: start, End Position: end)", each corner editable through
        // its own set and remove handlers.
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

        html.add(factory.newExpression("(Start Position:", html));

        html.add(
            getFlowParameterText(
                m_startPosition,
                "start",
                factory,
                new GXTextProvider(
                    getId(),
                    null,
                    "setStartPosition",
                    "removeStartPosition")));

        html.add(factory.newExpression(", End Position:", html));

        html.add(
            getFlowParameterText(
                m_endPosition,
                "end",
                factory,
                new GXTextProvider(
                    getId(),
                    null,
                    "setEndPosition",
                    "removeEndPosition")));

        html.add(factory.newExpression(")", html));

        return html;
    }

}
