/*
 * Builds the start screen's loading view: a full-screen table holding a content table with a
 * single image. As in the register form, the tree is built lazily on the first getActor call. The
 * image is stored in StartScreen's image field and given a listener from the screen's
 * createInputListener, so touching it calls skip. Positioning uses the screen size from a
 * Constants instance looked up at construction.
 */
package com.bratatra.cliente.ui.screen.start;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.ui.widget.WidgetBuilder;
import com.bratatra.cliente.util.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import d.w.d.i;
import kotlin.jvm.internal.PropertyReference1Impl;
import d.w.d.o;
import kotlin.reflect.KProperty1;

import ktx.scene2d.KTableWidget;
import ktx.scene2d.Scene2DSkin;

public final class LoadingComponent extends WidgetBuilder<LoadingComponent, StartScreen> {
    static final KProperty1[] propertyRefs;
    private final Lazy<KTableWidget> rootDelegate;

    private final KTableWidget getRoot() {
        Lazy<KTableWidget> delegate = rootDelegate;
        KProperty1 property = propertyRefs[0];
        // Repeated calls return the same table that was built on the first call.
        return delegate.getValue();
    }

    @Override
    public KTableWidget getActor() {
        return this.getRoot();
    }

    static {
        KProperty1[] refs = new KProperty1[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(o.a(LoadingComponent.class), "v", "getV()Lktx/scene2d/KTableWidget;");
        o.a(reference);
        refs[0] = reference;
        propertyRefs = refs;
    }

    public LoadingComponent(StartScreen c) {
        super(c);
        i.b(c, "c");
        this.rootDelegate = LazyKt.lazy(new Function0<KTableWidget>() {
            @Override
            public final KTableWidget invoke() {
                Skin skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                KTableWidget root = new KTableWidget(skin);
                skin = Scene2DSkin.INSTANCE.getDefaultSkin();
                KTableWidget content = new KTableWidget(skin);
                Cell cell = (Cell) root.storeActor(content);

                skin = Scene2DSkin.INSTANCE.getDefaultSkin();

                // Placeholder drawable until the real one is set below
                Image image = new Image(skin.getDrawable("white"));
                // storeActor puts the image into a cell of content.
                content.storeActor(image);

                // The image "carga" is loaded as a bordered nine-patch with a fresh texture, which
                // this builder's dispose releases.
                Drawable imageDrawable = LoadingComponent.this.getDrawable("carga");
                image.setDrawable(imageDrawable);

                // StartScreen's image field is null until this block runs on the first getActor
                // call.
                LoadingComponent.this.getComponent().image = image;

                content.align(1);  // 1 = Align.center
                // This listener receives touchDown and keyUp events aimed at the image. A
                // touchDown calls skip, and so does releasing Escape.
                LoadingComponent.this.getComponent().image.addListener(LoadingComponent.this.getComponent().createInputListener());

                // pack sizes content to its image before it is positioned.
                content.pack();
                // centerX receives the full screen width, so x = (W - W) / 2 = 0. The centerY call
                // below likewise yields 0.
                float x = LoadingComponent.this.centerX((float) LoadingComponent.this.getMetrics().getWidth());
                LoadingComponent self = LoadingComponent.this;
                content.setPosition(x, self.centerY((float) self.getMetrics().getHeight()));
                // setFillParent makes root take the size of its parent, for example the stage.
                root.setFillParent(true);
                root.pack();
                return root;
            }
        });
    }

    /**
     * Returns metrics2, which comes from the same AppContext lookup the base builder uses for its
     * own metrics.
     */
    public final Constants getMetrics() {
        return this.metrics2;
    }

    /**
     * Field initializers run after super(c), and the lazy block that reads metrics2 runs later
     * still, so the field is already set when it is used.
     */
    private final Constants metrics2 = (Constants) AppContext.INSTANCE.getContext().b()
            .a(o.a(Constants.class), null, null);
}
