package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfTextIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;

/**
 * Utility for converting fields to other types
 */
public class GXFieldsConverter {

	/**
	 * Creates a basic text identifier from the source field
	 * @param field the source field
	 * @return basic text identifier created from the source field
	 */
	public static GXSdfTextIdentifier convertFieldToIdentifier(GXSdfSimpleField field) {
		GXSdfTextIdentifier identifier = new GXSdfTextIdentifier();
		identifier.setText(field.getText());
		// The identifier always matches without regard to case, whatever the source field says.
		identifier.setCaseSensitive(false);
		identifier.setColor(field.getForegroundcolor());

		identifier.setReversedVideo(field.isHilightReverse());
		identifier.setUnderline(field.isHilightUnderline());
		identifier.setIntensified(field.isIntensified());
		identifier.setMatch(true);

		GXSdfScreenAreaPositionLength screenArea = new GXSdfScreenAreaPositionLength();
		GXSdfPosition position = new GXSdfPosition(field.getPosX(), field.getPosY());

		screenArea.setStartPosition(position);
		// A positive field length wins; otherwise the text length is used, and with neither the
		// length stays unset.
		if (field.getLength() > 0)
			screenArea.setLength(field.getLength());
		else if (identifier.getText() != null)
			screenArea.setLength(identifier.getText().length());

		identifier.setScreenArea(screenArea);

		return identifier;
	}

}
