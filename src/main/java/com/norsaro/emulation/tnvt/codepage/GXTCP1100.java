package com.norsaro.emulation.tnvt.codepage;

/**
 * Code page 1100, the DEC Multinational Character Set: ASCII and the C1 controls, with the DEC
 * supplemental graphics in the upper half. It differs from ISO 8859-1 in the positions set below;
 * the reserved positions read as '?'.
 */
public class GXTCP1100 extends GXTCPSingleByteTable
{
	private static final String POSITIONS =
		"\u00a0\u00a4\u00a6\u00a8\u00ac\u00ad\u00ae\u00af\u00b4\u00b8\u00be"
		+ "\u00d0\u00d7\u00dd\u00de\u00f0\u00f7\u00fd\u00fe\u00ff";
	private static final String CHARS =
		"\u0000\u0000\u0000\u00a4\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
		+ "\u0000\u0152\u0178\u0000\u0000\u0153\u00ff\u0000\u0000";

	private static final short[] TO_UNICODE = replace(charsetTable("ISO-8859-1"), POSITIONS, CHARS);

	public GXTCP1100()
	{
		super(TO_UNICODE);
	}
}
