package com.norsaro.applinx.presentation;

import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.internal.tags.event.GXITagListener;
import com.norsaro.applinx.presentation.transforms.GXEmulationTransformConfig;
import com.norsaro.applinx.presentation.transforms.GXGuiElementsTransformConfig;
import com.norsaro.applinx.presentation.transforms.GXHostKeysTransformConfig;
import com.norsaro.applinx.presentation.transforms.GXTableTransformConfig;
import com.norsaro.applinx.presentation.transforms.GXWindowFrameTransformConfig;
import com.norsaro.util.GXRectangle;

import java.io.Serializable;
import java.util.Vector;

/**
 * Configuration for the Tag model.<br>
 * Allows control over the rendering size, the font attributes
 * and the strategy used to map the terminal symbols to Web symbols.<br>
 * The main features configured here are the following:
 * <ul>
 * 		<li>Control of screen size and fonts.
 * 		<li>Selection of the screen transforms that should be applied on the 
 * 		screen tag model.
 * 		<li>Selection of listeners to notify of screen changes.
 * 		<li>Selection of strategies to be used to substitute special graphic characters
 * 		 from the mainframe terminal emulation.
 * </ul>
 * The Tag model is configurable, i.e. a developer
 * can decide how to translate a terminal screen into a web or Java based 
 * thin-client application. This is done via a set of "strategies" that are defined by
 * this object. 
 * Some of the strategies are simply used to indicate where the renderer
 * should look for specific information, others also direct the renderer,
 * by indicating the Java classes that should be used to handle specific tasks,
 * such as generating the HTML code for an individual field.
 * </p>
 * <p>
 * For example, one of the strategies determines whether two adjacent fields
 * on the terminal screen, in which one displays a caption and the other an
 * input field, should be joined into one GUI element. Another sets the transform used to 
 * replace the special graphical characters of the mainframe with graphical CSS fonts. 
 * 
 */
public class GXRenderConfig implements Serializable
{

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_FONT_SIZE = 13;


    /**
     * This default is static and not final, so changing it affects only instances created
     * afterward. Existing instances keep their copied value.
     */
    protected static int ROW_MULTIPLY_PRECENTAGE_FACTOR = 53;


    // Members
    private transient Vector m_tagListeners=null;
    private transient Vector m_completeListeners=null;
    /**
     * The font width is transient and has no default, so it is 0.0 until set and again after
     * deserialization.
     */
    private transient double m_fontWidth;
    /**
     * This initializer runs before m_fontSize is assigned, so getFontSize() returns 0 here and the
     * height starts at 0.0, not 13. After deserialization it is also 0.0.
     */
    private transient double m_INPUT_FIELD_HEIGHT = getFontSize();
    /**
     * Starts at 2 but is transient, so it becomes 0.0 after deserialization.
     */
    private transient double m_INPUT_BORDER_WIDTH = 2;

    // Members
    private GXRectangle m_rectangle=null;
    /**
     * Defaults to 13. It is not transient, so it survives serialization.
     */
    private int m_fontSize = DEFAULT_FONT_SIZE;
    private String m_fontFamily = null;
    private GXEmulationTransformConfig m_emulationConfig = null;
    private GXTableTransformConfig m_tableConfig = null;
    private GXGuiElementsTransformConfig m_guiElementsConfig = null;
    private GXHostKeysTransformConfig m_hostKeysConfig = null;
    private GXWindowFrameTransformConfig m_windowFrameConfig = null;

    /**
     * Each instance copies the static factor at construction. Later changes to the static value do
     * not reach it.
     */
    private int m_rowSpacingPrecentageFactor = ROW_MULTIPLY_PRECENTAGE_FACTOR;
    private boolean m_renderTagsFromRightToLeft = false;


    /**
     * Adds a tag listener to be triggered when a transformation is done to a tag
     * @param tl tag listener
     */
    public void addTagListener(GXITagListener tl)
    {
        // Listeners are kept in the order they were added, and duplicates are not filtered out.
        getTagListenersVector().addElement(tl);
    }

    /**
     * Adds a screen render complete listener to be triggered when all transformations are done.
     * @param tl completion listener
     */
    public void addCompletionListener(GXICompletionListener tl)
    {
        getCompleteListenersVector().addElement(tl);
    }

    private Vector getTagListenersVector()
   {
       if (m_tagListeners==null){
           m_tagListeners = new Vector();
       }
       
       return m_tagListeners;
   }

    private Vector getCompleteListenersVector()
   {
       if (m_completeListeners==null){
           m_completeListeners = new Vector();
       }
       return m_completeListeners;
   }

