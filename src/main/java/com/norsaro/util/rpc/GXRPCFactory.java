package com.norsaro.util.rpc;

import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Supplies instance of object that allows to execute RPC calls of host program procedures. 
 */
public class GXRPCFactory {
  
  public static final String PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE = 
      "Program procedures under ApplinX\\applinx-web\\WEB-INF\\lib require jt400.jar.";
  
  public static final Map<String, Class<?>> classesMap = new ConcurrentHashMap<String, Class<?>>();
	
	/**
	 * Returns class reference for executing program procedures using remote calls.
	 * @param className class name. 
	 * @return class type instance.
	 * @throws GXGeneralException if the class cannot be found.
	 */
	public static Class<?> getRPCClass(String className) throws GXGeneralException{
		Class<?> rpcImplClass=null;	
		try{
		    if(!classesMap.containsKey(className))
			{
		    	rpcImplClass = Class.forName(className);
		    	classesMap.put(className, rpcImplClass);
			}
		    else
		      rpcImplClass = classesMap.get(className);
		}
		catch(ClassNotFoundException ex){
			throw new GXGeneralException(PROGRAM_PROCEDURES_CALL_ERROR_MESSAGE, ex);
		}
		return rpcImplClass;			
	}
	
	/**
	 * Returns the constructor of the given class that takes the given parameter types.
	 * @param className class name. 
	 * @param types parameter types in order
	 * @return the constructor, or null if it cannot be resolved.
	 */
	public static Constructor<?> getClassInstance(String className, Class<?>... types){

		Constructor<?> c = null;
		try {

			Class<?> rpcImplClass = getRPCClass(className);
			c = rpcImplClass.getConstructor(types);

		} catch (Throwable ex ) {
			GXLog.warning(GXRPCFactory.class, ex);

		}
		
		return c;
	}	
	
}
