/*
 * Builds the modal window for one recommendation on the first request and returns that same window
 * on later requests. The title and body text come from the controller's recomInfo. The "Elegir"
 * button calls confirmSelection and the close icon in the title bar calls cancel, so every
 * decision goes back to the controller.
 */
package com.bratatra.cliente.recommendation.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

public final class RecommendationView extends WidgetBuilder<RecommendationView, RecommendationController> {
	// Built on the first request, then reused
	private KWindow window;

	public RecommendationView(RecommendationController c) {
		super(c);
	}

	@Override
	public KWindow getActor() {
		if (window != null) {
			return window;
		}
		// recomInfo is read only while building, so changes made to it after the window is cached
		// never show.
		String titulo = getComponent().recomInfo.name;
		Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
		KWindow v = new KWindow(titulo, skin, "default");
		v.setModal(true);
		{
			Skin skins = Scene2DSkin.INSTANCE.getDefaultSkin();
			KTableWidget table2 = new KTableWidget(skins);
			v.storeActor(table2);
			{
				String text = getComponent().recomInfo.description;
				Skin skins2 = Scene2DSkin.INSTANCE.getDefaultSkin();
				Label label = new Label(text, skins2, "default");
				// The fixed 600-pixel cell width gives the wrapping label a width to break at, so
				// a long description makes the window taller rather than wider.
				table2.storeActor(label).width(600);
				label.setWrap(true);
			}
			table2.row();

			Skin skins3 = Scene2DSkin.INSTANCE.getDefaultSkin();
			KTextButton aceptar = new KTextButton("Elegir", skins3, "default");
			table2.storeActor(aceptar);
			aceptar.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().confirmSelection();
				}
			});
		}

		Table v3 = v.getTitleTable();
		{
			Skin skins8 = Scene2DSkin.INSTANCE.getDefaultSkin();

			Image X = new Image(skins8.getDrawable("close-dialog"));
			// Adding the icon to the title table below moves it out of the window body, because
			// scene2d takes an actor away from its old parent.
			v.storeActor(X);
			X.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().cancel();
				}
			});
			v3.add(X);

		}
		v.pack();
		// pack runs first so the width and height used for centering are final.
		v.setPosition(centerX(v.getWidth()), centerY(v.getHeight()));
		window = v;
		return v;
	}
}
