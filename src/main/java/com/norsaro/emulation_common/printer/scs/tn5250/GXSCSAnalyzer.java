package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.GXISCS;

/**
 * Sizes and identifies 5250 SCS codes: single-byte codes via scs_elements and scsSizes, and
 * 43-prefixed codes via the formattedDataStreamElements list.
 */
public class GXSCSAnalyzer extends GXGeneralSCSAnalyzer
{
	///////////////////////////////////////////////////////////////////////////////////////////
	
	// SIMPLE SCS
	public static final short SCS_REQUIRED_NEW_LINE = 0x06;						// 1.1 Required New Line	
	public static final short SCS_REPEAT = 0x0a;								// 1.2 Repeat
	public static final short SCS_SWITCH = 0x2a;								// 1.3 Switch
	public static final short SCS_EXPANDED_BACKSPACE = 0x36;					// 1.4 Expanded Backspace
	public static final short SCS_UNIT_BACKSPACE = 0x1a;						// 1.5 Unit Backspace
	public static final short SCS_INDENT_TAB = 0x39;							// 1.6 Indent Tab 
	public static final short SCS_INDEX_RETURN = 0x33;							// 1.7 Index Return
	public static final short SCS_PRINT_POSITION = 0x34;						// 1.8 Set Absolute Print Position
	public static final short SCS_REQUIRED_FORM_FEED = 0x3a;					// 1.9 Required Form Feed
		
	// COMPLEX SCS (IN FORMATTED DATA STREAM)
	/* 3-bytes opcode */
	public static final short SCS_FDS_SET_CHAR_DISTANCE_2 = 0xd2;				// 2.1.1 Set Char Distancer
	public static final short SCS_FDS_GRAPHIC_ERROR_ACTION_2 = 0xc8;			// 2.1.2 Graphic Error Action
	public static final short SCS_FDS_CHARSET_2 = 0xd1;							// 2.1.3 CharSet
	public static final short SCS_FDS_OVERSTRIKE_UNDERSCORE_2 = 0xd4;			// 2.2.1 Begin Overstrike
																					// 2.2.3 End Overstrike			
																				// 2.3.1 Begin Underline
																					// 2.3.3 End Underline
																				// 2.4.1 Begin Underscore
																					// 2.4.2 End Underscore
    public static final short SCS_FDS_LOAD_ALTERNATE_CHARS_2 = 0xfe;			// 2.5 Load Alternate Characters
	public static final short SCS_SET_TEXT_ORIENTATION_2 = 0xd3;				// 2.14 Text Ortientation
	
	/* 5-bytes opcode */
	public static final short SCS_FDS_CHARSET_LOCAL_ID_4 = 0x81;				// 2.1.3 CharSet code page local id
	/**
	 * Several constants share a value (0x01, 0x09, 0x0e, 0x0a), so a switch on them can only use
	 * one of each.
	 */
	public static final short SCS_FDS_CHARSET_FONT_4 = 0x01;					// 2.1.3 CharSet font chare set name
	public static final short SCS_FDS_CHARSET_CODEPAGE_4 = 0x01;				// 2.1.3 CharSet Code Page character set name
	public static final short SCS_DEVICE_EXCEPTION_ACTION_4 = 0x85;			// 2.1.4 Device Exception Action	
	public static final short SCS_DEVICE_INIT_CONDITIONS_4 = 0x45;				// 2.1.5 Device Initial Conditions	
	public static final short SCS_DEVICE_PRINT_SETUP_4 = 0x4c;					// 2.1.6 Device Print Setup	
	public static final short SCS_FDS_JUSTIFY_TEXT_FIELD_4 = 0x03;				// 2.13.1 Justify text field
	public static final short SCS_FDS_JUSTIFY_MODE_4 = 0x0d;					// 2.13.3 Justify Mode
	public static final short SCS_SET_HORIZONTAL_MARGINS_4 = 0x11;				// 2.6.1 Set Horizontal Margins
	public static final short SCS_SET_VERTICAL_MARGINS_4 = 0x49;				// 2.6.3 Set Vertical Margins
	public static final short SCS_SET_PRESENTATION_PAGE_SIZE_4 = 0x40;			// 2.6.5 Set Presentation Page Size
	public static final short SCS_RELEASE_LEFT_MARGIN_4 = 0x0b;					// 2.7.1 Release Left Margin	
	public static final short SCS_SET_HORIZONTAL_TAB_STOPS_4 = 0x01;			// 2.7.2 Set Horizontal Tab Stops
	public static final short SCS_SET_INDENT_LEVEL_4 = 0x07;					// 2.7.4 Set Indent Level
	public static final short SCS_SET_LINE_SPACING_4 = 0x09;					// 2.7.5 Set Line Spacing	
	public static final short SCS_SET_SINGLE_LINE_DISTANCE_4 = 0x15;			// 2.7.6 Set Single Line Distance
	public static final short SCS_SUBSCRIPT = 0x38;								// 2.4.1 Subscript
	public static final short SCS_SUPERSCRIPT = 0x09;							// 2.4.3 Superscript
	public static final short SCS_SUBSTITUTE = 0x3f;							// 2.3.1 Substitute
	public static final short SCS_WORD_UNDERSCORE = 0x23;						// 2.12 Word Underscore
	public static final short SCS_BEGIN_OVERSTRIKE_4 = 0x72;					// 2.2.1 Begin overstrike
	public static final short SCS_BEGIN_UNDERSCORE_4 = 0x0a;					// 2.3.1 Begin underscore
	public static final short SCS_END_OVERSTRIKE_4 = 0x76;						// 2.2.3 End overstrike	
	public static final short SCS_END_UNDERSCORE_4 = 0x0e;						// 2.3.3 End underscore

