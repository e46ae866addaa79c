package com.norsaro.ci;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.ci_interfaces.GXIGuiPropertiesInterface;
import com.norsaro.applinx.common.ci_interfaces.GXIHostKeyInterface;
import com.norsaro.applinx.common.ci_interfaces.GXISessionInterface;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.DisplayConnectionRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.DisplayWaitCondition_Element;
import com.norsaro.applinx.common.message.session.request_element.ExecutePathRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.FieldInput_Element;
import com.norsaro.applinx.common.message.session.request_element.HostTableRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.ScreenImageRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.ScreenRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.SendKeysRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.VariableInput_Element;
import com.norsaro.applinx.common.message.session.request_element.ViewSessionRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitForCursor_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitForScreen_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitForString_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitHostQuiet_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitWhileCursor_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitWhileScreen_Element;
import com.norsaro.applinx.common.message.session.request_element.WaitWhileString_Element;
import com.norsaro.applinx.common.message.session.response_element.HostField_Element;
import com.norsaro.applinx.common.message.session.response_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.ScreenContent_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.message.session.response_element.Var_Element;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Session facade over one host response; each response can carry several screens (a path), and
 * currScreen is the one all field, screen and cursor accessors read.
 */
public class GXSession extends GXGeneralSession implements GXISessionInterface {

  private static final long serialVersionUID = 1L;
  protected static final String APPLICATION_PARM_LOGICAL_CONTENT = "LogicalContent";
  
  /**
   * hold current screen index. screenIdx = 0 is first screen
   */
  private int screenIdx = 0;
  
  /**
   * Number of screens for current path
   */
  private int screensCount;
  
  /**
   * Hash of the application fields collected from all screens in the current path (key: name, value: GXAppFieldWrapper)
   */
  Hashtable appFieldsHash;
  
  /**
   * Maps a screen id (full and short form share one Vector) to the 0-based positions in the path
   * where that screen appears, in ascending order.
   */
  private GXCaseInsensitiveHashtable screenIndexHash;
  
  private GXScreenWrapper[] screens; 
  
  protected GXScreenWrapper currScreen;
  
  /**
   * GXUtil object to access util class (only if used)
   */
  protected GXUtil util;
  
  private boolean isNextPathSetToDebugMode;
  /**
   *  holds variables which came from response
   */
  private GXVariables m_variables = new GXVariables();
  
  private int m_seqScreenNumber = 0;
  
  public synchronized boolean isHostWindowEnabled(){
    return currScreen == null ? false : currScreen.isHostWindowEnabled();
  }
  
  public synchronized boolean isHostWindow(){
      return currScreen == null ? false : currScreen.isHostWindow();
  }
  
  public synchronized void setHostWindowEnabled(boolean isEnabled){
  	if(currScreen != null){
  	  currScreen.setWindowEnabled(isEnabled); 
  	}
  }
  
  /**
   * indItem is 1-based and must lie in 1..field count; anything else, or no current screen, is
   * silently ignored. The input is queued and sent with the next request.
   */
  public synchronized void setContent(int indItem, String content){
    if (!(currScreen == null || indItem <= 0 || indItem > currScreen.getFieldCount())) {
      FieldInput_Element field = new FieldInput_Element();
      int absolutePos = getPosition(indItem);
      // In a host window that is shown without its surroundings the position is converted to
      // window-relative before sending.
      if(currScreen.isHostWindow() && !currScreen.isHostWindowEnabled()){
        absolutePos = currScreen.relativePos(absolutePos, 0);
      }
      field.setOldAbsoultePosition(absolutePos);
      field.setLength(getLength(indItem));
      // Content is reversed for right-to-left screens so the host gets it in screen order.
      content = GXLangConv.reverseStringAccordingToScrDir(content, getScreenProperties("ScreenDir"));
      field.setContent(content);
      m_application.volatileProperties.addFieldInput(field);
    }
  }

  /**
   * Callers pass 1-based indexes; the wrapper is 0-based.
   */
  private GXAppFieldWrapper getAppFieldAt(int indItem){
    return currScreen == null ? null : currScreen.getAppFieldAt(indItem - 1);
  }
  
  private HostField_Element getFieldAt(int indItem) {
    return currScreen == null ? null : currScreen.getFieldAt(indItem - 1);
  }
  
  public synchronized String getContent(int indItem){
    HostField_Element f = getFieldAt(indItem);
    String content = null;
    if (f == null) {
      return "";
    }
    
    if (currScreen != null) {
      int length = f.getFieldLength();
      int pos = currScreen.getHostFieldPosition(indItem);
      // Type 2 fields and protected fields are converted differently by the wrapper.
      content = currScreen.getConvertedContent("", pos, length, getProtected(indItem) == GX_FIELD_PROTECTED_TRUE, false, getDataType(indItem) == GX_FIELD_DATA_TYPE_NUMERIC);
    } else {
      return "";
    }
    
    return content;
  }
  
  public synchronized int getPosition(int indItem){
    return currScreen == null ? -1 : currScreen.getHostFieldPosition(indItem);
  }
  
  public synchronized int getLength(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field != null ? field.getFieldLength() : 0;
  }

  public synchronized int getProtected(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field != null ? field.getFieldProtected() : 0;
  }

  public synchronized int getIntensified(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field != null ? field.getIntensified() : 0;
  }
  
  public synchronized int getHidden(int indItem){
    HostField_Element field = getFieldAt(indItem);
    // Any visibility value other than 1 counts as hidden.
    return field != null && field.getVisible() != 1 ? 1 : 0;
  }
  
  public synchronized int getDataType(int indItem){
    HostField_Element field = getFieldAt(indItem);
    if(field == null){
      return 0;
    }else{
      return field.getFieldDataType();
    }
  }
  
  public synchronized int getAutoEnter(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field == null ? 0 : field.getAutoEnter();
  }

  public synchronized int getRightAdjust(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field == null ? 0 : field.getRightAdjust();
  }

  public synchronized boolean isFieldAutoCursorSkip(int indItem){
    HostField_Element field = getFieldAt(indItem);
    return field == null ? false : field.getAutoSkip() == 1;
  }
  
  public synchronized int getFieldByPosition(int position) {
    return currScreen == null ? -1 : currScreen.getFieldByPosition(position);
  }

  public synchronized int getUnprotectedFieldCount() {
    return currScreen == null ? -1 : currScreen.getUnprotectedFieldCount();
  }

  public synchronized int getFieldCount(){
    return currScreen == null ? -1 : currScreen.getFieldCount();
  }
  
  /**
   * @param screenId
   * @param screenIndex - either 1 based index or negative (for default Application Field)
   * @return 0 based index in hash
   */
  private int findScreenForAppField(String screenId, int screenIndex) {
    int counter;

    if (screenId == null || screenId.equals("")) {
      counter = screenIndex - 1;
    } else { // screen Id was specified
      counter = -1;
      // A negative screenIndex always passes this check, which is how "last instance" reaches the
      // lookup below.
      if (screenIndex <= screensCount) { // can't find app fields on screen index that is larger than we have instances
        // search for screen in the path which has the specified Id
        if (screenIndexHash.containsKey(screenId)) {
          Vector indexes = (Vector) screenIndexHash.get(screenId);
          if (screenIndex < 0 || screenIndex == indexes.size()) {
            // we need the last screen instance
            counter = ((Integer) indexes.elementAt(indexes.size() - 1)).intValue();
          } else if (screenIndex < indexes.size()) { // the index of the instance passed is less than screen instances
            counter = ((Integer) indexes.elementAt(screenIndex - 1)).intValue();
          }
        }
      }
    }    
    
    return counter;
  }
  
