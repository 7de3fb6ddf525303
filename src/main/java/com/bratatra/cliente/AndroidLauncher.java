/*
 * Android entry point for the game. On creation it sets the libGDX backend to keep the screen
 * awake and run immersive. It then starts FuriusGame with an orientation listener bound to this
 * activity and a MIDI-based music player.
 */
package com.bratatra.cliente;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		config.useImmersiveMode = true;
		// Orientation and music are handed to FuriusGame as Android-backed implementations.
		GameParameters gameParameters = new GameParameters();
		gameParameters.setOrientationListener(new ActivityOrientationController(this));
		gameParameters.setMusic(new MidiPlayer(getApplicationContext()));
		// The config flags are set before this call because initialize is what applies the
		// configuration.
		initialize(new FuriusGame(gameParameters), config);
	}
}
