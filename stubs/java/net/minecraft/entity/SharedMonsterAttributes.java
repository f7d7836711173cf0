// Stand-in for Minecraft 1.7.10 (host, not served by any registry): attributes every living entity has.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
	public static final IAttribute field_111263_d = new IAttribute("generic.movementSpeed", 0.7D);
}
