package com.norsaro.applinx.common.ci_interfaces;

/**
 * One SCS control element found in a print page. It carries its own raw bytes and its key data.
 */
public interface GXISCSInterface
{
	/** Get the position in the print buffer */
	public int getBufferPosition();

	/** Get the data of the SCS */
	public byte[] getData();

	/** Get the number of key data included in this SCS */
	public int getKeysCount();

	/** Get a key element of this SCS by index. The index starts at 0 */
	public int getKeyAt(int index);
	
	/**
	 * Both the type and the line and column positions are reported for this single element.
	 */
	public int getType();

	public int getLineNumber();	

	public int getColumnNumber();

	public String toString();

	/**
	 * getBufferPosition is documented as the position in the whole print buffer, while this value
	 * is named for the position within its page.
	 */
	public int getPageBufferPosition();	
}
