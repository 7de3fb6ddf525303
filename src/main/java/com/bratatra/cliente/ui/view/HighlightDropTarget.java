package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;

/**
 * A DragAndDrop.Target that highlights the actor when an item is dragged near it so that you can tell it is a valid
 * drop target. Additionally it turns this actor red when the item is dragged over itself.
 */
public class HighlightDropTarget extends DragAndDrop.Target {
    public HighlightDropTarget(Actor icon) {
        super(icon);
    }

    @Override
    public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
        // Dragging an item over the actor it came from tints it red and returns false, so it is
        // not accepted. Any other source tints it green and accepts.
        if (source.getActor() == getActor()) {
            getActor().setColor(1, 0.5f, 0.5f, 1);
            return false;
        }else{
            getActor().setColor(0.7f, 1, 0.7f, 1);
            return true;
        }
    }

    /**
     * Dropping does nothing here. This target only gives visual feedback.
     */
    @Override
    public void drop(DragAndDrop.Source dragSource, DragAndDrop.Payload payload, float x, float y, int pointer) {
    }

    /**
     * Runs when the drag leaves or ends, and clears the tint set in drag.
     */
    @Override
    public void reset(DragAndDrop.Source source, DragAndDrop.Payload payload) {
        //reset color
        getActor().setColor(Color.WHITE);
    }
}
