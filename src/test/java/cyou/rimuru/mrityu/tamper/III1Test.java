package cyou.rimuru.mrityu.tamper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class III1Test {
    @Test
    void thePoolsStartCheckFailsWhereTheMixinsHaveNotMergedTheModsMembers() throws ClassNotFoundException {
        // the game classes l1l1's start check lists (its deps), as they stand here: no mixin applied
        Class<?>[] deps = {class_1309.class, class_1297.class, class_1657.class, class_3222.class, class_1661.class,
            class_3244.class, class_3218.class, class_3324.class, MinecraftServer.class};
        assertTrue(III1.do_(deps) < 34);
        // the members it counts are the ones the mixins carry
        assertEquals(3, III1.do_(Class.forName("cyou.rimuru.mrityu.mixin.LivingEntityGuardMixin")));
    }
}
