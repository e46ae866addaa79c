/*
 * Bundles the application, host and dynamic configurations with the application home directory and
 * connection id, and turns the configured replay and trace file names into paths under that home
 * directory. Both resolve methods read the dynamic configuration each time they are called, so a
 * configuration swapped in later is used by later calls.
 */
package com.norsaro.applinx.server.core.config;

import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.util.GXStringUtil;

import java.io.File;

public class GXConfigFactory {
	private GXApplicationConfiguration m_confAppl;
	private GXApplicationHostConfiguration m_confHost;
	private GXIDynamicConfig m_confDynamic;
	private File m_appHomeDir;
	private String m_connectionId;
	
	public GXConfigFactory(
			GXApplicationConfiguration confAppl,
			GXApplicationHostConfiguration confHost,
			GXIDynamicConfig confDynamic, 
			File appHomeDir,
			String connectionId){
		m_confAppl = confAppl;
		m_confHost = confHost;
		m_confDynamic = confDynamic;
		m_appHomeDir = appHomeDir;
		m_connectionId = connectionId;		
	}
	
	public GXApplicationConfiguration getApplConfig(){
		return m_confAppl;
	}
	
	public GXApplicationHostConfiguration getHostConfig(){
		return m_confHost;
	}
	
	public GXIDynamicConfig getDynamicConfig(){
		return m_confDynamic;
	}
	
	public File getAppHomeDir(){
		return m_appHomeDir;
	}
	
	public String getConnectionId(){
		return m_connectionId;
	}
	
	/**
	 * Resolves with shouldExist set to true, unlike the trace file.
	 */
	public String resolveReplayFileName(){
		return resolveFilePath(m_appHomeDir, m_confDynamic.getReplayFileName(),true);
	}

	/**
	 * The trace name is first resolved with the dynamic configuration's user id and this
	 * connection's id, and only then placed under the home directory.
	 */
	public String resolveTraceFileName(){
		String fileName =  GXDynamicConfigImpl.getResolvedFileName(m_confDynamic.getTraceFileName(),m_confDynamic.getUserId(), m_connectionId); 
		fileName = resolveFilePath(m_appHomeDir, fileName, false);
		return fileName;
	}
	
	/**
	 * Static so it works without an instance; the name goes through strNoNull and is resolved with
	 * "records" under the home directory's path.
	 */
	public static String resolveFilePath(File appHomeDir, String fileName, boolean shouldExist){
		return GXFilePathsUtil.resolveFilePath(appHomeDir.getPath(), GXStringUtil.strNoNull(fileName), "records", shouldExist);
	}

	public void setDynamicConfig(GXIDynamicConfig config) {
		m_confDynamic = config;
	}
	
	
}
