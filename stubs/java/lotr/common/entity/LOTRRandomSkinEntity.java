// Stand-in for the LOTR mod (host, not served by any registry): an entity whose skin is chosen from its UUID.
package lotr.common.entity;

import java.util.UUID;

public interface LOTRRandomSkinEntity {
	UUID getUniqueID();
}
