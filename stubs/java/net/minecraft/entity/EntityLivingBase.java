// Stand-in for Minecraft 1.7.10 (host, not served by any registry): a living entity: health, attributes, head and body turn, and sight along its look.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
	public float field_70761_aq, field_70758_at, field_70759_as;
	public float field_70701_bs;
	public float health = 20.0F, maxHealth = 20.0F;
	public boolean onLadder;
	public ItemStack heldItem;
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();

	public EntityLivingBase(World world) {
		super(world);
	}

	public float func_110143_aJ() {
		return health;
	}

	public float func_110138_aP() {
		return maxHealth;
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		IAttributeInstance instance = attributes.get(attribute);
		if (instance == null) {
			instance = new IAttributeInstance(attribute);
			attributes.put(attribute, instance);
		}
		return instance;
	}

	public boolean func_70617_f_() {
		return onLadder;
	}

	public ItemStack func_70694_bm() {
		return heldItem;
	}

	/** Eye position. */
	public Vec3 func_70666_h(float partialTicks) {
		return Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
	}

	public Vec3 func_70676_i(float partialTicks) {
		return func_70040_Z();
	}

	/** Whether no solid block stands between this entity's eyes and the other's. */
	public boolean func_70685_l(Entity other) {
		Vec3 from = func_70666_h(1.0F);
		Vec3 to = Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v);
		return field_70170_p.rayTraceBlocks(from, to) == null;
	}

	/** The first solid block along the look, within distance. */
	public MovingObjectPosition func_70614_a(double distance, float partialTicks) {
		Vec3 from = func_70666_h(partialTicks);
		Vec3 look = func_70676_i(partialTicks);
		return field_70170_p.rayTraceBlocks(from, from.func_72441_c(look.field_72450_a * distance, look.field_72448_b * distance, look.field_72449_c * distance));
	}
}
