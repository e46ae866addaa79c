/*
 * Builds a progress task's sub-task list by walking each path from getTraceFilesPaths recursively.
 * It creates one sub-task per file whose name ends in gct, gct.zip, gctx or gctx.zip and does not
 * contain "(analyzed)". Subclasses supply the paths and build each sub-task.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.util.GXFileAction;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class GXAbstractTraceProgressTask extends GXProgressTask{

	public GXAbstractTraceProgressTask(Long progressBarId) {
		super(progressBarId);
	}

	@Override
	protected List<GXSubTask> initializeSubTasks() {
		//sets up a sub task for each trace file found, weighted by its size
		final List<GXSubTask> tasks = new LinkedList<>();
		String[] filesPaths = getTraceFilesPaths();
		for (String filePath : filesPaths) {
			File file = new File(filePath);
			
			try {
				GXFileUtil.recursiveActionOnDirectory(file, new GXFileAction() {
					@Override
					public boolean perform(File actionFile) throws IOException {
						String fileName = actionFile.getName();
						if (!actionFile.isDirectory() && 
								(fileName != null) &&
								!fileName.contains("(analyzed)") &&
								(fileName.endsWith("gctx.zip") || fileName.endsWith("gct") || fileName.endsWith("gct.zip") || fileName.endsWith("gctx"))) {//a trace file
				        	// Integer division truncates, so a file of 2,500,000 bytes gets weight
				        	// 2500 and any file under 1000 bytes gets weight 0.
				        	int subTaskWeight = Long.valueOf(actionFile.length()/1000).intValue();//weight by file size in KB
				        	tasks.add(createSubTask(actionFile, subTaskWeight));
						}
						return true;//continue recursion
					}
				});
			} catch (IOException ex) {
				// A failure under one path is logged and the loop moves on; sub-tasks already
				// added from that path are kept.
				GXLog.exception(this, ex, "Could not process recordings in: " + file.getAbsolutePath());
			}
		}
		
		// An empty list is still returned after the log entry.
		if (tasks.isEmpty()) {
			GXLog.info(this, "No trace files where found in the given path: " + GXStringUtil.arrayToStringWithSeparator(filesPaths, null));
		}
		return tasks;
	}

	protected abstract String[] getTraceFilesPaths();
	
	protected abstract GXSubTask createSubTask(File file, int subTaskWeight);
}
