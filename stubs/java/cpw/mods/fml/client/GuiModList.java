// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the Mods list. Its Config button makes the mod's gui
// factory from the @Mod's guiFactory name and opens the factory's main config screen over the list.
package cpw.mods.fml.client;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;

import net.minecraft.client.gui.GuiScreen;

public class GuiModList extends GuiScreen {
	public final GuiScreen mainMenu;

	public GuiModList(GuiScreen mainMenu) {
		this.mainMenu = mainMenu;
	}

	/** Selects the mod with that id and presses Config. */
	public void openConfig(String modid) throws Exception {
		Mod mod = Loader.instance().getMod(modid).getClass().getAnnotation(Mod.class);
		IModGuiFactory factory = (IModGuiFactory) Class.forName(mod.guiFactory()).newInstance();
		factory.initialize(field_146297_k);
		field_146297_k.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(this));
	}
}
