/*
 * Gives runtime code one place to read an application's host, timing, host-key and window
 * settings, which come straight from the application configuration on each call. Content-retrieval
 * settings are read through a dynamic proxy instead. The proxy consults up to three layers in
 * order: the request layer, the screen-definition layer and the application layer built once in
 * the constructor. Callers swap the request and screen layers with setContentRequest or setRequest
 * and setScreenDefinition before reading, and each content getter then returns the first non-null
 * answer. Screen-retrieval values come only from the object built by setRequest, with fixed
 * fallbacks when it is absent.
 */
package com.norsaro.applinx.server;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.model.config.GXManualHostKeysConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXWindowConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfigurationNaturalDataTransferSupport;
import com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element;
import com.norsaro.applinx.common.runtime.message.request.GXContentRetrievalSettings;
import com.norsaro.applinx.common.runtime.message.request.GXIContentRetrievalSettings;
import com.norsaro.applinx.common.runtime.message.request.GXScreenRetrievalSettings;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.util.lang.GXLanguages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class GXRuntimeConfiguration
{
  private final GXAppl m_application;
  private GXScreenRetrievalSettings m_screenRetrieval = null;
  /**
   * Implements the settings interface by passing each call to the layers through
   * GXScreenContentInvocationHandler; it holds no values of its own.
   */
  private final GXIContentRetrievalSettings m_contentRetrievalProxy;
  /**
   * Built once from the application and never replaced, so it is the last layer and gives the
   * answer whenever the other two are absent or return null.
   */
  private final GXIContentRetrievalSettings m_applicationContentRetrieval;
  private GXIContentRetrievalSettings m_screenDefinitionContentRetrieval = null;
  private GXIContentRetrievalSettings m_requestContentRetrieval = null;
  private boolean m_isReadOnlyScreen = false;
  
 

  /**
   * The application layer is created before the proxy. The handler is an inner class that reads
   * this object's fields on each call, so later layer changes are seen without rebuilding the
   * proxy.
   */
  public GXRuntimeConfiguration(GXAppl application)
  {
    m_application = application;
    m_applicationContentRetrieval = new GXContentRetrievalSettingsBridge(application);
    m_contentRetrievalProxy = (GXIContentRetrievalSettings)Proxy.newProxyInstance(
                                getClass().getClassLoader(), 
                                  new Class<?>[] {GXIContentRetrievalSettings.class},
                                    new GXScreenContentInvocationHandler());
  }
  
  
  public void setScreenDefinition(GXOldScreenEntity screenDefinition)
  {
    // Null removes the screen layer, so proxy lookups fall from the request layer straight to the
    // application layer.
    if (screenDefinition == null)
    {
      m_screenDefinitionContentRetrieval = null;
    }
    else
    {
      // The right-to-left check uses the application's language, and it decides whether the
      // screen's direction override takes effect.
      boolean isRtlLanguage = GXLanguages.isRTLLanguage(m_application.getLanguage());
      m_screenDefinitionContentRetrieval = new GXContentRetrievalSettingsBridge(screenDefinition, isRtlLanguage);
    }
  }
  
  public void setContentRequest(RetrievalSettings_Element screenRequest)
  {
    // Shares its field with setRequest, so whichever is called later supplies the request layer;
    // unlike setRequest, this leaves the screen-retrieval object as it was.
    m_requestContentRetrieval = new GXContentRetrievalSettingsBridge(screenRequest);
  }
  
  public void setRequest(GXAbstractRequest request)
  {
    m_requestContentRetrieval = new GXContentRetrievalSettings(request);
    m_screenRetrieval = new GXScreenRetrievalSettings(request);
  }
  
  public GXIContentRetrievalSettings getRequest()
  {
    return m_requestContentRetrieval;
  }
  
  public String getApplicationName()
  {
    return m_application.getName();
  }
  
  public String getApplicationNGuid()
  {
    return m_application.getGuid();
  }
  
  public int getHostType()
  {
    return m_application.conf.getHostType();
  }
  
  public String getDeviceType()
  {
    return m_application.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString();
  }
  
  public int getLanguage()
  {
    return m_application.getLanguage();
  }
  
  public int getScreenModel()
  {
    // The model number is held as text and parsed here, so a non-numeric value raises
    // NumberFormatException.
    return Integer.parseInt(m_application.conf.getApplicationHostConfig().getHostConfiguration().getModel().getNumberValue());
  }
  
  public boolean isNaturalDataTransferSupported()
  {
    // Host configurations that do not implement the natural-data-transfer interface report false
    // instead of reaching the cast.
    if (m_application.conf.getApplicationHostConfig().getHostConfiguration() instanceof GXIHostConfigurationNaturalDataTransferSupport)
    {
      return ((GXIHostConfigurationNaturalDataTransferSupport) m_application.conf.getApplicationHostConfig().getHostConfiguration()).isNaturalDataTransfer();
    }
    else
    {
      return false;
    }
  }
  
  public List< GXWindowConfiguration > getWindowConfiguration()
  {
    return m_application.conf.getWindowConfigurations();
  }
  
  public boolean isFetchWindowOnly()
  {
    // Falls back to true when no request was set or the request left this value null;
    // getBuffersToFetch and isFetchHostFields below follow the same rule, with 10 and true.
    if ((m_screenRetrieval != null) && (m_screenRetrieval.isFetchWindowOnly() != null))
    {
      return m_screenRetrieval.isFetchWindowOnly();
    }
    else
    {
      return true;
    }
  }
  
  public int getBuffersToFetch()
  {
    if ((m_screenRetrieval != null) && (m_screenRetrieval.getFetchBuffers() != null))
    {
      return m_screenRetrieval.getFetchBuffers();
    }
    else
    {
      return 10;
    }
  }
  
  public boolean isFetchHostFields()
  {
    if ((m_screenRetrieval != null) && (m_screenRetrieval.isFetchHostFields() != null))
    {
      return m_screenRetrieval.isFetchHostFields();
    }
    else
    {
      return true;
    }
  }
  
  
  public long getFlicker()
  {
    return m_application.conf.getApplicationHostConfig().getFlicker();
  }
  
  public long getTimeout()
  {
    return m_application.conf.getApplicationHostConfig().getTimeout();
  }
  
  public long getBlankScreenTimeout()
  {
    return m_application.conf.getApplicationHostConfig().getBlankScreenTimeout();
  }
  
  public long getConnectionTimeout()
  {
    return m_application.conf.getApplicationHostConfig().getHostConfiguration().getConnectionTimeout();
  }
  
  public boolean isEraseLinesWithKeys()
  {
    return m_application.conf.getHostKeysConfig().isRemoveLines();
  }
  
  public boolean isHostKeyMatchingOutsideWindowEnabled()
  {
    return m_application.conf.getHostKeysConfig().isKeysOutsideWindows();
  }
  
  public int getHostKeySearchRows()
  {
    return m_application.conf.getHostKeysConfig().getLinesNumber().getNumValue();
  }
  
  public List< GXPatternConfiguration > getHostKeyPatterns()
  {
    return m_application.conf.getHostKeysConfig().getPatternsList();
  }
  
  public List< GXManualHostKeysConfiguration > getCustomHostKeys()
  {
    return m_application.conf.getManual();
  }
  
  
  /**
   * From here on, content settings go through the proxy, so each returns the request value if
   * non-null, otherwise the screen value, otherwise the application value.
   */
  public String getTranslationLanguage()
  {
    return m_contentRetrievalProxy.getTranslationLanguage();
  }
  
  public boolean isLogicalEncodingRequested()
  {
    return m_contentRetrievalProxy.isLogicalEncoding();
  }
  
	public boolean isFetchHiddenContent()
	{
		return m_contentRetrievalProxy.isFetchHiddenContent();
	}
 
	public char [] getCharactersToRemove() {
		return m_contentRetrievalProxy.getCharactersToRemove();
	}

  /**
   * These Boolean getters return the proxy's result without unboxing, so a null from every layer
   * reaches the caller as null.
   */
  public Boolean isRemovePaddingChars()
  {
    return m_contentRetrievalProxy.isRemovePaddingChars();
  }

  public Boolean isApplyCharsToAllFields()
  {
    return m_contentRetrievalProxy.isApplyCharsToAllFields();
  }

  public Boolean isRemoveCharsFromBothSidesInNumericFields()
  {
    return m_contentRetrievalProxy.isRemoveCharsFromBothSidesInNumericFields();
  }

  public Boolean isRemoveCharsFromBothSides()
  {
    return m_contentRetrievalProxy.isRemoveCharsFromBothSides();
  }

  public Boolean isTrim()
  {
    return m_contentRetrievalProxy.isTrim();
  }

  public Boolean isApplyTrimToAllFields()
  {
    return m_contentRetrievalProxy.isApplyTrimToAllFields();
  }

  public Boolean isApplyTrimToTypeBoth()
  {
    return m_contentRetrievalProxy.isApplyTrimToTypeBoth();
  }

  public Boolean isRemoveTrimFromBothSides()
  {
    return m_contentRetrievalProxy.isRemoveTrimFromBothSides();
  }

  public Boolean isReturnContent()
  {
    return m_contentRetrievalProxy.isReturnContent();
  }
  
  // 11 denotes right-to-left direction
  public boolean isRightToLeftScreen()
  {
    // Only 11 counts as right-to-left, so 10 or any other code gives false; tabbing and typing
    // below use the same test.
    return 11 == m_contentRetrievalProxy.getScreenDirection().intValue();
  }
  
  public boolean isRightToLeftTabbing()
  {
    return 11 == m_contentRetrievalProxy.getTabDirection().intValue();
  }
  
  public boolean isRightToLeftTyping()
  {
    return 11 == m_contentRetrievalProxy.getTypingDirection().intValue();
  }
  
  public int getContentRetriverState()
  {
    // Sums the hash codes of the request layer and the screen-retrieval object, giving 0 when
    // neither is set; int addition wraps on overflow, and the screen-definition and application
    // layers do not contribute.
    int reply = 0;
    if (m_requestContentRetrieval != null)
    {
      reply += m_requestContentRetrieval.hashCode();
    }
    if (m_screenRetrieval != null)
    {
      reply += m_screenRetrieval.hashCode();
    }
    
    return reply;
  }
  
  public boolean isApplyTransformations()
  {
    return m_contentRetrievalProxy.isApplyTransformations();
  }
  
  public String getNaturalDataTransferDelimiter()
  {
    return m_contentRetrievalProxy.getNaturalDataTransferDelimiter();
  }
  
  public boolean isNaturalDataTransferHeadersUsed()
  {
    return m_contentRetrievalProxy.isNaturalDataTransferHeadersUsed();
  }
  
  public boolean isNaturalDataTransferStream()
  {
    return m_contentRetrievalProxy.isNaturalDataTransferStream();
  }
  
  public boolean isSplitByColorChange()
  {
    return m_contentRetrievalProxy.isSplitFieldsByColor();
  }
  
  public Boolean isReturnAttributePositions()
  {
    return m_contentRetrievalProxy.isReturnAttributePositions();
  }
  
  public Boolean isReturnFields()
  {
    return m_contentRetrievalProxy.isReturnFields();
  }
  
  public boolean isThrowExceptionOnInvalidInput() {
    return m_contentRetrievalProxy.isThrowExceptionOnInvalidInput();
  }

  

  
  
  // Resolves each setting from the request, then the screen definition, then the application
  private class GXScreenContentInvocationHandler
      implements InvocationHandler
  {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable
    {
      // A request-layer result is returned only when non-null; null means unset and falls through
      // to the next layer.
      if (m_requestContentRetrieval != null)
      {
        Object result = method.invoke(m_requestContentRetrieval, args);
        if (result != null)
        {
          return result;
        }
      }
      
      if (m_screenDefinitionContentRetrieval != null)
      {
        Object result = method.invoke(m_screenDefinitionContentRetrieval, args);
        if (result != null)
        {
          return result;
        }
      }
      
      // The application layer's answer is returned even when it is null, since there is no further
      // layer.
      return method.invoke(m_applicationContentRetrieval, args);
    }
  }


  /**
   * @return the m_isReadOnlyScreen
   */
  public boolean isReadOnlyScreen()
  {
    return m_isReadOnlyScreen;
  }


  /**
   * @param isReadOnlyScreen the m_isReadOnlyScreen to set
   */
  public void setReadOnlyScreen(boolean isReadOnlyScreen)
  {
    this.m_isReadOnlyScreen = isReadOnlyScreen;
  }
}
