package com.bratatra.cliente.world;

import com.bratatra.cliente.util.Bag;

/**
 * State flags and counters for the player; setters store values as given, with no range checks.
 */
public class PlayerStats
{
	private int exp;
	private boolean burning;
	private int stacks;

	private boolean rooted;
	private int health;
	private boolean frozen;
	private int mana;
	private boolean invisible;

	private Feedback status;

	private boolean silenced;
	private int gold;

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

	public void setRooted( boolean b )
	{
		this.rooted = b;
	}

	public int getHealth()
	{
		return this.health;
	}

	public void reserveHealth( int hp )
	{

	}

	/**
	 * Also set by Feedback.setDefense, which freezes the player whenever defense becomes 0.
	 */
	public void setFrozen( boolean b )
	{
		this.frozen = b;
	}

	public int getMana()
	{
		return this.mana;
	}

	public void setHealth( int hp )
	{
		this.health = hp;

	}

	public void setInvisible( boolean b )
	{
		this.invisible = b;
	}

	/**
	 * Built on the first call and reused afterwards, so every caller shares one Feedback.
	 */
	public Feedback getStatus()
	{
		if( this.status == null )
		{
			this.status = new Feedback();
		}
		return this.status;
	}

	public void setMana( int mana )
	{
		this.mana = mana;
	}

	public void setSilenced( boolean b )
	{
		this.silenced = b;
	}

	public int getGold()
	{
		return this.gold;
	}

	public void setGold( int gold )
	{
		this.gold = gold;
	}

	public boolean isBurning()
	{
		return this.burning;
	}

	/**
	 * A negative stack count counts as none.
	 */
	public boolean hasStacks()
	{
		return this.stacks > 0;
	}

	public boolean isStunned()
	{
		return this.stunned;
	}

	public boolean isRooted()
	{
		return this.rooted;
	}

	public boolean isShielded()
	{
		return this.shielded;
	}

	public boolean isFrozen()
	{
		return this.frozen;
	}

	public boolean isInvisible()
	{
		return this.invisible;
	}

	public boolean isSilenced()
	{
		return this.silenced;
	}
}
