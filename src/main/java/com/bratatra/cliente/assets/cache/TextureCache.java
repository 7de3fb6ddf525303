/*
 * Loads textures by id on demand and keeps them in 350 buckets, chosen by id modulo 350; each
 * bucket is a list of TextureEntry that is searched in order. A bucket is created when it is first
 * used. Every load records an entry, even when the file is absent, so an id that failed once is
 * found without reloading.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class TextureCache
{
	private Array<TextureEntry> buckets[] = new Array[350];

	private Texture loadTexture( int id )
	{
		TextureEntry entry = new TextureEntry( id );
		// Example: ids 12 and 362 both land in bucket 12.
		buckets[id % buckets.length].add( entry );

		return entry.getTexture();
	}

	public Texture getTexture( int id )
	{
		int bucket = id % buckets.length;

		// The first id that falls into an empty bucket skips the search and loads at once.
		if( buckets[bucket] == null )
		{
			buckets[bucket] = new Array<TextureEntry>();
			Texture texture = loadTexture( id );
			// texture 5 stands in for missing files
			if( texture == null )
			{
				texture = getTexture( 5 );
			}
			return texture;
		}

		for( int i = 0; i < buckets[bucket].size; i++ )
		{
			TextureEntry entry = buckets[bucket].get( i );
			if( entry.getId() == id )
			{
				if( entry.getTexture() != null )
				{
					return entry.getTexture();
				}
				return getTexture( 5 );
			}
		}

		Texture texture = loadTexture( id );
		if( texture == null )
		{
			texture = getTexture( 5 );
		}
		return texture;
	}

	public void dispose()
	{
		for( Array<TextureEntry> bucket : buckets )
		{
			if( bucket != null )
			{
				for( int i = 0; i < bucket.size; i++ )
				{
					bucket.get( i ).dispose();
				}
			}
		}
	}
}
