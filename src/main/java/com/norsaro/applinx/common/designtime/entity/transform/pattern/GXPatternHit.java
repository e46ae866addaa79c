/*
 * Collects the result of one pattern match: a variable resolver filled with named values, the
 * matched row part, the transform context and a list of screen rectangles to hide. Matching code
 * fills variables through setVariableAttributes, which stores a value together with its .row,
 * .column and .length companions. Templates are then resolved through evaluateText, evaluateNumber
 * or evaluateTextWithFormat, using $(name) tokens. The static helpers list which variable tokens
 * each pattern class offers, built from the same names.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXTextualFormatDefinition;
import com.norsaro.applinx.common.designtime.model.resolver.GXVariablesResolver;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXRegexUtil;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GXPatternHit {

    private GXTransformContext m_context;
    
    /**
     * The resolver is created by the field initializer, which runs before the constructor body, so
     * the constructor can already set the screen size variables.
     */
    private GXVariablesResolver m_resolver = new GXVariablesResolver();

    private GXIScreenRowPart m_rowPart;

    /**
     * Rectangles collected during matching; getRegionsToHide hands them out as a new array.
     */
    private List<GXScreenRectangle> m_regionsToHide;
            
    public static final String VAR__LENGTH = ".length";
    public static final String VAR__ROW = ".row";
    public static final String VAR__COLUMN = ".column";

    public static final String VAR_SCREEN_WIDTH = "screen.width";
    public static final String VAR_SCREEN_HEIGHT = "screen.height";

    public static final String VAR_LINE = "line";
    public static final String VAR_TITLE = "title";
    public static final String VAR_INPUT = "input";
    public static final String VAR_OUTPUT = "output";

    public static final String VAR_TEXT = "text";
    public static final String VAR_ACTION = "action";
    public static final String VAR_DISPLAY_VALUE = "display";

    
    /**
     * Matches $( followed by one or more characters that are not parentheses, then ); the whole
     * token is group 1, so nested parentheses never form a token.
     */
    private static final String VARIABLE_REGEX = "(\\$\\([^()]+\\))";
    
    private static final int FIRST_GROUP = 1;
    
    
    public GXPatternHit(GXTransformContext context, GXIScreenRowPart rowPart) {
        super();

        // Add some system variables that are in most of the screen
        setVariable(VAR_SCREEN_WIDTH, context.getScreenSize().getWidth());
        setVariable(VAR_SCREEN_HEIGHT, context.getScreenSize().getHeight());
        m_context = context;
        m_regionsToHide = new ArrayList<GXScreenRectangle>(); 
        
        m_rowPart = rowPart;
    }
    
    public GXTransformContext getContext() {
    	return m_context;
    }

    /**
     * Wraps a name in the token syntax the resolver reads: "input.row" becomes "$(input.row)".
     */
    public static String asVariable(String var) {
        return new StringBuffer("$(").append(var).append(")").toString();
    }
    
    private static String asVariable(String var, boolean showToken) {
        return (showToken ? asVariable(var) : var);
    }
    
    /**
     * Always uses the tokenised numeric form, so the list is $(input.length), $(input.column),
     * $(input.row), $(screen.width), $(screen.height).
     */
    public static List<String> getInputPatternVariables() {
        List<String> reply = new LinkedList<String>();

        addSimpleVariable(reply, VAR_INPUT, true, true);

        // Screen attributes
        reply.add(asVariable(GXPatternHit.VAR_SCREEN_WIDTH, true));
        reply.add(asVariable(GXPatternHit.VAR_SCREEN_HEIGHT, true));
        

        return reply;
    }

    /**
     * Lists the variables a pattern class offers. With isMultiple set, only input-with-hints and
     * menu patterns in non-numeric mode get action and display; every other multiple case yields
     * an empty list. Otherwise numeric mode adds the screen size first, and each pattern's own
     * names follow in plain or .length/.column/.row form. Example: GXInputPattern, numeric, with
     * tokens gives the two screen entries, then text.length, text.column and text.row, then the
     * same three for input, eight in all.
     */
    public static List<String> getAvailableVariables(Class<?> pattern, boolean showToken, boolean isNumeric, boolean isMultiple) {

        List<String> reply = new LinkedList<String>();

        if (isMultiple) {
            if ((pattern.equals(GXInputWithHintsPattern.class) || pattern.equals(GXMenuPattern.class)) &&
                (! isNumeric)) {
                addMultipleVariables(reply, showToken);
            }

            return reply;
        }

        // screen attributes
        if (isNumeric) {
            reply.add(asVariable(GXPatternHit.VAR_SCREEN_WIDTH, showToken));
            reply.add(asVariable(GXPatternHit.VAR_SCREEN_HEIGHT, showToken));
        }

        if (pattern.equals(GXTextualPattern.class) ||
                pattern.equals(GXInputPattern.class) ||
            pattern.equals(GXInputWithHintsPattern.class)) {
            addSimpleVariable(reply, VAR_TEXT, showToken, isNumeric);
        }

        if (pattern.equals(GXInputPattern.class) ||
            pattern.equals(GXInputWithHintsPattern.class)) {
            addSimpleVariable(reply, VAR_INPUT, showToken, isNumeric);
        }

        if (pattern.equals(GXLinePattern.class)) {
            addSimpleVariable(reply, VAR_LINE, showToken, isNumeric);
            addSimpleVariable(reply, VAR_TITLE, showToken, isNumeric);
        }

        return reply;
    }

    
    private static void addMultipleVariables(List<String> reply, boolean showToken) {
        reply.add(asVariable(VAR_ACTION, showToken));
        reply.add(asVariable(VAR_DISPLAY_VALUE, showToken));
    }
    
    /**
     * In numeric mode only the three position companions are listed, not the plain value name.
     */
    private static void addSimpleVariable(List<String> reply, String var, boolean showToken, boolean isNumeric) {
        if (isNumeric){
            reply.add(asVariable(var + VAR__LENGTH, showToken));
            reply.add(asVariable(var + VAR__COLUMN, showToken));
            reply.add(asVariable(var + VAR__ROW, showToken));
        }
        else {
            reply.add(asVariable(var, showToken));
        }
    }

    /**
     * Stores four variables: the value under name, and its position and length under name.row,
     * name.column and name.length. These are the names that getAvailableVariables offers.
     */
    public void setVariableAttributes(String name, String value, GXScreenPosition pos, int length) {
        setVariable(name, value);
        setVariable(name + VAR__ROW, pos.getRow());
        setVariable(name + VAR__COLUMN, pos.getColumn());
        setVariable(name + VAR__LENGTH, length);
    }                    
    
    public void setVariableAttributes(String varName, GXIScreenRowPart hitPart) {
        setVariableAttributes(varName, hitPart.getContent(), hitPart.getPosition(), hitPart.getLength());
    }
    
    
    public final void setVariable(String name, int value) {
        this.m_resolver.setVariable(name, String.valueOf(value));
    }   
    
    public final void setVariable(String name, String value) {
        this.m_resolver.setVariable(name, value);
    }

    public String evaluateText(String expression) {
        return m_resolver.evaluate(expression, false);
    }

    public int evaluateNumber(String expression) {
        return GXStringUtil.toInt(m_resolver.evaluate(expression, true));
    }

    public GXScreenRectangle[] getRegionsToHide() {
        return m_regionsToHide.toArray(new GXScreenRectangle[0]);
    }
    
    public void addRegionToHide(GXScreenRectangle region) {
        m_regionsToHide.add(region);
    }

    /**
     * Adds a region to the region list. If the end is beyond the screen end
     * it will (automatically) end on the screen end.
     * @param position
     * @param length
     */
    public void addRegionToHide(GXScreenPosition position, int length) {
       // Clamps the rectangle to the row end. With a screen width of 80, a start at column 75 and
       // a length of 10, 75 + 10 > 80, so the rectangle runs from the start to column 80 on the
       // same row. The second test also clamps when the position cannot advance length - 1 cells.
       // Otherwise the end is the start moved by length - 1, the last hidden cell.
       boolean lengthTooLong = position.getColumn() + length > getContext().getScreenSize().getWidth();
       if (lengthTooLong || ! position.canMoveBy(length - 1)) {
           m_regionsToHide.add(new GXScreenRectangle(position, new GXScreenPosition(position.getRow(), getContext().getScreenSize().getWidth(), position.getScreenSize(), position.getWindow())));
        }
        else {
            m_regionsToHide.add(new GXScreenRectangle(position, position.moveBy(length - 1)));
        }
    }
    
    
    public void addRegionsToHide(GXScreenRectangle[] regions) {
        m_regionsToHide.addAll(Arrays.asList(regions));
    }

    public GXIScreenRowPart getRowPart() {
        return m_rowPart;
    }

    public void setRowPart(GXIScreenRowPart rowPart) {
        m_rowPart = rowPart;
    }

    public GXScreenPosition getPosition() {
        return m_rowPart.getPosition();
    }

    
    /**
     * Copies by name: each source variable is read back by evaluating its $(name) token in the
     * source, then stored here, overwriting any variable of the same name.
     */
    public void copyAllVariablesFrom(GXPatternHit sourceHit) {
        for (String var : sourceHit.getResolver().getVariableNames()) {
            setVariable(var, sourceHit.evaluateText(GXPatternHit.asVariable(var)));
        }
    }
    
    private GXVariablesResolver getResolver() {
        return m_resolver;
    }

    /**
     * Applies the format to each variable value separately, not to the literal text around the
     * tokens. A null format falls back to evaluateText, and a null expression yields an empty
     * string.
     */
    public String evaluateTextWithFormat(String expression, GXTextualFormatDefinition format) {
        if (format == null) {
            return evaluateText(expression);
        }
        
        if (expression == null) {
            //NOTE: using this convention excludes the possibility of expression which may return this value
            return "";
        }
        
        // For "$(text) at $(text.row)" the list is $(text) and $(text.row); formatVariables
        // evaluates and formats each of them in that order.
        List<String> variables = getVariablesInText(expression);
        List<String> formattedVariables = formatVariables(variables, format);
        
        return formatText(expression, variables, formattedVariables);
    }
    
    /**
     * Tokens are returned in order of appearance, and a token used twice appears twice.
     */
    public static List<String> getVariablesInText(String text){
        Pattern pattern = Pattern.compile(VARIABLE_REGEX);
        Matcher matcher = pattern.matcher(text);
        List<String> variables = new LinkedList<String>();
        
        while (matcher.find()) {
            variables.add(matcher.group(FIRST_GROUP));    
        }
        
        return variables;
    }

    
    /**
     * A hit counts only when it has a row part with at least one character.
     */
    public boolean isValid() {
        return m_rowPart != null && m_rowPart.getLength() > 0;  
    }
    
    private List<String> formatVariables(List<String> variables,
            GXTextualFormatDefinition format) {
        List<String> formattedVaribales = new LinkedList<String>();
        Iterator<String> it = variables.iterator();
        
        while (it.hasNext()) {
            String originalVar = it.next();
            String text = evaluateText(originalVar);
            String formattedText = format.applyFormat(text);
            formattedVaribales.add(formattedText);
        }
        return formattedVaribales;
    }


    /**
     * Pairs the two lists by position. Each token is escaped for regex use and every occurrence is
     * replaced, so a repeated token is fully replaced on its first turn. quoteReplacement keeps $
     * and backslashes in values literal.
     */
    private static String formatText(String inputText, List<String> variables,
            List<String> formattedVariables) {
        String text = inputText;
        
        if (text == null){
            return null;
        }
        
        Iterator<String> originalVariablesIt = variables.iterator();
        Iterator<String> formattedVariablesIt = formattedVariables.iterator();
        
        while(originalVariablesIt.hasNext()){
            String oldVar = GXRegexUtil.formatForPattern(originalVariablesIt.next());
            String newVar = formattedVariablesIt.next();
            text = text.replaceAll(oldVar, Matcher.quoteReplacement(newVar));
        }
        return text;
    }

    
}
