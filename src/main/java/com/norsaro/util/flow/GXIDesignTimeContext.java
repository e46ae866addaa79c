/*
 * Design-time context telling whether editing is allowed and carrying untyped preferences.
 */
package com.norsaro.util.flow;

public interface GXIDesignTimeContext {

	public boolean isEditable();
	
        public void setPreferences(Object preferences);

        public Object getPreferences();
}
