package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration.GXHostCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to pass screen map import information.
 */
public class GXImportScreenMapRequest implements Serializable {

	/**
	 * Screen map (File) type.
	 * Currently Supported formats are:
	 * Natural Transaction Server (NTS) - *.ncd
	 * Natural 1 - *.nsm
	 * IBM 3270 Basic Mapping Support - *.bms 
	 * IBM 3270 Mode-Based Format Specification - *.mfs 
	 * IBM 3270 Screen Definition Facility - *.sdf 
	 */
	public static enum GXScreenMapType {
		/**
		 * Each constant keeps its file extension, and fromString matches the constant name, not
		 * the extension: "ncd" is not recognized, but "natural" is.
		 */
		BMS("bms"), MFS("mfs"), NATURAL("ncd"), NATURAL_ONE("nsm"), SDF("sdf"), SDFX("sdfx");
		private static final long serialVersionUID = 1L;
		private String m_fileExtension;
		
		private GXScreenMapType (String fileExtension) {
			m_fileExtension = fileExtension;
		}
		
		public static long getSerialVersionUID() {
			return serialVersionUID;
		}

		/**
		 * A null string gives NATURAL, while a non-null string that matches no name gives null, so
		 * callers must handle both results.
		 */
		public static GXScreenMapType fromString(String str) {
			if(str == null) {
				return NATURAL;
			}
			GXScreenMapType[] vals = values();
			for(GXScreenMapType screenMapType : vals) {
				// The match ignores case, so "bms" and "BMS" both give BMS.
				if(screenMapType.name().equalsIgnoreCase(str)) {
					return screenMapType;
				}
			}
	        return null;
	    }
		
		public String getFileExtension() {
			return m_fileExtension;
		}
	}

	/**
	 * Supplies the supported screen map types according to the configured host category
	 * @param hostType - {@link GXHostCategory} - Configured host type
	 * @return supportedTypes - List of supported screen map types.
	 */
	public static List<GXScreenMapType> getSupportedMapTypesByHostType(GXHostCategory hostType){
		List<GXScreenMapType> supportedTypes = new ArrayList<GXScreenMapType>();
		// A null hostType throws NullPointerException here.
		switch (hostType) {
			case IBM_MF: 
				supportedTypes.add(GXScreenMapType.BMS);
				supportedTypes.add(GXScreenMapType.MFS);
				supportedTypes.add(GXScreenMapType.SDF);
				supportedTypes.add(GXScreenMapType.SDFX);
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			case AS400: 
				supportedTypes.add(GXScreenMapType.SDF);
				supportedTypes.add(GXScreenMapType.SDFX);
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			case NATUX: 
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			case BS2000: 
				supportedTypes.add(GXScreenMapType.SDFX);
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			case HITACHI: 
				supportedTypes.add(GXScreenMapType.SDFX);
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			// HITACHI, FUJITSU and BS2000 each support SDFX and NATURAL.
			case FUJITSU: 
				supportedTypes.add(GXScreenMapType.SDFX);
				supportedTypes.add(GXScreenMapType.NATURAL);
				break;
			// Any category without its own case supports only SDFX.
			default:
				supportedTypes.add(GXScreenMapType.SDFX);
		}
		return supportedTypes;
	}
	
	/**
	 * Marks if a map type is supported by the host type.
	 * @param category - {@link GXHostCategory} - Host category type parsed form import request.  
	 * @param type - {@link GXScreenMapType} - the map type to be checked.
	 * @return true if supported, false otherwise
	 * @throws GXDesignTimeException
	 */
	public static boolean isMapSupported(GXHostCategory category, GXScreenMapType type) throws GXDesignTimeException{
		List<GXScreenMapType> supportedTypes = GXImportScreenMapRequest.getSupportedMapTypesByHostType(category);
		for (GXScreenMapType screenMapType : supportedTypes) {
			// A null type throws NullPointerException here, because equals is called on type.
			if(type.equals(screenMapType)){
				return true;
			}
		}
		return false;
	}

	private static final long serialVersionUID = 1L;
	private GXFileMessage m_fileMessage;
	private GXScreenMapType m_screenMapType;
	private boolean m_isReportMode;
	private String m_folderGuid;
	private GXScreenImportConfiguration m_importConfig;

	/**
	 * Constructor without an import configuration.
	 * @param fileMessage - {@link GXFileMessage}
	 * @param screenMapType - {@link GXScreenMapType}
	 * @param isReportMode - true if report mode should be used
	 */
	public GXImportScreenMapRequest(GXFileMessage fileMessage, GXScreenMapType screenMapType, boolean isReportMode, String folderGuid) {
		this.m_fileMessage = fileMessage;
		this.m_screenMapType = screenMapType;
		this.m_folderGuid = folderGuid;
		this.m_isReportMode = isReportMode;
	}

	/**
	 * Basic constructor.
	 * @param fileMessage - {@link GXFileMessage}
	 * @param screenMapType - {@link GXScreenMapType}
	 * @param isReportMode - true if report mode should be used
	 * @param folderGuid - {@link String} folder GUID of the current screen map.
	 */
	public GXImportScreenMapRequest(GXFileMessage fileMessage, GXScreenMapType screenMapType, boolean isReportMode, String folderGuid,
			GXScreenImportConfiguration configuration) {
		this.m_fileMessage = fileMessage;
		this.m_screenMapType = screenMapType;
		this.m_folderGuid = folderGuid;
		this.m_isReportMode = isReportMode;
		this.m_importConfig = configuration;
	}

	/**
	 * Constructor with the file message only.
	 * @param fileMessage - {@link GXFileMessage}
	 */
	public GXImportScreenMapRequest(GXFileMessage fileMessage) {
		this.m_fileMessage = fileMessage;
	}

	/**
	 * Holds information about the sent file.
	 * @return m_fileMessage field value.
	 */
	public GXFileMessage getFileMessage() {
		return m_fileMessage;
	}

	/**
	 * Sets m_fileMessage field value.
	 * @param file new value for m_fileMessage field.
	 */
	public void setFile(GXFileMessage file) {
		m_fileMessage = file;
	}

	public GXScreenMapType getScreenMapType() {
		return m_screenMapType;
	}

	public void setScreenMapType(GXScreenMapType screenMapType) {
		m_screenMapType = screenMapType;
	}

	public void setFileMessage(GXFileMessage fileMessage) {
		m_fileMessage = fileMessage;
	}

	/**
	 * @return the m_folderGuid
	 */
	public String getFolderGuid() {
		return m_folderGuid;
	}

	/**
	 * @param folderGuid the folderGuid to set
	 */
	public void setFolderGuid(String folderGuid) {
		m_folderGuid = folderGuid;
	}

	public boolean isReportMode() {
		return m_isReportMode;
	}

	public void setReportMode(boolean isReportMode) {
		m_isReportMode = isReportMode;
	}

	public void setImportConfiguration(GXScreenImportConfiguration importConfig) {
		m_importConfig = importConfig;
	}

	public GXScreenImportConfiguration getImportConfiguration() {
		return m_importConfig;
	}
}
