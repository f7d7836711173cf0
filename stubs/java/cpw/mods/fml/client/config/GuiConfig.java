// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the config screen. It draws its title, titleLine2 and one
// line per element (its language key translated); a category entry opens a screen of its own
// entries, a property's value can be changed, and Done sets the changed values, posts
// OnConfigChangedEvent for modID on the FML bus and goes back to the parent screen.
package cpw.mods.fml.client.config;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiConfig extends GuiScreen {
	public final GuiScreen parentScreen;
	public final List<IConfigElement> configElements;
	public final String modID;
	public final boolean allRequireWorldRestart, allRequireMcRestart;
	public String title;
	public String titleLine2;
	private final Map<IConfigElement, Object> changed = new LinkedHashMap<IConfigElement, Object>();

	public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
			boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
		this.parentScreen = parentScreen;
		this.configElements = configElements;
		this.modID = modID;
		this.allRequireWorldRestart = allRequireWorldRestart;
		this.allRequireMcRestart = allRequireMcRestart;
		this.title = title;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		FontRenderer fr = field_146297_k.field_71466_p;
		fr.func_78261_a(title, (field_146294_l - fr.func_78256_a(title)) / 2, 8, 0xFFFFFF);
		if (titleLine2 != null)
			fr.func_78261_a(titleLine2, (field_146294_l - fr.func_78256_a(titleLine2)) / 2, 18, 0xFFFFFF);
		int y = 40;
		for (IConfigElement element : configElements) {
			String label = I18n.func_135052_a(element.getLanguageKey());
			if (element.isProperty())
				label += ": " + (changed.containsKey(element) ? changed.get(element) : element.get());
			fr.func_78261_a(label, field_146294_l / 2 - 150, y, 0xFFFFFF);
			y += 22;
		}
	}

	/** Clicks a category entry: a screen of the category's entries opens over this one. */
	public GuiConfig openCategory(String name) {
		GuiConfig child = new GuiConfig(this, find(name).getChildElements(), modID, allRequireWorldRestart, allRequireMcRestart, title);
		child.titleLine2 = I18n.func_135052_a(find(name).getLanguageKey());
		field_146297_k.func_147108_a(child);
		return child;
	}

	/** Types a new value into a property's entry. */
	public void setValue(String name, Object value) {
		changed.put(find(name), value);
	}

	/** Presses Done. */
	public void done() {
		for (Map.Entry<IConfigElement, Object> entry : changed.entrySet())
			entry.getKey().set(entry.getValue());
		if (!changed.isEmpty())
			FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
		changed.clear();
		field_146297_k.func_147108_a(parentScreen);
	}

	private IConfigElement find(String name) {
		for (IConfigElement element : configElements)
			if (element.getName().equals(name))
				return element;
		throw new IllegalArgumentException("No entry " + name + " on this screen");
	}
}
