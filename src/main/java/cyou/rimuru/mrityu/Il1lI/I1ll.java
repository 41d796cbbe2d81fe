package cyou.rimuru.mrityu.Il1lI;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_310;

/** Client flags for the world effects. */
public final class I1ll {
    private I1ll() {
    }

    /** Whether the client is in a world other than the overworld: no sun, no height texture. */
    public static boolean if__2() {
        class_310 client = class_310.method_1551();
        return client.field_1687 != null && client.field_1687.method_27983() != class_1937.field_25179;
    }

    /** Whether the height texture is needed: the player is near the ritual site. */
    public static boolean do__4() {
        return WorldTracker.inRange();
    }

    /** A boss attack the client plays, as client.boss.IIlI poses the boss by it. */
    public interface IIII {
        /** Entity id of the boss attacking. */
        int if__2();

        /** Whether the attack is over. */
        boolean int__5();

        /** Its kind (70: any). */
        int do__7();

        /** Its progress in ticks, NaN when unknown. */
        float do__10();

        /** Ticks it starts before its progress counts. */
        float int__2();

        /** Whether it runs its late stages. */
        boolean do_();

        /** Its move. */
        cyou.rimuru.mrityu.boss.attack.IlII do__6();
    }

    /** The attacks the client plays: none. */
    public static List<IIII> do__5() {
        return List.of();
    }
}
