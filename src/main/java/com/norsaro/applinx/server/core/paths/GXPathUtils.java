package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXInputField;
import com.norsaro.applinx.server.core.GXInputFieldCollection;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.util.sort.GXSortFactory;

import java.util.Vector;

/**
 * Static utility methods for usage in the implementation of the Path object.
 */
public class GXPathUtils {

    /**
     * parseDynamicVariable method is a static method of the GXPathUtils class.
     * Each time that a value is parsed by this method, it verify if the value
     * is a dynamic variable represented by the expression $(variableName).
     * If that is the case, this method extracts the variable name  
     * and return it.
     * 
     * @param value  The value that will be verified
     * @return  The variable name or empty string if the dynamic variable is
     *          not at the expected format
     */
    public static String parseDynamicVariable(String value){
        // Returns "" when the value is not of the form $(name). Nothing here checks for null, so a
        // null value throws.
        String reply = "";
        
        // Four characters is the shortest form with a non-empty name, for example "$(a)". "$()" is
        // rejected, so the name returned is never empty.
        if (value.length() >= 4) {
            String dynamicVariableStart = value.substring(0, 2);
            char dynamicVariableEnd = value.charAt(value.length() - 1);
            if (dynamicVariableStart.equalsIgnoreCase("$("))
                if (dynamicVariableEnd == ')')
                    reply = value.substring(2, value.length() - 1);
        }
        return reply;
    }    
    
    /**
     * Get an application field value
     * @param fieldCollection the field collection to search
     * @param contentSource the field name
     * @param positionIndex the position of the field
     * @return the field value of the requested Application Field.
     * In case this variable doesn't exists, this method returns null.
     */
    protected static String getAppFieldContentFromRequestByIndex(GXInputFieldCollection fieldCollection, String contentSource, int positionIndex)
    {       		
        /* look through original screen fields for one that matches name */
        int appFieldCount = fieldCollection.getFieldCount();
        for (int i = 0; i < appFieldCount; i++) 
        {
            GXInputField field = fieldCollection.getFieldAt(i);
            int indx = field.getIndex();
            if (field.getName().equalsIgnoreCase(contentSource)) {
                // A negative positionIndex matches the first field with that name, whatever its
                // index. Index 0 also matches a field whose index is -1, so an unindexed field
                // serves as position 0.
                if (positionIndex < 0 || (positionIndex == 0 && indx == -1) ||
                    indx == positionIndex) {
                    return field.getValue();
                }
            }        	
        }
        
        return null;
    }
    
    
    /**
     * This method serves as a wrapper function to get the 'current screen' out of the host
     * connection to the modify the given IPathOutput. 
     * <p>It wraps all the exception handling in a 'pretty' way. 
     * @param output - the current IPathOutput which contains the list of screens so far
     * @param workingFolder - the currentFolder that 'holds' that screen
     * @param toScreens - an array of screens that the caller is interested looking for 
     * @param conn - the connection to the host emulator
     * @return - whether or not we have encountered an "error situation" - i.e. return code 0 is success
     */
    protected static int addPathScreenToResponse(GXIPathOutput output, String workingFolder, String[] toScreens, GXIPathHostConnection conn)
    {
    		// 0 means success. 3003 means the screen did not change or there is no output to add
    		// it to. Any other code comes from a GXPathException.
    		int rc = 0;
    		
    		//first check if this is a 'refreshed' screen 1 - Check that we have a screen at all in the results. 
    		//If there isn't one, that doesn't mean the process failed (if we're processing an 'invokePath' for example...)
    		// 2 - Also check that the screen returned isn't actually the last one we've seen
    		int count = (output == null) ? 0 : output.getScreenCount();
    		
    		// A refreshed screen here is compared against the last screen collected, so the new
    		// screen is not added twice. The check is skipped when nothing has been collected yet.
    		if ((count != 0) && conn.isRefreshedScreen(output.getScreenAt(count-1)))
    		{
    			rc = 3003;  // screen not changed
    		}
    		else
    		{	
    			try
    			{
    				//Get current screen from connection, according to search logic
    				GXRuntimeScreen screen = conn.getCurrentScreen(workingFolder, toScreens);
    			
    				//validate output
    				if (output != null)
    					{
    						// Screens are only appended, so the output keeps the order in which
    						// they were visited.
    						output.addScreen(screen);
    					}
    				else // no output to add the screen to
    					{
    						rc = 3003;
    					}
    			}
    			catch (GXPathException pe)
    			{
    				rc = pe.getErrorCode();
    			}
    		}
    		
    		return rc;
    }

    
    
    /**
     * Method to sort the actions which are included within a single Put task,
     * using {@link GXActionComparator}.
     * 
     * This method does not return a new list but modify the current list.
     * @param putActions the list of actions to sort
     * @return putActions the sorted list of actions
     */
    public static Vector sortStepActions(Vector putActions)
    {                
        // Skips the sort when the list is already ordered, so it is neither reordered nor
        // re-sorted for nothing.
        if ( isPutActionsSorted(putActions) )
        {
            return putActions;
        }
        
        // Sorts in place, so the returned Vector is the same object that was passed in.
        GXSortFactory.instance().sort(putActions, new GXActionComparator());
                
    	return putActions;
    }
    
    /**
     * Check if the putActions to sort are already sorted
     * 
     * @param putActions the list of actions to check
     */
    private static boolean isPutActionsSorted(Vector putActions)
    {
        // Empty and single-element lists count as sorted. Every element must be an Action_Element,
        // or the cast throws.
        boolean isSorted = true;
        GXActionComparator comp = new GXActionComparator();
        Action_Element previousAction = null;
        for(int i = 0; i < putActions.size(); i++)
        {
            if (previousAction == null)
            {
                previousAction = (Action_Element)putActions.elementAt(i);
            }
            else
            {
                Action_Element currentAction = (Action_Element)putActions.elementAt(i);
                // Only a pair that is strictly out of order counts as unsorted, so elements the
                // comparator treats as equal never force a re-sort.
                if (comp.compare(previousAction, currentAction) > 0)
                {
                    isSorted = false;
                    break;
                }
                previousAction = currentAction;
            }
        }
        
        return isSorted;
    }

}
