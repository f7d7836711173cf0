// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): listener order on a bus, HIGHEST first.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