	/* SUBSEQUENT BYTES PARAMETERS */
	public static final short SCS_SO = 0x0e;									//			shift out
	public static final short SCS_SI = 0x0f;									//			shift in
	public static final short SCS_PP_HORIZONTAL_ABSOLUTE = 0xc0;				//			Presentation position - horizontal absolute
	public static final short SCS_PP_HORIZONTAL_RELATIVE = 0xc8;				//			Presentation position - horizontal relative
	public static final short SCS_PP_VERTICAL_ABSOLUTE = 0xc4;					//			Presentation position - vertical absolute
	public static final short SCS_PP_VERTICAL_RELATIVE = 0x4c;	

 	// ALL ASCII SCS	
	public static final short SCS_ASCII_TRANSPARENT = 0x03;						// ASCII Transparent
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Static initializers
	static 
	{
		// Static, so these elements are added to the shared list once per class load, not per
		// analyzer instance.
		formattedDataStreamElements.addElement(new GXSCSBeginEmphasis());
		formattedDataStreamElements.addElement(new GXSCSBeginOverstrike());
		formattedDataStreamElements.addElement(new GXSCSBeginUnderscore());
		formattedDataStreamElements.addElement(new GXSCSCodePageGCID());
		formattedDataStreamElements.addElement(new GXSCSCodePageLocalId());
		formattedDataStreamElements.addElement(new GXSCSEndEmphasis());
		formattedDataStreamElements.addElement(new GXSCSEndOverstrike());
		formattedDataStreamElements.addElement(new GXSCSEndUnderscore());
		formattedDataStreamElements.addElement(new GXSCSExceptionAction());
		formattedDataStreamElements.addElement(new GXSCSFontId());
		formattedDataStreamElements.addElement(new GXSCSGraphicErrorAction());
		formattedDataStreamElements.addElement(new GXSCSHorizontalMargins());
		formattedDataStreamElements.addElement(new GXSCSHorizontalTabStops());
		formattedDataStreamElements.addElement(new GXSCSIndentLevel());
		formattedDataStreamElements.addElement(new GXSCSInitialConditions());
		formattedDataStreamElements.addElement(new GXSCSJustifyMode());
		formattedDataStreamElements.addElement(new GXSCSJustifyTextField());
		formattedDataStreamElements.addElement(new GXSCSLineSpacing());
		formattedDataStreamElements.addElement(new GXSCSPresentationPageSize());
		formattedDataStreamElements.addElement(new GXSCSPrintSetup());
		formattedDataStreamElements.addElement(new GXSCSReleaseLeftMargin());
		formattedDataStreamElements.addElement(new GXSCSSingleLineDistance());
		formattedDataStreamElements.addElement(new GXSCSTextOrientation());
		formattedDataStreamElements.addElement(new GXSCSVerticalMargins());
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//					CONSTRUCTOR								//
	//////////////////////////////////////////////////////////////////////////////////////////
	public GXSCSAnalyzer()
	{
		// Each analyzer gets its own single-byte element table entries.
		initScsElements();
	}

	// Registers the simple one-byte SCS elements by their opcode
	private void initScsElements() {
		GXISCS scs;
		scs = new GXSCSASCIITransparent();
		// Each element is stored at the index of its first hexa value, so two elements with the
		// same opcode would overwrite each other, and the later one wins.
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSExpandedBackspace();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSIndentTab();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSIndexReturn();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSPrintPosition();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;		
		scs = new GXSCSRepeat();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSRequiredFormFeed();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSRequiredNewLine();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSSubscript();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;	
		scs = new GXSCSSubstitute();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSSuperscript();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSSwitch();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSUnitBackspace();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
		scs = new GXSCSWordUnderscore();
		scs_elements[scs.getHexaValues()[0].shortValue()] = scs;
	}
		
	///////////////////////////////////////////////////////////////////////////////////////////
	//					TEXT MANIPULATION							//
	//////////////////////////////////////////////////////////////////////////////////////////
	protected void fillScsSizes() {
		// The base table is filled first, then 5250 entries override it.
		super.fillScsSizes();

		scsSizes[0x3a] = 1;		// 1.9 Required Form Feed
		scsSizes[0x34] = 3;		// 1.8 Set Absolute Print Position
		scsSizes[0x06] = 1;		// 1.1 Required New Line
		
		// these two are half complex:
		// their opcode is ONE byte long
		// but other informations can follow
		scsSizes[0x0a] = -1;	// 1.2 Repeat
		// A -1 size marks these as having length outside the table.
		scsSizes[0x2a] = -1;	// 1.3 Switch
		scsSizes[0x3f] = 1;		// 2.3.1 Substitute
		scsSizes[0x38] = 1;		// 2.4.1 Subscript
		scsSizes[0x09] = 1;		// 2.4.3 Superscript
		scsSizes[0x23] = 1;		// 2.12 Word Underscore

		// 1 byte long		
		scsSizes[0x36] = 1;		// 1.4 Expanded Backspace
		scsSizes[0x1a] = 1;		// 1.5 Unit Backspace
		scsSizes[0x39] = 1;		// 1.6 Indent Tab
		scsSizes[0x33] = 1;		// 1.7 Index Return		
		// This table entry is not reached by getScsSize, which handles opcode 3 through
		// getDynamicSize.
		scsSizes[0x03] = 1;		// ASCII Transparent
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	
	public int getScsSize(byte[] scsBuffer, int startPos) 
	{
		int size = 0;
		
		switch(toShort(scsBuffer[startPos]))
		{
			case 0xFFFFFF38:
				size = 0;
				break;

			case 43:
			{
				// The count is read before the sub-code check; while the buffer ends before it,
				// the size is 3, as for the tn3270 analyzer.
				size = 3;
				if (startPos + 2 >= scsBuffer.length)
					break;
				short count = toShort(scsBuffer[startPos + 2]);
				switch(toShort(scsBuffer[startPos + 1]))
				{
					case SCS_DEVICE_PRINT_SETUP_4:
					case SCS_RELEASE_LEFT_MARGIN_4:
					{
						// Print setup and release left margin return the negated length, for
						// example -(3 + 2) = -5 for a count of 3.
						size = -(count + 2);
						break;
					}
					case 0xc2:
					case 0xc1:
					case 0xc8:
					case 0xd1:
					case 0xd2:
					case 0xd3:
					case 0xd4:
						size = count + 2;
						break;
					
					// These sub-codes have fixed sizes regardless of the count byte.
					case 0xc6:
						size = 4;
						break;

					case 0xfe:
						size = 6;
						break;

					default:
						size = count + 2;
				}
				break;
			}
	
			case 3:
				// ASCII Transparent
				size = GXSCSASCIITransparent.getDynamicSize(scsBuffer, startPos);
				break;

			default:
			{
					// Single-byte codes without special handling take their size from the scsSizes
					// table.
					size = scsSizes[toShort(scsBuffer[startPos])];			
			}	
		}
		return size;
	}
}
