/*
 * Holds one imported screen map: its name, position, size, cursor, popup flag, and lists of
 * fields, loop fields, map steps and identifiers, bound to XML through XStream aliases. Lists are
 * created lazily on first access, and several getters turn a stored 0 into a default and write it
 * back, so reading a map can change its state. Screen size defaults come from a transient model
 * screen size, which also drives popup detection. Fields are matched by position in equality, and
 * offsets from map coordinates to screen positions depend on whether the map is a popup.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXFieldsConverter;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("Map")
public class GXSdfMap {

	public static final String JIS_DYNAMIC_PF_LINE1 		= "      PF1---            PF2---  PF3=EXIT";
	public static final String JIS_DYNAMIC_PF_LINE2 		= "      ABCDEF                            ";
	
	public static final String JIS_STATIC_PF_LINE1 		= "Enter-PF1---PF2---PF3---PF4---PF5---PF6---PF7---PF8---PF9---PF10--PF11--PF12---";
	public static final String JIS_STATIC_PF_LINE2 		= "                                                                               ";
	
	private static final String MESSAGE_SEPARATOR = ", ";

	public static final int DEFAULT_MAP_X_POSITION = 1;
	public static final int DEFAULT_MAP_Y_POSITION = 1;
	
	/**
	 * Factory method for creating a simple (non JIS) Map object.
	 */
	public static GXSdfMap getInstance()
	{
		return getInstance(false);
	}

	/**
	 * A true flag yields the JIS subclass; any other call yields a plain base map.
	 */
	public static GXSdfMap getInstance(boolean isJisMap)
	{
		if (isJisMap)
		{
			return new GXSdfJisMap();
		}

		return new GXSdfMap();
	}

	/**
	 * Protected so that instances come from getInstance, which picks the right class.
	 */
	protected GXSdfMap()
	{
	}

    // minus 1 for top row line, by default we import it
    private static final int WINDOW_ROW_OFFSET = 1;
    // minus 1 for left column line, by default we import it
    private static final int WINDOW_COL_OFFSET = 1;

    @XStreamAlias("Name") protected String m_name;
    @XStreamAlias("OriginalName") protected String m_originalName;
    @XStreamAlias("PosX") protected int m_posX;
    @XStreamAlias("PosY") protected int m_posY;
    @XStreamAlias("Width") protected int m_width;
    @XStreamAlias("Height") protected int m_height;
    /**
     * Like the position fields, 0 here means "not set" and is replaced by 1 when first read.
     */
    @XStreamAlias("CursorPosX") private int m_cursorPosX;
    @XStreamAlias("CursorPosY") private int m_cursorPosY;
    @XStreamAlias("IsPopup") protected boolean m_isPopup;

    @XStreamImplicit(itemFieldName="Field") protected List<GXSdfField> m_fields;
    @XStreamImplicit(itemFieldName="LoopField") protected List<GXSdfLoopField> m_loopFields;
    @XStreamImplicit(itemFieldName="MapStep") protected List<GXSdfMapStep> m_mapSteps;
    @XStreamImplicit(itemFieldName="Identifier") protected List<GXSdfIdentifier> m_identifiers;
    /**
     * Only set and read through its accessors in this class; it plays no part in equals, hashCode
     * or the text output.
     */
    private boolean hasOverflowingFields = false;
    /**
     * Transient, so it is never read from or written to XML; getWidth and getHeight fall back to
     * it when their stored value is 0.
     */
    protected transient GXSize m_modelScreenSize = new GXSize(GXHostUtils.DEFAULT_SIZE.getWidth(), GXHostUtils.DEFAULT_SIZE.getHeight());

    private void initFields()
    {
        if (m_fields == null)
        {
            m_fields = new ArrayList<GXSdfField>();
        }
    }

    private void initLoopFields()
    {
        if (m_loopFields == null)
        {
            m_loopFields = new ArrayList<GXSdfLoopField>();
        }
    }

    private void initMapSteps()
    {
        if (m_mapSteps == null)
        {
            m_mapSteps = new ArrayList<GXSdfMapStep>();
        }
    }

    private void initIdentifiers()
    {
        if (m_identifiers == null)
        {
            m_identifiers = new ArrayList<GXSdfIdentifier>();
        }
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setPosX(int posX)
    {
        m_posX = posX;
    }

    public int getPosX()
    {
    	// for standard map the position is always 1,1, done to be able
    	// to import maps that does not have position attributes
    	if (m_posX == 0)
    	{
    		m_posX = DEFAULT_MAP_X_POSITION;
    	}

        return m_posX;
    }

    public void setPosY(int posY)
    {
        m_posY = posY;
    }

    public int getPosY()
    {
    	// for standard map the position is always 1,1, done to be able
    	// to import maps that does not have position attributes
    	if (m_posY == 0)
    	{
    		m_posY = DEFAULT_MAP_Y_POSITION;
    	}

        return m_posY;
    }

    public List<GXSdfField> getFields()
    {
        // Never returns null: the list is created empty on first call and the live list is
        // returned, so callers can change the map's fields through it.
        initFields();
        return m_fields;
    }

    public void setFields(List<GXSdfField> fields)
    {
    	// Stores the given list as is, null included; a later getFields call replaces a null with
    	// a new empty list.
    	m_fields = fields;
    }
    
    /**
     * Returns the simple fields whose protection is UNPROTECTED.
     */
    public List<GXSdfField> getUnprotectedFields()
    {
        return getFieldsByProtectionType(GXAbstractFieldMapping.GXProtection.UNPROTECTED);
    }

    public List<GXSdfField> getFieldsByProtectionType(GXAbstractFieldMapping.GXProtection type)
    {
        List<GXSdfField> result = new ArrayList<GXSdfField>();
        for (GXSdfField field : getFields())
        {
            // Only simple fields can match; list and other field kinds are always left out,
            // whatever their protection.
            if (field.isSimple() && ((GXSdfSimpleField)field).getAttribute().equals(type))
            {
                result.add(field);
            }
        }
        return result;
    }

    public List<GXSdfField> getFieldsBySdfType(GXSdfField.GXSdfFieldType type)
    {
    	List<GXSdfField> result = new ArrayList<GXSdfField>();
    	for (GXSdfField field : getFields())
		{
    		if (field.getType().equals(type))
            {
                result.add(field);
            }
        }
    	return result;
    }
    
    public void addField(GXSdfField field)
    {
    	// A simple field whose name is null, empty or blank after trimming is turned into an
    	// identifier and stored with the identifiers, never with the fields; a blank-named field
    	// of any other kind is still added as a field.
    	if (GXStringUtil.isStringEmptyWithTrim(field.getName())
    			&& field instanceof GXSdfSimpleField)
    	{
    		addIdentifier(GXFieldsConverter.convertFieldToIdentifier((GXSdfSimpleField)field));
    	}
    	else
    	{
    		initFields();
    		m_fields.add(field);
    	}
    }

    public void reverseFields()
    {
    	// If no fields were ever added the list does not exist yet, so there is nothing to
    	// reverse; otherwise the order is reversed in place.
    	if (m_fields == null)
    	{
    		return;
    	}
    	Collections.reverse(m_fields);
    }
    
    public int getX()
    {
        return 0;
    }

    public int getY()
    {
        return 0;
    }

    public void setWidth(int width)
    {
        m_width = width;
    }

    public int getWidth()
    {
    	// A stored 0 width is replaced by the model screen width and written back, so after the
    	// first read a later setModelScreenSize no longer changes this map's width.
    	if (m_width == 0)
		{
			m_width = getModelScreenSize().getWidth();
		}
    	
        return m_width;
    }

    public void setHeight(int height)
    {
        m_height = height;
    }

    public int getHeight()
    {
    	// Same rule as getWidth: a 0 height is replaced once by the model screen height and then
    	// kept.
    	if (m_height == 0)
		{
			m_height = getModelScreenSize().getHeight();
		}
    	
        return m_height;
    }

    public int getScreenHeight()
    {
    	// A popup reports its own height; a full-screen map reports the model screen height even
    	// if its own stored height differs.
    	if (isPopup())
    	{
    		return getHeight();
    	}
    	else
    	{
    		return getModelScreenSize().getHeight();
    	}
    }

    public void setCursorPosX(int cursorPosX)
    {
        m_cursorPosX = cursorPosX;
    }

    public int getCursorPosX()
    {
    	if (m_cursorPosX == 0)
    	{
    		m_cursorPosX = 1;
    	}
        return m_cursorPosX;
    }

    public void setCursorPosY(int cursorPosY)
    {
        m_cursorPosY = cursorPosY;
    }

    public int getCursorPosY()
    {
    	if (m_cursorPosY == 0)
    	{
    		m_cursorPosY = 1;
    	}
        return m_cursorPosY;
    }

    public void setPopup(boolean popup)
    {
        m_isPopup = popup;
    }

    public boolean isPopup()
    {
        return m_isPopup;
    }

    public void addLoopField(GXSdfLoopField loopField)
    {
        initLoopFields();
        m_loopFields.add(loopField);
    }
    
    public List<GXSdfLoopField> getLoopFields()
    {
        initLoopFields();
        return m_loopFields;
    }
    
    public void addMapStep(GXSdfMapStep mapStep)
    {
        initMapSteps();
        m_mapSteps.add(mapStep);
    }

    public List<GXSdfMapStep> getMapSteps()
    {
        initMapSteps();
        return m_mapSteps;
    }
    
    public void addIdentifier(GXSdfIdentifier identifier)
    {
        initIdentifiers();
        m_identifiers.add(identifier);
    }

    public List<GXSdfIdentifier> getIdentifiers()
    {
        initIdentifiers();
        return m_identifiers;
    }

    public void setIdentifiers(List<GXSdfIdentifier> identifiers)
    {
    	m_identifiers = identifiers;
    }

    public void reverseIdentifiers()
    {
    	if (m_identifiers == null)
    	{
    		return;
    	}
    	Collections.reverse(m_identifiers);
    }

    public String toString()
    {
        // Calling the getters here creates any missing lists and writes defaults for 0 positions,
        // sizes and cursor values, so printing a map can change its stored state.
        StringBuffer innerCollectionsString = new StringBuffer("");

        if (getFields() != null)
        {
            for (GXSdfField field : getFields())
            {
                // Each field is printed by its kind; a field that is neither a list nor simple
                // gets a placeholder line naming its type. Map steps are not included in this
                // text.
                if (field.isList())
                {
                    innerCollectionsString.append(((GXSdfListField)field).toString());
                }
                else if (field.isSimple())
                {
                    innerCollectionsString.append(((GXSdfSimpleField)field).toString());
                }
                else
                {
                    Object[] typeArgs = { field.getType().toString() };
                    innerCollectionsString.append(MessageFormat.format("Unidentified field type \"{0}\"", typeArgs));
                }
            }
        }
        if (getLoopFields() != null)
        {
            for (GXSdfLoopField field : getLoopFields())
            {
                innerCollectionsString.append(field.toString());
            }
        }
        if (getIdentifiers() != null)
        {
            for (GXSdfIdentifier identifier : getIdentifiers())
            {
                innerCollectionsString.append(identifier.toString());
            }
        }
        Object[] args = {getName(), getPosX(), getPosY(), getHeight(), getWidth(), getCursorPosX(), getCursorPosY(), isPopup(), innerCollectionsString.toString() };
        return MessageFormat.format("Map: {0}\nPosition: ({1}, {2}), Size: ({3}, {4}), Cursor Position: ({5}, {6}), Popup: {7}\n{8}", args);
    }

    public String getReport()
    {
        StringBuffer fieldsReport = new StringBuffer("");
        if (getFields() != null)
        {
	        for (GXSdfField field : getFields())
	        {
	            fieldsReport.append(field.getReport());
	        }
        }

        // Height is passed before width, so a 24 by 80 map prints as "Map Size: 24x80".
        Object[] mapArgs = {getPosX(), getPosY(), getHeight(), getWidth(), fieldsReport.toString()};
        return MessageFormat.format("Map Position: ({0}, {1}), Map Size: {2}x{3} \nMap Fields: \n{4}\n", mapArgs);
    }

    public void removeField(GXSdfField field)
    {
    	if (m_fields != null)
    	{
    		m_fields.remove(field);
    	}
    }

    public GXSdfField getFieldByName(String name)
    {
        if (name == null)
        {
            return null;
        }

        // Matching ignores case and returns the first field found; a null name, or no match, gives
        // null.
        for (GXSdfField field : getFields())
        {
            if (field != null && name.equalsIgnoreCase(field.getName()))
            {
                return field;
            }
        }
        return null;
    }

    public void setOriginalName(String originalName)
    {
    	m_originalName = originalName;
    }

    public String getOriginalName()
    {
        return m_originalName;
    }

	public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GXSdfMap))
        {
            return false;
        }
        
        GXSdfMap other = (GXSdfMap)obj;
        
		// The getters apply their defaults to both maps first, so a map whose stored X position is
		// 0 equals one whose X position is 1, all else being the same.
		EqualsBuilder equalsBuilder = new EqualsBuilder().
        	append(this.getCursorPosX(), other.getCursorPosX()).
        	append(this.getCursorPosY(), other.getCursorPosY()).
        	append(this.getHeight(), other.getHeight()).
        	append(this.getPosX(), other.getPosX()).
        	append(this.getPosY(), other.getPosY()).
        	append(this.getWidth(), other.getWidth()).
        	append(this.getOriginalName(), other.getOriginalName());
        
        // EqualsBuilder.append(String s1, String s2) is case sensitive so we circumvent this issue by making the strings lower case
        if ((this.getName() != null) && (other.getName() != null))
        {
        	equalsBuilder.append(this.getName().toLowerCase(), other.getName().toLowerCase());
        }
        else
        {
        	equalsBuilder.append(this.getName(), other.getName());
        }

        // Fields are matched by screen position, not by list order: each field here must have a
        // field at the same (X, Y) in the other map, and the first one found there is compared to
        // it; a missing position ends the check as not equal.
        if (this.getFields().size() != other.getFields().size())
		{
			return false;
		}
        for (GXSdfField field : this.getFields())
		{
        	if (other.getFieldByPosition(field.getPosX(), field.getPosY()) != null)
			{
        		equalsBuilder.append(field, other.getFieldByPosition(field.getPosX(), field.getPosY()));
			}
        	else
    		{
        		return false;
    		}
		}
        
        // Loop fields, map steps and identifiers are compared element by element in list order,
        // after a size check that returns early when the counts differ.
        if (this.getLoopFields().size() != other.getLoopFields().size())
		{
			return false;
		}
		equalsBuilder.append(this.getLoopFields().toArray(), other.getLoopFields().toArray());

        if (this.getMapSteps().size() != other.getMapSteps().size())
		{
			return false;
		}
		equalsBuilder.append(this.getMapSteps().toArray(), other.getMapSteps().toArray());

        if (this.getIdentifiers().size() != other.getIdentifiers().size())
		{
			return false;
		}
		equalsBuilder.append(this.getIdentifiers().toArray(), other.getIdentifiers().toArray());

        return equalsBuilder.isEquals();
    }

	public int hashCode()
	{
		// Uses the same scalar values as equals, with the name lowercased so names that differ
		// only in case give the same hash.
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().
        	append(this.getCursorPosX()).
        	append(this.getCursorPosY()).
        	append(this.getHeight()).
        	append(this.getPosX()).
        	append(this.getPosY()).
        	append(this.getWidth()).
        	append(this.getOriginalName());
        
        // HashCodeBuilder.append(String s1) is case sensitive so we circumvent this issue by making the strings lower case
        if (this.getName() != null)
        {
        	hashcodeBuilder.append(this.getName().toLowerCase());
        }
        else
        {
        	hashcodeBuilder.append(this.getName());
        }
        
        int hashcode = hashcodeBuilder.toHashCode();

        // Element hashes are added rather than combined in order, so reordering fields, which
        // equals ignores, leaves the hash unchanged; the sum may overflow and wrap, which is
        // harmless for a hash.
        for (GXSdfField field : this.getFields())
		{
			hashcode += field.hashCode();
		}
        for (GXSdfLoopField field : this.getLoopFields())
        {
        	hashcode += field.hashCode();
        }
        for (GXSdfMapStep mapStep : this.getMapSteps())
        {
        	hashcode += mapStep.hashCode();
        }
        for (GXSdfIdentifier identifier : this.getIdentifiers())
        {
        	hashcode += identifier.hashCode();
        }

        return hashcode;
	}

	public GXSdfField getFieldByPosition(int posX, int posY)
	{
		// Returns the first field whose X and Y both match, or null if none does.
		for (GXSdfField sdfField : getFields()) 
		{
			if (sdfField.getPosX() == posX && sdfField.getPosY() == posY)
			{
				return sdfField;
			}
		}
		return null;
	}

	/**
	 * For simple host - the function get a host configuration and check if the model of the host fits the 
	 * current map. Return null if the size comply with the map size, or an error message otherwise.
	 * @throws GXDesignTimeException 
	 */
	public String validateMapSize(GXIDisplayHostConfiguration hostConfiguration) throws GXDesignTimeException
	{
		// The map is checked against the host's model screen size, not against this map's own
		// model screen size.
		if (isMapSizeFitsModel(hostConfiguration))
		{
			return null;
		}

		StringBuffer fittingModels = new StringBuffer();
		// Collects every device model whose width and height both hold this map, each followed by
		// the separator, e.g. "A, B, ".
		for (GXAbstractHostConfiguration.GXDeviceModel suggestedModel :  GXAbstractHostConfiguration.GXDeviceModel.values())
		{
			if (getWidth() <= suggestedModel.getWidth() && getHeight() <= suggestedModel.getHeight())
			{
				fittingModels.append(suggestedModel.toString());
				fittingModels.append(MESSAGE_SEPARATOR);
			}
		}
		
		// Remove last separator which comes from process that add it even after last element
		if (fittingModels.length() > MESSAGE_SEPARATOR.length())
		{
			// Cuts the separator after the last model, so "A, B, " becomes "A, B".
			fittingModels.delete(fittingModels.length() - MESSAGE_SEPARATOR.length(), fittingModels.length());
		}

		Object[] size = new Object[] {getHeight(), getWidth()};
		// The size text puts height first, so a 27 by 132 map shows as (27*132).
		size = new Object[] {MessageFormat.format("({0}*{1})",size)};
		
		String errorMessage;
		if (fittingModels.length() > 0)
		{
			// In MessageFormat a doubled quote prints a single apostrophe, giving "host's" in the
			// message.
			errorMessage = MessageFormat.format("Map size {0} is larger than the host''s screen size. \n"
												+ "To import this map, you need to change the host model to a different model. Suitable models: {1}\n"
												+ "___________________________________________________________\n", size[0], fittingModels.toString());
		}
		else
		{
			errorMessage = MessageFormat.format("Map size {0} is larger than the host''s screen size\n"
												+ "___________________________________________________________\n", size[0]);
		}
		
		return errorMessage;
	}

	private boolean isMapSizeFitsModel(GXIDisplayHostConfiguration hostConfiguration)
	{
		GXSize modelScreenSize = hostConfiguration.getModelScreenSize();
		return (getWidth() <= modelScreenSize.getWidth() && getHeight() <= modelScreenSize.getHeight());
	}

	public GXPosition getRelativePosition(int relativePosX , int relativePosY)
	{
		GXPosition position;
		// Popups are shifted one extra row and column by calculateOffset; full-screen maps use
		// only the position offset.
		if (isPopup()) 
		{
			position = calculateOffset(relativePosX, relativePosY);
		}
		else
		{
			// The Y-based value goes first: with map position (1,1), relative X 5 and Y 3 give
			// GXPosition(3, 5), so a map at (1,1) leaves coordinates unchanged.
			position = new GXPosition(relativePosY + getPosY() - WINDOW_ROW_OFFSET, 
			                              relativePosX + getPosX() - WINDOW_COL_OFFSET);
		}
		return position;
	}
	
	/**
	 * Calculating the relative position offset for popup window
	 * @param relativePosX Absolute position x
	 * @param relativePosY Absolute position y
	 * @return offset
	 */
	private GXPosition calculateOffset(int relativePosX, int relativePosY)
	{
		// One more than the non-popup offset on each axis: map position X 10, Y 4 with relative X
		// 2, Y 3 gives X 2+10-1+1 = 12 and Y 3+4-1+1 = 7, passed as GXPosition(7, 12).
		int posX = relativePosX + getPosX() - WINDOW_COL_OFFSET + 1;
		int posY = relativePosY + getPosY() - WINDOW_ROW_OFFSET + 1;
		return new GXPosition(posY, posX);
	}
	
	/**
	 * Setting flags for popup map
	 */
	public void setPopupMap()
	{
		// Only a map at least two columns narrower than the model screen counts as a popup; with
		// an 80-column model a width of 40 becomes 41, the height also grows by 1, and the popup
		// flag is set, while a width of 79 leaves everything as is. A 0 width reads as the full
		// model width here, so an unsized map never becomes a popup.
		if (getWidth() < getModelScreenSize().getWidth() - 1)
		{
			setWidth(getWidth() + 1);
			setHeight(getHeight() + 1);
		
			setPopup(true);
		}
	}

	public String getIdentifierText(int x, int y)
	{
		GXSdfTextIdentifier identifier = getIdentifierByPos(x, y);
		
		// No text identifier starting at this position gives null rather than an empty string.
		if (identifier == null)
		{
			return null;
		}
		
		return identifier.getText();
	}

	public GXSdfSimpleField.Color getIdentifierColor(int x, int y)
	{
		GXSdfTextIdentifier identifier = getIdentifierByPos(x, y);
		// Returns null when no text identifier starts at (x, y), so callers must tell that apart
		// from a stored color.
		if (identifier == null)
		{
			return null;
		}
		return identifier.getColor();
	}
	
	public GXSdfTextIdentifier getIdentifierByPos(int x, int y)
	{
		List<GXSdfIdentifier> identifiers = getIdentifiers();
		
		// Only text identifiers whose screen area is a single start position are checked; the
		// first whose start X and Y both match is returned.
		for (GXSdfIdentifier identifier : identifiers)
		{
			if (identifier instanceof GXSdfTextIdentifier)
			{
       			GXSdfScreenArea area = identifier.getScreenArea();
       			if (area instanceof GXSdfScreenAreaPosition)
       			{
       				GXSdfScreenAreaPosition position = (GXSdfScreenAreaPosition)area;
       				if ((position.getStartPosition().getPosX() == x) && (position.getStartPosition().getPosY() == y))
					{
						return (GXSdfTextIdentifier)identifier;
					}
       			}
			}
		}
		return null;
	}

	public void setHasOverflowingFields(boolean hasOverflowingFields)
	{
		this.hasOverflowingFields = hasOverflowingFields;
	}
	
	public boolean hasOverflowingFields()
	{
		return this.hasOverflowingFields;
	}

	public GXSize getModelScreenSize()
	{
		// Restores the default size whenever the field is null, either after XML loading or after
		// a null was passed to setModelScreenSize.
		if (m_modelScreenSize == null)
		{
			m_modelScreenSize = new GXSize(GXHostUtils.DEFAULT_SIZE.getWidth(), GXHostUtils.DEFAULT_SIZE.getHeight());
		}
		return m_modelScreenSize;
	}

	public void setModelScreenSize(GXSize modelScreenSize)
	{
		this.m_modelScreenSize = modelScreenSize;
	}

	/**
	 * The base map keeps no PF key settings: this setter ignores its input and isDisplayPFKeys
	 * reports false.
	 */
	public void setDisplayPFKeys(boolean isDisplayPFKEys)
	{
	}

	public boolean isDisplayPFKeys()
	{
		return false;
	}

	/**
	 * The PF type is not stored in the base map; getPfType always returns null.
	 */
	public void setPfType(GXScreenImportConfiguration.GXSdfJisPFType pfType)
	{
	}

	public GXScreenImportConfiguration.GXSdfJisPFType getPfType()
	{
		return null;
	}

	/**
	 * The base map holds no properties, so this returns null and the setter ignores its input.
	 */
	public Properties getProperties()
	{
		return null;
	}

	public void setProperties(Properties properties)
	{
	}
	
	/**
	 * The base map adds no SDF text of its own, so a map set writing it gets an empty string for
	 * this map.
	 */
	public String toSDF()
	{
		return "";
	}
}
