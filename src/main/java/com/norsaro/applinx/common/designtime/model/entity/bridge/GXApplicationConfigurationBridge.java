package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.GXKeyboardMappingsByHost;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageConfigurations;
import com.norsaro.applinx.common.designtime.model.config.GXManualHostKeysConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXRPCConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXReplayConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXScreenContentConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXVTConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXWindowConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXVTCursorParameters;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyStroke;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.core_tech.config.element.Application_Element;
import com.norsaro.core_tech.config.element.ConnectionPool_Element;
import com.norsaro.core_tech.config.element.Cursor_Element;
import com.norsaro.core_tech.config.element.CustomKey_Element;
import com.norsaro.core_tech.config.element.HostKeys_Element;
import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.core_tech.config.element.Hosts_Element;
import com.norsaro.core_tech.config.element.Key_Element;
import com.norsaro.core_tech.config.element.Language_Element;
import com.norsaro.core_tech.config.element.PrinterReplay_Element;
import com.norsaro.core_tech.config.element.RPC_Element;
import com.norsaro.core_tech.config.element.Replay_Element;
import com.norsaro.core_tech.config.element.Window_Element;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Bridge for Application Elements that represent Application Configuration
 * elements.
 */

public class GXApplicationConfigurationBridge
{
    /**
     * The active status for the trace elements.
     */

    private static final String TRACE_ACTIVE = "Y";

    /**
     * The non active status for the trace elements.
     */

    private static final String TRACE_NOT_ACTIVE = "N";

    /**
     * Repository definition bridge.
     */

    private GXRepositoryDefinitionBridge m_repositoryBridge;

    /**
     * Printer Definition bridge.
     */

    private GXPrinterDefinitionBridge m_printerBridge = new GXPrinterDefinitionBridge();

    /**
     * Host Keys Definition bridge.
     */

    private GXHostKeysBridge m_hostKeysBridge = new GXHostKeysBridge();

    /**
     * GXApplicationConfigurationBridge instance.
     */

    private static GXApplicationConfigurationBridge m_instance = new GXApplicationConfigurationBridge();

    /**
     * This object shouldn't be created.
     */

    private GXApplicationConfigurationBridge( )
    {
    }

    /**
     * Return this object instance.
     */

    public static GXApplicationConfigurationBridge instance()
    {
        return m_instance;
    }

