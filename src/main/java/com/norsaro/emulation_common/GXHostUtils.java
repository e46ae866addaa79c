/*
 * Turns host screen models, protocol names and device type strings into screen sizes, numeric host
 * type codes and printer device types. A table filled once in the static block holds sizes for
 * models 2 to 5, and the getMax methods fall back to 80x24 for any other model. getScreenRows and
 * getScreenColumns skip the table only for model 0, where they return the caller's own value.
 * Every method is static, and the only state they share is that table.
 */
package com.norsaro.emulation_common;

import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

import java.util.Hashtable;
import java.util.Map;

/**
 * This utility class makes it easier to perform tasks related to the Host
 */
public class GXHostUtils
{
	/**
	 * The table is keyed by Integer model and is filled only by the static block below. The three
	 * getMax methods read it, and each falls back to DEFAULT_SIZE when the key is absent.
	 */
	private static Map SCREEN_SIZE = new Hashtable();
	public static final GXSize DEFAULT_SIZE = new GXSize(80, 24);
    
	// Screen sizes by host screen model
	static
	{
		// Model 2 is 80x24, the same as DEFAULT_SIZE, so model 2 and any unlisted model give the
		// same answer.
		SCREEN_SIZE.put(new Integer(2), new GXSize(80, 24));
		SCREEN_SIZE.put(new Integer(3), new GXSize(80, 32));
		SCREEN_SIZE.put(new Integer(4), new GXSize(80, 43));
		SCREEN_SIZE.put(new Integer(5), new GXSize(132, 27));
	}   
    
		public static int getMaxScreenColumns(int model) {
			GXSize size = (GXSize)SCREEN_SIZE.get(new Integer(model));
			return (size == null) ? DEFAULT_SIZE.getWidth() : size.getWidth();
		}
	
		public static int getMaxScreenRows(int model) {
			GXSize size = (GXSize)SCREEN_SIZE.get(new Integer(model));
			return (size == null) ? DEFAULT_SIZE.getHeight() : size.getHeight();
		}
	
		public static int getMaxScreenSize(int model) {
			GXSize size = (GXSize)SCREEN_SIZE.get(new Integer(model));
			return (size == null) ? DEFAULT_SIZE.getArea() : size.getArea();
		}
	
		/**
		 * Unlike isHostCharacterMode, this method does not check for null, so deviceType must be
		 * non-null.
		 */
		public static boolean isDeviceMainframe(String deviceType) {
		    return deviceType.equalsIgnoreCase("IBM-3278") ||
		    	deviceType.equalsIgnoreCase("IBM-3279");
		}

		public static boolean isDeviceAS400(String deviceType) {
		    return deviceType.equalsIgnoreCase("IBM-3179") ||
		    	deviceType.equalsIgnoreCase("IBM-3477-FC") ||
			deviceType.equalsIgnoreCase("IBM-5555");
		}

		/**
		 * Prefixes match case-insensitively, so "VT220" and "vt100" both give true. IBM-3151 must
		 * match in full, and a null device type gives false.
		 */
		public static boolean isHostCharacterMode(String deviceType)
		{
			return (deviceType != null) &&
			       (deviceType.toLowerCase().startsWith("vt") ||
				    deviceType.toLowerCase().startsWith("hp") ||
					deviceType.toLowerCase().startsWith("ansi") ||
					deviceType.toLowerCase().startsWith("dg") ||
					deviceType.toUpperCase().equals("IBM-3151"));
		}

	/**
	 * Protocol prefixes are tested first and win over the device type: protocol "tn5250e" gives 1
	 * whatever the device. Protocol "TELNET" with device "vt100" reaches the device checks and
	 * gives 3, and deviceType is read only when no protocol prefix matches.
	 */
	public static int getHostType(String protocol, String deviceType) {
		int hostType;
		if (protocol.toUpperCase().startsWith("TN3270")){
  			hostType = 0;
  		}
  		else
  			if (protocol.toUpperCase().startsWith("TN5250")){
  				hostType = 1;
  			}
  			else
  				if (protocol.toUpperCase().startsWith("TN6680")){
  					hostType = 4;
  				}
  				else
  					if (protocol.toUpperCase().startsWith("TN560")){
  						hostType = 5;
  					}
  					else
  						if (deviceType.toUpperCase().startsWith("VT")){
  							hostType = 3;
  						}
  						else
  							if(deviceType.toUpperCase().startsWith("TN6530")){
  								hostType = 7;
  							}
  							else
  								if(deviceType.toUpperCase().startsWith("UNISYS")){
  									hostType = 2;
  								}
  								else
  									if(deviceType.toUpperCase().startsWith("UTS")){
  										hostType = 8;
  									}
  									else
  										if(deviceType.toUpperCase().startsWith("DG")){
  											hostType = 9;
  										}
  										else
  											if(deviceType.equalsIgnoreCase("HP700/92")){
  												hostType = 6;
  											}
  											else
  												if(deviceType.equalsIgnoreCase("Natural-Unix")){
  													hostType = 10;
  												}
  												else
  													if(deviceType.equalsIgnoreCase("BS2000")){
  														hostType = 11;
  													}
  													else{
  														// Anything unmatched gets 0, the same value as a
  														// TN3270 protocol.
  														hostType = 0;
  													}
		return hostType;
	}

	/**
	 * Only model 0 uses the caller's height; any other model reads the table. So model 3 gives 32
	 * whatever height is passed, and unlisted model 7 gives 24.
	 */
	public static int getScreenRows(int hostModel, int height) {
		if (hostModel != Integer.parseInt(GXConsts.HOST_SCREEN_MODEL_0_REAL_VALUE ))
  			return getMaxScreenRows(hostModel);
  		else
  			return height;
  	}

	public static int getScreenColumns(int hostModel, int width) {
		if (hostModel != Integer.parseInt(GXConsts.HOST_SCREEN_MODEL_0_REAL_VALUE))
  			return getMaxScreenColumns(hostModel);
  		else
  			return width;
  	}


    /**
     * Decides the printer device type for the given host type and language.
     * For the TN5250 host type, DBCS languages get a different printer type than single byte languages.
     */
    public static String decideDeviceTypePrinter(int hostType, int language)
    {
        String deviceType;
        // Host types 0 and 1 are the values getHostType returns for TN3270 and TN5250 protocols,
        // and every other host type yields an empty string.
        switch (hostType)
        {
            case 0:
                deviceType = "IBM-3287-1";
                break;
            case 1:
                deviceType =  GXLanguages.isDBCSLanguage(language) ?
                        "IBM-5553-B01" :
                        "IBM-3812-1";
                break;
            default:
                deviceType = "";
                break;
        }
        return deviceType;
    }

}
