/*
 * Reads a field's text from a runtime screen and cleans it according to an application's
 * screen-content settings. The settings live in an inner record that updateConfigFromApp fills.
 * Before each update it copies the current record into a snapshot and compares afterwards, so
 * isStateChanged reports whether updates altered anything until resetState clears it. The public
 * getFieldContent takes text from the screen buffers and blanks hidden fields. The package-level
 * overload then removes padding characters, optionally reverses, trims and optionally converts to
 * logical order, in that order.
 */
package com.norsaro.applinx.common.runtime.field;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXScreenContentConfiguration;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;

public class GXFieldContentRetriever
{
	/**
	 * Active settings read by both getFieldContent methods; m_storedData only holds the copy taken
	 * before an update, for comparison.
	 */
	private GXRequestData m_requestData = new GXRequestData();
	private GXRequestData m_storedData = new GXRequestData();
	/**
	 * Set to true by an update that changed settings and cleared only by resetState, so several
	 * updates in a row still report an earlier change.
	 */
	private boolean m_myStateChanged = false;
	private boolean m_convertFieldContentToLogical = false;
	private int m_language;
	private boolean m_reverseFieldContent = false;

	public GXFieldContentRetriever(GXApplicationConfiguration config)
	{
		this(config, false);
	}

	public GXFieldContentRetriever(GXApplicationConfiguration config, boolean shouldInitInputTrim)
	{
		// config must not be null here, although updateConfigFromApp itself accepts null.
		m_language = config.getLanguageConfig().getType();
		if(shouldInitInputTrim)
		{
			// Set before the first update, so it is part of the snapshot that update compares
			// against.
			m_requestData.setTrimInputFields(true);
		}
		updateConfigFromApp(config);

	}

	/**
	 * Update object configuration properties from given <param>appConfig<param>
	 */
	public void updateConfigFromApp(GXApplicationConfiguration appConfig)
	{
		// Snapshot first, so the comparison at the end sees the settings as they were before this
		// call.
		m_requestData.copyInto(m_storedData);

		// A null config resets hidden-field display and the characters to remove. A config without
		// screen content keeps those two and only sets the removal and trim defaults. In both
		// cases output and type-both trim keep their prior values.
		if (appConfig == null || appConfig.getScreenContent() == null) {
			if (appConfig == null) {
				m_requestData.setShowHiddenFields(false);
				m_requestData.setCharactersToRemove("_");
			}
			m_requestData.setRemoveCharacterFromInputAndBothFields(true);
			m_requestData.setRemoveCharacterFromOutputFields(false);
			m_requestData.setRemoveCharactersFromBothSides(true);
			m_requestData.setRemoveCharactersFromNumeric(true);
			m_requestData.setTrimInputFields(true);
			m_requestData.setRemoveTrimFromBothSides(true);
			m_requestData.setRemoveTrimFromNumeric(true);
		}

		if(appConfig != null && appConfig.getScreenContent() != null)
		{
			GXScreenContentConfiguration screenContent = appConfig.getScreenContent();

			m_requestData.setShowHiddenFields(screenContent.isReturnContent());
			m_requestData.setCharactersToRemove(screenContent.getChars());

			boolean isRemovePaddingChars = screenContent.isRemovePaddingChars();
			boolean isApplyCharsToAllFields = screenContent.isApplyCharsToAllFields();

			m_requestData.setRemoveCharacterFromInputAndBothFields(isRemovePaddingChars);
			// Output fields lose padding characters only when removal is on and also applied to
			// all fields; likewise output and type-both trim below need the main trim flag.
			m_requestData.setRemoveCharacterFromOutputFields(isRemovePaddingChars && isApplyCharsToAllFields);
			m_requestData.setRemoveCharactersFromBothSides(screenContent.isRemoveCharsFromBothSides());

			boolean isTrim = screenContent.isTrim();

			m_requestData.setTrimInputFields(isTrim);
			m_requestData.setTrimOutputFields(isTrim && screenContent.isApplyTrimToAllFields());
			m_requestData.setTrimBothFields(isTrim && screenContent.isApplyTrimToTypeBoth());
			m_requestData.setRemoveTrimFromBothSides(isTrim && screenContent.isRemoveTrimFromBothSides());
		}

		if (!m_requestData.equals(m_storedData))
		{
			m_myStateChanged = true;
		}
	}

	/**
	 * Controlls if the field content will be converted to logical
	 * @param fieldContentToLogical
	 */
	public void setConvertFieldContentToLogical(boolean fieldContentToLogical)
	{
		m_convertFieldContentToLogical = fieldContentToLogical;
	}

	/**
	 * Controlls if the field content will be reversed by screen direction
	 * @param fieldContent
	 */
	public void setReverseFieldContentByScreenDirection(boolean fieldContent)
	{
		m_reverseFieldContent = fieldContent;
	}


