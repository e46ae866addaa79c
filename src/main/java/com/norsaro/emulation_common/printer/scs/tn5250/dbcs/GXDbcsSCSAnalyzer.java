/*
 * Extends GXSCSAnalyzer by registering the five double-byte descriptors of this package in its
 * inherited static descriptor list.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer;

public class GXDbcsSCSAnalyzer extends GXSCSAnalyzer{

	/**
	 * Runs once, when this class is first initialized. Java initializes GXSCSAnalyzer first, so
	 * these five descriptors are appended after the ones already in its list.
	 */
	static
	{
		formattedDataStreamElements.addElement(new GXSCSAlternateCharacter());
		formattedDataStreamElements.addElement(new GXSCSDefineGridLine());
		formattedDataStreamElements.addElement(new GXSCSFontSizeScaling());
		formattedDataStreamElements.addElement(new GXSCSPresentationOfControlCharacter());
		formattedDataStreamElements.addElement(new GXSCSSetIGCType());
	}
}
