// Stand-in for Forge/FML 1.7.10 (host, not served by any registry): the event of one loading phase.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
