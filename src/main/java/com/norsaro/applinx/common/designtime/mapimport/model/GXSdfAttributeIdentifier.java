/*
 * Identifier that tests one screen attribute: protected, hidden, intensified or reversed video.
 * Each enum value maps to the matching GXAttributeIdentifier type, and XStream serializes the
 * class under the Attribute alias. It adds no SDF text, keeps only the start of a
 * position-with-length area, and answers the attribute queries by comparing its stored attribute.
 * Equality and hash extend the superclass's versions with the attribute.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAttributeIdentifier;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("Attribute")
public class GXSdfAttributeIdentifier extends GXSdfIdentifier
{

	/**
	 * Inner Enum class
	 *
	 */
	public enum GXSdfAttribute
	{
		PROTECTED(GXAttributeIdentifier.Type.Protected),
		HIDDEN(GXAttributeIdentifier.Type.Hidden),
		INTENSIFIED(GXAttributeIdentifier.Type.Intensified),
		REVERSED_VIDEO(GXAttributeIdentifier.Type.ReversedVideo);

		private static final long serialVersionUID = 1L;

		private GXAttributeIdentifier.Type m_type;

		GXSdfAttribute(GXAttributeIdentifier.Type type)
		{
			m_type = type;
		}

		public GXAttributeIdentifier.Type getType()
		{
			return m_type;
		}
	}

	/**
	 * Stays null when the instance comes from the no-argument constructor until setAttribute is
	 * called.
	 */
	@XStreamAlias("Attribute")
	private GXSdfAttribute m_attribute;

	public GXSdfAttributeIdentifier(GXSdfAttribute attribute)
	{
		m_attribute = attribute;

	}

	public GXSdfAttributeIdentifier()
	{
		// default constructor required by XML serializer
	}

	public GXSdfAttribute getAttribute()
	{
		return m_attribute;
	}

	public void setAttribute(GXSdfAttribute attribute)
	{
		this.m_attribute = attribute;
	}

	/**
	 * A position-with-length area is reduced to a plain position that holds only its start, so no
	 * length is kept. Any other area, including null, is stored as given.
	 */
	public void setScreenArea(GXSdfScreenAreaPosition screenArea)
	{
		if (screenArea instanceof GXSdfScreenAreaPositionLength)
		{
			GXSdfScreenAreaPosition screenPosition = new GXSdfScreenAreaPosition();
			screenPosition.setStartPosition(screenArea.getStartPosition());
			screenArea = screenPosition;
		}
		m_screenArea = screenArea;
	}

	/**
	 * Both toSDF overloads return empty text, so this identifier contributes nothing to SDF
	 * output.
	 */
	@Override
	public String toSDF()
	{
		return "";
	}

	@Override
	public String toSDF(int xpw, int ypw)
	{
		return "";
	}

	@Override
	public boolean isProtected()
	{

		// True when the attribute is PROTECTED and isMatch holds. For any other attribute, the
		// result depends only on whether the simple-field default protection is PROTECTED, and
		// isMatch is not consulted.
		return ((m_attribute == GXSdfAttribute.PROTECTED) && isMatch())
				|| ((m_attribute != GXSdfAttribute.PROTECTED) && (GXSdfSimpleField.DEFAULT_PROTECTION == GXAbstractFieldMapping.GXProtection.PROTECTED));
	}

	@Override
	public boolean isIntensified()
	{
		// Unlike isProtected, this check and isReversedVideo ignore isMatch.
		return m_attribute == GXSdfAttribute.INTENSIFIED;
	}

	@Override
	public boolean isUnderline()
	{
		// No attribute value corresponds to underline, so this always returns false.
		return false;
	}

	@Override
	public boolean isReversedVideo()
	{
		return m_attribute == GXSdfAttribute.REVERSED_VIDEO;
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
		if (!(obj instanceof GXSdfAttributeIdentifier))
		{
			return false;
		}
		GXSdfAttributeIdentifier other = (GXSdfAttributeIdentifier) obj;

		// The superclass comparison comes first, then the attributes, which as enum constants are
		// equal only when they are the same constant.
		EqualsBuilder equalsBuilder = new EqualsBuilder().appendSuper(super.equals(obj)).append(this.getAttribute(),
				other.getAttribute());
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode()
	{
		// Combines the superclass hash with the attribute, the same parts equals compares, so
		// equal identifiers get equal hashes.
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().appendSuper(super.hashCode()).append(this.getAttribute());

		return hashcodeBuilder.toHashCode();
	}

}
