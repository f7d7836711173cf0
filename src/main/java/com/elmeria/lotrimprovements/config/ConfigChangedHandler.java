/*
 * Reacts to config-changed events by reloading settings only when the event carries this mod's id,
 * then calling Main.LOTROverride().
 */
package com.elmeria.lotrimprovements.config;

import com.elmeria.lotrimprovements.Main;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

public class ConfigChangedHandler {

    @SubscribeEvent(priority = EventPriority.NORMAL, receiveCanceled = true)
    public void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
        if ("lotrimprovements".equals(event.modID)) {
            Main.load();
        }

        // This sits outside the id check, so a config change in any mod also triggers it.
        Main.LOTROverride();
    }

}
