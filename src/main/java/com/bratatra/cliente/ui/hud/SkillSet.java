/*
 * Keeps 22 skill names and levels, a free-point counter that starts at 10, and a locked flag. The
 * accessors take 1-based skill numbers and subtract one to index the arrays, so skill 1 is "Magia"
 * and skill 22 is "Resistencia Mágica". The constructor fills the names and then zeroes the
 * levels; resetSkills zeroes the levels again and restores the 10 points.
 */
package com.bratatra.cliente.ui.hud;

public class SkillSet {
    private boolean locked = false;
    private int points = 10;

    /**
     * The two arrays share indexes: skillNames[i] names skillLevels[i].
     */
    private String[] skillNames = new String[22];
    private int[] skillLevels = new int[22];

    public SkillSet() {
        initNames();
        clearLevels();
    }

    public int getPoints() {
        return points;
    }

    public void addPoints(int points) {
        // No bounds are checked: a negative argument subtracts, and nothing keeps the total at
        // zero or above.
        this.points += points;
    }

    // Los indices de skill empiezan en 1
    public void setLevel(int skill, int level) {
        // Valid skill numbers are 1 to 22. A value of 0 or 23 throws
        // ArrayIndexOutOfBoundsException.
        skillLevels[skill - 1] = level;
    }

    public void setLocked(boolean b) {
        this.locked = b;
    }

    public void setLevels(int[] array) {
        // The array is stored as given, not copied. clearLevels walks 22 slots, so the array needs
        // at least 22 entries.
        this.skillLevels = array;
    }

    public int getCount() {
        // Taken from the names array, so this is 22.
        return skillNames.length;
    }

    public int getLevel(int skill) {
        return skillLevels[skill - 1];
    }

    public String getSkillName(int index) {
        return skillNames[index - 1];
    }

    public void initNames() {
        skillNames[0] = "Magia";
        skillNames[1] = "Robar";
        skillNames[2] = "Tacticas de combate";
        skillNames[3] = "Combate con armas";
        skillNames[4] = "Meditar";
        skillNames[5] = "Apuñalar";
        skillNames[6] = "Ocultarse";
        skillNames[7] = "Supervivencia";
        skillNames[8] = "Talar árboles";
        skillNames[9] = "Defensa con escudos";
        skillNames[10] = "Pesca";
        skillNames[11] = "Mineria";
        skillNames[12] = "Carpinteria";
        skillNames[13] = "Herreria";
        skillNames[14] = "Liderazgo";
        skillNames[15] = "Domar animales";
        skillNames[16] = "Armas de proyectiles";
        skillNames[17] = "Wresterling";
        skillNames[18] = "Navegacion";
        skillNames[19] = "Sastrería";
        skillNames[20] = "Comercio";
        skillNames[21] = "Resistencia Mágica";
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isLocked() {
        return locked;
    }

    public void resetSkills() {
        this.points = 10;
        clearLevels();
    }

    public void clearLevels() {
        // The loop bound comes from skillNames, not from skillLevels.
        for (int i = 0; i < skillNames.length; i++) {
            this.skillLevels[i] = 0;
        }
    }
}
