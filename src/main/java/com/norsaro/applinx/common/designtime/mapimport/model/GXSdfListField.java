/*
 * Models an imported list field as a first record of simple fields plus a sequence of gaps, where
 * each gap is a row and column offset that places a record relative to the one before it.
 * Occurrence positions are found by starting at the first field's position and applying the gaps
 * cyclically, wrapping columns past the screen width onto later rows. getSize and toSDF instead
 * apply each gap once, cumulatively, by shifting the real field objects and then restoring their
 * positions. When no gap list is set, one gap built from the raw record height and width is used
 * in its place. The direction, height and record-count getters write their defaults back into null
 * or zero fields, so reading them changes stored state.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.util.GXSize;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * XStream maps this class to a ListField element, and the gap and first-record lists appear as
 * repeated Gap and Field elements with no wrapper element.
 */
@XStreamAlias("ListField")
public class GXSdfListField extends GXSdfField
{

	/**
	 * The default record width.
	 */
	public static final int DEFAULT_RECORD_WIDTH = 0;

	/**
	 * The default record height.
	 */
	public static final int DEFAULT_RECORD_HEIGHT = 1;

	/**
	 * The default records number.
	 */
	private static final int DEFAULT_RECORDS_NUM = 1;

	public static enum Direction
	{
		VERTICAL_FIRST, HORIZONTAL_FIRST;

		private static final long serialVersionUID = 1L;
	}

	/**
	 * Transient, so it is false again after deserialization; a loaded non-zero width is kept on
	 * the next read.
	 */
	private transient boolean m_isInitialized = false;

	@XStreamAlias("Direction")
	private Direction m_direction;

	@XStreamAlias("RecordWidth")
	private int m_recordWidth;

	@XStreamAlias("RecordHeight")
	private int m_recordHeight;

	/**
	 * Offsets between consecutive records, consumed in order and cycled when there are fewer gaps
	 * than records; compressGapsList shortens a repeating list to a single period.
	 */
	@XStreamImplicit(itemFieldName = "Gap")
	private List<GXGap> m_gaps;

	/**
	 * Zero after construction; getRecordsNum then reports 1 and stores it.
	 */
	@XStreamAlias("RecordsNum")
	private int m_recordsNum;

	@XStreamImplicit(itemFieldName = "Field")
	private List<GXSdfSimpleField> m_firstRecordFields;

	/**
	 * Constructs a <code>GXSdfListField</code>.
	 */
	public GXSdfListField()
	{
		setType(GXSdfFieldType.LIST);
	}

	/**
	 * Sets the direction.
	 *
	 * @param direction
	 *            the direction.
	 */
	public void setDirection(Direction direction)
	{
		this.m_direction = direction;
	}

	/**
	 * @return the direction.
	 */
	public Direction getDirection()
	{
		// The default is written into the field, so from then on equals, hashCode and
		// serialization see VERTICAL_FIRST rather than null.
		if (m_direction == null)
		{
			m_direction = Direction.VERTICAL_FIRST;
		}
		return m_direction;
	}

	/**
	 * Sets the record width.
	 *
	 * @param recordWidth
	 *            the recordWidth.
	 */
	public void setRecordWidth(int recordWidth)
	{
		this.m_recordWidth = recordWidth;
		m_isInitialized = true;
	}

	/**
	 * @return the recordWidth
	 */
	public int getRecordWidth()
	{
		// DEFAULT_RECORD_WIDTH is 0, so this assignment leaves the width as it was; the lasting
		// effect of a read is that m_isInitialized becomes true.
		if (!m_isInitialized && m_recordWidth == 0)
		{
			m_recordWidth = DEFAULT_RECORD_WIDTH;
		}
		m_isInitialized = true;
		return m_recordWidth;
	}

	/**
	 * Sets the record height.
	 *
	 * @param recordHeight
	 *            the recordHeight.
	 */
	public void setRecordHeight(int recordHeight)
	{
		this.m_recordHeight = recordHeight;
	}

	/**
	 * @return the recordHeight
	 */
	public int getRecordHeight()
	{
		// A stored 0 becomes 1 here and stays 1, while a negative height is returned unchanged.
		if (m_recordHeight == 0)
		{
			m_recordHeight = DEFAULT_RECORD_HEIGHT;
		}

		return m_recordHeight;
	}

	/**
	 * Sets the records number.
	 *
	 * @param recordsNum
	 *            the recordsNum.
	 */
	public void setRecordsNum(int recordsNum)
	{
		this.m_recordsNum = recordsNum;
	}

