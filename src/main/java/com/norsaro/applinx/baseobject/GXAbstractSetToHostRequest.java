package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * This class serves as a base class for the requests dealing with manipulating the terminal screen.
 */
public abstract class GXAbstractSetToHostRequest extends GXAbstractRequest {

	private static final long serialVersionUID = 1L;
	private Vector m_inputFields;
	private boolean m_windowRelativePositioning = true;
	/**
	 * Transient: after deserialization this flag is false even when the sender set the positioning
	 * explicitly.
	 */
	private transient boolean m_windowRelativePositioningWasSet = false;
	/**
	 * -1 until setSeqScreenNumber is called. Although the field is transient, writeExternal writes
	 * it explicitly, so it does survive serialization.
	 */
	private transient int m_seqScreenNumber = -1;

	protected GXAbstractSetToHostRequest() {
	}

	/**
	 * Get a list of the input fields
	 * 
	 * @return the input fields
	 */
	public GXInputField[] getInputFields() {
		if (m_inputFields == null) {
			// Always returns a fresh array, never null, so callers can change it without touching
			// the list.
			return new GXInputField[] {};
		} else {
			GXInputField[] inputFields = new GXInputField[m_inputFields.size()];
			m_inputFields.copyInto(inputFields);
			return inputFields;
		}
	}

