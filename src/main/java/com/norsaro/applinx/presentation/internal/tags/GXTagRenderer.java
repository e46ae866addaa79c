/*
 * Builds a tag model from a host screen's fields and renders it into one string. render() runs
 * buildScreenModel first, then throwEvents, then renderScreenModel, and the last two read
 * m_screenTagModel, so that order is required. Building walks the fields in collection order and
 * filters them by render area and rendering type. Unprotected fields become text fields; protected
 * fields become labels, and a label is split into one sub-label per color run when the field has
 * alternating color buffers. For right-to-left languages, sub-label texts are collected per
 * direction and translated in one batch through a client base object, which comes from a factory
 * loaded by reflection. Subclasses supply the tag factory.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.baseobject.GXAttachToSessionRequest;
import com.norsaro.applinx.baseobject.GXClientBaseObject;
import com.norsaro.applinx.baseobject.GXGeneralException;
import com.norsaro.applinx.baseobject.GXIBaseObjectFetcher;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIReadOnlyBaseObject;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.event.GXTagListener;
import com.norsaro.applinx.presentation.internal.GXDefaultCalculator;
import com.norsaro.applinx.presentation.internal.GXIRenderer;
import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.event.GXITagListener;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.GXTableCellList;
import com.norsaro.applinx.presentation.tags.GXTableRowList;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class is a base class renders screen map using tags.
 */

public abstract class GXTagRenderer implements GXIRenderer {
    /** class name of the client base object factory, loaded by reflection. */
    private static final String GX_CLIENT_BASE_OBJECT_FACTORY_CZ_NAME = "com.norsaro.applinx.baseobject.GXClientBaseObjectFactory";

    /** The net based base object fetcher. */
    private static Object CLIENT_BASE_OBJECT_FACTORY_INSTANCE = null;

    static{
        // The factory is loaded by name at class load. Any failure is logged and leaves the
        // instance null, so getBaseObject returns null and bidi translation is skipped instead of
        // breaking class initialisation.
        try {
            final Class CZ_BO = Class.forName(GX_CLIENT_BASE_OBJECT_FACTORY_CZ_NAME);
            CLIENT_BASE_OBJECT_FACTORY_INSTANCE = CZ_BO.newInstance();
        }catch (Throwable e){
            // Catching Throwable also covers class-not-found, instantiation and linkage errors.
            GXLog.exception(GXTagRenderer.class, e);
        }
    }

    /** the screen model to be rendered. */
    protected GXIScreen m_screen;

    /** the tag model of the screen. */
    protected GXIScreenTagModel m_screenTagModel;

    /** the render config */
    private GXRenderConfig m_config;

    /** the event argument passed to the listeners when an event is thrown. */
    private GXRenderEvent m_renderArgs;

    /** the list of registered listeners. */
    private Vector m_tagListeners = new Vector();

    /** the list of registered completion listeners. */
    private Vector m_completeListeners = new Vector();

    /** the rending type. */
    private int m_renderingType;

    /**
     * Null means getCalculator falls back to the shared default instance; setCalculator overrides
     * it per renderer.
     */
    private GXDefaultCalculator m_calculator;
    
    /**
     * Together with m_sessionId, this builds the attach request in getBaseObject; both stay null
     * until their setters are called.
     */
    private String m_serverURL;    
    /**
     * Set through setSessionId and read only when a base object is fetched.
     */
    private String m_sessionId;
    
    /**
     * The screen direction, boxed so it can key m_incapableLabels; set once in the constructor.
     */
    private Boolean m_isRTL = null;
    /**
     * True only when the screen is a GXClientScreen whose language is right-to-left; it gates both
     * collecting sub-labels for translation and translating them.
     */
    protected boolean m_isBidiLang = false;
    /**
     * Maps a direction Boolean to a map from label text to the list of label tags showing that
     * text; created lazily by getIncapableLabelsHolder.
     */
    private Map m_incapableLabels = null;
    
    /**
     * the rendering type, renders all the screen.
     */
    public static final int RENDER_ALL_FIELDS = 0;
    /**
     * the rendering type, renders the application and unportected fields only.
     */
    public static final int RENDER_APPLICATION_AND_UNPORTECTED_FIELDS = 1;
    /*
     * the rendering type, renders the application and unportected fields and
     * their left labels only.
     */
    public static final int RENDER_APPLICATION_AND_UNPORTECTED_FIELDS_WITH_LEFT_LABELS = 2;

