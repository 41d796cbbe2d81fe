/*
 * Temporarily hollows out the ground across a fixed region during a timed event, lifts players and
 * floating entities over the gap, then puts every original block back. The tick driver do__3
 * creates one CarvePlan and builds per-chunk carve data a few chunks per tick. It writes the
 * original sections to a file once, then swaps carved sections in and tracks entities. It eases
 * tracked entities toward their targets each tick and finally swaps the originals back and deletes
 * the file. do__18 replays that file after an interrupted run, and the encoded constants that pick
 * every tick threshold, NBT key and log message are resolved lazily through G and Linkage$.
 */
package cyou.rimuru.mrityu.Il1lI;

import com.mojang.serialization.Codec;

import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.rimulib.api.CarveApi;
import cyou.rimuru.rimulib.terrain.SectionCopy;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2509;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2709;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3227;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_5218;
import net.minecraft.class_7477;

import standin.StandIn;

/**
 * All state is static and shared by the tick driver, the recovery path and the boss hooks, so only
 * one carve can be in flight at a time.
 */
final class ll1Il {
   private static final int CARVE_SPAN = 216;
   /**
    * Per-tick chunk budget used until the catch-up threshold, after which the rest of the chunks
    * are built in one tick.
    */
   private static final int CHUNKS_PER_TICK = 8;
   static final int do_ = 261;
   private static final double PLAYER_LIFT = 0.5;
   private static final double BOSS_LIFT = 2.0;
   private static final int BOSS_SAMPLE_STEP = 5;
   /**
    * The one plan in progress; null before the event window opens and again once the originals are
    * restored.
    */
   private static ll1Il.CarvePlan current = null;
   /**
    * Set only when a boss placeholder entry was added in collectEntities; do__12 and do__15 read
    * it.
    */
   private static II1l currentBoss = null;

   private ll1Il() {
   }

   /**
    * Drops the in-memory plan without swapping any sections back, so a carve that is active at
    * this point stays in the world.
    */
   static void do_() {
      current = null;
      lIlIl.do__3();
   }

   /**
    * True from the moment prepareCarve swaps carved sections in until restoreBlockEntities clears
    * current.
    */
   static boolean do__2() {
      return current != null && current.active;
   }

   /**
    * Called each tick, with the stages gated by encoded tick thresholds.
    */
   static void do__3(class_3218 world, int groundY, long tick, II1l boss) {
      lIlIl.do__2(world);
      // The null check keeps one plan per event even though the window spans many ticks.
      if (current == null && tick >= constant$0() && tick < constant$1()) {
         current = new ll1Il.CarvePlan(groundY);
      }

      if (current != null && !current.active && tick < constant$2()) {
         // Past the catch-up threshold the budget becomes unlimited, so every remaining chunk is
         // built before the carve is applied.
         carveChunks(world, tick >= constant$3() ? Integer.MAX_VALUE : CHUNKS_PER_TICK);
         if (tick >= constant$4()) {
            // prepareCarve sets active, so this branch runs it only once; collectEntities then
            // reads the heights that buildChunkCarve filled in.
            prepareCarve(world);
            collectEntities(world, boss);
         }
      }

      if (current != null && current.active) {
         // restoreBlockEntities nulls current, so from then on none of these branches run for this
         // plan.
         if (tick >= constant$5()) {
            restoreBlockEntities(world);
         } else {
            animate(world, tick);
         }
      }
   }

   /**
    * Save and load both take their codec from here, so the written and parsed section data use the
    * same format.
    */
   static Codec<class_2841<class_2680>> do__4(class_3218 world) {
      return lIll1.do_(world).do__3();
   }

   /**
    * Resumes at plan.nextChunk and builds at most budget chunks. For example, with 12 keys and a
    * budget of 8, the first tick builds 8 and the second builds 4 and then saves.
    */
   private static void carveChunks(class_3218 world, int budget) {
      ll1Il.CarvePlan plan = current;
      int carved = 0;

      while (carved < budget && plan.nextChunk < plan.chunkKeys.length) {
         long key = plan.chunkKeys[plan.nextChunk];
         class_2818 chunk = world.method_8497(class_1923.method_8325(key), class_1923.method_8332(key));
         plan.chunks.add(buildChunkCarve(world, plan, chunk));
         carved++;
         plan.nextChunk++;
      }

      // The saved flag makes the recovery file get written exactly once, after the last chunk is
      // built and before any section is swapped in.
      if (plan.nextChunk >= plan.chunkKeys.length && !plan.saved) {
         plan.saved = true;
         save(world, plan, do__4(world));
      }
   }

