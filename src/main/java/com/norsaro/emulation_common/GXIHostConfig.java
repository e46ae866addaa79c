/*
 * Declares the contract for one terminal emulation session's settings: integer host-type codes,
 * string constants for emulation, device and protocol names, and paired getters and setters for
 * connection, credentials, code-page translation, replay, display, SSL key store and startup
 * values. Callers can read a setting through any implementation without knowing how it is stored.
 * The constants are implicitly public static final, so code can compare against them without an
 * instance. Nothing here requires the setters to be called in any order, and no default value is
 * fixed by the interface.
 */
package com.norsaro.emulation_common;

/**
 * Every method is implicitly public and abstract, so an implementing class must supply a body for
 * each getter and setter, including the host-type getter, which has no setter here.
 */
public interface GXIHostConfig {

   /**
    * At -1 this wildcard lies outside the real host codes, so it can never be mistaken for an
    * actual host type.
    */
   public final static int HOST_TYPE_ANY_HOST = -1;

   // terminal emulation types
   public final static int HOST_TYPE_3270 = 0;
   /**
    * The host codes run without gaps from 0 through 11, so each value maps to exactly one host
    * type constant.
    */
   public final static int HOST_TYPE_5250 = 1;
   public final static int HOST_TYPE_T27 = 2;
   public final static int HOST_TYPE_VT = 3;
   public final static int HOST_TYPE_6680 = 4;
   public final static int HOST_TYPE_560 = 5;
   public final static int HOST_TYPE_HP3000 = 6;
   public final static int HOST_TYPE_TN6530 = 7;
   public final static int HOST_TYPE_UTS = 8;
   public final static int HOST_TYPE_DG = 9;
   public final static int HOST_TYPE_NATUX = 10;
   public final static int HOST_TYPE_BS2000 = 11;

   // emulation type
   public final static String EMU_TYPE_BOSANOVA = "Bosanova";
   /**
    * The emulation type constants are plain strings, so a check against them is an equality test
    * on text.
    */
   public final static String ENU_TYPE_EXTRA = "Extra";

   // device type
   public final static String DEVICE_TYPE_IBM3278 = "IBM-3278";
   public final static String DEVICE_TYPE_IBM3279 = "IBM-3279";
   public final static String DEVICE_TYPE_IBM3287 = "IBM-3287-1";
   public final static String DEVICE_TYPE_IBM3477_FC = "IBM-3477-FC";
   public final static String DEVICE_TYPE_IBM3179 = "IBM-3179";
   public final static String DEVICE_TYPE_IBM3812 = "IBM-3812-1";

   public final static String DEVICE_TYPE_IBM5553 = "IBM-5553-B01";
   public final static String DEVICE_TYPE_IBM5555 = "IBM-5555";
   public final static String DEVICE_TYPE_HP700_92 = "HP700/92";

   public final static String DEVICE_TYPE_FUJITSU6680_00 = "FUJITSU-6680-00";
   public final static String DEVICE_TYPE_FUJITSU6680_02 = "FUJITSU-6680-02";

   public final static String DEVICE_TYPE_HITACHI5601 = "HITACHI-5601";

   public final static String DEVICE_TYPE_UNISYS_TD830 = "UNISYS-TD830";
   public final static String DEVICE_TYPE_UNISYS_TD830ASCII = "UNISYS-TD830-ASCII";

   public final static String DEVICE_TYPE_VT220_7 = "VT220-7";
   public final static String DEVICE_TYPE_VT220_8 = "VT220-8";
   public final static String DEVICE_TYPE_VT100 = "VT100";
   public final static String DEVICE_TYPE_ANSI = "ANSI";
   public final static String DEVICE_TYPE_3151 = "IBM-3151";

   public final static String DEVICE_TYPE_TN6530 = "TN6530-8";
   /**
    * This value has exactly the same text as PROTOCOL_TN6530, so a bare string cannot tell a
    * device type from a protocol unless the caller knows which setting it came from.
    */
   public final static String DEVICE_TYPE_TN6530_OLD = "TN6530";
   
   public final static String DEVICE_TYPE_DG = "DG410";
   
   public final static String DEVICE_TYPE_NATURAL_UNIX = "Natural-Unix";

   /**
    * The constant's name and its value differ: it holds "BS2000", while PROTOCOL_9750 holds
    * "9750", so code must compare against the value, not against a spelling guessed from the name.
    */
   public final static String DEVICE_TYPE_9750 = "BS2000";

