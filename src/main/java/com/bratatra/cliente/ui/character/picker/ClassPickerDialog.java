/*
 * Builds, on first request, the modal picker window: a title, the catalog's intro text spanning
 * two columns, one button per class option, and a close icon in the title bar. The constructor
 * sets up a lazy factory that creates the window once, so getActor returns the same instance. The
 * intro and button names are read from the catalog only on that first call. The first button calls
 * selectClass(1), the second calls selectClass(2), and the close icon calls the catalog's close.
 */
package com.bratatra.cliente.ui.character.picker;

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

public final class ClassPickerDialog extends WidgetBuilder<ClassPickerDialog, ClassCatalog> {
	/**
	 * Kotlin property reference for the window property, filled once in the static block.
	 */
	static final KProperty[] windowDelegates;

	/**
	 * Keeps the window after the factory's first successful run, so later changes to the catalog's
	 * texts do not reach it.
	 */
	private final Lazy windowLazy;

	static {
		KProperty[] delegates = new KProperty[1];
		PropertyReference1Impl delegate = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClassPickerDialog.class), "v", "getV()Lktx/scene2d/KWindow;");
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

	public ClassPickerDialog(ClassCatalog cmp) {
		super(cmp);

		// Zero-argument Kotlin function object that creates the window; super(0) gives its arity.
		final class WindowFactory extends Lambda<KWindow> implements Function0<KWindow> {
			WindowFactory() {
				super(0);
			}

			@Override
			public final KWindow invoke() {
				Skin windowSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				KWindow window = new KWindow("ELIGE UN CAMINO", windowSkin, "default");
				window.setModal(true);
				Skin tableSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				KTableWidget table = new KTableWidget(tableSkin);
				window.storeActor(table);
				String intro = ClassPickerDialog.this.getComponent().intro;
				Skin labelSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Label label = new Label(intro, labelSkin, "default");
				((Cell<?>) table.storeActor(label)).colspan(2).width(900.0F);
				label.setWrap(true);
				table.row();
				String firstName = ClassPickerDialog.this.getComponent().classes[0].name;
				Skin firstSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Actor firstButton = new KTextButton(firstName, firstSkin, "default");
				((Cell<?>) table.storeActor(firstButton)).fillX();
				firstButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Indexes are 1-based; the catalog subtracts one, so 1 reaches classes[0].
						ClassPickerDialog.this.getComponent().selectClass(1);
					}
				});
				String secondName = ClassPickerDialog.this.getComponent().classes[1].name;
				Skin secondSkin = Scene2DSkin.INSTANCE.getDefaultSkin();
				Actor secondButton = new KTextButton(secondName, secondSkin, "default");
				((Cell<?>) table.storeActor(secondButton)).fillX();
				secondButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// 2 maps to classes[1] in the catalog.
						ClassPickerDialog.this.getComponent().selectClass(2);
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
						ClassPickerDialog.this.getComponent().close();
					}
				});
				titleTable.add(closeImage);
				// pack sizes the window to its content before its position is computed from the
				// width and height.
				window.pack();
				window.setPosition(ClassPickerDialog.this.centerX(window.getWidth()), ClassPickerDialog.this.centerY(window.getHeight()));
				return window;
			}
		}

		windowLazy = LazyKt.lazy(new WindowFactory());
	}
}
