/*
 * Holds one character's name, guild, clazz, level, gold, health, motto, inventory array and online
 * flag behind plain getters and setters, with no checks on the values. reset() sets the strings to
 * empty, the numbers to zero and the inventory to null, and leaves the online flag unchanged.
 */
package com.bratatra.cliente.ui.hud;

/**
 * A plain holder of character data. clazz holds the e-mail of a new character.
 */
public class CharacterStats {
    private String name;
    private String guild;
    private String clazz;
    private int level;
    private int gold;
    private int health;
    private String motto;

    /**
     * Stored and returned as the same array reference, so changes made through the caller's array
     * show here too.
     */
    private int[] inventory;

    private boolean online;

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setInventory(int[] inventory) {
        this.inventory = inventory;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public int getGold() {
        return gold;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getName() {
        return name;
    }

    public String getGuild() {
        return guild;
    }

    public String getMotto() {
        return motto;
    }

    public int getLevel() {
        return level;
    }

    public int[] getInventory() {
        return inventory;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * After reset, getInventory returns null, so callers must check it before indexing. The online
     * flag keeps its previous value.
     */
    public void reset() {
        this.name = "";
        this.guild = "";
        this.clazz = "";
        this.level = 0;
        this.gold = 0;
        this.health = 0;
        this.motto = "";
        this.inventory = null;
    }
}
