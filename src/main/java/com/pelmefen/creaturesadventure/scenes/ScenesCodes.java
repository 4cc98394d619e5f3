/*
 * Integer codes for the scenes; Game passes one to close, and SScene hands it to
 * ScenesManager.setScene once the hide animation ends.
 */
package com.pelmefen.creaturesadventure.scenes;

public class ScenesCodes
{
	public static final int SCENE_INTRO_LOGO = 0;
	public static final int SCENE_INTRO_MAIN = 1;
	public static final int SCENE_INTRO_WELCOME = 2;

	public static final int SCENE_INTRO_COMPLETED = 3;
	public static final int SCENE_INTRO_GAME_OVER = 4;
	public static final int SCENE_INTRO_ABOUT = 5;

	public static final int SCENE_MENU_LEVELS = 6;
	public static final int SCENE_MENU_SETTINGS = 7;

	public static final int SCENE_GAME = 8;
}
