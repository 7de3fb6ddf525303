/*
 * A table of fixed slots holding item actors, with optional drag and drop and a single selection.
 * Every public position is 1-based and each method converts it to the 0-based cell index;
 * selectedIndex keeps the 1-based form, or -1 when nothing is selected. The constructor fills each
 * slot with a disabled placeholder ItemState, and setItemAt swaps a real item into a cell while
 * replacing that slot's drag source and drop target. Subclasses react through empty hook methods
 * such as onSelect, onDrop and onDragCancel.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.utils.Array;
import com.bratatra.cliente.FuriusGame;
import framework.core.inject.ServiceLocator;

public abstract class SlotGrid<T extends ItemState> extends Table {

    private FuriusGame settings;

    private DragAndDrop dragAndDrop;
    // The drag source and drop target of each slot's item, dropped when the item is replaced.
    private DragAndDrop.Source[] sources;
    private DragAndDrop.Target[] targets;
    private int selectedIndex;
    private int cols;

    public SlotGrid(int capacity, int cols, int tapSquareSize, boolean draggable, boolean cursor){
        settings = ServiceLocator.get(FuriusGame.class);
        this.cols = cols;
        this.selectedIndex = -1;
        if(draggable) {
            dragAndDrop = new DragAndDrop();
            dragAndDrop.setTapSquareSize(tapSquareSize);
            if (!cursor)
                dragAndDrop.setDragActorPosition(19, -19);
            // Desktop and WebGL drag with the right mouse button; other platforms keep the default
            // button.
            if(settings.getApplicationType() == Application.ApplicationType.Desktop || settings.getApplicationType() == Application.ApplicationType.WebGL)
                dragAndDrop.setButton(Input.Buttons.RIGHT);
            // Holding for 25 milliseconds starts a drag.
            dragAndDrop.setDragTime(25);
            sources = new DragAndDrop.Source[capacity];
            targets = new DragAndDrop.Target[capacity];
        }

        for(int i = 0; i < capacity; i++){
            ItemState itemState = new ItemState(this);
            itemState.setDisabled(true);
            if(dragAndDrop != null)
                dragAndDrop.addTarget(targets[i] = new HighlightDropTarget(itemState));

            add(itemState);
        }
    }

    public int getSlotCount(){
        return getCells().size;
    }

    /**
     * Counts the slots whose item is not empty.
     */
    public int countAvailable(){
        int count = 0;

        for(int j = 0; j < getCells().size; j++){
            final ItemState itemState = (ItemState) getCells().get(j).getActor();
            if(!itemState.isEmpty())
                count++;
        }

        return count;
    }

    // returns the 1-based position of the item, or -1
    public int indexOf(ItemState item){
        Array<Cell> cells = getCells();
        for(int j = 0; j < cells.size; j++){
            if(cells.get(j).getActor() == item)
                return j + 1;
        }
        return -1;
    }

    public T getItemAt(int index){
        // For example, index 1 reads cell 0; 0, a negative index or one past the last cell returns
        // null, and so does an empty slot.
        index--;
        if(index < 0 || index >= getCells().size)
            return null;

        T item = (T)getCells().get(index).getActor();

        if(item.isEmpty())
            item = null;
        return item;
    }

    /**
     * Each call registers a new drag source and drop target for the item before placing it, in
     * place of those of the item it replaces.
     */
    public void setItemAt(T item,int index){
        index--;
        if(index < 0 || index >= getCells().size) return;
        item.setGrid(this);
        if(dragAndDrop != null){
            if(sources[index] != null)
                dragAndDrop.removeSource(sources[index]);
            // The target is removed unconditionally because the constructor registered one for
            // every slot.
            dragAndDrop.removeTarget(targets[index]);
            dragAndDrop.addSource(sources[index] = new ItemDragSource(item));
            dragAndDrop.addTarget(targets[index] = new HighlightDropTarget(item));
        }

        ((Cell)getCells().get(index)).setActor(item);

        // ++index restores the 1-based position; if this slot was the selected one, reselecting
        // checks the new item and runs onSelect.
        if(selectedIndex == ++index)
            setSelected(item);
    }

    public Integer[] indexesOf(ItemState drag, ItemState drop){
        int dragIndex = indexOf(drag);
        int dropIndex = indexOf(drop);

        // A drag item not in the grid yields null; a drop item not in the grid only puts -1 in the
        // second position.
        if(dragIndex == -1)
            return null;

        return new Integer[]{dragIndex, dropIndex};
    }

    @Override
    public <T extends Actor> Cell<T> add(T actor) {
        Cell cell = super.add(actor);

        // getCells().size already counts the new cell, so a row break follows every cols-th cell:
        // with cols 5, the 5th add gives 5%5 == 0, and with cols 1 every add starts a row.
        if(getCells().size % cols == 0)
            row();

        return cell;
    }

    public void select(int index){
        index--;

        if(index < 0 || index >= getCells().size)
            return;

        T selectedItem = getSelected();
        // The old selection is unchecked before selectedIndex moves, even if the new slot turns
        // out to be empty.
        if(selectedIndex != -1 && selectedItem != null) {
            selectedItem.setChecked(false);
        }
        selectedIndex = index+1;

        selectedItem = getSelected();
        if(selectedItem != null){
            selectedItem.setChecked(true);
            onSelect(selectedItem);
        }else{
            // Selecting an empty slot leaves nothing selected.
            selectedIndex = -1;
        }
    }

    protected void onSelect(T selectedItem){
    }

    protected void onDrop(T payload,ItemState target){
    }

    protected void onDragCancel(T payload){
    }

    protected void onAttach(T target){
    }

    protected void onDetach(T target){
    }

    protected void onChange(T changed){
    }

    protected void activateItem(T item){
    }

    public void setSelected(T item){
        if(item == null) {
            T selected = getSelected();
            if(selected != null)
                selected.setChecked(false);
            selectedIndex = -1;
        }else {
            select(indexOf(item));
        }
    }

    public T getSelected(){
        // With nothing selected, -1 becomes -2 inside getItemAt, which returns null.
        return getItemAt(selectedIndex);
    }

}
