// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a player: inventory, abilities and the chat lines it was sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	public final Container field_71069_bz = new Container(field_71071_by);
	public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
	public boolean sleeping;
	private final String name;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
	}

	@Override
	public String func_70005_c_() {
		return name;
	}

	@Override
	public float func_70047_e() {
		return 1.62F;
	}

	public ItemStack func_71045_bC() {
		return field_71071_by.func_70448_g();
	}

	@Override
	public ItemStack func_70694_bm() {
		return field_71071_by.func_70448_g();
	}

	public boolean func_70608_bn() {
		return sleeping;
	}

	/**
	 * Messages are only kept in the chat list here, whereas Minecraft's client player shows them
	 * in the chat screen.
	 */
	public void func_145747_a(IChatComponent message) {
		chat.add(message);
	}
}
