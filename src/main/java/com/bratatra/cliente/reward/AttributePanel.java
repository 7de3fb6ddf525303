/*
 * Lets the player spend attribute points locally before committing them. The constructor copies
 * the current levels from SkillSet, addPoint and removePoint move points between the free pool and
 * one attribute, and confirm either applies the result locally or sends the gains. getFreePoints
 * must run before addPoint can succeed, since the pool starts at -1.
 */
package com.bratatra.cliente.reward;

import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.CharacterStats;
import com.bratatra.cliente.ui.hud.PlayerHudView;
import com.bratatra.cliente.ui.hud.SkillSet;

import framework.core.inject.ServiceLocator;

public class AttributePanel {
    private SkillSet attributeService = ServiceLocator.get(SkillSet.class);
    private PacketWriter userSession = ServiceLocator.get(PacketWriter.class);
    private SoundManager audio = ServiceLocator.get(SoundManager.class);
    private CharacterStats connection = ServiceLocator.get(CharacterStats.class);
    /**
     * -1 means the pool is not loaded yet; the first getFreePoints call replaces it with
     * SkillSet's count.
     */
    private int freePoints = -1;
    private int[] attributes;

    public AttributePanel() {
        attributes = new int[attributeService.getCount()];
        
        // Attribute levels are 1-based in the skill set
        for (int index = 1; index <= attributes.length; index++) {
            attributes[index - 1] = attributeService.getLevel(index);
        }
    }

    public int addPoint(int id) {
        // A point is added only while free points remain and the level stays at 100 or below;
        // otherwise the level is returned unchanged.
        if (freePoints > 0 && attributes[id] + 1 <= 100) {
            freePoints--;
            attributes[id]++;
            audio.playSound("CLICK");
        }
        
        return attributes[id];
    }

    public void confirm() {
        int[] sent = new int[attributeService.getCount()];
        
        // Only the points added since the panel opened are sent
        for (int index = 0; index < sent.length; index++) {
            // Example: a level of 10 raised to 12 sends 2 for that attribute.
            sent[index] = attributes[index] - attributeService.getLevel(index + 1);
        }
        
        attributeService.setPoints(freePoints);
        
        // When online, the new levels go to CharacterStats and SkillSet. Otherwise the gains are
        // sent, and the skills button is hidden once no free points remain.
        if (connection.isOnline()) {
            connection.setInventory(attributes);
            attributeService.setLevels(attributes);
        } else {
            userSession.sendSkillSet(sent);
            
            if (freePoints == 0) {
                ServiceLocator.get(PlayerHudView.class).getSkillsButton().setVisible(false);
            }
        }
    }

    public int getFreePoints() {
        if (freePoints == -1) {
            freePoints = attributeService.getPoints();
        }
        
        return freePoints;
    }

    public int removePoint(int id) {
        // A level cannot drop below SkillSet's current level, so only points added in this panel
        // can be taken back.
        if (attributes[id] - 1 >= attributeService.getLevel(id + 1)) {
            freePoints++;
            attributes[id]--;
            audio.playSound("CLICK");
        }
        
        return attributes[id];
    }

    public int getAttribute(int id) {
        return attributes[id];
    }

    public String[] getAttributeNames() {
        String[] result = new String[attributeService.getCount()];
        
        for (int index = 1; index <= result.length; index++) {
            result[index - 1] = attributeService.getSkillName(index);
        }
        
        return result;
    }
}
