package com.norsaro.util.awt;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class GXImageUtil
{

  /**
   * Returns the <code>Image</code> read from the class path resource with the
   * specified name.
   *
   * @param imageFileName the name of the resource
   * @return the image or null if does not exist or cannot be loaded
   */
	public static final Image loadImage(String imageFileName)
	{
		Image image = null;
		byte[] tn = null;

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		InputStream in = GXImageUtil.class.getResourceAsStream(imageFileName);
		try
		{
			int i = 0;

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte ba[] = new byte[1024];
			// Reads in 1 KB chunks until end of stream.
			while((i = in.read(ba)) > 0)
			{
				out.write(ba, 0, i);
			}
			tn = out.toByteArray();
			image = toolkit.createImage(tn);
		}
		catch(Exception exc)
		{
			// A missing resource gives a null stream, which fails here and is only printed, so
			// null is returned.
			System.out.println("Failed to load " + imageFileName);
		}
		finally
		{
			// Close errors, including a null stream, are ignored.
			try{in.close();}catch(Exception e){}
		}

		return image;
	}
}
