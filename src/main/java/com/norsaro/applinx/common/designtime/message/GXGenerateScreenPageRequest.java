/*
 * Carries the options for generating a screen page as a serializable bean: a GUID, boolean
 * switches, three enum choices from GXGenerationMessageData, and a row range. The no-argument
 * constructor sets nothing, so a caller fills the object one setter at a time and then sends it.
 * Each getter returns exactly what its setter stored. No setter checks its value or links one
 * field to another.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.message.GXGenerationMessageData.GXProtectedType;
import com.norsaro.applinx.common.designtime.message.GXGenerationMessageData.GXScreenFieldsType;
import com.norsaro.applinx.common.designtime.message.GXGenerationMessageData.GXScreenRegionType;

import java.io.Serializable;

/**
 * Used to pass generation information upon generate action.
 */
public class GXGenerateScreenPageRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String m_guid;
	/**
	 * Until a setter is called, every boolean here is false, every enum choice and the GUID are
	 * null, and both row bounds are 0, by Java's field defaults.
	 */
	private boolean m_generateTransformations;
	private GXScreenFieldsType m_screenFieldsType;
	private boolean m_includeProtected;
	private GXProtectedType m_protectedType;
	private boolean m_modalWindows;
	private boolean m_generateHostKeys;
	private GXScreenRegionType m_screenRegionType;
	/**
	 * The row bounds are plain ints with no range check and no tie to m_screenRegionType, so the
	 * object accepts negative values or a fromRow greater than toRow as given.
	 */
	private int m_fromRow;
	private int m_toRow;
	private boolean m_tables;
	private boolean m_hostWindows;
	private boolean m_clientSideEvents;
	private boolean m_serverSideEvents;
	private boolean m_codeTransformation;
	private boolean m_screenGroup;
	private boolean m_folders;
	
	/**
	 * The constructor leaves all fields at their defaults, so a request built and sent without
	 * setters has a null GUID and null enum choices.
	 */
	public GXGenerateScreenPageRequest() {	
	}

	public String getGuid() {
		return m_guid;
	}

	public void setGuid(String guid) {
		m_guid = guid;
	}

	public boolean isGenerateTransformations() {
		return m_generateTransformations;
	}

	public void setGenerateTransformations(boolean generateTransformations) {
		m_generateTransformations = generateTransformations;
	}

	public GXScreenFieldsType getScreenFieldsType() {
		return m_screenFieldsType;
	}

	public void setScreenFieldsType(GXScreenFieldsType screenFieldsType) {
		m_screenFieldsType = screenFieldsType;
	}

	public boolean isIncludeProtected() {
		return m_includeProtected;
	}

	public void setIncludeProtected(boolean includeProtected) {
		m_includeProtected = includeProtected;
	}

	public GXProtectedType getProtectedType() {
		return m_protectedType;
	}

	public void setProtectedType(GXProtectedType protectedType) {
		m_protectedType = protectedType;
	}

	public boolean isModalWindows() {
		return m_modalWindows;
	}

	public void setModalWindows(boolean modalWindows) {
		m_modalWindows = modalWindows;
	}

	public boolean isGenerateHostKeys() {
		return m_generateHostKeys;
	}

	public void setGenerateHostKeys(boolean generateHostKeys) {
		m_generateHostKeys = generateHostKeys;
	}

	public GXScreenRegionType getScreenRegionType() {
		return m_screenRegionType;
	}

	public void setScreenRegionType(GXScreenRegionType screenRegionType) {
		m_screenRegionType = screenRegionType;
	}

	public int getFromRow() {
		return m_fromRow;
	}

	public void setFromRow(int fromRow) {
		m_fromRow = fromRow;
	}

	public int getToRow() {
		return m_toRow;
	}

	public void setToRow(int toRow) {
		m_toRow = toRow;
	}

	public boolean isTables() {
		return m_tables;
	}

	public void setTables(boolean tables) {
		m_tables = tables;
	}

	public boolean isHostWindows() {
		return m_hostWindows;
	}

	public void setHostWindows(boolean hostWindows) {
		m_hostWindows = hostWindows;
	}

	public boolean isClientSideEvents() {
		return m_clientSideEvents;
	}

	public void setClientSideEvents(boolean clientSideEvents) {
		m_clientSideEvents = clientSideEvents;
	}

	public boolean isServerSideEvents() {
		return m_serverSideEvents;
	}

	public void setServerSideEvents(boolean serverSideEvents) {
		m_serverSideEvents = serverSideEvents;
	}

	public boolean isCodeTransformation() {
		return m_codeTransformation;
	}

	public void setCodeTransformation(boolean codeTransformation) {
		m_codeTransformation = codeTransformation;
	}

	public boolean isScreenGroup() {
		return m_screenGroup;
	}

	public void setScreenGroup(boolean screenGroup) {
		m_screenGroup = screenGroup;
	}

	public boolean isFolders() {
		return m_folders;
	}

	/**
	 * The parameter name differs from the field, but the method simply stores the flag that
	 * isFolders returns.
	 */
	public void setFolders(boolean checkFolders) {
		m_folders = checkFolders;
	}
}
