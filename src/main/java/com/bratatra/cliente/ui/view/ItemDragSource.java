/*
 * A drag source for one slot actor. Starting a drag hides the slot and supplies three
 * half-transparent copies of its icon: plain, green over a valid target and red over an invalid
 * one. When the drag ends the slot is shown again, and its grid is told either the drop target or
 * that the drag was cancelled.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;

public class ItemDragSource extends DragAndDrop.Source {

    public ItemDragSource(Actor actor) {
        super(actor);
    }

    private ItemState createDragActor(ItemState item, Color color) {
        return createDragActor(item, color, null);
    }

    private ItemState createDragActor(ItemState item, Color color, Color countColor) {
        // Each copy carries the image, icon and style with a count of 1, whatever the original's
        // count.
        ItemState dragActor = new ItemState();
        dragActor.setImageIndex(item.getImageIndex());
        dragActor.setIcon(item.getIcon());
        dragActor.setStyle(item.getStyle());
        dragActor.setCount(1);
        dragActor.setColor(color);
        return dragActor;
    }

    @Override
    public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
        ItemState itemCell = (ItemState)getActor();

        // Drags start only from subclass items that have a non-zero count and belong to a grid;
        // the bare ItemState placeholders never start one.
        if(itemCell.getClass() == ItemState.class) return null;
        if(itemCell.getCount() == 0) return null;
        if(itemCell.getGrid() == null) return null;

        DragAndDrop.Payload payload = new DragAndDrop.Payload();
        payload.setObject(itemCell);
        itemCell.setVisible(false);
        payload.setDragActor(createDragActor(itemCell, new Color(1, 1, 1, 0.5f)));
        payload.setValidDragActor(createDragActor(itemCell, new Color(0.7f, 1, 0.7f, 0.5f)));
        payload.setInvalidDragActor(createDragActor(itemCell, new Color(1, 0.5f, 0.5f, 0.5f)));
        return payload;
    }

    @Override
    public void dragStop(InputEvent event, float x, float y, int pointer, DragAndDrop.Payload payload, DragAndDrop.Target target) {
        ItemState itemCell = (ItemState)payload.getObject();
        itemCell.setVisible(true);
        SlotGrid grid = itemCell.getGrid();

        // A drop on a target calls onDrop with that target's actor; releasing anywhere else calls
        // onDragCancel.
        if(target != null)
            grid.onDrop(itemCell, (ItemState) target.getActor());
        else
            grid.onDragCancel(itemCell);
    }
}