   /**
    * Builds new section copies with the clearing range set to air, leaving the live chunk
    * untouched, and records what was removed so it can be put back.
    */
   private static ll1Il.ChunkCarve buildChunkCarve(class_3218 world, ll1Il.CarvePlan plan, class_2818 chunk) {
      class_2826[] sections = chunk.method_12006();
      ll1Il.ChunkCarve data = new ll1Il.ChunkCarve(chunk.method_12004().method_8324(), sections.length);
      int originX = chunk.method_12004().method_8326();
      int originZ = chunk.method_12004().method_8328();
      // Columns are indexed as i = lz * 16 + lx; for example, i = 37 gives lx = 5 and lz = 2.
      int[] clearTopY = new int[256];
      int[] clearBottomY = new int[256];
      int globalMinY = Integer.MAX_VALUE;
      int globalMaxY = Integer.MIN_VALUE;

      int bottom;
      for (int i = 0; i < 256; i++) {
         int lx = i & 15;
         int lz = i >> 4;
         int worldX = originX + lx;
         int worldZ = originZ + lz;
         // Integer.MIN_VALUE from l1IIl.do__9 means the column is not cleared; otherwise the value
         // is the lowest y to clear.
         bottom = l1IIl.do__9(worldX, worldZ, plan.baseY);
         clearTopY[i] = bottom;
         clearBottomY[i] = Integer.MIN_VALUE;
         if (bottom != Integer.MIN_VALUE) {
            // Heights are stored one above the heightmap value. With minX = -100, minZ = -50 and
            // width = 201, column (-98, -49) lands at index 1 * 201 + 2 = 203.
            plan.heights[(worldZ - plan.minZ) * plan.width + worldX - plan.minX] = chunk.method_12005(class_2902.class_2903.field_13203, worldX & 15, worldZ & 15) + 1;
            int oceanFloor = chunk.method_12005(class_2902.class_2903.field_13202, worldX & 15, worldZ & 15);
            // The clearing range runs from bottom up to the second heightmap value inclusive; a
            // column whose value lies below bottom is left alone.
            if (oceanFloor >= bottom) {
               clearBottomY[i] = oceanFloor;
               globalMinY = Math.min(globalMinY, bottom);
               globalMaxY = Math.max(globalMaxY, oceanFloor);
            }
         }
      }

      // No column in this chunk needs clearing, so the carve keeps all-null section arrays and
      // later steps skip it.
      if (globalMinY > globalMaxY) {
         return data;
      } else {
         class_2680 air = class_2246.field_10124.method_9564();
         class_2338.class_2339 mutable = new class_2338.class_2339();

         for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
            class_2826 section = sections[sectionIndex];
            // Block y of the section's lowest layer, derived from its section coordinate; for
            // example, coordinate -4 gives y -64.
            bottom = class_4076.method_18688(chunk.method_31604(sectionIndex));
            // Only sections that overlap the chunk-wide clearing band and are not reported empty
            // are scanned.
            if (bottom + 15 >= globalMinY && bottom <= globalMaxY && !section.method_38292()) {
               class_2841<class_2680> newContainer = null;

               for (int i = 0; i < 256; i++) {
                  if (clearBottomY[i] != Integer.MIN_VALUE) {
                     // Clips the column range to this section's 16 layers; for example, a column
                     // range of 70..90 in a section at 64 becomes 70..79.
                     int from = Math.max(clearTopY[i], bottom);
                     int to = Math.min(clearBottomY[i], bottom + 15);
                     int lx = i & 15;
                     int lz = i >> 4;

                     for (int y = from; y <= to; y++) {
                        class_2680 state = section.method_12254(lx, y - bottom, lz);
                        if (!state.method_26215()) {
                           // Copy the section's states lazily, only once something is removed
                           if (newContainer == null) {
                              newContainer = SectionCopy.states(section.method_12265());
                           }

                           newContainer.method_35321(lx, y - bottom, lz, air);
                           // The highest removed y per column, used after restoring to name one
                           // position per column to registry.method_15513.
                           data.topY[i] = Math.max(data.topY[i], y);
                           mutable.method_10103(originX + lx, y, originZ + lz);
                           // Only states that pass the class_7477 check get a recorded state
                           // transition, replayed in prepareCarve and reversed on restore.
                           if (class_7477.method_46397(state)) {
                              data.blockStates.put(mutable.method_10062(), state);
                           }

                           // Block entity NBT is captured now because the carved section will no
                           // longer hold the block it belongs to.
                           if (state.method_31709()) {
                              class_2586 blockEntity = chunk.method_8321(mutable);
                              if (blockEntity != null) {
                                 data.blockEntities.put(mutable.method_10062(), blockEntity.method_38242(world.method_30349()));
                              }
                           }
                        }
                     }
                  }
               }

               if (newContainer != null) {
                  // The replacement keeps the original section's second container and takes only
                  // the new block-state container.
                  class_2826 replacement = new class_2826(newContainer, section.method_38294());
                  replacement.method_12253();
                  // The original section is kept alongside its replacement so the two can be
                  // swapped in either direction.
                  data.originalSections[sectionIndex] = section;
                  data.carvedSections[sectionIndex] = replacement;
               }
            }
         }

         return data;
      }
   }

   /**
    * Fires a transition to air for each recorded state, swaps the carved sections in and marks the
    * plan active.
    */
   private static void prepareCarve(class_3218 world) {
      ll1Il.CarvePlan plan = current;
      class_2680 air = class_2246.field_10124.method_9564();
      List<class_2818> dirty = new ArrayList<>();

      for (ll1Il.ChunkCarve data : plan.chunks) {
         class_2818 chunk = world.method_8497(class_1923.method_8325(data.chunkKey), class_1923.method_8332(data.chunkKey));
         // Chunks where nothing was removed are neither swapped nor added to the dirty list.
         if (hasSections(data.carvedSections)) {
            for (Map.Entry<class_2338, class_2680> entry : data.blockStates.entrySet()) {
               world.method_19282(entry.getKey(), entry.getValue(), air);
            }

            CarveApi.swap(world, chunk, data.carvedSections);
            dirty.add(chunk);
         }
      }

      plan.active = true;
      // The bounds passed are the full signed 16-bit range.
      lIlIl.do_(world, dirty, -32768, 32767);
      MrityuDemo.LOGGER.info(constant$6(), plan.chunks.size());
   }

   /**
    * Clears current first, then for each carved chunk swaps the originals back and replays each
    * recorded state transition in reverse.
    */
   private static void restoreBlockEntities(class_3218 world) {
      ll1Il.CarvePlan plan = current;
      current = null;
      class_2680 air = class_2246.field_10124.method_9564();
      class_3227 registry = world.method_14178().method_17293();
      List<Long> restored = new ArrayList<>();

      for (ll1Il.ChunkCarve data : plan.chunks) {
         if (hasSections(data.originalSections)) {
            class_2818 chunk = world.method_8497(class_1923.method_8325(data.chunkKey), class_1923.method_8332(data.chunkKey));
            CarveApi.swap(world, chunk, data.originalSections);

            for (Map.Entry<class_2338, class_2680> entry : data.blockStates.entrySet()) {
               world.method_19282(entry.getKey(), air, entry.getValue());
            }

            // Block entities are recreated after the swap, so each one is built against the
            // restored block state.
            restoreEntities(world, chunk, data.blockEntities);
            CarveApi.relight(world, chunk);

            int originX = chunk.method_12004().method_8326();
            int originZ = chunk.method_12004().method_8328();

            for (int i = 0; i < 256; i++) {
               if (data.topY[i] != Integer.MIN_VALUE) {
                  registry.method_15513(new class_2338(originX + (i & 15), data.topY[i], originZ + (i >> 4)));
               }
            }

            restored.add(data.chunkKey);
         }
      }

      ll111.do__7(world, restored.stream().mapToLong(Long::longValue).toArray());
      finish(plan);
      // The file is deleted only after every swap in memory is done; if the process stops before
      // this, do__18 replays it on the next load.
      clearSave(world);
      MrityuDemo.LOGGER.info(constant$7(), restored.size());
   }

   /**
    * Entries for which class_2586.method_11005 returns null are dropped without being added back.
    */
   private static void restoreEntities(class_3218 world, class_2818 chunk, Map<class_2338, class_2487> nbtByPos) {
      for (Map.Entry<class_2338, class_2487> entry : nbtByPos.entrySet()) {
         class_2680 state = chunk.method_8320(entry.getKey());
         class_2586 blockEntity = class_2586.method_11005(entry.getKey(), state, entry.getValue(), world.method_30349());
         if (blockEntity != null) {
            chunk.method_12216(blockEntity);
         }
      }
   }

   private static boolean hasSections(class_2826[] sections) {
      for (class_2826 section : sections) {
         if (section != null) {
            return true;
         }
      }

      return false;
   }

   /**
    * Builds the list of entities to move. Players get lifted targets, floating entities are frozen
    * in place, and a live boss gets a placeholder entry.
    */
   private static void collectEntities(class_3218 world, II1l boss) {
      ll1Il.CarvePlan plan = current;
      plan.entities.clear();

      for (class_3222 player : world.method_18456()) {
         // Spectators and players outside the region are ignored.
         if (!player.method_7325() && l1IIl.do__10(player.method_31477(), player.method_31479())) {
            int floorY = plan.heightAt(player.method_31477(), player.method_31479());
            class_243 from = player.method_19538();
            // A player already at or above the stored height, or over a column with no height,
            // keeps their y. Otherwise the target is the height plus 0.5; for example, a stored
            // height of 64 and a player at y 40 give 64.5.
            double toY = floorY == Integer.MIN_VALUE || from.field_1351 >= floorY ? from.field_1351 : floorY + 0.5;
            plan.entities
               .add(new ll1Il.TrackedEntry(player, from, new class_243(from.field_1352, toY, from.field_1350), player.method_5740()));
         }
      }

      // The box maxima are inclusive block coordinates, hence the +1. The search starts 60 blocks
      // above baseY and reaches one below the world's top value.
      int[] box = l1IIl.do__11();
      class_238 searchBox = new class_238(
         box[0], plan.baseY + 60, box[1], box[2] + 1, world.method_31600() - 1, box[3] + 1
      );
      List<class_1297> floating = world.method_8333(
         null,
         searchBox,
         e -> !(e instanceof class_1657)
            && !(e instanceof StandIn)
            && e.method_5805()
            && l1IIl.do__10(e.method_31477(), e.method_31479())
            && e.method_23318() >= l1IIl.do__9(e.method_31477(), e.method_31479(), plan.baseY) - 1
      );

      for (class_1297 entity : floating) {
         plan.entities
            .add(new ll1Il.TrackedEntry(entity, entity.method_19538(), entity.method_19538(), entity.method_5740()));
         // Gravity is switched off while the ground is missing. The earlier flag is stored in the
         // entry so finish can restore it.
         entity.method_5875(true);
      }

      // The boss gets an entry with a null entity, so only its interpolated position is tracked
      // and do__12 reports it.
      if (boss != null && boss.new__2()) {
         class_243 center = l1IIl.do__3(plan.baseY);
         int groundY = Integer.MIN_VALUE;

         // Samples a 3x3 grid at offsets -5, 0 and 5 around the center (nine columns) and keeps
         // the highest stored height.
         for (int dx = -5; dx <= 5; dx += 5) {
            for (int dz = -5; dz <= 5; dz += 5) {
               groundY = Math.max(
                  groundY,
                  plan.heightAt(class_3532.method_15357(center.field_1352) + dx, class_3532.method_15357(center.field_1350) + dz)
               );
            }
         }

         // The boss is never lowered: its target is the higher of its current y and the sampled
         // height plus 2.
         double toYx = groundY == Integer.MIN_VALUE ? center.field_1351 : Math.max(center.field_1351, groundY + 2.0);
         plan.entities
            .add(new ll1Il.TrackedEntry(null, center, new class_243(center.field_1352, toYx, center.field_1350), false));
         currentBoss = boss;
      }
   }

   // Smootherstep progress over 54 ticks
   private static double ease(long tick) {
      // Progress is clamped, so ticks before the start give 0 and ticks 54 or more after it give
      // 1.
      double t = class_3532.method_15350((tick - constant$8()) / 54.0, 0.0, 1.0);
      // The curve has 0, 0.5 and 1 as fixed points; for example, t = 0.25 gives 0.015625 * 6.625 ≈
      // 0.104.
      return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
   }

   /**
    * Returns the interpolated position of the first entry with a null entity, or null when no boss
    * is being carried.
    */
   static class_243 do__12(long tick) {
      if (current != null && current.active && currentBoss != null) {
         for (ll1Il.TrackedEntry e : current.entities) {
            if (e.entity == null) {
               return e.from.method_35590(e.to, ease(tick));
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Each tick places every tracked entity at its eased point between from and to and zeroes its
    * velocity, so gravity and momentum cannot build up.
    */
   private static void animate(class_3218 world, long tick) {
      double t = ease(tick);

      for (ll1Il.TrackedEntry e : current.entities) {
         class_243 p = e.from.method_35590(e.to, t);
         if (e.entity != null) {
            class_1297 ent = e.entity;
            // Entities that were removed or are now in another world are skipped rather than
            // pulled back.
            if (!ent.method_31481() && ent.method_37908() == world) {
               ent.method_18799(class_243.field_1353);
               ent.method_38785();
               if (ent instanceof class_3222 player) {
                  if (player.method_5805()) {
                     // The two rotation flags make yaw and pitch relative, so with zero deltas the
                     // player's view direction is kept.
                     player.method_48105(
                        world,
                        p.field_1352,
                        p.field_1351,
                        p.field_1350,
                        EnumSet.of(class_2709.field_12397, class_2709.field_12401),
                        0.0F,
                        0.0F
                     );
                  }
               } else {
                  ent.method_5859(p.field_1352, p.field_1351, p.field_1350);
               }
            }
         }
      }
   }

   /**
    * Zeroes velocity and puts back each non-player's gravity flag; players never had theirs
    * changed in collectEntities.
    */
   private static void finish(ll1Il.CarvePlan plan) {
      for (ll1Il.TrackedEntry e : plan.entities) {
         class_1297 entity = e.entity;
         if (entity != null && !entity.method_31481()) {
            entity.method_18799(class_243.field_1353);
            entity.method_38785();
            if (!(entity instanceof class_3222)) {
               entity.method_5875(e.noGravity);
            }
         }
      }

      plan.entities.clear();
      currentBoss = null;
   }

   /**
    * Reports whether the given boss is the one carried by the current plan; a null boss matches
    * while no boss is carried.
    */
   static boolean do__15(II1l boss) {
      return currentBoss == boss;
   }

   /**
    * The recovery file lives at a fixed relative path under the server's world save directory, so
    * a restart finds it again.
    */
   private static Path savePath(class_3218 world) {
      return world.method_8503().method_27050(class_5218.field_24188).resolve(constant$10()).resolve(constant$9());
   }

   /**
    * Writes each original section with its chunk x, z and section coordinate, plus each block
    * entity's NBT with its position. A write failure is only logged, so the carve still goes ahead
    * without a recovery file.
    */
   private static void save(class_3218 world, ll1Il.CarvePlan plan, Codec<class_2841<class_2680>> codec) {
      class_2487 root = new class_2487();
      class_2499 sections = new class_2499();
      int sectionCount = 0;

      for (ll1Il.ChunkCarve data : plan.chunks) {
         class_2818 chunk = world.method_8497(class_1923.method_8325(data.chunkKey), class_1923.method_8332(data.chunkKey));

         for (int i = 0; i < data.originalSections.length; i++) {
            if (data.originalSections[i] != null) {
               class_2487 tag = new class_2487();
               tag.method_10569(constant$11(), class_1923.method_8325(data.chunkKey));
               tag.method_10569(constant$12(), class_1923.method_8332(data.chunkKey));
               tag.method_10569(constant$13(), chunk.method_31604(i));
               // getOrThrow throws here if the codec cannot encode a container, before anything is
               // written.
               tag.method_10566(constant$14(), codec.encodeStart(class_2509.field_11560, data.originalSections[i].method_12265()).getOrThrow());
               sections.add(tag);
               sectionCount++;
            }
         }
      }

      root.method_10566(constant$15(), sections);
      class_2499 blockEntities = new class_2499();

      for (ll1Il.ChunkCarve data : plan.chunks) {
         for (Map.Entry<class_2338, class_2487> entry : data.blockEntities.entrySet()) {
            // The copy keeps the position keys out of the NBT that restoreEntities later reads
            // from memory.
            class_2487 tag = entry.getValue().method_10553();
            tag.method_10569(constant$16(), entry.getKey().method_10263());
            tag.method_10569(constant$17(), entry.getKey().method_10264());
            tag.method_10569(constant$18(), entry.getKey().method_10260());
            blockEntities.add(tag);
         }
      }

      root.method_10566(constant$19(), blockEntities);

      try {
         Path path = savePath(world);
         Files.createDirectories(path.getParent());
         class_2507.method_30614(root, path);
         MrityuDemo.LOGGER.info(constant$20(), sectionCount);
      } catch (IOException e) {
         MrityuDemo.LOGGER.error(constant$21(), e);
      }
   }

   private static void clearSave(class_3218 world) {
      try {
         Files.deleteIfExists(savePath(world));
      } catch (IOException e) {
         MrityuDemo.LOGGER.warn(constant$22(), e);
      }
   }

   /**
    * Called to recover from an unfinished carve. It returns true only when a recovery file was
    * found and replayed; an unreadable file is logged, deleted and reported as false.
    */
   static boolean do__18(class_3218 world) {
      current = null;
      currentBoss = null;
      Path path = savePath(world);
      if (!Files.exists(path)) {
         return false;
      } else {
         class_2487 root;
         try {
            root = class_2507.method_30613(path, class_2505.method_53898());
         } catch (IOException e) {
            MrityuDemo.LOGGER.error(constant$23(), e);
            clearSave(world);
            return false;
         }

         Codec<class_2841<class_2680>> codec = do__4(world);
         Map<Long, class_2826[]> sectionsByChunk = new HashMap<>();
         class_2499 sections = lIlll.do__8(root, constant$24());

         for (int i = 0; i < sections.size(); i++) {
            class_2487 tag = lIlll.do__9(sections, i);
            int cx = lIlll.do_(tag, constant$25(), 0);
            int cz = lIlll.do_(tag, constant$26(), 0);
            class_2818 chunk = world.method_8497(cx, cz);
            // Entries whose section coordinate maps outside the chunk's section array are skipped.
            int sectionIndex = chunk.method_31603(lIlll.do_(tag, constant$27(), 0));
            if (sectionIndex >= 0 && sectionIndex < chunk.method_12006().length) {
               class_2841<class_2680> container = (class_2841<class_2680>)codec.parse(class_2509.field_11560, tag.method_10580(constant$28())).getOrThrow();
               class_2826 section = new class_2826(container, chunk.method_12006()[sectionIndex].method_38294());
               section.method_12253();
               // Slots with no saved section stay null, the same array shape that the carve path
               // swaps with.
               sectionsByChunk.computeIfAbsent(class_1923.method_8331(cx, cz), k -> new class_2826[chunk.method_12006().length])[sectionIndex] = section;
            }
         }

         List<Long> chunkKeys = new ArrayList<>();

         for (Map.Entry<Long, class_2826[]> entry : sectionsByChunk.entrySet()) {
            class_2818 chunk = world.method_8497(class_1923.method_8325(entry.getKey()), class_1923.method_8332(entry.getKey()));
            CarveApi.swap(world, chunk, entry.getValue());
            CarveApi.relight(world, chunk);
            chunkKeys.add(entry.getKey());
         }

         class_2499 blockEntities = lIlll.do__8(root, constant$29());

         // Block entities are recreated only after all sections are swapped back, so
         // chunk.method_8320 returns the restored states.
         for (int ix = 0; ix < blockEntities.size(); ix++) {
            class_2487 tag = lIlll.do__9(blockEntities, ix);
            class_2338 pos = new class_2338(lIlll.do_(tag, constant$30(), 0), lIlll.do_(tag, constant$31(), 0), lIlll.do_(tag, constant$32(), 0));
            class_2818 chunk = world.method_8500(pos);
            class_2586 blockEntity = class_2586.method_11005(pos, chunk.method_8320(pos), tag, world.method_30349());
            if (blockEntity != null) {
               chunk.method_12216(blockEntity);
            }
         }

         ll111.do__7(world, chunkKeys.stream().mapToLong(Long::longValue).toArray());
         clearSave(world);
         MrityuDemo.LOGGER.info(constant$33(), chunkKeys.size());
         return true;
      }
   }

   // Bootstrap that decodes the class's encoded constants; the key depends on this class's name
   private static Object G(MethodHandles.Lookup lookup, String name, Class type, String cipher) {
      // The seed mixes the lookup class name's hash with the constant's name hash, so each
      // constant has its own key stream.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x9f591255;
      char[] chars = cipher.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         // Each character is XORed with the high 16 bits of a linear congruential state that
         // advances once per character.
         seed = seed * 1103515245 + 12345;
         chars[i] ^= seed >>> 16;
      }
      if (type == long.class) {
         // A long is packed from four 16-bit characters and an int from two; for example,
         // characters 0x0001 and 0x0002 give the int 65538.
         return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
      }
      if (type == int.class) {
         return chars[0] << 16 | chars[1];
      }
      return new String(chars).intern();
   }

   // Resolves a decoded constant once and caches it (or its linkage failure) in the given cell
   private static Object linked(int cell, Class<?> type, String name, String cipher) {
      // Both successes and linkage failures are cached, so later calls return the same value or
      // rethrow the same error without re-running the bootstrap.
      ll1Il.Linkage$ link = ll1Il.Linkage$.cells.get(cell);
      if (link == null) {
         try {
            link = ll1Il.Linkage$.keep(cell, ll1Il.Linkage$.constant(handle$0(), MethodHandles.lookup(), name, type, cipher), null);
         } catch (LinkageError error) {
            link = ll1Il.Linkage$.keep(cell, null, error);
         }
      }
      return link.get();
   }

   /**
    * Cell 1 is kept for this bootstrap handle, and every constant accessor uses a different cell.
    */
   private static MethodHandle handle$0() {
      ll1Il.Linkage$ link = ll1Il.Linkage$.cells.get(1);
      if (link == null) {
         try {
            link = ll1Il.Linkage$.keep(1, MethodHandles.lookup().findStatic(ll1Il.class, "", type$0()), null);
         } catch (ReflectiveOperationException error) {
            link = ll1Il.Linkage$.keep(1, null, ll1Il.Linkage$.failure(error));
         } catch (LinkageError error) {
            link = ll1Il.Linkage$.keep(1, null, error);
         }
      }
      return (MethodHandle) link.get();
   }

   /**
    * Matches the parameter and return types of G exactly, which findStatic requires.
    */
   private static MethodType type$0() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Each accessor reads its own cell of Linkage$.cells and casts the shared Object result back to
    * its declared type.
    */
   private static long constant$0() {
      return (long) linked(0, long.class, "", "");
   }

   private static long constant$1() {
      return (long) linked(2, long.class, "", "");
   }

   private static long constant$2() {
      return (long) linked(3, long.class, "", "");
   }

   private static long constant$3() {
      return (long) linked(4, long.class, "", "");
   }

   private static long constant$4() {
      return (long) linked(5, long.class, "", "");
   }

   private static long constant$5() {
      return (long) linked(6, long.class, "", "");
   }

   private static String constant$6() {
      return (String) linked(7, String.class, "", "");
   }

   private static String constant$7() {
      return (String) linked(8, String.class, "", "");
   }

   private static long constant$8() {
      return (long) linked(9, long.class, "", "");
   }

   private static String constant$9() {
      return (String) linked(10, String.class, "", "");
   }

   private static String constant$10() {
      return (String) linked(11, String.class, "", "");
   }

   private static String constant$11() {
      return (String) linked(12, String.class, "", "");
   }

   private static String constant$12() {
      return (String) linked(13, String.class, "", "");
   }

   private static String constant$13() {
      return (String) linked(14, String.class, "", "");
   }

   private static String constant$14() {
      return (String) linked(15, String.class, "", "");
   }

   private static String constant$15() {
      return (String) linked(16, String.class, "", "");
   }

   private static String constant$16() {
      return (String) linked(17, String.class, "", "");
   }

   private static String constant$17() {
      return (String) linked(18, String.class, "", "");
   }

   private static String constant$18() {
      return (String) linked(19, String.class, "", "");
   }

   private static String constant$19() {
      return (String) linked(20, String.class, "", "");
   }

   private static String constant$20() {
      return (String) linked(21, String.class, "", "");
   }

   private static String constant$21() {
      return (String) linked(22, String.class, "", "");
   }

   private static String constant$22() {
      return (String) linked(23, String.class, "", "");
   }

   private static String constant$23() {
      return (String) linked(24, String.class, "", "");
   }

   private static String constant$24() {
      return (String) linked(25, String.class, "", "");
   }

   private static String constant$25() {
      return (String) linked(26, String.class, "", "");
   }

   private static String constant$26() {
      return (String) linked(27, String.class, "", "");
   }

   private static String constant$27() {
      return (String) linked(28, String.class, "", "");
   }

   private static String constant$28() {
      return (String) linked(29, String.class, "", "");
   }

   private static String constant$29() {
      return (String) linked(30, String.class, "", "");
   }

   private static String constant$30() {
      return (String) linked(31, String.class, "", "");
   }

   private static String constant$31() {
      return (String) linked(32, String.class, "", "");
   }

   private static String constant$32() {
      return (String) linked(33, String.class, "", "");
   }

   private static String constant$33() {
      return (String) linked(34, String.class, "", "");
   }

   /**
    * Region-wide carve state built from the l1IIl box. Its chunk keys are listed with x in the
    * outer loop and z in the inner loop.
    */
   private static final class CarvePlan {
      final int baseY;
      final long[] chunkKeys;
      final List<ll1Il.ChunkCarve> chunks = new ArrayList<>();
      // Per-column surface height inside the region box, Integer.MIN_VALUE where unknown
      final int[] heights;
      final int minX;
      final int minZ;
      final int width;
      /**
       * Index of the next chunk key to build, advanced by carveChunks across ticks.
       */
      int nextChunk;
      boolean saved;
      boolean active;
      final List<ll1Il.TrackedEntry> entities = new ArrayList<>();

      CarvePlan(int baseY) {
         this.baseY = baseY;
         int[] box = l1IIl.do__11();
         this.minX = box[0];
         this.minZ = box[1];
         this.width = box[2] - box[0] + 1;
         this.heights = new int[this.width * (box[3] - box[1] + 1)];
         Arrays.fill(this.heights, Integer.MIN_VALUE);
         List<Long> keys = new ArrayList<>();

         // Arithmetic shift floors negative coordinates: x from -20 to 20 gives chunk columns -2
         // through 1, four in all.
         for (int cx = box[0] >> 4; cx <= box[2] >> 4; cx++) {
            for (int cz = box[1] >> 4; cz <= box[3] >> 4; cz++) {
               keys.add(class_1923.method_8331(cx, cz));
            }
         }

         this.chunkKeys = keys.stream().mapToLong(Long::longValue).toArray();
      }

      /**
       * The separate x check stops an x just past the row's end from reading the first column of
       * the next row, which the flat index alone would allow.
       */
      int heightAt(int x, int z) {
         int idx = (z - this.minZ) * this.width + x - this.minX;
         return idx >= 0 && idx < this.heights.length && x - this.minX >= 0 && x - this.minX < this.width ? this.heights[idx] : Integer.MIN_VALUE;
      }
   }

   /**
    * Per-chunk carve record. Its section arrays are sized to the chunk's section count and indexed
    * the same way, and a topY of Integer.MIN_VALUE marks a column where nothing was removed.
    */
   private static final class ChunkCarve {
      final long chunkKey;
      final class_2826[] originalSections;
      final class_2826[] carvedSections;
      final int[] topY = new int[256];
      final Map<class_2338, class_2680> blockStates = new HashMap<>();
      final Map<class_2338, class_2487> blockEntities = new HashMap<>();

      ChunkCarve(long chunkKey, int sectionCount) {
         this.chunkKey = chunkKey;
         this.originalSections = new class_2826[sectionCount];
         this.carvedSections = new class_2826[sectionCount];
         Arrays.fill(this.topY, Integer.MIN_VALUE);
      }
   }

   /**
    * A null entity marks the boss placeholder, and noGravity holds the flag the entity had before
    * it was collected.
    */
   private record TrackedEntry(class_1297 entity, class_243 from, class_243 to, boolean noGravity) {
   }

   private static final class Linkage$ {
      /**
       * One slot per constant plus the bootstrap handle slot, 35 in total.
       */
      static final AtomicReferenceArray<ll1Il.Linkage$> cells = new AtomicReferenceArray<>(35);
      final Object value;
      final LinkageError error;

      Linkage$(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet lets the first stored result win; a racing caller gets back whatever is
       * already in the cell.
       */
      static ll1Il.Linkage$ keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new ll1Il.Linkage$(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         }
         return this.value;
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Rejects a bootstrap whose first parameter is not a Lookup. It then invokes it and casts
       * the result to the requested type, letting Errors pass through and wrapping any other
       * throwable in BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
               || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A LinkageError cause is returned as is. Otherwise the reflective exception is mapped to
       * the matching error type, with IncompatibleClassChangeError as the fallback and the
       * original kept as the cause.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
