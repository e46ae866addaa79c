/*
 * Defines the string action names for test messages and a list of them for membership checks.
 */
package com.norsaro.applinx.common.designtime.message;

import java.util.Arrays;
import java.util.List;

public class GXTestMessageActions {
	/**
	 * Changing any of these values changes what String.equals comparisons against the constant
	 * will match.
	 */
	public static final String ACTION_TESTS_GET_TIME_MILLIS = "GetServerTimeMillis"; 
	public static final String ACTION_TESTS_GET_FILES = "GetServerFiles"; 
	public static final String ACTION_TESTS_SEND_FILES = "SendFilesToServer"; 
	public static final String ACTION_TESTS_DELETE_FILES = "DeleteServerFiles"; 
	public static final String ACTION_TESTS_PUT_SYSTEM_PROPERTIES = "PutSystemProperty"; 
	public static final String ACTION_TESTS_GET_APPLICATION_STATE = "GetApplicationState"; 
	public static final String ACTION_TESTS_CHANGE_LANGUAGE_CONVERTER = "ChangeLanguageConverter"; 
	public static final String ACTION_TESTS_GET_PROCESS_INFO = "GetProcessInfo"; 
	public static final String ACTION_TESTS_GET_ADDITIONAL_SERVER_INFO = "GetAdditionalServerInfo"; 
	public static final String ACTION_TESTS_RELOAD_REDIRECTOR_PORTS = "ReloadRedirectorPorts"; 
	public static final String ACTION_TESTS_RELOAD_LICENSE = "ReloadLicense";
	public static final String ACTION_TESTS_DELETE_LICENSE_FILES = "DeleteLicenses";
	public static final String ACTION_NOTIFY_SERVER_RECORDER ="notifyChrononRecorder";
	public static final String ACTION_TESTS_RUN_PATH_PROCEDURE ="runPathProcedure";
	
	/**
	 * Built with Arrays.asList, so the list has a fixed size, and add or remove throws
	 * UnsupportedOperationException. It holds thirteen of the fourteen constants:
	 * ACTION_TESTS_RUN_PATH_PROCEDURE is not in it, so contains returns false for
	 * "runPathProcedure". contains compares with String.equals, so case must match exactly.
	 */
	public static final List<String> TEST_ACTIONS = Arrays.asList(ACTION_TESTS_GET_TIME_MILLIS,
																								ACTION_TESTS_GET_FILES,
																								ACTION_TESTS_SEND_FILES,
																								ACTION_TESTS_DELETE_FILES,
																								ACTION_TESTS_PUT_SYSTEM_PROPERTIES,
																								ACTION_TESTS_GET_APPLICATION_STATE,
																								ACTION_TESTS_CHANGE_LANGUAGE_CONVERTER,
																								ACTION_TESTS_GET_PROCESS_INFO,
																								ACTION_TESTS_GET_ADDITIONAL_SERVER_INFO,
																								ACTION_TESTS_RELOAD_REDIRECTOR_PORTS,
																								ACTION_TESTS_RELOAD_LICENSE,
																								ACTION_TESTS_DELETE_LICENSE_FILES,
																								ACTION_NOTIFY_SERVER_RECORDER);
}