    /**
     * Create a new model object using an Application_Element.
     *
     *
     *
     * @param element
     *            The element that supply the state of the new object.
     * @param hosts
     *            The hosts used to resolve the connected host, may be null.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    public GXApplicationConfiguration toModelEntity( Application_Element element, Hosts_Element hosts )
    {
    	GXApplicationConfiguration config = new GXApplicationConfiguration();

        config.setLanguageConfig( languageToModelEntity( element.getLanguage() ) );

        config.setGuid( element.getGuid() );

        config.setName( element.getName() );
		config.setDefaultNamespace( GXStringUtil.isStringEmpty( element.getNamespaceDefaultQualifier() ) ? "http://tempuri.org/" : element.getNamespaceDefaultQualifier() );
		
        config.setRevision( element.getRevision() );

        config.setDescription( element.getDescriptionTextData() );

        config.setStartupType( GXApplicationDescriptor.GXApplicationStartUpType.fromInt(element.getStartupType()) );

        config.setReplayConfig( replayToModelEntity( element.getConnectedHost().getReplay() ) );

        // A new repository bridge is built for each conversion, keyed by the application name. The
        // field keeps the bridge from the most recent conversion.
        m_repositoryBridge = new GXRepositoryDefinitionBridge(element.getName());
        config.setRepositoryConfig( m_repositoryBridge.toModelEntity( element.getDB() ) );

        config.setPrinterConfig( m_printerBridge.toModel( element.getPrinter() ) );

        config.setHostKeysConfig( m_hostKeysBridge.toModel( element.getHostKeys() ) );

        config.setScreenContent( screenContentToModel( element ) );

        config.setManual( elementToManualHostKeys( element ) );

        // This must run after the printer configuration is set above, because it writes into that
        // object.
        config.getPrinterConfig().setReplayConfig( replayToModelEntity( element.getPrinter().getPrinterReplay() ) );

        if ( element.getRPC() != null )
            config.setRPCConfig( RPCToModelEntity( element.getRPC() ) );

        // The host configuration is set only when hosts are given and one matches the connected
        // host GUID. Otherwise the model keeps its own default.
        if ( hosts != null )
        {
	        Host_Element host = hosts.getHostByGuid( element.getConnectedHostGuid() );
	        if ( host != null )
	        	config.setHostConfig( GXHostConfigBridge.instance().toModelEntity( element.getConnectedHost(), host ) );
        }

        // Each window element becomes one window configuration, in the order the elements are
        // listed.
        Enumeration<?> e = element.getWindow_List();
        List<GXWindowConfiguration> windowConfigurations = new ArrayList<GXWindowConfiguration>();

        while( e.hasMoreElements() )
        {
            Window_Element windowElement = (Window_Element) e.nextElement();

            // Type codes other than 1 and 2 map to null here.
            GXWindowConfiguration.Type type = typeIntToEnum( windowElement.getType() );
            GXWindowConfiguration windowConfiguration = new GXWindowConfiguration( type );

            windowConfiguration.setType( type );
            
            // The intensified flag is read from a different attribute depending on the type: frame
            // windows use the frame attribute, all other types use the reversed-video one.
            if(type.equals(GXWindowConfiguration.Type.FRAME)){
            	
            	windowConfiguration.setFrameIntensified( windowElement.getFrameWindowIntensified() );
            	
            } else
            	windowConfiguration.setFrameIntensified( windowElement.getRVWindowIntensified() );
            
            windowConfiguration.setFrameWithTitle( windowElement.getWindowHasTitle() );
            
            windowConfiguration.setUnprotectedFieldsOutsideWindowEnabled( windowElement.getIgnoreUnprotected() );
            windowConfiguration.setWindowFrameRemoved( windowElement.getRemoveFrame() );
            windowConfiguration.setWindowTitleDisplayed( windowElement.getKeepTitle() );

            // The stored int is narrowed to a char, so only its low 16 bits survive.
            windowConfiguration.setVertical( (char) windowElement.getVertical() );
            windowConfiguration.setHorizontal( (char) windowElement.getHorizontal() );

            int ul = windowElement.getULCorner();
            int ur = windowElement.getURCorner();
            int ll = windowElement.getLLCorner();
            int lr = windowElement.getLRCorner();

            // The element stores a single corner character when the three other corners are all
            // zero, so zeros in UR, LL and LR mean "synchronized". For example UL=43 with
            // UR=LL=LR=0 gives a model whose four corners are all 43. toElement writes zeros back
            // in the same case, so the stored form survives a round trip.
            boolean sync = ur == 0 && ll == 0 && lr == 0;

            windowConfiguration.setCornersSyncronized( sync );

            if ( sync )
            {
                windowConfiguration.setCorner( (char) ul );

                windowConfiguration.setUpperLeft( (char) ul );
                windowConfiguration.setUpperRight( (char) ul );
                windowConfiguration.setLowerLeft( (char) ul );
                windowConfiguration.setLowerRight( (char) ul );
            }
            else
            {
                windowConfiguration.setUpperLeft( (char) ul );
                windowConfiguration.setUpperRight( (char) ur );
                windowConfiguration.setLowerLeft( (char) ll );
                windowConfiguration.setLowerRight( (char) lr );
            }

            windowConfigurations.add( windowConfiguration );
        }
        
        config.setWindowConfigurations( windowConfigurations );
        
        // The host type's default mappings must be loaded before the VT key loop below, because
        // that loop updates matching defaults in place and adds only the keys it cannot find. This
        // relies on a host configuration being present on the model.
        config.getKeyboardMappings().putAll(
                GXKeyboardMappingsByHost.getHostKeysByHostType(config.getApplicationHostConfig().getHostConfiguration().getCategory()));
        

        // VT cursor, filler and key settings apply only when the connected host is a VT host.
        if ( config.getApplicationHostConfig().getHostConfiguration() instanceof GXVTHostConfiguration )
        {

            config.setVTConfig(vtConfigurationToModel( element.getConnectedHostCursor() ));

			String fillerCharacter = element.getConnectedHostFillerCharacter();
			// An empty filler string becomes character 0, and only the first character of a longer
			// string is kept. On save, character 0 is written back as a one-character string, not
			// as an empty one.
			config.getVTConfig().setFillerCharacter( GXStringUtil.isStringEmpty( fillerCharacter ) ? (char) 0 : fillerCharacter.charAt(0) );

            for (int i = 0; i < element.getConnectedHostKeyCount(); i++) {
                Key_Element vtKey = element.getConnectedHostKeyAt(i);

                // Keys with empty text data are skipped, so the default mapping for that key stays
                // as it is.
                if (!GXStringUtil.isStringEmpty(vtKey.getTextData())) {
                    boolean keyMappingExists = false;
                    // Connected host key names are wrapped in brackets to match the host key form
                    // of the mappings, and they are compared ignoring case. For example a key
                    // named PF1 matches a mapping whose host key is [pf1].
                    String keyName = "[" + vtKey.getName() + "]";
                    for (GXKeyboardMapping mapping : config.getKeyboardMappings().getKeyboardMappingsList()) {
                        // The first matching mapping gets the key's hex code and is no longer
                        // marked default. Later duplicates are not touched.
                        if (keyName.equalsIgnoreCase(mapping.getHostKey())) {
                            mapping.setHexaCode(vtKey.getTextData());
                            mapping.setDefault(false);
                            keyMappingExists = true;
                            break;
                        }
                    }
                    // A key with no default mapping is appended as a new mapping with a zero
                    // keystroke and the bracketed name.
                    if (!keyMappingExists) {
                        GXKeyboardMapping keyboardMapping = new GXKeyboardMapping(new GXKeyStroke(0, 0),
                                keyName, true, false);
                        keyboardMapping.setHexaCode(vtKey.getTextData());
                        config.getKeyboardMappings().getKeyboardMappingsList().add(keyboardMapping);
                    }
                }
            }
        }

        return config;
    }

    /**
     * Create a new VTConfiguration model based on a connected host cursor element.
     *
     *
     * @param connectedHostCursor
     *            the connected host cursor.
     *            
     * @return a new VTConfiguration model based on a connected host cursor element.
     *  
     */

