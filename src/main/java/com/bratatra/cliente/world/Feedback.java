/*
 * Keeps the player's numeric stats and copies each change to the HUD. A setter stores the value
 * and pushes it to one bar's value or maximum, while the update methods write to a bar without
 * storing anything. setDefense also sets the session player's frozen flag. startFlash and
 * tickFlash together blink the health-regen and stamina indicators, and tickFlash must be called
 * again and again to move the blink forward.
 */
package com.bratatra.cliente.world;

import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.ui.hud.PlayerHudView;

import f.a.d.a_2;

public class Feedback
{
	private int attack;
	private int defense;
	private int reach;
	private int speed;
	private int armor;
	private int magic;
	private int heat;
	private int cooldown;
	/**
	 * Toggles still to count down; startFlash sets it.
	 */
	private int flashes;
	/**
	 * -1 means no blink is running; otherwise it holds the time in milliseconds of the last step.
	 */
	private long flashUntil = -1;

	private PlayerHudView bars = a_2.a( PlayerHudView.class );
	private GameSession session = a_2.a( GameSession.class );

	public Feedback()
	{

	}

	public int getAttack()
	{
		return this.attack;
	}

	public void setCooldown( int t )
	{
		this.cooldown = t;
		this.bars.getStaminaBar().setValue( t );
	}

	public int getSpeed()
	{
		return this.speed;
	}

	public void updateSpeedBar( int t )
	{
		this.bars.getXpBar().setValue( t );
	}

	public int getMagic()
	{
		return this.magic;
	}

	public void setReach( int r )
	{
		this.reach = r;
		// The experience text shows reach together with the current armor, so setArmor refreshes
		// it too.
		this.bars.setExperienceText( r, this.armor );
		this.bars.getManaRegenBar().setValue( r );
	}

	public int getDefense()
	{
		return this.defense;
	}

	public void setHeat( int h )
	{
		this.heat = h;
		this.bars.getHealthRegenBar().setValue( h );
	}

	public void tickFlash()
	{
		if( this.heat == 0 && this.cooldown == 0 && this.flashUntil == -1 )
		{
			return;
		}
		// blink both bars every 500 ms until the remaining flashes run out
		long m = TimeUtils.millis();
		// startFlash stamps the current time, so the first step comes 500 ms after it.
		if( m - this.flashUntil > 500 )
		{
			this.flashes--;
			this.flashUntil = TimeUtils.millis();

			// Toggling starts only once fewer than 20 remain. Example: startFlash(15) sets 30; ten
			// steps only count down to 20, then each step toggles from 19 down to 0, and at 0 both
			// indicators are forced visible and the blink ends.
			if( this.flashes < 20 )
			{
				this.bars.getHealthRegenBar().setIndicatorVisible( !this.bars.getHealthRegenBar().isIndicatorVisible() );
				this.bars.getStaminaBar().setIndicatorVisible( !this.bars.getStaminaBar().isIndicatorVisible() );

				if( this.flashes == 0 )
				{
					this.bars.getHealthRegenBar().setIndicatorVisible( true );
					this.bars.getStaminaBar().setIndicatorVisible( true );
					this.flashUntil = -1;
				}
			}
		}
	}

	public void updateDefenseBar( int t )
	{
		this.bars.getReputationBar().setValue( t );
	}

	public void setAttack( int a )
	{
		this.attack = a;
		this.bars.getManaBar().setValue( a );
	}

	public void updateMagicBar( int t )
	{
		this.bars.getXpBar().setMaxValue( t );
	}

	public void setArmor( int a )
	{
		this.armor = a;
		this.bars.setExperienceText( this.reach, a );
		this.bars.getManaRegenBar().setMaxValue( a );
	}

	public void updateReachBar( int t )
	{
		this.bars.getReputationBar().setMaxValue( t );
	}

	public void setSpeed( int s )
	{
		this.speed = s;
		this.bars.getManaBar().setMaxValue( s );
	}

	public void updateArmorBar( int t )
	{
		this.bars.getHealthRegenBarSmall().setMaxValue( t );
	}

	public void updateShieldBar( int t )
	{
		this.bars.getHpBar().setMaxValue( t );
	}

	public void applyCooldown( int t )
	{
		this.bars.setLevel( t );
	}

	public void setMagic( int m )
	{
		this.magic = m;
		this.bars.setGold( m );
	}

	public void updateHeatBar( int t )
	{
		this.bars.getHealthRegenBarSmall().setValue( t );
	}

	/**
	 * Each blink is two toggles, so the count is t * 2. Both indicators start visible so the
	 * toggling begins from a known state.
	 */
	public void startFlash( int t )
	{
		this.flashUntil = TimeUtils.millis();
		this.flashes = t * 2;

		this.bars.getHealthRegenBar().setIndicatorVisible( true );
		this.bars.getStaminaBar().setIndicatorVisible( true );
	}

	public void setDefense( int t )
	{
		this.defense = t;
		// A defense of 0 freezes the session's player; any other value unfreezes it.
		this.session.getPlayer().setFrozen( t == 0 );
		this.bars.getHpBar().setValue( t );
	}
}