  /**
   * Search for application field by name among the application fields of the current path.
   * 
   *           
   * @param name Application field name
   * @return Wrapped application field, null if not found
   */
  private GXAppFieldWrapper getAppField(String name){
    try {
      if (name == null || name.equals("")) {
        return null;
      }
      // Only the plain-name entry is found here, i.e. the last occurrence in the path; the name is
      // lower-cased but not trimmed.
      return (GXAppFieldWrapper) appFieldsHash.get(name.toLowerCase());
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * Search for application field at a given location in the path
   *           
   * @param name 
   * @param screenId
   * @param screenIndex
   * @return Wrapped application field, null if not found
   */
  private GXAppFieldWrapper getAppFieldMappingByScreenIndex(String name, String screenId, int screenIndex){
    GXAppFieldWrapper ret = null;
    
    try {
      if (name == null || name.equals("")) {
        return ret;
      }

      name = name.toLowerCase().trim();

      GXAppFieldWrapper af = (GXAppFieldWrapper) appFieldsHash.get(name);
      if (af != null) { // at least one instance of the app field was found
        // No index and no screen id: the plain-name entry, which is the last occurrence in the
        // path, is returned.
        if (screenIndex < 0 && (screenId == null || screenId.equals(""))) {
          ret = af;
        } else {
          int foundIndex = findScreenForAppField(screenId, screenIndex);
          if (foundIndex >= 0) {
            if (af.getScreenIndex() == foundIndex) {
              ret = af;
            } else {
              // A field on any other screen was stored under "name@@screenIndex" by
              // processAllScreens, so the key is rebuilt the same way.
              String afMask = af.getName().toLowerCase() + "@@" + String.valueOf(foundIndex);
              af = (GXAppFieldWrapper) appFieldsHash.get(afMask);
              if(af != null){
                ret = af;
              }
            }
          }
        }
      }else{
        GXLog.warning(this, "Application field is null");
      }
      
    } catch (Exception e) {
      return null;
    }
    return ret;
  }
  
  private GXAppFieldWrapper getAppFieldMapping(String name, String screenId, int screenIndex) {
    // When a screen id is given, a positive index is replaced by -1, so these callers always get
    // the last instance of that screen.
    if (screenIndex > 0 && screenId != null && !screenId.equals("")) {
      screenIndex = -1;
    }

    return getAppFieldMappingByScreenIndex(name, screenId, screenIndex);
  }
  
  /**
   * Set content for a single application field. If more than one instance on screen the first will be used.
   *           
   * @param name Application field name
   * @param content New content value
   */
  public synchronized void setAppFieldContent(String name, String content ){
    setAppFieldContent(name, content, -1); 
  }
  
  /**
   * Get the content for a single application field. If more than one instance on screen the first will be used. 
   *           
   * @param name Application field name
   * @return The content or translated string of the app field , empty string if can't discover the application field
   */
  public synchronized String getAppFieldContent(String name){
    return getAppFieldContent(name, "");
  }
  
  /**
   * Get the content for a single application field located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @return The content or translated string of the app field , empty string if can't discover the application field
   */
  public synchronized String getAppFieldContent(String name, String screenId){
    return getAppFieldContent(name, screenId, -1);
  }
  
  /**
   * Get the content for a single application field located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @param screenIndex Index of screen instance containing the field. Can be a negative value (used for default app field, if one exists)
   * @return The content or translated string of the app field , empty string if can't discover the application field
   */
  public synchronized String getAppFieldContent(String name, String screenId, int screenIndex){
    String content = "";
    
    GXAppFieldWrapper af = getAppFieldMappingByScreenIndex(name, screenId, screenIndex);
    if(af != null){
      content = af.getTranslation();
      if (content.equalsIgnoreCase("")) {
        content = af.getContent(0);
      }
      return content;
    }
        
    return ""; 
  }
  
  public synchronized int getAppFieldDataType(String name){
  	int dataType = 0;
  	GXAppFieldWrapper appField = getAppField(name);
    if(appField != null){
      dataType = appField.getDataType();
    }
    return dataType;
  }
  
  /**
   * Get the input mask for a single application field.
   *           
   * @param name Application field name
   * @return The input mask, null if can't discover the application field
   */
  public synchronized String getAppFieldInputMask(String name){
    String mask = null;
    GXAppFieldWrapper appField = getAppField(name);
  	if (appField != null) {
      if (!appField.isProtected()) {
        mask = appField.getInputMask();
      }

  	}
  	return mask;
  }
 
  /**
   * Get the first position of a single application field.
   *           
   * @param name Application field name
   * @return Application field position, 0 if not found
   */
  public synchronized int getAppFieldPosition(String name){
    return getAppFieldPosition(name, "");
  }
  
  /**
   * Get the first position of a single application field, located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @return Application field position, 0 if not found
   */
  public synchronized int getAppFieldPosition(String name, String screenId){
    return getAppFieldPosition(name, screenId, -1);
  }
  
  /**
   * Get the first position of a single application field, located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @param screenIndex Index of screen instance containing the field. Can be a negative value (used for default app field, if one exists)
   * @return Application field position, 0 if not found
   */
  public synchronized int getAppFieldPosition(String name, String screenId, int screenIndex){
    GXAppFieldWrapper af = getAppFieldMapping(name, screenId, screenIndex);
    if(af != null){
      return af.getPosition();
    }
    return 0;    
  }
    
  /**
   * Get the length of a single application field.
   *           
   * @param name Application field name
   * @return Application field length, 0 if not found
   */
  public synchronized int getAppFieldLength(String name){
    return getAppFieldLength(name, "");
  }
  
  /**
   * Get the length of a single application field, located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param ScreenId Screen Id
   * @return Application field length, 0 if not found
   */
  public synchronized int getAppFieldLength(String name, String ScreenId){
    return getAppFieldLength(name, ScreenId, -1);
  }
  
  /**
   * Get the length of a single application field, located on a certain screen instance. If more than one field with same name on hte same screen
   *           instance, the first will be used. 
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @param screenIndex Index of screen instance containing the field. Can be a negative value (used if default app field exist)
   * @return Application field length, 0 of not found
   */
  public synchronized int getAppFieldLength(String name, String screenId, int screenIndex){
    GXAppFieldWrapper af = getAppFieldMappingByScreenIndex(name, screenId, screenIndex);
    if(af != null){
      return af.getLength();
    }
    return 0;
  }
  
  
  /**
   * Returns if the specified application field is of protected type
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @param screenIndex Index of screen instance containing the field. Can be a negative value (used if default app field exist)
   * @return Protected type, 2 if not found
   */
  public synchronized int getAppFieldProtected(String name, String screenId, int screenIndex){
    GXAppFieldWrapper af = getAppFieldMapping(name, screenId, screenIndex);
    if(af != null){
      return af.getProtectedType();
    }
    // 2 is returned when the field cannot be found.
    return 2;
  }
  
  /**
   * Returns if the specified application field is of protected type
   *           
   * @param name Application field name
   * @param screenId Screen Id
   * @return Protected type
   */
  public synchronized int getAppFieldProtected(String name, String screenId){
    return getAppFieldProtected(name, screenId, -1);
  }
  
  /**
   * Returns if the specified application field is of protected type. If more than one field with same name on the path, the first will be used. 
   *           
   * @param name Application field name
   * @return Protected type
   */
  public synchronized int getAppFieldProtected(String name){
    return getAppFieldProtected(name, "");
  }
  
  /** 
   * 
   * @param name
   * @param index - index of occurrence
   */
  public  boolean getAppFieldProtectedByIndex(String name, int index){
    boolean isProtected = true;
    GXAppFieldWrapper appField = getAppField(name);
    if(appField != null){
      isProtected = appField.isProtected(index);
    }
    return isProtected;
  }
  
 

 /**
  * Returns the protected definition of the specified application field
  *           
  * @param name Application field name
  * @return Protected definition, 0 if not found
  */

  public synchronized int getAppFieldProtectedDefinition(String name){
    int protectedType = 0;
    GXAppFieldWrapper appField = getAppField(name);
    if(appField != null){
    	protectedType = appField.getAppFieldElement().getProtectedDefinition();
    }
    return protectedType;
  }
  
  public synchronized String FindAppFieldByPosition(int position) {
    return currScreen == null ? "" : currScreen.findAppFieldByPosition(position);
  }
  
  /**
   * Get application field mnemonic by its index on the current screen.
   *           
   * @param indField Application Field index (1 based)
   * @return Applicationfield name 
   */
  public synchronized String getAppFieldName(int indField){
    GXAppFieldWrapper appField = getAppFieldAt(indField);
    return appField != null ? appField.getName() : "";
  }
  
 public synchronized int getAppFieldCount() {
    return currScreen == null ? -1 : currScreen.getAppFieldCount();
  }

  
  /**
   * A negative multipleIndex leaves the index unset, so the request targets the field without an
   * occurrence.
   */
  public synchronized void setAppFieldContent(String name,String content, int multipleIndex) {
    if (name == null || name.equals("")) {
      return;
    }

    FieldInput_Element field = new FieldInput_Element();
    field.setName(name);
    if(multipleIndex >= 0){
     field.setIndex(multipleIndex); 
    }
    content = GXLangConv.reverseStringAccordingToScrDir(content, getScreenProperties("ScreenDir"));
    field.setContent(content);
    m_application.volatileProperties.addFieldInput(field);
  }  
    
  public synchronized  int[] getMultipleAppFieldPositions(String fldRef) {
    return getMultipleAppFieldPositions(fldRef, "");
  }
    
    
  public synchronized  int[] getMultipleAppFieldPositions(String name, String screenId) {
    return getMultipleAppFieldPositions(name, screenId, -1);
  }
  
  public synchronized  int[] getMultipleAppFieldPositions(String name, String screenId, int screenIndex) {
    int[] positions;
    GXAppFieldWrapper af = getAppFieldMapping(name, screenId, screenIndex);
    if(af != null){
      positions = af.getMultiplePositions();
    }else{
      positions = new int[1];
      positions[0] = 0;
    }
    return positions;
  }
  
  public synchronized  String[] getMultipleAppFieldContents(String name) {
    return getMultipleAppFieldContents(name, "");
  }
  
  public synchronized  String[] getMultipleAppFieldContents(String name, String screenId) {
    return getMultipleAppFieldContents(name, screenId, -1);
  }
  
  public synchronized  String[] getMultipleAppFieldContents(String name, String screenId, int screenIndex) {
    String[] contents;
    GXAppFieldWrapper af = getAppFieldMappingByScreenIndex(name, screenId, screenIndex);
    if(af != null){
    	contents = af.getMultipleContents();
    }else{
      contents = new String[1];
      contents[0] = "";
    }
    return contents;
  }
  
  public synchronized boolean isAppFieldMultiple(String name) {
    GXAppFieldWrapper af = getAppField(name);
    return af != null ? af.isMultipleAppField() : false;
  }
  
  public synchronized int getAppFieldOccurrencesCount(String name){
    int occurrences = 0;
    GXAppFieldWrapper af = getAppField(name);
    if(af != null){
      occurrences = af.getOccurrences();
    }
    return occurrences;
  }
  
  public synchronized String getAppFieldContentByIndex(String name, int multipleIndex){
    String content = "";
    GXAppFieldWrapper af = getAppField(name);
    if(af != null){
      content = af.getContent(multipleIndex);
    }
    return content;
  }
  
  public synchronized int getAppFieldPositionByIndex(String name, int multipleIndex){
    int pos = 0;
    GXAppFieldWrapper af = getAppField(name);
    if(af != null){
      pos = af.getPosition(multipleIndex);
    }
    return pos;
  }
  
  public synchronized int findAppFieldIndexByPosition(String fldRef, int position){
    int index = 0;
    GXAppFieldWrapper af = getAppField(fldRef);
    if(af != null){
      index = af.getIndexByPosition(position);
    }
    return index;
  }
  
  public synchronized String getString(int Position, int Length) {
    return getString(Position, Length, true);
  }

  public synchronized String getString(int Position, int Length, boolean Relative) {
    return currScreen == null ? "" : currScreen.getString(Position, Length, Relative);
  }

  public synchronized String getData(int Position, int Length) {
    return getData(Position, Length, true);
  }
  
  public synchronized String getData(int Position, int Length, boolean relative) {
    return currScreen == null ? "" : currScreen.getData(Position, Length, relative);
  }
  
  public synchronized byte[] getAttr(int bufType,int Position,int Length){
    return getAttr(bufType, Position, Length, true);
  }

  public synchronized byte[] getAttr(int bufType, int Position, int Length, boolean Relative) {
    return currScreen == null ? null : currScreen.getAttr(bufType, Position, Length, Relative);
  }
  
  /**
   * @param n 0 - x1 , 1 - y1, 2 - x2, 3 - y2
   * @return coordinate for specified identifier - 0,1,2,3 on success, -1 on error
   */
  public synchronized int getHostWindowCoord(int n){
    int cord = -1;
    if(currScreen != null){
      switch(n){
      case GX_WINDOW_COORD_X1:
        cord = currScreen.getHostWindowX1();
        break;
      case GX_WINDOW_COORD_Y1:
        cord = currScreen.getHostWindowY1();
        break;
      case GX_WINDOW_COORD_X2:
        cord = currScreen.getHostWindowX2();
        break;
      case GX_WINDOW_COORD_Y2:
        cord = currScreen.getHostWindowY2();
        break;
      }
    }else{
      return -1;
    }
    return cord;
  }

  public synchronized String getScreenId() {
    return currScreen == null ? "" : currScreen.getId();
  }
  
  public synchronized String getFullScreenId() {
    return currScreen == null ? "" : currScreen.getFullScreenId();
  }
  
  /**
   * Returns null, not an empty array, when the screen has no groups.
   */
  public synchronized String[] getScreenGroups() {
    String[] reply = null;

    if (currScreen != null) {
      int count = currScreen.getScreenElement().getScreenGroupCount();
      reply = count == 0 ? null : new String[count];
      for (int i = 0; i < count; i++) {
        reply[i] = currScreen.getScreenElement().getScreenGroupAt(i).getName();
      }
    }

    return reply;
  }
  
  /**
   * Exposed 1-based; screenIdx is 0-based.
   */
  public synchronized int getScreenIdx() {
    return screenIdx + 1;
  }
  
  /**
   * @return number of screens for current path (is zero when not connected)
   */
  public synchronized int getScreensCount() {
    return screensCount;
  }
  
  public synchronized int getScreensCount(String screenId) {
    int count = 0;
    if (screenIndexHash.containsKey(screenId)) {
      Vector screenInstances = (Vector)screenIndexHash.get(screenId); 
      count = screenInstances.size();
    } 
    
    return count;
  }
  
  /**
   * Out-of-range values, including 0, are ignored.
   */
  public synchronized void setScreenIdx(int inScreenIndex) {
    if (inScreenIndex > 0 && inScreenIndex <= getScreensCount()) {
      screenIdx = inScreenIndex - 1;
      getScreen(inScreenIndex - 1);
    }
  }
  
  public synchronized int getSeqScreenNumber() {
    return m_seqScreenNumber;
  }
  

  public synchronized void setSeqScreenNumber(int seqScreenNumber) {
    newRequest().setSessionDisplaySessionSequentialScreenNumber(seqScreenNumber);
  }  
  
  public synchronized int getCursorPos() {
    return currScreen == null ? -1 : currScreen.getCursorPos();
  }
  
  public synchronized void setCursorPos(int cursorPos) {
    // Requires a current screen; unlike the other cursor accessors there is no null check.
    if(currScreen.isHostWindow() && !currScreen.isHostWindowEnabled()){
      cursorPos = currScreen.relativePos(cursorPos, 0);
    }
    m_application.volatileProperties.setCursorPosition(new Integer(cursorPos));
  }
  
  /**
   * Get the value of a screen property item of the current screen
   *           
   * @param keyItem The screen property item
   * @return Screen property item value, empty string if can't discover the current screen
   */
  
  public synchronized String getScreenProperties(String keyItem){
    return currScreen == null ? "" : currScreen.getScreenProperties(keyItem);
  }
  
  public synchronized void setScreenProperties(String keyItem, String value) {
    if (currScreen != null) {
      currScreen.setScreenProperties(keyItem, value);
    }
  }
  
  public synchronized int getRows(){
    return currScreen == null ? -1 : currScreen.getRows();
  }
  
  public synchronized int getColumns(){
    return currScreen == null ? -1 : currScreen.getColumns();
  }

  public synchronized int attach(){
    return attach("GetScreen");
  }
  
  /**
   * Order matters: the screen count must be read before processAllScreens, and processAllScreens
   * leaves currScreen on the first screen, so the switch to the last one must follow it.
   */
  protected void afterNewResponse() {
    if (m_response == null) {
      return;
    }
    
    m_seqScreenNumber = m_response.getSessionSeqScreenNumber();

    prepareUtil();

    if (!GXStringUtil.isStringEmpty(m_response.getGeneralUserInfoId())) {
      m_userId = m_response.getGeneralUserInfoId();
    }
    
    m_response.getSessionApplInfoTranslateLanguage();
    try {
      // A missing or non-numeric "Language" parameter falls back to 9.
      m_language = Integer.parseInt(getApplicationParm("Language"));
    } catch (Exception e) {
      m_language = 9;
    }
    
    screensCount = m_response.getSessionScreenCount();
 
    processAllScreens();
    
    // With exactly one screen, currScreen is already index 0 after processAllScreens.
    if (screensCount > 1) {
      getScreen(screensCount - 1); // switch to last screen
    }
    
    initVariables();
    
    // put the app info into the volatile properties
    applyResponseScreenContent();
  }
  
  /**
   * Collect dynamic variables returned after call to host
   * handle duplicate names
   */
  private void initVariables(){
    m_variables.removeAllVariables();
    int indexCounter = 0;
    String currVar = null;
    for (int i = 0; i < m_response.getSessionVarCount(); i++) {
      Var_Element var = m_response.getSessionVarAt(i);
      String varName = var.getName();
      // Only a run of adjacent equal names is grouped; the match is case-sensitive.
      if (currVar != null && currVar.equals(varName)) {
        if (++indexCounter == 1) {
          String firstValue = m_variables.getVariable(varName);
          m_variables.removeVariable(varName);
          m_variables.setVariableAt(varName, 0, firstValue);
        }
        m_variables.setVariableAt(varName, indexCounter, var.getTextData());
      } else {
        indexCounter = 0;
        currVar = varName;
        m_variables.setVariable(varName, var.getTextData());
      }
    }
  }
  
  
  protected void afterGetStatus() {
    if (!isError()) {
      m_seqScreenNumber = m_response.getSessionSeqScreenNumber();
    }
  }
  
  private void prepareUtil() {
    if(util == null) {
      util = new GXUtil();
      util.setSession(this);    
    }
  }
  
  /**
   * 1. Programitically map all app fields from all screens in the path 
   *    < app field name , app field wrapper> (if duplicate names, mark with screen index)  
   * 
   */
  private void processAllScreens() {
    screens = new GXScreenWrapper[screensCount];

    appFieldsHash = new Hashtable();
    screenIndexHash = new GXCaseInsensitiveHashtable();// key - screen id, value - Vector of Integer(s) representing index occurences on screens in the path

    // Walks the path backwards so the last screen's app field keeps the plain lower-case name as
    // its key; earlier screens with the same name get "name@@index", e.g. "acct@@0". Lookups by
    // bare name therefore find the last occurrence.
    for (int i = screensCount - 1; i >= 0; i--) { // for each screen 
      // getScreen also moves currScreen and screenIdx, so when this loop ends currScreen is the
      // first screen (index 0). screens[i] is still null here, so a new wrapper is always built.
      screens[i] = getScreen(i); // wrap the screen and inflate the app fields and host fields
      int appFieldsCount = screens[i].getAppFieldCount();

      updateScreenIndexHash(screens[i].getFullScreenId(), i);

      for (int j = 0; j < appFieldsCount; j++) {
        GXAppFieldWrapper appField = screens[i].getAppFieldAt(j);
        // Keys are lower-cased and trimmed; lookups must normalise the name the same way or they
        // miss.
        String key = appField.getName().toLowerCase().trim();
        if (appFieldsHash.containsKey(key)) {
          key += "@@" + String.valueOf(i);// if duplicate name, attach screen number to key
        }
        appFieldsHash.put(key, appField);
      }
    }
  }
  
  
  private void updateScreenIndexHash(String screenId, int screenIndex){
    if (screenIndexHash.containsKey(screenId)) {
      Vector indexes = (Vector) screenIndexHash.get(screenId);
      // Inserting at the front while the caller walks backwards leaves the Vector ascending, e.g.
      // a screen at indexes 4, 1, 0 visited in that order gives [0, 1, 4].
      indexes.insertElementAt(new Integer(screenIndex), 0);
    } else {
      Vector indexes = new Vector();
      indexes.addElement(new Integer(screenIndex));
      screenIndexHash.put(screenId, indexes);
      // The short id is stored against the same Vector, so later inserts made through the full id
      // are seen by both keys.
      String relativeScreenId = GXScreenWrapper.getScreenIdFromFullName(screenId);
      screenIndexHash.put(relativeScreenId, indexes);
    }
  }
  
  /**
   * @param screenIndex - in screens array
   * @return corresponding wrapped screen
   */
  private GXScreenWrapper getScreen(int screenIndex) {
    screenIdx = screenIndex;
    if(screens == null || screens[screenIndex] == null) {
      currScreen = new GXScreenWrapper(m_response.getSessionScreenAt(screenIndex), this, screenIndex);
    } else {
      currScreen = screens[screenIndex];
    }
    return currScreen;
  }
  
  public synchronized int getStatus(){
    callServer("GetStatus");
    return getError();
  }
  
  protected GXSessionRequestMessage buildRequest(String action) {
    // Connect requests reset the user type to 0 before the base class builds the request.
    if (action.equals("OldConnect")) {
      m_userType = 0;
    }
    GXSessionRequestMessage requestRoot = super.buildRequest(action);

    // A sequential screen number set explicitly through setSeqScreenNumber (non-zero) is kept;
    // otherwise the number from the last response is sent.
    if (m_request.getSession().getDisplaySession().getSequentialScreenNumber() == 0) {
      m_request.setSessionDisplaySessionSequentialScreenNumber(m_seqScreenNumber);
    }
    return requestRoot;
  }
  
  public synchronized int sendKeys(String keys){
    return sendKeys(keys, 0);
  }
  
  public synchronized int sendKeys(String keys, int type){
    m_application.volatileProperties.setKeysType(type);
    m_application.volatileProperties.setKeysString(keys);
    if (checkConnected() == 0) {
      callServer("GetScreen");
    }
    return getError();
  }
  
  public synchronized String[] getDynamicVarArray(String name) {
    return m_variables.getVariableArray(name);
  }
  
  public synchronized boolean isDynamicVarArray(String name) {
    return m_variables.isVariableVector(name);
  }

  /**
   * For this device type, print data is read straight from the response and decoded from its
   * binary form instead of from the stored variables.
   */
  public synchronized String getDynamicVar(String name){
    // Unisys print data is returned binary-encoded
    if(m_application.getApplicationParm("DeviceType").equals("UNISYS-TD830-ASCII")){
      if(name != null && name.equalsIgnoreCase("PrintData")){
        Var_Element var = m_response.getSessionVarByNameIgnoreCase(name);
        if(var != null){
          return  new String(GXStringUtil.decodeBinary(var.getTextData()));
        }
      }
    }
    String reply = m_variables.getVariable(name);
    return reply == null ? "" : reply;
  }

  public synchronized String[] getDynamicVariablesList() {
    return m_variables.getVariableNames();
  }

  public synchronized int setDynamicVar(String name,String value) {
    VariableInput_Element variableInput = new VariableInput_Element();
    variableInput.setName(name);
    variableInput.setValue(value);
    m_application.volatileProperties.addVariableInput(variableInput);
    return 0;
  }

  /**
   * Each value is queued as a separate input under the same name, in array order; null name or
   * values sends nothing.
   */
  public synchronized int setDynamicVarArray(String name, String[] values) {
    int rc = 0;
    if (name != null && values != null) {
      for (int i = 0; i < values.length; i++) {
        setDynamicVar(name, values[i]);
      }
    }
    return rc;
  }
  
  /**
   * Runs only when connected; the error code of the connection check is returned otherwise.
   */
  public synchronized int ExecPath(String keys, boolean debugMode){
    if (checkConnected() == 0) {
      ExecutePathRequest_Element pathRequest = newRequest().addExecutePathRequest();
      pathRequest.setName(keys);
      pathRequest.setDebugMode(debugMode);
      callServer("OldExecPath");
    } 
    
    return getError();
  }
  
  public synchronized int ExecPath(String keys){
    // "$Debug" sends nothing; it only arms debug mode for the next path call, which then clears
    // it.
    if (keys.equalsIgnoreCase("$Debug")) {
      isNextPathSetToDebugMode = true;
      return 0;
    } else {
      if (isNextPathSetToDebugMode) {
        isNextPathSetToDebugMode = false;
        return ExecPath(keys, true);
      } else {
        return ExecPath(keys, false);
      }
    }
  }

  /**
   * Navigates to a desired screen using the specified path.
   *
   * @param destinationScreen The name of the destination screen
   * @param map The name of the path to execute
   * @return the error code of the operation
   * @see #navigateTo(String destinationScreen)
   * @see #navigateTo(String destinationScreen, boolean debugMode)
   * @see #navigateTo(String destinationScreen, String map, boolean debugMode)
   */
  public int navigateTo(String destinationScreen, String map) {
    return navigateTo(destinationScreen, map, false);
  }

  /**
   * Navigates to a desired screen using the specified path.
   *
   * @param destinationScreen The name of the destination screen
   * @param map The name of the path to execute
   * @param debugMode true to open a debug edit page, false for regular navigation
   * @return the error code of the operation
   * @see #navigateTo(String destinationScreen)
   * @see #navigateTo(String destinationScreen, String map)
   * @see #navigateTo(String destinationScreen, boolean debugMode)
   */
  public synchronized int navigateTo(String destinationScreen, String map, boolean debugMode) {
    if (checkConnected() == 0) {
      // The navigation element is added to the pending request and goes out with the ExecPath call
      // below.
      newRequest().addNavigationRequest().setDestinationScreenName(destinationScreen);

      return ExecPath(map, debugMode);
    } 
      
    return getError(); 
  }

  /**
   * Navigates to a desired top level screen.
   *
   * @param destinationScreen The name of the destination screen
   * @return the error code of the operation
   * @see #navigateTo(String destinationScreen, String map)
   * @see #navigateTo(String destinationScreen, String map, boolean debugMode)
   * @see #navigateTo(String destinationScreen, boolean debugMode)
   */
  public int navigateTo(String destinationScreen) {
    return navigateTo(destinationScreen, "", false);
  }

  /**
   * Navigates to a desired top level screen.
   *
   * @param destinationScreen The name of the destination screen
   * @param debugMode true to open a debug edit page, false for regular navigation
   * @return the error code of the operation
   * @see #navigateTo(String destinationScreen)
   * @see #navigateTo(String destinationScreen, String map)
   * @see #navigateTo(String destinationScreen, String map, boolean debugMode)
   */
  public int navigateTo(String destinationScreen, boolean debugMode) {
    return navigateTo(destinationScreen, "", debugMode);
  }
  
  @Override
  public synchronized String getPathLog() {
    if (m_response != null) {
      return GXStringUtil.strNoNull(m_response.getSessionLogMessage());
    }
    return "";
  }
  
  public synchronized String getFieldTranslation(int index) {
    HostField_Element field = getFieldAt(index);
    String translation = null;
    if (field != null) {
      translation = field.getFieldTranslation();
      if (translation == null || translation.equals("")) {
        int pos = field.getFieldPosition();
        String appFieldName = FindAppFieldByPosition(pos);
        if (appFieldName != null && !appFieldName.equals("")) {
          translation = getAppFieldTranslation(appFieldName);
        }
      }
    }
    return translation;
  }
  
  public synchronized String getAppFieldTranslation(String name) {
    GXAppFieldWrapper appField = getAppField(name);
    return appField == null ? "" : appField.getTranslation();
  }

  public synchronized int getAppFieldTranslationType(String name){
    GXAppFieldWrapper appField = getAppField(name);
    return appField == null ? 0 : appField.getTranslationType();
  }
  
  public synchronized int connectService(String serviceName){
    newRequest().addDisplayConnectionRequest().setServiceName(serviceName);
    connect();
    return getError();
  }
  
  
  /**
   * The default implementation of this function will try again to directly retrieve
   *  the desired data by parallel requests.
   */
  public synchronized GXIHostKeyInterface[] getHostKeys(){
    GXHostKey[] hostKeys = null;
    GXHostKey currentKey = null;
    Vector tmpKeys = new Vector();
    if (currScreen != null && currScreen.getHostKeys() == null) {
      Screen_Element keysScreen = null;
      if (checkConnected() == 0) {
        Root_Element keysResponse = callServerParallelRequest("GetHostKeys");
        if (m_response == null) {
          return null;
        }
        if(keysResponse != null){
          keysScreen = keysResponse.getSessionScreenAt(0);
          if (keysScreen != null) {
            // Example: 24 rows by 80 columns gives 1920; converted positions at or past it keep
            // their window-relative value.
            int screenSize = getRows() * getColumns();
            for (int i = 0; i < keysScreen.getHostKeyCount(); i++) {
              currentKey = new GXHostKey(keysScreen.getHostKeyAt(i));
              if(currScreen.isHostWindow() && !currScreen.isHostWindowEnabled()){
                int pos =  currScreen.absolutePos(currentKey.getPosition());
                int captionPos = currScreen.absolutePos(currentKey.getCaptionPosition());
                if(pos < screenSize){
                  currentKey.setPosition(pos);
                }
                if(captionPos < screenSize){
                  currentKey.setCaptionPosition(captionPos);
                }
              }
              tmpKeys.addElement(currentKey);
              currScreen.getScreenElement().addHostKey(keysScreen.getHostKeyAt(i));
            }
            hostKeys = new GXHostKey[tmpKeys.size()];
            tmpKeys.copyInto(hostKeys);
            currScreen.setHostKeys(hostKeys);
          }
          keysResponse = null;
        }
      }
      // A reply screen with no keys caches an empty array so the server is not asked again.
      if (hostKeys == null && keysScreen != null) {
        hostKeys = new GXHostKey[0];
        currScreen.setHostKeys(hostKeys);
      } else if (keysScreen == null) {
        return null;
      }
    }
    return  currScreen != null ? currScreen.getHostKeys() : null;
  }
  
  public synchronized GXITable getTable(){
    return getTable("* current screen table *", true, true);
  }
  
  public synchronized GXITable getTable(String tableName){
    return getTable(tableName, true, true);
  }

  /**
   * The default implementation of this function will try again to directly retrieve
   *  the desired data by parallel requests.
   */
  public synchronized GXITable getTable(String tableName, boolean fullDetails, boolean debugMode){
    GXITable table = null;
    if (checkConnected() == 0) {
      // The table request is built on a copy of the pending request, so queued inputs go with it
      // but are not consumed.
      com.norsaro.applinx.common.message.session.request_element.Root_Element parallelRequest = m_request == null
          ? new com.norsaro.applinx.common.message.session.request_element.Root_Element()
          : m_request.clone(true);
      HostTableRequest_Element tableRequest = parallelRequest.addHostTableRequest();
      ExecutePathRequest_Element pathRequest = parallelRequest.addExecutePathRequest();
      tableRequest.setName(tableName);
      tableRequest.setFullDetails(fullDetails);
      pathRequest.setDebugMode(debugMode);
      
      Root_Element tableResponse = null;
      
      tableResponse = callServerParallelRequest("GetHostTable", parallelRequest);

      table = GXTableMessageBridge.getTableFromResponse(tableResponse);
      
      if(table != null){
        // The table call moved the host to another screen; empty keys fetch it so currScreen
        // matches the host.
        if(tableResponse.getGeneralType().equals("screenChanged")){
          // send empty keys in order to get the current screen
          sendKeys("");
        }
      }
      
      tableResponse = null;
    }
    return table;
  }
  
  // GUI methods
  
  public synchronized GXIGuiPropertiesInterface[] getGuiElements() {
    return new GXIGuiPropertiesInterface[0];
    
  }

  public synchronized GXIGuiPropertiesInterface getGuiProperties(String appfieldName) {
    GXIGuiPropertiesInterface guiProperties = null;
    getGuiElements();

    GXAppFieldWrapper appfield = getAppField(appfieldName);
    if(appfield != null) {
      guiProperties = appfield.getGuiProperties();
    }

    return guiProperties;
  }
  
  /**
   * The default implementation of this function will try again to directly retrieve
   *  the desired data by parallel requests.
   */
  private com.norsaro.applinx.common.message.session.response_element.Root_Element callServerParallelRequest(String action) {
    com.norsaro.applinx.common.message.session.request_element.Root_Element parallelRequest = new com.norsaro.applinx.common.message.session.request_element.Root_Element();
    return callServerParallelRequest(action, parallelRequest);
  }
  
  /**
   * Failures in the exchange return null rather than throw; m_isExchanging is reset in every case.
   */
  private com.norsaro.applinx.common.message.session.response_element.Root_Element callServerParallelRequest(String action, com.norsaro.applinx.common.message.session.request_element.Root_Element parallelRequest) {
    com.norsaro.applinx.common.message.session.response_element.Root_Element parallelResponse;

    updateRequestFromVolatileData(action, parallelRequest);

    parallelRequest.setGeneralRequestAction(action);
    parallelRequest.setGeneralUserInfoId(m_userId);

    // The password is sent only when it is non-empty.
    if (m_userPassword != null && m_userPassword.length() > 0) {
      parallelRequest.setGeneralUserInfoPassword(m_userPassword);
    }

    parallelRequest.setGeneralUserInfoType(m_userType);
    parallelRequest.setSessionApplicationName(m_application.getApplication());
    parallelRequest.setSessionDisplaySessionSequentialScreenNumber(m_seqScreenNumber);
    
    
 
    try {
      m_isExchanging = true;

      GXSessionRequestMessage parallelRequestRoot = new GXSessionRequestMessage(parallelRequest.getGeneralRequestAction(), parallelRequest);

      parallelResponse = (Root_Element) doMessageExchange(parallelRequestRoot).getResponseData();
    } catch (GXCommunicationException e) {
      parallelResponse = null;
    } catch (IllegalStateException e) {
      parallelResponse = null;
    } finally {
      m_isExchanging = false;
    }
    parallelRequest = null;
    return parallelResponse;
  }
  
  /**
   * Creates and returns a new utility object bound to this session
   */
  public synchronized GXUtil getGXUtil() {
    GXUtil newUtil = new GXUtil();
    newUtil.setSession(this);
    return newUtil;
  }      
  
  /**
   * Whether the specified application field has protected definition 2.
   * If multiple fields with same name on the path, the first will be used.
   * @param fieldName Application field name or host field mnemonic
   * @return true if the application field has protected definition 2
   */
  protected boolean isAppFieldOfProtectedTypeBoth(String fieldName) {
    boolean isAppFieldOfProtectedTypeBoth = false;

    GXAppFieldWrapper field = (GXAppFieldWrapper) appFieldsHash.get(fieldName.toLowerCase());
    if (field != null && field.m_appField.getProtectedDefinition() == 2) {
      isAppFieldOfProtectedTypeBoth = true; 
    }

    return isAppFieldOfProtectedTypeBoth;
  }
   
  /* builds a readable description of a screen name and its groups */
  public static String buildScreenAndGroupString(String screenName, String[] groups) {
    StringBuffer sb = new StringBuffer(screenName);
    if (groups != null && groups.length > 0) {
      sb.append(" (Group");
      if (groups.length > 1) {
        sb.append("s");
      }
      sb.append(":");
      for (int i = 0; i < groups.length; i++) {
        sb.append(groups[i]);
        if (i + 1 < groups.length) {
          sb.append(", ");
        }
      }
      sb.append(")");
    }
    return sb.toString();
  }
  
  
  private void applyResponseScreenContent() {
    // Stores the response's content settings so the next request sends them back unchanged.
    m_application.volatileProperties.put("RemoveChar", m_response.getSessionApplInfoRemoveCharacter());
    ScreenContent_Element screenContent = m_response.getSessionApplInfoScreenContent();
    if (screenContent != null) {
      m_application.volatileProperties.put("RemoveCharBothSides", String.valueOf(m_response.getSessionApplInfoScreenContentRemoveCharBothSides()));
      m_application.volatileProperties.put("RemoveUnderline", String.valueOf(m_response.getSessionApplInfoScreenContentRemoveCharFields()));
      m_application.volatileProperties.put("TrimFields", String.valueOf(m_response.getSessionApplInfoScreenContentTrimFields()));
      m_application.volatileProperties.put("TrimMode", String.valueOf(m_response.getSessionApplInfoScreenContentTrimBothSides()));
      m_application.volatileProperties.put("ShowHiddenFields", String.valueOf(m_response.getSessionApplInfoScreenContentShowHiddenFields()));
    }
  }
  
  /**
   * Type selects the condition: 1 host quiet, 2 for string, 3 for cursor, 4 for screen, 5 while
   * string, 6 while cursor, 7 while screen. Unused parameters are ignored; any other type throws.
   */
  public synchronized int setWaitCondition(int type, String paramString, int intParam1, int intParam2, int caseSensitive, long timeout, long flicker){
    DisplayWaitCondition_Element waitElement = new DisplayWaitCondition_Element();
    if(type == GX_WAIT_COND_HOST_QUIET){ // host quiet
      WaitHostQuiet_Element wait = waitElement.addWaitHostQuiet();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
    }else if(type == GX_WAIT_COND_FOR_CURSOR){ // for cursor
      WaitForCursor_Element wait = waitElement.addWaitForCursor();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setStartPosition(String.valueOf(intParam1));
      wait.setEndPosition(String.valueOf(intParam2));
    }else if(type == GX_WAIT_COND_WHILE_CURSOR){ // while cursor
      WaitWhileCursor_Element wait = waitElement.addWaitWhileCursor();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setStartPosition(String.valueOf(intParam1));
      wait.setEndPosition(String.valueOf(intParam2));
    }else if(type == GX_WAIT_COND_FOR_SCREENID){ // for screen
      WaitForScreen_Element wait = waitElement.addWaitForScreen();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setScreenName(paramString);
    }else if(type == GX_WAIT_COND_WHILE_SCREENID){ // while screen
      WaitWhileScreen_Element wait = waitElement.addWaitWhileScreen();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setScreenName(paramString);
    }else if(type == GX_WAIT_COND_FOR_STRING){ // for string
      WaitForString_Element wait = waitElement.addWaitForString();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setStartPosition(String.valueOf(intParam1));
      wait.setEndPosition(String.valueOf(intParam2));
      wait.setText(paramString);
      wait.setCaseSensitive(String.valueOf(caseSensitive));
    }else if(type == GX_WAIT_COND_WHILE_STRING){ // while string
      WaitWhileString_Element wait = waitElement.addWaitWhileString();
      wait.setFlicker(String.valueOf(flicker));
      wait.setTimeout(String.valueOf(timeout));
      wait.setStartPosition(String.valueOf(intParam1));
      wait.setEndPosition(String.valueOf(intParam2));
      wait.setText(paramString);
      wait.setCaseSensitive(String.valueOf(caseSensitive));
    }else{
      throw new RuntimeException("Unknown wait type: "+type);
    }
    m_application.volatileProperties.addWaitCondition(waitElement);
    return 0;
  }
  
  private static void setWaitHostQuiet(int flicker, int timeout, GXVolatileRequestParameters properties){
    // flicker -1 with timeout 0 means no host-quiet wait; otherwise only the values that are set
    // are sent.
    if(flicker == -1 && timeout == 0){
      return;
    }
    DisplayWaitCondition_Element wait = new DisplayWaitCondition_Element();
    wait.addWaitHostQuiet();
    if(flicker > -1){
      wait.getWaitHostQuiet().setFlicker(String.valueOf(flicker));
    }
    if(timeout > 0){
      wait.getWaitHostQuiet().setTimeout(String.valueOf(timeout));
    }
    properties.addWaitCondition(wait);
  }
  
  /**
   * Each setting is sent only if present in the volatile properties; the add calls are repeated
   * before each so the element exists whichever settings appear.
   */
  private static void setRetievalSettings(RetrievalSettings_Element settings, GXVolatileRequestParameters properties){
    if(properties.get("TranslationLanguage") != null){
      settings.setTranslationLanguage(properties.getString("TranslationLanguage"));
    }
    if(properties.get("RemoveCharBothSides") != null){
      settings.addScreenContent();
      settings.getScreenContent().addRemoveChar();
      settings.getScreenContent().getRemoveChar().setBothSides(GXVariableDictionary.getMessageIntegerOfOldBOValue("RemoveCharBothSides", properties.getString("RemoveCharBothSides")));
    }
    if(properties.get("RemoveChar") != null){
      settings.addScreenContent();
      settings.getScreenContent().addRemoveChar();
      settings.getScreenContent().getRemoveChar().setCharacterList(properties.getString("RemoveChar"));
    }
    if(properties.get("RemoveUnderline") != null){
      settings.addScreenContent();
      settings.getScreenContent().addRemoveChar();
      settings.getScreenContent().getRemoveChar().setFields(GXVariableDictionary.getMessageIntegerOfOldBOValue("RemoveUnderline", properties.getString("RemoveUnderline")));
    }
    if(properties.get("TrimFields") != null){
      settings.addScreenContent();
      settings.getScreenContent().addTrim();
      settings.getScreenContent().getTrim().setFields(GXVariableDictionary.getMessageIntegerOfOldBOValue("TrimFields", properties.getString("TrimFields")));
    }
    if(properties.get("TrimMode") != null){
      settings.addScreenContent();
      settings.getScreenContent().addTrim();
      settings.getScreenContent().getTrim().setBothSides(GXVariableDictionary.getMessageIntegerOfOldBOValue("TrimMode", properties.getString("TrimMode")));
    }
    if(properties.get("ShowHiddenFields") != null){
      settings.addScreenContent();
      settings.getScreenContent().setHiddenFields(GXVariableDictionary.getMessageIntegerOfOldBOValue("ShowHiddenFields", properties.getString("ShowHiddenFields")));
    }
  }
  
  private static void setBlockModeSettings(BlockModeSettings_Element settings, GXVolatileRequestParameters properties){
    if(properties.get("ManualSkip") != null){
      settings.setAutomaticFieldSkip(properties.getString("ManualSkip"));
    }
    if(properties.get("DynamicCheck") != null){
      settings.setTraverseAndClassifyDynamicFields(properties.getString("DynamicCheck"));
    }
    if(properties.get("TabToFields") != null){
      settings.setFieldTraversalKey(properties.getString("TabToFields"));
    }
    if(properties.get("KeyToFields") != null){
      settings.setFieldTraversalKey(properties.getString("KeyToFields"));
    }
    if(properties.get("SendCursor") != null){
      settings.setCursorPositioningKeys(properties.getString("SendCursor"));
    }
  }
  
  /**
   * This method is responsible for copying the volatile properties
   * into the request.
   * 
   */
  protected void updateRequestFromVolatileData(String action, com.norsaro.applinx.common.message.session.request_element.Root_Element target) {
    super.updateRequestFromVolatileData(action, target);
    
    if("OldConnect".equals(action)){
      DisplayConnectionRequest_Element connectionRequest = target.addDisplayConnectionRequest();
      if (m_application.volatileProperties.get("HLLAPIName") != null) {
        connectionRequest.setHllapiName(m_application.volatileProperties.getString("HLLAPIName"));
      }
      if (m_application.volatileProperties.get("ScreenImage") != null) {
        ScreenImageRequest_Element imageRequest = target.addScreenImageRequest();
        imageRequest.setName(m_application.volatileProperties.getString("ScreenImage"));
      }
      if (m_application.volatileProperties.get("ScreenImageFolder") != null) {
        ScreenImageRequest_Element imageRequest = target.addScreenImageRequest();
        imageRequest.setFolder(GXStringUtil.toInt(m_application.volatileProperties.getString("ScreenImageFolder")));
      }
    }
    
    if("GetStatus".equals(action) || "OldConnect".equals(action)){
      String serviceName = m_application.volatileProperties.getString("ExistingSession");
      if(serviceName != null){
        ViewSessionRequest_Element viewRequest = target.addViewSessionRequest();
        viewRequest.setServiceName(serviceName);
       }
    }
    
    // Field inputs, cursor and block-mode settings are sent only with a non-empty keys string;
    // without keys only the screen is requested.
    if("GetScreen".equals(action) || "SendKeys".equals(action)){
      ScreenRequest_Element screenRequest = target.addScreenRequest();
      String keysString = m_application.volatileProperties.getKeysString();
      if(keysString != null && keysString.length() > 0){
        SendKeysRequest_Element sendKeysRequest = target.addSendKeysRequest();
        sendKeysRequest.setKeysString(keysString);
        sendKeysRequest.setKeysType(m_application.volatileProperties.getKeysType());
        List fieldInputs = m_application.volatileProperties.getFieldInputs();
        if (fieldInputs != null) {
          for (int i = 0; i < fieldInputs.size(); i++) {
            sendKeysRequest.addFieldInput((FieldInput_Element)fieldInputs.get(i));
          }
        }
        if(m_application.volatileProperties.getCursorPosition() != null){
          sendKeysRequest.setOldCursorAbsolutePosition(m_application.volatileProperties.getCursorPosition());
        }
        sendKeysRequest.setCursor(m_application.volatileProperties.getCursorElement());
        if(m_application.volatileProperties.getWindowRelativePositioning() != null){
          sendKeysRequest.setWindowRelativePositioning(m_application.volatileProperties.getWindowRelativePositioning());
        }
        if (m_application.volatileProperties.get(APPLICATION_PARM_LOGICAL_CONTENT) != null) {
          sendKeysRequest.setInputIsLogical(m_application.volatileProperties.getBoolean(APPLICATION_PARM_LOGICAL_CONTENT));
        }
        setBlockModeSettings(sendKeysRequest.addBlockModeSettings(), m_application.volatileProperties);
      }
      
      setRetievalSettings(screenRequest.addRetrievalSettings(), m_application.volatileProperties);
      setWaitHostQuiet(m_waitFlicker, m_waitTimeout, m_application.volatileProperties);
      screenRequest.setDisplayWaitConditions(m_application.volatileProperties.getDisplayWaitConditions());
      
    }
    
    // Path and table actions carry all queued field and variable inputs with the path request.
    if("OldExecPath".equals(action) || "GetHostTable".equals(action) || "ExecPath".equals(action)){
      ExecutePathRequest_Element pathRequest = target.addExecutePathRequest();
      List fieldInputs = m_application.volatileProperties.getFieldInputs();
      if (fieldInputs != null) {
        for (int i = 0; i < fieldInputs.size(); i++) {
          pathRequest.addFieldInput((FieldInput_Element)fieldInputs.get(i));
        }
      }
      List variableInputs = m_application.volatileProperties.getVariableInputs();
      if (variableInputs != null) {
        for (int i = 0; i < variableInputs.size(); i++) {
          pathRequest.addVariableInput((VariableInput_Element)variableInputs.get(i));
        }
      }
      if (m_application.volatileProperties.get(APPLICATION_PARM_LOGICAL_CONTENT) != null) {
        pathRequest.setInputIsLogical(m_application.volatileProperties.getBoolean(APPLICATION_PARM_LOGICAL_CONTENT));
      }
      if (m_application.volatileProperties.get("com.norsaro.process.id") != null) {
        pathRequest.setAuditingProcessId(m_application.volatileProperties.getLong("com.norsaro.process.id"));
      }
      setRetievalSettings(pathRequest.addRetrievalSettings(), m_application.volatileProperties);
      setBlockModeSettings(pathRequest.addBlockModeSettings(), m_application.volatileProperties);
    }
    
  }
  
  /**
   * Allow easy override to log warning
   * @param message
   */
  protected void logWarning(String message) {
    GXLog.warning(this, message);
  }
    
}