	private GXVTConfiguration vtConfigurationToModel(Cursor_Element connectedHostCursor)
	{
		GXVTConfiguration vtConfiguration = new GXVTConfiguration();

		// A missing cursor element yields a VT configuration with default values.
		if(connectedHostCursor == null)
			return vtConfiguration;

		vtConfiguration.setDetaildLog( connectedHostCursor.getDetailedLog() );
		vtConfiguration.setDynamicInputCheck( connectedHostCursor.getDynamicInputCheck() );
		vtConfiguration.setSendCharactersSeparately( connectedHostCursor.getSendCharsSeparately() );

		GXVTCursorParameters cursorParameters = new GXVTCursorParameters();
		
		cursorParameters.setArrowsInsideUnprotected( connectedHostCursor.getArrowsInsideUnprotected() );
		cursorParameters.setArrowsOnProtected( connectedHostCursor.getArrowsOnProtected() );
		cursorParameters.setAutomaticFieldSkip( connectedHostCursor.getAutomaticSkip() );
		cursorParameters.setCursorNavigationKey( connectedHostCursor.getCursorNavigationKey() );
		// The stored navigation value 1 means navigation by keys. Any other value means not by
		// keys. toElement writes 1 or 0.
		cursorParameters.setCursorNavigationUsingKeys( connectedHostCursor.getCursorNavigation() == 1 );
		cursorParameters.setInputFieldNavigationKey( connectedHostCursor.getSendKey() );
		cursorParameters.setInputFieldNavigationUsingKeys( connectedHostCursor.getSendKeyEnabled() );
		cursorParameters.setSetCursorPosition( connectedHostCursor.getSetCursorPosition() );
		cursorParameters.setWaitForUnprotectedFields( connectedHostCursor.getWaitForUnprotected() );

		vtConfiguration.setCursorParameters( cursorParameters );

		return vtConfiguration;
	}

	/**
     * Create a new Window Type based on a Type integer.
     *
     *
     *
     * @param type
     *            The type of the window as an integer.
     * @return The window Type.
     */

    private GXWindowConfiguration.Type typeIntToEnum( int type )
    {
        // Window type codes are 1 for reversed video and 2 for frame. typeEnumToInt is the
        // inverse.
        switch ( type )
        {
            case 1:
                return GXWindowConfiguration.Type.REVERSED_VIDEO;

            case 2:
                return GXWindowConfiguration.Type.FRAME;

            default:
                return null;
        }
    }

