package com.zallador.applinx.web.api.operations;

/**
 * This enumeration represents all possible web operations (user actions).
 *
 */
public enum GXWebOperationType {

	/**
	 * General element's click action.
	 */
	CLICK,
	
	/**
	 * Assign the element to 'checked' state. 
	 */
	CLICK_RADIO,

	/**
	 * Web select operation.
	 */
	SELECT,

	/**
	 * Perform login to web application.
	 */
	CREATE_SESSION,

	/**
	 * Perform the logout operation on web application.
	 */
	END_SESSION,
	
	/**
	 * Select value from select tag.
	 */
	SELECT_VALUE,

	/**
	 * Change the value of the element. A possible element is text field and all other user editable fields etc... 
	 */
	ENTER_VALUE,

	/**
	 * Get Element's value.
	 */
	GET_VALUE,

	/**
	 * Return set of elements encapsulating the created elements by a wildcard xpath checks. 
	 */
	GET_MULTIPLE_VALUE,
	
	/**
	 * The constants have no explicit codes, so anything that depends on their ordinals or names
	 * changes when they are reordered or renamed.
	 */
	GET_IMMEDIATE_VALUE,
	
	/**
	 * Web navigation operation.
	 */
	NAVIGATE,
	
	GET_BY_XPATH,

	GET_SINGLE_BY_XPATH,

	RESOLVE_XPATH_LIST,

	/**
	 * Get the current page URL
	 */
	GET_CURRENT_URL,
	
	/**
	 * Get whole page DOM.
	 */
	GET_CURRENT_PAGE_DOM,
	
	/**
	 * Assert the attributes of element according to the provided schema.
	 */
	ASSERT_ATTRIBUTES,
	
	INJECT_JAVASCRIPT,
	EXECUTE_JAVASCRIPT;
}