	/**
	 * @return the recordsNum
	 */
	public int getRecordsNum()
	{
		// Zero is read as one record and written back; getAllOccurence and equals both go through
		// this getter.
		if (m_recordsNum == 0)
		{
			m_recordsNum = DEFAULT_RECORDS_NUM;
		}
		return m_recordsNum;
	}

	/**
	 * Adds the first record field.
	 *
	 * @param simpleField
	 *            the simpleField.
	 */
	public void addFirstRecordField(GXSdfSimpleField simpleField)
	{
		// The list starts null after construction and is created on first use.
		initFirstRecordFields();
		m_firstRecordFields.add(simpleField);
	}

	/**
	 * @return the m_firstRecordFields.
	 */
	public List<GXSdfSimpleField> getFirstRecordFields()
	{
		initFirstRecordFields();
		return m_firstRecordFields;
	}

	private void initFirstRecordFields()
	{
		if (m_firstRecordFields == null)
		{
			m_firstRecordFields = new ArrayList<GXSdfSimpleField>();
		}
	}

	@Override
	public String toString()
	{

		// MessageFormat formats the record count {3} as a locale number, so 1234 prints with a
		// grouping separator, for example 1,234.
		Object[] args =
		{ super.getName(), this.getDirection(), this.getGapsString(), this.getRecordsNum(), super.toString() };
		return MessageFormat.format(
				"List Field\n" + "Name: {0}, Direction: {1}, Gaps [{2}], Records number: {3}, {4}\n", args);

	}

	/**
	 * Joins the gaps as (row, column) pairs: gaps (1, 0) and (2, 5) give "(1, 0), (2, 5)".
	 */
	private String getGapsString()
	{
		StringBuilder result = new StringBuilder();
		for (GXGap gap : this.getGaps())
		{
			result.append("(");
			result.append(gap.getRow());
			result.append(", ");
			result.append(gap.getColumn());
			result.append("), ");
		}
		// Removes the trailing ", "; an empty m_gaps list leaves the string empty.
		if (result.length() > 2)
		{
			result.delete(result.length() - 2, result.length());
		}
		return result.toString();
	}

	public boolean isInitialized()
	{
		return m_isInitialized;
	}

