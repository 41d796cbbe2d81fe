package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.boss.II1l;

import java.util.Optional;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.joml.Vector3f;

/** What the crosshair points at: the nearest live boss whose hitbox the camera's view ray meets. */
public final class I11I {
    private I11I() {
    }

    /** The nearest live boss hit by the view ray within {@code range} blocks, or null. */
    public static II1l do_(class_310 client, double range) {
        if (client.field_1687 == null) return null;
        class_4184 camera = client.field_1773.method_19418();
        class_243 from = camera.method_19326();
        Vector3f look = camera.method_19335();
        class_243 to = from.method_1031(look.x * range, look.y * range, look.z * range);
        II1l nearest = null;
        double best = Double.MAX_VALUE;
        for (II1l boss : II1lI.do_(client)) {
            if (boss.try_()) continue;
            Optional<class_243> hit = boss.hitbox().method_992(from, to);
            if (hit.isPresent() && hit.get().method_1025(from) < best) {
                best = hit.get().method_1025(from);
                nearest = boss;
            }
        }
        return nearest;
    }
}