    /**
     * Sets the full area available to render the application
     * @param rectangle the render area
     */
    public void setRenderArea(GXRectangle rectangle){
        m_rectangle=rectangle;
    }

    /**
     * Methods whose names start with an underscore only delegate to the plain getters and setters.
     * Most keep the lazy creation of the plain getter. get_Rectangle is an exception.
     */
    public void set_RenderArea(GXRectangle rectangle){ setRenderArea(rectangle); }

    /**
	 * Gets the full area available to render the application
     * @return Gets the full area available to render the application
     */
    public GXRectangle getRenderArea(){
        if (m_rectangle==null){
            m_rectangle=new GXRectangle();
        }
        return m_rectangle;
    }

    /**
     * Unlike getRenderArea, this returns the raw field and can return null.
     */
    public GXRectangle get_Rectangle(){ return m_rectangle; }

    public void set_Rectangle(GXRectangle newRect){ m_rectangle = newRect; }

    public GXRectangle get_RenderArea(){ return getRenderArea(); }

    /**
     * @return The font size used in the transform models
     */
    public int getFontSize()
    {
        return m_fontSize;
    }

    public int get_FontSize(){ return getFontSize(); }

    /**
     * @param fontSize The font size used in to render the transform models
     */
    public void setFontSize(int fontSize)
    {
        m_fontSize = fontSize;
    }

    public void set_FontSize(int value){ setFontSize(value); }

    /**
     * get the terminal emulation configuration
     * @return The emulation transform configuration
     */
    public GXEmulationTransformConfig getEmulationConfig()
   {
       if (m_emulationConfig==null){
           m_emulationConfig = new GXEmulationTransformConfig();
       }
       return m_emulationConfig;
   }

    /**
     * Character transformations are sometimes needed. For example, a back arrow on the mainframe screen might be
	 * supposed to render a back link.
	 * As another example, the special characters sent by mainframes for marking fields as input or protected fields can be
	 * translated to different html-rendered forms.
     * @param config The emulation config to set
     */
    public void setEmulationConfig(GXEmulationTransformConfig config)
    {
        m_emulationConfig = config;
    }

    public GXEmulationTransformConfig get_EmulationConfig(){ return getEmulationConfig(); }

    public void set_EmulationConfig(GXEmulationTransformConfig value){ setEmulationConfig(value); }

    /**
     * @return The transform provider for gui elements
     */
    public GXGuiElementsTransformConfig getGuiElementsConfig()
   {
       if (m_guiElementsConfig == null){
          m_guiElementsConfig = new GXGuiElementsTransformConfig();
       }
       
       return m_guiElementsConfig;
   }

    /**
     * @param config The gui elements transform config to set
     */
    public void setGuiElementsConfig(GXGuiElementsTransformConfig config)
    {
        m_guiElementsConfig = config;
    }

    public GXGuiElementsTransformConfig get_GuiElementsConfig(){ return getGuiElementsConfig(); }

    /**
     * @return the host keys transform config
     */
    public GXHostKeysTransformConfig getHostKeysConfig()
   {
       if (m_hostKeysConfig == null){
         m_hostKeysConfig = new GXHostKeysTransformConfig();
       }
       
       return m_hostKeysConfig;
   }

    /**
     * @param config The host keys transform config to set
     */
    public void setHostKeysConfig(GXHostKeysTransformConfig config)
    {
        m_hostKeysConfig = config;
    }

    public GXHostKeysTransformConfig get_HostKeysConfig(){return getHostKeysConfig();}

    public void set_HostKeysConfig(GXHostKeysTransformConfig value){setHostKeysConfig(value);}

    /**
     * @return The transform provider for the table model
     */
    public GXTableTransformConfig getTableConfig()
   {
       if (m_tableConfig==null){
           m_tableConfig = new GXTableTransformConfig();
       }
       return m_tableConfig;
   }

    /**
     * @param config The table transform config to set
     */
    public void setTableConfig(GXTableTransformConfig config)
    {
        m_tableConfig = config;
    }

    public GXTableTransformConfig get_TableConfig(){ return getTableConfig(); }

    public void set_TableConfig(GXTableTransformConfig value){ setTableConfig(value);}

    /**
     * @return The transform provider for the window frame proxies
     */
    public GXWindowFrameTransformConfig getWindowFrameConfig()
   {
       if (m_windowFrameConfig==null){
           m_windowFrameConfig = new GXWindowFrameTransformConfig();
       }
       return m_windowFrameConfig;
   }

    /**
     * @param config The window frame transform config to set
     */
    public void setWindowFrameConfig(GXWindowFrameTransformConfig config)
    {
        m_windowFrameConfig = config;
    }

