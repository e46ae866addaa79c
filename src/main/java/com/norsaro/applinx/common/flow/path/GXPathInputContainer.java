package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.util.GXLog;
import com.norsaro.util.collections.GXIComparator;

/**
 * A value to be placed on the screen, either in a field
 * or at a static position with a length.
 */
public class GXPathInputContainer {


	/**
	 * Set only by the position constructor; null for a field based input.
	 */
	private GXScreenPosition m_position;
	/**
	 * Read only when m_field is null; a field based input takes its length from the field.
	 */
	private int m_length;
	private GXIField m_field;
	private String m_value;

	/**
	 * One shared, stateless comparator is enough for every caller.
	 */
	private static GXPathInputComparator m_comparator = new GXPathInputComparator();

	/**
	 * Constructs a field based input
	 */
	public GXPathInputContainer(GXIField field, String value) {
		m_field = field;
		m_value = value;
	}

	/**
	 * Constructs a static position based input
	 */
	public GXPathInputContainer(GXScreenPosition position, int length, String value) {
		m_position = position;
		m_length = length;
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}

	/**
	 * Returns the field's position for a field based input,
	 * the static position otherwise.
	 */
	public GXScreenPosition getPosition() {
		GXScreenPosition pos = null;

		// A non-null field always wins over the static position, so a field based input follows
		// the field's current position.
		if (isField() )
			pos = getField().getPosition();
		else
			pos =  m_position;

		return pos;
	}

	/**
	 * Returns the field's length for a field based input,
	 * the static length otherwise.
	 */
	public int getLength() {
		int length;

		if ( isField() )
			length = getField().getLength();
		else
			length = m_length;

		return length;
	}

	public GXIField getField() {
		return m_field;
	}

	public boolean isField() {
		return m_field != null;
	}

	/**
	 * Compares the screen positions of this input and the other one.
	 * Returns 0 when the other input is null.
	 */
	public int comparePositionTo( GXPathInputContainer otherInput ) {

		int reply = 0;

		// A null other input counts as equal, giving 0, not an ordering.
		if ( otherInput != null ) {
			GXScreenPosition thisPos = getPosition();
			GXScreenPosition otherPos = otherInput.getPosition();

			// A static input built with a null position throws NullPointerException here.
			reply = thisPos.compareTo(otherPos);
		}

		return reply;
	}

	/**
	 * Returns a textual representation of the object.
	 * Used for debugging
	 */
	public String toString() {
		return toLogString();
	}


	/**
	 * Returns a String intended to screen sniffer logs
	 */
	public String toLogString() {
		StringBuffer sb = new StringBuffer();

		if ( isField() ) {
			GXAppfieldData data = getField().getAppFieldData();

			if ( data != null ) {
				sb.append("Field \"").append(data.getName()).append("\"");

				// An occurrence index below zero is left out; index 2 is shown as "[2]".
				if (data.getOccurrenceIndex() >= 0)
					sb.append("[").append(data.getOccurrenceIndex()).append("]");
			}
			else
				GXLog.warning(this,"No data on appfield");

		} else {
			sb.append("Position (").append(m_position.getRow()).append(",");
			sb.append(m_position.getColumn()).append(") length ").append(m_length);

		}
		sb.append(" <- \"").append(m_value).append("\"");

		return sb.toString();
	}


	/**
	 * Returns a comparator that will compare two inputs
	 * as described
	 * @see GXPathInputContainer#comparePositionTo
	 */
	static public GXIComparator getComparator() {
		return m_comparator;
	}

	public static class GXPathInputComparator implements GXIComparator {

		/**
		 * Compares the two inputs as described in
		 * <code>GXPathInputContainer.comparePositionTo(GXPathInputContainer)</code>
		 * @param first An input as described above
		 * @param second An input as described above
		 * @return -1 if first is not an input, 1 if only second is not an input,
		 * the position comparison otherwise.
		 */
		public int compare(Object first, Object second) {

			// Non-input values sort first: -1 when first is not an input, 1 when only second is
			// not one. Two non-inputs also give -1, so the order is not symmetric.
			int returnedValue = -1;

			if (first != null && first instanceof GXPathInputContainer) {

				returnedValue = 1;

				if (second != null &&
					second instanceof GXPathInputContainer
					) {

					returnedValue =
						((GXPathInputContainer)first).
							comparePositionTo((GXPathInputContainer)second);
				}
			}

			return returnedValue;
		}
	}
}
