/*
 * Stores horizontal and vertical clone counts, horizontal and vertical offsets, and a list of
 * fields; XStream reads and writes it as a LoopField element with the fields as repeated Field
 * elements. The counts and offsets are stored and returned exactly as given, with no defaults, and
 * nothing here computes positions from them. Equality and hashing treat the field list as
 * unordered and match its fields by position.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("LoopField")
public class GXSdfLoopField
{
	@XStreamAlias("HorizontalClonesNum")
	private int m_horizontalClonesNum;

	@XStreamAlias("HorizontalOffset")
	private int m_horizontalOffset;

	@XStreamAlias("VerticalClonesNum")
	private int m_verticalClonesNum;

	@XStreamAlias("VerticalOffset")
	private int m_verticalOffset;

	/**
	 * Null until addField or getFields creates it.
	 */
	@XStreamImplicit(itemFieldName = "Field")
	private List<GXSdfField> m_fields;

	/**
	 * Sets the horizontal clones number.
	 *
	 * @param horizontalClonesNum
	 *            the horizontalClonesNum.
	 */
	public void setHorizontalClonesNum(int horizontalClonesNum)
	{
		this.m_horizontalClonesNum = horizontalClonesNum;
	}

	/**
	 * @return the horizontalClonesNum
	 */
	public int getHorizontalClonesNum()
	{
		return this.m_horizontalClonesNum;
	}

	/**
	 * Sets the vertical clones number.
	 *
	 * @param verticalClonesNum
	 *            the verticalClonesNum.
	 */
	public void setVerticalClonesNum(int verticalClonesNum)
	{
		this.m_verticalClonesNum = verticalClonesNum;
	}

	/**
	 * @return the verticalClonesNum
	 */
	public int getVerticalClonesNum()
	{
		return this.m_verticalClonesNum;
	}

	/**
	 * Sets the horizontal offset.
	 *
	 * @param horizontalOffset
	 *            the horizontalOffset.
	 */
	public void setHorizontalOffset(int horizontalOffset)
	{
		this.m_horizontalOffset = horizontalOffset;
	}

	/**
	 * @return the horizontalOffset
	 */
	public int getHorizontalOffset()
	{
		return this.m_horizontalOffset;
	}

	/**
	 * Sets the vertical offset.
	 *
	 * @param verticalOffset
	 *            the verticalOffset.
	 */
	public void setVerticalOffset(int verticalOffset)
	{
		this.m_verticalOffset = verticalOffset;
	}

	/**
	 * @return the verticalOffset
	 */
	public int getVerticalOffset()
	{
		return this.m_verticalOffset;
	}

	/**
	 * Adds the field.
	 *
	 * @param field
	 *            the field.
	 */
	public void addField(GXSdfField field)
	{
		initFields();
		m_fields.add(field);
	}

	/**
	 * @return the m_fields.
	 */
	public List<GXSdfField> getFields()
	{
		initFields();
		return m_fields;
	}

	private void initFields()
	{
		if (m_fields == null)
		{
			m_fields = new ArrayList<GXSdfField>();
		}
	}

	/**
	 * Only the counts and offsets are printed, not the fields; MessageFormat formats them with
	 * locale grouping, for example 1,000.
	 */
	@Override
	public String toString()
	{
		Object[] args =
		{ getHorizontalClonesNum(), getHorizontalOffset(), getVerticalClonesNum(), getVerticalOffset() };
		return MessageFormat.format("Loop Field\n"
				+ "Horizontal clones = [num: {0},offset: {1}], Vertical clones = [num: {2},offset: {3}]\n", args);
	}

	@Override
	public boolean equals(Object obj)
	{
		final EqualsBuilder equalsBuilder;
		final GXSdfLoopField other;

		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXSdfLoopField))
		{
			return false;
		}
		other = (GXSdfLoopField) obj;
		// No superclass state is compared, since this class extends only Object.
		equalsBuilder = new EqualsBuilder().append(this.getHorizontalClonesNum(), other.getHorizontalClonesNum())
				.append(this.getHorizontalOffset(), other.getHorizontalOffset()).append(this.getVerticalClonesNum(),
						other.getVerticalClonesNum()).append(this.getVerticalOffset(), other.getVerticalOffset());
		// Unequal sizes fail at once, so the position match below cannot accept a subset.
		if (this.getFields().size() != other.getFields().size())
		{
			return false;
		}
		// Fields are matched by (posX, posY), not by list order. A position missing from the other
		// list returns false, and when positions repeat only the first match in the other list is
		// compared.
		for (GXSdfField field : this.getFields())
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
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		final HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().append(this.getHorizontalClonesNum()).append(
				this.getHorizontalOffset()).append(this.getVerticalClonesNum()).append(this.getVerticalOffset());
		int hashcode = hashcodeBuilder.toHashCode();
		// Summing the field hashes keeps the result independent of field order, consistent with
		// equals matching fields by position.
		for (GXSdfField field : this.getFields())
		{
			hashcode += field.hashCode();
		}

		return hashcode;
	}

	/**
	 * Returns the first field at exactly this position, or null if there is none.
	 */
	private GXSdfField getFieldByPosition(int posX, int posY)
	{
		for (GXSdfField sdfField : this.getFields())
		{
			if (sdfField.getPosX() == posX && sdfField.getPosY() == posY)
			{
				return sdfField;
			}
		}
		return null;
	}
}
