/*
 * Describes a screen area as a start-position expression plus an optional length expression, and
 * reads the matching text from the runtime screen. getContent evaluates the length, turns the
 * evaluated start into a screen position that carries the screen size and last window bounds, then
 * asks the screen buffers for the original content there. containsText tests whether that content
 * starts with the given text, and getField looks up the field at the start position. When length
 * is not allowed, the area runs from the start column to the end of the row. The start and length
 * expressions belong to this object: replacing or removing one first removes the old one from the
 * object table.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextProvider;
import com.norsaro.util.flow.GXTextWrapperTree;

/**
 * This file is used to define a position area in the screen
 **/

public class GXPositionArea extends GXFlowObject implements GXIScreenArea {

    private static final long serialVersionUID = 1L;
    /**
     * Start position expression; evaluation casts it to GXPositionExpression, and the public
     * getStartPosition() creates one when it is null.
     */
    private GXFlowObject m_startPosition;
	/**
	 * Length expression; may be null, in which case getContent uses a length of one.
	 */
	private GXFlowObject m_length;
	/**
	 * When false, the length expression is ignored both in getContent and in the rendered text.
	 */
	private boolean m_allowLength = true;


	public GXPositionArea(GXFlowObjectTable table, boolean allowLength) {
		super(table);
		m_allowLength = allowLength;
	}

	/**
	 * The new instance always allows length; copyAttributes then carries the source's actual flag
	 * across.
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable table) {

		return new GXPositionArea(table, true);
	}

	/**
	 * Returns true when the content of this area
	 * starts with the given text.
	 * @param text Text to find
	 * @param context the context in which the condition is to be
	 * evaluated.
	 * @return True if found, false otherwise
	 */
	public boolean containsText(String text, GXIPathRuntimeContext context) {

		// A null content, from a start position that failed to evaluate, makes the result false
		// rather than throwing.
		String screenContent = getContent(context);

		return ( screenContent != null &&
					screenContent.startsWith(text)
				);
	}

	/**
	 * Gets the original text of the area
	 */
	public String getContent(GXIPathRuntimeContext context) {
		GXRuntimeScreen screen = context.viewRuntimeScreen();

		// One character is the default, used when no length is set or allowed, and also kept when
		// evaluation fails, since the assignment below never happens.
		int length = 1;

		if (isAllowLength() && getLength() != null) {
			try {
				// The length object must be a GXObjectResultExpression for this cast to succeed.
				length =
					((GXObjectResultExpression)
						getLength()).evaluateNumber(context).intValue();
			} catch (GXFlowException ex) {
				GXLog.exception(this,ex,"Error evaluating position area length");
			}
		}

		// Null if the start expression failed to evaluate; the area then has no content.
		GXScreenPosition position = getStartPosition(context);
		if (position == null)
			return null;

		if ( !isAllowLength() ) {
			// The span runs from the start column to the screen width inclusive: width 80 and
			// start column 10 give 80 - 10 + 1 = 71.
			length = position.getScreenSize().getWidth() - position.getColumn() + 1;
		}

		return screen.getBuffers().getOriginalContent(position, length);
	}

	/**
	 * Returns the field defined by the position
     * defined by this expression
	 */
	public GXIField getField(GXIPathRuntimeContext context) {

        GXRuntimeScreen screen = context.viewRuntimeScreen();

        // Asks the screen's field collection for the field at the evaluated start position.
        GXScreenPosition position = getStartPosition(context);

		return screen.getFields().get(position );
	}


	/**
	 * Reads m_startPosition directly, so no expression is created here; a GXFlowException is
	 * logged and turned into null.
	 */
	private GXScreenPosition getStartPosition(GXIPathRuntimeContext context) {
		try {
			GXPosition pos =
				((GXPositionExpression)m_startPosition).evaluateAsPosition(context);
			GXRuntimeScreen screen = context.viewRuntimeScreen();
			// Window bounds are null when no window is open.
			GXScreenRectangle winBounds = (screen.getLastWindow() == null) ? null  :
						screen.getLastWindow().getBounds();

			return new GXScreenPosition(pos.getRow(),
							pos.getColumn(),
							screen.getSize(),
							winBounds);
		} catch (GXFlowException ex) {
			GXLog.exception(this,ex,ex.getMessage());
			return null;
		}
	}

