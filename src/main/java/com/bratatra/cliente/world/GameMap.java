package com.bratatra.cliente.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import com.bratatra.cliente.render.AnimationState;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.util.Bag;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.util.Point;

import framework.core.inject.ServiceLocator;

public class GameMap {

    private MapCell[][] cells;
    private String name;
    private Bag bounds;
    private int mapId;
    private GameSession game;

    /**
     * A file that cannot be read whole (a DataLoadException) fails as a missing one does: the
     * session goes back to the login screen with a message.
     */
    public GameMap(int mapId) {
        this.mapId = mapId;
        game = ServiceLocator.get(GameSession.class);
        try {
            loadMap();
        } catch (DataLoadException ex) {
            ex.printStackTrace();
            game.reset(true);
            Dialogs.showMessage(ServiceLocator.get(I18NBundle.class).get("error"), "El archivo '" + ResourcePaths.mapPath(mapId) + "' está dañado.");
        }
        ServiceLocator.get(Constants.class);
    }

    private void loadMap() throws DataLoadException {
        FileHandle file = Gdx.files.internal(ResourcePaths.mapPath(mapId));
        // With no file the session goes back to the login screen and the map stays unloaded.
        if (!file.exists()) {
            game.reset(true);
            Dialogs.showMessage(ServiceLocator.get(I18NBundle.class).get("error"), "Falta el archivo '" + ResourcePaths.mapPath(mapId) + ".");
            return;
        }
        int[] mapSize = new int[2];
        byte[] data = file.readBytes();
        // The reader is sequential: every section below must be consumed in this exact order,
        // including discarded ones, or later fields misalign.
        BitReader reader = new BitReader(data, true);
        //Info general
        name = reader.readString();
        int numBlockedTiles = reader.readInt();
        int[] numLayers = new int[]{reader.readInt(), reader.readInt(), reader.readInt()};
        int numTriggers = reader.readInt();
        int numLightsFx = reader.readInt();
        int zones = reader.readInt();
        int minX = reader.readShort();
        int maxX = reader.readShort();
        int minY = reader.readShort();
        int maxY = reader.readShort();
        bounds = new Bag();
        bounds.setMaxX(maxX);
        bounds.setMaxY(maxY);
        bounds.setMinX(minX);
        bounds.setMinY(minY);
        // Size is inclusive of both ends: minX = 1 and maxX = 100 give 100 columns.
        mapSize[0] = Math.abs(minX - maxX) + 1;
        mapSize[1] = Math.abs(minY - maxY) + 1;
        cells = new MapCell[mapSize[0]][mapSize[1]];

        for (int x = 0; x < cells.length; x++) {
            for (int y = 0; y < cells[x].length; y++) {
                cells[x][y] = new MapCell();
            }
        }

        //Capa de tiles
        for (int y = 0; y < mapSize[1]; y++) {
            for (int x = 0; x < mapSize[0]; x++) {
                cells[x][y].setLayer(0, new AnimationState(reader.readInt()));
            }
        }

        //Capa de tiles bloqueados
        if (numBlockedTiles > 0) {
            for (int i = 0; i < numBlockedTiles; i++) {
                // File coordinates are 1-based; the array index is the coordinate minus 1.
                int x = reader.readShort() - 1;
                int y = reader.readShort() - 1;
                cells[x][y].setBlocked(true);
            }
        }

        // Lectura de los grh de las capas
        for (int i = 0; i < numLayers.length; i++) {
            // Cantidad de grh a leer >0
            if (numLayers[i] > 0) {
                for (int k = 0; k < numLayers[i]; k++) {
                    int x = reader.readShort() - 1;
                    int y = reader.readShort() - 1;
                    cells[x][y].setLayer(i + 1, new AnimationState(reader.readInt()));
                }
            }
        }

        //Lectura de los triggers
        if (numTriggers > 0) {
            for (int i = 0; i < numTriggers; i++) {
                int x = reader.readShort() - 1;
                int y = reader.readShort() - 1;
                int trigger = reader.readShort();
                cells[x][y].setFlags(trigger);
            }
        }
        //Lectura de los LightFx (se descartan)
        if (numLightsFx > 0) {
            // Each light entry is five shorts, read only to advance the reader.
            for (int i = 0; i < numLightsFx; i++) {
                reader.readShort();
                reader.readShort();
                reader.readShort();
                reader.readShort();
                reader.readShort();
            }
        }
        //Lectura de las zonas
        if (zones > 0) {
            for (int i = 0; i < zones; i++) {
                int x = reader.readShort() - 1;
                int y = reader.readShort() - 1;
                // Zone values are read to keep the reader aligned; resetFlags keeps nothing.
                cells[x][y].resetFlags(reader.readInt());
            }
        }
    }

    /**
     * Returns null outside the bounds; inside, coordinates are 1-based and map to index minus 1.
     */
    public MapCell getCell(int x, int y) {
        if ((x < bounds.getMinX()) || (x > bounds.getMaxX()) || (y < bounds.getMinY()) || (y > bounds.getMaxY())) {
            return null;
        }
        return cells[x - 1][y - 1];
    }

    public MapCell getCell(Point position) {
        return getCell((int) position.getX(), (int) position.getY());
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * True if any of the four tiles orthogonally adjacent to the overlay's center tile is a
     * water tile; a neighbour outside the map is none.
     */
    public boolean isNextToWater() {
        MapCell c1 = getCell(game.getOverlay().getCenterTile().add(new Point(-1, +0)));
        MapCell c2 = getCell(game.getOverlay().getCenterTile().add(new Point(+1, +0)));
        MapCell c3 = getCell(game.getOverlay().getCenterTile().add(new Point(+0, -1)));
        MapCell c4 = getCell(game.getOverlay().getCenterTile().add(new Point(+0, +1)));
        return (c1 != null && c1.isWater()) || (c2 != null && c2.isWater())
                || (c3 != null && c3.isWater()) || (c4 != null && c4.isWater());
    }

    public String getName() {
        return name;
    }

    /**
     * A target outside the map or blocked always fails. A target with a nonzero tile id passes
     * this stage only if the source is unblocked, the unit has head 500 or body 87, and both cells
     * agree on isWater. The final result requires the player's sailing flag to equal the
     * target's water status.
     */
    public boolean canMoveTo(Point position) {
        MapCell target = getCell(position);
        MapCell src = getCell(game.getOverlay().getCenterTile());
        if (target == null || target.isBlocked()) {
            return false;
        }
        PlayerStats user = game.getPlayer();
        game.getHotbar().getUnit(user.getCharIndex());
        if (target.getTileId() > 0) {
            if (src.isBlocked()) {
                return false;
            }
            MapUnit unit = game.getHotbar().getUnit(target.getTileId());
            if ((unit.getHeadId() == 500) || (unit.getBodyType() == 87)) {
                if (src.isWater() != target.isWater()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return user.isSailing() == target.isWater();
    }

    public int getMapId() {
        return mapId;
    }

    public Bag getBounds() {
        return bounds;
    }

}
