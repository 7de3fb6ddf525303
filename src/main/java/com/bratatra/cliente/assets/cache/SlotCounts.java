/*
 * Stores one count per Constants.Direction value, indexed by ordinal, with every count starting at
 * 0.
 */
package com.bratatra.cliente.assets.cache;

import com.bratatra.cliente.render.AnimationState;
import com.bratatra.cliente.resources.Constants;

public class SlotCounts
{
	protected int[] counts;

	public SlotCounts()
	{
		this.counts = new int[Constants.Direction.values().length];
	}

	public int getCount( Constants.Direction direction )
	{
		return this.counts[direction.ordinal()];
	}

	public void setCount( Constants.Direction direction, int value )
	{
		this.counts[direction.ordinal()] = value;
	}

	/**
	 * Result index i matches Direction.values()[i], so callers can index it by direction ordinal.
	 */
	public AnimationState[] buildCounters()
	{
		AnimationState[] r = new AnimationState[Constants.Direction.values().length];
		for( int i = 0; i < r.length; i++ )
		{
			r[i] = new AnimationState( getCount( Constants.Direction.values()[i] ) );
		}
		return r;
	}
}
