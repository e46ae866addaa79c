/*
 * Session type that adds only a serialization version id to GXSession.
 */
package com.norsaro.ci;

public class Session extends GXSession {
	private static final long serialVersionUID = 1L;
}