	public boolean isAllowLength() {
		return m_allowLength;
	}

	public void setAllowLength(boolean allowLength) {
		m_allowLength = allowLength;
	}

	/**
	 * Returns the length expression
	 */
	public GXFlowObject getLength() {
		return m_length;
	}

	public void setLength(GXFlowObject length) {
		if (m_length != null)
			m_length.removeObjectFromTable();

		m_length = length;
	}

	/**
	 * Named as the remove handler in getTextContent's text provider; it clears the length whatever
	 * object is passed.
	 */
	public void removeLength(GXFlowObject length) {
		setLength(null);

	}
	/**
	 * Sets length to a literal free-text expression
	 * with the given value
	 */
	public void setLengthValue(int length) {
		// An existing free-text length is reused and only its text changes; any other expression
		// is removed from the table and replaced.
		if (m_length == null || !(m_length instanceof GXFreeTextExpression)) {
			if (m_length != null)
				m_length.removeObjectFromTable();

			m_length = new GXFreeTextExpression(getObjectTable());
		}

		((GXFreeTextExpression)m_length).
			setFreeText(String.valueOf(length));
	}

	/**
	 * Returns the start position expression
	 */
	public GXFlowObject getStartPosition() {
		// Creates an empty position expression on demand, so this getter never returns null.
		if (m_startPosition == null)
			m_startPosition = new GXPositionExpression(getObjectTable());

		return m_startPosition;
	}

	public void setStartPosition(GXFlowObject startPosition) {
		if (m_startPosition != null) {

			m_startPosition.removeObjectFromTable();
		}

		m_startPosition = startPosition;
	}

	/**
	 * Sets the start position to a position expression
	 * with the given value
	 */
	public void setStartPositionValue(GXPosition position) {
		// Unlike setLengthValue, an existing start expression is kept, and the cast requires it to
		// be a GXPositionExpression.
		if (m_startPosition == null)
			m_startPosition = new GXPositionExpression(getObjectTable());

		((GXPositionExpression)m_startPosition).setPosition(position);
	}

	public GXPosition evaluateAsPosition(
		GXIPathRuntimeContext context) throws GXFlowException {

		// Goes through the on-demand getter, so an unset start gives an empty expression, whose
		// missing row and column evaluate to -1 each.
		return ((GXPositionExpression)getStartPosition()).evaluateAsPosition(context);
	}


	/**
	 * ${@inheritDoc}
	 */
	public void removeObjectFromTable() {
		// Base removal runs first, then the setters release the length and start expressions,
		// taking them out of the table as well.
		super.removeObjectFromTable();

		setLength(null);
		setStartPosition(null);
	}

	public void removeStartPosition(GXFlowObject object) {
		setStartPosition(null);
	}



	/**
	 * ${@inheritDoc}
	 */
	public GXITextWrapperTree getTextContent(
		GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);

		((GXPositionExpression)getStartPosition()).setIsArea(true);

		// The area flag set above drops the inner "Position" prefix, so with length allowed the
		// text reads "((row, column), length)".
		if (m_allowLength)
			html.add(factory.newExpression("(",html));

		html.add(
			getFlowParameterText(
				getStartPosition(),
				"start",
				factory,
				new GXTextProvider(
					getId(),
					null,
					"setStartPosition",
					"removeStartPosition")
				)
		);

		if (m_allowLength) {
			html.add(factory.newExpression(", ",html));

			html.add(
				getFlowParameterText(
					m_length,
					"length",
					factory,
					new GXTextProvider(
						getId(),
						null,
						"setLength",
						"removeLength")
					)
				);

			html.add(factory.newExpression(")",html));
		}


		return html;
	}

	/**
	 * ${@inheritDoc}
	 */
	protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
		super.copyAttributes(objA, objB, table);
		GXPositionArea expA = (GXPositionArea)objA;
		GXPositionArea expB = (GXPositionArea)objB;
        // Needed because newFlowObject always creates a copy with length allowed.
        expB.setAllowLength(expA.isAllowLength());
	}

}
