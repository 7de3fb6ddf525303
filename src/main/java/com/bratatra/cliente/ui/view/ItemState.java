package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.assets.cache.Frame;
import com.bratatra.cliente.assets.cache.TileTable;
import com.bratatra.cliente.resources.Constants;
import framework.core.inject.ServiceLocator;

/**
 * One slot of a SlotGrid: a Button in the skin's "slot" style that draws the icon of its graphic
 * index and a highlight wash. A count of 0 means the slot is empty. A tap selects the slot in its
 * grid, a double tap activates the item.
 */
public class ItemState extends Button {
    /**
     * Plain white wash; ItemCell highlights with its own colour.
     */
    private static final Color HIGHLIGHT_COLOR = new Color(1f, 1f, 1f, 0.2f);

    private SlotGrid grid;
    private int count;
    private int imageIndex;
    private TextureRegion icon;
    private Color highlightColor;
    private float slotWidth, slotHeight;

    public ItemState() {
        super(ServiceLocator.get(AssetLoader.class).getSkin(), "slot");
        Constants constants = ServiceLocator.get(Constants.class);
        setSlotSize(constants.getSlotWidth(), constants.getSlotHeight());
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disabled placeholders and slots outside a grid ignore taps.
                if (isDisabled() || grid == null) return;
                grid.select(grid.indexOf(ItemState.this));
                if (getTapCount() == 2 && !isEmpty())
                    grid.activateItem(ItemState.this);
            }
        });
    }

    public ItemState(SlotGrid grid) {
        this();
        this.grid = grid;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public SlotGrid getGrid() {
        return grid;
    }

    public void setGrid(SlotGrid grid) {
        this.grid = grid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    /**
     * The icon is looked up again from the new index on the next getIcon.
     */
    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
        this.icon = null;
    }

    /**
     * The first frame of the graphic, so animated graphics show their first picture. Unknown
     * indexes give null.
     */
    public TextureRegion getIcon() {
        if (icon == null && imageIndex > 0) {
            TileTable tiles = ServiceLocator.get(TileTable.class);
            Frame frame = tiles.getTile(imageIndex);
            if (frame != null) frame = tiles.getTile(frame.getFrame((short) 0));
            if (frame != null) icon = frame.getRegion();
        }
        return icon;
    }

    public void setIcon(TextureRegion icon) {
        this.icon = icon;
    }

    public void setHighlighted(boolean highlighted) {
        setHighlightColor(highlighted ? HIGHLIGHT_COLOR : null);
    }

    /**
     * Null removes the highlight.
     */
    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setSlotSize(float width, float height) {
        slotWidth = width;
        slotHeight = height;
        setSize(width, height);
        invalidateHierarchy();
    }

    @Override
    public float getPrefWidth() {
        return slotWidth;
    }

    @Override
    public float getPrefHeight() {
        return slotHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isEmpty()) return;

        float packedColor = batch.getPackedColor();
        Color color = getColor();
        TextureRegion region = getIcon();
        if (region != null) {
            // The icon fills the slot and takes the actor's tint, as drag copies do.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(region, getX(), getY(), getWidth(), getHeight());
        }
        if (highlightColor != null) {
            batch.setColor(highlightColor.r, highlightColor.g, highlightColor.b,
                    highlightColor.a * color.a * parentAlpha);
            getSkin().getDrawable("white").draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        batch.setPackedColor(packedColor);
    }
}
