package com.norsaro.applinx.common.fieldstable;

import com.norsaro.applinx.common.ci_interfaces.GXISessionInterface;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;

/**
 * This class is a building blocks class and not a GUI class.
 * It should not use any GUI object.
 *
 */
public class GXFieldTableUtils
implements GXStringConsts
{
	private GXISessionInterface  session;
	protected GXField  fields[];
	private int rows;
	private int cols;
	private boolean withAppFields;
	private int m_screenIdx;
	private boolean m_withHostFields;

	public GXFieldTableUtils(GXISessionInterface session, int rows, int cols, boolean withAppFields, boolean withHostFields, int screenIdx) {
		setSession(session);
		this.rows = rows;
		this.cols = cols;
		this.withAppFields = withAppFields;
		m_withHostFields = withHostFields;
		m_screenIdx = screenIdx;
		if (session.getScreensCount() > 1) {
			session.setScreenIdx(m_screenIdx);			
		}
	}

	/**
	 * Constructor
	 * 
	 * @param session
	 * @param rows
	 * @param cols
	 * @param withAppFields
	 */
	public GXFieldTableUtils(GXISessionInterface session, int rows, int cols, boolean withAppFields) {
		this(session, rows, cols, withAppFields, true,session.getScreensCount());
	}

	/**
	 * Constructor
	 * 
	 * @param session
	 * @param rows
	 * @param cols
	 * @param withAppFields
	 * @param screenIdx
	 */
	public GXFieldTableUtils(GXISessionInterface session, int rows, int cols, boolean withAppFields, int screenIdx) {
		this(session, rows, cols, withAppFields, true,screenIdx);
	}
	/**
	 * Populates {@code fields} with all host and application fields for the current screen at index "screenIdx" in case host supports multiple screens 
	 * otherwise the default value for screenIdx is ignored. 
	 * The behavior in case of multiple screens depends on the implementation of the getAppFieldName, and getAppFieldCount
	 * methods  
	 *     
	 */
	public GXField[] buildFieldsTable()
	{
		// Slots are indexed by 1-based screen position, so slot 0 stays unused and the array has
		// one extra slot.
		fields = new GXField[rows * cols + 1];

		// Add application fields
		buildAppFields();

		// Add host fields
		buildHostFields();

		return fields;
	}
	
	/**
	 * Counts free slots from position up to maxPos, stopping at the first occupied slot; returns 0
	 * if position itself is taken.
	 */
	private int determineFieldLength(int position, int maxPos)
	{
		int nextPos = position;

		while ((nextPos <= maxPos) && (fields[nextPos] == null))
			nextPos++;

		return (nextPos - position);
	}  

	/**
	 * Returns the first occupied slot between the end of the previous host field (or currStartPos
	 * if later) and the start of nextField, or -1 if there is none.
	 */
	private int findAppFieldPosition(GXField lastField, GXField nextField, int currStartPos)
	{
		int retPos = -1, lastFieldEndPosition = 1;

		if (lastField != null)
			lastFieldEndPosition = lastField.getPosition() + lastField.getLength();

		int startPos = Math.max(currStartPos, lastFieldEndPosition);

		for (int i=startPos; i<nextField.getPosition(); i++)
			if (fields[i] != null)
			{
				retPos = i;
				break;
			}

		return retPos;
	}  

	/**
	 * Returns the first occupied slot in [startPosition, endPosition], or -1 if there is none.
	 */
	private int findNextAppField(int startPosition, int endPosition)
	{
		int appfieldPos = startPosition;

		while (appfieldPos <=  endPosition)
		{
			if (fields[appfieldPos] != null)
				return appfieldPos;

			appfieldPos++;
		}

		return -1;  // No next app field was found behind position
	}

	private int getColumnByPosition(int pos)
	{
		return ((pos - 1) % cols) + 1;
	}

	/** Add host fields to in-memory map */
	private void buildHostFields()
	{
		GXField field = null, lastField;
		int pos;
		int lastAppFieldEndPos = -1, fieldCount = session.getFieldCount();

		for (int fieldIndex = 1; fieldIndex <= fieldCount; fieldIndex++)
		{
			lastField = field;
			field = getField(fieldIndex);

			// An app field that begins before this host field is processed from its own position.
			int appFieldBetweenFields = findAppFieldPosition(lastField, field, lastAppFieldEndPos);

			if (appFieldBetweenFields > -1)
				pos = appFieldBetweenFields;
			else
				pos = Math.max(lastAppFieldEndPos, field.getPosition());  // add host field only if we are ahead of last app field (no intersection)

			// Last position covered by the host field, inclusive.
			int maxPos = field.getPosition() + field.getLength() - 1;

			while (pos <= maxPos)
			{
				if (fields[pos] == null)    
				{
					// Create a host field in case the position isn't taken by an app field
					GXField fieldToAdd = new GXField(field);

					// The host field part stops at the next app field
					fieldToAdd.setPosition(pos);
					// The piece ends where the next app field starts, so it never covers an app
					// field.
					fieldToAdd.setLength(determineFieldLength(pos, maxPos));

					if(m_withHostFields){
						fields[pos] = fieldToAdd;
					}
					// The position advances even when host fields are not stored, so app fields
					// are still walked in order.
					pos += fieldToAdd.getLength();

					onNewField(fieldToAdd);
				}
				else
				{
					// Application field
					fields[pos].setHostFieldIndex(fieldIndex);

					//	This code snippet is to make sure app field length does not happen outside the end-of-line
					int lenToEndOfLine = cols - getColumnByPosition(pos) + 1;

					if (lenToEndOfLine < fields[pos].getLength())
					{
						fields[pos].setLength(lenToEndOfLine);
						onAppfieldLengthCorrection(fields[pos]);
					}

					// Find next mapped app-field to not use it as a host field - remove visual overlapping between host and app fields (text fields)
					int nextMapping = findNextAppField(fields[pos].getPosition() + 1, fields[pos].getPosition() + fields[pos].getLength() -1);           
					// Jumps to an app field that overlaps this one, otherwise past this field's
					// end.
					int newPos = (nextMapping > 0) ? nextMapping : pos + fields[pos].getLength();

					if (newPos > pos)
						pos = newPos;
					else
					{ 
						// Work-around in case some scenario is not handled 
						GXLog.error(this, "Error building fields table, zero length in field: " + fields[pos].getName());
						pos++;
					}
				}
			} // While pos <= maxPos

			// The next host field starts no earlier than here, so it never covers an app field
			// that ran past this one.
			lastAppFieldEndPos = pos;
		} // For
	}

	/** Add application fields to in-memory map */
	private void buildAppFields()
	{
		int appFieldCount = withAppFields ? session.getAppFieldCount() : 0;

		for (int appFieldIndex = 1; appFieldIndex <= appFieldCount; appFieldIndex++)                
		{

			GXField appField = getAppField(appFieldIndex);

			// App fields whose position is outside the table are dropped.
			if (appField.getPosition() < fields.length)  // Check position within range
			{       	
				fields[appField.getPosition()] = appField;

				if (session.isAppFieldMultiple(appField.getName())){
					// Set this as a representing field for the multi-occurrences
					appField.setMultipleAppFieldIndex(0);
					onAppfieldInstance(appField);

					int[] positions = session.getMultipleAppFieldPositions(appField.getName(),"",m_screenIdx);

					// Index 0 of positions is the representing field just placed, so the loop
					// starts at 1.
					for (int posIndex = 1; posIndex < positions.length; posIndex++)
					{
						GXField appFieldInstance = new GXField(appField);
						appFieldInstance.setPosition(positions[posIndex]);
						appFieldInstance.setMultipleAppFieldIndex(posIndex);

						// The first occurrence outside the table ends the loop, and the
						// occurrences after it are skipped.
						if (appFieldInstance.getPosition() >=  fields.length)
							break;  			

						onAppfieldInstance(appFieldInstance);
						fields[appFieldInstance.getPosition()] = appFieldInstance;
					} // For
				} // If is multiple
			}
		} // For
	}


	private void setSession(GXISessionInterface session) {
		this.session = session;
	}

	
	protected GXField getAppField(int ind){
		GXField appField = new GXField();

		String appfieldName = session.getAppFieldName(ind);
		
		appField.setAppFieldName(appfieldName);
		appField.setPosition(session.getAppFieldPosition(appField.getName(),"",m_screenIdx));
		appField.setLength(session.getAppFieldLength(appField.getName(),"",m_screenIdx));
		appField.setTranslation(session.getAppFieldTranslation(appField.getName()));
		appField.setIsAppField(true);
		appField.setInputMask(session.getAppFieldInputMask(appField.getName()));
		
		return appField;
	}
	
	private GXField getField(int ind){
		GXField field = new GXField();

		field.setPosition(session.getPosition(ind));
		field.setLength(session.getLength(ind));
		field.setTranslation(session.getFieldTranslation(ind));
		field.setHostFieldIndex(ind);

		return field;
	}
	
	/**
	 * Hook for subclasses; runs for each occurrence of a multiple app field before it is placed in
	 * the table.
	 */
	protected void onAppfieldInstance(GXField appfieldInstance) {}
	
	protected void onNewField(GXField field) {}

	protected void onAppfieldLengthCorrection(GXField appfield) {}
}
