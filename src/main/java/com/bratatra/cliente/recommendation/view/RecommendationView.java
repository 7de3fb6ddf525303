package com.bratatra.cliente.recommendation.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import e.d.h;
import e.d.i;
import e.d.k;
import e.d.l;

public final class RecommendationView extends WidgetBuilder<RecommendationView, RecommendationController> {
	// Built on the first request, then reused
	private k window;

	public RecommendationView(RecommendationController c) {
		super(c);
	}

	/**
	 * Title and description are read from recomInfo only on the first call. Later changes to
	 * recomInfo do not reach the cached window.
	 */
	@Override
	public k getActor() {
		if (window != null) {
			return window;
		}
		String titulo = getComponent().recomInfo.name;
		Skin skin = l.c.a();
		k v = new k(titulo, skin, "default");
		v.setModal(true);
		{
			Skin skins = l.c.a();
			h table2 = new h(skins);
			v.b(table2);
			{
				String text = getComponent().recomInfo.description;
				Skin skins2 = l.c.a();
				Label label = new Label(text, skins2, "default");
				// A fixed width of 600 is what lets the wrapped label break long text into lines.
				// Without it the label would grow sideways.
				table2.b(label).width(600);
				label.setWrap(true);
			}
			table2.row();

			Skin skins3 = l.c.a();
			i aceptar = new i("Elegir", skins3, "default");
			table2.b(aceptar);
			aceptar.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().confirmSelection();
				}
			});
		}

		Table v3 = v.getTitleTable();
		{
			Skin skins8 = l.c.a();

			Image X = new Image(skins8.getDrawable("close-dialog"));
			v.b(X);
			X.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					getComponent().cancel();
				}
			});
			v3.add(X);

		}
		// The window must be packed before it is centred, because centring uses the final width
		// and height.
		v.pack();
		v.setPosition(centerX(v.getWidth()), centerY(v.getHeight()));
		window = v;
		return v;
	}
}
