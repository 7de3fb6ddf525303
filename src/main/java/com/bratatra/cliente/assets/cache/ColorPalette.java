/*
 * Maps small integer indices to fixed colors, turning 0 to 255 components into libGDX's 0 to 1
 * floats. The table is filled once in the constructor and covers indices 1 to 21.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;

public class ColorPalette
{
	private ObjectMap<Integer, Color> colors;

	public ColorPalette()
	{
		this.colors = new ObjectMap<Integer, Color>();

		this.colors.put( 1, rgb( 255, 150, 100 ) );
		this.colors.put( 2, rgb( 0, 128, 255 ) );
		this.colors.put( 3, rgb( 255, 0, 0 ) );
		this.colors.put( 4, rgb( 0, 240, 0 ) );
		this.colors.put( 5, rgb( 190, 190, 190 ) );

		this.colors.put( 6, rgb( 255, 150, 100 ) );
		this.colors.put( 7, rgb( 49, 154, 99 ) );
		this.colors.put( 8, rgb( 255, 150, 150 ) );
		this.colors.put( 9, rgb( 0, 213, 213 ) );
		this.colors.put( 10, rgb( 125, 0, 0 ) );
		this.colors.put( 11, rgb( 191, 191, 255 ) );
		this.colors.put( 12, rgb( 181, 255, 106 ) );
		this.colors.put( 13, rgb( 255, 255, 255 ) );
		this.colors.put( 14, rgb( 255, 255, 0 ) );
		this.colors.put( 15, rgb( 100, 180, 254 ) );

		this.colors.put( 16, rgb( 136, 196, 255 ) );
		this.colors.put( 17, rgb( 179, 226, 255 ) );
		this.colors.put( 18, rgb( 241, 92, 92 ) );
		this.colors.put( 19, rgb( 247, 153, 153 ) );
		this.colors.put( 20, rgb( 243, 180, 182 ) );
		this.colors.put( 21, rgb( 237, 237, 185 ) );
	}

	/**
	 * Fully opaque shortcut: alpha 255 becomes 1.0.
	 */
	public static Color rgb( int r, int g, int b )
	{
		return rgba( r, g, b, 255 );
	}

	public static Color rgba( int r, int g, int b, int a )
	{
		// Example: rgb(255, 150, 100) gives about (1.0, 0.588, 0.392, 1.0).
		return new Color( r / 255f, g / 255f, b / 255f, a / 255f );
	}

	/**
	 * Returns null for any index outside 1 to 21, since ObjectMap.get gives null for an absent
	 * key; the int is boxed to match the Integer keys.
	 */
	public Color getColor( int index )
	{
		return this.colors.get( index );
	}
}
