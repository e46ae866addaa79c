/*
 * Holds the settings for importing a legacy program procedure: language, file name, member, host
 * library, file and name, plus user credentials. Every field starts as an empty string. After
 * construction, only language and file name have setters.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import java.io.Serializable;

public class GXProgramProcedureImport implements Serializable {
	private static final long serialVersionUID = 1L;

	private String language = "";
	private String member = "";
	private String hostLibrary = "";
	private String hostFile = "";
	private String hostAddress = "";
	private String user = "";
	private String password = "";
	private String fileName = "";
	private String hostName = "";

	public GXProgramProcedureImport(String language, String fileName, String member, String hostLibrary, String hostFile,
			String hostName, String user, String password) {
		setLanguage(language);
		this.fileName = fileName;
		this.member = member;
		this.hostLibrary = hostLibrary;
		this.hostFile = hostFile;
		this.user = user;
		this.hostName = hostName;
		this.password = password;
	}

	/**
	 * Leaves every field as an empty string.
	 */
	public GXProgramProcedureImport() {
	}

	public boolean isJavaConvention() {
		// Compares against the text of the RPG constant, case-sensitively. "RPG" gives true, while
		// "rpg" or "COBOL" give false.
		if (getLanguage().equals(GXProgramProcedureEntity.GXLanguageType.RPG.toString())) {
			return true;
		} else {
			return false;
		}

	}

	public String getMember() {
		return member;
	}

	public String getHostLibrary() {
		return hostLibrary;
	}

	public String getHostFile() {
		return hostFile;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getFileName() {
		return fileName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
