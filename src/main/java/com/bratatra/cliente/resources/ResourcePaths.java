/*
 * Builds relative asset paths as plain strings. Some are fixed paths for the index files under
 * inits and for messages, locale and skin; the rest wrap a name or id in a folder prefix and an
 * extension. It holds no state.
 */
package com.bratatra.cliente.resources;

public class ResourcePaths {
    public static String charactersIndexPath() {
        return "inits/Personajes.ind";
    }

    /**
     * The id is concatenated as written, so mapPath(3) gives maps/Mapa3.mcl and mapPath(-1) gives
     * maps/Mapa-1.mcl.
     */
    public static String mapPath(int mapId) {
        return "maps/Mapa" + mapId + ".mcl";
    }

    /**
     * Callers pass the name without an extension.
     */
    public static String guiImagePath(String imageName) {
        return "gui/" + imageName + ".png";
    }

    public static String localePath() {
        return "locale/locale";
    }

    /**
     * Numeric tracks always resolve to Ogg files: track 6 becomes musics/ogg/6.ogg.
     */
    public static String musicTrackPath(int trackId) {
        return oggMusicPath(trackId + "");
    }

    public static String midiMusicPath(String name) {
        return "musics/midi/" + name + ".mid";
    }

    public static String effectsIndexPath() {
        return "inits/Fxs.ind";
    }

    public static String oggMusicPath(String name) {
        return "musics/ogg/" + name + ".ogg";
    }

    public static String graphicsIndexPath() {
        return "inits/Graficos.ind";
    }

    public static String soundPath(String soundName) {
        return "sounds/" + soundName + ".ogg";
    }

    public static String headsIndexPath() {
        return "inits/Cabezas.ind";
    }

    public static String helmetsIndexPath() {
        return "inits/Cascos.ind";
    }

    public static String messagesPath() {
        return "inits/Mensajes.dat";
    }

    public static String musicDirectory() {
        return "musics";
    }

    public static String shieldsIndexPath() {
        return "inits/Escudos.ind";
    }

    public static String skinPath() {
        return "skin/skin.json";
    }

    public static String weaponsIndexPath() {
        return "inits/Armas.ind";
    }
}
