// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the two sides of the game.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