	@Override
	public boolean equals(Object obj)
	{
		final EqualsBuilder equalsBuilder;
		final GXSdfListField other;
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXSdfListField))
		{
			return false;
		}
		other = (GXSdfListField) obj;
		// These getters normalise a zero height, a zero record count and a null direction on both
		// objects before comparing, so calling equals can change their stored values.
		equalsBuilder = new EqualsBuilder().appendSuper(super.equals(obj)).append(this.getRecordHeight(),
				other.getRecordHeight()).append(this.getRecordsNum(), other.getRecordsNum()).append(
				this.getRecordWidth(), other.getRecordWidth()).append(this.getDirection(), other.getDirection());
		// Different field counts fail at once, which also stops the position match below from
		// accepting a subset.
		if (this.getFirstRecordFields().size() != other.getFirstRecordFields().size())
		{
			return false;
		}
		// Fields are matched by (posX, posY), not by list order; if two fields share a position,
		// only the first one found in the other list is compared.
		for (GXSdfSimpleField field : this.getFirstRecordFields())
		{
			if (other.getFieldByPosition(field.getPosX(), field.getPosY()) != null)
			{
				equalsBuilder.append(field, other.getFieldByPosition(field.getPosX(), field.getPosY()));
			}
			else
			{
				return false;
			}
		}
		// Gaps are compared in order, and when m_gaps is null on either side, the single gap built
		// from the raw height and width is used.
		if (!areGapsListsTheSame(this.getGaps(), other.getGaps()))
		{
			return false;
		}
		return equalsBuilder.isEquals();
	}

	/**
	 * Both lists must be non-null; elements at the same index are compared with GXGap.equals.
	 */
	public static boolean areGapsListsTheSame(List<GXGap> l1, List<GXGap> l2)
	{
		if (l1.size() != l2.size())
		{
			return false;
		}
		for (int i = 0; i < l1.size(); i++)
		{
			if (!l1.get(i).equals(l2.get(i)))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().append(this.getRecordHeight()).append(
				this.getRecordsNum()).append(this.getRecordWidth()).append(this.getDirection());
		int hashcode;
		int gapIndex;

		hashcode = hashcodeBuilder.toHashCode();
		// Summing the field hashes makes the result independent of list order, in line with equals
		// matching fields by position.
		for (GXSdfSimpleField field : this.getFirstRecordFields())
		{
			hashcode += field.hashCode();
		}
		gapIndex = 0;
		// Each gap adds its hash plus its index, so two gaps X and Y add hX + hY + 1.
		for (GXGap gap : this.getGaps())
		{
			hashcode += gap.hashCode() + gapIndex;
			gapIndex++;
		}
		return hashcode;
	}

	/**
	 * Returns the first field at exactly this column and row, or null if there is none.
	 */
	private GXSdfField getFieldByPosition(int posX, int posY)
	{
		for (GXSdfField sdfField : this.getFirstRecordFields())
		{
			if (sdfField.getPosX() == posX && sdfField.getPosY() == posY)
			{
				return sdfField;
			}
		}
		return null;
	}

	public void addGap(GXGap gap)
	{
		if (this.m_gaps == null)
		{
			initGapsList();
		}
		this.m_gaps.add(gap);
	}

	public List<GXGap> getGaps()
	{
		if (this.m_gaps == null)
		{
			// A temporary list is returned so that m_gaps stays null. It takes m_recordHeight and
			// m_recordWidth as they stand, without the getter defaults.
			List<GXGap> gapsList = new ArrayList<GXGap>();
			// Without explicit gaps, a single gap of one record is used
			gapsList.add(new GXGap(this.m_recordHeight, this.m_recordWidth));
			return gapsList;
		}
		return this.m_gaps;
	}

	/**
	 * An existing list is kept. After this call getGaps returns the empty list rather than the
	 * single default gap, and a cyclic lookup with an empty list divides by zero.
	 */
	public void initGapsList()
	{
		if (m_gaps == null)
		{
			m_gaps = new ArrayList<GXGap>();
		}
	}

	/**
	 * Truncates the gaps list to its repeating prefix, if the whole list repeats it.
	 */
	public void compressGapsList()
	{
		// There is nothing to shorten when there is no list or at most one gap.
		if (m_gaps == null || m_gaps.size() <= 1)
		{
			return;
		}
		// Scans for the next gap equal to the first one; that index is a candidate period. Every
		// later gap must then equal the gap one period earlier. Example: for [A, B, A, B, A] the
		// period is 2, the check reaches the end, and the list becomes [A, B]. A trailing partial
		// period is accepted because callers cycle the list.
		GXGap firstGap = m_gaps.get(0);
		int i = 1;
		int currCandidateStart = 1;
		while (currCandidateStart < m_gaps.size())
		{
			while (i < m_gaps.size() && !m_gaps.get(i).equals(firstGap))
			{
				i++;
			}
			currCandidateStart = i;
			int j = i + 1;
			i = 1;
			while (j < m_gaps.size() && m_gaps.get(j).equals(m_gaps.get(i)))
			{
				j++;
				i = (i + 1) % currCandidateStart;
			}

			if (j == m_gaps.size())
			{
				List<GXGap> newGaps = new ArrayList<GXGap>(currCandidateStart);
				for (i = 0; i < currCandidateStart; i++)
				{
					newGaps.add(m_gaps.get(i));
				}
				m_gaps = newGaps;
				return;
			}
			// When a candidate fails, the scan resumes after it. If no further match exists, the
			// candidate becomes the list size, the check cannot reach the end, and the list is
			// left as it is.
			i = currCandidateStart + 1;
		}
	}

	/**
	 * occurrenceNumber counts from 1, and a value of 1 or less returns the first field's position;
	 * at least one first-record field must exist.
	 */
	public GXSdfPosition getOccurrance(int occurrenceNumber, int screenWidth)
	{
		if (this.m_gaps == null)
		{
			List<GXGap> gapsList = new ArrayList<GXGap>();
			gapsList.add(new GXGap(this.m_recordHeight, this.m_recordWidth));
			return getOccurrance(occurrenceNumber, screenWidth, gapsList);
		}
		else
		{
			return getOccurrance(occurrenceNumber, screenWidth, m_gaps);
		}
	}

	private GXSdfPosition getOccurrance(int occurrenceNumber, int screenWidth, List<GXGap> gaps)
	{
		GXSdfSimpleField firstOccurrence;
		GXGap gap;
		firstOccurrence = this.getFirstRecordFields().get(0);
		int row = firstOccurrence.getPosY();
		int col = firstOccurrence.getPosX();
		// Gaps are used cyclically: with gaps G0 and G1, occurrence 4 applies G0, G1, G0.
		for (int i = 0; i < occurrenceNumber - 1; i++)
		{
			gap = gaps.get(i % gaps.size());
			col += gap.getColumn();
			// Columns are 1-based. With a width of 80, column 85 gives addRows (85-1)/80 = 1 and
			// column (85-1)%80+1 = 5, while column 80 stays where it is.
			if (col > screenWidth)
			{
				int addRows = (col - 1) / screenWidth;
				row += addRows;
				col = (col - 1) % screenWidth + 1;
			}
			// The gap's row offset is added after the wrap, so both shifts add up.
			row += gap.getRow();
		}
		return new GXSdfPosition(col, row);
	}

	public List<GXSdfPosition> getAllOccurence(int screenWidth)
	{
		if (this.m_gaps == null)
		{
			List<GXGap> gapsList = new ArrayList<GXGap>();
			gapsList.add(new GXGap(this.m_recordHeight, this.m_recordWidth));
			return getAllOccurence(screenWidth, gapsList);
		}
		else
		{
			return getAllOccurence(screenWidth, m_gaps);
		}
	}

	private List<GXSdfPosition> getAllOccurence(int screenWidth, List<GXGap> gaps)
	{
		// Returns an empty list when there is no first-record field; otherwise it returns exactly
		// getRecordsNum() positions, starting with the first field's own position.
		List<GXSdfPosition> result = new ArrayList<GXSdfPosition>(this.getRecordsNum());
		if (getFirstRecordFields().size() == 0)
		{
			return result;
		}
		GXSdfSimpleField currOccurrance = this.getFirstRecordFields().get(0);
		result.add(new GXSdfPosition(currOccurrance.getPosX(), currOccurrance.getPosY()));
		int row = currOccurrance.getPosY();
		int col = currOccurrance.getPosX();
		for (int i = 0; i < this.getRecordsNum() - 1; i++)
		{
			GXGap gap = gaps.get(i % gaps.size());
			col += gap.getColumn();
			if (col > screenWidth)
			{
				int addRows = (col - 1) / screenWidth;
				row += addRows;
				col = (col - 1) % screenWidth + 1;
			}
			row += gap.getRow();
			result.add(new GXSdfPosition(col, row));
		}
		return result;
	}

	/**
	 * Applies each gap once, cumulatively, rather than cycling up to getRecordsNum(); with no gap
	 * list only the first record counts. It reads m_firstRecordFields directly, so that list must
	 * already exist through addFirstRecordField or getFirstRecordFields.
	 */
	public GXSize getSize()
	{
		int origX;
		int origY;
		int max_x = 0;
		int max_y = 0;
		for (GXSdfSimpleField field : this.m_firstRecordFields)
		{
			// The rightmost column a field covers is posX + length - 1, for example 10 + 5 - 1 =
			// 14.
			max_x = Math.max(max_x, field.getPosX() + field.getLength() - 1);
			max_y = Math.max(max_y, field.getPosY());
			if (this.m_gaps == null)
			{
				continue;
			}
			origX = field.getPosX();
			origY = field.getPosY();
			// Each gap moves the real field object further, and the positions are restored below
			// so that other holders of the field see them unchanged.
			for (GXGap gap : this.m_gaps)
			{
				field.setPosX(field.getPosX() + gap.getColumn());
				field.setPosY(field.getPosY() + gap.getRow());
				max_x = Math.max(max_x, field.getPosX() + field.getLength() - 1);
				max_y = Math.max(max_y, field.getPosY());
			}
			field.setPosX(origX);
			field.setPosY(origY);
		}
		// The size is measured from this field's own position: a maximum column of 14 with posX 10
		// gives a width of 5.
		return new GXSize(max_x - this.getPosX() + 1, max_y - this.getPosY() + 1);
	}

	@Override
	public boolean isMessage()
	{
		return false;
	}

	/**
	 * Writes the first record under the list's original name, then writes each field once per gap
	 * at cumulative offsets. The counter runs across all fields, so two fields and two gaps give
	 * suffixes 1 and 2 to the first field and 3 and 4 to the second.
	 */
	@Override
	public String toSDF(int xpw, int ypw)
	{
		final StringBuilder sb = new StringBuilder();
		for (GXSdfField field : this.m_firstRecordFields)
		{
			field.setOriginalName(m_originalName);
			sb.append(field.toSDF(xpw, ypw));
		}

		// Only an explicit gap list adds copies; when m_gaps is null the output is the first
		// record alone.
		int counter = 0;
		if (this.m_gaps != null)
		{
			for (GXSdfField field : this.m_firstRecordFields)
			{
				int origX = field.getPosX();
				int origY = field.getPosY();
				for (GXGap gap : this.m_gaps)
				{
					field.setPosX(field.getPosX() + gap.getColumn());
					field.setPosY(field.getPosY() + gap.getRow());
					counter++;
					field.setOriginalName(m_originalName + counter);
					sb.append(field.toSDF(xpw, ypw));
				}
				// Positions are restored, but each field keeps the last suffixed name set here.
				field.setPosX(origX);
				field.setPosY(origY);
			}
		}

		return sb.toString();
	}

}
