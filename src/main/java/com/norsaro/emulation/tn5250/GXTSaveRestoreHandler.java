/*
 * Captures a 5250 presentation space's screen buffers, format table, cursor and input state in a
 * SaveScreen_Element and serializes it as gzip-compressed XML. The output is a 10 byte header, the
 * two RESTORE_ORDER bytes, then the compressed data with each 0xFF byte doubled. restoreScreen
 * turns gzip XML bytes back into an element. fromSaveScreenInfo copies that element's arrays into
 * a presentation space. toBinary and toChar convert the text buffer between chars and pairs of
 * bytes.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.tn5250.element.FormatTable_Element;
import com.norsaro.emulation.tn5250.element.SaveScreen_Element;
import com.norsaro.util.GXLog;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Saves the 5250 screen state as gzip-compressed XML after a record header, and restores it from
 * such bytes.
 */
public class GXTSaveRestoreHandler implements GXT5250Constants
{
	/**
	 * Passed to the object factory in restore so that it can resolve the XML root element.
	 */
	public static final String XML_PACKAGE_NAME = "com.norsaro.emulation.tn5250.element";

	private static GXTSaveRestoreHandler m_instance;

	/**
	 * These two bytes are written directly after the 10 byte header, ahead of the compressed
	 * screen data.
	 */
	private static final byte[] RESTORE_ORDER = {4, 18};

	/**
	 * Lazy creation without locking; concurrent first calls may create separate instances.
	 */
	public static GXTSaveRestoreHandler instance()
	{
		if (m_instance == null)
		{
			m_instance = new GXTSaveRestoreHandler();
		}
		return m_instance;
	}
	
	public static int saveScreen(ByteArrayOutputStream outSave, GXTPS5250 ps, GXTFormatTable formatTable,
			int cursorSBA, int homePos, boolean isInsertMode, boolean isKeyboardLocked, short pendingReadCmd, byte pendingAID)
	{
		// This stays 0 if anything throws before save returns.
		int duplicateIAC = 0;
		// The whole screen is saved from position 0 for ps.getSize() characters.
		SaveScreen_Element saveScreenElement = toSaveScreenInfo(ps,homePos,0,ps.getSize());
		FormatTable_Element tableElement = new FormatTable_Element();
		// The format table fills the element itself, so its layout is decided by GXTFormatTable.
		formatTable.toSaveScreenInfo(tableElement);
		saveScreenElement.setFormatTable(tableElement);
		saveScreenElement.setCursor(cursorSBA);
		saveScreenElement.setInsertMode(isInsertMode);
		saveScreenElement.setKeyboardLocked(isKeyboardLocked);
		saveScreenElement.setPendingAID(pendingAID);
		saveScreenElement.setPendingReadCmd(pendingReadCmd);
		
		try
		{
			// The header goes out first, so the stream order is header, order bytes, compressed
			// payload.
			byte[] header = new byte[10];
			int saveLen = GXT5250ProtocolHandler.prepareHeaderBuffer(header, (byte)0,
					(byte)-128, (byte)4);
			outSave.write(header);
			outSave.write(RESTORE_ORDER);
			saveLen += 2;
			
			// The returned count is the number of extra 0xFF bytes, so the payload is the
			// compressed length plus this count.
			duplicateIAC = save(ps, outSave, saveScreenElement);
		}
		catch (Exception e)
		{
			// Errors are only logged, so outSave may hold a partial record while 0 is returned.
			GXLog.exception(GXTSaveRestoreHandler.class, e);
		}
		return duplicateIAC;
	}
	
	public static int saveScreen(ByteArrayOutputStream outSave, GXTPS5250 ps, int homePos, int posToSave, int lenToSave)
	{
		int duplicateIAC = 0;
		toSaveScreenInfo(ps,homePos,posToSave,lenToSave);
		return duplicateIAC;
	}
	
	private static SaveScreen_Element toSaveScreenInfo(GXTPS5250 ps, int homePos, int posToSave, int lenToSave)
	{
		SaveScreen_Element saveScreenElement = new SaveScreen_Element();
		// Each buffer is copied for lenToSave positions starting at posToSave; arraycopy throws
		// IndexOutOfBoundsException if that range passes the end of any source buffer.
		char[] tempChars = new char[lenToSave];
		System.arraycopy(ps.getScreenBuffer(), posToSave, tempChars, 0, lenToSave);
		saveScreenElement.setTextBufferBinaryData(toBinary(tempChars));
		byte[] tempBytes = new byte[lenToSave];
		System.arraycopy(ps.m_hostBuffer, posToSave, tempBytes, 0, lenToSave);
		saveScreenElement.setHostBufferBinaryData(tempBytes);
		tempBytes = new byte[lenToSave];
		System.arraycopy(ps.getFieldAttrBuffer(), posToSave, tempBytes, 0, lenToSave);
		saveScreenElement.setAttrBufferBinaryData(tempBytes);
		tempBytes = new byte[lenToSave];
		System.arraycopy(ps.getEAB(), posToSave, tempBytes, 0, lenToSave);
		saveScreenElement.setEABBinaryData(tempBytes);
		tempBytes = new byte[lenToSave];
		System.arraycopy(ps.getEabColor(), posToSave, tempBytes, 0, lenToSave);
		saveScreenElement.setEABColorBinaryData(tempBytes);

		// The double-byte attribute buffers are saved and restored only for DBCS sessions, so both
		// sides must agree on ps.m_isDBCS.
		if (ps.m_isDBCS)
		{
			tempBytes = new byte[lenToSave];
			System.arraycopy(ps.getEAD1(), posToSave, tempBytes, 0, lenToSave);
			saveScreenElement.setEAD1BinaryData(tempBytes);
			tempBytes = new byte[lenToSave];
			System.arraycopy(ps.getEAD1Help(), posToSave, tempBytes, 0, lenToSave);
			saveScreenElement.setEAD1HelpBinaryData(tempBytes);
			tempBytes = new byte[lenToSave];
			System.arraycopy(ps.IEABuffer, posToSave, tempBytes, 0, lenToSave);
			saveScreenElement.setIEABufferBinaryData(tempBytes);
			tempBytes = new byte[lenToSave];
			System.arraycopy(ps.getEAD2(), posToSave, tempBytes, 0, lenToSave);
			// EAD2 is stored in the element's grid field, and fromSaveScreenInfo reads the grid
			// field back into EAD2, so both sides must keep this pairing.
			saveScreenElement.setGridBufferBinaryData(tempBytes);
		}
		saveScreenElement.setHomePos(homePos);
		return saveScreenElement;
	}
	