    /**
     * Create a new Application_Element based on a GXApplicationConfiguration object.
     *
     *
     *
     * @param model
     *            The model that supply the state of the element.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    public Application_Element toElement( GXApplicationConfiguration model )
    {
        Application_Element elem = new Application_Element();

        elem.setLanguage( languageToElement( model.getLanguageConfig() ) );

        elem.setRevision( model.getRevision() );
        elem.setGuid( model.getGuid() );
        elem.setName( model.getName() );
        elem.setNamespaceDefaultQualifier( model.getDefaultNamespace() );

        elem.setDescriptionTextData( model.getDescription() );

        // The startup type is stored as the enum ordinal, so reading it back with fromInt depends
        // on ordinals matching the stored codes.
        elem.setStartupType( model.getStartupType().ordinal() );

        m_repositoryBridge = new GXRepositoryDefinitionBridge( model.getName() );
        elem.setDB( m_repositoryBridge.toElement( model.getRepositoryConfig() ) );

        elem.setPrinter( m_printerBridge.toElement( model.getPrinterConfig() ) );

        elem.setHostKeys( m_hostKeysBridge.toElement( model.getHostKeysConfig() ) );

        // The manual keys are appended to the host keys element built just above, so this must
        // follow setHostKeys. If that element is null, no keys are added.
        addManualHostKeysToElement( elem.getHostKeys(), model.getManual() );

        // This must follow setPrinter, because it writes into the printer element created there.
        elem.getPrinter().setPrinterReplay( printerReplayToElement( model.getPrinterConfig().getReplayConfig() ) );

        elem.setRPC( RPCToElement( model.getRPCConfig() ) );

        // The connected host is written only when the model has a host configuration.
        if ( model.getApplicationHostConfig() != null )
        	elem.setConnectedHost( GXHostConfigBridge.instance().toElement( model.getApplicationHostConfig() ) );

        elem.setConnectedHostReplay( replayToElement( model.getReplayConfig() ) );

        for ( GXWindowConfiguration windowConfiguration : model.getWindowConfigurations() )
        {
            Window_Element windowElement = new Window_Element();

            windowElement.setType( typeEnumToInt( windowConfiguration.getType() ) );
            
            if ( windowConfiguration.getType() == GXWindowConfiguration.Type.FRAME )
                windowElement.setFrameWindowIntensified( windowConfiguration.isFrameIntensified() );
            else
                windowElement.setRVWindowIntensified( windowConfiguration.isFrameIntensified() );
            windowElement.setKeepTitle( windowConfiguration.isWindowTitleDisplayed() );
            windowElement.setIgnoreUnprotected( windowConfiguration.isUnprotectedFieldsOutsideWindowEnabled() );
            windowElement.setRemoveFrame( windowConfiguration.isWindowFrameRemoved() );
            windowElement.setWindowHasTitle( windowConfiguration.isFrameWithTitle() );

            windowElement.setVertical( windowConfiguration.getVertical() );
            windowElement.setHorizontal( windowConfiguration.getHorizontal() );

            windowElement.setULCorner( windowConfiguration.getUpperLeft() );

            // This mirrors the read side: a synchronized window stores only the upper-left corner
            // and zeros for the rest, which toModelEntity reads back as synchronized.
            if ( windowConfiguration.isCornersSyncronized() )
            {
                windowElement.setURCorner( 0 );
                windowElement.setLLCorner( 0 );
                windowElement.setLRCorner( 0 );
            }
            else
            {
                windowElement.setURCorner( windowConfiguration.getUpperRight() );
                windowElement.setLLCorner( windowConfiguration.getLowerLeft() );
                windowElement.setLRCorner( windowConfiguration.getLowerRight() );
            }

            elem.addWindow( windowElement );
        }

        screenContentToElement( model.getScreenContent(), elem );

        // VT settings are written only for VT hosts, matching the read side.
        if ( model.getApplicationHostConfig().getHostConfiguration() instanceof GXVTHostConfiguration )
        {
            vtConfigurationToElement(model.getVTConfig(),elem);
            elem.setConnectedHostFillerCharacter( Character.toString( model.getVTConfig().getFillerCharacter() ) );
        }

        return elem;
    }

    /**
     * populates the Application_Element with a Vt configurations..
     *
     *
     * @param config
     *            VT configuration Model.
     *
     * @param elem
     *            Application_Element to populate it with the configuration.
     *
     */

