/*
 * Builds the host key data for a screen by running each in-use configured host key pattern over it
 * and collecting the keys found under that pattern's name. The constructor caches the search
 * settings from the configuration: the window-only flag, the row limit, host type, language and
 * screen direction. createTheKeys orders the patterns with customized ones first and wraps the
 * screen and window in a rows-manipulation object. It then asks each pattern's recognizer for
 * keys. A pattern whose recognizer cannot be created is logged and skipped, while a null key array
 * ends the search with whatever was collected so far.
 */
package com.norsaro.applinx.server.fieldstable.hostkeys;

import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.screen.GXScreenRowsManipulation;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

public class GXHostKeyRecognizer {
	
	/**
	 * Holds the inverse of the configuration's outside-window flag and is passed to every pattern
	 * recognizer.
	 */
	private boolean m_onlyWindow ;
	private int m_onlyInLast ;
	private GXRuntimeConfiguration m_configuration;
	
	private GXScreenRowsManipulation m_screenManipulation;
	private int m_hostType;
	private int m_language;
	private boolean isRightToLeftScreen;
	
	public GXHostKeyRecognizer( GXRuntimeConfiguration configuration )
	{
		m_configuration = configuration;
		m_onlyWindow = !m_configuration.isHostKeyMatchingOutsideWindowEnabled();
		m_onlyInLast = m_configuration.getHostKeySearchRows();
		m_hostType = configuration.getHostType();
		m_language = configuration.getLanguage();
		isRightToLeftScreen = m_configuration.isRightToLeftScreen();
	}
	
	public GXHostKeyData createTheKeys( GXHostScreen hostScreen, GXHostWindow window )
	{
		GXHostKeyData data = new GXHostKeyData();		
		List<GXPatternConfiguration> originalPatterns = m_configuration.getHostKeyPatterns();
		if ( originalPatterns == null )
			return data;
		List<GXPatternConfiguration> patterns = sortPatterns( originalPatterns );
		
		// This is rebuilt on each call, so the field holds the screen of the most recent call.
		m_screenManipulation = new GXScreenRowsManipulation( hostScreen, window, m_hostType, m_language, isRightToLeftScreen );
		for( int i = 0; i < patterns.size() ; i++ )
		{
			GXHostKey[] keys;
			GXHostKeyPatternRecognizer pattern;
			try 
			{
				pattern = GXHostKeyPatternFactory.instance().getPattern(m_configuration.getApplicationNGuid(),patterns.get( i ));
				keys = pattern.getKeys( m_screenManipulation , m_onlyWindow , m_onlyInLast );
				if ( pattern.isPatternRTL() && keys != null ){
					updatePatternDirection( keys, true );
				}
			} 
			catch (GXHostKeyPatternException e) 
			{
				GXLog.error(this,"Failed to create a host keys analyzer for a pattern named: " + patterns.get( i ).getPatternName());
				continue;
			}

			// A null result stops the loop, so later patterns are never tried.
			if( keys == null )
				return data;

			// Empty key arrays are dropped, so a pattern that matched nothing has no key set.
			if ( keys.length > 0 )
				data.addKeySet( patterns.get( i ).getPatternName() , keys );
		}
		
		return data;
	}
	
	private static List<GXPatternConfiguration> sortPatterns(List<GXPatternConfiguration> originalPatterns)
	{
		List<GXPatternConfiguration> customPatterns = new ArrayList<GXPatternConfiguration>();
		List<GXPatternConfiguration> predefinedPatterns = new ArrayList<GXPatternConfiguration>();
		if(originalPatterns != null)
		{
			for(GXPatternConfiguration originalPattern : originalPatterns)
			{
				if (!originalPattern.isUsed())
					continue;
				
				// A pattern with a null name is treated as custom. Each group keeps its original
				// relative order.
				if(originalPattern.getPatternName() != null &&
						GXPatternConfiguration.GXPatternType.getTypeByString(originalPattern.getPatternName().toUpperCase()) != GXPatternConfiguration.GXPatternType.CUSTOMIZED)
					predefinedPatterns.add(originalPattern);
				else
					customPatterns.add(originalPattern);
			}
		}
		customPatterns.addAll(predefinedPatterns);
		return customPatterns;
	}
	
	private void updatePatternDirection(GXHostKey[] keys ,boolean isRtl){
	
		for(int i = 0; i < keys.length ; i++ )
		{			
			keys[i].setRightToLeftPattern(isRtl);
		}
	
	}	
}
