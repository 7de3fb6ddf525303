/*
 * A Dialog whose buttons sit in a separate table, drawn only from drawBackground, placed over the
 * bottom padding and faded with the dialog's alpha. Each button or key maps to a result object.
 * Choosing one runs that result if it is a Runnable, then fades the dialog out, unless the result
 * called cancel, which keeps it open for that one choice. The input processor captured in the
 * constructor, or again when a bound key is pressed, is restored once the fade-out ends.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.bratatra.cliente.assets.AssetLoader;
import framework.core.inject.ServiceLocator;

public class ConfirmDialog extends Dialog {
    private Table buttonTable;
    /**
     * Set by cancel() while result() runs and cleared after each choice, so it affects only the
     * choice being handled.
     */
    private boolean cancelled;
    /**
     * True only while drawBackground draws the button table; the table ignores its own draw call
     * at every other time, so the dialog's normal child pass does not draw it a second time.
     */
    private boolean drawingBackground;
    private ObjectMap<Actor, Object> buttonResults;
    /**
     * The processor restored when hiding finishes, or right away when a key choice is cancelled.
     */
    private InputProcessor previousInput;

    public ConfirmDialog(String title, Skin skin, String windowStyleName) {
        super(title, skin, windowStyleName);
        AssetLoader loader = ServiceLocator.get(AssetLoader.class);
        buttonResults = new ObjectMap<>();
        // Captures whatever processor is installed when the dialog is built.
        previousInput = Gdx.input.getInputProcessor();
        buildLayout();
    }

    private void buildLayout(){
        buttonTable = new Table(){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // only drawn from drawBackground
                if(drawingBackground)
                    super.draw(batch, parentAlpha);
            }
        };
        addActor(buttonTable);
        buttonTable.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Change events from actors never registered through setObject are ignored.
                if(!buttonResults.containsKey(actor))
                    return;
                // Walks up from the actor to the child that sits directly in buttonTable, and
                // passes on that child's result.
                while(actor.getParent() != buttonTable)
                    actor = actor.getParent();
                result(buttonResults.get(actor));
                if(!cancelled)
                    hide();
                cancelled = false;
            }
        });
    }

    @Override
    public void hide() {
        // Fades out over 0.4 seconds, and input goes back to previousInput only after the fade.
        AlphaAction alphaAction = Actions.fadeOut(0.4f, Interpolation.fade);
        RunnableAction runnableAction = new RunnableAction();

        runnableAction.setRunnable(new Runnable() {
            @Override
            public void run() {
                Gdx.input.setInputProcessor(previousInput);
            }
        });

        hide(Actions.sequence(alphaAction, runnableAction));
    }

    /**
     * Buttons go into the private strip rather than the Dialog's own button table, and their
     * result is keyed by the button actor itself.
     */
    @Override
    public Dialog button (Button button,Object object) {
        buttonTable.add(button);
        setObject(button, object);
        return this;
    }

    /**
     * A Runnable result is run; any other result only closes the dialog.
     */
    @Override
    protected void result(Object object) {
        if (object instanceof Runnable)
            ((Runnable) object).run();
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Dialog key (final int keycode, final Object object) {
        addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int pressedKeyCode) {
                if(keycode == pressedKeyCode){
                    previousInput = Gdx.input.getInputProcessor();
                    // Input is switched off until the posted runnable finishes, so no other key or
                    // touch is delivered while the choice runs.
                    Gdx.input.setInputProcessor(null);

                    // The result runs on a later pass of the application loop rather than inside
                    // this key event.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            result(object);
                            // A cancelled result keeps the dialog open, so input comes back now.
                            if(!cancelled)
                                hide();
                            else
                                Gdx.input.setInputProcessor(previousInput);
                            cancelled = false;
                        }
                    });
                }
                // Returning false leaves the key event unhandled, so other listeners still receive
                // it.
                return false;
            }
        });
        return this;
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        super.drawBackground(batch, parentAlpha, x, y);
        buttonTable.getColor().a =  getColor().a;
        // The strip takes the dialog's inner width and the bottom padding as its height, and sits
        // 15 units above the bottom edge at the left padding; for example, width 300 with 20
        // padding on each side gives a strip 260 wide.
        float padBottom = getPadBottom();
        float padLeft = getPadLeft();
        buttonTable.setSize(getWidth() - padLeft - getPadRight(), padBottom);
        float tMargin = 15;
        buttonTable.setPosition(padLeft, tMargin);
        drawingBackground = true;
        buttonTable.draw(batch, parentAlpha);
        drawingBackground = false;
    }

    @Override
    public void setObject (Actor actor, Object object) {
        // The actor is the key, and the result is what result() receives when that actor fires.
        buttonResults.put(actor, object);
    }
}
