/*
 * Builds one layer of content-retrieval settings from one of three sources: the application's
 * configuration, an incoming retrieval-settings request element, or a screen definition's
 * language-direction override. Each constructor only calls inherited setters. The private
 * configure helpers turn integer mode codes into combinations of boolean flags and reject unknown
 * codes with IllegalArgumentException. The application constructor fills a full baseline, while
 * the request and screen constructors set only what their source supplies.
 */
package com.norsaro.applinx.server;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.ScreenContent_Element;
import com.norsaro.applinx.common.runtime.message.request.GXContentRetrievalSettings;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.element.Screen_Element;

public class GXContentRetrievalSettingsBridge extends GXContentRetrievalSettings 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults are applied only when there is no configuration or no screen-content section;
	 * configured values then overwrite them, and the four flags at the end are forced in every
	 * case. Example: with conf present but no screen content, the defaults run, and then only the
	 * exception flag and the three directions come from the application.
	 */
	public GXContentRetrievalSettingsBridge(GXAppl application)
	{
	  // Defaults when no screen content configuration is available
	  if (application.conf == null || application.conf.getScreenContent() == null)
	  {
	    // Hidden-content fetching and underscore removal are defaulted as well.
	    setFetchHiddenContent(false);
	    setCharactersToRemove(new char[]{'_'});
	    configureRemoveBothSidesFrom(1);
	    configureTrimBothSidesFrom(1);
	    configureRemoveCharacter(1);
	    configureTrim(1);
      setSplitFieldsByColor(false);
      setThrowExceptionOnInvalidInput(false);
	  }
	  
		// When conf is null the application context is never read, so the exception flag keeps the
		// false default and no direction is set.
		if(application.conf != null)
		{
      if  (application.conf.getScreenContent() != null)
      {
        // This branch runs only when the defaults block did not, so every value here comes from
        // the configuration alone.
        setFetchHiddenContent(application.conf.getScreenContent().isReturnContent());
        setCharactersToRemove(application.conf.getScreenContent().getChars().toCharArray());
        setRemovePaddingChars(application.conf.getScreenContent().isRemovePaddingChars());
        setApplyCharsToAllFields(application.conf.getScreenContent().isApplyCharsToAllFields());
        setRemoveCharsFromBothSides(application.conf.getScreenContent().isRemoveCharsFromBothSides());
        setTrim(application.conf.getScreenContent().isTrim());
        setApplyTrimToAllFields(application.conf.getScreenContent().isApplyTrimToAllFields());
        setApplyTrimToTypeBoth(application.conf.getScreenContent().isApplyTrimToTypeBoth());
        setRemoveTrimFromBothSides(application.conf.getScreenContent().isRemoveTrimFromBothSides());
        // Return content reads the same isReturnContent flag as fetch-hidden-content above, so the
        // two always match for a configured application.
        setReturnContent(application.conf.getScreenContent().isReturnContent());
        setSplitFieldsByColor(application.conf.getScreenContent().isSplitFieldsByColor());
      }
      
      setThrowExceptionOnInvalidInput(application.getApplicationContext().isThrowExceptionOnSendField());
      // Populate language direction (11 = right-to-left, 10 = left-to-right)
      setScreenDirection(application.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL()? 
          11:10);
          
      setTypingDirection(application.conf.getLanguageConfig().getLanguageDir().isTypingDirectionRTL()? 
          11:10);
      
      setTabDirection(application.conf.getLanguageConfig().getLanguageDir().isTabDirectionRTL()? 
          11:10);
		}
		
		// These must be set, or a NullPointerException will be thrown
		setLogicalEncoding(true);
		setApplyTransformations(true);
    setReturnAttributePositions(false);
    setReturnFields(true);
	
	}
	
	
	  /**
	   * A null request, or one without screen content, sets nothing, not even the translation
	   * language.
	   */
	  public GXContentRetrievalSettingsBridge(RetrievalSettings_Element request)
	  {
	    if (request == null)
	    {
	      return;
	    }
	    
	    ScreenContent_Element contentRequest = request.getScreenContent();
	    
	    if (contentRequest == null)
	    {
	      return;
	    }
	    
	    String removeChars = contentRequest.getRemoveCharCharacterList();
	    // An empty list leaves the characters to remove unset here instead of setting an empty
	    // array.
	    if (removeChars.length() > 0)
	    {
	      setCharactersToRemove(removeChars.toCharArray());
	    }
	    
	    int intValue = contentRequest.getHiddenFields();
	    // -1 means the request did not give this setting, so it is left alone; 1 turns hidden
	    // content on, and any other value turns it off, e.g. 0 or 2 both give false.
	    if (intValue != -1)
	    {
	      setFetchHiddenContent(intValue == 1);
	    }
	    
	    intValue = contentRequest.getRemoveCharBothSides();
	    if (intValue != -1)
	    {
	      configureRemoveBothSidesFrom(intValue);
	    }
	    
	    intValue = contentRequest.getTrimBothSides();
	    if (intValue != -1)
	    {
	      configureTrimBothSidesFrom(intValue);
	    }
	    
	    intValue = contentRequest.getRemoveCharFields();
	    if (intValue != -1)
	    {
	      configureRemoveCharacter(intValue);
	    }
	    
	    intValue = contentRequest.getTrimFields();
	    if (intValue != -1)
	    {
	      configureTrim(intValue);
	    }
      // Reached only when screen content was present, since both early returns skip it.
      setTranslationLanguage(request.getTranslationLanguage());
	  }
	  
	  
    public GXContentRetrievalSettingsBridge(GXOldAbstractScreenEntity screen, boolean isRtlLanguage)
    {
      // screen|app side override of language direction
      Screen_Element scr = screen.getScreen();
      // Directions are set only when the screen overrides the application and the language is
      // right-to-left; otherwise this layer sets nothing.
      if (scr.getOverrideAppLanguageDirections() && isRtlLanguage /* only for RTL languages */)
      {
        // The screen flags ask whether a direction is left-to-right, so true maps to 10 and false
        // to 11, e.g. getIsLTR false gives 11.
        setScreenDirection(scr.getIsLTR() ?
            10 :  11);
        setTypingDirection(scr.getIsTypingLTR() ?
            10 :  11);
        setTabDirection(scr.getIsTabLTR() ? 
            10 :  11);
      }
    }
	  
	  
	  /**
	   * Mode 1 disables and mode 2 enables removal from both sides; any other code, including 0,
	   * throws.
	   */
	  private void configureRemoveBothSidesFrom(int removeFrom)
	  {
	    switch (removeFrom)
	    {
	      case 1:
	        setRemoveCharsFromBothSides(false);
	      break;
	      
	      case 2:
	        setRemoveCharsFromBothSides(true);
	      break;
	  
	      default:
	        throw new IllegalArgumentException("Unknown both-sides character removal mode: " + removeFrom);
	    }
	  }
	  
	  
	  private void configureTrimBothSidesFrom(int trimFrom)
	  {
	    switch (trimFrom)
	    {
	      case 1:
	        setRemoveTrimFromBothSides(false);
	      break;
	      
	      case 2:
	        setRemoveTrimFromBothSides(true);
	      break;
	  
	      default:
	        throw new IllegalArgumentException("Unknown both-sides trimming mode: " + trimFrom);
	    }
	  }
	  
	  
	  /**
	   * Mode 0 turns trimming off, 1 trims with neither extra scope, 2 adds type-both and 3 adds
	   * all fields; no mode sets all-fields and type-both together.
	   */
	  private void configureTrim(int trimFields)
	  {
	    switch (trimFields)
	    {
	      case 0:
	        setTrim(false);
	        setApplyTrimToAllFields(false);
	        setApplyTrimToTypeBoth(false);
	      break;
	      
	      case 1:
	        setTrim(true);
	        setApplyTrimToAllFields(false);
	        setApplyTrimToTypeBoth(false);
	      break;
	  
	      case 2:
	        setTrim(true);
	        setApplyTrimToAllFields(false);
	        setApplyTrimToTypeBoth(true);
	      break;
	      
	      case 3:
	        setTrim(true);
	        setApplyTrimToAllFields(true);
	        setApplyTrimToTypeBoth(false);
	      break;  
	      
	      default:
	        throw new IllegalArgumentException("Unknown trimming mode: " + trimFields);
	    }
	  }
	  
	  private void configureRemoveCharacter(int removeFields)
	  {
	    switch (removeFields)
	    {
	      // Mode 0 only clears padding removal and leaves apply-to-all-fields as it was, whereas
	      // modes 1 and 2 set both flags.
	      case 0:
	        setRemovePaddingChars(false);
	      break;
	      
	      case 1:
	        setApplyCharsToAllFields(false);
	        setRemovePaddingChars(true);
	      break;
	      
	      case 2:
          setApplyCharsToAllFields(true);
          setRemovePaddingChars(true);
        break;
	
	      default:
	        throw new IllegalArgumentException("Unknown removal mode: " + removeFields);
	    }
	  }
}
