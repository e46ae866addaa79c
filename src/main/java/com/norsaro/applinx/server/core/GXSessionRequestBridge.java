/*
 * Reads the fields a server needs from a session request that arrives in one of two forms: a
 * legacy Root_Element tree or a newer GXAbstractRequest subclass. Every public method first calls
 * isOldRequest, then reads from the nested old elements or casts the object to the new request
 * type it expects. Two methods do real conversion: convertOldSendKeys rebuilds an old send-keys
 * element as a GXSendKeysRequest, and getWaitConditions turns either form's wait conditions into
 * server wait conditions, resolving screen names to ids through the application resource. Features
 * with no counterpart in the new form either return a fixed default or throw
 * UnsupportedOperationException.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXAbstractNaturalDataTransferRequest;
import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXAbstractSessionConnectionRequest;
import com.norsaro.applinx.baseobject.GXAbstractSetToHostRequest;
import com.norsaro.applinx.baseobject.GXAbstractWaitScreen;
import com.norsaro.applinx.baseobject.GXCreateSessionRequest;
import com.norsaro.applinx.baseobject.GXCursor;
import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.baseobject.GXIWaitCondition;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferUploadRequest;
import com.norsaro.applinx.baseobject.GXNavigateRequest;
import com.norsaro.applinx.baseobject.GXPathRequest;
import com.norsaro.applinx.baseobject.GXSendKeysRequest;
import com.norsaro.applinx.baseobject.GXTableRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.baseobject.GXWaitForCursor;
import com.norsaro.applinx.baseobject.GXWaitForScreen;
import com.norsaro.applinx.baseobject.GXWaitForString;
import com.norsaro.applinx.baseobject.GXWaitHostQuiet;
import com.norsaro.applinx.baseobject.GXWaitWhileCursor;
import com.norsaro.applinx.baseobject.GXWaitWhileScreen;
import com.norsaro.applinx.baseobject.GXWaitWhileString;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.DisplayWaitConditions_Element;
import com.norsaro.applinx.common.message.session.request_element.FieldInput_Element;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.request_element.SendKeysRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.TranslationRequest_Element;
import com.norsaro.applinx.common.waitcon.GXWaitForNextSendKeys;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCursor;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitForNextSendKeys;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitScreen;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitText;
import com.norsaro.applinx.server.core.waitcon.GXWaitConditionBridge;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; all methods are static and take the request as a plain Object, so a caller can
 * pass either form without first checking which it has.
 */
public class GXSessionRequestBridge
{
  /**
   * The old form is recognised only by being a Root_Element; any other object, including null, is
   * treated as new and later cast to whatever new type the calling method expects.
   */
  public static boolean isOldRequest( Object requestData )
  {
    return requestData instanceof Root_Element;
  }
  
  /**
   * On the old path the stored string goes straight to getProcessTypeByName; on the new path it
   * comes from the variables map, and a missing variable returns null without any lookup.
   */
  public static GXLicenseProcessTypes getDisplayConnectionRequestProcessType( Object requestData )
  {
    String processType = null;
    if( isOldRequest( requestData ))
    {
      processType =
        ((Root_Element) requestData).getDisplayConnectionRequestProcessType();
    }
    else
    {
      GXVariable variable = (GXVariable) ((GXAbstractRequest)requestData).getVariables().get( "com.norsaro.process.type" );
      if( variable == null ) return null;
      processType = variable.getValue();
    }
    
    return GXLicenseProcessTypes.getProcessTypeByName(
      processType
    );
  }

  /**
   * The new form carries the id as a string variable; when it is absent the result is 0, and a
   * value such as "42" is parsed to 42L, while a non-numeric value makes Long.parseLong throw
   * NumberFormatException.
   */
  public static long getAuditingProcessId( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getExecutePathRequestAuditingProcessId();
    }
    
