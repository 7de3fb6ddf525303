/*
 * Builds the UI skin and then loads game data in two steps. The constructor parses the skin file,
 * turning its FreeType font entries into bitmap fonts while parsing, and then waits for the
 * AssetManager to finish everything queued. loadAssets later passes the texture cache, sound,
 * tile, equipment and consumable classes to a_2.a, and keeps only the texture cache result for
 * disposal. getSkin works as soon as the constructor returns, so code that looks up fonts by name,
 * such as TextFont, needs this object built first.
 */
package com.bratatra.cliente.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.bratatra.cliente.assets.cache.TextureCache;
import com.bratatra.cliente.assets.cache.TileTable;
import com.bratatra.cliente.game.assets.items.ConsumableTable;
import com.bratatra.cliente.game.assets.items.EquipmentLoader;
import com.bratatra.cliente.game.assets.items.EquipmentTable;
import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.game.assets.audio.SoundTable;
import com.bratatra.cliente.resources.ResourcePaths;
import com.bratatra.cliente.ui.widget.CachedDrawable;

import org.koin.core.qualifier.QualifierKt;
import f.a.d.a_2;

/**
 * Builds the UI skin and loads the game's data tables; dispose also releases the skin, textures,
 * music and cached drawables.
 */
public class AssetLoader
{
	private Skin skin;
	private AssetManager assets = a_2.a( AssetManager.class );
	private SoundManager sounds = a_2.a( SoundManager.class );
	/**
	 * Set only by loadAssets, so it is still null if dispose runs before loadAssets has been
	 * called.
	 */
	private TextureCache textures;

	/**
	 * Parses the skin first, then calls finishLoading, which blocks until every asset queued on
	 * the manager is loaded.
	 */
	public AssetLoader()
	{
		loadSkin();
		assets.finishLoading();
	}

	private void loadSkin()
	{
		// Overrides getJsonLoader so that the JSON reader used while the skin file loads can read
		// FreeTypeFontGenerator entries.
		skin = new Skin( Gdx.files.internal( ResourcePaths.skinPath() ) )
		{
			@Override
			protected Json getJsonLoader( final FileHandle skinFile )
			{
				Json json = super.getJsonLoader( skinFile );
				// Keeps a reference to the anonymous Skin, because inside the serializer below
				// "this" means the serializer.
				final Skin skin = this;
				json.setSerializer( FreeTypeFontGenerator.class,
						new Json.ReadOnlySerializer<FreeTypeFontGenerator>()
				{
					@Override
					public FreeTypeFontGenerator read( Json json, JsonValue jsonData,
							Class type )
					{
						// Each custom key is read and then removed, so that the keys left over can
						// be read straight into FreeTypeFontParameter, which has no field for the
						// font path.
						String path = json.readValue( "font", String.class, jsonData );
						jsonData.remove( "font" );

						// Hinting and the filters are stored as names and converted with valueOf;
						// a missing key uses the default shown (AutoMedium or Nearest), and a name
						// that matches no enum constant throws.
						FreeTypeFontGenerator.Hinting hinting = FreeTypeFontGenerator.Hinting
								.valueOf( json.readValue( "hinting", String.class,
										"AutoMedium", jsonData ) );
						jsonData.remove( "hinting" );

						Texture.TextureFilter minFilter = Texture.TextureFilter.valueOf( json.readValue(
								"minFilter", String.class, "Nearest", jsonData ) );
						jsonData.remove( "minFilter" );

						Texture.TextureFilter magFilter = Texture.TextureFilter.valueOf( json.readValue(
								"magFilter", String.class, "Nearest", jsonData ) );
						jsonData.remove( "magFilter" );

						FreeTypeFontGenerator.FreeTypeFontParameter parameter = json.readValue(
								FreeTypeFontGenerator.FreeTypeFontParameter.class, jsonData );
						parameter.hinting = hinting;
						parameter.minFilter = minFilter;
						parameter.magFilter = magFilter;

						// The font path is resolved from the skin file's own folder, so a font
						// listed as "fonts/a.ttf" next to a skin in "ui" loads from
						// "ui/fonts/a.ttf".
						FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
								skinFile.parent().child( path ) );
						BitmapFont font = generator.generateFont( parameter );
						// Registers the font under the JSON entry's name; this is the name that
						// Skin.getFont looks up later.
						skin.add( jsonData.name, font );
						// An incremental font makes its glyphs later with the generator, so the skin
						// keeps it and disposes it with the font; any other font no longer needs it.
						if( !parameter.incremental )
						{
							generator.dispose();
							return null;
						}
						else
						{
							return generator;
						}
					}
				} );
				return json;
			}
		};
	}

	public void dispose()
	{
		skin.dispose();
		assets.dispose();
		// Skips the texture cache when loadAssets never ran.
		if( textures != null )
		{
			textures.dispose();
		}
		sounds.disposeMusic();
		CachedDrawable.disposeCached();
	}

	public Skin getSkin()
	{
		return skin;
	}

	/**
	 * Each call runs one update step of the manager and returns its progress as a fraction from 0
	 * to 1.
	 */
	public float getLoadProgress()
	{
		assets.update();
		return assets.getProgress();
	}

	public void loadAssets()
	{
		textures = a_2.a( TextureCache.class );
		a_2.a( SoundTable.class );
		a_2.a( TileTable.class );
		a_2.a( EquipmentTable.class );
		a_2.a( EquipmentLoader.class, QualifierKt.named( "head" ) );
		a_2.a( EquipmentLoader.class, QualifierKt.named( "helmet" ) );
		a_2.a( EquipmentLoader.class, QualifierKt.named( "weapon" ) );
		a_2.a( EquipmentLoader.class, QualifierKt.named( "shield" ) );
		a_2.a( ConsumableTable.class );
	}
}
