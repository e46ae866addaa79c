/*
 * Integer codes for presentation-space operations such as connect, send key, copy and cursor
 * setting. The numbering has gaps, so use each named code as given rather than counting from
 * another.
 */
package com.norsaro.emulation.display;

public interface GXIHllConsts {

	public static final int CONNECT_PRESENTATION_SPACE = 1;
	public static final int DISCONNECT_PRESENTATION_SPACE = 2;
	public static final int SEND_KEY = 3;
	public static final int WAIT = 4;
	public static final int QUERY_CURSOR_LOCATION = 7;
	public static final int COPY_PRESENTATION_SPACE_TO_STRING = 8;
	public static final int SET_SESSION_PARAMETERS = 9;
	public static final int COPY_OIA = 13;
	public static final int COPY_STRING_TO_PRESENTATION_SPACE = 15;
	public static final int QUERY_SESSION_STATUS = 22;
	public static final int START_HOST_NOTIFICATION = 23;
	public static final int QUERY_HOST_UPDATE = 24;
	public static final int STOP_HOST_NOTIFICATION = 25;
	public static final int SET_CURSOR = 40;
	
}
