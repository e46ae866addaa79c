package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.message.session.response_element.HostKey_Element;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;

import java.text.MessageFormat;

/**
 * Holds one recognized host key: an action such as a PF key and its caption, each with a 0-based
 * buffer offset and a length.
 */
public class GXHostKey {
	private String m_caption;
	private String m_action;
	private int m_actionLength;
	private int m_captionLength;
	private int m_screenWidth;
	private int m_actionPositionInBuffer; // see desc. at setActionPositionInBuffer
	private int m_captionPositionInBuffer; // see desc. at setCaptionPositionInBuffer
	private boolean m_isRightToLeftPattern = false;
	private String m_displayText;
	private boolean m_isTwoRowsKey;
	
	/**
	 * The setters are called again after the fields are assigned, so they stay the single point
	 * where a position is stored and can later be replaced by a window-translated one.
	 */
	GXHostKey(String action, String caption,
						 int actionPositionInBuffer, int actionLength,
						 int captionPositionInBuffer, int captionLength,
						 int screenWidth, String displayText, boolean isTwoRowsKey) {
		m_action = action;
		m_caption = caption;
		m_screenWidth = screenWidth;
		m_actionLength = actionLength;
		m_captionLength = captionLength;
		m_actionPositionInBuffer = actionPositionInBuffer;
		m_captionPositionInBuffer = captionPositionInBuffer;
		m_displayText = displayText;
		m_isTwoRowsKey = isTwoRowsKey;
		
		// will be modified later on
		setActionPositionInBuffer(actionPositionInBuffer);
		setCaptionPositionInBuffer(captionPositionInBuffer);
	}

	/**
	 * Converts a 0-based buffer offset to a row and column using this key's screen width, which is
	 * the window width for keys found inside a window.
	 */
	GXPosition getPosition(int positionInBuffer) {
		return GXPositionConverter.createPosition(positionInBuffer, m_screenWidth);
	}
	
	// 0 based position in buffer - in case there are windows, this points to the 
	// position on the "windowless" screen
	// when created from "windowed" rows, we need to give it a conversion which will 
	// give its correct position (based only on visual information)
	void setActionPositionInBuffer(int positionInBuffer) {
		m_actionPositionInBuffer = positionInBuffer;
	}

	// 0 based position in buffer - in case there are windows, this points to the 
	// position on the "windowless" screen
	// when created from "windowed" rows, we need to give it a conversion which will 
	// give its correct position (based only on visual information)
	void setCaptionPositionInBuffer(int positionInBuffer) {
		m_captionPositionInBuffer = positionInBuffer;
	}
	
	
	public String getAction() {
		return m_action;
	}

	public String getCaption() {
		return m_caption;
	}

	public int getActionLength() {
		return m_actionLength;
	}

	public int getCaptionLength() {
		return m_captionLength;
	}
	
	public String getDisplayText() {
		return m_displayText;
	}
	
	public void setRightToLeftPattern(boolean isRightToLeftPattern) {
		m_isRightToLeftPattern = isRightToLeftPattern;
	}

	public boolean isRightToLeftPattern()  {
		return m_isRightToLeftPattern;
	}
	
	// 0 based
	public int getActionPositionInBuffer() {
		return m_actionPositionInBuffer;
	}

	// 0 based
	public int getCaptionPositionInBuffer() {
		return m_captionPositionInBuffer;
	}

	// 0 based
	public GXPosition getActionPosition() {
		return getPosition(getActionPositionInBuffer());
	}

	// 0 based
	public GXPosition getCaptionPosition() {
		return getPosition(getCaptionPositionInBuffer());
	}
	
	/**
	 * Spans from the earlier start to the later end of action and caption. Example: action at 80
	 * with length 4 and caption at 86 with length 5 gives 91 - 80 = 11.
	 */
	public int getKeyLength() {
		return Math.max(getActionPositionInBuffer() + getActionLength(), getCaptionPositionInBuffer() + getCaptionLength()) - getKeyStartingPositionInBuffer();
	}
	
	// 0 based
	public int getKeyStartingPositionInBuffer() {
		return Math.min(getActionPositionInBuffer(), getCaptionPositionInBuffer());
	}

	// 0 based
	public GXPosition getKeyStartingPosition() {
		return getPosition(getKeyStartingPositionInBuffer());
	}

	// this function is used to communicate key properties to the client layer
	public HostKey_Element getXMLElement(){
		HostKey_Element key = new HostKey_Element();
		key.setAction(m_action);
		key.setCaption(m_caption);
		// The client element uses 1-based positions, so 1 is added to both stored offsets.
		key.setPosition(m_actionPositionInBuffer + 1);
		key.setLength(m_actionLength);
		key.setCaptionPosition(m_captionPositionInBuffer + 1);
		key.setCaptionLength(m_captionLength);
		key.setDataSource(0);
		
		return key;
	}
	
	// intended only for debug
	@Override
	public String toString() {
		return MessageFormat.format("action: {0} caption: [{1}] actionPosition: {2} actionLength: {3} captionPosition: {4} captionLength: {5}", (Object[]) new String[]{m_action, m_caption, String.valueOf(m_actionPositionInBuffer+1), String.valueOf(m_actionLength), String.valueOf(m_captionPositionInBuffer+1), String.valueOf(m_captionLength)});
	}

	public boolean isTwoRowsKey() {
		return m_isTwoRowsKey;
	}
}
