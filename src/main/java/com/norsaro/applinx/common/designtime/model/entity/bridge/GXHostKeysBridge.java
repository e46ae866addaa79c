/*
 * Converts host-key detection settings between GXHostKeysConfiguration and the
 * HostKeys_Element/Pattern_Element form. Built-in patterns are written under fixed names and
 * recognised from those names when read back. Customized patterns also carry separators, a space
 * count and three key prefixes. When reading, built-in patterns that are not marked used are
 * dropped, so only used ones and all customized ones reach the model.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.config.GXHostKeysConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfigurationAS400;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfigurationNatural;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfigurationNaturalNOP;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfigurationNaturalNOPF;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfigurationNaturalNoErase;
import com.norsaro.core_tech.config.element.HostKeys_Element;
import com.norsaro.core_tech.config.element.Pattern_Element;
import com.norsaro.core_tech.config.element.Patterns_Element;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.List;

public class GXHostKeysBridge {

	public HostKeys_Element toElement(GXHostKeysConfiguration model) {

		HostKeys_Element element = new HostKeys_Element();
		
		element.setEraseLine(model.isRemoveLines());
		element.setSuccessiveLines(model.isSuccessiveLines());
		element.setOutSideWindow(model.isKeysOutsideWindows());
		// The lines-number setting is stored as its numeric value; toModel maps it back through
		// getLinesNumberByInt.
		element.setRowsToSearch(model.getLinesNumber().getNumValue());
		element.setPatterns(toPatternsElement(model.getPatternsList()));

		return element;
	}

	/**
	 * Produces one Pattern_Element for each model entry, in list order; built-in types get only a
	 * fixed name and the used flag.
	 */
	public Patterns_Element toPatternsElement(List<GXPatternConfiguration> list) {
		
		Patterns_Element elements = new Patterns_Element();
		for (int i = 0; i < list.size(); i++) {
			Pattern_Element element = new Pattern_Element();
			GXPatternConfiguration model = list.get(i);

			switch (model.getType()) {
				case AS400: {
					element.setName("AS/400");
					element.setUsed(model.isUsed());
					break;
				}
				case NATURAL: {
					element.setName("Natural");
					element.setUsed(model.isUsed());
					break;
				}
				case NATURAL_NOP: {
					element.setName("Natural no p");
					element.setUsed(model.isUsed());
					break;
				}
				case NATURAL_NOPF: {
					element.setName("Natural no pf");
					element.setUsed(model.isUsed());
					break;
				}
				case NATURAL_NO_ERASE: {
					element.setName("Natural no erase");
					element.setUsed(model.isUsed());
					break;
				}
				// Separators are stored crosswise: the model's key separator goes to the element's
				// internal separator and the model's pattern separator to the element's key
				// separator; toPatternsModel reverses the same mapping.
				case CUSTOMIZED: {
					element.setInternalSeperator(model.getKeySeperator());
					element.setKeySeperator(model.getPatternSeperator());
					element.setName(model.getPatternName());
					// "Any" or an empty count is stored as -1, and any other text must parse as an
					// integer, e.g. "3" is stored as 3.
					if ((model.getNumOfSpaces().equals("Any")) || (GXStringUtil.isStringEmpty(model.getNumOfSpaces()))){
						element.setNumberOfSpaces(-1);
					} else {
							element.setNumberOfSpaces(Integer.parseInt(model.getNumOfSpaces()));
					}
					element.setPrefix1(model.getKeyPrefix(0));
					element.setPrefix2(model.getKeyPrefix(1));
					element.setPrefix3(model.getKeyPrefix(2));
					element.setUsed(model.isUsed());										
					// The element keeps a left-to-right flag, which is the inverse of the model's
					// RTL flag.
					element.setIsDirLTR(!model.isRTL());
					break;
				}
			}
			elements.addPattern(element);
		}
		return elements;
	}

	public GXHostKeysConfiguration toModel(HostKeys_Element element) {
		GXHostKeysConfiguration model = new GXHostKeysConfiguration();
		// A missing element, missing patterns or a rows-to-search of 0 all give a default model
		// with none of the element's settings copied.
		if ((element != null) && (element.getPatterns() != null) && (element.getRowsToSearch() != 0)){
			
			model.setRemoveLines(element.getEraseLine());
			model.setSuccessiveLines(element.getSuccessiveLines());
			model.setKeysOutsideWindows(element.getOutSideWindow());										
			model.setLinesNumber(GXHostKeysConfiguration.GXLinesNumber.getLinesNumberByInt(element.getRowsToSearch()));
			model.setPatternsList(toPatternsModel(element.getPatterns()));
			
		} 
		return model;
	}

	/**
	 * Builds one model object per pattern element, chosen by its name, then copies the shared
	 * fields; entries that fail the used-filter below are discarded.
	 */
	private List<GXPatternConfiguration> toPatternsModel(Patterns_Element patterns) {
		List<GXPatternConfiguration> patternsList = new ArrayList<GXPatternConfiguration>();
		
		for (int i = 0 ; i < patterns.getPatternCount() ; i++){
			Pattern_Element element = patterns.getPatternAt(i);
			
			GXPatternConfiguration.GXPatternType type = GXPatternConfiguration.GXPatternType.getTypeByString(element.getName());
			GXPatternConfiguration patternModel=null ;
			switch (type) {
				case AS400: {
					patternModel = new GXPatternConfigurationAS400();
					break;
				} case NATURAL: {
					patternModel = new GXPatternConfigurationNatural();
					break;
				} case NATURAL_NOP: {
					patternModel = new GXPatternConfigurationNaturalNOP();
					break;
				} case NATURAL_NOPF: {
					patternModel = new GXPatternConfigurationNaturalNOPF();
					break;
				} case NATURAL_NO_ERASE: {
					patternModel = new GXPatternConfigurationNaturalNoErase();
					break;
				} case CUSTOMIZED: {
					patternModel = new GXPatternConfiguration();
					break;
				} 
			}
			// Raised when the name's type has no case in the switch above, so an unknown pattern
			// stops the whole conversion.
			if (patternModel == null) {				
				throw new IllegalArgumentException("The following pattern configuration model is not supported : " + type);
			}
			
			// These two fields are set before the filter, so they are copied only onto objects the
			// filter may still discard.
			patternModel.setKeySeperator(element.getInternalSeperator());
			// The -1 written for "Any" or an empty count reads back as "Any", e.g. an empty count
			// round-trips to "Any" while 3 comes back as "3".
			if (element.getNumberOfSpaces()==-1){
				patternModel.setNumOfSpaces("Any");
			} else {
				patternModel.setNumOfSpaces(Integer.toString(element.getNumberOfSpaces()));
			}
			// The Natural names are compared ignoring case, so they match the ones
			// toPatternsElement writes; an unused built-in pattern is dropped.
			if ( ((!element.getName().equals("AS/400")) || element.getUsed()) && 
			( (!element.getName().equalsIgnoreCase("NATURAL")) || element.getUsed()) && 
			( (!element.getName().equalsIgnoreCase("NATURAL NO P")) || element.getUsed())&&
			( (!element.getName().equalsIgnoreCase("NATURAL NO PF")) || element.getUsed())&&
			( (!element.getName().equalsIgnoreCase("NATURAL NO ERASE")) || element.getUsed())
							)														
			{
				// Reverse of toPatternsElement: the left-to-right flag is inverted back into RTL
				// and the element's key separator becomes the pattern separator.
				patternModel.setRTL(! element.getIsDirLTR());
				patternModel.setPatternSeperator(element.getKeySeperator());
				
				patternModel.setKeyPrefix(0, element.getPrefix1());
				patternModel.setKeyPrefix(1, element.getPrefix2());
				patternModel.setKeyPrefix(2, element.getPrefix3());
				
				patternModel.setPatternName(element.getName());
				patternModel.setUsed(element.getUsed());
				
				patternsList.add(patternModel);
			}
			
			
		}
		return patternsList;
	}
	

}
