/*
 * Models one typed attribute: a value type from the nested enum, optional integer bounds, array,
 * volatile and XML-attribute flags, and for structure-typed attributes a GUID reference to a data
 * structure entity. The enum pairs each type with a display name, an IDL type code and a numeric
 * schema type, and validates string values per type. appendToIdlContent writes one IDL line per
 * attribute and, for structure types, has the referenced structure write its members one level
 * deeper. getReferred exposes that structure reference to the reference-container machinery.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.serialization.xml.GXXStreamOldAliases;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXAttribute extends GXAbstractAttribute implements Serializable,GXIReferenceContainer {

	private static final long serialVersionUID = 1L;

	private String m_description;

	private GXAttributeType m_type;
	private boolean m_hasMinimum;
	private boolean m_hasMaximum;
	private int m_minimumValue;
	private int m_maximumValue;

	private boolean m_isArray;

	/**
	 * A reference to data structure entity for which this attribute is. This is
	 * for structured attribute only. A structured attribute is an attribute of
	 * type data structure See compound pattern.
	 */
	private final GXIEntityReference<GXDataStructureEntity> m_dataStructure = new GXEntityByGuidReference<GXDataStructureEntity>(
			null, GXEntityRole.ATTRIBUTE_DATA_STRUCTURE);

	private boolean m_isVolatile;
	private boolean m_isXmlAttribute;
	
	/**
	 * Sets NO_ROLE explicitly, the same role the superclass default constructor already assigns.
	 */
	public GXAttribute() {
		super();
		setRole(GXSubStructureRole.NO_ROLE);
	}
	
	public GXAttribute(GXSubStructureRole role) {
		super();
		setRole(role);
		
	}

	/**
	 * Each constant carries its display name (used by toString and getAttributeTypeByName), its
	 * IDL type code and its schema type number. DATA_STRUCTURE has an empty IDL code and schema
	 * type -1, and appendToIdlContent writes structures through a separate branch that never reads
	 * the IDL code.
	 */
	@GXXStreamOldAliases("com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute$GXAttributeTypes")
	public enum GXAttributeType {
		TEXT("Text", "AV", 0) {
			@Override
			public boolean validateType(String value) {
				return true; //can't be invalid
			}
		},
		BIG_DECIMAL("Big Decimal", "N",60) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isBigDecimalNumeric(value);
			}
		},
		LONG("Long", "N19.0" , 1) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isLongNumeric(value);
			}
		},
		BOOLEAN("Boolean", "L" , 3) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isBoolean(value);
			}
		},
		DATA_STRUCTURE("Data structure", "", -1) {
			@Override
			public boolean validateType(String value) {
				// Value is empty for data structures hence they are always correct
				// and not editable
				return true;
			}
		},
		DOUBLE("Double", "F8", 5) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isDoubleNumeric(value);
			}
		},
		INTEGER("Integer", "I4", 4) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isIntegerNumeric(value);
			}			
		},
		
		FLOAT("Float", "F4", 2) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isFloatNumeric(value);
			}
		},
		
		BYTE("Byte", "I1", 20) {
			@Override
			public boolean validateType(String value) {
				return GXStringUtil.isByte(value);
			}
		},
		DATE("Date", "T", 7) {
			@Override
			public boolean validateType(String value) {
				return GXDateUtils.instance().isDate(value);
			}
		},;
		
		private static final long serialVersionUID = 1L;
		
		private String m_name;
		private String m_idlType;
		private int m_schemaType;

		private GXAttributeType(String name, String idlType, int schemaType) {
			m_name = name;
			m_idlType = idlType;
			m_schemaType = schemaType;
		}

		@Override
		public String toString() {
			return m_name;
		}

		public int getSchemaType() {
			return m_schemaType;
		}
		
		private String getIdlType() {
			return m_idlType;
		}
		
		public abstract boolean validateType(String value);
		

		/**
		 * Linear search over the constants by schema type; for example 4 returns INTEGER and 60
		 * returns BIG_DECIMAL. An unmatched number throws IllegalArgumentException instead of
		 * returning null.
		 */
		public static GXAttributeType fromSchemaType(int schemaAttributeType) {
			for (GXAttributeType attribute : values()) {
				if (attribute.m_schemaType == schemaAttributeType) {
					return attribute;
				}
			}
			throw new IllegalArgumentException("Illegal schema attribute type" + schemaAttributeType);
		}
		
		@SuppressWarnings("nls")
		public static boolean isDisplayAttributeInCombobox(GXAttributeType t) {
			// True for every type except DATA_STRUCTURE.
			return  !t.equals(GXAttributeType.DATA_STRUCTURE);
		}
		
		/**
		 * Matches the display name ignoring case, so "big decimal" yields BIG_DECIMAL; an unknown
		 * name throws IllegalArgumentException.
		 */
		public static GXAttributeType getAttributeTypeByName(String name) throws IllegalStateException{

			for(GXAttributeType i:GXAttributeType.values()){
				if(i.toString().equalsIgnoreCase(name)){
					return i;
				}
			}

			throw new IllegalArgumentException("Illegal type:" + name);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXAttribute)) {
			return false;
		}
		GXAttribute other = (GXAttribute) obj;
		// With a GUID missing on either side, the superclass alone decides. Otherwise its check of
		// GUID, name and default value is combined with description, type, bounds, array flag and
		// the referenced structure. The volatile and XML-attribute flags take no part, and
		// hashCode is inherited, covering only GUID, name and default value.
		if (getGuid() == null || other.getGuid() == null) {
			return super.equals(obj);
		}
		return new EqualsBuilder()
			.appendSuper(super.equals(obj))
			.append(getDescription(), other.getDescription())
			.append(getType(), other.getType())
			.append(isHasMinimum(), other.isHasMinimum())
			.append(isHasMaximum(), other.isHasMaximum())
			.append(getMinimumValue(), other.getMinimumValue())
			.append(getMaximumValue(), other.getMaximumValue())
			.append(isArray(), other.isArray())
			.append(getDataStructure(), other.getDataStructure())
			.isEquals();
	}

	@Override
	public boolean isStructure() {
		return getType().equals(GXAttributeType.DATA_STRUCTURE);
	}
	/**
	 * Reads through the final reference object; setDataStructure changes that object's target
	 * instead of replacing the reference.
	 */
	public GXIEntityDescriptor getDataStructure() {
		return m_dataStructure.getTarget();
	}

	public void setDataStructure(GXIEntityDescriptor dataStructure) {
		m_dataStructure.setEntityDescriptor(dataStructure);
	}

	@Override
	public String getDescription() {
		return m_description;
	}

	public void setDescription(String description) {
		m_description = description;
	}

	public boolean isHasMaximum() {
		return m_hasMaximum;
	}

	public void setHasMaximum(boolean hasMaximum) {
		m_hasMaximum = hasMaximum;
	}

	public boolean isHasMinimum() {
		return m_hasMinimum;
	}

	public void setHasMinimum(boolean hasMinimum) {
		m_hasMinimum = hasMinimum;
	}

	@Override
	public boolean isArray() {
		return m_isArray;
	}

	public void setArray(boolean isArray) {
		m_isArray = isArray;
	}

	public boolean isVolatile() {
		return m_isVolatile;
	}

	public void setVolatile(boolean isVolatile) {
		m_isVolatile = isVolatile;
	}

	/**
	 * Returns the m_isXmlAttribute.
	 * 
	 * @return boolean
	 */
	public boolean isXmlAttribute() {
		return m_isXmlAttribute;
	}

	/**
	 * Sets the isXmlAttribute.
	 * 
	 * @param isXmlAttribute
	 *            The isXmlAttribute to set
	 */
	public void setXmlAttribute(boolean isXmlAttribute) {
		m_isXmlAttribute = isXmlAttribute;
	}

	public int getMaximumValue() {
		return m_maximumValue;
	}

	public void setMaximumValue(int maximumValue) {
		m_maximumValue = maximumValue;
	}

	public int getMinimumValue() {
		return m_minimumValue;
	}

	public void setMinimumValue(int minimumValue) {
		m_minimumValue = minimumValue;
	}

	public GXAttributeType getType() {
		return m_type;
	}

	public void setType(GXAttributeType type) {
		m_type = type;
	}

	@Override
	public int getSchemaType() {
		// Delegates to the type, so the type must be set first; a structure attribute reports -1.
		return getType().getSchemaType();
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		if (m_dataStructure == null || m_dataStructure.getTarget() == null) {
			// No data structure is referenced
			return refs;
		}
		refs.add(m_dataStructure);
		return refs;
	}

	@SuppressWarnings({ "cast", "boxing" })
	@Override
	public void appendToIdlContent(StringBuffer sb, int depth, String indent, String direction,
			boolean appendDirection) {
		// Every line starts with the indent and the nesting level. Example: indent "", depth 1,
		// direction "In", appendDirection true and an INTEGER attribute named Count give "1
		// i_Count (I4) In", followed by any comment text and a newline.
		sb.append(indent);
		sb.append(Integer.toString(depth));
		sb.append(" ");
		if (appendDirection) {
			// Prefixes the lower-cased first letter of direction and an underscore, so direction
			// must be non-empty whenever appendDirection is true.
			sb.append((direction.charAt(0) + "_").toLowerCase());
		}
		sb.append(getName());
		sb.append(" ");
		// Structure attributes put only the name, an optional (/V) and the direction on their own
		// line, with no default-value or description comment. The referenced structure entity is
		// then fetched and writes its members at depth + 1, two spaces further in, with an empty
		// direction.
		if (getType() == GXAttributeType.DATA_STRUCTURE) {
			if (isArray()) {
				sb.append("(/V)");
			}
			sb.append(" ");
			sb.append(direction);
			sb.append(GXStringConsts.NEW_LINE);

			@SuppressWarnings("unchecked")
			GXIDataStructure<GXAbstractAttribute> ds = (GXIDataStructure<GXAbstractAttribute>) /*
						 * because
						 * reference
						 * is to
						 * GXIEntity
						 */(GXIDataStructure<GXAbstractAttribute>) getDataStructure().fetchEntity();
			ds.appendToIdlContent(sb, depth + 1, (String) (indent + "  "), "");
		} else {
			sb.append("(");
			sb.append(getType().getIdlType());
			// Arrays append /V inside the type parentheses, giving for example (I4/V).
			if (isArray()) {
				sb.append("/V");
			}
			sb.append(")");
			sb.append(" ");
			sb.append(direction);
			generateIDLComments(sb);
			sb.append(GXStringConsts.NEW_LINE);
		}
	}
}
