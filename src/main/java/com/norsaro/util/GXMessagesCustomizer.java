package com.norsaro.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A utility that enables customization of application messages by customizing
 * an existing message resource file.
 *
 * <p>
 * Given a name-value pairs collection (replacments) that represents values to
 * be replaced, this class will replace the values for all messages present in
 * the message resource class with that name.
 *
 * <p>
 * Also this allows copying the message resource file to another file that uses
 * a different naming convention/natural language while using the same the
 * constants.
 *
 * @param <T>
 *      the message resources class.
 */
public class GXMessagesCustomizer<T extends GXPropertyLoader>
{
    /**
     * A private method that takes a message resources object and a name-value
     * pairs as arguments and produces a collection that holds the same name
     * pairs as the original resources object but where all occuracies of in
     * each message value of any of the entries in the replacments is replaced
     * with the corresponding replacment value.
     * @param <T>
     *      the resources class.
     * @param instance
     *      an instance of the message resource file.
     * @param replacments
     *      the replacment values.
     * @return
     *      the translated name-value pairs.
     */
    private static <T extends GXPropertyLoader> Map<String, String> transform(T instance,
            Map<String, String> replacments)
    {
        // Reads only public fields, including inherited ones; get(null) works for static fields
        // only, and an instance field makes it throw NullPointerException, which is not caught
        // here.
        Map<String, String> msgs = new HashMap<String, String>();
        for (Field fld : instance.getClass().getFields())
        {
            try
            {
                if (fld.getType() == String.class)
                {
                    // A null field value makes replace throw NullPointerException when
                    // replacements are given.
                    msgs.put(fld.getName(), GXMessagesCustomizer.replace((String) fld.get(null), replacments));
                }
            }
            catch (IllegalArgumentException | IllegalAccessException e)
            {
               // Fields that cannot be read are skipped with a warning, so the map may lack some
               // names.
               GXLog.warning(GXMessagesCustomizer.class, e.getMessage());
            }
        }

        return msgs;
    }

    /**
     * Translates the string using the replacment values.
     * @param baseValue
     *      the base value.
     * @param replacments
     *      the replacment values.
     * @return
     *      the transformed string.
     */
    private static String replace(String baseValue, Map<String, String> replacments)
    {
        if (replacments == null)
            return baseValue;

        // Replacements run one after another in the map's iteration order, so a later pattern can
        // match text put in by an earlier one; with a HashMap that order is not defined.
        for (Map.Entry<String, String> entry : replacments.entrySet())
        {
            String pattern = entry.getKey();
            String replacment = entry.getValue();
            // Entries whose key or value is null are skipped.
            if (pattern != null && replacment != null)
                baseValue = baseValue.replace(pattern, replacment);
        }

        return baseValue;
    }

    /**
     * Populates the base message resource file using customized values
     * while using the base naming convention.
     * @param <T>
     *      type of the message resource file base.
     * @param base
     *      an instance of the message resource file base.
     * @param customMsgs
     *      the customized values.
     */
    private static <T extends GXPropertyLoader> void assign(T base,
            Map<String, String> customMsgs)
    {
        Class<?> baseClass = base.getClass();
        // Passing null replacements gives the base's own public String field names, used to keep
        // only names the base declares.
        Set<String> fldsNames = GXMessagesCustomizer.transform(
                base, null).keySet();

        for (Map.Entry<String, String> msg : customMsgs.entrySet())
        {
            try
            {
                String fldName = msg.getKey();
                    // Names in the custom map that the base lacks are ignored, so a message class
                    // with extra constants has no effect on them.
                    if (fldsNames.contains(fldName))
                {
                    Field baseFld = baseClass.getField(fldName);
                    // Setting a final field this way still throws IllegalAccessException, which is
                    // logged and skipped.
                    baseFld.setAccessible(true);
                    // null target because the field is static
                    baseFld.set(null, msg.getValue());
                }
            }
            catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e)
            {
                GXLog.warning(GXMessagesCustomizer.class, e.getMessage());
            }
        }
    }
    
    /**
     * Customizes a message resources class by replacing all values
     * with the replacment values.
     * @param <T>
     *      type of the message resource file base.
     * @param base
     *      an instance of the resource base that will be modified to reflect
     *      the customized values.
     * @param replacments
     *      a name-value pairs of the customization:
     *      values in the original file that are replaced with these values.
     */
    public static <T extends GXPropertyLoader> void customize(T base,
            Map<String, String> replacments)
    {
        // The new values are written back into the same static fields they were read from.
        GXMessagesCustomizer.assign(base,
                GXMessagesCustomizer.transform(base, replacments));
    }
    
    /**
     * Customizes a message resources file defined by an instance of a
     * an existing object that holds the same name of constants but with
     * different values.
     * @param <T>
     *      type of the message resource file base.
     * @param base
     *      the base object to be customized.
     * @param custom 
     *      an instance of the a message resource class that is used
     *      to customize.
     */
    public static <T extends GXPropertyLoader> void customize(T base, T custom)
    {
        // Because fields are static, the custom instance's values are its class's static fields,
        // copied into same-named base fields.
        GXMessagesCustomizer.assign(base,
                GXMessagesCustomizer.transform(custom, null));
    }
    
    /**
     * Customizes a message resources class by replacing all values
     * with the replacment values and then assigning the constants
     * defined in a customized constants instance.
     * @param <T>
     *      type of the message resource file base.
     * @param base
     *      an instance of the resource base that will be modified to reflect
     *      the customized values.
     * @param custom
     *      an instance of a message resource class that is used
     *      to customize.
     * @param replacments
     *      a name-value pairs of the customization:
     *      values in the original file that are replaced with these values.
     * @see GXMessagesCustomizer#customize(GXPropertyLoader, java.util.Map) 
     * for more information about replacements.
     */
    public static <T extends GXPropertyLoader> void customize(T base, T custom, Map<String, String> replacments)
    {
       // Replacements go first, so constants from custom then overwrite replaced values with the
       // same name.
       GXMessagesCustomizer.customize(base, replacments);
       GXMessagesCustomizer.customize(base, custom);
    }
}
