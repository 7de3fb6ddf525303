/*
 * Describes one graphic. It is either a single texture region, given as an id plus x, y, width and
 * height in meta, or an animation made of frame ids played at a speed. Setters ignore negative
 * values and keep the previous one. getRegion builds its region on the first call and reuses it
 * after that, so later changes to meta do not affect it.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.render.Renderer;
import com.bratatra.cliente.util.Bag;

public class Frame
{
	private int id;
	private float speed;
	private Array<Short> frames;
	private Bag meta;

	private TextureRegion region = null;

	public Frame()
	{
		this.frames = new Array<Short>();
		this.meta = new Bag();
	}

	public int frameCount()
	{
		return this.frames.size;
	}

	public void setSpeed( float speed )
	{
		if( speed >= 0 )
		{
			this.speed = speed;
		}
	}

	public void setId( int id )
	{
		if( id >= 0 )
		{
			this.id = id;
		}
	}

	public void addFrame( short id )
	{
		if( id >= 0 )
		{
			this.frames.add( id );
		}
	}

	public Bag getMeta()
	{
		return this.meta;
	}

	public Short getFrame( short i )
	{
		// An index at or past the number of frames returns -1 instead of throwing.
		return i < this.frames.size ? this.frames.get( i ) : -1;
	}

	public float getSpeed()
	{
		return this.speed;
	}

	public TextureRegion getRegion()
	{
		if( this.region == null )
			this.region = Renderer.toRegion( this.id, this.meta );
		return this.region;
	}
}
