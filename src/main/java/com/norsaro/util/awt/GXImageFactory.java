package com.norsaro.util.awt;

import com.norsaro.util.GXAbstactCacheFactory;

import java.awt.Image;

/**
 * Factory for retrieving images by name.  Images are cached in factory for
 * later use.
 */
public class GXImageFactory extends GXAbstactCacheFactory
{
  private static GXImageFactory m_factory = null;
  private static String m_path = null;

  /**
   * Returns the one and only instance of this factory.
   * @return the factory instance
   */
  public static GXImageFactory instance()
  {
    if(m_factory == null)
    {
      m_factory = new GXImageFactory();
     // The path is reset only when the singleton is first created.
     m_path ="";
    }
    return m_factory;
  }

  /**
   * Sets the directory name to use for loading images by just name.
   * @param path excluding just image name
   */
  public void setPath(String path)
  {
    m_path = path;
  }

  //=================================================================================//
  //                                AbstactCacheFactory Methods
  //=================================================================================//
  /**
   *   (overriden for AbstactCacheFactory)<br>
   *   Returns a new image.
   *   @param key the image name
   */
  protected Object createNewInstance(Object key)
  {
      // Called by the cache factory on a miss, with the key already prefixed by the current path.
      return GXImageUtil.loadImage(key.toString());
  }

  public Image loadImage(String imageName)
  {
    // The cache key includes the path, so the same name under another path loads and caches a
    // separate image.
    return (Image)getInstance(m_path + imageName);
  }
}