	/**
	 * Calculate field content after applying configuration properties
	 * @param runtimeScreen
	 * @param position
	 * @param length
	 * @param fieldDataType
	 * @param isProtected
	 * @param isProtectionTypeBoth
	 * @param isVisible
	 * @param isRightToLeftTyping
	 * @return String content of field
	 */
	public String getFieldContent(GXRuntimeScreen runtimeScreen, int position, int length,
                                  int fieldDataType, boolean isProtected, boolean isProtectionTypeBoth, boolean isVisible, boolean isRightToLeftTyping)
	{
		GXIScreenBuffers buffers = runtimeScreen.getBuffers();
		// Reads length characters from the text buffer and getEab() starting at index position -
		// 1, so position 1 starts at index 0, decoded for the configured language.
		String fieldContent = GXLanguages.getString(buffers.getTextBuffer(), buffers.getEab(), position - 1, length, m_language);
		// Unless hidden content is shown, invisible fields become the same number of spaces, so
		// the caller still gets a value of the field's length before trimming.
		if(!m_requestData.isShowHiddenFields() && !isVisible)
		{
			char[] empty = new char[length];
			for(int i=0; i < length; ++i)
				empty[i] = ' ';
			fieldContent = new String(empty);
		}
		return getFieldContent(fieldContent, fieldDataType, isProtected, isProtectionTypeBoth, isVisible, runtimeScreen.isRightToLeft(), isRightToLeftTyping);
	}


	String getFieldContent(String fieldContent, int fieldDataType, boolean isProtected, boolean isProtectionTypeBoth, boolean isVisible,
                           boolean isScreenDirectionRTL, boolean isTypingDirectionRTL)
	{
		// Reading order comes from protection, data type and typing direction; it later chooses
		// the one-sided trim and the logical conversion direction.
		boolean isFieldDirectionRTL = GXLangConv.getReadingOrder(isProtected, fieldDataType, isTypingDirectionRTL).equals("RTL");
		// && binds tighter than ||: remove for unprotected or protection-type-both fields when
		// input removal is on, or for protected fields when output removal is on. For example, a
		// protected field that is not type both, with only input removal on, keeps its padding.
		boolean remove = m_requestData.isRemoveCharacterFromInputAndBothFields() && (!isProtected || isProtectionTypeBoth)
				|| m_requestData.isRemoveCharacterFromOutputFields() && isProtected;
		if (remove) {
			// Both sides when that setting is on, or when numeric removal is on and fieldDataType
			// is 2.
			boolean bothSides = m_requestData.isRemoveCharactersFromBothSides() || m_requestData.isRemoveCharactersFromNumeric() && fieldDataType == 2;
			fieldContent = GXStringUtil.removeUnderline(fieldContent, bothSides, m_requestData.getCharactersToRemove());
		}
		// Reversal happens after padding removal and before trimming, so trimming acts on the
		// reversed text.
		if (m_reverseFieldContent){
			fieldContent = GXLangConv.reverseStringAccordingToScreenDirection(fieldContent, isScreenDirectionRTL);
		}

		// Input trim applies to unprotected fields, output trim to protected ones, and type-both
		// trim to fields of protection type both, whatever their protection.
		boolean trim = (m_requestData.isTrimInputFields() && !isProtected) || (m_requestData.isTrimOutputFields() && isProtected)
				|| (m_requestData.isTrimBothFields() && isProtectionTypeBoth);
		if (trim) {
			// For example, with numeric trim on and fieldDataType 2, "  12 " becomes "12".
			// Otherwise RTL fields go through ltrim with a space and other fields through rtrim.
			boolean trimBothSides = m_requestData.isRemoveTrimFromBothSides() || m_requestData.isRemoveTrimFromNumeric() && fieldDataType == 2;
			if (trimBothSides)
				fieldContent = fieldContent.trim();
			else if (isFieldDirectionRTL)
				fieldContent = GXStringUtil.ltrim(fieldContent, ' ');
			else
				fieldContent = GXStringUtil.rtrim(fieldContent);
		}
		// Runs last, on trimmed text, and only for right-to-left languages when enabled through
		// setConvertFieldContentToLogical.
		if (m_convertFieldContentToLogical && GXLanguages.isRTLLanguage(m_language)){
			fieldContent = GXLangConvContext.instance().convertToLogical(fieldContent, isFieldDirectionRTL);
		}
		return fieldContent;
	}

	/* check if last updateConfigFromApp() changed state */
	public boolean isStateChanged()
	{
		return m_myStateChanged;
	}

	// resets the changed state
	public void resetState()
	{
		m_myStateChanged = false;
	}

	/**
	 * Holds the cleaning settings; booleans start false, with "_" as the characters to remove.
	 */
	private class GXRequestData
	{
		private boolean m_showHiddenFields;
		private String m_charactersToRemove = "_";
		private boolean m_removeCharacterFromInputAndBothFields;
		private boolean m_removeCharacterFromOutputFields;
		private boolean m_removeCharactersFromBothSides;
		private boolean m_removeCharactersFromNumeric;
		private boolean m_trimInputFields;
		private boolean m_trimOutputFields;
		private boolean m_trimBothFields;
		private boolean m_removeTrimFromBothSides;
		private boolean m_removeTrimFromNumeric;

