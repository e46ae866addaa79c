package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * A Table for all GCT Objects
 */
public class GXGCTObjectTable
{
	private static GXGCTObjectTable	m_instance	= new GXGCTObjectTable();

	/**
	 * Returns the <code>GXGCTObjectTable</code> singleton object.
	 */
	public static GXGCTObjectTable instance()
	{
		return m_instance;
	}

	/**
	 * Creates a GCT Object through the given replayer and starts reading it if needed.
	 * On failure the replayer's error message and code are set and null is returned.
	 * @param fileName the name of the gct file to be parsed
	 */
	protected GXAbstractGCTObject getGCTObject(String fileName, GXIRecorderContext recorderCtx, String product, GXTAbstractReplayer replayer)
	{
		try{
			GXAbstractGCTObject gctObject = replayer.newGCTObject(fileName,recorderCtx, product);
			gctObject.checkAndReset();
			if (gctObject.shouldStart()){
				gctObject.startRead();
			}
			return gctObject;
		} catch (GXTraceException ex)
		{
			replayer.errorMessage = ex.getMessage();
			replayer.errorCode = ex.getErrorCode();
		} catch (Exception ex)
		{
			replayer.errorMessage = ex.getMessage();
			// Failures other than GXTraceException are reported with the fixed code 5010.
			replayer.errorCode = 5010;
		}
		return null;
	}


	
	/**
	 * A null object is ignored, so a failed getGCTObject result can be passed straight in.
	 */
	protected void releaseGCTObject(GXAbstractGCTObject gctObj){
		if (gctObj != null)
			gctObj.releaseRef();
	}

}
