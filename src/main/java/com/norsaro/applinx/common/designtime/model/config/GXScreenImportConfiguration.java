package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXSize;

import java.io.Serializable;
import java.util.Properties;

/**
 * This wrapper class is containing the configuration needed for the screen recognition&import.
 *
 */
public class GXScreenImportConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    // who determines where the message line is located
    private GXMessageLinePosition       m_msgLinePos;

    // what is the name of the message line field
    private String                      m_msgLineFieldName;

    private boolean                     m_skipWriteCmdMaps;

    // naturalOne import specific properties
    private String                      m_naturalOneMapName;
    // the encoding to be used on this map
    private String                      m_encoding;

    private GXAbstractHostConfiguration.GXHostCategory m_hostCategory;

    // the size of the model screen - used in JIS
    private GXSize                      m_modelScreenSize = new GXSize(GXHostUtils.DEFAULT_SIZE.getWidth(),
            GXHostUtils.DEFAULT_SIZE.getHeight());
    private GXSdfJisPFType              m_pfType = GXSdfJisPFType.STATIC;
    
    private boolean                     m_isJisMap = false;
    
    private Properties                  m_mapProperties;
    
    public enum GXMessageLinePosition {
        FIRST("First", 1),
        /**
         * Values count from the bottom: -4 is four lines above the last line, 0 is the last line
         * itself, and FIRST uses the positive 1.
         */
        LAST_MINUS_4("4 from bottom", -4, "lastm4"),
        LAST_MINUS_3("3 from bottom", -3, "lastm3"),
        LAST_MINUS_2("2 from bottom", -2, "lastm2"),
        LAST_MINUS_1("1 from bottom", -1, "lastm1"),
        /**
         * LAST and FIRST take the two-argument constructor, so their short name equals the display
         * name.
         */
        LAST("Last", 0);

        private static final long serialVersionUID = 1L;
    
        private final String name;
        private final int value;
        /**
         * Not final, unlike the other fields, though it is set only in the constructor.
         */
        private String shortName;

        private GXMessageLinePosition(String name, int value, String shortName) {
            this.name = name;
            this.value = value;
            this.shortName = shortName;
        }
        
        private GXMessageLinePosition(String name, int value) {
            // Reuses the display name as the short name, so fromString matches "First" or "Last"
            // in any letter case.
            this(name, value, name);
        }

        @Override
        public String toString() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String getShortName() {
            return shortName;
        }
        
        /**
         * A null input gives LAST, while a non-null string matching no short name gives null, so
         * callers must handle both cases differently.
         */
        public static GXMessageLinePosition fromString(String messageLine) {
            if (messageLine == null) {
                return LAST;
            }
            GXMessageLinePosition[] vals = values();
            for (GXMessageLinePosition msgLinePosition : vals) {
                // Matches the short name, not toString; "4 from bottom" is not found, only
                // "lastm4".
                if (messageLine.equalsIgnoreCase(msgLinePosition.getShortName())) {
                    return msgLinePosition;
                }
            }
            return null;
        }
    }

    // The default value for msg line position
    public final static GXMessageLinePosition DEFAULT_MSG_LINE_POSITION = GXMessageLinePosition.LAST;
    public final static String DEFAULT_MSG_LINE_NAME = "MESSAGE_LINE";
    
    /**
     * Set the property that holds the message line position.
     */
    public void setMsgLinePosition(GXMessageLinePosition msgLinePosition) {
        this.m_msgLinePos = msgLinePosition;
    }
    
    /**
     * Gets the property that holds the message line position.
     * @return the msgLinePos
     */
    public GXMessageLinePosition getMsgLinePosition() {
        return m_msgLinePos;
    }

    /**
     * @param msgLineFieldName the msgLineFieldName to set
     */
    public void setMsgLineFieldName(String msgLineFieldName) {
        this.m_msgLineFieldName = msgLineFieldName;
    }

    /**
     * @return the msgLineFieldName
     */
    public String getMsgLineFieldName() {
        return m_msgLineFieldName;
    }
    
    public void setSkipWriteCmdMaps(boolean skipWriteCmdMaps) {
        m_skipWriteCmdMaps = skipWriteCmdMaps;
    }
    
    public boolean isSkipWriteCmdMaps() {
        return m_skipWriteCmdMaps;
    }
    
    /**
     * @return the current host category
     */
    public GXAbstractHostConfiguration.GXHostCategory getHostCategory() {
    	return m_hostCategory;
    }
    
    /**
     * Sets the host category
     */
    public void setHostCategory(GXAbstractHostConfiguration.GXHostCategory hostCategory) {
    	m_hostCategory = hostCategory;
    }
    
    /**
     * Set the naturalOne repository map file name (without path part) holding this screen.
     */
    public void setNaturalOneMapName(String naturalOneMapName) {
        this.m_naturalOneMapName = naturalOneMapName;
    }

    /**
     * Get the name of the naturalOne repository map holding this screen.
     */
    public String getNaturalOneMapName() {
        return m_naturalOneMapName;
    }
    
    /**
     * Return the map encoding as string.
     */
    public String getMapEncoding() {
    	return m_encoding;
    }
    
    /**
     * Sets the map encoding.
     */
    public void setMapEncoding(GXMapEncoding encoding) {
    	// Throws NullPointerException when encoding is null; the String overload accepts null.
    	setMapEncoding(encoding.getEncoding());
    }
    
    /**
     * Sets the map encoding (as string).
     */
    public void setMapEncoding(String encodingStr) {
    	m_encoding = encodingStr;
    }

	public GXSize getModelScreenSize() {
		return m_modelScreenSize;
	}

	public void setModelScreenSize(GXSize modelScreenSize) {
		this.m_modelScreenSize = modelScreenSize;
	}
	
	public void setJisModelScreenSize(String screenModel) {
	    // The model is used without a null check, so an unknown model number fails here if the
	    // lookup returns null.
	    GXAbstractHostConfiguration.GXDeviceModel model = GXAbstractHostConfiguration.GXDeviceModel.getDeviceModelByNumber(screenModel);
	    m_modelScreenSize = new GXSize(model.getWidth(), model.getHeight());
	}

	public GXSdfJisPFType getPfType() {
		return m_pfType;
	}

	public void setPfType(String pfType) {
		// valueOf is case-sensitive and throws IllegalArgumentException on an unknown name and
		// NullPointerException on null; only "STATIC" or "DYNAMIC" are accepted.
		this.m_pfType = GXSdfJisPFType.valueOf(pfType);
	}

	public boolean isJisMap() {
		return m_isJisMap;
	}

	public void setJisMap(boolean isJisMap) {
		this.m_isJisMap = isJisMap;
	}
	
	/**
	 * Get the properties object used for the import operation. 
	 * @return map properties or null if properties hadn't been set previously
	 */
	public Properties getMapProperties() {
		// Returns the stored object itself, so changes made by the caller affect this
		// configuration.
		return m_mapProperties;
	}
	
	/**
	 * Set the map properties which are used for the import operation. 
	 * @param properties the properties set
	 */
	public void setMapProperties(Properties properties) {
		this.m_mapProperties = properties;
	}
	
	public enum GXSdfJisPFType {
		STATIC, DYNAMIC;

		/**
		 * Matches the field initializer of m_pfType above; change both together.
		 */
		public static GXSdfJisPFType getDefault() {			
			return GXSdfJisPFType.STATIC;
		}
		
		public boolean isDynamic() {
			return this.equals(DYNAMIC);
		}
	}
	
}
