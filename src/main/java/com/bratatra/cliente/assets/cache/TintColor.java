/*
 * Holds a single Color, which getColor returns as given.
 */
package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.graphics.Color;

public class TintColor
{
	private Color color;

	public TintColor( Color color, String name )
	{
		this.color = color;
	}

	public TintColor( Color color )
	{
		this.color = color;
	}

	public Color getColor()
	{
		return this.color;
	}
}
