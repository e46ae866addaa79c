/*
 * Creates HTML tags and hands back pooled instances where it can. Each creator first pops a tag
 * from a per-class stack held in tagCaches and falls back to a constructor when none is pooled. It
 * then applies the caller's arguments through setters. recycle pushes a finished tag onto the
 * stack keyed by its runtime class name, and the creators pop by the concrete class name they
 * build. All pool access runs under the singleton's monitor: the creators and recycle are
 * synchronized, and getPoolState locks the instance.
 */
package com.norsaro.applinx.presentation.tags.html;

import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlButton;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCheckbox;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCombobox;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlImage;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLink;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRadioButton;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRadioButtonGroup;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTableCell;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTableRow;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTextField;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.GXImageTag;
import com.norsaro.util.GXObjectPoolingUtil;

import java.util.HashMap;
import java.util.Stack;

/**
 * Creates an html tag element. All elements participate in a pooling facility.
 **/
public class GXHtmlTagFactory implements GXITagFactory {
	
	/**
	 * The single shared instance. The private constructor keeps every caller on this one pool map.
	 */
	private static final GXHtmlTagFactory instance = new GXHtmlTagFactory();

    /**
     * Maps a fully qualified class name to a Stack of recycled tags of that class. A key appears
     * only after the first recycle of that class.
     */
    private HashMap tagCaches = new HashMap();
    
    private GXHtmlTagFactory()
    {
    	
    }
    
	/**
	 * Registers a new empty stack under the name and returns it. Callers use it only after
	 * findTagCache has returned null for that name.
	 */
	private Stack initTagCache(String className) 
	{
		Stack tagCache = new Stack();
		tagCaches.put(className, tagCache);
		return tagCache;
	}

	public static GXHtmlTagFactory instance()
    {
    	return instance;
    }
    
    /**
     * Returns null when the class was never recycled or its stack is empty. Callers then construct
     * a new tag. The method does no locking of its own and relies on the synchronized callers.
     */
    private Object getFromCache(String className)
	{
    	// Pooling is last in, first out: after a label A and then a label B are recycled, the next
    	// newLabel call gets B.
    	Stack stack = findTagCache(className);
    	if (stack != null && !stack.isEmpty())
    		return (stack.pop());
        return null;
	}
    
    private Stack findTagCache(String className)
	{
    	return (Stack) tagCaches.get(className);
	}

    private Stack findOrAddTagCache(String className)
	{
    	Stack cache = findTagCache(className);
    	if (cache != null)
    		return cache;
    	else {
    		return initTagCache(className);
    	}
	}

	/**
	 * The key is the tag's runtime class name. A tag of a subclass is therefore pooled under the
	 * subclass name, and a creator that looks up the base class name does not find it.
	 */
	public synchronized void recycle(GXITag tag)
    {
    	// The key is looked up or created first, so the very first recycle of a class also creates
    	// its pool.
    	Stack stack = findOrAddTagCache(tag.getClass().getName());
    	stack.push(tag);
    }
    	
    /**
     * A reused label gets only its inner text replaced. A new one receives the text through its
     * constructor.
     */
    public synchronized GXILabelTag newLabel(String text) {    	
    	GXHtmlLabel label = (GXHtmlLabel) getFromCache(GXHtmlLabel.class.getName());
        if (label != null) 
        {
        	label.setInnerText(text);
        }
        else
        {
			label = new GXHtmlLabel(text);
        }
        return label;
    }

    /**
     * Produces exactly the same kind of tag as newLabel.
     */
    public synchronized GXILabelTag newStaticLabel(String text) {
        return newLabel(text);
    }

    /**
     * The ID is also used as the name.
     */
    public synchronized GXITextFieldTag newTextField(String tagId) {

		// On the reuse path the id is set through setId. The new path passes it to the
		// constructor.
		GXHtmlTextField textField = (GXHtmlTextField) getFromCache(GXHtmlTextField.class.getName());
        if (textField != null) 
        {
    		textField.setId(tagId);
        }
        else
        {
	        textField = new GXHtmlTextField(tagId);
        }
        // The name is written on both paths, so a reused field never keeps a previous owner's
        // name.
        textField.setAttribute("name", tagId);
        return textField; 
    }

    public synchronized GXITableTag newTable() {
        // A pooled table is returned without any setter call in this method.
        GXHtmlTable table = (GXHtmlTable) getFromCache(GXHtmlTable.class.getName());
        if (table == null) 
        {
        	table = new GXHtmlTable();
        }
        return table;
    }

    public synchronized GXITableRowTag newTableRow() {
        GXHtmlTableRow row = (GXHtmlTableRow) getFromCache(GXHtmlTableRow.class.getName());
        if (row == null)
        {
        	row = new GXHtmlTableRow();
        }
        
        return row;
    }

    public synchronized GXITableCellTag newTableCell() {
        GXHtmlTableCell cell = (GXHtmlTableCell) getFromCache(GXHtmlTableCell.class.getName());
        if (cell == null)
        {
        	cell = new GXHtmlTableCell();
        }
        return cell;
    }

    /**
     * Not synchronized itself, but the pool access happens inside the synchronized newTableCell. A
     * header is the same class as an ordinary cell.
     */
    public GXITableCellTag newTableHeader() 
    {
	    return newTableCell();
    }

    public synchronized GXIButtonTag newButton() {
        GXHtmlButton button = (GXHtmlButton) getFromCache(GXHtmlButton.class.getName());
        if (button == null)
        {
        	button = new GXHtmlButton();
        }
        return button;
    }

