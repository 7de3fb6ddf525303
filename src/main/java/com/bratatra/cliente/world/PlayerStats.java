/*
 * Holds the local player's flags and counters as plain fields. Setters store values without any
 * checks, and getStatus creates the HUD Feedback on its first call and then reuses it, so every
 * caller shares one instance.
 */
package com.bratatra.cliente.world;

import com.bratatra.cliente.util.Bag;

public class PlayerStats
{
	private int exp;
	private boolean burning;
	private int stacks;

	private boolean meditating;
	private int charIndex;
	private boolean frozen;
	private int mapId;
	private boolean sailing;

	/**
	 * Null until getStatus first runs.
	 */
	private Feedback status;

	private boolean paralyzed;
	private int usingSkill;

	private boolean stunned;

	private boolean shielded;

	public PlayerStats()
	{
		new Bag();

		new Profile();
	}

	public int getExp()
	{
		return this.exp;
	}

	public void setExp( int exp )
	{
		this.exp = exp;
	}

	public void setBurning( boolean b )
	{
		this.burning = b;
	}

	public int getStacks()
	{
		return this.stacks;
	}

	public void setStacks( int s )
	{
		this.stacks = s;
	}

	public void setMeditating( boolean b )
	{
		this.meditating = b;
	}

	public int getCharIndex()
	{
		return this.charIndex;
	}

	public void reserveHealth( int hp )
	{

	}

	public void setFrozen( boolean b )
	{
		this.frozen = b;
	}

	public int getMapId()
	{
		return this.mapId;
	}

	public void setCharIndex( int index )
	{
		this.charIndex = index;

	}

	public void setSailing( boolean b )
	{
		this.sailing = b;
	}

	/**
	 * Created on first request rather than in the constructor, so Feedback's field initializers,
	 * which call a_2.a, run only when status is first needed.
	 */
	public Feedback getStatus()
	{
		if( this.status == null )
		{
			this.status = new Feedback();
		}
		return this.status;
	}

	public void setMapId( int mapId )
	{
		this.mapId = mapId;
	}

	public void setParalyzed( boolean b )
	{
		this.paralyzed = b;
	}

	public int getUsingSkill()
	{
		return this.usingSkill;
	}

	public void setUsingSkill( int usingSkill )
	{
		this.usingSkill = usingSkill;
	}

	public boolean isBurning()
	{
		return this.burning;
	}

	public boolean hasStacks()
	{
		// True for any positive count; zero or a negative count gives false.
		return this.stacks > 0;
	}

	public boolean isStunned()
	{
		return this.stunned;
	}

	public boolean isMeditating()
	{
		return this.meditating;
	}

	public boolean isShielded()
	{
		return this.shielded;
	}

	public boolean isFrozen()
	{
		return this.frozen;
	}

	public boolean isSailing()
	{
		return this.sailing;
	}

	public boolean isParalyzed()
	{
		return this.paralyzed;
	}
}
