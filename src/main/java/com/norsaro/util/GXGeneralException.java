package com.norsaro.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;

public class GXGeneralException extends Exception
{       
	private static final long serialVersionUID = 1L;
	private final Throwable m_nestedThrowable;
    
    /**
     * Create a Exception by specifing the error message and the nested
     * exception.
     * 
     * @param message error message
     * @param e nested exception.
     */
    public GXGeneralException(String message, Throwable e)
    {
        super(message);
        // The cause is held in its own field, not passed to the superclass, so getCause() does not
        // return it.
        m_nestedThrowable = e;
    }

    public Throwable getNestedException()
    {
        return m_nestedThrowable;
    }

    public void printStackTrace(PrintStream out)
    {
        super.printStackTrace(out);
        // The cause's trace is printed after this one so both appear in one output.
        if (m_nestedThrowable != null) m_nestedThrowable.printStackTrace(out);
    }

    public void printStackTrace(PrintWriter out)
    {
        super.printStackTrace(out);
        if (m_nestedThrowable != null) m_nestedThrowable.printStackTrace(out);
    }

    public void printStackTrace()
    {
        super.printStackTrace();
        if (m_nestedThrowable != null) m_nestedThrowable.printStackTrace();
    }

	public String getMessage(){
		// A null or empty message is replaced, so getMessage never returns an empty text.
		if ( GXStringUtil.isStringEmpty(super.getMessage()) ){
			return truncatePackageName(this.getClass())+": No details supplied";
		} else {
			return super.getMessage();
		}
	}

    public String toString()
    {
        String s       = truncatePackageName(this.getClass());
        String message = this.getLocalizedMessage();
        
        if ( null != m_nestedThrowable )
        {
            // When the message repeats the cause's, only the cause is shown to avoid printing it
            // twice.
            if ( message != null && !message.equals(m_nestedThrowable.getLocalizedMessage()) )
            {
                // If the message isn't the same as the nested exception's message, put it back
                return s + ": " + message + GXStringConsts.NEW_LINE + "Caused by: "
                         + m_nestedThrowable.toString();
            }
            else
            {
                return m_nestedThrowable.toString();
            }
        }
        else
        {
            return  message != null ? s + ": " + message
                                    : s;
        }

    }
    
    public Object MemberwiseClone(){
		Class superClass = this.getClass().getSuperclass();
		
		try{
	        // The method is looked up on the superclass and invoked with the Class object as
	        // target; any failure returns null.
	        Method method = superClass.getDeclaredMethod("MemberwiseClone");
	        
	        if( method == null )
	            return null;
	        else
	        	return method.invoke(superClass);
		}catch(Exception e)
		{
			return null;
		}
		
    }
    
    /**
	 * remove the package name and return the class name only
	 * @param callerClass
	 * @return the name of the class
	 */
	public static String truncatePackageName(Class callerClass){
		// A name with no dot has lastIndexOf -1, so the whole name is returned.
		return callerClass.getName().substring(callerClass.getName().lastIndexOf(".") + 1);
	}
}
