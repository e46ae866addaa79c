/*
 * Holds an application's name, its working folder and a cache of named parameters for a session.
 * Parameters that are set explicitly go into both the cache and the volatile request properties.
 * Reads check the cache first; on a miss they derive the value from the session's last response
 * and cache it. The working folder is kept in its own field and always answers reads for that
 * name.
 */
package com.norsaro.ci;

import java.util.Hashtable;

public class GXApplication {
	protected static final String APPLICATION_PARM_LOGICAL_CONTENT = "LogicalContent";
	protected String[] ApplicationParm;
	protected String   Application;
	protected String m_workingFolder;
	/**
	 * Values are Strings, and an empty string read back is treated as absent.
	 */
	protected Hashtable hashApplicationParm = new Hashtable();

	
	public GXVolatileRequestParameters volatileProperties = new GXVolatileRequestParameters();
	GXGeneralSession m_session;

	public GXApplication(GXGeneralSession session) {
		m_session = session;
		m_workingFolder = "/";
	}

	public String getApplication(){
		return Application;
	}

	
	public void setApplication(String InApplication){
		Application = InApplication;
	}

	public void clearApplicationParmTable() {
		hashApplicationParm.clear();
	}

	
	/**
	 * Empty names are ignored, and empty or null values are stored as "-". An explicitly set
	 * parameter therefore never reads back as empty and is never overridden by the response
	 * lookup.
	 */
	public void setApplicationParm(String name, String value){
		if( (name == null) || (name.length() == 0) ) return;
		if(value==null ||value.length()==0)
			value="-";
		if (name.equalsIgnoreCase("WorkingFolder"))
			setWorkingFolder(value);
		volatileProperties.put(name,value);
		setHashApplicationParm(name,value);
	}

	
	public String getApplicationParm(String param){
		String ret;
		ret = getHashApplicationParm(param);
		// An empty cached value counts as a miss. A name the response cannot answer is cached as
		// empty and looked up again on every call. When there is no response yet, the empty result
		// is returned without being cached.
		if (ret.equals("")&&!(m_session.m_response==null)){
			int tmp;
			// Names in this first group match case-sensitively; the later ones ignore case.
			if (param.equals("DeviceName"))
				ret = m_session.m_response.getSessionApplInfoDeviceName();
			else if (param.equals("DeviceType"))
				 ret = m_session.m_response.getSessionApplInfoDeviceType();
			else if (param.equals("Language"))
				 ret = String.valueOf(m_session.m_response.getSessionApplInfoLanguage());
			else if (param.equals("HostReplayFile"))
				ret = m_session.m_response.getSessionApplInfoHostReplayFile();
			else if (param.equals("HostTraceFile"))
				ret = m_session.m_response.getSessionApplInfoHostTraceFile();
			else if (param.equals("HostAddress"))
				ret = m_session.m_response.getSessionApplInfoHostAddress();
			else if (param.equals("HostPort"))
				ret = m_session.m_response.getSessionApplInfoHostPort();
			else if (param.equals("TranslationLanguage"))
				 ret = m_session.m_response.getSessionApplInfoTranslateLanguage();
			else if (param.equals("AssociateDeviceName"))
				ret = m_session.m_response.getSessionApplInfoAssociateDeviceName();
			else if (param.equals("ScreenImage"))
				ret = m_session.m_response.getSessionApplInfoScreenImage();
			else if (param.equals("ExistingSession"))
				ret = m_session.m_response.getSessionApplInfoExistingSession();
			else if (param.equals("UppercaseInput"))
				ret = m_session.m_response.getSessionApplInfoUppercaseInput();
			else if (param.equals("SentKey")){
				// If the response has no screens, the key stays empty.
				if(m_session.m_response.getSessionScreenCount()>0)
					ret = m_session.m_response.getSessionScreenAt(0).getActionKeyContentTextData();
			}
			else if (param.equals("WorkingFolder")) {
				ret = getWorkingFolder();
			}
			else if(param.equalsIgnoreCase("RemoveUnderline")){
				tmp = m_session.m_response.getSessionApplInfoScreenContentRemoveCharFields();
				switch(tmp){
				case 0:
					ret = "None";
					break;
				case 2:
					ret = "AllFields";
					break;
				default:
					ret = "UnprotectedOnly";
					break;
				}
			}
			else if(param.equalsIgnoreCase("RemoveCharBothSides")){
				tmp = m_session.m_response.getSessionApplInfoScreenContentRemoveCharBothSides();
				ret = (tmp == 2) ?"all":"numeric";
			}
			else if(param.equalsIgnoreCase("TrimFields")){
				tmp = m_session.m_response.getSessionApplInfoScreenContentTrimFields();
				switch(tmp){

				case 0:
					ret = "none";
					break;
				case 2:
					ret = "input+both";
					break;
				case 3:
					ret = "all";
					break;
				default:
					ret = "input";
					break;
				}

			}
			else if(param.equalsIgnoreCase("TrimMode")){
				int mode = m_session.m_response.getSessionApplInfoScreenContentTrimBothSides();
				switch (mode) {
				case 2:
					ret = "BothSides";
					break;
				default:
					ret = "default";
					break;
				}
			}
			else if(param.equalsIgnoreCase("HLLAPIName")){
				ret = m_session.m_response.getSessionApplInfoHllapiName();
			}
			else if(param.equalsIgnoreCase("RemoveChar")){
				ret = m_session.m_response.getSessionApplInfoRemoveCharacter();
			}
			else if(param.equalsIgnoreCase("ShowHiddenFields")){
				ret = String.valueOf(m_session.m_response.getSessionApplInfoScreenContentShowHiddenFields());
			}
			else if(param.equalsIgnoreCase("DisplayDeviceName") ){
				ret = String.valueOf(m_session.m_response.getSessionApplInfoPrinterConfigDisplaySessionID());
			}
			setHashApplicationParm(param,ret);
		}
		// This is applied after the cache, so the field set by setWorkingFolder wins even over an
		// older cached entry.
		if(param.equals("WorkingFolder"))
			ret = getWorkingFolder();
		return ret;
	}

	private void setHashApplicationParm(String key, String value) {
		hashApplicationParm.put(key, value);
	}

	/**
	 * Never returns null; a missing key reads as an empty string.
	 */
	private String getHashApplicationParm(String key) {
		String t =(String)(hashApplicationParm.get(key));
		if(t == null)
		    t="";
		return t;	
		
	}

	public void setWorkingFolder(String workingFolder) {
		m_workingFolder = workingFolder;
	}

	public String getWorkingFolder() {
		return m_workingFolder;
	}

}
