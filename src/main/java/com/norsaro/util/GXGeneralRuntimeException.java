package com.norsaro.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;

/**
 * This is a class that extends the RuntimeException and enables the nesting of
 * exceptions. All runtime exceptions in the package should extend this class.
 *  
 */
public class GXGeneralRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private final Throwable m_nestedThrowable;

	/**
	 * Creates a new GXGeneralRuntimeException with the given message and nested exception
	 * @param message exception message
	 * @param e the nested exception or null
	 */
	public GXGeneralRuntimeException(String message, Throwable e) {
		super(message);
		this.m_nestedThrowable = e;
	}

	/**
	 * Creates a new GXGeneralRuntimeException with the given nested exception
	 * @param e the nested exception or null
	 */
	public GXGeneralRuntimeException(Throwable e) {
		this(null, e);
	}

	/**
	 * Returns the nested exception of this GXGeneralRuntimeException.
	 * @return the nested exception or null
	 */
	public Throwable getNestedException() {
		return m_nestedThrowable;
	}

	/**
	 * Prints the stack trace of this GXGeneralRuntimeException, followed by
	 * the stack trace of the nested exception, to the given print stream.
	 * @param out PrintStream object to direct the printing to
	 */
	public void printStackTrace(PrintStream out) {
		super.printStackTrace(out);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(out);
		}
	}

	/**
	 * Prints the stack trace of this GXGeneralRuntimeException, followed by
	 * the stack trace of the nested exception, to the given print writer.
	 * @param out PrintWriter object to direct the printing to
	 */
	public void printStackTrace(PrintWriter out) {
		super.printStackTrace(out);
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace(out);
		}
	}

	/**
	 * Prints the stack trace of this GXGeneralRuntimeException, followed by
	 * the stack trace of the nested exception, to the standard error.
	 */
	public void printStackTrace() {
		super.printStackTrace();
		if (m_nestedThrowable != null) {
			m_nestedThrowable.printStackTrace();
		}
	}

	/**
	 * Returns the String description of the exception. If the message is
	 * empty, then the string "No details supplied" is returned, after
	 * prepending the simple class name of the exception.
	 * @return the descriptive error message
	 */
	public String getMessage() {
		// An empty or null message is replaced, so getMessage never returns null or empty; for a
		// class a.b.Foo it returns "Foo: No details supplied".
		if (GXStringUtil.isStringEmpty(super.getMessage())) {
			return truncatePackageName(getClass()) + ": No details supplied";
		}
		else {
			return super.getMessage();
		}
	}

	/**
	 * Returns the description of the exception as done by the JDKs Throwable class.
	 * @return the String representation of the exception
	 */
	public String toString() {
		// Builds the JDK-style "Name: message" form with only the simple class name.
		String s = truncatePackageName(getClass());
		String message = getLocalizedMessage();

		// When there is a nested exception and no distinct message of our own, the nested
		// exception's text alone is returned, so the same message is not printed twice.
		if (m_nestedThrowable != null) {
			// getLocalizedMessage goes through getMessage, so message is never null here and the
			// placeholder text is compared against the nested message.
			if ( (message != null) &&
			     (!message.equals(m_nestedThrowable.getLocalizedMessage()))) {
				return s + ": " + message + GXStringConsts.NEW_LINE +
					"Caused by: " + m_nestedThrowable.toString();
			}
			else {
				return m_nestedThrowable.toString();
			}
		}
		else {
			return (message != null) ? (s + ": " + message) : s;
		}
	}

	/**
	 * Truncate all package names before and including the last "." character.
	 * @param clazz the class to truncate the package name of
	 * @return truncated class name
	 */
	public static String truncatePackageName(Class clazz) {
		// A class with no package has lastIndexOf return -1, so the +1 gives 0 and the full name
		// is kept.
		return clazz.getName().substring(clazz.getName().lastIndexOf(".") + 1);
	}

	/**
	 * Replacement method for the non-existant MemberwiseClone() method in Java
	 * @return the result of the superclass MemberwiseClone() method, or null if it cannot be invoked
	 */
	public Object MemberwiseClone() {
		// The lookup is done on the superclass and the method is invoked with the Class object as
		// its target; any failure is swallowed and null is returned.
		Class superClass = getClass().getSuperclass();
		try {
			Method method =
			    superClass.getDeclaredMethod("MemberwiseClone");
			if (method == null) {
				return null;
			}
			return method.invoke(superClass);
		}
		catch (Exception e) {
			// this overall operation failed (no big deal)
			return null;
		}
	}
}
