package com.norsaro.emulation_common.config.trace;

/**
 * All Recorder Config elements must implement this interface.
 * 
 */
public interface GXIRecorderConfig
{
	/**
	 * The trace will be enabled only if this attribute is set to <code>true</code>.
	 * 
	 * @return <code>true</code> if recorder is configured to be enabled
	 */
	boolean isEnabled();

	/**
	 * Whether to encrypt trace output
	 * 
	 * @return <code>true</code> if the trace output will be encrypted
	 */
	boolean isUseEncryption();

	/**
	 * Whether to compress trace output
	 * 
	 * @return <code>true</code> if the output will be compressed
	 */
	boolean isUseCompression();

	/**
	 * Returns the file manager config related to the recorder
	 * 
	 * @return file manager config related to the recorder
	 */
	GXIRecorderFileManagerConfig getFileManager();
}