    /*
     * the rendering type, renders the application and unportected fields and
     * their right labels only.
     */
    public static final int RENDER_APPLICATION_AND_UNPORTECTED_FIELDS_WITH_RIGHT_LABELS = 3;

    /**
     * creates new renderer.
     */
    public GXTagRenderer(GXIScreen p_screen, GXRenderConfig p_config, int p_RenderingType) {
        // The screen must be non-null, because its direction is read right below.
        m_screen = p_screen;
        m_config = p_config;
        m_renderingType = p_RenderingType;
        
        // Concatenating with an empty string yields "true" or "false", which Boolean.valueOf turns
        // into the matching Boolean constant.
        m_isRTL = Boolean.valueOf(""+m_screen.isDirectionRTL());
        // Only client screens expose a language; for any other screen m_isBidiLang stays false and
        // no bidi work is done.
        if(m_screen instanceof GXClientScreen){
        	m_isBidiLang = GXLanguages.isRTLLanguage(((GXClientScreen)m_screen).getLanguage());        
        }
    }

    /**
     * Creates the outer map and the per-direction inner map on first use, so repeated calls with
     * the same key return the same inner map and its collected labels.
     */
    private Map getIncapableLabelsHolder(Boolean isRTL) {
        if(m_incapableLabels == null){
            m_incapableLabels = new HashMap();
        }
        if(!m_incapableLabels.containsKey(isRTL)){
           m_incapableLabels.put(isRTL, new HashMap());
        }
        return (Map)m_incapableLabels.get(isRTL);
    }

    /**
     * Listeners are kept in registration order; the same listener added twice is notified twice.
     */
    public void addCompletionListener(GXICompletionListener p_transformer) {
        m_completeListeners.addElement(p_transformer);
    }

    /**
     * The Vector is not checked for duplicates, and throwTagEvents casts each entry to
     * GXTagListener.
     */
    public void addTagListener(GXITagListener p_transformer) {
        m_tagListeners.addElement(p_transformer);
    }

    /**
     * lazily loads the renderarge.
     * 
     * @return the event render event argument.
     */
    private GXRenderEvent getRenderEvent() {
        // The event is built from the model present at the first call and reused afterwards, so
        // every listener in a render receives the same object.
        if (m_renderArgs == null) {
            m_renderArgs = new GXRenderEvent(m_screenTagModel, m_screen);
        }
        return m_renderArgs;
    }

    /**
     * renders the screen model.
     */
    public String render() {
        // The model must exist before listeners see it, and listeners run before rendering, so
        // changes they make to tags appear in the output.
        buildScreenModel();
        throwEvents();
        return renderScreenModel();
    }

    /**
     * All completion listeners run before any per-tag event.
     */
    protected void throwEvents() {
        throwCompletionEvents();
        throwTagEvents();
    }

    /**
     * trigger the completion event.
     */
    private void throwCompletionEvents() {
        // Each completion listener receives the same cached event.
        if (m_completeListeners != null) {
            for (int j = 0; j < m_completeListeners.size(); j++) {
                GXICompletionListener listener = (GXICompletionListener) m_completeListeners.elementAt(j);
                listener.onComplete(getRenderEvent());
            }
        }
    }

