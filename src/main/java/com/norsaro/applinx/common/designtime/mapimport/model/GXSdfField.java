/*
 * Abstract XStream-serialized base for SDF fields that holds a type, a name, an original name and
 * a 1-based position; subclasses supply the SDF text and the message flag. The getters fill in
 * defaults lazily: a missing type becomes SIMPLE and a zero coordinate becomes 1, and the default
 * is written back to the field. Equality and hashing use position, type and a case-insensitive
 * name. clone reapplies these fields after Object.clone.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * SDF field bean class:
 * - Manages getter/setter over simple model fields
 */
@XStreamAlias("Field")
public abstract class GXSdfField
{
	/**
	 * Inner class for Sdf Field types
	 */
	public enum GXSdfFieldType
	{
		SIMPLE,
		LIST;

		private static final long serialVersionUID = 1L;

	}

	@XStreamAlias("Type")
	protected GXSdfFieldType m_type;
	@XStreamAlias("Name")
	private String m_name;
	/**
	 * Has no getter in this class; only clone reads it here.
	 */
	protected String m_originalName;
	@XStreamAlias("PosX")
	protected int m_posX;
	@XStreamAlias("PosY")
	protected int m_posY;

	protected void setType(GXSdfFieldType type)
	{
		m_type = type;
	}

	public GXSdfFieldType getType()
	{
		// Null until setType is called; the SIMPLE default is stored so that later calls, isSimple
		// and equality all see the same value.
		if (m_type == null)
		{
			m_type = GXSdfFieldType.SIMPLE;
		}
		return m_type;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public void setOriginalName(String originalName)
	{
		m_originalName = originalName;
	}

	public void setPosX(int posX)
	{
		m_posX = posX;
	}

	public int getPosX()
	{
		// Zero is treated as unset and replaced by 1 on read, keeping positions 1-based; negative
		// values pass through unchanged.
		if (m_posX == 0)
			m_posX = 1;
		return m_posX;
	}

	public void setPosY(int posY)
	{
		m_posY = posY;
	}

	public int getPosY()
	{
		// Same zero-to-1 rule as getPosX.
		if (m_posY == 0)
			m_posY = 1;
		return m_posY;
	}

	public abstract String toSDF(int xpw, int ypw);

	public abstract boolean isMessage();

	@Override
	public String toString()
	{
		Object[] args =
				{ getPosX(), getPosY() };
		// For example, x 3 and y 7 give "Position: (3, 7)"; MessageFormat adds locale grouping, so
		// 1000 prints as "1,000" in English locales.
		return MessageFormat.format("Position: ({0}, {1})", args);
	}

	public boolean isSimple()
	{
		return getType().equals(GXSdfFieldType.SIMPLE);
	}

	public boolean isList()
	{
		return getType().equals(GXSdfFieldType.LIST);
	}

	public String getReport()
	{
		Object[] fieldArgs =
				{ getType(), getName(), getPosX(), getPosY() };
		// Ends with a newline so reports can be joined; a SIMPLE field named A at (2, 5) gives:
		// SIMPLE field, Field Name: "A", Field Position: (2, 5).
		return MessageFormat.format("{0} field, Field Name: \"{1}\", Field Position: ({2}, {3})\n", fieldArgs);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXSdfField))
		{
			return false;
		}
		GXSdfField other = (GXSdfField) obj;
		// Compares through the getters, so unset values match their defaults: a field at posX 0
		// equals one at posX 1, and a null type equals SIMPLE.
		EqualsBuilder equalsBuilder = new EqualsBuilder().append(getPosX(), other.getPosX()).append(getPosY(), other.getPosY())
				.append(getType(), other.getType());
		// Names compare ignoring case when both are present; if either is null, the two are equal
		// only when both are null.
		if (getName() != null && other.getName() != null)
		{
			equalsBuilder.append(getName().toLowerCase(), other.getName().toLowerCase());
		}
		else
		{
			equalsBuilder.append(getName(), other.getName());
		}
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().append(getPosX()).append(getPosY()).append(getType());
		// Lower-casing mirrors equals, so names that differ only in case hash alike.
		if (getName() != null)
		{
			hashcodeBuilder.append(getName().toLowerCase());
		}
		else
		{
			hashcodeBuilder.append(getName());
		}
		return hashcodeBuilder.toHashCode();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		// Object.clone already copies each field; the setter calls then store the
		// getter-normalized values, so the clone holds 1 for zero coordinates and SIMPLE for a
		// null type.
		GXSdfField clone = (GXSdfField) super.clone();

		clone.setName(getName());
		clone.setOriginalName(m_originalName);
		clone.setPosX(getPosX());
		clone.setPosY(getPosY());
		clone.setType(getType());

		return clone;
	}
}
