/*
 * Models a text-match identifier for map import. It holds the text to find, whether matching is
 * case sensitive, and display attributes (color, reverse video, intensified, underline), with
 * XStream aliases naming each stored field. It counts as valid only when its text is non-empty.
 * Equality and hashing combine the superclass result with case sensitivity and text only, so two
 * identifiers that differ only in color or highlight flags are equal. toSDF writes one
 * simple-field block whose position comes from the inherited screen area, so that area must be set
 * before rendering.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField.Color;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "Text")
public class GXSdfTextIdentifier extends GXSdfIdentifier
{
	@XStreamAlias(value = "Text")
	private String m_text;
	@XStreamAlias(value = "IsCaseSensitive")
	private boolean m_caseSensitive;
	@XStreamAlias(value = "Color")
	private Color m_color;
	
	@XStreamAlias(value = "IsReversedVideo")
	private boolean m_isReversedVideo; 

	@XStreamAlias(value = "IsIntensified")
	private boolean m_isIntensified; 
	   
	@XStreamAlias(value = "IsUnderline")
	private boolean m_isUnderline; 

	
	public String getText()
	{
		return m_text;
	}
	
	public void setText(String text)
	{
		m_text = text;
	}
	
	public GXSdfTextIdentifier()
	{
		super();
	}
	
	public void setCaseSensitive(boolean caseSensitive)
	{
		m_caseSensitive = caseSensitive;
	}
	
	public boolean isCaseSensitive()
	{
		return m_caseSensitive;
	}

	/**
	 * Stores into the inherited m_screenArea field with no type check; toSDF later requires a
	 * position-length area.
	 */
	@Override
	public void setScreenArea(GXSdfScreenArea screenArea)
	{
		m_screenArea = screenArea;
	}

	@Override
	public boolean isValidIdentifier()
	{
		return !GXStringUtil.isStringEmpty(getText());
	}
	
	public void setColor(Color color)
	{
		m_color = color;
	}
	
	/**
	 * An unset color reads as Color.DEFAULT here, while toSDF checks the raw field and writes no
	 * color entry for null or default.
	 */
	public Color getColor()
	{
		if (m_color == null)
		{
			return Color.DEFAULT;
		}
		
		return m_color;
	}

	@Override
	public boolean isReversedVideo()
	{
		return m_isReversedVideo;
	}

	public void setReversedVideo(boolean isReverseImage)
	{
		this.m_isReversedVideo = isReverseImage;
	}

	@Override
	public boolean isUnderline()
    {
        return m_isUnderline;
    }

    public void setUnderline(boolean isUnderline)
    {
        this.m_isUnderline = isUnderline;
    }

	@Override
	public boolean isIntensified()
	{
        return m_isIntensified;
	}	
	
	public void setIntensified(boolean isIntensified)
	{
		this.m_isIntensified = isIntensified;
	}	
	
	/**
	 * Always reports protected, whatever the stored attributes are.
	 */
	@Override
	public boolean isProtected()
	{
		return true;
	}
	
	public boolean isEmptyWithTrim()
	{
		return GXStringUtil.isStringEmptyWithTrim(getText());
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof GXSdfTextIdentifier)) return false;

		GXSdfTextIdentifier other = (GXSdfTextIdentifier)obj;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.appendSuper(super.equals(obj));
		equalsBuilder.append(isCaseSensitive(), other.isCaseSensitive());
		equalsBuilder.append(getText(), other.getText());
		return equalsBuilder.isEquals();
	}
		
	@Override
	public int hashCode() 
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
		hashcodeBuilder.appendSuper(super.hashCode());
		hashcodeBuilder.append(isCaseSensitive());
		hashcodeBuilder.append(getText());
		return hashcodeBuilder.toHashCode();
	}
			
	@Override
	public String toString() 
	{
		return super.toString();
	}

	@Override
	public String toSDF() {
		return toSDF(0 , 0);		
	}

	/**
	 * Emits tokens in a fixed order: field begin, simple type, X, Y, length, optional color,
	 * reverse and underline entries, the text, then field end; the intensified flag is not
	 * written. The screen area is cast to GXSdfScreenAreaPositionLength, so any other area type
	 * throws ClassCastException. xpw and ypw are added as offsets.
	 */
	@Override
	public String toSDF(int xpw , int ypw)
	{
		StringBuilder sb = new StringBuilder();	
		
		sb.append(GXSdfTokenType.BEGIN.format(GXSdfTokenType.FIELD.toString()));
		
		sb.append(GXSdfTokenType.TYPE.format(GXSdfTokenType.SIMPLE.toString()));
		GXSdfScreenAreaPositionLength position = (GXSdfScreenAreaPositionLength)getScreenArea();
		// X is lowered by one before the offset is added, while Y is not: start (5, 3) with
		// offsets (2, 0) gives POS_X 6 and POS_Y 3.
		sb.append(GXSdfTokenType.POS_X.format((position.getStartPosition().getPosX() - 1) + xpw));
		
		sb.append(GXSdfTokenType.POS_Y.format(position.getStartPosition().getPosY() + ypw));
		
		sb.append(GXSdfTokenType.LENGTH.format(position.getLength()));
		
		if(m_color != null && m_color.isDefault() == false)
		{
			sb.append(GXSdfTokenType.COLOR.format(m_color.toSDF()));
		}
		
		// Reverse and underline entries are written only when set, so a false flag produces no
		// token.
		if(m_isReversedVideo)
		{
			sb.append(GXSdfTokenType.HILIGHT_REVERSE.format(m_isReversedVideo));
		}
		
		if(m_isUnderline)
		{
			sb.append(GXSdfTokenType.HILIGHT_UNDERLINE.format(m_isUnderline));
		}
		
		sb.append(GXSdfTokenType.TEXT.format("{DEFAULT}" + m_text));

		sb.append(GXSdfTokenType.END.format(GXSdfTokenType.FIELD.toString()));

		return sb.toString();
	}
}
