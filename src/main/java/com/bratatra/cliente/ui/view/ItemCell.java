/*
 * An inventory slot actor that carries an item's stats on top of ItemState's icon, count and check
 * state. configureFromRaw turns a numeric category code into an ItemType and hands everything to
 * configure, which stores the values and sets the name, count, highlight and image. draw adds the
 * count as white text in the top-left corner, plus a yellow '+' near the bottom-right when the
 * cell is highlighted. Both are skipped for an empty or hidden cell.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.world.GameSession;
import framework.core.inject.ServiceLocator;

public class ItemCell extends ItemState{
    /**
     * Pale green at 0.09 alpha, so the tint stays faint.
     */
    private static final Color HIGHLIGHT_COLOR = new Color(0.6f, 1f, 0.6f, 0.09f);
    private boolean countVisible = true;
    private Constants constants;
    private AssetLoader skinSource;
    private GameSession.ItemType category;

    private int slotIndex,itemId,amount,quantity,level,sellPrice,defense,cost,weight;
    private boolean stackable, highlighted;
    private float rate;

    public ItemCell(){
        constants = ServiceLocator.get(Constants.class);
        skinSource = ServiceLocator.get(AssetLoader.class);
        // Slot size comes from the shared Constants service, so every cell gets the same
        // dimensions.
        setSlotSize(constants.getSlotWidth(), constants.getSlotHeight());
    }

    public void configureFromRaw(int _power, String name, int max, boolean equipped, int imageIndex,
                                       int marca, int id, int amount, int quantity,
                                       int level, float rate, int sellPrice, int defense,
                                       int cost, int weight,boolean b) {
        GameSession.ItemType i;
        // 0 and 1000 both mean any item type
        if (marca == 0) {
            marca = 1000;
        }
        if (marca == 1000) {
            i = GameSession.ItemType.Cualquiera;
        } else {
            // Other codes index ItemType.values() at one below the code, so code 1 gives the first
            // constant and code 3 the third; a negative code, or one above the number of constants
            // other than 1000, throws ArrayIndexOutOfBoundsException.
            GameSession.ItemType[] itemTypes = GameSession.ItemType.values();
            i = itemTypes[marca - 1];
        }
        // The first argument becomes the slot index and the last the stackable flag.
        configure(_power, name, max, equipped, imageIndex, i, id, amount, quantity, level, rate, sellPrice, defense,
                cost, weight,b);
    }

    public void configure(int slotIndex, String name, int max, boolean equipped,int imageIndex,
                          GameSession.ItemType marca, int itemId, int amount, int quantity, int level,
                          float rate, int sellPrice, int defense, int cost,
                          int weight,boolean stackable) {
        this.slotIndex = slotIndex;
        setName(name);
        // The max argument becomes the displayed count; a count of zero suppresses the count text
        // and the '+' in draw.
        setCount(max);
        // Equipped items are shown highlighted.
        setHighlighted(equipped);
        setImageIndex(imageIndex);
        this.category = marca;
        this.itemId = itemId;
        this.amount = amount;
        this.quantity = quantity;
        this.level = level;
        this.rate = rate;
        this.sellPrice = sellPrice;
        this.defense = defense;
        this.cost = cost;
        this.weight = weight;
        this.stackable = stackable;

        if(getCount() > 0){
            Label label = new Label(name, skinSource.getSkin());
            label.setAlignment(Align.center);
            label.setStyle(skinSource.getSkin().get("default", Label.LabelStyle.class));
        }
    }

    public void setHighlighted(boolean highlight) {
        highlighted = highlight;
        // highlighted drives the '+' drawn in draw, while the colour goes to the ItemState tint;
        // switching off passes null.
        setHighlightColor(highlight ? HIGHLIGHT_COLOR : null);
    }

    public void setCountVisible(boolean visible) {
        countVisible = visible;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Empty or hidden cells show only what ItemState draws.
        if(getCount() == 0 || !isVisible()) return;

        // The colour is set before each text because the font object comes from the skin and keeps
        // the last colour given to it.
        BitmapFont font = skinSource.getSkin().getFont("khmer-ui-25");
        if (countVisible) {
            font.setColor(Color.WHITE);
            // The count is anchored 2 units in from the left edge and 2 below the top edge.
            font.draw(batch, getCount() + "", getX() + 2, getY() + getHeight() - 2);
        }

        if (highlighted) {
            font.setColor(Color.YELLOW);
            // Placed 18 units left of the right edge and 22 above the bottom.
            font.draw(batch, "+", getX() + getWidth() - 18, getY() + 22);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public int getItemId() {
        return itemId;
    }

    public int getCost() {
        return cost;
    }

    public int getLevel() {
        return level;
    }

    public int getAmount() {
        return amount;
    }

    public int getWeight() {
        return weight;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    /**
     * InventoryGrid shows this value, cut to an int, as the item's price.
     */
    public float getRate() {
        return rate;
    }

    public int getDefense() {
        return defense;
    }

    public GameSession.ItemType getCategory() {
        return category;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public boolean isStackable() {
        return stackable;
    }
}
