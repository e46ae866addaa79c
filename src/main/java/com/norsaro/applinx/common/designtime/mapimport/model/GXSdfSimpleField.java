/*
 * Models one simple screen field of an imported map and turns it back into SDF text. XStream reads
 * and writes it as a SimpleField element. Several getters fill in a default on first read and
 * store it: protection PROTECTED, brightness NORM, DBCS mode NONE and alphanumeric data type. The
 * foreground and background colors are computed on each call and never stored. setLength and
 * setText keep any non-null text no longer than a non-zero length, and toSDF writes the field as
 * GXSdfTokenType tokens between BEGIN and END, shifted by the caller's x and y values.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping.GXProtection;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity.GXDataType;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("SimpleField")
public class GXSdfSimpleField extends GXSdfField implements Cloneable {
	public enum BackgroundColor {
		/**
		 * BLACK and DEFAULT share code 0 and NONE uses -1, so a code alone does not tell which
		 * constant it came from.
		 */
		WHITE(112), BLACK(0), AQUA(48), BLUE(16), BROWN_YELLOW(96), GREEN(32), PURPLE(80), RED(64), NONE(-1), DEFAULT(0);

		private static final long serialVersionUID = 1L;

		private final int value;

		private BackgroundColor(int value) {
			this.value = value;
		}

		public int getBackgroundColorCode() {
			return value;
		}
	}

	public enum Brightness {
		/**
		 * NORM is the fallback that getBright stores. BRT is the only value that toSDF writes and
		 * the one isIntensified tests for.
		 */
		BRT, NORM, DRK;

		private static final long serialVersionUID = 1L;
	}

	public enum Color {
		/**
		 * Each color pairs a numeric code with a token whose name toSDF returns; several colors
		 * share a token (WHITE, GRAY and LIGHT_WHITE all give NEUTRAL), so SDF output cannot tell
		 * them apart, and DEFAULT shares code 2 with GREEN.
		 */
		WHITE(7, GXSdfTokenType.NEUTRAL), BLACK(0, GXSdfTokenType.DEFAULT), AQUA(3, GXSdfTokenType.TURQUOISE), BLUE(1, GXSdfTokenType.BLUE), BROWN(6, GXSdfTokenType.DEFAULT), GRAY(8, GXSdfTokenType.NEUTRAL), GREEN(2,
				GXSdfTokenType.GREEN), LIGHT_AQUA(11, GXSdfTokenType.TURQUOISE), LIGHT_BLUE(9, GXSdfTokenType.BLUE), LIGHT_GREEN(10, GXSdfTokenType.GREEN), LIGHT_PURPLE(13, GXSdfTokenType.PINK), LIGHT_RED(12,
				GXSdfTokenType.RED), LIGHT_WHITE(15, GXSdfTokenType.NEUTRAL), PURPLE(5, GXSdfTokenType.PINK), RED(4, GXSdfTokenType.RED), YELLOW(14, GXSdfTokenType.YELLOW), NONE(-1, GXSdfTokenType.DEFAULT), DEFAULT(
				2, GXSdfTokenType.DEFAULT);

		private static final long serialVersionUID = 1L;

		private final int value;
		private GXSdfTokenType sdfColor;

		private Color(int value, GXSdfTokenType sdfColor) {
			this.value = value;
			this.sdfColor = sdfColor;
		}

		public int getColorCode() {
			return value;
		}

		public String toSDF() {
			return sdfColor.getName();
		}
		
		public boolean isDefault() {
			// This is an enum identity test, so GREEN is not default even though its code matches
			// DEFAULT's.
			return equals(DEFAULT);
		}
	}

	public enum DbcsMode {
		/**
		 * toSDF writes the constant's name as it stands, for example "DBCS_5250".
		 */
		NONE, DCBS_3270, DBCS_5250, EITHER_5250, MIXED_5250, GRAPHIC_5250;

		private static final long serialVersionUID = 1L;
	}

	/**
	 * Used as the stored fallback in getAttribute and as the value isProtected compares against.
	 */
	protected static final GXAbstractFieldMapping.GXProtection DEFAULT_PROTECTION = GXAbstractFieldMapping.GXProtection.PROTECTED;
	private static final BackgroundColor DEFAULT_BACKGROUND_COLOR = BackgroundColor.DEFAULT;

	@XStreamAlias("Length")
	private int m_length;
	@XStreamAlias("Text")
	private String m_text;
	@XStreamAlias("Attribute")
	private GXAbstractFieldMapping.GXProtection m_attribute;
	@XStreamAlias("DataType")
	private GXFieldEntity.GXDataType m_dataType;
	@XStreamAlias("InputMask")
	private String m_inputMask;

	@XStreamAlias("Bright")
	private Brightness m_bright;
	@XStreamAlias("ForegroundColor")
	private Color m_foregroundColor;
	@XStreamAlias("BackgroundColor")
	private BackgroundColor m_backgroundColor;
	@XStreamAlias("DbcsMode")
	private DbcsMode m_dbcsMode;
	@XStreamAlias("HighlightBlink")
	private boolean m_hilightBlink;
	@XStreamAlias("HighlightReverse")
	private boolean m_hilightReverse;
	@XStreamAlias("HighlightUnderline")
	private boolean m_hilightUnderline;

	@XStreamAlias("OffsetFromLeft")
	private int m_offsetFromLeft;
	@XStreamAlias("OffsetFromRight")
	private int m_offsetFromRight;
	@XStreamAlias("OffsetFromTop")
	private int m_offsetFromTop;
	@XStreamAlias("OffsetFromBottom")
	private int m_offsetFromBottom;

	public GXSdfSimpleField() {
		setType(GXSdfFieldType.SIMPLE);
	}

	public void setLength(int length) {
		m_length = length;
		// Existing text is cut to the new length, so "ABCDEF" becomes "ABCD" after setLength(4),
		// and setLength(0) cuts a non-null text to "". A negative length with text present makes
		// substring throw.
		if (m_text != null) {
			if (m_length < m_text.length()) {
				m_text = m_text.substring(0, m_length);
			}
		}
	}

	public int getLength() {
		return m_length;
	}

	public void setText(String text) {
		// Cuts only when a length is set, so the text ends the same whether length or text is set
		// first; "ABCDEF" with length 3 is stored as "ABC" either way.
		if (m_length != 0 && text != null) {
			if (m_length < text.length()) {
				m_text = text.substring(0, m_length);
			} else {
				m_text = text;
			}
		} else {
			m_text = text;
		}
	}

	public String getText() {
		return m_text;
	}

	public void setAttribute(GXAbstractFieldMapping.GXProtection attribute) {
		m_attribute = attribute;
	}

	public GXAbstractFieldMapping.GXProtection getAttribute() {
		// Reading the attribute stores PROTECTED, so a getter call such as one from equals or
		// toString changes the raw field that clone later copies.
		if (m_attribute == null) {
			m_attribute = DEFAULT_PROTECTION;
		}
		return m_attribute;
	}

	public void setBright(Brightness bright) {
		m_bright = bright;
	}

	public Brightness getBright() {
		if (m_bright == null) {
			m_bright = Brightness.NORM;
		}
		return m_bright;
	}

	public void setForegroundcolor(Color color) {
		m_foregroundColor = color;
	}

	public Color getForegroundcolor() {
		// Derived, not stored, so it follows later changes to brightness or protection: BRT with
		// an editable attribute gives RED, BRT alone gives WHITE, editable alone gives GREEN, and
		// otherwise BLUE.
		if (m_foregroundColor == null) {
			if (getBright().equals(Brightness.BRT) && getAttribute().isEditable()) {
				return Color.RED;
			} else if (getBright().equals(Brightness.BRT)) {
				return Color.WHITE;
			} else if (getAttribute().isEditable()) {
				return Color.GREEN;
			}
			return Color.BLUE;
		}
		return m_foregroundColor;
	}

	public void setBackgroundcolor(BackgroundColor color) {
		m_backgroundColor = color;
	}

	public BackgroundColor getBackgroundcolor() {
		// Unlike the other defaults, this one is not stored, so m_backgroundColor stays null.
		if (m_backgroundColor == null) {
			return DEFAULT_BACKGROUND_COLOR;
		}
		return m_backgroundColor;
	}

	public void setDbcsMode(DbcsMode dbcsMode) {
		m_dbcsMode = dbcsMode;
	}

	public DbcsMode getDbcsMode() {
		if (m_dbcsMode == null) {
			m_dbcsMode = DbcsMode.NONE;
		}
		return m_dbcsMode;
	}

	public void setHilightBlink(boolean hilightBlink) {
		m_hilightBlink = hilightBlink;
	}

	public boolean isHilightBlink() {
		return m_hilightBlink;
	}

	public void setHilightReverse(boolean hilightReverse) {
		this.m_hilightReverse = hilightReverse;
	}

	public boolean isHilightReverse() {
		return m_hilightReverse;
	}

	public void setHilightUnderline(boolean hilightUnderline) {
		this.m_hilightUnderline = hilightUnderline;
	}

	public boolean isHilightUnderline() {
		return m_hilightUnderline;
	}

	@Override
	public String toString() {
		// Blink with underline gives "Blink Underline", while blink alone gives "Blink " with a
		// trailing space.
		StringBuilder hilight = new StringBuilder();
		if (isHilightBlink()) {
			hilight.append("Blink ");
		}
		if (isHilightReverse()) {
			hilight.append("Reverse ");
		}
		if (isHilightUnderline()) {
			hilight.append("Underline");
		}
		Object[] args = new Object[] { getName(), getLength(), getText(), super.toString(), getAttribute(), getBright(), getForegroundcolor(), getDbcsMode(), hilight };
		return MessageFormat.
				format(GXSdfModelConsts.SIMPLE_FIELD_STRING, args);
	}

	public void setOffsetFromLeft(int offsetFromLeft) {
		this.m_offsetFromLeft = offsetFromLeft;
	}

	public int getOffsetFromLeft() {
		return m_offsetFromLeft;
	}

	public void setOffsetFromRight(int offsetFromRight) {
		this.m_offsetFromRight = offsetFromRight;
	}

	public int getOffsetFromRight() {
		return m_offsetFromRight;
	}

	public void setOffsetFromTop(int offsetFromTop) {
		this.m_offsetFromTop = offsetFromTop;
	}

	public int getOffsetFromTop() {
		return m_offsetFromTop;
	}

	public void setOffsetFromBottom(int offsetFromBottom) {
		this.m_offsetFromBottom = offsetFromBottom;
	}

	public int getOffsetFromBottom() {
		return m_offsetFromBottom;
	}

	public void setDataType(GXFieldEntity.GXDataType dataType) {
		this.m_dataType = dataType;
	}

	public GXFieldEntity.GXDataType getDataType() {
		if (m_dataType == null) {
			m_dataType = GXFieldEntity.GXDataType.DATA_TYPE_ALPHANUMERIC;
		}
		return m_dataType;
	}

	public boolean isProtected() {
		// Tests against PROTECTED only, so a BOTH attribute makes both isProtected and
		// isUnprotected return false.
		return getAttribute().equals(DEFAULT_PROTECTION);
	}

	public boolean isUnprotected() {
		return getAttribute().equals(GXProtection.UNPROTECTED);
	}

	public boolean isIntensified() {
		return getBright().equals(Brightness.BRT);
	}

	public void setInputMask(String inputMask) {
		m_inputMask = inputMask;
	}

	public String getInputMask() {
		return m_inputMask;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		// A GXSdfMessageField passes this check too, so it can equal a plain simple field with the
		// same values.
		if (!(obj instanceof GXSdfSimpleField)) {
			return false;
		}

		GXSdfSimpleField other = (GXSdfSimpleField) obj;

		// The comparison goes through getters, so an unset attribute, DBCS mode or data type
		// equals its explicit default. Brightness, foreground color, highlight flags and input
		// mask are not compared.
		EqualsBuilder equalsBuilder = new EqualsBuilder().appendSuper(super.equals(obj));
		equalsBuilder.append(getAttribute(), other.getAttribute());
		equalsBuilder.append(getBackgroundcolor(), other.getBackgroundcolor());
		equalsBuilder.append(getDataType(), other.getDataType());
		equalsBuilder.append(getDbcsMode(), other.getDbcsMode());
		equalsBuilder.append(getText(), other.getText());
		equalsBuilder.append(getLength(), other.getLength());
		equalsBuilder.append(getOffsetFromBottom(), other.getOffsetFromBottom());
		equalsBuilder.append(getOffsetFromLeft(), other.getOffsetFromLeft());
		equalsBuilder.append(getOffsetFromRight(), other.getOffsetFromRight());
		equalsBuilder.append(getOffsetFromTop(), other.getOffsetFromTop());

		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same properties as equals, read through the same getters, so fields that are
		// equal always hash alike.
		HashCodeBuilder builder = new HashCodeBuilder().appendSuper(super.hashCode());
		builder.append(getAttribute());
		builder.append(getBackgroundcolor());
		builder.append(getDataType());
		builder.append(getDbcsMode());
		builder.append(getText());
		builder.append(getLength());
		builder.append(getOffsetFromBottom());
		builder.append(getOffsetFromLeft());
		builder.append(getOffsetFromRight());
		return builder.append(getOffsetFromTop()).toHashCode();
	}

	@Override
	public GXSdfSimpleField clone() throws CloneNotSupportedException {
		// The values copied are the raw fields, not getter results, so an unset color or
		// brightness stays unset in the copy. setLength runs before setText, so the copied text
		// keeps within the copied length.
		GXSdfSimpleField clone = (GXSdfSimpleField) super.clone();
		clone.setAttribute(m_attribute);
		clone.setBackgroundcolor(m_backgroundColor);
		clone.setBright(m_bright);
		clone.setDataType(m_dataType);
		clone.setDbcsMode(m_dbcsMode);
		clone.setForegroundcolor(m_foregroundColor);
		clone.setHilightBlink(m_hilightBlink);
		clone.setHilightReverse(m_hilightReverse);
		clone.setHilightUnderline(m_hilightUnderline);
		clone.setInputMask(m_inputMask);
		clone.setLength(m_length);
		clone.setName(getName());
		clone.setOffsetFromBottom(m_offsetFromBottom);
		clone.setOffsetFromLeft(m_offsetFromLeft);
		clone.setOffsetFromRight(m_offsetFromRight);
		clone.setOffsetFromTop(m_offsetFromTop);
		clone.setPosX(getPosX());
		clone.setPosY(getPosY());
		clone.setText(m_text);
		clone.setType(getType());
		return clone;
	}
	
	@Override
	public String toSDF(int xpw, int ypw) {
		// A zero-length field contributes nothing, so callers can concatenate results without
		// checking.
		if (m_length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(GXSdfTokenType.BEGIN.format(GXSdfTokenType.FIELD.toString()));
		sb.append(GXSdfTokenType.TYPE.format(m_type.toString()));
		sb.append(GXSdfTokenType.NAME.format(m_originalName));
		// With posX 5, posY 3, xpw 10 and ypw 2, the output has POS_X 14 and POS_Y 5; only x has 1
		// subtracted.
		sb.append(GXSdfTokenType.POS_X.format(m_posX - 1 + xpw));
		sb.append(GXSdfTokenType.POS_Y.format(m_posY + ypw));
		sb.append(GXSdfTokenType.LENGTH.format(m_length));

		// Fields count as protected unless UNPROTECTED or BOTH; an input field becomes NUM only
		// when a numeric data type was set explicitly, because an unset data type is read raw here
		// and gives UNPROT.
		GXSdfTokenType sdfAttr = GXSdfTokenType.PROT;
		if (getAttribute().equals(GXProtection.UNPROTECTED) || getAttribute().equals(GXProtection.BOTH)) {
			if (m_dataType != null && m_dataType.equals(GXDataType.DATA_TYPE_NUMERIC)) {
				sdfAttr = GXSdfTokenType.NUM;
			} else {
				sdfAttr = GXSdfTokenType.UNPROT;
			}
		}
		sb.append(GXSdfTokenType.ATTR.format(sdfAttr.getName()));

		// Reads the raw field, so brightness appears only when BRT was set, written as the enum
		// name.
		if (m_bright == Brightness.BRT) {
			sb.append(GXSdfTokenType.BRIGHT.format(m_bright.toString()));
		}
		
		// A color is omitted only when DEFAULT was set explicitly; an unset color writes the
		// derived one, so a bright editable field emits the token name of RED.
		if (!getForegroundcolor().equals(Color.DEFAULT)) {
			sb.append(GXSdfTokenType.COLOR.format(getForegroundcolor().toSDF()));
		}
	
		// Written only if a mode is stored, and a prior getDbcsMode call from equals or toString
		// stores NONE, so the output then includes NONE.
		if (m_dbcsMode != null) {
			sb.append(GXSdfTokenType.DBCS_MODE.format(m_dbcsMode.toString()));
		}

		// Highlight flags and all four offsets are written every time, even when false or 0.
		sb.append(GXSdfTokenType.HILIGHT_BLINK.format(m_hilightBlink));
		sb.append(GXSdfTokenType.HILIGHT_REVERSE.format(m_hilightReverse));
		sb.append(GXSdfTokenType.HILIGHT_UNDERLINE.format(m_hilightUnderline));

		sb.append(GXSdfTokenType.OFFSET_FROM_LEFT.format(m_offsetFromLeft));
		sb.append(GXSdfTokenType.OFFSET_FROM_RIGHT.format(m_offsetFromRight));
		sb.append(GXSdfTokenType.OFFSET_FROM_TOP.format(m_offsetFromTop));
		sb.append(GXSdfTokenType.OFFSET_FROM_BOTTOM.format(m_offsetFromBottom));

		// Only subclasses such as GXSdfMessageField reach this branch, because isMessage here
		// returns false.
		if (isMessage()) {
			sb.append(GXSdfTokenType.MESSAGE.format(true));
		}

		sb.append(GXSdfTokenType.TEXT.format(m_text));
		sb.append(GXSdfTokenType.END.format(GXSdfTokenType.FIELD.toString()));
		return sb.toString();
	}
	
	@Override
	public boolean isMessage() {
		return false;
	}
}
