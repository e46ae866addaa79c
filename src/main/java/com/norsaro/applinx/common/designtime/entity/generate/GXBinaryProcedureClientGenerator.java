/*
 * Generates the client code for a binary procedure group and can copy a client library jar beside
 * it. The procedure generable returns the code as text, and GXClientGenerator writes Java files
 * from it under the destination. The jar is copied only when that writing succeeds and both jar
 * paths are given. Failures while writing or copying are logged rather than thrown; failures from
 * the generable are logged and rethrown.
 */
package com.norsaro.applinx.common.designtime.entity.generate;

import com.norsaro.applinx.binary.generator.GXClientGenerator;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureClientResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateRequest;
import com.norsaro.applinx.common.designtime.model.GXIProcedureGenerable;
import com.norsaro.util.GXLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/*
 * Generates GX-Binary procedure clients
 */
public class GXBinaryProcedureClientGenerator
{
	
	public static boolean generateProcedureClient(String groupProcGuid, GXIProcedureGenerable procGenerable, String destination) throws GXDesignTimeException, GXDataRetrievalException
	{
		// Passes no jar paths, so no library is copied.
		return generateProcedureClient(groupProcGuid, procGenerable, destination, null, null);
	}
	
	
	public static boolean generateProcedureClient(String groupProcGuid, GXIProcedureGenerable procGenerable, String destination, String strPathBinaryClientJar, String destPathBinaryClientJar) throws GXDesignTimeException, GXDataRetrievalException {
		GXGenerateRequest req = new GXGenerateRequest();
		// The request carries only the group GUID.
		req.setGuid(groupProcGuid);
		boolean continueGeneration = false;
		try {
			GXGenerateProcedureClientResponse res = procGenerable
					.generateBinaryClient(req);
			continueGeneration = generateBinaryClientWriteCodeFile(
					destination, res.getData());
			if (continueGeneration && strPathBinaryClientJar != null
					&& destPathBinaryClientJar != null) {
				copyLibrary(strPathBinaryClientJar, destPathBinaryClientJar);
			}
		} catch (GXDesignTimeException ex) {
			// Both exception types are logged here and rethrown unchanged to the caller.
			GXLog.exception(GXBinaryProcedureClientGenerator.class, ex);
			throw ex;
		} catch (GXDataRetrievalException ex) {
			GXLog.exception(GXBinaryProcedureClientGenerator.class, ex);
			throw ex;
		}

		// False is returned when writing the code files failed; other failures are seen through
		// the thrown exceptions.
		return continueGeneration;
	}

	public static boolean generateBinaryClientWriteCodeFile(String destination, String code)
	{
		// The code text is encoded with the platform default charset and read back through a
		// BufferedReader for GXClientGenerator.
		ByteArrayInputStream in = new ByteArrayInputStream(code.getBytes());
		InputStreamReader ireader = new InputStreamReader(in);
		BufferedReader reader = new BufferedReader(ireader);

		GXClientGenerator clientGenObj = new GXClientGenerator(destination);
		try
		{
			clientGenObj.createJavaFiles(reader);
			return true;
		}
		catch (Exception ex)
		{
			// Any error from generating the files is logged and reported as false.
			GXLog.exception(GXBinaryProcedureClientGenerator.class, ex);
			return false;
		}
	}

	public static void copyLibrary(String srcFilePath, String destFilePath) {
				
		File srcFile = null;
		File outputDir = null;

		srcFile = new File(srcFilePath);

		// The jar's parent directory is created when missing; if that fails, the error is only
		// logged and the copy is still attempted.
		outputDir = new File(new File(destFilePath).getParent());
		if (!outputDir.exists()) {
			if (!outputDir.mkdirs()) {
				GXLog.error(GXBinaryProcedureClientGenerator.class, "Unable to create output directory: " + outputDir.getAbsolutePath());
			}
		}

		FileInputStream in = null;
		FileOutputStream out = null;

		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFilePath);

			// The source is read into one buffer sized by in.available() and written out in a
			// single call.
			byte[] b = new byte[in.available()];
			in.read(b);
			out.write(b);
			out.flush();

		} catch (IOException ex) {
			GXLog.exception(GXBinaryProcedureClientGenerator.class, ex);
		} finally {
			// The output stream is closed before the input, and errors while closing either are
			// ignored. A failed copy only logs, so the caller cannot see it.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