    GXVariable variable = (GXVariable) ((GXAbstractRequest)requestData).getVariables().get( "com.norsaro.process.id" );
    if( variable == null ) return 0;
    return Long.parseLong( variable.getValue() );
  }

  /**
   * Only session connection requests carry an application name in the new form; path requests and
   * every other new type yield null.
   */
  public static String getApplicationName( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getSessionApplicationName();
    }
    
    if( requestData instanceof GXAbstractSessionConnectionRequest )
      return ((GXAbstractSessionConnectionRequest)requestData).getApplicationName();
    
    if( requestData instanceof GXPathRequest )
      return null;
    
    return null;
  }
  
  /**
   * In the old form the session id is the general user info id; new requests other than session
   * connection requests give null.
   */
  public static String getSessionId( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getGeneralUserInfoId();
    }
    
    if( requestData instanceof GXAbstractSessionConnectionRequest )
    return ((GXAbstractSessionConnectionRequest)requestData).getSessionID();
    
    return null;
  }
  
  /**
   * The new branch expects a session connection request; any other type fails the cast with
   * ClassCastException.
   */
  public static String getPassword(Object requestData)
  {
    if (isOldRequest(requestData))
      return ((Root_Element) requestData).getGeneralUserInfoPassword();

    return ((GXAbstractSessionConnectionRequest) requestData).getSessionPassword();
  }

  /**
   * The new branch expects a create-session request, whose host service plays the part of the old
   * connection service name.
   */
  public static String getConnectServiceName( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getDisplayConnectionRequest().getServiceName();
    }
    
    return ((GXCreateSessionRequest)requestData).getHostService();
  }

  /**
   * Unlike most getters here, a new request of another type gives an empty string rather than
   * null.
   */
  public static String getUserDescription(Object requestData)
  {
    if (isOldRequest(requestData))
      return ((Root_Element) requestData).getGeneralUserInfoDescription();

    if (requestData instanceof GXCreateSessionRequest)
      return ((GXCreateSessionRequest) requestData).getSessionDescription();
    
    return "";
  }

  /**
   * The new branch accepts any set-to-host request, not only send keys.
   */
  public static boolean getSendKeysWindowRelativePositioning( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      // The old branch reads the flag from the send keys element nested in the Root_Element.
      return ((Root_Element) requestData).getSendKeysRequest().getWindowRelativePositioning();
    }
    
    return ((GXAbstractSetToHostRequest)requestData).isWindowRelativePositioning();
  }

  /**
   * The new branch expects a Natural data transfer request of any direction.
   */
  public static int getNaturalDataTransferFormatType( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getNaturalDataTransferRequestFormatType();
    }
    
    return ((GXAbstractNaturalDataTransferRequest)requestData).getFormatType();
  }

  /**
   * The new branch expects an upload request specifically, since only it carries a data buffer.
   */
  public static byte[] getNaturalDataTransferUploadData( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getNaturalDataTransferRequestBufferBinaryData();
    }
    
    return ((GXNaturalDataTransferUploadRequest)requestData).getData();
  }

  /**
   * Both forms give null when there is no navigation: the old form when its navigation element is
   * missing, the new form when the request is not a navigate request.
   */
  public static String getNavigationPathDestinationScreenName( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      if( ((Root_Element) requestData).getNavigationRequest() == null )
        return null;
      
      return ((Root_Element) requestData).getNavigationRequest().getDestinationScreenName();
    }
    
    if( ! (requestData instanceof GXNavigateRequest) )
      return null;
    
    return ((GXNavigateRequest)requestData).getDestinationScreenName();
  }

  /**
   * For new requests a path request gives its path name; anything else must be a navigate request,
   * whose map name is returned in its place.
   */
  public static String getPathName( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getExecutePathRequestName();
    }
    
    if( requestData instanceof GXPathRequest )
      return ((GXPathRequest)requestData).getPathName();
    
    return ((GXNavigateRequest)requestData).getMapName();
  }

  /**
   * Copies the keys string, the relative positioning flag and each field input, then turns the
   * logical-input flag, keys type 1 and any block mode settings into named string variables on the
   * new request.
   */
  public static GXSendKeysRequest convertOldSendKeys(Object oldRequestData, boolean isScreenDirectionRTL)
  {
    // The caller must pass an old request that has a send-keys element, as
    // isOldRequestAndHasSendKeys checks; otherwise the cast or the next call fails.
    SendKeysRequest_Element oldSendKeysRequest = ((Root_Element) oldRequestData).getSendKeysRequest();
    
    GXSendKeysRequest newRequest = new GXSendKeysRequest( oldSendKeysRequest.getKeysString() );
    newRequest.setWindowRelativePositioning( oldSendKeysRequest.getWindowRelativePositioning() );
    // Fields keep their old order, and the same screen direction flag is applied to each one's
    // content.
    for (int i = 0; i < oldSendKeysRequest.getFieldInputCount(); i++)
      newRequest.addInputField(convertOldInputField(oldSendKeysRequest.getFieldInputAt(i), isScreenDirectionRTL));
    
    // A stored absolute position of 0 leaves the cursor unset, so no cursor is sent in that case.
    if( oldSendKeysRequest.getOldCursorAbsolutePosition() != 0 )
      newRequest.setCursor(new GXCursor(new GXPosition( 0, oldSendKeysRequest.getOldCursorAbsolutePosition())));
    
    //is sendkeysRequest is logical
    if (oldSendKeysRequest.getInputIsLogical())
      newRequest.addVariable("com.norsaro.applinx.screen.content.encoding.logical", "true");
    
    //is sendkeysRequest is textkey
    if (oldSendKeysRequest.getKeysType() == 1)
      newRequest.addVariable("com.norsaro.baseobject.sendkeys.keytype", "true");
    
    
    // Block mode settings are optional; each of the four values is copied only when non-empty, so
    // an empty setting adds no variable at all rather than an empty one.
    BlockModeSettings_Element blockModeSettings = oldSendKeysRequest.getBlockModeSettings();
    if (blockModeSettings != null)
    {

      //add automaticFieldSkip
      if (!GXStringUtil.isStringEmpty(blockModeSettings.getAutomaticFieldSkip()))
        newRequest.addVariable("com.norsaro.applinx.vt.blockmode.input_fields.auto_skip", blockModeSettings.getAutomaticFieldSkip());

      //add dynamicCheck
      if (!GXStringUtil.isStringEmpty(blockModeSettings.getTraverseAndClassifyDynamicFields()))
        newRequest.addVariable("com.norsaro.applinx.vt.blockmode.input_fields.dynamicCheck", blockModeSettings.getTraverseAndClassifyDynamicFields());

      //add jumpkey
      if (!GXStringUtil.isStringEmpty(blockModeSettings.getFieldTraversalKey()))
        newRequest.addVariable("com.norsaro.applinx.vt.blockmode.input_fields.jumpkey", blockModeSettings.getFieldTraversalKey());

      //add cursorPositioningKeys
      if (!GXStringUtil.isStringEmpty(blockModeSettings.getCursorPositioningKeys()))
        newRequest.addVariable("com.norsaro.applinx.vt.blockmode.send_cursor", blockModeSettings.getCursorPositioningKeys());
    }

    return newRequest;
  }
  
  /**
   * Name and index are copied unchanged; the content is reversed or kept by GXLangConv according
   * to the RTL flag, and the position is built from the old absolute position the same way as the
   * cursor above.
   */
  private static GXInputField convertOldInputField( FieldInput_Element oldField, boolean isScreenDirectionRTL )
  {
    GXInputField newField = new GXInputField();
    
    newField.setName( oldField.getName());
    newField.setIndex( oldField.getIndex());
    String content = GXLangConv.reverseStringAccordingToScreenDirection( oldField.getContent(), isScreenDirectionRTL );
    newField.setValue( content );
    newField.setPosition( new GXPosition( 0, oldField.getOldAbsoultePosition()) );
    
    return newField;    
  }

  /**
   * Casts without checking, so it may only be called for an old request;
   * isOldRequestAndHasSendKeys adds that check.
   */
  public static boolean hasOldSendKeysElement( Object requestData )
  {
    return ((Root_Element)requestData).getSendKeysRequest() != null;
  }
  
  /**
   * The short-circuit && keeps hasOldSendKeysElement's cast from running on a new request.
   */
  public static boolean isOldRequestAndHasSendKeys( Object requestData )
  {
    return isOldRequest( requestData ) && hasOldSendKeysElement( requestData );
  }
  
  /**
   * Returns an empty array for an old request without a screen request and for a create-session
   * request; otherwise the conditions are converted, and an unknown screen name throws
   * GXIllegalWaitArgument.
   */
  public static GXServerWaitCondition[] getWaitConditions(Object requestData, GXApplicationResource appResource)
    throws GXIllegalWaitArgument
  {

    if (isOldRequest(requestData))
    {
      if (((Root_Element) requestData).getScreenRequest() == null)
        return new GXServerWaitCondition[0];

      return convertOldWaitConditions(((Root_Element) requestData).getScreenRequest().getDisplayWaitConditions(), appResource);
    }

    // A create-session request carries no wait conditions, so it is answered before the cast to
    // GXGetScreenRequest below.
    if (requestData instanceof GXCreateSessionRequest)
    {
      return new GXServerWaitCondition[0];
    }

    // Any other new request must be a get-screen request.
    return convertNewWaitConditions(((GXGetScreenRequest) requestData).getWaitCoditions(), appResource);
  }
  
  
  /**
   * Converts by index, so the server array has the same length and order as the client array.
   */
  private static GXServerWaitCondition[] convertNewWaitConditions(GXIWaitCondition[] clientWaitConditions, GXApplicationResource appResource)
    throws GXIllegalWaitArgument
  {
    // A null array gives null here, while the old path gives an empty array, so callers of
    // getWaitConditions may receive either.
    if (clientWaitConditions == null)
      return null;

    GXServerWaitCondition[] serverWaitConditions = new GXServerWaitCondition[clientWaitConditions.length];
    
    for (int i = 0; i < clientWaitConditions.length; i++)
    {
      // The checks run in order and the first match wins; the abstract screen type is tested
      // before its two subclasses inside its own branch.
      if (clientWaitConditions[i] instanceof GXWaitHostQuiet)
      {
        serverWaitConditions[i] = new GXServerWaitHostQuiet((GXWaitHostQuiet) clientWaitConditions[i]); 
      }
      else if (clientWaitConditions[i] instanceof GXWaitForCursor)
      {
        // For cursor, screen and text conditions the wait-for variant passes 0 and the wait-while
        // variant passes 1 as the first argument.
        serverWaitConditions[i] = new GXServerWaitCursor(0, 
                                                         (GXWaitForCursor) clientWaitConditions[i]);
      }
      else if (clientWaitConditions[i] instanceof GXWaitWhileCursor)
      {
        serverWaitConditions[i] = new GXServerWaitCursor(1, 
                                                         (GXWaitWhileCursor) clientWaitConditions[i]);
      }
      else if (clientWaitConditions[i] instanceof GXAbstractWaitScreen)
      {
        if (clientWaitConditions[i] instanceof GXWaitForScreen)
        {
          serverWaitConditions[i] = new GXServerWaitScreen(0, 
                                                           (GXWaitForScreen) clientWaitConditions[i]);          
        }
        else if (clientWaitConditions[i] instanceof GXWaitWhileScreen)
        {
          serverWaitConditions[i] = new GXServerWaitScreen(1, 
                                                           (GXWaitWhileScreen) clientWaitConditions[i]);          
        }

        // A new screen condition names a single screen, so one-element name and id arrays are set;
        // a failed lookup throws and aborts the whole conversion.
        String screenName = ((GXAbstractWaitScreen) clientWaitConditions[i]).getScreenName();
        ((GXServerWaitScreen) serverWaitConditions[i]).setScreenNames(new String[] { screenName });
        ((GXServerWaitScreen) serverWaitConditions[i]).setScreenIds(new int[] { fetchScreenId(screenName, appResource) });
      }
      else if (clientWaitConditions[i] instanceof GXWaitForString)
      {
        serverWaitConditions[i] = new GXServerWaitText(0, 
                                                       (GXWaitForString) clientWaitConditions[i]);          
      }
      else if (clientWaitConditions[i] instanceof GXWaitWhileString)
      {
        serverWaitConditions[i] = new GXServerWaitText(1, 
                                                       (GXWaitWhileString) clientWaitConditions[i]);          
      }
      else if (clientWaitConditions[i] instanceof GXWaitForNextSendKeys)
      {
        serverWaitConditions[i] = new GXServerWaitForNextSendKeys((GXWaitForNextSendKeys) clientWaitConditions[i]);
      }
    }

    return serverWaitConditions;
  }
  
  
  /**
   * Each old element is converted by GXWaitConditionBridge; screen conditions there can name
   * several screens, and each name is resolved to an id.
   */
  private static GXServerWaitCondition[] convertOldWaitConditions( DisplayWaitConditions_Element requestWaitConditions, 
                                                                  GXApplicationResource appResource ) 
    throws GXIllegalWaitArgument
  {
    if (requestWaitConditions == null)
      return new GXServerWaitCondition[0];
    
    List<GXServerWaitCondition> waitConditions = new ArrayList<GXServerWaitCondition>();
    
    for( int i = 0; i < requestWaitConditions.getDisplayWaitConditionCount(); i++ )
    {
      GXServerWaitCondition wait = GXWaitConditionBridge.convert(requestWaitConditions.getDisplayWaitConditionAt( i ));

      if (wait instanceof GXServerWaitScreen)
      {
        String screenNames[] = ((GXServerWaitScreen) wait).getScreenNames();
        // The two arrays are parallel: screenIds[j] holds the id of screenNames[j].
        int screenIds[] = new int[screenNames.length];
        for (int j = 0; j < screenNames.length; j++)
        {
          screenIds[j] = fetchScreenId(screenNames[j], appResource);
        }
        ((GXServerWaitScreen) wait).setScreenIds(screenIds);
      }
      
      waitConditions.add(wait);
    }
    // With no conditions the list is empty and an empty array is returned.
    return waitConditions.toArray(new GXServerWaitCondition[0]);
  }
  
  
  /**
   * Turns a screen name into the id stored on a screen wait condition, consulting appResource only
   * for real screen names.
   */
  private static int fetchScreenId(String screenName, GXApplicationResource appResource)
    throws GXIllegalWaitArgument
  {
    int screenId;
    // Both wildcard spellings map to -1 and "UNKNOWN" maps to 0; any other name, such as "MENU",
    // must exist in the application resource, or GXIllegalWaitArgument reports it as missing.
    if (screenName.equals("<Any identified screen>") || screenName.equals("*"))
    {
      screenId = -1;
    }
    else if (screenName.equals("UNKNOWN")) 
    {
      screenId = 0;
    }
    else  
    {
      Screen_Element screen = appResource.getScreen(screenName);
      if (screen == null)
        throw new GXIllegalWaitArgument("Screen ["+screenName+"] does not exist");
      // The id comes from the screen's info core.
      screenId = screen.getInfoCore().getId();
    }
    
    return screenId;
  }


  /**
   * The old form needs its host table element present; the new form must be a table request.
   */
  public static String getHostTableName(Object requestData)
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getHostTableRequest().getName();
    }

    return ((GXTableRequest) requestData).getTableName();
  }

  /**
   * Reads the full-details flag from the same places as getHostTableName, with the same
   * preconditions.
   */
  public static boolean isHostTableFullDetails( Object requestData )
  {
    if( isOldRequest( requestData ))
    {
      return ((Root_Element) requestData).getHostTableRequest().getFullDetails();
    }
    
    return ((GXTableRequest) requestData).isFullDetails();
  }

  
  /**
   * Only old requests can ask to view a session; new ones always give false, so a caller that
   * checks this first never reaches the throw in getViewSessionServiceName.
   */
  public static boolean isViewSessionRequest(Object requestData)
  {
    if (isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getViewSessionRequest() != null;
    }
    
    return false;
  }
  
  /**
   * Requires an old request that has a view session element.
   */
  public static String getViewSessionServiceName(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getViewSessionRequest().getServiceName();
    }
    
    throw new UnsupportedOperationException("View session is not supported in new BO");
  }


  /**
   * Only old requests can ask for a screen image; new ones always give false.
   */
  public static boolean isScreenImageRequest(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getScreenImageRequest() != null;
    }
    
    return false;
  }
  
  /**
   * Requires an old request with a screen image element, as isScreenImageRequest checks.
   */
  public static String getScreenImageName(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getScreenImageRequest().getName();
    }
    
    throw new UnsupportedOperationException("Screen image is not supported in new BO");
  }
  
  /**
   * Reads the folder number from the same element as getScreenImageName.
   */
  public static int getScreenImageFolder(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getScreenImageRequest().getFolder();
    }
    
    throw new UnsupportedOperationException("Screen image is not supported in new BO");
  }


  /**
   * The old form holds the folder in the display session nested under the session element.
   */
  public static String getWorkingFolder(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getSession().getDisplaySession().getWorkingFolder();
    }
    
    // New BO requests always use the root working folder
    return "/";
  }


  /**
   * The old form takes the session type from the general user info.
   */
  public static int getSessionType(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getGeneralUserInfoType();
    }
    
    // New BO requests always get the default session type
    return 0;
  }


  /**
   * Only the old form tracks a sequential screen number in its display session.
   */
  public static int getDisplaySessionSequentialScreenNumner(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getSessionDisplaySessionSequentialScreenNumber();
    }
    
    throw new UnsupportedOperationException("Request not supported in new BO");
  }


  /**
   * The old translation element is returned as is, with no conversion to a new type.
   */
  public static TranslationRequest_Element getTranslation(Object requestData)
  {
    if( isOldRequest(requestData))
    {
      return ((Root_Element) requestData).getTranslationRequest();
    }
    
    throw new UnsupportedOperationException("Translation is not supported in new BO");
  }

}
