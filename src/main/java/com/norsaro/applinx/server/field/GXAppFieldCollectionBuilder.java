/*
 * Builds the list of application fields for a host screen by resolving mappings into positioned,
 * filled field objects. It first merges static mappings with runtime mappings: the static ones
 * come from the screen definition, or from the screen groups when there is no definition. Each
 * occurrence of each mapping is turned into a screen position and a length clipped at the row end.
 * The host field found at that position is cloned, or a subclass-made default when none is found,
 * and given the buffer content and the mapping's app-field data. Subclasses supply the protection
 * rule, the data objects and the default field. The finished list is sorted by position, then
 * length.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXHostFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.Gaps_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public abstract  class GXAppFieldCollectionBuilder {

    /**
     * Handed in by subclasses' constructors; nothing in this class or its shown subclasses reads
     * it.
     */
    protected GXStaticApplicationConfiguration m_context;

	/**
	 * Its fetch-window-only flag decides whether each built position is passed through
	 * applyWindow(null).
	 */
	protected GXRuntimeConfiguration m_configuration; 

    public GXAppFieldCollectionBuilder(GXStaticApplicationConfiguration context, GXRuntimeConfiguration configuration){
    	m_context = context;
    	m_configuration = configuration;
    }
    
	/**
	 * Returns an empty list when there are no mappings at all; otherwise screen, its size and
	 * buffers, and underlyingFields must be usable. A GXDefinitionMismatchException here means an
	 * occurrence position could not be built for the screen.
	 */
	public List<GXIField> execute(GXHostScreen screen, GXHostWindow window, GXOldScreenEntity screenDefinition, List groupDefinitions, Mappings_Element runtimeMappingsFromDynamic, GXHostFieldCollection underlyingFields) throws GXDefinitionMismatchException {
		
		Mappings_Element mappings = new Mappings_Element();

		// Computed even when a screen definition exists, because it is also used below to tell
		// group mappings apart by field guid.
		Mappings_Element groupMappings = GXElementsUtil.getStaticMappingsOfGroups(groupDefinitions);
		// A present definition supplies the static mappings on its own; the group mappings are
		// only used as the static set when the definition is null.
		Mappings_Element staticMappings = (screenDefinition == null) ? groupMappings : screenDefinition.getStaticMappings(); 
		for(int i=0; staticMappings != null && i<staticMappings.getMappingCount(); i++) {
			mappings.addMapping(staticMappings.getMappingAt(i));
		}
		
		// Runtime mappings are appended after the static ones, so they come later in the loop but
		// the final sort reorders everything anyway.
		for(int i=0; runtimeMappingsFromDynamic != null && i<runtimeMappingsFromDynamic.getMappingCount(); i++) {
			mappings.addMapping(runtimeMappingsFromDynamic.getMappingAt(i));
		}
		
		// Exiting here avoids creating the default host field and touching the screen when nothing
		// is mapped.
		if(mappings.getMappingCount()<1) {
			return new ArrayList<GXIField>(0);
		}
		
		List<GXIField> result = new ArrayList<GXIField>(30);	//TODO CALC INITICAL SIZE???
		
		// Created once and used as the clone source for every position that has no host field.
		GXIField defaultHostField = createDefaultHostField(screen.getSize());
		
		for(int i=0; i<mappings.getMappingCount(); i++) {
						
			Mapping_Element mapping = mappings.getMappingAt(i);
			
			if (mapping == null) {
				GXLog.debug(this, "Mapping was not found on element number " + i);
				continue;
			}
			
			// The window width when a window is given, else the screen width; it drives both the
			// offset-to-row/column conversion and the length clipping.
			int width = (window != null) ? window.getWidth() : screen.getSize().getWidth(); 
			if(screen.getSize() == null)
			{				GXLog.debug(this, "NPE screen.getSize()");
			}
			for(int occurrenceIndex=0; occurrenceIndex < mapping.getOccurrences(); occurrenceIndex++) {
				GXScreenPosition position;		
				int length;
				try { 
					//create relevant screen position object
					int positionInBuffer = GXElementHandler.getFieldPositionByIndex(mapping, occurrenceIndex, width) - 1;
					int row = GXPositionConverter.calculateRow(positionInBuffer, width);
					int column = GXPositionConverter.calculateColumn(positionInBuffer, width);

					if (window != null && (row > window.getHeight() || column > window.getWidth())) { //check in app window boundries
						// A break, not a continue: once one occurrence lies outside the window,
						// none of this mapping's remaining occurrences are built.
						break; //no occurrence in application window
					} 

					// A mapping counts as coming from a group when its field guid is found among
					// the group mappings.
					boolean isMappingFromScreenGroup = groupMappings.getIndexOfMappingByFieldGuid(mapping.getFieldGuid())>=0;					
										
					// Only group mappings are also checked against the full screen size; other
					// mappings are checked only against the window above.
					if (isMappingFromScreenGroup &&	(row > screen.getSize().getHeight() || column > screen.getSize().getWidth())) { //in case the mapping is from the screen/group and not from the runtime mappings (recorded), we should check in screen boundries
						break; //no occurrence in application window
					}
					GXScreenRectangle winBounds = null;
					if (window != null) {
                        winBounds = window.getBounds();
                    }
                    position = new GXScreenPosition(row, column, screen.getSize(), winBounds);
					// Uses the position's column, so an occurrence near the row end gets a shorter
					// length; see calculateActualLength.
					length = calculateActualLength(position.getColumn(), mapping.getLength(), width);
					if (!m_configuration.isFetchWindowOnly()) {
						position = position.applyWindow(null);
					}
				} catch (IllegalArgumentException e) {
					throw new GXDefinitionMismatchException("Application field " + mapping.getFieldName() + " position exceeds screen bounds", e);
				}

				// Looked up by exact position, so a mapping starting inside a host field, not at
				// its start, falls back to the default field.
				GXIField hostField = underlyingFields.get(position); 
				if(hostField==null) {
					hostField = defaultHostField; 
				}

				if(screen.getBuffers() == null) {
					GXLog.debug(this, "NPE screen.getBuffers()"); 
				}
				// The mapping's protection value is passed to the buffers along with the position
				// and the clipped length.
				String content = ((GXServerScreenBuffers)screen.getBuffers()).getFieldContent(position, length, mapping.getProtected());

				result.add(createAppfield(hostField, position, content, length, mapping, occurrenceIndex));
	
			}
		}
		
		sortFields(result);
		
		return result;
	}
	
	/**
	 * Clones the host field, attaches app-field data, adds occurrence count, index and gaps for
	 * multi-occurrence mappings, and adds unprotected data when the subclass's isProtected returns
	 * false.
	 */
	protected GXIField createAppfield(GXIField underlyingField, GXScreenPosition position, String content, int length, Mapping_Element mapping, int occurrenceIndex) {
		GXIField appfield = createModifiedHostField(underlyingField, position, content, length);
		appfield.setAppFieldData(createAppfieldData(mapping, occurrenceIndex));
		if(mapping.getOccurrences() > 1) { //case appfield with occurrences
			appfield.getAppFieldData().setOccurrenceCount(mapping.getOccurrences());
			appfield.getAppFieldData().setOccurrenceIndex(occurrenceIndex);
			// Gaps are copied from the mapping only onto the field for occurrence 0; later
			// occurrences carry count and index but no gap list.
			if(occurrenceIndex==0) { //get gaps from map only for first occurrence
				List newGaps = new ArrayList(); 
				Enumeration oldGaps = mapping.getGaps_List();
				while(oldGaps.hasMoreElements()) {
					Gaps_Element oldGap = (Gaps_Element)oldGaps.nextElement();
					GXAppfieldData.GXGap newGap = appfield.getAppFieldData().new GXGap(oldGap.getRow(), oldGap.getColumn());
					newGaps.add(newGap);
				}
				appfield.getAppFieldData().setGaps(newGaps);
			}
		}

		// Combines the host field's own protection with the mapping's protection value through the
		// subclass rule.
		if(!isProtected(underlyingField.isProtected(), mapping.getProtected())) {
			appfield.setUnprotectedAppFieldData(getNewUnprotectedAppfiedlData(mapping.getFieldInputMask(), mapping.getFieldDataType()));
		}
		
		return appfield;
	}
	
	/**
	 * Called only for fields judged unprotected; subclasses return their own unprotected-data
	 * type.
	 */
	protected abstract GXUnprotectedAppfieldData getNewUnprotectedAppfiedlData(String fieldInputMask, int fieldDataType);
	
	/**
	 * Builds the app-field data from the mapping; both shown subclasses ignore occurrenceIndex.
	 */
	protected abstract GXAppfieldData createAppfieldData(Mapping_Element mapping, int occurrenceIndex);
	
	/**
	 * Maps the mapping's protection value, together with the host field's flag, to the final
	 * protected state.
	 */
	protected abstract boolean isProtected(boolean underlyingFieldProtected, int protectionDefinition);

	/**
	 * Supplies the clone source used where no host field sits at a mapped position.
	 */
	protected abstract GXIField createDefaultHostField(GXSize screenSize);

	private GXIField createModifiedHostField(GXIField underlyingField, GXScreenPosition position, String content, int length) {
		// Content, length and position are set on the object returned by clone(), so the looked-up
		// host field and the shared default do not receive per-field values.
		GXIField appfield = (GXIField)underlyingField.clone();
		appfield.setContent(content);
		appfield.setLength(length);
		appfield.setPosition(position);
		return appfield;
	}
	
	/**
	 * Column is 1-based. Example with width 80, column 75, length 10: 75-1+10 = 84 exceeds 80, so
	 * 80-75+1 = 6 is returned, covering columns 75 to 80.
	 */
	private int calculateActualLength(int mappingRelativeColumn, int mappingLength, int screenWidth) {
		if(mappingRelativeColumn-1+mappingLength>screenWidth) {
			return screenWidth-mappingRelativeColumn+1; //1-based
		}
		return mappingLength; 
	}
	
    /**
     * Orders by position; two fields at the same position are ordered shorter length first.
     */
    private void sortFields(List listToSort) {
    	Collections.sort(listToSort, new Comparator() { 
			   public int compare(Object o1, Object o2) { 
			   	  GXIField field1 = (GXIField)o1;
			   	  GXIField field2 = (GXIField)o2;
			      
			      int result = field1.getPosition().compareTo(field2.getPosition());
			   	  if(result==0) {
			   	  	result = new Integer(field1.getLength()).compareTo(new Integer(field2.getLength()));
			   	  }
			   	  return result; 
				} 
		});
    }
}
