package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;

/**
 * Common interface to all entity object. See {@link GXAbstractEntity} for a common base class.
 *
 */
public interface GXIEntity extends GXIReferenceContainer {
    
    /**
     * returns the descriptor for this entity
     */
    GXIEntityDescriptor getDescriptor();

    /**
     * Removes a soft reference held by this entity, such as one whose role reports isStrong()
     * false; failures surface as GXDesignTimeException.
     */
    void removeSoftReference(GXIReference reference) throws GXDesignTimeException;

	/**
	 * this method checks if the instance is valid
	 * or not, and returns a {@link GXErrorContainer} 
	 * containing information about the validation. 
	 * nulls or other domain-specific requirements
	 * are validated here. 
	 *  
	 */
	GXErrorContainer validate();
	
	/**
	 * A validation error container  
	 */
	public class GXErrorContainer {
		/**
		 * Defaults to valid with no error type, but the only constructor overwrites both fields,
		 * so these initializers never take effect.
		 */
		private boolean m_isValid = true;
		private GXErrorType m_type = GXErrorType.NONE; 
		/**
		 * Both values are taken as given, and null is not rejected for the type.
		 */
		public GXErrorContainer(boolean isValid, GXErrorType type) {
			m_isValid = isValid;
			m_type = type;
		}
		public boolean isValid() {
			return m_isValid;
		}
		/**
		 * Mutable so a validator can downgrade a container after creating it; validity and type
		 * are not kept consistent with each other.
		 */
		public void setValid(boolean isValid) {
			m_isValid = isValid;
		}
		public GXErrorType getType() {
			return m_type;
		}
		public void setType(GXErrorType type) {
			m_type = type;
		}
	}
	
	/**
	 * NONE is the only constant, so the type carries no information beyond the isValid flag.
	 */
	public enum GXErrorType {
	    NONE;
	    /**
	     * Ignored by enum serialization.
	     */
	    private static final long serialVersionUID = 1L;
	}
	
	
	/**
	 * get unmodifiable entity for comparison
	 */
	Object getComparedPart();

	/**
	 * When duplicating an entity, we clone it to a new entity that has new guid
	 * but referenced entities are still the same. 
	 * @param descriptor new descriptor
	 * @param copyReferences true for execute clone else another time references copied.
	 * @return concrete copy of this entity, with a new entity descriptor (as specified in the
	 * argument), and all references being re-scanned and updated accordingly
	 * @throws GXDesignTimeException application exception - ie, if attempting to copy to a 
	 * 		non-existing location 
	 */
	GXIEntity copyEntity(GXIEntityDescriptor descriptor, Boolean copyReferences) throws GXDesignTimeException, GXDataRetrievalException;

}