	/**
	 * Check if the given field is one of the list of input fields
	 * 
	 * @param field
	 *            field to check
	 * 
	 * @return index of the field, or -1 if it isn't in the list.
	 */
	int getInputFieldIndex(GXInputField field) {
		int index = -1;
		if (m_inputFields == null)
			return index;
		boolean isAppField = field.isAppField();
		for (int i = 0; i < m_inputFields.size(); i++) {
			GXInputField inField = (GXInputField) m_inputFields.elementAt(i);
			if (isAppField) {
				// Application fields match by case-insensitive name plus index, never by position.
				if (inField.isAppField()
						&& inField.getName().equalsIgnoreCase(field.getName())
						&& inField.getIndex() == field.getIndex()) {
					index = i;
					break;
				}
			} else {
				// Non-application fields match only by position. A field with a null position
				// throws here when the list is not empty.
				if (field.getPosition().equals(inField.getPosition())) {
					index = i;
					break;
				}
			}

		}
		return index;
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param field
	 *            the field to add
	 */
	public void addInputField(GXInputField field) {
		if (m_inputFields == null)
			m_inputFields = new Vector();

		// locate a possible existing field with the same position
		boolean existingFieldFlag = false;
		// Fields without a position are always appended, so several fields added by name only can
		// share the same name.
		if (field.getPosition() != null) {
			for (int i = 0; i < m_inputFields.size(); i++) {
				GXInputField existingField = (GXInputField) m_inputFields
						.get(i);
				if (existingField.getPosition() != null
						&& existingField.getPosition().equals(
								field.getPosition())) {
					// Every stored field at the same position is replaced, and the loop does not
					// stop at the first match.
					m_inputFields.setElementAt(field, i);
					existingFieldFlag = true;
				}
			}
		}

		if (!existingFieldFlag) {
			m_inputFields.addElement(field);
		}
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param field
	 *            the field to add
	 * @param fieldValue
	 *            the value to set the field
	 */
	public void addInputField(GXIField field, String fieldValue) {
		GXInputField inField = new GXInputField();
		inField.setName(field.getName());
		inField.setPosition(field.getPosition());
		inField.setValue(fieldValue);
		// Index is copied only for multiple fields, so single fields keep the default index of
		// GXInputField.
		if (field.isMultiple())
			inField.setIndex(field.getIndex());
		addInputField(inField);
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param fieldName
	 *            the name of the field to add
	 * @param fieldValue
	 *            the value to set the field
	 */
	public void addInputField(String fieldName, String fieldValue) {
		GXInputField inField = new GXInputField();
		inField.setName(fieldName);
		inField.setValue(fieldValue);
		addInputField(inField);
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param fieldName
	 *            the name of the field to add
	 * @param fieldIndex
	 *            the index of the field in the fields list
	 * @param fieldValue
	 *            the value to set the field
	 */
	public void addInputField(String fieldName, int fieldIndex,
			String fieldValue) {
		GXInputField inField = new GXInputField();
		inField.setName(fieldName);
		inField.setValue(fieldValue);
		inField.setIndex(fieldIndex);
		addInputField(inField);
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param fieldName
	 *            the name of the field to add
	 * @param position
	 *            the position of the field to add
	 * @param fieldValue
	 *            the value to set the field
	 */
	public void addInputField(String fieldName, GXPosition position,
			String fieldValue) {
		GXInputField inField = new GXInputField();
		inField.setName(fieldName);
		inField.setPosition(position);
		inField.setValue(fieldValue);
		addInputField(inField);
	}

	/**
	 * Adds the input field to the list
	 * 
	 * @param position
	 *            the position of the field to add
	 * @param fieldValue
	 *            the value to set the field
	 */
	public void addInputField(GXPosition position, String fieldValue) {
		GXInputField inField = new GXInputField();
		inField.setPosition(position);
		inField.setValue(fieldValue);
		addInputField(inField);
	}

	/**
	 * Removes the input field from the list
	 * 
	 * @param field
	 *            the field to remove
	 */
	public void removeInputField(GXInputField field) {
		int index = getInputFieldIndex(field);
		// Only the first match is removed.
		if (index >= 0)
			m_inputFields.removeElementAt(index);
	}

	/**
	 * Change the specified input field in the list.
	 * 
	 * @param field
	 *            field to change
	 */
	public void changeInputField(GXInputField field) {
		int index = getInputFieldIndex(field);
		if (index >= 0)
			m_inputFields.setElementAt(field, index);
	}

	/**
	 * Adds the input fields to the list
	 * 
	 * @param fields
	 *            the fields to add
	 */
	public void addInputFields(GXInputField[] fields) {
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				addInputField(fields[i]);
			}
		}
	}

	/**
	 * Specifies if window relative positioning should be used when navigating
	 * this object. The default for this is true.
	 * 
	 * @param positionsIgnoreWindow
	 *            the useRelativePositions to set
	 */
	public void setWindowRelativePositioning(boolean positionsIgnoreWindow) {
		// Records that the caller chose a value explicitly, even when it equals the default of
		// true.
		m_windowRelativePositioningWasSet = true;
		m_windowRelativePositioning = positionsIgnoreWindow;
	}

	/**
	 * Returns if the Terminal object will know how to adjust the fields
	 * positions.
	 * 
	 * @return the useRelativePositions
	 */
	public boolean isWindowRelativePositioning() {
		return m_windowRelativePositioning;
	}
	
	boolean isWindowRelativePositioningWasSet() {
		return m_windowRelativePositioningWasSet;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		// Read order must match writeExternal: variables, positioning flag, input fields, sequence
		// screen number.
		m_windowRelativePositioning = in.readBoolean();
		m_inputFields = (Vector) GXSerializationUtils.readObject(in);
		m_seqScreenNumber = in.readInt();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_windowRelativePositioning);
		GXSerializationUtils.writeObject(m_inputFields, out);
		out.writeInt(m_seqScreenNumber);
	}

	public String toString() {
		// An empty string, not a "Fields:" header, when there are no fields.
		if (m_inputFields == null || m_inputFields.size() == 0)
			return "";
		GXInputField[] inputFields = new GXInputField[m_inputFields.size()];
		m_inputFields.copyInto(inputFields);

		StringBuffer sb = GXObjectPoolingUtil.instance().newStringBuffer();

		sb.append("Fields:");
		sb.append("\n");
		for (int i = 0; i < inputFields.length; i++) {
			sb.append(inputFields[i].toString());
			sb.append("\n");
		}
		String output = sb.toString();
		// The buffer goes back to the pool only after its text has been copied out, so it must not
		// be used after this call.
		GXObjectPoolingUtil.instance().recycleObject(sb);
		return output;
	}

	public int getSeqScreenNumber() {
		return m_seqScreenNumber;
	}

	public void setSeqScreenNumber(int seqScreenNumber) {
		m_seqScreenNumber = seqScreenNumber;
	}
}
