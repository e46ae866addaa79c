package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageDirection;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.analyze.GXFieldAnalyzer;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Pattern for screen group detecting and creation.<br>
 * The Pattern is a list of identifiers which are used to detect the screen group in the host screen and in connection to the screen group - input fields which represent
 * the screen contents.<br>
 * <br>
 * The input fields are presented of the pattern screen area.
 */
@XStreamAlias(value = "ScreenGroupPattern")
public class GXScreenGroupPattern implements Serializable, GXICloneable, GXICopyable {
    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_SCREEN_NAME_PREFIX = "Screen";

    /**
     * Copies the pattern held by the given screen group, so the new pattern shares the same
     * identifier list rather than a copy.
     */
    public GXScreenGroupPattern(GXScreenGroupEntity source) {
        this(source.getScreenPattern());
    }

    @XStreamAlias(value = "patternIdentifiers")
    private List<GXAbsPatternIdentifier> m_patternIdentifiers = new LinkedList<GXAbsPatternIdentifier>();

    @XStreamAlias(value = "patternScreenName")
    private GXAbsPatternIdentifier m_patternScreenName = null;

    @XStreamAlias(value = "createInputFields")
    private boolean m_createInputFields = false;
    /**
     * A flag indicates if the input fields that being created should be also added with name
     */
    @XStreamAlias(value = "suggestInputNames")
    private boolean m_suggestInputNames = false;
    @XStreamAlias(value = "screenNamePrefix2Fields")
    private boolean m_screenNamePrefixToFields = false;

    public GXScreenGroupPattern() {
    }

    /**
     * C'tor
     */
    public GXScreenGroupPattern(GXScreenGroupPattern model) {

        // A null model leaves the defaults: an empty identifier list, no screen name area and all
        // flags false.
        if (model == null)
            return;
        m_patternScreenName = (model.getPatternScreenName());
        // The list is shared, not copied, so edits to either pattern's identifiers show in both.
        // Use clone for an independent copy.
        m_patternIdentifiers = model.getPatternIdentifiers();
        m_createInputFields = model.isCreateInputFields();
        m_suggestInputNames = model.isSuggestInputNames();
        m_screenNamePrefixToFields = model.isScreenNamePrefixToFields();
    }

    /**
     * @return the m_patternIdentifiers
     */
    public List<GXAbsPatternIdentifier> getPatternIdentifiers() {
        return m_patternIdentifiers;
    }

    /**
     * @param identifiers
     *            the m_patternIdentifiers to set
     */
    public void setPatternIdentifiers(List<GXAbsPatternIdentifier> identifiers) {
        this.m_patternIdentifiers = identifiers;
    }

    /**
     * @return the PatternScreenName
     */
    public GXAbsPatternIdentifier getPatternScreenName() {
        return m_patternScreenName;
    }

    /**
     * @param patternScreenArea
     *            the PatternScreenName to set
     */
    public void setPatternScreenName(GXAbsPatternIdentifier patternScreenArea) {
        this.m_patternScreenName = patternScreenArea;
    }

    /**
     * Only the identifier list counts here. The list must not be null, or this throws.
     */
    public boolean isPatternExist() {
        return !getPatternIdentifiers().isEmpty();
    }

    /**
     * A valid pattern needs at least one identifier and a screen name with an area. The screen
     * name must be set, or this throws.
     */
    public boolean isValidPattern() {
        return isPatternExist() && getPatternScreenName().getArea() != null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj == this)
            return true;
        if (!(obj instanceof GXScreenGroupPattern))
            return false;
        GXScreenGroupPattern other = (GXScreenGroupPattern) obj;
        return new EqualsBuilder().append(isCreateInputFields(), other.isCreateInputFields()).append(isSuggestInputNames(), other.isSuggestInputNames())
                .append(isScreenNamePrefixToFields(), other.isScreenNamePrefixToFields()).append(getPatternScreenName(), other.getPatternScreenName())
                .append(getPatternIdentifiers(), other.getPatternIdentifiers()).isEquals();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The identifier list adds only its size, never its contents, so patterns that are equal
        // per equals always hash the same. A null list adds 0.
        HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().append(isCreateInputFields()).append(isSuggestInputNames()).append(isScreenNamePrefixToFields())
                .append(getPatternScreenName()).append(getPatternIdentifiers() == null ? 0 : getPatternIdentifiers().size());