	public static void fromSaveScreenInfo(SaveScreen_Element restoredScreen, GXTPS5250 ps ,int pos, int len)
	{
		// Restored arrays are read from pos and written to the start of the screen buffers, so len
		// must fit both.
		System.arraycopy(toChar(restoredScreen.getTextBufferBinaryData()), pos, ps.getScreenBuffer(), 0, len);
		System.arraycopy(restoredScreen.getHostBufferBinaryData(), pos, ps.m_hostBuffer, 0, len);
		System.arraycopy(restoredScreen.getAttrBufferBinaryData(), pos, ps.getFieldAttrBuffer(), 0, len);
		System.arraycopy(restoredScreen.getEABBinaryData(), pos, ps.getEAB(), 0, len);
		System.arraycopy(restoredScreen.getEABColorBinaryData(), pos, ps.getEabColor(), 0, len);
		if (ps.m_isDBCS)
		{
			System.arraycopy(restoredScreen.getEAD1BinaryData(), pos, ps.getEAD1(), 0, len);
			System.arraycopy(restoredScreen.getEAD1HelpBinaryData(), pos, ps.getEAD1Help(), 0, len);
			System.arraycopy(restoredScreen.getIEABufferBinaryData(), pos, ps.IEABuffer, 0, len);
			System.arraycopy(restoredScreen.getGridBufferBinaryData(), pos, ps.getEAD2(), 0, len);
		}
		
	}

	private static int save(GXTPS5250 ps, OutputStream out, SaveScreen_Element screen) throws Exception
	{
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		
		// finish writes the gzip trailer into byteOut before toByteArray reads it; without it the
		// bytes would be truncated.
		GZIPOutputStream zipOut = new GZIPOutputStream(byteOut);	
		try
		{
			GXXmlbindFactory.newSerializer().serialize(zipOut, screen);
		
			zipOut.flush();
			zipOut.finish();
		}
		finally
		{
			// Closing in finally releases the deflater even when serialization throws.
			zipOut.close();
		}
		byte[] bytes = byteOut.toByteArray();
		int duplicateIAC = 0;
		// 0xFF bytes are doubled in the output stream
		for (int i=0; i<bytes.length; i++)
		{
			out.write(bytes[i]);
			if (bytes[i] == (byte)0xFF)
			{
				duplicateIAC++;
				out.write(bytes[i]);
			}
		}
		
		out.flush();
		return duplicateIAC;
	}

	private static SaveScreen_Element restore(InputStream in) throws Exception
	{
		// The GZIPInputStream constructor reads the gzip header at once, so input that is not gzip
		// data throws here, outside the try.
		GZIPInputStream zipIn = new GZIPInputStream(in);
		
		SaveScreen_Element element;
		try
		{
			GXXmlbindIObjectFactory objectFactory = GXXmlbindFactory.newObjectFactory();
			// The cast throws ClassCastException if the XML root is some other element type.
			element = (SaveScreen_Element)objectFactory.getRootElement(zipIn, XML_PACKAGE_NAME);
		}
		finally
		{
			zipIn.close();
		}

		return element;
	}
	 
	public static SaveScreen_Element restoreScreen(GXTPS5250 ps, byte[] savedKey)
	{
		// The whole array is read as gzip data. Any failure is logged and null is returned, so
		// callers must check for null.
		ByteArrayInputStream input = new ByteArrayInputStream(savedKey);
		SaveScreen_Element restored = null;
		try
		{
			restored = restore(input);
		}
		catch (Exception e)
		{
			GXLog.error(GXTSaveRestoreHandler.class, "Error occured while restoring saved Screen: " + e.toString());
		}
		
		return restored;
	}
	

	private static byte[] toBinary(char[] chars)
	{
		int len = chars.length;
		// The output is twice the char count, for example 1920 chars give 3840 bytes.
		byte[] bytes = new byte[len*2];
		int pos = 0;
		for (int i=0; i<len; i++)
		{
			// Each char becomes two bytes, high byte first; for example 0x00C1 becomes 0x00, 0xC1.
			bytes[pos++] = (byte)((chars[i]&0xFF00)>>8&0x00FF);
			bytes[pos++] = (byte)(chars[i]&0x00FF);
		}
		return bytes;
	}
	
	private static char[] toChar(byte[] bytes)
	{
		// An odd trailing byte is ignored. The low byte is masked to stop sign extension, so bytes
		// 0x12, 0xF0 give 0x12F0.
		int len = bytes.length/2;
		char[] chars = new char[len];
		int pos = 0;
		for (int i=0; i<len; i++)
		{
			// The high byte is shifted into place and masked, so a negative byte does not set bits
			// above bit 15.
			short num = (short)((bytes[pos++]<<8)&0xFF00);
			num |= bytes[pos++]&0x00FF;
			chars[i] = (char)num;
		}
		return chars;
	}

}
