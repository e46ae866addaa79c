/*
 * Holds user-facing message texts as public static String fields, tied to the
 * com.norsaro.applinx.common.messages bundle. Loading the class creates INSTANCE, whose private
 * constructor passes the bundle name and this class to GXPropertyLoader.initializeMessages. The
 * fields hold null until something assigns them.
 */
package com.norsaro.applinx.common;

import com.norsaro.util.GXPropertyLoader;

public final class Messages extends GXPropertyLoader {

    private static final String BUNDLE_NAME = "com.norsaro.applinx.common.messages"; //$NON-NLS-1$

    public static final Messages INSTANCE = new Messages();

    /**
     * The constructor is private, so INSTANCE is the only object, created once when the class is
     * initialized.
     */
    private Messages() {
        GXPropertyLoader.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    public static String GXAbstractActivityNode_WarnMsg0;

    public static String GXActivityRootNode_WarnMsg1;

    public static String GXActivityRootNode_WarnMsg2;

    public static String GXActivityRootNode_WarnMsg3;

    public static String GXActivityRootNode_WarnMsg4;

    public static String GXActivityRootNode_WarnMsg5;

    public static String GXCompareAppsDialog_24;

    public static String GXCoresOfType;

    public static String GXCoresType;

    public static String GXTestDataNotFound;

    public static String GXConnectionToNSRServerFailed;

    public static String GXTestProjectNotExists;

    public static String GXTestProcedureNotExists;

    public static String GXCannotInitNSR;

    public static String GXSwitchedHost;

    public static String GXInvalidHost;

    public static String GXDoesNotExistHost;

    public static String GXInvalidJSON;

    public static String GXTestProjectDetails;

    public static String GXPathProcedure;

    public static String GXPathProcedureLow;
}