   // protocol types
   public final static String PROTOCOL_TN3270 = "TN3270";
   public final static String PROTOCOL_TN3270E = "TN3270E";
   public final static String PROTOCOL_TN5250 = "TN5250";
   public final static String PROTOCOL_TN5250E = "TN5250E";
   public final static String PROTOCOL_TN6680 = "TN6680";
   public final static String PROTOCOL_TN560 = "TN560";
   public final static String PROTOCOL_TELNET = "TELNET";
   public final static String PROTOCOL_TN6530 = "TN6530";
   
   public final static String PROTOCOL_NATURAL_APX = "Natural-APX";
   public final static String PROTOCOL_NATURAL_NSW = "Natural-NSW";
   public final static String PROTOCOL_NATURAL = "Natural";

   /**
    * Device and protocol are held as separate strings, and nothing here checks that the chosen
    * protocol fits the chosen device type.
    */
   public final static String PROTOCOL_9750 = "9750";
   

   /**
    * The two translation tables are raw byte arrays, one for each direction between EBCDIC and
    * ASCII; this interface sets no required length and no rule for how an index maps to a
    * character.
    */
   public abstract byte[] getEbcdic2Ascii();

   public abstract byte[] getAscii2Ebcdic();

   public abstract void setEbcdic2Ascii(byte[] theEbcdic2Ascii);

   public abstract void setAscii2Ebcdic(byte[] theAscii2Ebcdic);

   public abstract int getLanguage();

   public abstract void setLanguage(int theLanguage);

   public abstract boolean getIsReplayEnabled();

   public abstract void setIsReplayEnabled(boolean theIsReplayEnabled);

   public abstract String getReplayFile();

   public abstract void setReplayFile(String theReplayFile);

   /**
    * The replay delay is a long, like the connect timeout. No unit for either is fixed here.
    */
   public abstract long getReplayDelay();

   public abstract void setReplayDelay(long theReplayDelay);

   public abstract String getHostAddress();

   public abstract void setHostAddress(String theHostAddress);

   public abstract int getHostPort();

   public abstract void setHostPort(int theHostPortInt);

   /**
    * With no matching setter, the host type can only come from the implementation, for example
    * from its choice of device or protocol, and never from a caller.
    */
   public abstract int getHostType();

   public abstract String getDeviceType();

   public abstract void setDeviceType(String theDeviceType);

   public abstract String getDeviceName();

   public abstract void setDeviceName(String theDeviceName);

   /**
    * A second device-type value is kept beside the one from getDeviceType, so the two can differ;
    * the setter's parameter shares the name theDeviceType with the other setter.
    */
   public abstract String getRealDeviceType();

   public abstract void setRealDeviceType(String theDeviceType);
   
   /**
    * The screen model is an int, unlike the string device type, and the interface does not tie it
    * to the separate height and width settings below.
    */
   public abstract int getScreenModel();

   public abstract void setScreenModel(int theScreenModelInt);

   public abstract String getProtocol();

   public abstract void setProtocol(String theProtocol);

   public abstract String getCodePage();

   public abstract void setCodePage(String theCodePage);

   public abstract String getTranslationTable();

   public abstract void setTranslationTable(String theTranslationTable);

   public abstract boolean getUpperCaseInput();

   public abstract void setUpperCaseInput(boolean theUpperCaseInput);

   public abstract long getConnectTimeout();

   public abstract void setConnectTimeout(long theConnectTimeout);

   public abstract boolean getAutoReconnect();

   public abstract void setAutoReconnect(boolean theAutoReconnect);

   /**
    * SSH use is a flag separate from the SSL host connection flag, so an implementation may see
    * both set at once.
    */
   public abstract boolean getIsUseSsh();

   public abstract void setIsUseSsh(boolean theIsUseSsh);

   /**
    * The username, current password and new password are read and written as separate strings;
    * changing one does not touch the others through this interface.
    */
   public abstract String getHostUsername();

   public abstract String getHostPassword();

   public abstract String getHostNewPassword();

   public abstract void setHostUsername(String theHostUsername);

   public abstract void setHostPassword(String theHostPassword);

   public abstract void setHostNewPassword(String theHostNewPassword);

   public abstract boolean getIsUse3rdParty();

   public abstract void setIsUse3rdParty(boolean theIsUse3rdParty);

   public abstract String getEmualtionName();

   public abstract void setEmulationName(String theEmuName);

   public abstract String getHllapiName();

   public abstract void setHllapiName(String thehllapiName);

   public abstract boolean getUse8BitData();

