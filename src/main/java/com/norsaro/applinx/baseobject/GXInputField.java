package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * A class containing an input to the host or the response from the host.
 * 
 * @shortdescription a class which contains the text of a host field.
 */
public class GXInputField implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private GXPosition			m_position;
	private String				m_name;
	private int					m_index;
	private String				m_value;

	/**
	 * Default constructor. Creates instance with no data.
	 * The setXXX methods should be used to fill the input field
	 *
	 */
	public GXInputField()
	{
		// An index of -1 marks a field that is not part of an array.
		this(null, -1, null, null);
	}

	/**
	 * Creates the instance with the provided Application Field and it's value.
	 * 
	 * @param name name of the field
	 * @param value value of the field
	 */
	public GXInputField(String name, String value)
	{
		this(name, -1, null, value);
	}

	/**
	 * Creates the instance with the given position and value.
	 * 
	 * @param position position of the field
	 * @param value value of the field
	 */
	public GXInputField(GXPosition position, String value)
	{
		this(null, -1, position, value);
	}

	/**
	 * Creates the instance with the given name, index and value. The index is used if the field is an array
	 * 
	 * @param name name of the field
	 * @param index index in the array of the field
	 * @param value value of the field
	 */
	public GXInputField(String name, int index, String value)
	{
		this(name, index, null, value);
	}

	/**
	 * internal methods.
	 */
	private GXInputField(String name, int index, GXPosition position, String value)
	{
		m_name = name;
		m_index = index;
		m_position = position;

		m_value = value;
	}

	/**
	 * Returns the position of the input field. If null then the field is a screen field and not a position.
	 * 
	 * @see GXIScreen
	 * @return the position of the field, null if a screen field.
	 */
	public GXPosition getPosition()
	{
		return m_position;
	}

	/**
	 * Sets the position of the input field.
	 * 
	 * @see GXIScreen
	 * @param position the position of the field.
	 */
	public void setPosition(GXPosition position)
	{
		m_position = position;
	}

	/**
	 * Returns the name of the field.
	 * 
	 * @return the name of the field, null if an unnamed position in the screen.
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Sets the name of the field.
	 * 
	 * @param name the name of the field.
	 */
	public void setName(String name)
	{
		m_name = name;
	}

	/**
	 * Returns true if the field value probides the input to a named field, false is the position is given.
	 * 
	 * @see GXIScreen
	 * @return true is the field is a screen field
	 */
	public boolean isAppField()
	{
		// An empty name counts as a positional field.
		return m_name != null && m_name.length() > 0;
	}

	/**
	 * Returns the index of the field in the array. A negative value indicates that it is a non array field.
	 * 
	 * @return the index of the field in the array
	 */
	public int getIndex()
	{
		return m_index;
	}

	/**
	 * Sets the index of the field in the array. A negative value indicates that it is a non array field.
	 * 
	 * @param index the index of the field in the array
	 */
	public void setIndex(int index)
	{
		m_index = index;
	}

	/**
	 * Returns the value to put in the field
	 * 
	 * @return the value of the field
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * Sets the value to put in the field
	 * 
	 * @param value the value of the field
	 */
	public void setValue(String value)
	{
		m_value = value;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// The value takes no part in equality, and hashCode is overridden to match.
		if (!(obj instanceof GXInputField))
		{
			return false;
		}

		GXInputField other = (GXInputField) obj;

		if (((getPosition() == null) && (other.getPosition() != null))
				|| ((getPosition() != null) && !getPosition().equals(other.getPosition())))
		{
			return false;
		}

		if (((getName() == null) && (other.getName() != null)) || ((getName() != null) && !getName().equals(other.getName())))
		{
			return false;
		}

		if (getIndex() != other.getIndex())
		{
			return false;
		}

		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = (m_name == null) ? 0 : m_name.hashCode();
		return 31 * result + m_index;
	}

	public String toString()
	{
		if (isAppField())
		{
			// Index 0 and above prints as an array element, e.g. "name[2]: abc".
			if (m_index >= 0)
				return MessageFormat.format("{0}[{1}]: {2}", (Object[]) new String[] { m_name, String.valueOf(m_index), m_value });
			else
				return MessageFormat.format(
						"{0}: {1}",
						(Object[]) new String[] { m_name, m_value });
		}
		else
		{
			// Throws NullPointerException when the field has neither a name nor a position.
			return MessageFormat.format("P[{0}]: {1}", (Object[]) new String[] { m_position.toString(),
					String.valueOf(m_value) });
		}
	}
}
