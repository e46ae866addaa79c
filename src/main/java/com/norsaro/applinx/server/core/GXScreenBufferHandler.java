/*
 * Builds the host-style buffers for one screen from an SDF map: a text buffer, a field attribute
 * buffer, an extended attribute buffer and an extended color buffer. Each buffer has one slot per
 * cell, rows times columns, so a cell index is row-major. fillScreenImageBuffers makes three
 * passes over the map: identifiers first, then every field (list fields expanded record by
 * record), then unprotected fields again, which overwrite the attribute bytes around each such
 * field. Identifiers and fields also produce outbound field objects along the way. At the end the
 * buffers and the outbound fields are handed to a ScreenImage_Element. The attribute byte values
 * come from a host-specific attribute set chosen in init.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.mapimport.model.GXGap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfTextIdentifier;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping.GXProtection;
import com.norsaro.emulation.display.protocols.GXFieldAttributeFactory;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;
import com.norsaro.emulation.natux.GXOutboundField;
import com.norsaro.emulation.natux.GXOutboundScreen;
import com.norsaro.emulation_common.GXEabConstants;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

public class GXScreenBufferHandler {

  /**
   * Sentinel color code; foreground and background codes equal to it are logged as unidentified
   * and left out of the color buffer.
   */
  private static final int ERROR_CODE = -1;

	/**
	 * Text cells of fields that have no literal text are filled with this for protected fields and
	 * with INPUT_CHARACTER for unprotected ones.
	 */
	private static final char OUTPUT_CHARACTER = 'O';
	private static final char INPUT_CHARACTER = 'I';
	private static final char OUTBOUNDFIELD_BLANK_CHARACTER = ' ';
	
	/** the text buffer */
	private char m_textBuffer[];
	
	/** the field attributes buffer */
	private byte m_fieldAttr[];

	/** the extended attribute color output buffer */
	private byte m_eabColorBuffer[];
	
	/** the extended attribute output buffer */
	private byte m_eabBuffer[];
	
	/**
	 * Filled by both handleOutboundField overloads in the order fields are handled, and passed to
	 * m_outboundScreen at the end of fillScreenImageBuffers.
	 */
	private List<GXOutboundField> m_outboundFields;
	
	private int m_cols;
	
	/**
	 * Length of every buffer; it bounds the trailing attribute cell and sets the cell that a field
	 * at index 0 wraps back to.
	 */
	private int m_screenSize;
	
	private GXSdfMap m_sdfMap;

	/**
	 * Chosen from the host type in init; where it is null, the field attribute bytes are skipped
	 * in most paths.
	 */
	private GXIFieldAttributes m_attributes;

	private GXIDisplayHostConfiguration  m_hostConfiguration;

	private GXOutboundScreen m_outboundScreen;

	/**
	 * An object which describes a screen in terms of text, color, attributes and extended attributes
	 * @param rows the total number of rows on the screen 
	 * @param cols the total number of columns on the screen 
	 * @param sdfMap the entity screen sdf map
	 * @param hostConfiguration the host configuration
	 */
	public GXScreenBufferHandler(int rows, int cols, GXSdfMap sdfMap, GXIDisplayHostConfiguration hostConfiguration ){
		this.m_sdfMap = sdfMap;
		this.m_cols = cols;
		// For example, 24 rows and 80 columns give 1920 cells.
		this.m_screenSize = cols * rows;
		this.m_hostConfiguration = hostConfiguration;
		// init must run after m_hostConfiguration is set, because it reads the host configuration
		// to pick the attribute set.
		init();
	}

		/**
		 * Initializes the screenbuffers. Assign default values to the buffers' slots
		 */
		public void init() {
			// Replaces every buffer and the outbound list, so calling init again discards all
			// content written so far.
			m_outboundFields = new ArrayList<GXOutboundField>();
			m_outboundScreen = new GXOutboundScreen();
			m_textBuffer = new char[m_screenSize];
			m_fieldAttr = new byte[m_screenSize];
			m_eabBuffer = new byte[m_screenSize];
			m_eabColorBuffer = new byte[m_screenSize];
			// Text cells start as blanks so that unfilled parts of the screen read as spaces; the
			// three byte buffers start at zero.
			for (int i=0; i<m_screenSize; i++){
				m_textBuffer[i] = ' ';
				m_fieldAttr[i] = 0;
				m_eabBuffer[i] = 0;
				m_eabColorBuffer[i] = 0;
			}
			m_attributes = retreiveFieldAttributes();
		}
		
		/**
		 * Fills up the buffers with the field's properties
		 * @param field
		 * @param position
		 * @param columns the number of columns in the screen
		 */
		public void handleField(GXSdfSimpleField field, GXPosition position, int columns){
			
			// A field with neither a name nor text leaves every buffer untouched.
			if (!isFieldValid(field))
				return;
			
			// The paste helpers compute their own index as (row-1)*columns+(col-1); for example,
			// row 2, column 5 on an 80-column screen gives 84.
			int arrayPosition = GXPositionConverter.calculatePositionInBuffer(position, columns);
	
			// Fields with literal text write that text; name-only fields get field.getLength()
			// cells of 'O' or 'I', depending on protection.
			if(!GXStringUtil.isStringEmpty(field.getText())){
				pasteRect(field.getText(), position.getRow(), position.getColumn(), 0, m_textBuffer, columns);
			}	
			else{ 	// sdf field
				pasteCharacters(field, position.getRow(), position.getColumn(), m_textBuffer, columns,
						field.isProtected() );
			}
							
			// The attribute byte sits one cell before the field; a field starting at cell 0 wraps
			// to the last cell, for example 1919 on a 24x80 screen.
			int leadingPosition = arrayPosition == 0 ? m_fieldAttr.length - 1 : arrayPosition - 1;
	
			// First cell after the field; a field at index 84 with length 10 gives 94.
			int tailingPosition = arrayPosition + field.getLength();
	
			// Outbound fields are only created for simple fields when an attribute set exists.
			if (m_attributes != null) {
				setFieldAttributeChars(leadingPosition, tailingPosition);
				if (field.isProtected()) {
					m_fieldAttr[leadingPosition] |= m_attributes.getProtectedFieldAttribute();
					
					handleOutboundField(field, position, GXProtection.PROTECTED);
				}else {
					handleOutboundField(field, position, GXProtection.UNPROTECTED);
				}
				if (field.isIntensified()) {
					m_fieldAttr[leadingPosition] |= m_attributes.getHighIntensityAttribute();					
				}
			}
	
            // Both color codes are read once before the cell loop; an unidentified code only
            // produces a warning here.
            int foregroundColor = field.getForegroundcolor().getColorCode();
            if (foregroundColor == ERROR_CODE){
					GXLog.warning(field, "Color could not be identified: " + field.getForegroundcolor());
			}
	
			int backgroundColor = field.getBackgroundcolor().getBackgroundColorCode();
			if(backgroundColor == ERROR_CODE){
				GXLog.warning(field, "Color could not be identified: " + backgroundColor);
			}
			
			// Clearing the attribute byte inside the field body keeps attribute bytes only on the
			// leading and trailing cells; the highlight flags OR bits into each cell's extended
			// attribute byte: 0x80 reverse, 0x20 underline, 0x40 blink.
			for (int i = arrayPosition; i < tailingPosition; i++) {
				m_fieldAttr[i] = 0;
				
				if( field.isHilightReverse())
					m_eabBuffer[i] |= (byte) 0x80;
				
				if( field.isHilightUnderline())
					m_eabBuffer[i] |= 0x20;
				
				if( field.isHilightBlink())
					m_eabBuffer[i] |= 0x40;
	
				// skip initialization in case of default color (black) - it is default initilization
				if( !GXSdfSimpleField.Color.BLACK.equals( field.getForegroundcolor() ) && foregroundColor != ERROR_CODE ) {
					// A non-black foreground replaces the cell's color byte, and a non-NONE
					// background is then ORed in, so both colors share one byte; a black
					// foreground leaves whatever color byte was already there.
					byte noColor = 0x00;
					// An unidentified color arrives as -1 here and is skipped after the
					// warning, leaving the cell's color unset.
					noColor |= foregroundColor;
					m_eabColorBuffer[i] = noColor;
				}
				// use default (no)background color
				if( !GXSdfSimpleField.BackgroundColor.NONE.equals( field.getBackgroundcolor() ) ) {
					m_eabColorBuffer[i] |= backgroundColor;
				}
			}
	
		} // handleField
		
		/**
		 * Places an identifier at a 1-based row and column; only identifiers whose screen area
		 * carries a length are placed.
		 */
		public void handleIdentifier(GXSdfIdentifier identifier,
				GXPosition position, int columns) {
	
			int arrayPosition = GXPositionConverter.calculatePositionInBuffer(position, columns);
	
			int leadingPosition = getLeadingPosition(arrayPosition);
	
			int trailingPosition = getTrailingPosition(arrayPosition, identifier);
	
			// getTrailingPosition gives -1 when the screen area is not a GXSdfScreenAreaPosition,
			// and nothing is written for that identifier.
			if( trailingPosition == -1 )
				return;
	
			// Only text identifiers get text, color and an outbound field; every placed identifier
			// still gets its attribute bits and highlight bits below.
			if (identifier instanceof GXSdfTextIdentifier) {
			    GXSdfTextIdentifier textIdentifier = (GXSdfTextIdentifier) identifier;
				addIdentifierTextToBuffer(textIdentifier, position, columns);
	
			    addIdentifierColorToBuffer (arrayPosition, trailingPosition, textIdentifier);
			
				setFieldAttributeChars(leadingPosition, trailingPosition);
	
				handleOutboundField(textIdentifier, position, GXProtection.PROTECTED);
			}
		    addAttributesToBuffer( arrayPosition, leadingPosition, trailingPosition, identifier);
		}

		/**
		 * ORs protection and intensity into the leading attribute cell and the reverse (0x80) and
		 * underline (0x20) bits into each extended attribute cell of the identifier.
		 */
		private void addAttributesToBuffer(int arrayPosition, int leadingPosition,
				int trailingPosition, GXSdfIdentifier attIdentifier) {
	
			if (m_attributes != null) {
				setFieldAttributeChars(leadingPosition, trailingPosition);
				if(attIdentifier.isProtected()){
					m_fieldAttr[leadingPosition] |= m_attributes.getProtectedFieldAttribute();
				}
				if(attIdentifier.isIntensified()){
					m_fieldAttr[leadingPosition] |= m_attributes.getHighIntensityAttribute();
				}
			}
			if( attIdentifier.isReversedVideo() ) {
				for (int i = arrayPosition; i < trailingPosition; i++ ) {
					m_eabBuffer[i] |= (byte) 0x80;
				}
			}
			
			if( attIdentifier.isUnderline() ){
				for (int i = arrayPosition; i < trailingPosition; i++ ) {
					m_eabBuffer[i] |= 0x20;
				}
			}
		}

		/**
		 * Marks the cell after the field with the field and protected bits and the cell before it
		 * with the field bit, plus the host-specific bit on both; a trailing cell at or past the
		 * screen end is skipped.
		 */
		private void setFieldAttributeChars(int leadingPosition, int trailingPosition) {
			if (m_attributes != null) {
				if (trailingPosition < m_screenSize) {
					m_fieldAttr[trailingPosition] |= (m_attributes.getFieldAttribute() | m_attributes.getProtectedFieldAttribute());
					m_fieldAttr[trailingPosition] |= addFieldAttributesByHost();
				}
	
				m_fieldAttr[leadingPosition] |= m_attributes.getFieldAttribute();
				m_fieldAttr[leadingPosition] |= addFieldAttributesByHost();
			}
		}

		/**
		 * ORs the foreground code into each cell, unlike handleField, which assigns it; black or
		 * unidentified colors leave the cells unchanged.
		 */
		private void addIdentifierColorToBuffer(int arrayPosition, int trailingPosition, GXSdfTextIdentifier textIdentifier) {
            int foregroundColor = textIdentifier.getColor().getColorCode();
            if (foregroundColor == ERROR_CODE ){
					GXLog.warning(textIdentifier, "Color could not be identified: " + textIdentifier.getColor());
			}
			
			// skip initialization in case of default color (black) - it is default initilization
			if( !GXSdfSimpleField.Color.BLACK.equals( textIdentifier.getColor() ) && foregroundColor != ERROR_CODE ) {
				for (int i = arrayPosition; i < trailingPosition; i++) {
	                m_eabColorBuffer[i] |= foregroundColor;
				}
			}
		}

		private int getTrailingPosition(int arrayPosition,
				GXSdfIdentifier identifier) {
			GXSdfScreenArea screenArea = identifier.getScreenArea();
			if (screenArea instanceof GXSdfScreenAreaPosition) {
				return arrayPosition + ((GXSdfScreenAreaPosition)screenArea).getLength();
			}
			else{
				return -1;
			}

		}

		/**
		 * Same wrap rule as in handleField: index 0 maps to the last cell.
		 */
		private int getLeadingPosition(int arrayPosition) {
			return arrayPosition == 0 ? m_fieldAttr.length - 1 : arrayPosition - 1;
		}

		private void addIdentifierTextToBuffer(GXSdfTextIdentifier identifier,
				GXPosition position, int columns) {
	
			GXSdfTextIdentifier textIdentifier = identifier;
			if(!GXStringUtil.isStringEmpty(textIdentifier.getText()))
				pasteRect(textIdentifier.getText(), position.getRow(), position.getColumn(), 0, m_textBuffer, columns);
		}
		
		private boolean isFieldValid(GXSdfSimpleField field) {
			if(field.getName() == null && field.getText() == null)
				return false;
			else
				return true;
		}
		
		/**
		 * Called only inside handleField's check that m_attributes is non-null, so it reads the
		 * attribute set without its own check.
		 */
		private void handleOutboundField(GXSdfSimpleField field, GXPosition position, GXProtection type) {
			GXOutboundField outboundField = new GXOutboundField();
			outboundField.setPosition(new GXPosition(position.getRow(), position.getColumn()));
			outboundField.setForegroundColor(GXEabConstants.getColorByNumber(field.getForegroundcolor().getColorCode()));
			outboundField.setBackgroundColor(GXEabConstants.getColorByNumber(field.getBackgroundcolor().getBackgroundColorCode()));
			if( type.equals(GXProtection.UNPROTECTED) ){
				outboundField.setProtected(false);
			} else {
				outboundField.setProtected(true);
				// For host type 10 a fixed 0x40 is stored instead of the attribute set's field and
				// protected bits.
				if(getHostType() == 10)
					outboundField.setAttributes((short) 0x40);
				else
					outboundField.setAttributes((short)(m_attributes.getFieldAttribute() | m_attributes.getProtectedFieldAttribute()));
			}
			pasteOutboundFieldContent(field, outboundField);
			m_outboundFields.add(outboundField);
		}
		
		/**
		 * Identifier outbound fields are always protected, use the default background color and
		 * carry the identifier text as content.
		 */
		private void handleOutboundField(GXSdfTextIdentifier identifier, GXPosition position, GXProtection type) {
			GXOutboundField outboundField = new GXOutboundField();
			outboundField.setPosition(new GXPosition(position.getRow(), position.getColumn()));
			outboundField.setForegroundColor(GXEabConstants.getColorByNumber(identifier.getColor().getColorCode()));
			outboundField.setBackgroundColor(GXEabConstants.getColorByNumber(GXSdfSimpleField.BackgroundColor.DEFAULT.getBackgroundColorCode()));
			outboundField.setProtected(true);
			if(m_attributes != null){
				if(getHostType() == 10)
					outboundField.setAttributes((short) 0x40);
				else
					outboundField.setAttributes((short)(m_attributes.getFieldAttribute() | m_attributes.getProtectedFieldAttribute()));
			}
			outboundField.setContent(identifier.getText());
			m_outboundFields.add(outboundField);
		}
		
		/**
		 * Rewrites the attribute bytes around an unprotected field at a flat index; assigning
		 * instead of ORing drops bits that earlier passes put there, such as the protected bit a
		 * preceding field left on this field's leading cell.
		 */
		public void handleUnprotectedField(GXSdfSimpleField field, int position) {
	
			int leadingPosition = position == 0 ? m_fieldAttr.length - 1 : position - 1;
	
			int tailingPosition = position + field.getLength();
	
			if (tailingPosition < m_screenSize ) {
				if (m_attributes != null) {
					m_fieldAttr[tailingPosition] = (byte) (m_attributes.getFieldAttribute() | m_attributes.getProtectedFieldAttribute());
				}
				m_fieldAttr[tailingPosition] |= addFieldAttributesByHost();
			}
	
			if (m_attributes != null) {
				m_fieldAttr[leadingPosition] = (byte) m_attributes.getFieldAttribute();
			}
			m_fieldAttr[leadingPosition] |= addFieldAttributesByHost();
		}
	
		/**
		 * Identifiers go first and unprotected fields go last, so the final pass decides the
		 * attribute bytes around unprotected fields.
		 */
		public void fillScreenImageBuffers(ScreenImage_Element screenImage) {
			/*
			 * Enter labels (from GXSdfIdentifier)
			 */
			for (GXSdfIdentifier identifier : m_sdfMap.getIdentifiers()) {
				GXSdfScreenArea screenArea = identifier.getScreenArea();
				if (screenArea instanceof GXSdfScreenAreaPosition) {
					GXSdfScreenAreaPosition areaPosition = (GXSdfScreenAreaPosition)screenArea;
					GXSdfPosition sdfPosition = areaPosition.getStartPosition();
					GXPosition position = new GXPosition(sdfPosition.getPosY(), sdfPosition.getPosX());
					handleIdentifier(identifier, position, m_cols);
				}
			}
			/*
			 * Enter protected and unprotected fields
			 */
			for (GXSdfField field : m_sdfMap.getFields()) {
				if(field instanceof GXSdfSimpleField){
					GXPosition position = new GXPosition(field.getPosY(), field.getPosX());
					handleField((GXSdfSimpleField)field, position, m_cols);
				}
				else { // fill in list
					GXSdfListField listField = (GXSdfListField)field;
					// Each simple field of the first record is placed, then repeated for the
					// remaining records; gaps are applied cumulatively and cycled by index, so a
					// field at row 5 with a single (1,0) gap and 3 records lands on rows 5, 6 and
					// 7.
					for( GXSdfSimpleField simpleField : listField.getFirstRecordFields() ) { //  list of simple fields of first line
						GXPosition position = new GXPosition(simpleField.getPosY(), simpleField.getPosX());
						handleField(simpleField, position, m_cols );
						int currGap = 0;
						for( int occurence=1; occurence < listField.getRecordsNum(); occurence++) {
							GXGap gap = listField.getGaps().get(currGap);
							position = new GXPosition( position.getRow()+gap.getRow(), position.getColumn()+gap.getColumn() );
							handleField(simpleField, position, m_cols );
							currGap = (currGap+1) % listField.getGaps().size();
						}
					}
				}
			}
	
			/*
			 * Enter unprotected fields
			 */
	
			for (GXSdfField field : m_sdfMap
					.getFieldsByProtectionType(GXProtection.UNPROTECTED)) {
				if(field instanceof GXSdfSimpleField){
					int position = GXPositionConverter.calculatePositionInBuffer(new GXPosition(field.getPosY(), field.getPosX()), m_cols);
					handleUnprotectedField((GXSdfSimpleField)field, position);
				}
				else { // fill in list
					GXSdfListField listField = (GXSdfListField)field;
					for( GXSdfSimpleField simpleField : listField.getFirstRecordFields() ) { //  list of simple fields of first line
						GXPosition position = new GXPosition(simpleField.getPosY(), simpleField.getPosX());
						handleUnprotectedField(simpleField, GXPositionConverter.calculatePositionInBuffer(position, m_cols));
						int currGap = 0;
						// The first record is handled before this loop, so occurrences run from 1
						// and the last unprotected attributes land on the final record.
						for( int occurence=1; occurence < listField.getRecordsNum(); occurence++) {
							GXGap gap = listField.getGaps().get(currGap);
							position = new GXPosition( position.getRow()+gap.getRow(), position.getColumn()+gap.getColumn() );
							int positionInBuffer = GXPositionConverter.calculatePositionInBuffer(position, m_cols);
							handleUnprotectedField(simpleField, positionInBuffer );
							currGap = (currGap+1) % listField.getGaps().size();
						}
					}
				}
			}
	
			// Hands over the text as a string and the three byte buffers themselves, then adds the
			// collected outbound fields to the outbound screen.
			screenImage.setHostScreenBuffersScreenDataTextData(new String(m_textBuffer));
			screenImage.setHostScreenBuffersScreenAttrBinaryData(m_fieldAttr);
			screenImage.setHostScreenBuffersEabBinaryData(m_eabBuffer);
			screenImage.setHostScreenBuffersEabColorBinaryData(m_eabColorBuffer);
			
			m_outboundScreen.addOutboundFields(m_outboundFields);
			screenImage.setOutboundScreen(m_outboundScreen.toXMLBindElement());
		} // fillScreenImageBuffers
	
		/**
		 * Copies the whole string from the start cell; text longer than the rest of the row
		 * continues into the following row's cells.
		 */
		private static void pasteRect(String s, int row, int startCol, int endCol, char buffer[], int cols) {
			int currRow = row-1;
			int currCol = startCol-1;
			int pos = currRow * cols + currCol;
			s.getChars(0, s.length(), buffer, pos);
		}		
			
		private static void pasteCharacters(GXSdfSimpleField field, int row, int startCol, char textBuffer[], int columns,
				boolean isProtected) {
			int currRow = row-1;
			int currCol = startCol-1;
			int pos = currRow * columns + currCol;
			for (int i = 0; i < field.getLength(); i++) {
				textBuffer[pos + i] = (isProtected) ? OUTPUT_CHARACTER : INPUT_CHARACTER;
			}
		}
		
		/**
		 * Content without text becomes field.getLength() blanks, so the outbound field keeps the
		 * field's width.
		 */
		private static void pasteOutboundFieldContent(GXSdfSimpleField field, GXOutboundField outboundField) {
			if(field.getText() != null)
				outboundField.setContent(field.getText());
			else {
				char[] text = new char[field.getLength()];
				for (int i = 0; i < field.getLength(); i++)
					text[i] = OUTBOUNDFIELD_BLANK_CHARACTER;
				outboundField.setContent(new String(text));
			}
		}

		/**
		 * Depends on m_hostConfiguration, which the constructor sets before it calls init.
		 */
		public GXIFieldAttributes retreiveFieldAttributes() {
			return GXFieldAttributeFactory.instance(getHostType());
		}

		/**
		 * Derives a numeric host type from the protocol and device type names of the host
		 * configuration.
		 */
		private int getHostType() {
			String protocol = m_hostConfiguration.getProtocol().toString();
			String deviceType = m_hostConfiguration.getDeviceType().toString();
			return GXHostUtils.getHostType(protocol, deviceType);
		}
		
		/**
		 * Only hosts in the AS400 category add the visible attribute bit; other categories add
		 * nothing.
		 */
		private byte addFieldAttributesByHost() {
			switch (m_hostConfiguration.getCategory()) {
			case AS400:
				return (byte)m_attributes.getVisibleAttribute();
			default:
				return 0;
			}
		}
}
