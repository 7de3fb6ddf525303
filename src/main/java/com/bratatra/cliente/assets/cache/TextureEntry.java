/*
 * Loads textures/<id>.png from internal files only when that file exists. Otherwise the texture
 * stays null: getTexture returns null and dispose skips it.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.TimeUtils;

public class TextureEntry
{
	private int id;
	private Texture texture;

	public TextureEntry( int id )
	{
		this.id = id;
		FileHandle f = Gdx.files.internal( "textures/" + id + ".png" );
		if( f.exists() )
		{
			this.texture = new Texture( f );
		}
	}

	public void dispose()
	{
		if( texture != null )
		{
			this.texture.dispose();
		}
	}

	public int getId()
	{
		return this.id;
	}

	public Texture getTexture()
	{
		TimeUtils.millis();
		return this.texture;
	}
}