    /**
     * Trigger the corresponding transformation for every tag.
     */
    private void throwTagEvents() {
        // Tags are the outer loop and listeners the inner one, so every listener sees a tag before
        // any listener sees the next tag. The cast requires the model to be a GXScreenTagModel,
        // which is what getNewScreenModel creates.
        if (m_tagListeners != null && m_tagListeners.size() > 0) {
            GXITag[] tags = ((GXScreenTagModel) m_screenTagModel).getTags();
            int tagCount = tags.length;
            for (int i = 0; i < tagCount; i++) {
                GXITag tag = tags[i];
                // Each tag matches at most one branch, tested in this order; a tag of none of
                // these types fires no event.
                if (tag instanceof GXILabelTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewLabel(getRenderEvent(), (GXILabelTag) tag);
                    }
                } else if (tag instanceof GXITextFieldTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewTextField(getRenderEvent(), (GXITextFieldTag) tag);
                    }
                } else if (tag instanceof GXILinkTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewLink(getRenderEvent(), (GXILinkTag) tag);
                    }
                } else if (tag instanceof GXIButtonTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewButton(getRenderEvent(), (GXIButtonTag) tag);
                    }
                } else if (tag instanceof GXITableTag) {
                    // For each listener, the table event is followed by all of its row and cell
                    // events before the next listener sees the table.
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITableTag tableTag = (GXITableTag) tag;
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewTable(getRenderEvent(), tableTag);
                        throwTableRowEvents(listener, tableTag.getRows());
                    }
                } else if (tag instanceof GXIComboboxTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewCombobox(getRenderEvent(), (GXIComboboxTag) tag);
                    }
                } else if (tag instanceof GXIRadioButtonGroupTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewRadioButtonGroup(getRenderEvent(), (GXIRadioButtonGroupTag) tag);
                    }
                } else if (tag instanceof GXICheckboxTag) {
                    for (int j = 0; j < m_tagListeners.size(); j++) {
                        GXITagListener listener = (GXTagListener) m_tagListeners.elementAt(j);
                        listener.onNewCheckbox(getRenderEvent(), (GXICheckboxTag) tag);
                    }
                }
            }
        }
    }

    /**
     * trigger th event of a table row.
     */
    private void throwTableRowEvents(GXITagListener p_tagListener, GXTableRowList p_rows) {
        // Each row event is followed right away by that row's cell events, so a listener sees rows
        // and cells in document order.
        for (int i = 0; i < p_rows.getCount(); i++) {
            GXITableRowTag row = p_rows.get(i);
            p_tagListener.onNewTableRow(getRenderEvent(), row);
            throwTableCellEvents(p_tagListener, row.getCells());
        }
    }

    /**
     * trigger th event of a table cell.
     */
    private void throwTableCellEvents(GXITagListener p_tagListener, GXTableCellList cells) {
        // Cells are reported in list order, from index 0 up to getCount minus one.
        for (int i = 0; i < cells.getCount(); i++) {
            GXITableCellTag cell = cells.get(i);
            p_tagListener.onNewTableCell(getRenderEvent(), cell);
        }
    }

    /**
     * @return returns the tag factory that creates the renderer's tags.
     */
    protected abstract GXITagFactory getTagFactory();

    /**
     * return the text field.
     */
    protected GXITextFieldTag getNewTextField(GXIField p_field) {
        // The tag name is derived from the field and the screen's column count.
        return getTagFactory().newTextField(GXTagNamesUtil.getFieldName(p_field, m_screen.getColumns()));
    }

    /**
     * return the text field.
     */
    private GXITag getTextField(GXIField p_field) {
        // Builds the text field, copies the common field attributes onto it, then sets trimmed
        // content and password mode.
        GXITextFieldTag _textField = getNewTextField(p_field);
        addCommonAttributes(_textField, p_field);
        String fldContent = p_field.getContent();
        if (fldContent != null) {
            // Trailing blanks are removed for left-to-right screens and leading blanks for
            // right-to-left screens, so padding on the far side of the text is dropped.
            if (m_screen.isDirectionRTL()) {
                fldContent = GXStringUtil.ltrim(fldContent);
            } else {
                fldContent = GXStringUtil.rtrim(fldContent);
            }
        }

        // The cast requires every field reaching here to be a GXClientField.
        GXClientField clientField = (GXClientField) p_field;
        // For data type 2, adjustments 3 and 2 strip leading blanks and right-align the text,
        // while adjustment 4 strips trailing blanks; these adjustments are applied after the
        // direction trim.
        if (clientField.getDataType() == 2) {
            if (clientField.getAdjustment() == 3
                    || clientField.getAdjustment() == 2) {
                fldContent = GXStringUtil.ltrim(fldContent);
                _textField.setAttribute("style", "text-align:right");
            } else if (clientField.getAdjustment() == 4) {
                fldContent = GXStringUtil.rtrim(fldContent);
            }
        }
        
        _textField.setText(fldContent);
        // A field that is not visible is rendered as a password input, so its content is masked.
        if (!p_field.isVisible()) {
            _textField.setPassword(true);
        }
        return _textField;
    }

    /**
     * add the common attributes to the field.
     */
    protected void addCommonAttributes(GXITag p_tag, GXIField p_field) {
        GXTagUtil.addCommonAttributes(p_tag, p_field, m_screen);
    }

    /**
     * return the label.
     */
    protected GXITag getNewLabel(GXIField p_field) {
        // Uses the raw, untrimmed content as label text; getLabel trims only to decide whether to
        // keep the label.
        GXILabelTag _labelTag = getTagFactory().newLabel(GXTagNamesUtil.getFieldName(p_field, m_screen.getColumns()));
        _labelTag.setText(p_field.getContent());
        return _labelTag;
    }

    /**
     * return the label.
     */
    private GXITag getLabel(GXIField p_field) {
        // Content is trimmed only for the emptiness test below and must be non-null.
        String fldContent = p_field.getContent().trim();

        // A background of 0 or -1 counts as having no background color.
        boolean noBgColor = p_field.getBGColor() == 0 || p_field.getBGColor() == -1;

        // The label is dropped (null) only when every condition holds: no background, blank
        // content, not an application field, not underlined, and a color map of size 1, meaning no
        // color change along the field. Any one failing keeps the label.
        if ((noBgColor)
                && fldContent.length() == 0
                && !p_field.isAppField()
                && !p_field.isUnderlined()
                && getChangeColorPositions(p_field, new int[] { 0, 0 }).size() == 1) {
            return null;
        } else {
            return getPureLabel(p_field);
        }
    }

    /**
     * creates a label for the field with the common attributes.
     */
    private GXITag getPureLabel(GXIField p_field) {
        // Shared by getLabel and replaceWithSubLabels, so whole labels and sub-labels get the same
        // common attributes.
        GXITag label = getNewLabel(p_field);
        addCommonAttributes(label, p_field);
        return label;
    }

    /**
     * A negative endIndex means "to the end of the string". For example, ("ABCDE",1,3) gives "BC"
     * and ("ABCDE",3,-1) gives "DE". The result is interned.
     */
    private String substring(final String orgStr, final int beginIndex, final int endIndex) {
        int sz = (endIndex < 0)?(orgStr.length() - beginIndex): (endIndex - beginIndex);
        
        char[] substr = new char[sz];
        System.arraycopy(orgStr.toCharArray(), beginIndex, substr, 0, sz);
        
        return (String.valueOf(substr)).intern();
    }
    
    /**
     * splits an array of base label content array into several sub-content. 
     * 
     * @param content - base label content object
     * @param posIndexs - an array of starting position in content for all sub-content
     *
     * @return an array of sub-label content.
     * 
     */
    private List splitBaseLabelContent(String content, Set/*Integer*/ posIndexs) {
    	// With more than one position, the content is cut between consecutive positions, in the
    	// set's iteration order, and the last piece runs to the end. For example, positions
    	// {0,3,7} on a 10-character string give [0,3), [3,7) and [7,10). Either way the list has
    	// one piece per position, or a single piece when there is at most one position.
    	int sz = posIndexs.size();
    	List list = new ArrayList(sz);
    	
        if(sz > 1) {
        	Iterator it = posIndexs.iterator();
        
	    	int curPos = -1;
	    	int prevPos = -1;
	    	while(it.hasNext()) {
	    		curPos = ((Integer)it.next()).intValue();
	    		// The first position only starts the first piece; each later position closes the
	    		// previous piece.
	    		if(prevPos >= 0) {
	    	        list.add(substring(content, prevPos, curPos));
	    		}
	    		prevPos = curPos;
	    	}
	        list.add(substring(content, prevPos, -1));
        }
        else {
        	list.add(content);
        }
        
        return list;
    }

    /**
     * executes a bidi translation on a list of strings through the client base object. 
     * 
     * @param lables - list of strings 
     * @param isRTL - the direction of the translation
     *
     * @return  a map in which keys are lables argument values, value  are  
     * transtalted strings, or null if no client base object is available.
     * 
     */
    private Map bidiTranslate(List lables, boolean isRTL ) {

        // Returns null, with no translation, when no base object can be fetched, when it is not a
        // GXClientBaseObject, or when translation throws GXGeneralException, which is logged.
        GXIReadOnlyBaseObject bo = getBaseObject();
        if (bo == null){
            return null;
        }
        
        try {
            if(!(bo instanceof GXClientBaseObject)) {
                return null;
            }
            
            // The list is passed as a new Vector, and the direction selects the translation.
            return ((GXClientBaseObject) bo).bidiTranslate(new Vector(lables), isRTL);
        }
        catch (GXGeneralException ex) {
            GXLog.exception(this, ex);
            return null;
        }
    }
    
    /**
     * pad spaces with a string
     * 
     * @param locStr - a string 
     * @param reqLength -length after padding spaces to the string
     *
     * @return the string with padded spaces.
     * 
     */
    private String blanksPadding(String locStr, int reqLength) {

        // Only pads on the right; a string already at or above the required length is returned
        // unchanged. For example, ("ab",4) gives "ab  ".
        int length = locStr.length();
        if (length > reqLength) {
            return locStr;
        }
        else if (length == reqLength) {
            return locStr;
        }
        else {
            char[] blanks = new char[reqLength - length];
            Arrays.fill(blanks, ' ');
            return locStr.concat(new String(blanks));
        }
    }

    /**
     * Replaces the field's label with a set of labels, one for each run of
     * the same colors in the field's content.
     */
    private boolean replaceWithSubLabels(GXIField field) {
        // getChangeColorPositions fills this with the background and foreground buffer lengths; it
        // stays {0,0} when the field has no alternating colors.
        int[] szColorsBuffers = {0,0};

        Map/*Integer,int[]*/ colors = getChangeColorPositions(field, szColorsBuffers);
        int sz = colors.size();
        boolean result = false;
        int max = Math.max(szColorsBuffers[0], szColorsBuffers[1]);

        // With no color buffers, max is 0 and false is returned, so the caller keeps the single
        // whole-field label.
        if ((sz > 0) && (max > 0)) {
            String visualContent = field.getVisualContent();
            boolean isVisual = visualContent != null;

            String baseContent = isVisual ? visualContent : field.getContent();
            // A single color run that already spans the whole content needs no split.
            if(baseContent.length() == max && sz == 1){
                return false;
            }
            // Padding to the longest buffer makes every color position fall inside the content, so
            // splitting never reads past its end.
            baseContent = blanksPadding(baseContent, max);
            
            Set/*Integer*/ positions = colors.keySet();
            // Pieces come from the same TreeMap key set that is iterated below, so the ith piece
            // pairs with the ith ascending color position, and both have the same count.
            List/*String*/ lables = splitBaseLabelContent(baseContent, positions);

            Iterator contentIt = lables.iterator();
            for(Iterator colorIt = colors.entrySet().iterator(); colorIt.hasNext();) {
            	Map.Entry entry = (Map.Entry)colorIt.next();
            	String content = (String)contentIt.next();
            	int pos = ((Integer)entry.getKey()).intValue();
            	int[] val = (int[])entry.getValue();

                GXITag label = getPureLabel(field);

                if (label instanceof GXHtmlLabel) {
                    GXHtmlLabel labelTag = (GXHtmlLabel) label;

                    GXPosition p = label.getPosition();
                    // Each sub-label is shifted right by its start offset, and its id is
                    // recomputed from the shifted position. For example, a field at column 10 with
                    // changes at 0 and 4 and content "ABCDEFGH" yields "ABCD" at column 10 and
                    // "EFGH" at column 14.
                    label.setPosition(p.getRow(), p.getColumn() + pos);
                    labelTag.setId(GXTagNamesUtil.getHostFieldName(label.getPosition(), m_screen.getColumns()));

                    labelTag.setText(content);
                    labelTag.setLength(content.length());

                    GXStringList cssList = labelTag.getCssClasses();
                    // val[0] is the background and val[1] the foreground; the flag tells the CSS
                    // lookup which of the two it is.
                    for(int i=0; i < val.length; i++) {
                        String css = GXCssUtil.getMatchingCssForColor(val[i],i == 0);
                        if (css != null) {
                            cssList.add(css);
                        }                        
                    }

                    // Sub-labels are added to the model directly here, which is why
                    // buildScreenModel skips adding the whole label when this returns true.
                    labelTag.setHostField(field);
                    m_screenTagModel.add(label);
                    
                    // Non-blank sub-label texts are queued by text under the current direction, so
                    // identical texts share one translation and all their tags get updated later.
                    if (this.m_isBidiLang && content.trim().length() != 0) {
                        Map incapableLabels = getIncapableLabelsHolder(m_isRTL);
                        if (!incapableLabels.containsKey(content)) {
                            incapableLabels.put(content, new ArrayList());
                        }
                        ((List) incapableLabels.get(content)).add(label);
                    }

                    // Stays false when the factory's labels are not GXHtmlLabel; in that case
                    // nothing is added and the caller adds the whole label.
                    result = true;
                }
            }
        }
        return result;
    }
    
    
    /**
     * Creates a fresh, empty model sized to the screen's rows and columns, replacing any earlier
     * one.
     */
    protected GXIScreenTagModel getNewScreenModel() {
        m_screenTagModel = new GXScreenTagModel(m_screen.getRows(), m_screen.getColumns(), getFontSize());
        return m_screenTagModel;
    }

    /*
     * return the screen model
     */
    public GXIScreenTagModel getScreenModel() {
        // Creates the model only when none exists yet; buildScreenModel always replaces it with a
        // new one.
        if (m_screenTagModel == null) {
            m_screenTagModel = getNewScreenModel();
        }
        return m_screenTagModel;
    }
    
    /**
     * Stores {bg, fg} under the boxed position; a later call for the same position overwrites the
     * earlier entry.
     */
    protected void setColor(int pos, int bg, int fg, Map/*int,int[]*/ colorMap) {
    	int[] color = new int[] {bg, fg};
    	colorMap.put(new Integer(pos), color);
    }

    private int[] initializeColorBuffer(int color, int sz) {
    	int[] colors = new int[sz];
    	Arrays.fill(colors, color);
    	return colors;
    }
    
    /**
     * Scans the background buffer, then the foreground buffer. At every index where the scanned
     * color changes, it records both colors at that index. Index 0 is never recorded here because
     * the scan starts from element 0, so the caller sets it. For example, bg [1,1,2,2] and fg
     * [5,6,6,6] record 2->{2,6} and 1->{1,6}. Both buffers must be non-empty and of equal length.
     */
    private void analyzeChangeColorPositions(int[] bgColors, int[] fgColors, Map/*Integer,Integer[]*/ colorMap) {

    	int[][] colors = {bgColors, fgColors};

    	for(int k = 0; k < colors.length; ++k) {
    		int[] aColors = colors[k];

            int i = 0;
            int color = aColors[i];
            for (i = 0; i < aColors.length; i++) {
                if (color != aColors[i]) {
                    setColor(i, bgColors[i], fgColors[i], colorMap);
                    color = aColors[i];
                }
            }
    	}
    }

    /**
     * gets the positions in the field where its colors change, mapped to the
     * background and foreground colors starting there.
     */
    protected Map/*Integer, Integer[]*/ getChangeColorPositions(GXIField p_field, int[] szColorsBuffers) {

        // getColorsBuffer returns null for a null field, so these calls are safe to make before
        // the null check.
        int[] bgColors = getColorsBuffer(p_field, true);
        int[] fgColors = getColorsBuffer(p_field, false);

        Map/*Integer,int[]*/ colorMap = new TreeMap();        

        if (p_field == null) {
            return (colorMap);
        }

        // Position 0 always takes the field's own colors, so a field that has no buffers yields a
        // one-entry map.
        setColor(0, p_field.getBGColor(), p_field.getFGColor(), colorMap);

        if (bgColors == null && fgColors == null) {
            return (colorMap);
        }

        // When only one buffer exists, the other is filled with the field's single color to the
        // same length, and only the existing buffer's length is written to szColorsBuffers.
        if (fgColors == null) {
            fgColors = initializeColorBuffer(p_field.getFGColor(), bgColors.length);
            szColorsBuffers[0] = bgColors.length;
        }
        else if (bgColors == null) {
            bgColors = initializeColorBuffer(p_field.getBGColor(), fgColors.length);
            szColorsBuffers[1] = fgColors.length;
        }
        else {
            szColorsBuffers[0] = bgColors.length;
            szColorsBuffers[1] = fgColors.length;
        }

        // With buffers of different lengths, change positions are not analysed, and the map keeps
        // only position 0.
        if (fgColors.length == bgColors.length) {
            analyzeChangeColorPositions(bgColors, fgColors, colorMap);
        }
        return (colorMap);
    }

    /**
     * get the alternating BG or FG color buffer of the field.
     */
    protected int[] getColorsBuffer(GXIField p_field, boolean isBGColor) {
        // Only client fields carry alternating color buffers; every other field, including null,
        // yields null.
        if((p_field instanceof GXClientField)){
            GXClientField clientField = (GXClientField)p_field;
            return (isBGColor ? clientField.getAlternatingBackgroundColor(): clientField.getAlternatingForegroundColor());
        }
        return null;
    }

    /**
     * build the screen model.
     */
    protected void buildScreenModel() {
        // Starts from a new model, so tags from an earlier render are not carried over.
        m_screenTagModel = getNewScreenModel();
        GXIFieldCollection fields = m_screen.getFields();
        for (int i = 0; i < fields.getFieldCount(); i++) {
            GXIField field = fields.getFieldAt(i);
            GXITag tag = null;
            // Without a render area every field is considered; otherwise only fields whose
            // position the area contains.
            if (getRenderArea() == null || getRenderArea().contains(field.getPosition(), false)) {
                if (shouldFieldBeGeneratedAsUnprotected(field)) {
                    // the field is rendered as a text field
                    if (checkIfToRenderField(field, m_screen)) {
                        tag = getTextField(field);
                    }
                } else if (field.isProtected()) {
                    if (checkIfToRenderField(field, m_screen)) {
                        tag = getLabel(field);
                        if(tag != null){
                            // When sub-labels were added, continue skips adding the whole label,
                            // which would otherwise duplicate their text.
                            if(replaceWithSubLabels(field))
                                continue;
                        }
                    }
                }
                if (tag != null) { // update the tag on the model if not null
                    ((GXTagImpl) tag).setHostField(field);
                    m_screenTagModel.add(tag);
                }
            }
        }
        // Runs after all fields so that sub-labels from the whole screen are translated in one
        // batch.
        replaceLabelContentWithBidiTranslated();
    }

    private void replaceLabelContentWithBidiTranslated() {
        if (!m_isBidiLang){
            return;
        }
        // Only texts queued under the current screen direction are translated.
        Map incapableLabels = getIncapableLabelsHolder(m_isRTL);
        int sz = incapableLabels.size();
        if (sz == 0) {
            return;
        }
        // The key list is taken once, so the index loop below and the glossary lookups use the
        // same texts in the same order.
        List/*String*/texts = new ArrayList(incapableLabels.keySet());
        Map glossary = bidiTranslate(texts, m_isRTL.booleanValue());
        // With no glossary, the labels keep their untranslated text.
        if (glossary == null){
            return ;
        }

        for (int i = 0; i < sz; i++) {
            String text = (String)texts.get(i);
            String translatedText = (String)glossary.get(text);
        
            List/*GXITag*/ labelTags = (List)incapableLabels.get(text);
            for(int iTags = 0; iTags < labelTags.size(); ++iTags) {
            	GXILabelTag labelTag = (GXILabelTag)labelTags.get(iTags);            	
                labelTag.setText(translatedText);
            }
        }
        // Clearing after translation stops a later render from translating tags from this one
        // again; the outer clear also drops every direction entry.
        incapableLabels.clear();
        m_incapableLabels.clear();
    }

    /**
     * checks whether the field should be rendered as an unprotected field.
     */
    private boolean shouldFieldBeGeneratedAsUnprotected(GXIField p_field) {
        // A protected field is treated as unprotected only when this renderer is a GXIPageRenderer
        // and the field is a client field that can be both protected and unprotected.
        return !p_field.isProtected()
                || (this instanceof GXIPageRenderer
                        && p_field instanceof GXClientField
                        && ((GXClientField)p_field).canBeBothProtectedUnprotected());

    }

    // check based on render type if the field should be rendered
    private boolean checkIfToRenderField(GXIField p_field, GXIScreen p_screen) {
        // Mode 0 renders every field. Mode 1, and any value not listed here, renders only
        // unprotected or application fields. Modes 2 and 3 also render a field whose neighbour
        // qualifies.
        if (m_renderingType == RENDER_ALL_FIELDS) {
            return true;
        }
        // check if field is unprotected or an application field
        if (isValidRenderField(p_field)) {
            return true;
        }
        // now if type equals return fields with left labels
        if (m_renderingType == RENDER_APPLICATION_AND_UNPORTECTED_FIELDS_WITH_LEFT_LABELS) {
            // Needs a GXClientScreen; the field is kept when the non-empty neighbour found with
            // the flag set to true is unprotected or an application field.
            GXIField rightField = ((GXClientScreen) p_screen).getNonEmptyNeighbour(p_field, true);
            if (isValidRenderField(rightField)) {
                return true;
            }
        }
        if (m_renderingType == RENDER_APPLICATION_AND_UNPORTECTED_FIELDS_WITH_RIGHT_LABELS) {
            // Same as the previous check but with the flag set to false, which is used for mode 3.
            GXIField leftField = ((GXClientScreen) p_screen).getNonEmptyNeighbour(p_field, false);
            if (isValidRenderField(leftField)) {
                return true;
            }
        }
        return false;
    }

    // check if the field is unprotected or an application field
    private boolean isValidRenderField(GXIField p_field) {
        // A null neighbour never qualifies, so edge fields with no neighbour are dropped in modes
        // 2 and 3.
        if (p_field == null) {
            return false;
        }
        // check if field is protected and not application field
        if (p_field.isProtected() && !p_field.isAppField()) {
            return false;
        }
        return true;
    }

    /**
     * Render the screen model into a string.
     */
    protected String renderScreenModel() {
        // The buffer comes from a shared pool and goes back to it after toString, so it must not
        // be used after recycleObject.
        StringBuffer result = GXObjectPoolingUtil.instance().newStringBuffer();
        GXITag tags[] = m_screenTagModel.getTags();
        for (int i = 0; i < tags.length; i++) {
            GXTagImpl tag = (GXTagImpl) tags[i];
            // Positions are computed just before each tag is rendered, so offsets reflect any
            // changes listeners made.
            calculateTopLeft(tag);
            tag.renderInto(result);
            // Each tag is recycled right after rendering, so the model's tags should not be used
            // after this method returns.
            tag.recycle();
        }
        String output = result.toString();
        GXObjectPoolingUtil.instance().recycleObject(result);
        return output;
    }

    public int getFontSize() {
        return m_config.getFontSize();
    }

    public GXRectangle getRenderArea() {
        // A configured area is used only when its start row is above 0; otherwise the whole screen
        // is rendered.
        if (m_config.getRenderArea() != null && m_config.getRenderArea().getStartRow() > 0) {
            return m_config.getRenderArea();
        } else {
            return null;
        }
    }

    public GXRenderConfig getConfig() {
        return m_config;
    }

    public int getRenderingType() {
        return m_renderingType;
    }

    /**
     * Returns the per-renderer calculator when set, otherwise the shared default instance.
     */
    protected GXDefaultCalculator getCalculator() {
        if (m_calculator == null) {
            return GXDefaultCalculator.instance();
        } else {
            return m_calculator;
        }
    }

    /**
     * sets the calculator for the renderer.
     * 
     * @param p_calculator
     *            the calculator to be set to the renderer.
     */
    public void setCalculator(GXDefaultCalculator p_calculator) {
        m_calculator = p_calculator;
    }

    /**
     * Calculate the top, and left of a tag.
     * 
     * @param p_tag
     *            the tag for which the top, and left will be calculated.
     */
    protected void calculateTopLeft(GXITag p_tag) {
        // Left offsets are measured from the area's start column, or from column 1 when the whole
        // screen is rendered.
        if (getRenderArea() != null) {
            getCalculator()
                    .calculateLeft(p_tag, m_screen, getFontSize(), getRenderArea().getStartColumn());
        } else {
            getCalculator().calculateLeft(p_tag, m_screen, getFontSize(), 1);
        }
        calculateTop(p_tag);
    }

    /**
     * Calculate the top position of a tag.
     * 
     * @param p_tag
     *            the tag for which the top position to be calculated for.
     */
    private void calculateTop(GXITag p_tag) {
        // Row height in pixels comes from the font size and the row spacing factor; the top is
        // that height times the row's offset from the first rendered row.
        double rowInPixels;

        if (p_tag.getPosition() != null) {
            rowInPixels = GXTagUtil.getHeightPixels(1, getFontSize(), getConfig()
                    .getRowSpacingPrecentageFactor());

            double affectiveRow = 0;
            // sub the top row if there is any.
            if (getRenderArea() != null) {
                // With an area, rows count from its start row; without one, from row 1. For
                // example, row 5 with a 20-pixel row height gives (5-1)*20 = 80.
                affectiveRow = p_tag.getPosition().getRow() - getRenderArea().getStartRow();
            } else {
                affectiveRow = p_tag.getPosition().getRow() - 1; // base one
            }
            double myTop = affectiveRow * rowInPixels;
            // a zero top is replaced by 1.
            if (myTop == 0) {
                myTop = 1;
            }
            // Adds to any existing offset instead of replacing it.
            p_tag.setOffsetTop(p_tag.getOffsetTop() + myTop);
        }
        // Children are positioned recursively from their own rows, even when the parent has no
        // position.
        if (p_tag.hasChildren()) {
            GXTagList childTags = p_tag.getChildren();
            for (int i = 0; i < childTags.getCount(); i++) {
                calculateTop(childTags.get(i));
            }
        }
    }
    
    /**
     * Must be set, together with the session id, before getBaseObject is called for the fetch to
     * target a session.
     */
    public void setServerURL(String p_serverURL){
        this.m_serverURL = p_serverURL;
    }
    
    public void setSessionId(String p_sessionId){
        this.m_sessionId = p_sessionId;
    }

    /**
     * Fetches a new base object on each call; any failure is logged and reported as null, so
     * callers treat null as "no translation available".
     */
    public GXIReadOnlyBaseObject getBaseObject(){
        if(CLIENT_BASE_OBJECT_FACTORY_INSTANCE == null){
           return null;
        }
        
        GXAttachToSessionRequest sessRequest = new GXAttachToSessionRequest (m_serverURL   , m_sessionId);
        try {            
            return ((GXIBaseObjectFetcher)CLIENT_BASE_OBJECT_FACTORY_INSTANCE).fetch(sessRequest);
        }catch(Throwable ex){
            GXLog.exception(this, ex);
            return null;
        }
    }
}
