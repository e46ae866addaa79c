/*
 * Carries the parameters of a screen map import: the file paths, the map type, encoding, target
 * folder, import configuration and a report-mode flag. It has only a no-argument constructor, so
 * every value starts as null or false until its setter is called.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.config.GXMapEncoding;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;

import java.io.Serializable;

public class GXImportScreenMapsRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the caller's array itself; later changes to that array show through getFiles.
	 */
	private String[] m_files;
	private GXImportScreenMapRequest.GXScreenMapType m_screenMapType;
	private GXMapEncoding m_mapEncoding;
	private boolean	m_isReportMode;
	private String m_folderGuid;
	private GXScreenImportConfiguration m_importConfig;




	public GXImportScreenMapsRequest () {
		super();
	}

	public boolean isReportMode() {
		return m_isReportMode;
	}

	public void setReportMode(boolean isReportMode) {
		m_isReportMode = isReportMode;
	}

	public GXMapEncoding getMapEncoding() {
		return m_mapEncoding;
	}
	
	public void setMapEncoding(GXMapEncoding encoding) {
		
		m_mapEncoding = encoding;
	}

	public void setFiles(String[] files) {
		m_files = files;
	}

	public String[] getFiles() {
		return m_files;
	}

	public GXImportScreenMapRequest.GXScreenMapType getScreenMapType() {
		return m_screenMapType;
	}
	
	public void setScreenMapType(GXImportScreenMapRequest.GXScreenMapType type) {
		m_screenMapType = type;
	}
	
	/**
	 * Writes the same field as setFolderGuid, so either setter gives getFolderGuid its value and
	 * the later call wins.
	 */
	public void setFolder(String folderGuid) {
		m_folderGuid = folderGuid;
	}
	
	public String getFolderGuid() {
		return m_folderGuid;
	}
	
	public void setFolderGuid (String folderGuid) {
		 m_folderGuid = folderGuid;
	}
	public void setImportConfiguration(GXScreenImportConfiguration conf) {
		m_importConfig = conf;
	}
	
	public GXScreenImportConfiguration getImportConfiguration () {
		return m_importConfig;
	}
}
