package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IllI;

import java.util.List;

import net.minecraft.class_310;

/** The bosses of the client's world. */
public final class II1lI {
    private II1lI() {
    }

    /** Every boss in the client's world. */
    public static Iterable<II1l> do_(class_310 client) {
        return client.field_1687 == null ? List.of() : IllI.do__9(client.field_1687);
    }

    /** The boss entity with this id in the client's world, or null. */
    public static Object do__2(class_310 client, int id) {
        return client.field_1687 == null ? null : IllI.entityById(client.field_1687, id);
    }

    /** The boss with this id in the client's world, or null. */
    public static II1l do__3(class_310 client, int id) {
        return do__2(client, id) instanceof II1l boss ? boss : null;
    }
}
