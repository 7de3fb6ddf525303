/*
 * Builds, on first request, a modal window that uses one class's name as its title and shows its
 * description as wrapped text, with an Elegir button and a close icon in the title bar. The
 * constructor sets up a lazy factory, so getActor returns one cached window and reads the
 * controller's classInfo only on that first call. Elegir calls the controller's confirm, and the
 * close icon calls its close.
 */
package com.bratatra.cliente.ui.character.choice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.ui.widget.WidgetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.KTextButton;
import ktx.scene2d.KWindow;
import ktx.scene2d.Scene2DSkin;

public final class ClassInfoDialog extends WidgetBuilder<ClassInfoDialog, ClassInfoController> {
	/**
	 * Kotlin property reference for the window property; the static block fills its single entry
	 * once.
	 */
	static final KProperty[] windowDelegates;

	/**
	 * Keeps the window after the factory's first successful run. LazyKt.lazy without a mode
	 * argument is synchronized, so concurrent first calls still get one window.
	 */
	private final Lazy windowLazy;

	static {
		KProperty[] delegates = new KProperty[1];
		PropertyReference1Impl delegate = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassInfoDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
		Reflection.property1(delegate);
		delegates[0] = delegate;
		windowDelegates = delegates;
	}

	@Override
	public KWindow getActor() {
		return resolveWindow();
	}

	private final KWindow resolveWindow() {
		Lazy lazy = this.windowLazy;
		KProperty delegate = windowDelegates[0];
		return (KWindow) lazy.getValue();
	}

	public ClassInfoDialog(ClassInfoController c) {
		super(c);

		// Zero-argument Kotlin function object that creates the window; super(0) gives its arity.
		final class WindowFactory extends Lambda<KWindow> implements Function0<KWindow> {
			WindowFactory() {
				super(0);
			}

			@Override
			public final KWindow invoke() {
				String name = ClassInfoDialog.this.getComponent().classInfo.name;
				Skin windowSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				KWindow window = new KWindow(name, windowSkin, "default");
				window.setModal(true);
				Skin tableSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				KTableWidget table = new KTableWidget(tableSkin);
				window.storeActor(table);
				String description = ClassInfoDialog.this.getComponent().classInfo.description;
				Skin labelSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Label label = new Label(description, labelSkin, "default");
				((Cell<?>) table.storeActor(label)).width(600.0F);
				label.setWrap(true);
				table.row();
				Skin buttonSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Actor button = new KTextButton("Elegir", buttonSkin, "default");
				table.storeActor(button);
				button.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ClassInfoDialog.this.getComponent().confirm();
					}
				});
				Table titleTable = window.getTitleTable();
				Skin closeSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Actor closeImage = new Image(closeSkin.getDrawable("close-dialog"));
				// Se agrega a la ventana y luego pasa a la barra de titulo
				window.storeActor(closeImage);
				closeImage.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						ClassInfoDialog.this.getComponent().close();
					}
				});
				titleTable.add(closeImage);
				// pack sizes the window to its content first, so the centering below uses the
				// final width and height.
				window.pack();
				window.setPosition(ClassInfoDialog.this.centerX(window.getWidth()), ClassInfoDialog.this.centerY(window.getHeight()));
				return window;
			}
		}

		windowLazy = LazyKt.lazy(new WindowFactory());
	}
}
