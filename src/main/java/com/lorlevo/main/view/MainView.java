package com.lorlevo.main.view;

/**
 * Flags shared by the main screens; set when a player enters the game.
 */
public class MainView {

	public static boolean CHARGE_FLICKER;
}
