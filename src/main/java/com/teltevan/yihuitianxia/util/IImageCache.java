/*
 * Backs Volley's image loader with an in-memory LRU cache bounded by total bitmap bytes, and keeps
 * a list of every key stored. getBitmap and putBitmap serve the loader, while recycleForKey frees
 * one bitmap and drops its key from both structures.
 */
package com.teltevan.yihuitianxia.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用LruCache机制
 */
public class IImageCache implements ImageCache
{
	private LruCache<String, Bitmap> cache;
	private List<String> urlList;

	public IImageCache(int maxSize)
	{
		if (cache == null)
		{
			cache = new LruCache<String, Bitmap>(maxSize)
			{ // 最大的缓存空间
				// Charges each entry its pixel bytes, so maxSize is a byte budget; for example, a
				// 100×100 bitmap at 4 bytes per pixel counts as 400 × 100 = 40000.
				@Override
				protected int sizeOf(String key, Bitmap value)
				{// 计算Bitmap大小

					return value.getRowBytes() * value.getHeight();
				}

			};
		}
		urlList = new ArrayList<String>();
	}

	@Override
	public Bitmap getBitmap(String url)
	{
		Bitmap bp = null;
		// A null url yields null without touching the cache.
		if (url != null)
		{
			bp = cache.get(url);
		}
		return bp;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap)
	{
		if (!urlList.contains(key))
		{
			urlList.add(key);
		}
		cache.put(key, bitmap);
	}

	/**
	 * Recycles the bitmap before removing it, so it must no longer be drawn anywhere.
	 */
	public void recycleForKey(String key)
	{
		if (key != null)
		{
			Bitmap b = getBitmap(key);
			if (b != null)
			{
				b.recycle();
				
			}
			urlList.remove(key);
			cache.remove(key);

		}
	}

	public synchronized void recycleAll()
	{
	}

}