    public GXWindowFrameTransformConfig get_WindowFrameConfig(){ return getWindowFrameConfig(); }

    public void set_WindowFrameConfig(GXWindowFrameTransformConfig windowConfig){ setWindowFrameConfig(windowConfig);}

    /**
     * @return An array with the tag listeners
     */
    public GXITagListener[] getTagListeners(){
        // Returns a copy, so adding or removing listeners afterward does not change an array
        // already returned.
        GXITagListener[] tla = new GXITagListener[getTagListenersVector().size()];
        for (int i=0; i<tla.length; i++){
            tla[i]=(GXITagListener)getTagListenersVector().elementAt(i);
        }
        return tla;
    }

    /**
     * @return An array with the completion listeners
     */
    public GXICompletionListener[] getCompletionListener(){
        GXICompletionListener[] tla = new GXICompletionListener[getCompleteListenersVector().size()];
        for (int i=0; i<tla.length; i++){
            tla[i]=(GXICompletionListener)getCompleteListenersVector().elementAt(i);
        }
        return tla;
    }

    /**
     * Removes all listeners from tag and completion vectors
     */
    public void removeAllListeners()
   {
       // Clears only lists that already exist, without forcing them to be created.
       if (m_completeListeners != null){
          m_completeListeners.removeAllElements();
       }
       
       if (m_tagListeners != null){
          m_tagListeners.removeAllElements();
       }
   }

    /**
     * @return The font family name to use with the rendering
     */
    public String getFontFamily()
    {
        return m_fontFamily;
    }

    /**
     * @param fontFamily The font family name to use with the rendering
     */
    public void setFontFamily(String fontFamily)
    {
        m_fontFamily = fontFamily;
    }

    public String get_FontFamily()
    {
        return getFontFamily();
    }

    public void set_FontFamily(String value)
    {
        setFontFamily(value);
    }

    /**
     * @return The row spacing percentage factor to supply the height of a tag from its font size
     */
    public int getRowSpacingPrecentageFactor()
    {
        return m_rowSpacingPrecentageFactor;
    }

    /**
     *
     * @param rowSpacingPrecentageFactor
     *        The row spacing percentage factor to supply the height of a
     *        tag from its font size
     */
    public void setRowSpacingPrecentageFactor(int rowSpacingPrecentageFactor)
    {
        m_rowSpacingPrecentageFactor = rowSpacingPrecentageFactor;
    }

    public int get_RowSpacingPrecentageFactor()
    {
        return getRowSpacingPrecentageFactor();
    }

    public void set_RowSpacingPrecentageFactor(int value)
    {
        setRowSpacingPrecentageFactor(value);
    }

    /**
     * Gets the status of whether the rendering should be done from
     * right to left
     * @return
     *        'true' for rendering from right to left.
     *        'false' for rendering from left to right.
     */
    public boolean isRenderTagsFromRightToLeft()
    {
        return m_renderTagsFromRightToLeft;
    }

    /**
     * Sets the status of whether the rendering should be done from
     * right to left
     * @param renderTagsFromRightToLeft
     *        'true' for rendering from right to left.
     *        'false' for rendering from left to right.
     */
    public void setRenderTagsFromRightToLeft(boolean renderTagsFromRightToLeft)
    {
        m_renderTagsFromRightToLeft = renderTagsFromRightToLeft;
    }

    public boolean get_RenderTagsFromRightToLeft()
    {
        return isRenderTagsFromRightToLeft();
    }

    public void set_RenderTagsFromRightToLeft(boolean value)
    {
        setRenderTagsFromRightToLeft(value);
    }

    public void set_GuiElementsConfig(GXGuiElementsTransformConfig value){ setGuiElementsConfig(value); }
    
    /**
     * Exposes the live Vector, not a copy, so changes to it affect which completion listeners are
     * notified.
     */
    public Vector get_CompleteListenersVector(){ return getCompleteListenersVector(); }

    /**
     * @return the fontWidth
     */
    public double getFontWidth() {
        return m_fontWidth;
    }

    /**
     * @param fontWidth the fontWidth to set
     */
    public void setFontWidth(double fontWidth) {
        this.m_fontWidth = fontWidth;
    }

  public void setInputFieldHeight(double inputFieldHeight)
      {
          m_INPUT_FIELD_HEIGHT = inputFieldHeight;
      }

  public double getInputFieldHeight()
      {
          return m_INPUT_FIELD_HEIGHT;
      }
  
  public double getInputBorderWidth()
      { return m_INPUT_BORDER_WIDTH; }

  public void setInputBorderWidth(double inputBorderWidth)
      { m_INPUT_BORDER_WIDTH = inputBorderWidth; }
  
}