   public abstract void setUse8BitData(boolean use8BitData);

   public abstract boolean isAutoWrap();

   public abstract void setAutoWrap(boolean autoWrap);

   public abstract boolean isPrintingEnabled();

   public abstract void setPrintingEnabled(boolean printingEnabled);
   
   public abstract boolean getWriteHostBuffer();
   
   public abstract void setWriteHostBuffer(boolean theWriteHostBufferBoolean);

   public abstract String getUTSConParm1();

   public abstract void setUTSConParm1(String theUTSConParm1);

   public abstract String getUTSApplication();

   public abstract void setUTSApplication(String theUTSApplication);

   public abstract String getUTSCSUId();

   public abstract void setUTSCSUId(String theUTSCSUId);

   /**
    * The SSL flag works with the key store group that follows: file name, passwords file, type,
    * key store password, key password and client authentication. Each has its own getter and
    * setter.
    */
   public abstract boolean isSSLConnectionToHost();

   public abstract void setSSLConnectionToHost(boolean theSslConnectionToHost);

   public abstract String getKeyStoreFileName();

   public abstract void setKeyStoreFileName(String theKeyStoreFileName);

   public abstract String getKeyStorePasswordsFileName();

   public abstract void setKeyStorePasswordsFileName(String theKeyStorePasswordsFileName);

   public abstract String getKeyStoreType();

   public abstract void setKeyStoreType(String theKeyStoreType);

   public abstract boolean getNeedClientAuth();

   public abstract void setNeedClientAuth(boolean theNeedClientAuth);

   public abstract String getKeyStorePassword();

   public abstract void setKeyStorePassword(String theKeyStorePassword);

   public abstract String getKeyPassword();

   public abstract void setKeyPassword(String theKeyPassword);

   public abstract String getServiceName();

   public abstract void setServiceName(String theServiceName);
   
   public abstract String getParameters();
   
   public abstract void setParameters(String theParameters);
   
   public abstract boolean getUseCompression();
   
   public abstract void setUseCompression(boolean theUseCompression);

   /**
    * Several boolean settings pair a setter with an "is" or "should" getter instead of "get", so
    * an implementing class must match each name exactly as declared.
    */
   public abstract void setOffsetNeeded(boolean theOffsetNeeded);
   public abstract boolean isOffsetNeeded();

   public abstract boolean shouldRemoveWindowFrame();
   public abstract void setRemoveWindowFrame(boolean theRemoveWindowFrame);

   public abstract void setSendAllFields(boolean theSendAllFields);
   public abstract boolean shouldSendAllFields();

   /**
    * The three right-to-left flags are independent, so screen layout, tab order and typing
    * direction can each be switched without affecting the other two.
    */
   public abstract boolean isScreenRTL();
   public abstract boolean isTabRTL();
   public abstract boolean isTypeRTL();
   public abstract void setScreenRTL(boolean theScreenRtl);
   public abstract void setTypeRTL(boolean theTypeRtl);
   public abstract void setTabRTL(boolean theTabRtl);
   
   /**
    * Height and width are separate ints. This interface checks no range, so zero or negative
    * values are up to the implementation to refuse or accept.
    */
   public abstract int getScreenHeight();
   public abstract void setScreenHeight(int theHeight);
   public abstract int getScreenWidth();
   public abstract void setScreenWidth(int theWidth);
  
   public abstract String getUser();
   public abstract void setUser(String theUser);
   
   public abstract String getCurrentLibrary();
   public abstract void setCurrentLibrary(String theCurrentLibrary);
   
   /**
    * The client seed and the startup values around it (user, current library, initial menu,
    * program to call, sub-password) are all plain strings set one by one; none depends on another
    * here.
    */
   public abstract String getClientSeed();
   public abstract void setClientSeed(String theClientSeed);
   
   public abstract String getInitialMenu();
   public abstract void setInitialMenu(String theInitialMenu);
   
   public abstract String getProgramToCall();
   public abstract void setProgramToCall(String theProgramToCall);

   public abstract void setSubPassword(String theSubPassword);
   public abstract String getSubPassword();
   
   /**
    * The Kerberos service ticket and its encoding name are kept as two separate strings, and
    * nothing here ties a ticket to the encoding it was stored with.
    */
   public abstract String getKerberosServicesTicket();
   public abstract void setKerberosServicesTicket(String theKerberosServicesTicket);
   
   public abstract String getKerberosEncoding();
   public abstract void setKerberosEncoding(String theKerberosEncoding);
}