        return hashcodeBuilder.toHashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.util.GXICloneable#clone(boolean)
     */
    public GXICloneable clone(boolean isDeep) {
        // isDeep is ignored; the copy is always deep.
        GXScreenGroupPattern screenGroupPattern = new GXScreenGroupPattern();
        copyInto(screenGroupPattern);
        return screenGroupPattern;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.util.GXICopyable#copyInto(java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    public void copyInto(Object destInstance) {
        // Each identifier is cloned deeply into a new LinkedList, so the copy never shares
        // identifiers with this pattern. A null list stays null.
        if (m_patternIdentifiers != null) {
            ((GXScreenGroupPattern) destInstance).setPatternIdentifiers(deepCloneCollection(m_patternIdentifiers, new LinkedList<GXAbsPatternIdentifier>()));
        } else {
            ((GXScreenGroupPattern) destInstance).setPatternIdentifiers(null);
        }
        if (m_patternScreenName != null) {
            ((GXScreenGroupPattern) destInstance).setPatternScreenName((GXAbsPatternIdentifier) m_patternScreenName.clone(true));
        } else {
            ((GXScreenGroupPattern) destInstance).setPatternScreenName(null);
        }
        ((GXScreenGroupPattern) destInstance).setCreateInputFields(isCreateInputFields());
        ((GXScreenGroupPattern) destInstance).setScreenNamePrefixToFields(isScreenNamePrefixToFields());
        ((GXScreenGroupPattern) destInstance).setSuggestInputNames(isSuggestInputNames());
    }

    /**
     * Deep clone the collection content
     * 
     * @param <T>
     *            one of the collection types implementing {@link GXICloneable}
     * @param <C>
     *            collection of {@link T}
     * @param col
     *            the collection to clone
     * @param newCol
     *            a new instance of the destination collection
     * @return the new destination collection
     */
    private static <T extends GXICloneable, C extends Collection<T>> C deepCloneCollection(Collection<T> col, C newCol) {
        // The cast is unchecked. It holds only while each element's clone(true) returns its own
        // type.
        for (T acol : col) {
            newCol.add((T) acol.clone(true));
        }
        return newCol;
    }

    /**
     * @return m_createInputFields
     */
    public boolean isCreateInputFields() {
        return m_createInputFields;
    }

    /**
     * @param createInputFields
     *            the m_createInputFields to set
     */
    public void setCreateInputFields(boolean createInputFields) {
        this.m_createInputFields = createInputFields;
    }

    public boolean isSuggestInputNames() {
        return m_suggestInputNames;
    }

    public void setSuggestInputNames(boolean suggestInputNames) {
        this.m_suggestInputNames = suggestInputNames;
    }

    public boolean isScreenNamePrefixToFields() {
        return m_screenNamePrefixToFields;
    }

    public void setScreenNamePrefixToFields(boolean screenNamePrefix2Fields) {
        this.m_screenNamePrefixToFields = screenNamePrefix2Fields;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // This throws when the screen name or its area is null.
        return "identifiers: " + m_patternIdentifiers.size() + "\nScreenNameArea: " + m_patternScreenName.getArea().toString();
    }

    public String extractScreenName(GXRuntimeScreen rtScreen) {
        // The screen name comes from the text under the pattern's screen name area. The text
        // direction of the runtime screen is passed along so the name reads correctly.
        String name = getPatternScreenName().getContent(rtScreen);
        return GXStringUtil.improveEntityName(name, rtScreen.isRightToLeft(), true);
    }

    public GXSingleScreenEntity createScreenEntity(GXRuntimeScreen rtScreen, GXIApplicationContext application, String parentGUID) throws GXDesignTimeException {
        return createScreenEntity(rtScreen, application, parentGUID, extractScreenName(rtScreen));
    }

    public GXSingleScreenEntity createScreenEntity(GXRuntimeScreen rtScreen, GXIApplicationContext application, String parentGUID, String screenName)
            throws GXDesignTimeException {

        // The entity is built before the identifiers are checked, so it is thrown away when no
        // identifiers match.
        GXSingleScreenEntity entity = new GXSingleScreenEntity(application, parentGUID, screenName);

        // Create the identifiers
        List<GXIdentifier> identifiers = createRealIdentifiers(rtScreen, getPatternIdentifiers());
        // if there are no identifiers, no screen is created
        if (identifiers == null || identifiers.isEmpty()) {
            // Returns null when no identifier matched, or when an identifier falls outside the
            // screen's window.
            return null;
        }

        entity.setIdentifiers(identifiers);
        // The group identifiers are added after the pattern identifiers, so the pattern
        // identifiers stay first in the list.
        assignScreenGroupsAndIdentifiers(rtScreen, entity);

        // Set the entity direction
        if (rtScreen.isRightToLeftTabbing() || rtScreen.isRightToLeft() || rtScreen.isRightToLeftTyping()) {
            entity.setLanguageDirections(new GXLanguageDirection(rtScreen.isRightToLeftTabbing(), rtScreen.isRightToLeft(), rtScreen.isRightToLeftTyping()));
        }

        // create mappings
        if (isCreateInputFields()) {
            GXFieldAnalyzer analyzer = new GXFieldAnalyzer(rtScreen, application);
            // With the prefix option on, the screen name becomes the region passed for the
            // generated fields. Otherwise null is passed.
            String region = isScreenNamePrefixToFields() ? screenName : null;
            boolean autoSplit = isSuggestInputNames();
            entity.setMappings(analyzer.getMappings(true, autoSplit, region));
        }

        return entity;

    }

