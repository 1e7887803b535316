// Stand-in for GeckoLib 4.5 (software.bernie.geckolib.cache.object.BakedGeoModel): a loaded geo model (its top-level bones).
package software.bernie.geckolib.cache.object;
import java.util.*;

/**
 * Unlike GeckoLib's record, this carries only the top-level bones and no model properties.
 */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : topLevelBones) {
            Optional<GeoBone> found = searchForChildBone(bone, name);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }

    public Optional<GeoBone> searchForChildBone(GeoBone parent, String name) {
        if (parent.getName().equals(name)) return Optional.of(parent);
        for (GeoBone child : parent.getChildBones()) {
            Optional<GeoBone> found = searchForChildBone(child, name);
            if (found.isPresent()) return found;
        }
        return Optional.empty();
    }
}
