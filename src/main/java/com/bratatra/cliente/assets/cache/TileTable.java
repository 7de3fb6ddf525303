package com.bratatra.cliente.assets.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;

public class TileTable
{
	private Frame[] tiles = new Frame[ 0 ];

	public TileTable()
	{
		try
		{
			loadTiles();
		}
		catch( DataLoadException e )
		{
			e.printStackTrace();
		}
	}

	private void loadTiles() throws DataLoadException
	{
		FileHandle graphicsPack = Gdx.files.internal( ResourcePaths.graphicsIndexPath() );

		// Each record: tile id, frame count, then texture id, x, y, width, height for one frame,
		// or the frame ids and a speed value.
		BitReader reader = new BitReader( graphicsPack.readBytes(), true );
		// skip the file header
		reader.skip( 273 );
		tiles = new Frame[ (short) 32701 ];

		short tile = 1;

		// Stops at the first record id that is not positive, or when the data runs out.
		while( tile > 0 && reader.remaining() > 0 )
		{
			tile = reader.readShort();
			if( tile <= 0 ) break;
			Frame frame = new Frame();
			setTile( tile, frame );
			short frameCount = reader.readShort();
			if( frameCount == 1 )
			{
				if( tile > 0 && tile <= this.tiles.length )
				{
					frame.addFrame( tile );
				}
				frame.setId( reader.readShort() );

				frame.getMeta().setX( reader.readShort() );
				frame.getMeta().setY( reader.readShort() );
				frame.getMeta().setWidth( reader.readShort() );
				frame.getMeta().setHeight( reader.readShort() );
			}
			else
			{
				for( int i = 0; i < frameCount; i++ )
				{
					short f = reader.readShort();
					if( f > 0 && f <= this.tiles.length )
					{
						frame.addFrame( (short) f );
					}
				}
				// Stored value times 8; e.g. 5 gives 40.
				frame.setSpeed( reader.readShort() * 8 );
				// animated tiles take their size from the first frame
				frame.getMeta().setWidth( this
						.getTile( (int) frame.getFrame( (short) 0 ) ).getMeta().getWidth() );
				frame.getMeta().setHeight( this
						.getTile( (int) frame.getFrame( (short) 0 ) ).getMeta().getHeight() );
			}
		}
	}

	public Frame getTile( int id )
	{
		// Ids are 1-based; 0 or anything past the table gives null.
		return id - 1 >= 0 && id - 1 < this.tiles.length
				?
				this.tiles[id - 1]
				: null;
	}

	public void setTile( int id, Frame t )
	{
		this.tiles[id - 1] = t;
	}
}