	private void vtConfigurationToElement(GXVTConfiguration config, Application_Element elem)
	{
		elem.getConnectedHostCursor().setDetailedLog( config.isDetaildLog() );
		elem.getConnectedHostCursor().setDynamicInputCheck( config.isDynamicInputCheck() );
		elem.getConnectedHostCursor().setSendCharsSeparately( config.isSendCharactersSeparately() );
		
		elem.getConnectedHostCursor().setArrowsInsideUnprotected( config.getCursorParameters().isArrowsInsideUnprotected() );
		elem.getConnectedHostCursor().setArrowsOnProtected( config.getCursorParameters().isArrowsOnProtected() );
		elem.getConnectedHostCursor().setAutomaticSkip( config.getCursorParameters().isAutomaticFieldSkip() );
		elem.getConnectedHostCursor().setCursorNavigationKey( config.getCursorParameters().getCursorNavigationKey() );
		// The boolean is stored as 1 or 0, the same encoding vtConfigurationToModel reads.
		elem.getConnectedHostCursor().setCursorNavigation( config.getCursorParameters().isCursorNavigationUsingKeys() ? 1 : 0 );
		elem.getConnectedHostCursor().setSendKey( config.getCursorParameters().getInputFieldNavigationKey() );
		elem.getConnectedHostCursor().setSendKeyEnabled( config.getCursorParameters().isInputFieldNavigationUsingKeys() );
		elem.getConnectedHostCursor().setSetCursorPosition( config.getCursorParameters().isSetCursorPosition() );
		elem.getConnectedHostCursor().setWaitForUnprotected( config.getCursorParameters().getWaitForUnprotectedFields() );
	}

    /**
     * Create a new Window Type integer based on a Type object.
     *
     *
     *
     * @param type
     *            The type of the window model object.
     * @return The window Type integer.
     */

    private int typeEnumToInt( GXWindowConfiguration.Type type )
    {
        // The inverse of typeIntToEnum. Any type other than the two known ones is stored as 0,
        // which reads back as null.
        switch ( type )
        {
	        case FRAME:
	            return 2;

	        case REVERSED_VIDEO:
	            return 1;

	        default:
	            return 0;
        }
    }

    /**
     * Create a new configurations.GXLanguageConfigurations model object using
     * an Language_Element.
     *
     *
     *
     * @param langElement
     *            The element that supply the state of the new model object.
     * @return The new configurations.GXLanguageConfigurations model object with
     *         their elements initializes with the content of the element.
     */

    private GXLanguageConfigurations languageToModelEntity(
                                                               Language_Element langElement )
    {
        boolean isTabDirRTL = false;
        boolean isScreenDirRTL = false;
        boolean isTypingDirRTL = false;
        // When no language element exists, type 9 is used with all directions left-to-right.
        int langType = Language_Element.ATT_DEF_VALUES_TABLE_Type;

        if ( langElement != null )
        {
            // A direction value of 1 means right-to-left. Any other value means left-to-right.
            isTabDirRTL = ( langElement.getTabDirection() == Language_Element.ATT_TabDirection_RTL );
            isScreenDirRTL = ( langElement.getScreenDirection() == Language_Element.ATT_ScreenDirection_RTL );
            isTypingDirRTL = ( langElement.getTypingDirection() == Language_Element.ATT_TypingDirection_RTL );

            langType = langElement.getType();
        }

        return new GXLanguageConfigurations( isTabDirRTL, isScreenDirRTL, isTypingDirRTL, 
                                    langType );
    }

    /**
     * Create a new Language_Element based on a configurations.GXLanguageConfigurations
     * object.
     *
     *
     *
     * @param langConfig
     *            The configurations.GXLanguageConfigurations model object.
     *            
     * @return The Language object with their elements initializes with the
     *         content of the configurations.GXLanguageConfigurations object.
     */

    private Language_Element languageToElement(
                                                   GXLanguageConfigurations langConfig )
    {
        // Directions are stored as 1 for right-to-left and 0 for left-to-right, matching what
        // languageToModelEntity reads.
        int tabDir = langConfig.getLanguageDir().isTabDirectionRTL() ? Language_Element.ATT_TabDirection_RTL : Language_Element.ATT_TabDirection_LTR; 
        
        int screenDir = langConfig.getLanguageDir().isScreenDirectionRTL() ? Language_Element.ATT_ScreenDirection_RTL : Language_Element.ATT_ScreenDirection_LTR;
        
        int typingDir = langConfig.getLanguageDir().isTypingDirectionRTL() ? Language_Element.ATT_TypingDirection_RTL : Language_Element.ATT_TypingDirection_LTR;
        
        Language_Element element = new Language_Element();

        element.setTabDirection( tabDir );
        element.setScreenDirection( screenDir );
        element.setTypingDirection( typingDir );
        element.setType( langConfig.getType() );

        return element;
    }

