/*
 * Holds the playback state of one tile animation: the tile index, whether it advances, how many
 * loops remain, the current frame position and a speed divisor. The constructor seeds these from
 * the TileTable service, and Renderer.drawAnimation later reads and rewrites the counter, the loop
 * count and the type on each draw.
 */
package com.bratatra.cliente.render;

import com.bratatra.cliente.assets.cache.Frame;
import com.bratatra.cliente.assets.cache.TileTable;

import framework.core.inject.ServiceLocator;

public class AnimationState {
    private short grhIndex;
    private byte frameType;
    private short frameCount;
    private float frameCounter;
    private float speed;

    /**
     * Uses repeat count 2, the only count that can make a multi-frame tile animate.
     */
    public AnimationState(int index) {
        this((short) index, 2);
    }

    public AnimationState(int index, int repeatCount) {
        // Index 0 or an unknown tile returns early and leaves every field at zero, so grhIndex
        // reads 0.
        if (index == 0) {
            return;
        }
        
        Frame frame = ServiceLocator.get(TileTable.class).getTile(index);
        
        if (frame == null) {
            return;
        }
        
        grhIndex = (short) index;
        
        // Only a repeat count of 2 can set type 1; any other count leaves frameType at its default
        // 0, so the animation never advances.
        if (repeatCount == 2) {
            if (frame.frameCount() > 1) {
                frameType = 1;
            } else {
                frameType = 0;
            }
        } else {
            if (frame.frameCount() == 1) {
                frameType = 0;
            }
        }
        
        // 999 marks an animation that loops without end
        if (frameType == 1) {
            frameCount = 999;
        } else {
            frameCount = 0;
        }
        
        frameCounter = 1;
        
        // The tile's speed becomes the animation's duration divisor in the renderer.
        speed = frame.getSpeed();
    }

    public float getFrameCounter() {
        return frameCounter;
    }

    public void setFrameType(byte value) {
        frameType = value;
    }

    public void setFrameCounter(float value) {
        frameCounter = value;
    }

    public void setFrameCount(short value) {
        frameCount = value;
    }

    public short getGrhIndex() {
        return grhIndex;
    }

    public short getFrameCount() {
        return frameCount;
    }

    public float getSpeed() {
        return speed;
    }

    public byte getFrameType() {
        return frameType;
    }
}