    public synchronized GXILinkTag newLink(String text)
    {
	    // A reused link gets new inner text. All its other state is whatever it held when it was
	    // recycled.
	    GXHtmlLink link = (GXHtmlLink) getFromCache(GXHtmlLink.class.getName());
	    if (link != null)
	    {
	    	link.setInnerText(text);
	    }
	    else
	    {
	    	link = new GXHtmlLink(text);
	    }
	    
	    return link;
    }

    public synchronized GXIComboboxTag newCombobox(String tagId) {
        GXHtmlCombobox combox = (GXHtmlCombobox) getFromCache(GXHtmlCombobox.class.getName());
        if (combox != null)
        {
        	combox.setId(tagId);
        }
        else
        {
	        combox = new GXHtmlCombobox(tagId);
        }
        // The name is set on both paths, mirroring the id, as in newTextField.
        combox.setAttribute("name", tagId);
        return combox;
    }

    public synchronized GXHtmlGenericTag newGenericTag(String tagName) {
        // Every generic tag shares one pool whatever its tag name, so a pooled div can come back
        // as a p after setTagName.
        GXHtmlGenericTag tag = (GXHtmlGenericTag) getFromCache(GXHtmlGenericTag.class.getName());
        if (tag != null)
        {
        	tag.setTagName(tagName);
        }
        else
        {
	        tag = new GXHtmlGenericTag(tagName);
        }
        return tag;
    }
    
    public synchronized GXIRadioButtonGroupTag newRadioButtonGroup(String tagId) {
        
        // Only the id is applied to a reused group. No name attribute is set here, unlike
        // newTextField and newCombobox.
        GXHtmlRadioButtonGroup radioList = (GXHtmlRadioButtonGroup) getFromCache(GXHtmlRadioButtonGroup.class.getName());
        if (radioList != null)
        {
        	radioList.setId(tagId);
        }
        else
        {
	        radioList = new GXHtmlRadioButtonGroup(tagId);
        }
        
        return radioList;
    }

    public synchronized GXIRadioButtonTag newRadioButton(String tagName, String tagCheckedValue) {

        // A reused radio button gets both its group name and its checked value reset, the same two
        // values its constructor takes.
        GXHtmlRadioButton radio = (GXHtmlRadioButton) getFromCache(GXHtmlRadioButton.class.getName());
        if (radio != null)
        {
        	radio.setName(tagName);
        	radio.setCheckedValue(tagCheckedValue);
        }
        else
        {
        	radio = new GXHtmlRadioButton(tagName, tagCheckedValue);
        }
        return radio;
    } 
    
    public synchronized GXHtmlHidden newHiddenTag(String tagId) {
    	
        GXHtmlHidden hidden = (GXHtmlHidden) getFromCache(GXHtmlHidden.class.getName());
        if (hidden != null)
        {
        	hidden.setId(tagId);
        }
        else
        {
	        hidden = new GXHtmlHidden(tagId);
        }
        // On the reuse path setId already writes name, so this second write only matters for a
        // newly constructed tag.
        hidden.setAttribute("name", tagId);
        return hidden; 
    }

    public synchronized GXICheckboxTag newCheckbox(String tagId) {
    	
        // A reused checkbox gets only its id reset. No name attribute is set here.
        GXHtmlCheckbox checkbox = (GXHtmlCheckbox) getFromCache(GXHtmlCheckbox.class.getName());
        if (checkbox != null)
        {
        	checkbox.setId(tagId);
        }
        else
        {
	        checkbox = new GXHtmlCheckbox(tagId);
        }
        return checkbox; 
     }

    /**
     * Like the other creators this is synchronized, so it does not touch the pool map
     * concurrently with them.
     */
    public synchronized GXImageTag newImage() 
	{
		GXHtmlImage image = (GXHtmlImage) getFromCache(GXHtmlImage.class.getName());
		if (image == null)
		{
			image = new GXHtmlImage();
		}

		return image;
	}

    public synchronized GXHtmlString newHtmlString(String text) {
	
        // Reuse goes through setTagText, which replaces the inner text.
        GXHtmlString textTag = (GXHtmlString) getFromCache(GXHtmlString.class.getName());
        if (textTag != null)
        {
        	textTag.setTagText(text);
        }
        else
        {
	        textTag = new GXHtmlString(text);
        }
        return textTag;
	}


    /**
     * Lists one line per pool key in the form className=stackSize, for example ...GXHtmlLabel=3.
     * Lines follow HashMap iteration order, which is unspecified.
     */
    protected static String getPoolState() {
    	
    	// The buffer comes from a shared pool and is handed back after toString, so it must not be
    	// used once recycleObject has run.
    	StringBuffer result = GXObjectPoolingUtil.instance().newStringBuffer();
    	
    	// Keys are copied to an array first so the loop does not iterate the live key set; the
    	// factory lock is held, so counts are not mid-update.
    	synchronized (instance) {
    	Object keys[] = instance.tagCaches.keySet().toArray();
    	String key;
    	Stack stack;
    	for(int i = 0;  i < keys.length; i++)
    	{
    		key = (String) keys[i];
    		stack = (Stack) instance.tagCaches.get(key);
    		result.append(key);
    		result.append("=");
    		result.append(stack.size());
    		result.append("\n");
    	}
    	}
    	
    	String output = result.toString();
    	GXObjectPoolingUtil.instance().recycleObject(result);
    	
    	return output;
    }
}