    /**
     * Create a new GXReplayConfiguration model object using an Replay_Element.
     *
     *
     *
     * @param replayElem
     *            The element that supply the state of the new object.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    private GXReplayConfiguration replayToModelEntity( Replay_Element replayElem )
    {
        GXReplayConfiguration model = new GXReplayConfiguration();

        if ( replayElem != null )
        {
            // Only the exact string "Y" counts as active, and the comparison is case sensitive.
            model.setActive( replayElem.getActive().equals( TRACE_ACTIVE ) );

            model.setFileName( replayElem.getFilename() );

            model.setDelay( GXReplayConfiguration.GXDelay.getDelay( replayElem.getDelay() ) );
        }

        return model;
    }

    /**
     * Create a new GXReplayConfiguration model object using an
     * PrinterReplay_Element.
     *
     *
     *
     * @param replayElem
     *            The element that supply the state of the new object.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    private GXReplayConfiguration replayToModelEntity( PrinterReplay_Element replayElem )
    {
        GXReplayConfiguration model = new GXReplayConfiguration();

        if ( replayElem != null )
        {
            // The printer replay uses the same "Y" rule as the connected host replay.
            model.setActive( replayElem.getActive().equals( TRACE_ACTIVE ) );

            model.setDelay( GXReplayConfiguration.GXDelay.getDelay( replayElem.getDelay() ) );

            model.setFileName( replayElem.getFilename() );
        }

        return model;
    }

    /**
     * Create a new GXRPCConfiguration model object using an RPC_Element.
     *
     *
     *
     * @param elem
     *            The element that supply the state of the new object.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    private GXRPCConfiguration RPCToModelEntity( RPC_Element elem )
    {
        GXRPCConfiguration result = new GXRPCConfiguration();

        // A missing RPC element yields an RPC configuration with default values.
        if ( elem == null )
            return result;

        result.setConnectionLifetime( elem.getConnectionPoolConnectionLifeTime() );
        result.setMaximumConnectionsNumber( elem.getConnectionPoolMaximumConnectionsNumber() );
        result.setMinAvailableConnectionsNumber( elem.getConnectionPoolMinimumAvailableConnectionsNumber() );
        result.setMinimumConnectionsNumber( elem.getConnectionPoolMinimumConnectionsNumber() );
        result.setRestartReturnedConnection( elem.getConnectionPoolRestartReturnedConnection() );
        result.setUseConnectionPool( elem.getConnectionPoolUseConnectionPool() );
        result.setRPCConnectionPoolAcquisitionRetryAttempts( elem.getConnectionPoolAcquisitionRetryAttempts() );
        result.setRPCConnectionPoolAcquisitionRetryDelay( elem.getConnectionPoolAcquisitionRetryDelay() );
        result.setRPCConnectionPoolIncrement( elem.getConnectionPoolIncrement() );

        return result;
    }

    /**
     * populates the Application_Element with a Screen Content configurations..
     *
     *
     * @param screenContent
     *            Screen Content model object.
     *
     * @param element
     *            Application_Element to populate it with the configuration.
     *
     */

    private void screenContentToElement(
                                                  GXScreenContentConfiguration screenContent,
                                                  Application_Element element )
    {
        if ( screenContent.isReturnContent() )
            element.setShowHiddenFields( "Y" );
        else
            element.setShowHiddenFields( "N" );

        element.setInputFieldsRemoveChar( screenContent.getChars() );

        if ( screenContent.isApplyCharsToAllFields() )
        {
            element.setScreenDataRemoveCharFields( 1 );
        }
        else
        {
            element.setScreenDataRemoveCharFields( 0 );
        }

        // The final stored code is 0 when padding removal is off, 2 when it applies to all fields,
        // and 1 when it applies only to selected fields. This is the encoding screenContentToModel
        // decodes.
        if ( !screenContent.isRemovePaddingChars() )
            element.setScreenDataRemoveCharFields( 0 );
        else
        {
            if ( screenContent.isApplyCharsToAllFields() )
                element.setScreenDataRemoveCharFields( 2 );
            else
                element.setScreenDataRemoveCharFields( 1 );
        }

        // Both-sides flags are stored as 2 for true and 1 for false, not 1 and 0.
        if ( screenContent.isRemoveCharsFromBothSides() )
            element.setScreenDataRemoveCharBothSides( 2 );
        else
            element.setScreenDataRemoveCharBothSides( 1 );

        // Trim codes: 0 is off, 1 is on, 2 is trim for the "both" type, and 3 is all fields. When
        // both "all fields" and "type both" are set, "all fields" wins.
        if ( !screenContent.isTrim() )
        {
            element.setScreenDataTrimFields( 0 );
        }
        else
        {
            if ( screenContent.isApplyTrimToAllFields() )
            {
                element.setScreenDataTrimFields( 3 );
            }
            else
            {
                if ( screenContent.isApplyTrimToTypeBoth() )
                    element.setScreenDataTrimFields( 2 );
                else
                    element.setScreenDataTrimFields( 1 );
            }
        }

        if ( screenContent.isRemoveTrimFromBothSides() )
            element.setScreenDataTrimBothSides( 2 );
        else
            element.setScreenDataTrimBothSides( 1 );

        element.setScreenDatasplitFieldsByColor( screenContent.isSplitFieldsByColor() );
    }

