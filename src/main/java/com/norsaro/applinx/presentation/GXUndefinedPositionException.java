/*
 * Exception naming a tag that lacks a position, for example "Operation failed: Tag t1 must have a
 * position" for a tag with id t1.
 */
package com.norsaro.applinx.presentation;

import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXObjectPoolingUtil;

/**
 * This exception is thrown when a position is queried for but the tag has
 * none.
 * 
 * 
 */
public class GXUndefinedPositionException extends GXGeneralException
{
	private static final long serialVersionUID = 1L;
	private static String MESSAGE_PREFIX = "Operation failed: Tag ";
    private static String MESSAGE_SUFFIX = " must have a position";


    public GXUndefinedPositionException(GXITag tag)
    {
        super(getMessageForTag(tag), null);
    }

    /**
     * Static so it can run inside the super call. The string is taken before the pooled buffer is
     * recycled, so later reuse of that buffer cannot alter the message.
     */
    private static String getMessageForTag(GXITag tag)
   {
       StringBuffer msgBuffer = GXObjectPoolingUtil.instance().newStringBuffer();
       msgBuffer.append(MESSAGE_PREFIX);
       msgBuffer.append(tag.getId());
       msgBuffer.append(MESSAGE_SUFFIX);
       String msg = msgBuffer.toString();
       GXObjectPoolingUtil.instance().recycleObject(msgBuffer);
       return msg;
   }

}
