/*
 * Declares a trace sink with start and stop that records socket traffic, HLLAPI requests, screen
 * sizes, comments and host buffers. The constants name HLLAPI request ids and the Send and Recv
 * action types.
 */
package com.norsaro.emulation;

public interface GXIEmulationTracer
{
	int HLL_API_REQ_SEND_KEY = 3;
	int HLL_API_REQ_COPY_STRING_TO_PRESENTATION_SPACE = 15;
	int HLL_API_SET_CURSOR_POSITION = 40;

	String ACTION_TYPE_SOCKET_RECV = "Recv";
	String ACTION_TYPE_SOCKET_SEND = "Send";

	void writeComm(String commandType, byte[] data, int off, int len);

	void writeComm(String commandType, byte[] data, int len);

	void writeHllapi(int functionId, int screenWidth, int screenHeight,
			byte[] data);

	void writeScreenInfo(int screenWidth, int screenHeight);

	void start();

	void stop();

	void writeComment(int command, String comment);

	void writeHostBuffer(byte[] hostBuffer);

	void setCodePageTranslator(GXICodePageTranslator translator);
}