		/**
		 * Copies the settings that equals compares, so a snapshot followed by equals detects
		 * changes to them.
		 */
		public void copyInto(GXRequestData target)
		{
			target.m_charactersToRemove = this.m_charactersToRemove;
			target.m_removeCharacterFromInputAndBothFields = this.m_removeCharacterFromInputAndBothFields;
			target.m_removeCharacterFromOutputFields = this.m_removeCharacterFromOutputFields;
			target.m_trimInputFields = this.m_trimInputFields;
			target.m_trimOutputFields = this.m_trimOutputFields;
			target.m_trimBothFields = this.m_trimBothFields;
			target.m_showHiddenFields = this.m_showHiddenFields;
			target.m_removeCharactersFromBothSides = this.m_removeCharactersFromBothSides;
			target.m_removeTrimFromBothSides = this.m_removeTrimFromBothSides;
		}

		@Override
		public boolean equals(Object obj)
		{
			if(!(obj instanceof GXRequestData))
				return false;
			GXRequestData data = (GXRequestData)obj;
			return  (this.m_charactersToRemove.equals(data.m_charactersToRemove)
					&& this.m_removeCharacterFromInputAndBothFields == data.m_removeCharacterFromInputAndBothFields
					&& this.m_removeCharacterFromOutputFields == data.m_removeCharacterFromOutputFields
					&& this.m_trimInputFields == data.m_trimInputFields
					&& this.m_trimOutputFields == data.m_trimOutputFields
					&& this.m_trimBothFields == data.m_trimBothFields
					&& this.m_showHiddenFields == data.m_showHiddenFields
					&& this.m_removeCharactersFromBothSides == data.m_removeCharactersFromBothSides
					&& this.m_removeTrimFromBothSides == data.m_removeTrimFromBothSides
					);
		}

		public String getCharactersToRemove()
		{
			return m_charactersToRemove;
		}

		public boolean isRemoveCharacterFromInputAndBothFields()
		{
			return m_removeCharacterFromInputAndBothFields;
		}

		public boolean isRemoveCharacterFromOutputFields()
		{
			return m_removeCharacterFromOutputFields;
		}

		public boolean isShowHiddenFields()
		{
			return m_showHiddenFields;
		}

		public boolean isTrimBothFields()
		{
			return m_trimBothFields;
		}

		public boolean isTrimInputFields()
		{
			return m_trimInputFields;
		}

		public boolean isTrimOutputFields()
		{
			return m_trimOutputFields;
		}

		public boolean isRemoveCharactersFromBothSides()
		{
			return m_removeCharactersFromBothSides;
		}

		public boolean isRemoveTrimFromBothSides()
		{
			return m_removeTrimFromBothSides;
		}

		public void setCharactersToRemove(String toRemove)
		{
			m_charactersToRemove = toRemove;
		}

		public void setShowHiddenFields(boolean hiddenFields)
		{
			m_showHiddenFields = hiddenFields;
		}

		public void setRemoveCharacterFromInputAndBothFields(boolean removeCharacterFromInputAndBothFields)
		{
			m_removeCharacterFromInputAndBothFields = removeCharacterFromInputAndBothFields;
		}

		public void setRemoveCharacterFromOutputFields(boolean removeCharacterFromOutputFields)
		{
			m_removeCharacterFromOutputFields = removeCharacterFromOutputFields;
		}

		public void setTrimInputFields(boolean trimInputFields)
		{
			m_trimInputFields = trimInputFields;
		}

		public void setTrimOutputFields(boolean trimOutputFields)
		{
			m_trimOutputFields = trimOutputFields;
		}

		public void setTrimBothFields(boolean trimBothFields)
		{
			m_trimBothFields = trimBothFields;
		}

		public void setRemoveCharactersFromBothSides(boolean removeCharactersFromBothSides)
		{
			m_removeCharactersFromBothSides = removeCharactersFromBothSides;
		}

		public void setRemoveTrimFromBothSides(boolean removeTrimFromBothSides)
		{
			m_removeTrimFromBothSides = removeTrimFromBothSides;
		}

		public boolean isRemoveCharactersFromNumeric()
		{
			return m_removeCharactersFromNumeric;
		}

		public void setRemoveCharactersFromNumeric(boolean removeCharactersFromNumeric)
		{
			m_removeCharactersFromNumeric = removeCharactersFromNumeric;
		}

		public boolean isRemoveTrimFromNumeric()
		{
			return m_removeTrimFromNumeric;
		}

		public void setRemoveTrimFromNumeric(boolean removeTrimFromNumeric)
		{
			m_removeTrimFromNumeric= removeTrimFromNumeric;
		}
	}
}