    /**
     * Create a new Screen Content model object using an Application_Element.
     *
     *
     *
     * @param element
     *            The element that supply the state of the new object.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    private GXScreenContentConfiguration screenContentToModel( Application_Element element )
    {
        GXScreenContentConfiguration model = new GXScreenContentConfiguration();

        // Without screen data the model keeps all its defaults, and the other screen fields are
        // not read.
        if ( element.getScreenData() == null )
            return model;

        // A missing show-hidden-fields value is treated as not "Y", and the case of "Y" is
        // ignored.
        model.setReturnContent( GXStringUtil.strNoNull( element.getShowHiddenFields() ).equalsIgnoreCase( "Y" ) );

        model.setChars( element.getInputFieldsRemoveChar() );

        // Codes other than 1 and 2 turn padding removal off and leave the apply-to-all flag at its
        // default.
        if ( element.getScreenDataRemoveCharFields() == 1 )
        {
            model.setApplyCharsToAllFields( false );
            model.setRemovePaddingChars( true );
        }
        else
        {
            if ( element.getScreenDataRemoveCharFields() == 2 )
            {
                model.setApplyCharsToAllFields( true );
                model.setRemovePaddingChars( true );
            }
            else
                model.setRemovePaddingChars( false );
        }

        // Only code 2 means both sides. Any other value means false.
        if ( element.getScreenDataRemoveCharBothSides() == 2 )
            model.setRemoveCharsFromBothSides( true );
        else
            model.setRemoveCharsFromBothSides( false );

        int trim = element.getScreenDataTrimFields();

        // Trim codes outside 0 to 3 leave all three trim flags at their model defaults.
        if ( trim == 0 )
        {
            model.setTrim( false );
            model.setApplyTrimToAllFields( false );
            model.setApplyTrimToTypeBoth( false );
        }

        if ( trim == 1 )
        {
            model.setTrim( true );
            model.setApplyTrimToAllFields( false );
            model.setApplyTrimToTypeBoth( false );
        }

        if ( trim == 2 )
        {
            model.setTrim( true );
            model.setApplyTrimToAllFields( false );
            model.setApplyTrimToTypeBoth( true );
        }

        if ( trim == 3 )
        {
            model.setTrim( true );
            model.setApplyTrimToAllFields( true );
            model.setApplyTrimToTypeBoth( false );
        }

        // Values other than 1 and 2 leave the model default in place.
        if ( element.getScreenDataTrimBothSides() == 2 )
            model.setRemoveTrimFromBothSides( true );

        if ( element.getScreenDataTrimBothSides() == 1 )
            model.setRemoveTrimFromBothSides( false );

        model.setSplitFieldsByColor( element.getScreenDatasplitFieldsByColor() );

        return model;
    }

    /**
     * Add a custom key Element for each GXManualHostKeysConfiguration object.
     *
     *
     *
     * @param element
     *            The host keys element to add the custom keys to.
     * @param model
     *            List of GXManualHostKeysConfiguration objects.
     */

    private void addManualHostKeysToElement(HostKeys_Element element, List<GXManualHostKeysConfiguration> model )
    {
        if ( element == null )
            return;

        // Custom keys are added in list order, so their order in the element matches the model.
        for( int i = 0; i < model.size(); i++ )
            element.addCustomKey( manualHostKeyToElement( model.get( i ) ) );
    }

    /**
     * Create a new Element for a GXManualHostKeysConfiguration object.
     *
     *
     *
     * @param model
     *            GXManualHostKeysConfiguration object.
     *            
     * @return The new Element for the param model object.
     */

    private CustomKey_Element manualHostKeyToElement(
                                                            GXManualHostKeysConfiguration model )
    {
        CustomKey_Element element = new CustomKey_Element();

        // A null entry still produces an empty custom key, so the number of keys is kept.
        if ( model == null )
            return element;

        element.setCaption( model.getCaption() );
        element.setAction( model.getAction() );
        element.setCursorColumn( model.getColumn() );
        element.setCursorRow( model.getRow() );

        return element;
    }

    /**
     * Create a new list of GXManualHostKeysConfiguration model objects using an
     * Application_Element.
     *
     *
     *
     * @param element
     *            The element that supply the state of the new objects.
     * @return The new objects with their elements initializes with the content
     *         of the element.
     */

