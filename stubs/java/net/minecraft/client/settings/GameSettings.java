// Stand-in for Minecraft 1.7.10 (host, not served by any registry): the options and the game's own key bindings.
package net.minecraft.client.settings;

public class GameSettings {
	public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
	public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
	public KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
	public KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");
	public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
	public KeyBinding field_74322_I = new KeyBinding("key.pickItem", -98, "key.categories.gameplay");
	public KeyBinding field_74321_H = new KeyBinding("key.playerlist", 15, "key.categories.multiplayer");
	/** Every key binding, the list the controls menu shows. */
	public KeyBinding[] field_74324_K = { field_74351_w, field_74368_y, field_74314_A, field_151444_V, field_74313_G, field_74322_I, field_74321_H };
	/** The F3 debug screen is shown. */
	public boolean field_74330_P;
	/** The GUI is hidden (F1). */
	public boolean field_74319_N;
	/** Render distance in chunks. */
	public int field_151451_c = 8;
}
