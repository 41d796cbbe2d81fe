/*
 * Pins an entity to a hold position every tick during a fight and later undoes the AI change it
 * made. A Controller is built around one entity and a target point; tick takes the hold position
 * and a tick count, and reset re-enables AI only if tick disabled it. Players are teleported back
 * and given effects, fighting non-players are pulled by a velocity, and any other entity is placed
 * at the position and turned toward the target.
 */
package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.ll1II;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * Holds an entity at a given position during a fight and turns it towards its target.
 */
public final class BossMovement {

    private BossMovement() {
    }

    public static final class Controller {

        public class_1309 entity;
        /**
         * Captured once at construction from the entity's position at that moment.
         */
        public final class_243 origin;
        private final class_243 target;
        private boolean flagged;

        /** Smallest height used for players. */
        private static final float MIN_HEIGHT = 1.8f;
        /**
         * Fixed at construction; for class_3222 entities it is raised to at least MIN_HEIGHT, so
         * 1.5 becomes 1.8.
         */
        private final float height;

        public Controller(class_1309 entity, class_243 target) {
            this.entity = entity;
            this.origin = entity.method_19538();
            this.target = target;
            this.height = entity instanceof class_3222 ? Math.max(MIN_HEIGHT, entity.method_17682()) : entity.method_17682();
        }

        public float getHeight() {
            return height;
        }

        /**
         * Does not clear flagged, so a later reset acts on whichever entity is current.
         */
        void setEntity(class_1309 entity) {
            this.entity = entity;
        }

        public void tick(class_243 position, int ticks) {
            if (!(entity instanceof class_3222) && !entity.method_5805()) {
                return;
            }

            boolean fighting = ll1II.do_(entity);
            if (entity instanceof class_1308 mob && !fighting) {
                // Turn the mob's AI off once and drop its target.
                if (!flagged && !mob.method_5987()) {
                    mob.method_5977(true);
                    flagged = true;
                }
                mob.method_5980(null);
            }

            if (entity instanceof class_3222 player) {
                if (player.method_5765()) {
                    player.method_5848();
                }
                if (player.method_6128()) {
                    player.method_23670();
                }
                player.method_5660(false);
                // Re-sends the position when the player drifts more than 0.1 blocks (0.01 squared)
                // or on every fifth tick.
                if (player.method_19538().method_1025(position) > 0.01 || ticks % 5 == 0) {
                    player.method_5859(position.field_1352, position.field_1351, position.field_1350);
                }
                player.method_18799(class_243.field_1353);
                player.field_6037 = true;
                // Each effect lasts 30 ticks and is renewed every 10, so the effects overlap
                // before expiring.
                if (ticks % 10 == 0) {
                    player.method_6092(new class_1293(class_1294.field_5909, 30, 9, true, false, false));
                    player.method_6092(new class_1293(class_1294.field_5911, 30, 9, true, false, false));
                    player.method_6092(new class_1293(class_1294.field_5901, 30, 9, true, false, false));
                }
            } else if (fighting) {
                // Allow movement: just nudge the boss toward the hold point each tick instead of teleporting it.
                class_243 dir = position.method_1020(entity.method_19538());
                // Velocity is 0.3 of the offset: a boss 10 blocks along +x from the point gets a
                // velocity of -3 along x.
                entity.method_18799(dir.method_1021(0.3));
                entity.field_6037 = true;
            } else {
                entity.method_5814(position.field_1352, position.field_1351, position.field_1350);
                entity.method_18799(class_243.field_1353);
                entity.field_6037 = true;
                faceTowards(target);
            }
            entity.method_5646();
            entity.method_38785();
        }

        public void faceTowards(class_243 target) {
            class_243 direction = target.method_1020(entity.method_19538());
            // atan2(-dx, dz) gives 0 degrees for a target straight along +z and -90 for one
            // straight along +x.
            float yaw = (float) Math.toDegrees(Math.atan2(-direction.field_1352, direction.field_1350));
            entity.method_36456(yaw);
            entity.method_5847(yaw);
            entity.method_5636(yaw);
            entity.method_36457(0.0f);
        }

        public void reset() {
            // Re-enables AI only when this controller disabled it.
            if (flagged && entity instanceof class_1308 mob) {
                mob.method_5977(false);
            }
            flagged = false;
            entity.method_38785();
        }
    }
}
