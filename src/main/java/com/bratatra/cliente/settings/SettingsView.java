/*
 * Builds the settings window once and caches it. Its rows of label-or-checkbox and slider pairs
 * sit in two columns, with a save button below. Each control is seeded from the controller's
 * current value, then a listener forwards every change back, so edits reach the store as they
 * happen. Guardar saves and closes; the title-bar close icon calls discardChanges.
 */
package com.bratatra.cliente.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import ktx.scene2d.KCheckBox;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

public final class SettingsView extends WidgetBuilder<SettingsView, SettingsController> {
	// Built on the first request, then reused
	private KWindow window;

	public SettingsView(SettingsController c) {
		super(c);

	}

	@Override
	public KWindow getActor() {
		if (window != null) {
			return window;
		}
		Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
		KWindow v = new KWindow("Configuracion", skin, "default");
		v.setModal(true);

		// Every cell added afterwards gets 5 pixels of padding unless it overrides this.
		v.defaults().pad(5);
		{
			Skin skins = Scene2DSkin.INSTANCE.getDefaultSkin();
			KCheckBox o = new KCheckBox("Musica", skins, "default");
			v.storeActor(o).align(Align.right);
			// The checkbox is seeded before its listener exists, so setting the initial state does
			// not write back to the controller.
			o.setChecked(getComponent().isMusicEnabled());
			o.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					getComponent().setMusicEnabled(o.isChecked());
				}
			});
			Skin skins2 = Scene2DSkin.INSTANCE.getDefaultSkin();
			// The range is 0 to 1 in steps of 0.05, giving 21 positions (0, 0.05, … 1).
			Slider v2 = new Slider(0, 1, 0.05f, false, skins2, "default-horizontal");
			v.storeActor(v2).minWidth(300);
			// The slider value is set before its listener is attached, so seeding causes no write
			// back to the store.
			v2.setValue(getComponent().getMusicVolume());
			v2.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					getComponent().setMusicVolume(v2.getValue());
				}
			});

			v.row();

			Skin skins3 = Scene2DSkin.INSTANCE.getDefaultSkin();
			KCheckBox r = new KCheckBox("Sonido", skins3, "default");
			v.storeActor(r).align(Align.right);
			r.setChecked(getComponent().isSoundEnabled());
			r.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					getComponent().setSoundEnabled(r.isChecked());
				}
			});
			Skin skins4 = Scene2DSkin.INSTANCE.getDefaultSkin();
			Slider r2 = new Slider(0, 1, 0.05f, false, skins4, "default-horizontal");
			v.storeActor(r2).minWidth(300);
			r2.setValue(getComponent().getSoundVolume());
			r2.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					getComponent().setSoundVolume(r2.getValue());
				}
			});

			v.row();

			Skin skins5 = Scene2DSkin.INSTANCE.getDefaultSkin();
			Label label = new Label("Tama\u00f1o del mundo", skins5, "default");
			v.storeActor(label).align(Align.right);

			Skin skins6 = Scene2DSkin.INSTANCE.getDefaultSkin();
			// The range is 0.5 to 1 with fine 0.001 steps. A stored value below 0.5 is shown
			// clamped to 0.5, and nothing is written back unless the user moves the slider.
			Slider z = new Slider(0.5f, 1, 0.001f, false, skins6, "default-horizontal");
			v.storeActor(z).minWidth(300);
			z.setValue(getComponent().getWorldSize());
			z.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					getComponent().setWorldSize(z.getValue());
				}
			});

			v.row();

			Skin skins7 = Scene2DSkin.INSTANCE.getDefaultSkin();
			KTextButton b = new KTextButton("Guardar", skins7, "default");
			// colspan(2) stretches the button across both columns, under the label and slider
			// pairs.
			v.storeActor(b).colspan(2);
			b.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().saveChanges();
				}
			});
		}

		Table v3 = v.getTitleTable();
		{
			Skin skins8 = Scene2DSkin.INSTANCE.getDefaultSkin();

			Image X = new Image(skins8.getDrawable("close-dialog"));
			// The icon ends up only in the title bar, because adding it to v3 below takes it out
			// of the window body.
			v.storeActor(X);
			X.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().discardChanges();
				}
			});
			v3.add(X);

		}
		v.pack();
		// pack sizes the window to its content first, so centering uses the final width and
		// height.
		v.setPosition(centerX(v.getWidth()), centerY(v.getHeight()));
		window = v;
		return v;
	}
}