    /**
     * Suggest a unique name in the give folder with the give prefix<br>
     * the new name is the prefix followed by x which should be unique (if Screen then Screen1 , Screen2...)
     */
    public String suggestNewName(GXIEntityDescriptor folder, String prefix) {
        // Numbering starts at 1 and takes the first free name. With Screen1 and Screen2 taken, the
        // prefix Screen gives Screen3.
        int suffix = 1;
        // checkUniqueScreenName returns true when the name is already taken, despite its name.
        while (checkUniqueScreenName(folder, prefix + suffix)) {
            suffix++;
        }
        return prefix + suffix;
    }

    /**
     * Returns true when a screen or screen group with this name already exists under the parent. A
     * lookup failure is logged and counts as free.
     */
    public boolean checkUniqueScreenName(GXIEntityDescriptor parent, String screenName) {
        GXIEntityDescriptor descriptor = null;
        try {
            descriptor = ((GXIApplicationContext) parent.getApplication()).getEntityDescriptorByName(screenName, parent, GXSingleScreenType.instance(),
                    GXScreenGroupType.instance());
        } catch (GXDesignTimeException e) {
            GXLog.exception(this, e, e.getMessage());
        }
        return (descriptor != null);
    }

    /**
     * Update the screen with the matched screen groups and identifiers<br>
     * The screen might be not be identified well (identifiers might not be found although they exist).<br>
     * e.g. when there is a changing text in the screen which affect the identifier.
     * 
     * @param runtimeScreen
     * @param screen
     * @throws GXDesignTimeException
     */
    @SuppressWarnings("unchecked")
    private static void assignScreenGroupsAndIdentifiers(GXRuntimeScreen runtimeScreen, GXSingleScreenEntity screen) throws GXDesignTimeException {
        List<GXIdentifier> identifiers = screen.getIdentifiers();
        if (identifiers == null) {
            identifiers = new ArrayList<GXIdentifier>();
        }

        // Each screen group the runtime screen matched is looked up by GUID and linked to the
        // entity. Its identifiers are added to the screen's own.
        for (Object elem : runtimeScreen.getGroupInfo()) {
            String id = ((GXBasicEntityInfo) elem).getGuid();
            // The cast assumes every group GUID resolves to an existing screen group entity. A
            // missing one throws here.
            GXScreenGroupEntity sg = (GXScreenGroupEntity) screen.getDescriptor().getApplication().getEntity(id);
            screen.addScreenGroup(sg.getDescriptor());
            identifiers.addAll(sg.getIdentifiers());
        }
        // assign the identifiers to the screen - maybe it was changed.
        screen.setIdentifiers(identifiers);
    }

    /**
     * Create the real identifiers for runtime screen by the identifiers patterns and return them as a list.
     * 
     * @param rtScreen
     * @param idPatterns
     * @return <code>null</code> when the identifier might match but the window was changed, so the area doesn't match.
     */
    private static List<GXIdentifier> createRealIdentifiers(GXRuntimeScreen rtScreen, List<GXAbsPatternIdentifier> idPatterns) {
        List<GXIdentifier> screenIdentifiers = new ArrayList<GXIdentifier>();
        // Identifiers are built in pattern order. One that cannot be built is skipped, but a
        // single one lying outside the window rejects the whole screen.
        for (GXAbsPatternIdentifier idPattern : idPatterns) {
            // in case that identifier should be in window but is not in the screen - return
            // that the window was changed and analyzed like never happened.
            if (rtScreen.hasWindow() && !rtScreen.getWindowBound().contains(idPattern.getArea().getRectangles(rtScreen)))
                return null;
            GXIdentifier identifier = idPattern.createRealIdentifier(rtScreen);

            if (identifier != null) {
                screenIdentifiers.add(identifier);
            }
        }
        return screenIdentifiers;
    }
}