    private List<GXManualHostKeysConfiguration> elementToManualHostKeys(
                                                                                       Application_Element element )
    {
        List<GXManualHostKeysConfiguration> manualList = new ArrayList<GXManualHostKeysConfiguration>();

        int count = element.getHostKeysCustomKeyCount();

        // Each custom key becomes one model entry in element order. A null key becomes an empty
        // entry.
        for( int i = 0; i < count; i++ )
            manualList.add( elementToManualHostKey( element.getHostKeysCustomKeyAt( i ) ) );

        return manualList;
    }

    /**
     * Create a new GXManualHostKeysConfiguration model object using an
     * CustomKey_Element.
     *
     *
     *
     * @param element
     *            The element that supply the state of the new object.
     * @return The new object with their elements initializes with the content
     *         of the element.
     */

    private GXManualHostKeysConfiguration elementToManualHostKey(
                                                                 CustomKey_Element element )
    {
        GXManualHostKeysConfiguration model = new GXManualHostKeysConfiguration();

        // A null element gives a model with default values.
        if ( element == null )
            return model;

        model.setCaption( element.getCaption() );
        model.setAction( element.getAction() );
        model.setColumn( element.getCursorColumn() );
        model.setRow( element.getCursorRow() );

        return model;
    }

    /**
     * Create a new Element for a GXReplayConfiguration object.
     *
     *
     *
     * @param replayConfig
     *            GXReplayConfiguration object.
     * @return The new Element for the param model object.
     */

    private Replay_Element replayToElement( GXReplayConfiguration replayConfig )
    {
        Replay_Element element = new Replay_Element();

        // A null configuration gives an empty replay element with no active, filename or delay
        // set.
        if ( replayConfig == null )
            return element;

        // Active is written as "Y" or "N", the values the read side compares against.
        element.setActive( replayConfig.isActive() ? TRACE_ACTIVE : TRACE_NOT_ACTIVE );
        element.setFilename( replayConfig.getFileName() );
        element.setDelay( replayConfig.getDelay().getCode() );

        return element;
    }

    /**
     * Create a new PrinterReplay_Element for a GXReplayConfiguration object.
     *
     *
     *
     * @param replayConfig
     *            GXReplayConfiguration object.
     * @return The new Element for the param model object.
     */

    private PrinterReplay_Element printerReplayToElement( GXReplayConfiguration replayConfig )
    {
        PrinterReplay_Element element = new PrinterReplay_Element();

        // A null configuration gives an empty printer replay element.
        if ( replayConfig == null )
            return element;

        element.setActive( replayConfig.isActive() ? TRACE_ACTIVE : TRACE_NOT_ACTIVE );
        element.setFilename( replayConfig.getFileName() );
        element.setDelay( replayConfig.getDelay().getCode() );

        return element;
    }

    /**
     * Create a new Element for a GXRPCConfiguration object.
     *
     *
     *
     * @param rpcConfig
     *            GXRPCConfiguration object.
     * @return The new Element for the param model object.
     */

    private RPC_Element RPCToElement( GXRPCConfiguration rpcConfig )
    {
        RPC_Element result = new RPC_Element();

        // A null configuration gives an RPC element with no connection pool.
        if ( rpcConfig == null )
            return result;

        // All pool settings go into one connection pool child element, the same fields
        // RPCToModelEntity reads back.
        ConnectionPool_Element cpElem = new ConnectionPool_Element();
        cpElem.setConnectionLifeTime( rpcConfig.getConnectionLifetime() );
        cpElem.setMaximumConnectionsNumber( rpcConfig.getMaximumConnectionsNumber() );
        cpElem.setMinimumAvailableConnectionsNumber( rpcConfig.getMinAvailableConnectionsNumber() );
        cpElem.setMinimumConnectionsNumber( rpcConfig.getMinimumConnectionsNumber() );
        cpElem.setRestartReturnedConnection( rpcConfig.isRestartReturnedConnection() );
        cpElem.setUseConnectionPool( rpcConfig.isUseConnectionPool() );
        cpElem.setAcquisitionRetryAttempts( rpcConfig.getRPCConnectionPoolAcquisitionRetryAttempts() );
        cpElem.setAcquisitionRetryDelay( rpcConfig.getRPCConnectionPoolAcquisitionRetryDelay() );
        cpElem.setIncrement( rpcConfig.getRPCConnectionPoolIncrement() );

        result.setConnectionPool( cpElem );

        return result;
    }
}
