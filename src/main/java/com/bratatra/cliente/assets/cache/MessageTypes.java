package com.bratatra.cliente.assets.cache;

/**
 * Kinds of chat message and the tint of each, looked up by the kind's ordinal.
 */
public class MessageTypes
{
	public enum MessageLevel
	{
		Info
	}

	private TintColor[] tints;

	public MessageTypes()
	{
		this.tints = new TintColor[] {
			new TintColor( ColorPalette.rgb( 65, 190, 156 ), "Info" )
		};
	}

	public TintColor getTint( int ordinal )
	{
		return this.tints[ordinal];
	}
}
