/*
 * Pairs a BitmapFont taken by name from the AssetLoader's skin with a color and a size. The
 * default constructor uses the skin font named tahoma-13.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.bratatra.cliente.assets.AssetLoader;

import f.a.d.a_2;

public class TextFont
{
	private int size;
	private Color color;
	private BitmapFont font;
	private AssetLoader assets = a_2.a( AssetLoader.class );

	public TextFont()
	{
		this( "tahoma-13" );
	}

	public TextFont( String name )
	{
		loadFont( name );
		setColor( Color.WHITE );
		setSpacing( 1.0F );
		setSize( 1 );
	}

	public int getSize()
	{
		return size;
	}

	public void setSpacing( float spacing )
	{
	}

	public void setSize( int size )
	{
		this.size = size;
	}

	public void setColor( Color color )
	{
		this.color = color;
	}

	/**
	 * Needs the AssetLoader's skin to be built already; Skin.getFont throws when no font is
	 * registered under that name.
	 */
	public void loadFont( String name )
	{
		font = assets.getSkin().getFont( name );
	}

	public Color getColor()
	{
		return this.color;
	}

	public BitmapFont getFont()
	{
		return this.font;
	}
}
