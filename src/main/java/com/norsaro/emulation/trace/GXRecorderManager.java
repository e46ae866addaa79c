/*
 * Handles trace files for a recorder context. It builds the path for a new recording from the
 * configured folder and name patterns, encrypts data with the context's key, and zips a finished
 * trace. It also turns stored traces back into a plain readable file. getReadableTraceFilePath
 * chooses the steps by file suffix, unzipping into the server temp folder and/or decrypting into a
 * read-only temp file, and releaseReadableTrace deletes such a file afterwards. Decryption reads
 * length-prefixed encrypted blocks until an empty or all-zero block.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXEncryptionUtil;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXZipUtil;
import com.zallador.applinx.util.GXPair;
import com.zallador.applinx.util.GXRandomAccessFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

public class GXRecorderManager
{
	private GXIRecorderConfig m_config;
	/**
	 * Built only when the context supplies a key.
	 */
	private GXEncryptionUtil m_encryptUtil = null;
	private final GXIRecorderContext m_context;
	
	public GXRecorderManager(GXIRecorderContext recorderCtx){
		m_context = recorderCtx;
		// A null context leaves both the config and the encryption helper null.
		if (recorderCtx != null){
			m_config = recorderCtx.getRecorderConfig();
			
			if(recorderCtx.getEncryptionKey() != null) {
				m_encryptUtil = new GXEncryptionUtil((SecretKey) recorderCtx.getEncryptionKey());
			}
		}
	}
	
	/**
	 * 
	 * @return encrpted Data, or Null if encryption failed
	 */
	public byte[] encrypt(byte[] data){
		byte[] encryptedData = null;
		// Without a key, null is returned, the same result a cipher failure gives below.
		if (null == getEncryptionUtil()){
			GXLog.error(this, "Encryption failed");
			return null;
		}
		
		try {
			encryptedData = getEncryptionUtil().encrypt(data);
		} catch (IllegalBlockSizeException exception) {
			GXLog.exception(this, exception, exception.getMessage());
		} catch (BadPaddingException exception) {
			GXLog.exception(this, exception, exception.getMessage());
		}
		
		return encryptedData;
	}
	
	/**
	 * 
	 * @param isOverrideExistingFile - if true and zipFile name if already exsist in file system this file will be overridden. 
	 * 						if false and zipFile name if already exsist in file system this file will create with new name.
	 * @return if compress has been success
	 */
	public boolean compressGCTFile(String currentGctPath, String originalGctPath, boolean isOverrideExistingFile) {
		File gctFile = new File(currentGctPath);
		// The zip is named after the original path, not the current one, e.g. "a.gct" gives
		// "a.gct.zip". Without override, GXFileUtil picks the name to use in place of an existing
		// file, given the extension without its dot.
		String zipFileName = originalGctPath + ".zip";
		if (!isOverrideExistingFile)
		{
			File outputFile = GXFileUtil.getIndexedExistingFile(new File(zipFileName), ".zip".substring(1));
			zipFileName = outputFile.getPath();
		}
		
		try {
			GXPair<String,String> fileNameAndSaveName = new GXPair<String,String>(currentGctPath, originalGctPath);
			GXZipUtil.compressAndModifyInternalFileName(fileNameAndSaveName, zipFileName);
			// A failed delete is only logged; the archive already exists, so the method still
			// reports success.
			if (!gctFile.delete()){
				GXLog.error(this, "gct file could not delete after compress from location " + gctFile.getPath());
			}
			
			return true;
		} catch (IOException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return false;
		}
	}
	
	/**
	 * A plain .gct path comes back unchanged, while the other forms produce a new temp file. A
	 * missing path or directory and an unknown suffix each throw with their own error code.
	 */
	public String getReadableTraceFilePath(String path2file) throws GXTraceException {
		String txtFileName = null;
		File trace = new File(path2file);
		if (trace.exists() && !trace.isDirectory()) {
			if (path2file.endsWith("gctx.zip")) {				// gctx.zip --> gct
				// A gctx.zip is unzipped first and the extracted file is then decrypted. The
				// intermediate unzipped file is removed, or scheduled for deletion at JVM exit if
				// removal fails.
				String unzippedPath = makeReadableFromZipTrace(trace);
				File unzippedFile = new File(unzippedPath);		
				txtFileName = makeReadableFromEncryptedTrace(unzippedFile);
				boolean success = unzippedFile.delete();
				if (!success) {
					unzippedFile.deleteOnExit();
					GXLog.debug(this, "Failed to remove file '" + unzippedFile.getName() + "' . Trying to use deletedOnExit.");
				}
				
			} else if (path2file.endsWith("gctx")) {						// gctx --> gct
				txtFileName = makeReadableFromEncryptedTrace(trace);
				
			} else if (path2file.endsWith("gct.zip")) {				// gct.zip --> gct
				txtFileName = makeReadableFromZipTrace(trace);
				
			} else if (path2file.endsWith("gct")) {							// gct
				txtFileName = path2file;
		
			} else {
				throw new GXTraceException(MessageFormat.format("Trace file extention is unknown: {0}", path2file), null, 7710);
			}
		} else {
			throw new GXTraceException(MessageFormat.format("The trace file wasn''t found. (trace: \"{0}\")", path2file), null, 7733);
		}
		return txtFileName;
	}

	/**
	 * A null path or an already missing file is ignored, but a failed delete throws.
	 */
	public static void releaseReadableTrace(String readablePath) throws IOException{
		if (readablePath != null){
			File trace = new File(readablePath);
			if (trace.exists() && !trace.delete()){
				throw new IOException("Trace file cannot be deleted.");
			}
		}
	}
	
	/**
	 * getRecordingGCTPathAndFileName
	 * @return the saved gct file path
	 */
	public String getRecordingGCTPathAndFileName() {
		// The configured name may hold %t, replaced by the current time as
		// yyyy.MM.dd_HH.mm.ss.SSS.
		String file = m_config.getFileManager().getFileNameFormat();
		if (file.indexOf("%") > -1) {
			file = resolveTimeStamp(file);
		}

		// file name must not end with .zip extenstion name
		if (file.endsWith(".zip")) {
			file = file.substring(0, file.length() - ".zip".length());
		}

		// The folder may hold %y, %m and %d, and it is created together with its parents when
		// missing.
		String folder = getMainFolder();
		folder = GXFileUtil.fixFilenameSeperators(folder);
		File dir = new File(folder);
		if (!dir.exists())
			dir.mkdirs();

		String result = folder + File.separator + file;
		GXLog.debug(this, "Recordable trace: " + result);

		return result;
	}
	
	/**
	 * True for each stored form that needs unzipping or decrypting before reading; a plain .gct
	 * gives false.
	 */
	public static boolean isFileComplexGCT(String file){
		if (file.endsWith("gctx.zip") ||
			file.endsWith("gctx") ||
			file.endsWith("gct.zip")){
			return true;
		}
		return false;
	}

	private GXEncryptionUtil getEncryptionUtil(){
		return m_encryptUtil;
	}

	private String makeReadableFromEncryptedTrace(File trace) throws GXTraceException {
		if (!trace.getName().endsWith("gctx")) {
			throw new GXTraceException("Unable to decrypt file", null, 7731);
		}
		// The output name is "~$" plus the trace name with gctx replaced by gct, e.g. "t.gctx"
		// gives "~$t.gct". writeTempFileToServerTempDir later prefixes it with a time counter.
		String outputFile = "~$" + trace.getName().replace("gctx", "gct");
		if (m_context.getEncryptionKey() == null){
			throw new GXTraceException("Unable to locate encryption key", null, 7732);
		}
		
		ByteArrayOutputStream baos =  new ByteArrayOutputStream();
		DataOutputStream decryptedBuffer = new DataOutputStream(baos);
		
		RandomAccessFile raf = null;
		try {
			raf = new GXRandomAccessFile(trace, "r", 8192);
			// each encrypted block is preceded by a 2-byte length header
			byte[] header = new byte[2];
			byte[] content = null;

			while (true) {
				raf.read(header);
				int contentLength = byteArrayToInt(header);
				content = new byte[contentLength];
				raf.read(content);
				// At end of file the read fills nothing, so the fresh array stays zero-filled and
				// the loop ends; a zero length gives an empty array with the same effect.
				if (content == null || isArrayEmpty(content)) {
					break;
				}
				byte[] decrypted = getEncryptionUtil().decrypt(content);
				// A null decrypt result adds nothing to the output.
				if (decrypted != null) {
					decryptedBuffer.write(decrypted);
				}
			}
		} catch (IOException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		} catch (IllegalBlockSizeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (IOException e) {
			}
			try {
				if (baos != null) {
					baos.close();
				}
				if (decryptedBuffer != null) {
					decryptedBuffer.close();
				}
			} catch (IOException e) {
			}
		}

		// An empty result, from no blocks or a failure on the first one, is reported as a decrypt
		// error.
		if (decryptedBuffer.size() == 0) {
			throw new GXTraceException("Unable to decrypt file", null, 7731);
		} else {
			try {
				// Closing a ByteArrayOutputStream has no effect, so its bytes are still readable
				// here after the finally above.
				decryptedBuffer.flush();
				outputFile = writeTempFileToServerTempDir(outputFile, baos.toByteArray());
			} catch (IOException ex) {
				GXLog.exception(this, ex, ex.getMessage());
				throw new GXTraceException("Unable to decrypt file", ex, 7731);
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
					if (decryptedBuffer != null) {
						decryptedBuffer.close();
					}
				} catch (IOException e) {
				}
			}
		}

		return outputFile;
	}

	/**
	 * Unzips a compressed trace file into the server temp folder.
	 * 
	 * @param trace
	 *            - compressed trace file
	 * @return path of the first extracted file, or null if nothing was extracted
	 */
	private String makeReadableFromZipTrace(File trace) throws GXTraceException {
		// A ZipException becomes error 7711; other IO errors are logged and also reported as 7711.
		String[] files = null;
		try {
			files = GXZipUtil.uncompress2file( trace.getPath(), m_context.getServerTempPath());
		} catch (ZipException ex) {
			throw new GXTraceException("Archived trace file is corrupted", ex, 7711);
		} catch (IOException ex) {
			GXLog.exception(GXRecorderManager.class, ex, ex.getMessage());			
			throw new GXTraceException("Archived trace file could not be extracted", ex, 7711);
		}
		if (files != null && files.length > 0){
			return files[0];
		}
		
		return null;
	}

	/**
	 * 
	 * @return main folder path
	 */
	private String getMainFolder() {
		Calendar cal = Calendar.getInstance();
		String folder = m_config.getFileManager().getMainFolder();
		if (folder.indexOf("%") > -1) {
			// Calendar months count from zero, hence the +1, and month and day are zero-padded,
			// e.g. March 5 gives %m "03" and %d "05"; %y becomes the full year.
			String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
			if (month.length() == 1)
				month = "0" + month;
			String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			if (day.length() == 1)
				day = "0" + day;
			folder = folder.replace("%y", String.valueOf(cal.get(Calendar.YEAR))).replace("%m", month)
					.replace("%d", day);
		}
		return folder;
	}

	// reads a big-endian unsigned 16-bit value
	private int byteArrayToInt(byte[] b) {
		int i = 0;
		// Masking with 0xFF stops sign extension, e.g. bytes 0x01 0x80 give 256 + 128 = 384 rather
		// than a negative value.
		i |= b[0] & 0xFF;
		i <<= 8;
		i |= b[1] & 0xFF;
		return i;
	}

	private boolean isArrayEmpty(byte[] arr) {
		for (byte by : arr) {
			// Byte.parseByte("0") is zero, so any nonzero byte means the block has content.
			if (by != Byte.parseByte("0")) {
				return false;
			}
		}
		return true;
	}

	private String writeTempFileToServerTempDir(String fileName, byte[] data) throws IOException {
		String tempFolder = m_context.getServerTempPath();
		// The nanoTime prefix makes repeated decrypts of the same trace unlikely to share a file
		// name.
		String fullPath = tempFolder + File.separator + System.nanoTime() + fileName;
		GXFileUtil.saveToFile(fullPath, data, null , false);
		File temp = new File(fullPath);
		if (temp.exists() && !temp.isDirectory()) {
			// The copy is made read-only, and its path is returned only if the file exists
			// afterwards; otherwise the result is null.
			temp.setReadOnly();
			return fullPath;
		}

		return null;
	}
	
	/**
	 * Resolves all time stamp %t into string representing time
	 */
	private static String resolveTimeStamp(String fileName) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss.SSS");
		String timeStamp = timeFormat.format(new Date());
		return GXStringUtil.resolveStamp(fileName, "%t", timeStamp);
	}

}
