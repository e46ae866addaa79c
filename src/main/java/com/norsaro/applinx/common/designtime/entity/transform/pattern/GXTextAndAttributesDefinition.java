/*
 * Textual pattern that also carries screen attribute conditions: a map from each attribute type to
 * the option chosen for it. The nested enum lists the attribute types with their display names and
 * the options each offers, and every list starts with DEFAULT_OPTION ("Any"). copyInto, equals and
 * hashCode extend the parent's versions with this map, and the options in it compare by value
 * only.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.flow.path.GXITestAttributeExpression;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("TextAndAttributesDefinition")
public class GXTextAndAttributesDefinition extends GXTextualPattern {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses the single-argument constructor, so both the value and the display name are "Any".
	 */
	public static final GXScreenAttributeTypeOption<String> DEFAULT_OPTION = new GXScreenAttributeTypeOption<String>("Any");
	
	
	/**
	 * Stays null until set or until getAttributes creates it.
	 */
	@XStreamAlias("Attributes")
	protected Map<GXScreenAttributeType, GXScreenAttributeTypeOption<?>> m_attributes;
	
	/**
	 * Each constant builds a fresh option list on every getOptions call, so a caller can change
	 * the returned list without affecting other callers.
	 */
	public static enum GXScreenAttributeType {

		/**
		 * Four options: Any, then the protection values PROTECTED, UNPROTECTED and BOTH with
		 * readable names.
		 */
		Protection("Protection") {
			@Override
			public List<GXScreenAttributeTypeOption<?>> getOptions() {
				List<GXScreenAttributeTypeOption<?>> protectionTypes = 
					new ArrayList<GXScreenAttributeTypeOption<?>>();
				protectionTypes.add(DEFAULT_OPTION);
				protectionTypes.add(new GXScreenAttributeTypeOption<GXAbstractFieldMapping.GXProtection>
				(GXAbstractFieldMapping.GXProtection.PROTECTED, "Protected"));
				protectionTypes.add(new GXScreenAttributeTypeOption<GXAbstractFieldMapping.GXProtection>
				(GXAbstractFieldMapping.GXProtection.UNPROTECTED, "Unprotected"));
				protectionTypes.add(new GXScreenAttributeTypeOption<GXAbstractFieldMapping.GXProtection>
				(GXAbstractFieldMapping.GXProtection.BOTH, "Both"));
				
				return protectionTypes;
			}
			
		},

		ForegroundColor("Foreground Color") {
		    @Override
		    public List<GXScreenAttributeTypeOption<?>> getOptions() {
                List<GXScreenAttributeTypeOption<?>> types =
                    new ArrayList<GXScreenAttributeTypeOption<?>>();
                types.add(DEFAULT_OPTION);
                // One option per color constant, each named by that constant's toString.
                for (GXITestAttributeExpression.GXScreenAttributeTypeColors colorType : GXITestAttributeExpression.GXScreenAttributeTypeColors.values()){
                    types.add(new GXScreenAttributeTypeOption<GXITestAttributeExpression.GXScreenAttributeTypeColors>(colorType));
                }

                return types;
		    }

		},
        BackgroundColor("Background Color") {
            @Override
            public List<GXScreenAttributeTypeOption<?>> getOptions() {
                // The background color offers exactly the foreground list.
                return ForegroundColor.getOptions();
            }

        },
	
		Hidden("Hidden") {
			@Override
			public List<GXScreenAttributeTypeOption<?>> getOptions() {
				List<GXScreenAttributeTypeOption<?>> types =
					new ArrayList<GXScreenAttributeTypeOption<?>>();
				types.add(DEFAULT_OPTION);
				// Hidden offers Any, True and False; the four flag attributes below reuse this
				// list.
				types.add(new GXScreenAttributeTypeOption<Boolean>(Boolean.TRUE, "True"));
				types.add(new GXScreenAttributeTypeOption<Boolean>(Boolean.FALSE, "False"));

				return types;
			}
			
		},
		
		Intensified("Intensified") {
		    @Override
		    public List<GXScreenAttributeTypeOption<?>> getOptions() {
		    	return Hidden.getOptions();
		    }
			
		},
        
        ReversedVideo("Reversed Video") {
            @Override
            public List<GXScreenAttributeTypeOption<?>> getOptions() {
                return Hidden.getOptions();
            }
        },
		
        Blinking("Blinking") {
            @Override
            public List<GXScreenAttributeTypeOption<?>> getOptions() {
                return Hidden.getOptions();
            }
        },

		Underlined("Underlined") {
            @Override
            public List<GXScreenAttributeTypeOption<?>> getOptions() {
                return Hidden.getOptions();
            }
		};
		
		String m_name;
		
		GXScreenAttributeType(String name) {
			m_name = name;
		}
		
		public abstract List<GXScreenAttributeTypeOption<?>> getOptions();
		
		/**
		 * Returns the display name, for example "Foreground Color", rather than the constant name.
		 */
		public String toString() {
			return m_name;
		}

	};
	
	protected void setAttributes(Map<GXScreenAttributeType, GXScreenAttributeTypeOption<?>> attributes) {
		this.m_attributes = attributes;
	}
	
	/**
	 * Creates an empty map on first access when none has been set, so callers never get null.
	 */
	public Map<GXScreenAttributeType, GXScreenAttributeTypeOption<?>> getAttributes() {
		if (m_attributes == null) {
			m_attributes = new HashMap<GXScreenAttributeType, GXScreenAttributeTypeOption<?>>();
		}
		
		return m_attributes;
	}
	
	/**
	 * target must be a GXTextAndAttributesDefinition, or the cast fails. The map is handed over by
	 * reference, so both patterns share it and later edits in either one show in both.
	 */
	public void copyInto(Object target) {
		super.copyInto(target);

		GXTextAndAttributesDefinition targetPattern = (GXTextAndAttributesDefinition)target;
		targetPattern.setAttributes(getAttributes());
	}
	
	public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        
        if (obj == this){
            return true;
        }
		
        if (! (obj instanceof GXTextAndAttributesDefinition)) {
        	return false;
        }
        	
		GXTextAndAttributesDefinition other = (GXTextAndAttributesDefinition)obj;
        
        // Map equality compares options by value, so an entry holding DEFAULT_OPTION equals any
        // option whose value is "Any".
        return new EqualsBuilder().append(getAttributes(), other.getAttributes()).
        	appendSuper(super.equals(obj)).isEquals();
	}
	
    /**
     * Built from the same map and parent hash that equals uses, so equal patterns get the same
     * hash.
     */
    public int hashCode() {
        return new HashCodeBuilder().append(getAttributes()).
        	appendSuper(super.hashCode()).toHashCode();
    }

}
