// Stand-in for Minecraft 1.7.10 (host, not served by any registry): one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
	public double baseValue;

	public IAttributeInstance(IAttribute attribute) {
		baseValue = attribute.defaultValue;
	}

	public double func_111125_b() {
		return baseValue;
	}
}
