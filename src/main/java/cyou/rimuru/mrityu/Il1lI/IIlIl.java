/*
 * Client-side boss attack effect that turns packed boss state into post-processing shader uniforms
 * and sounds. Each frame do__9 reads the attack and outro times from the boss data. updateSlots
 * converts the fixed-point ints (divided by 8) into camera-relative vec4 arrays, and the derived
 * parameters and an overall intensity are filled in. spawnSounds then places attack sound sources,
 * and the uniforms go to one or two post passes. Tick callbacks play one-shot sounds at fixed
 * ticks and at slot start and end, and four looping sounds created at tick 24 take their volume
 * from sideWeight. Text constants are decoded by dNC and cached in Linkage$ cells.
 */
package cyou.rimuru.mrityu.Il1lI;

import cyou.rimuru.rimulib.client.api.SoundApi;
import cyou.rimuru.rimulib.client.render.PostPass;
import cyou.rimuru.rimulib.client.render.Uniforms;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1101;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.joml.Vector3fc;

public final class IIlIl extends IIIIl {
   static final int CHUNK_SIZE = 16;
   static final int SLOT_COUNT = 5;
   static final int SIDE_COUNT = 8;
   private static final cyou.rimuru.mrityu.boss.attack.III1.III1_2 ATTACK;
   private static final float UNIT = 1.0F;
   private static final float TWO = 2.0F;
   private static final float FOUR = 4.0F;
   private static final float FIVE = 5.0F;
   private static final float MAX_HEAT = 320.0F;
   private static final float MIN_DENOM = 0.02F;
   private static final float INVALID_VALUE;
   private static final float THRESHOLD_A;
   private static final float THRESHOLD_B;
   private static final float ALT_OFFSET = 0.8F;
   private static final float BASE_OFFSET = 0.9F;
   private static final float OFFSET_MIN = 0.15F;
   private static final float RANGE_MAX_A = 0.6F;
   private static final float RANGE_MAX_B = 0.6F;
   private static final double HEIGHT_MARGIN = 1.5D;
   private static final double SEARCH_HEIGHT = 24.0D;
   private static final float MIN_RANGE = 4.0F;
   /**
    * Keyed by name, a decoded separator and the range truncated to int, so one sound name used at
    * two ranges yields two separate events.
    */
   private static final Map<String, class_3414> SOUND_CACHE = new HashMap<>();
   private final int originX;
   private final int originZ;
   private final double originY;
   private final int seed;
   /**
    * Per-slot play state for do__35: -1 means nothing played, startTick means the start sound
    * played, and -2 - startTick means the end sound also played.
    */
   private final int[] slotIds;
   /**
    * Same encoding as slotIds, for the two side lines.
    */
   private final int[] sideIds;
   /**
    * Four looping sounds, filled by createSounds; their array index doubles as the side number
    * passed to sideWeight.
    */
   private final SoundSlot[] sounds;
   /**
    * Eight vec4s: camera-relative x, y, z of a slot, then seconds since its start tick, or -1 when
    * the slot is inactive.
    */
   private final float[] slotData;
   /**
    * Two vec4s per side line: axis, camera-relative line coordinate, seconds since start or -1,
    * and camera-relative offset on the other axis.
    */
   private final float[] sideData;
   private final float[] pulseParams;
   private final float[] originParams;
   private final float[] heatParams;
   private final float[] rangeParams;
   /**
    * Attack strength computed each frame in do__9 and passed to IIlll.do__4.
    */
   private float intensity;
   /**
    * Result of IIlll.do__3 given the spawnSounds freshness flag; sent to the shader as a single
    * float.
    */
   private float blend;

   /**
    * Parameters are read from do__10 starting at index 2, in the order X, Z, Y, seed; Y is stored
    * as eighths, so a stored 520 gives 65.0.
    */
   IIlIl(I11Il owner) {
      super(owner);
      this.slotIds = new int[8];
      this.sideIds = new int[]{-1, -1};
      this.sounds = new SoundSlot[4];
      this.slotData = new float[32];
      this.sideData = new float[8];
      this.pulseParams = new float[4];
      this.originParams = new float[4];
      this.heatParams = new float[4];
      this.rangeParams = new float[4];
      int index = 2;
      this.originX = this.readParam(index++);
      this.originZ = this.readParam(index++);
      this.originY = (double)this.readParam(index++) / 8.0D;
      this.seed = this.readParam(index);
      // Starting at -1 means no slot matches any start tick yet, so the first active tick in
      // do__35 plays the start sound.
      Arrays.fill(this.slotIds, -1);
   }

   /**
    * Out-of-range indexes read as 0 instead of throwing, so a short parameter array still builds
    * an instance.
    */
   private int readParam(int index) {
      return index < this.do__10.length ? this.do__10[index] : 0;
   }

   /**
    * Shifts X and Z by 40 while keeping Y; for originX 100 and originZ -20 the point is at X 140
    * and Z 20.
    */
   class_243 getOrigin() {
      return new class_243((double)this.originX + 40.0D, this.originY, (double)this.originZ + 40.0D);
   }

   // Picks one of 11 patterns for a grid cell.
   static int hash(int x, int z, int seed) {
      // For x 1, z 2, seed 0 the sum 13 gives pattern 2; floorMod keeps negative sums in 0..10, so
      // x -1, z 0 gives -3, which becomes 8.
      return Math.floorMod(3 * x + 5 * z + seed, 11);
   }

   /**
    * Besides the parent cleanup, hands every created looping sound to the sound manager's stop
    * call; slots never filled stay null and are skipped.
    */
   protected void do__8() {
      super.do__8();
      SoundSlot[] slots = this.sounds;
      int count = slots.length;

      for(int i = 0; i < count; ++i) {
         SoundSlot slot = slots[i];
         if (slot != null) {
            class_310.method_1551().method_1483().method_4870(slot);
         }
      }

   }

   /**
    * Before int__3 the value is the fraction of the way from `from` to `to`; progress(20, 60, 40)
    * passes 0.5.
    */
   private static float progress(float from, float to, float value) {
      return int__3((value - from) / (to - from));
   }

   /**
    * NaN or negative outro time gives INVALID_VALUE (-100), and callers read any negative depth as
    * "not active". Otherwise the value is the time past tick 76 in seconds, scaled by ll1I.do__3;
    * at outroTime 96 that is 1 times the factor.
    */
   private float depth(float outroTime) {
      return !Float.isNaN(outroTime) && !(outroTime < 0.0F) ? (outroTime - 76.0F) * cyou.rimuru.mrityu.boss.ll1I.do__3(do__9) / 20.0F : INVALID_VALUE;
   }

   /**
    * Runs each frame. Without boss data nothing is set, and once the outro reaches 150 ticks both
    * passes are skipped.
    */
   public void do__9(IIII1 context, List<PostPass> passes) {
      cyou.rimuru.mrityu.client.boss.I11l.IIII data = this.do__32();
      if (data != null) {
         float partialTick = context.do__3();
         float time = data.do_(partialTick);
         float outroTime = data.if_(partialTick);
         boolean outro = !Float.isNaN(outroTime) && outroTime >= 0.0F;
         if (!outro || !(outroTime >= 150.0F)) {
            class_243 camera = context.do__4();
            // NaN is passed when not in the outro, so depth becomes INVALID_VALUE.
            float depth = this.depth(outro ? outroTime : Float.NaN);
            this.updateSlots(data, time, camera);
            // Fades from 1 to 0 between outro ticks 132 and 148, and stays 1 before the outro.
            float fade = outro ? 1.0F - progress(132.0F, 148.0F, outroTime) : 1.0F;
            float rise = outro ? progress(56.0F, 76.0F, outroTime) : 0.0F;
            // During the outro spread is held at 1; before it, spread ramps up between attack
            // ticks 260 and 300.
            float spread = outro ? 1.0F : progress(260.0F, 300.0F, time);
            float ramp = class_3532.method_15363(time / 20.0F, 0.0F, 1.0F);
            // ramp is clamped to 0..1 over the first 20 ticks. At ramp 0.5 heat is 320 * 0.25 /
            // 0.5 = 160, and at ramp 1 the 0.02 floor gives 320 / 0.02 = 16000 instead of dividing
            // by zero.
            float heat = 320.0F * ramp * ramp / Math.max(1.0F - ramp, 0.02F);
            class_638 world = context.do__2().field_1687;
            // Without a loaded world -64 stands in for the world's bottom Y.
            double bottomY = world == null ? -64.0D : (double)world.method_31607();
            // The third component is left 0 here because setUniforms replaces it with the pass
            // number.
            fill4(this.pulseParams, time / 20.0F, (float)this.seed, 0.0F, fade);
            // Origin and world bottom are sent relative to the camera, matching the
            // camera-relative slot data.
            fill4(this.originParams, (float)((double)this.originX - camera.field_1352), (float)(this.originY - camera.field_1351), (float)((double)this.originZ - camera.field_1350), (float)(bottomY - camera.field_1351));
            // The first component counts seconds since tick 24, the tick at which createSounds
            // runs.
            fill4(this.heatParams, (time - 20.0F - 4.0F) / 20.0F, 0.25F, depth, heat);
            fill4(this.rangeParams, rise, spread, 0.0F, 0.0F);
            // A base of 0.15 reached by tick 60 plus up to 0.45 during outro ticks 56 to 76, faded
            // by depth and fade. At time 60 with no outro and depth -100 the result is 0.15.
            this.intensity = (0.15F * progress(20.0F, 60.0F, time) + (outro ? 0.45000002F * progress(56.0F, 76.0F, outroTime) : 0.0F)) * (depth < 0.0F ? 1.0F : 1.0F - progress(THRESHOLD_A, THRESHOLD_A + THRESHOLD_B * 0.6F, depth)) * fade;
            IIlll.do__4(ATTACK, this.intensity, 1.0F);
            this.blend = IIlll.do__3(ATTACK, this.spawnSounds(depth, camera));
            // The first pass runs only while depth is negative; the second pass runs every frame
            // that gets this far.
            if (depth < 0.0F) {
               IIllI.do__2(constant$0(), true, (uniforms) -> {
                  this.setUniforms(uniforms, 1.0F);
               });
            }

            IIllI.do__2(constant$1(), false, (uniforms) -> {
               this.setUniforms(uniforms, 2.0F);
            });
         }
      }
   }

   private static void fill4(float[] target, float first, float second, float third, float fourth) {
      target[0] = first;
      target[1] = second;
      target[2] = third;
      target[3] = fourth;
   }

   /**
    * Expects slots in ints 0..31 (x, y, z in eighths, then start tick) and two side lines in ints
    * 32..39 (axis, line in eighths, start tick, offset in eighths). Missing ints read as 0, or -1
    * for a start tick.
    */
   private void updateSlots(cyou.rimuru.mrityu.client.boss.I11l.IIII state, float time, class_243 camera) {
      int[] values = state.if__2;

      int i;
      int base;
      int startTick;
      for(i = 0; i < 8; ++i) {
         base = i * 4;
         startTick = base + 3 < values.length ? values[base + 3] : -1;
         this.slotData[i * 4] = base < values.length ? (float)((double)values[base] / 8.0D - camera.field_1352) : 0.0F;
         this.slotData[i * 4 + 1] = base + 1 < values.length ? (float)((double)values[base + 1] / 8.0D - camera.field_1351) : 0.0F;
         this.slotData[i * 4 + 2] = base + 2 < values.length ? (float)((double)values[base + 2] / 8.0D - camera.field_1350) : 0.0F;
         // Age in seconds, never negative: a start tick of 100 at time 130 gives 1.5.
         this.slotData[i * 4 + 3] = startTick < 0 ? -1.0F : Math.max(0.0F, time - (float)startTick) / 20.0F;
      }

      for(i = 0; i < 2; ++i) {
         base = 32 + i * 4;
         startTick = base + 2 < values.length ? values[base + 2] : -1;
         int axis = base < values.length ? values[base] : 0;
         double line = base + 1 < values.length ? (double)values[base + 1] / 8.0D : 0.0D;
         double offset = base + 3 < values.length ? (double)values[base + 3] / 8.0D : 0.0D;
         this.sideData[i * 4] = (float)axis;
         // Axis 0 holds an X coordinate, so the camera X is subtracted; any other axis holds a Z
         // coordinate.
         this.sideData[i * 4 + 1] = (float)(line - (axis == 0 ? camera.field_1352 : camera.field_1350));
         this.sideData[i * 4 + 2] = startTick < 0 ? -1.0F : Math.max(0.0F, time - (float)startTick) / 20.0F;
         // The offset lies on the other horizontal axis, so it takes the opposite camera
         // coordinate from the line.
         this.sideData[i * 4 + 3] = (float)(offset - (axis == 0 ? camera.field_1350 : camera.field_1352));
      }

   }

   /**
    * pass (1 or 2) replaces the third component of the pulse vector so the shader can tell its two
    * passes apart.
    */
   private void setUniforms(Uniforms uniforms, float pass) {
      uniforms.f1(constant$2(), this.blend);
      uniforms.f4(constant$3(), this.pulseParams[0], this.pulseParams[1], pass, this.pulseParams[3]);
      uniforms.f4(constant$4(), this.originParams[0], this.originParams[1], this.originParams[2], this.originParams[3]);
      uniforms.f4(constant$5(), this.heatParams[0], this.heatParams[1], this.heatParams[2], this.heatParams[3]);
      uniforms.f4(constant$6(), this.rangeParams[0], this.rangeParams[1], this.rangeParams[2], this.rangeParams[3]);
      uniforms.vec4s(constant$7(), this.slotData);
      uniforms.vec4s(constant$8(), this.sideData);
   }

   /**
    * Places sound sources for side lines, slots and the origin for this frame. Returns true if any
    * source is under 0.2 s into its window, or the depth is under 0.2 s.
    */
   private boolean spawnSounds(float depth, class_243 camera) {
      boolean fresh = false;
      float freshWindow = 0.2F;

      for(int i = 0; i < 2; ++i) {
         // A side line sounds from 0.9 to 1.5 s after its start; age counts from the start of that
         // window.
         float age = this.sideData[i * 4 + 2] - 0.9F;
         if (!(this.sideData[i * 4 + 2] < 0.0F) && !(age < 0.0F) && !(age > 0.6F)) {
            fresh |= age < freshWindow;
            // Axis 0 (below 0.5) is the line of constant X, so the position runs along Z.
            boolean xAxis = this.sideData[i * 4] < 0.5F;
            double along = (xAxis ? camera.field_1350 : camera.field_1352) + (double)this.sideData[i * 4 + 3];
            double across = (xAxis ? camera.field_1352 : camera.field_1350) + (double)this.sideData[i * 4 + 1];
            // The source follows the camera along the line but stays within 200 blocks of the
            // stored offset.
            double clamped = class_3532.method_15350(xAxis ? camera.field_1350 : camera.field_1352, along - 200.0D, along + 200.0D);
            double height = Math.max(camera.field_1351, this.originY + 1.5D);
            // Weight grows from 0 at 4 blocks to full at 12 blocks of horizontal distance between
            // camera and line.
            float weight = progress(4.0F, 12.0F, (float)Math.abs(across - (xAxis ? camera.field_1352 : camera.field_1350)));
            IIlll.do__5(ATTACK, if__3, xAxis ? new class_243(across, height, clamped) : new class_243(clamped, height, across), (1.0F - progress(0.2F, 0.6F, age)) * weight);
         }
      }

      for(int i = 0; i < 8; ++i) {
         // Slots use a window from 0.8 to 1.4 s after their start tick.
         float age = this.slotData[i * 4 + 3] - 0.8F;
         if (!(this.slotData[i * 4 + 3] < 0.0F) && !(age < 0.0F) && !(age > 0.6F)) {
            fresh |= age < freshWindow;
            class_243 pos = new class_243(camera.field_1352 + (double)this.slotData[i * 4], camera.field_1351 + (double)this.slotData[i * 4 + 1], camera.field_1350 + (double)this.slotData[i * 4 + 2]);
            // Uses the horizontal camera-relative distance only; a slot 3 blocks east and 4 north
            // is 5 away, a quarter of the way from 4 to 12.
            float weight = progress(4.0F, 12.0F, (float)Math.hypot((double)this.slotData[i * 4], (double)this.slotData[i * 4 + 2]));
            IIlll.do__5(ATTACK, if__3, adjustHeight(pos, 24.0D), (1.0F - progress(0.15F, 0.6F, age)) * weight);
         }
      }

      // The origin source lasts from depth 0 up to THRESHOLD_A plus half of THRESHOLD_B, fading
      // out from THRESHOLD_A.
      float end = THRESHOLD_A + THRESHOLD_B * 0.5F;
      if (depth >= 0.0F && depth < end) {
         fresh |= depth < freshWindow;
         IIlll.do__5(ATTACK, if__3, adjustHeight(this.getOrigin(), 24.0D), 1.0F - progress(THRESHOLD_A, end, depth));
      }

      return fresh;
   }

   // Moves the point up to where the camera's horizontal view line passes it, within the given height.
   private static class_243 adjustHeight(class_243 pos, double maxHeight) {
      // distance is how far along the horizontal part of the look vector the point lies, taken
      // from the eye. A value of zero or below means the point is behind, so y stays at 1.5 above
      // it.
      class_4184 camera = class_310.method_1551().field_1773.method_19418();
      class_243 eye = IIIlI.do__15();
      Vector3fc look = camera.method_19335();
      double dx = eye.field_1352 - pos.field_1352;
      double dz = eye.field_1350 - pos.field_1350;
      double lengthSq = look.x() * look.x() + look.z() * look.z();
      double y = pos.field_1351 + 1.5D;
      // A near-zero horizontal look length, as when looking straight up or down, skips the
      // projection and avoids dividing by about zero.
      if (lengthSq > 1.0E-6D) {
         double distance = -(dx * (double)look.x() + dz * (double)look.z()) / lengthSq;
         if (distance > 0.0D) {
            y = eye.field_1351 + (double)look.y() * distance;
         }
      }

      // The result is clamped between 1.5 and max(maxHeight, 1.5) blocks above the point; with 24
      // that is 1.5 to 24 above.
      return new class_243(pos.field_1352, class_3532.method_15350(y, pos.field_1351 + 1.5D, pos.field_1351 + Math.max(maxHeight, 1.5D)), pos.field_1350);
   }

   /**
    * Builds an identifier from a decoded namespace and a decoded path prefix followed by the name.
    */
   private static class_2960 soundId(String name) {
      return class_2960.method_60655(constant$9(), constant$10() + name);
   }

   /**
    * Creates a fixed-range sound event on first use and returns the cached instance afterwards.
    */
   private static class_3414 soundEvent(String name, float range) {
      return SOUND_CACHE.computeIfAbsent(name + constant$11() + (int)range, (key) -> {
         return class_3414.method_47909(soundId(name), range);
      });
   }

   /**
    * Plays a one-shot positional sound with a fresh random source at pos.
    */
   private void playAt(String name, class_243 pos, float range, float volume, float pitch) {
      class_310.method_1551().method_1483().method_4873(new class_1109(soundEvent(name, range), class_3419.field_15251, volume, pitch, class_1113.method_43221(), pos.field_1352, pos.field_1351, pos.field_1350));
   }

   private void playEffect(String name, float volume) {
      // Every such sound uses the 256 range and pitch 1, with the given volume, and is passed
      // through SoundApi.effects before playing.
      class_310.method_1551().method_1483().method_4873(SoundApi.effects(class_1109.method_4757(soundEvent(name, 256.0F), 1.0F, volume)));
   }

   /**
    * Plays intro sounds at attack ticks 0, 2, 20 and 260, and starts the looping sounds at tick
    * 24.
    */
   protected void do__34(class_310 client, class_638 world, cyou.rimuru.mrityu.client.boss.I11l.IIII state, int tick) {
      class_243 center = this.do__37(1.0F, class_243.field_1353);
      if (tick == 0) {
         this.playAt(constant$12(), center, 160.0F, 1.0F, 1.0F);
      } else if (tick == 2) {
         // The second intro sound is placed 9 blocks above the point given by do__37.
         this.playAt(constant$13(), this.do__37(1.0F, new class_243(0.0D, 9.0D, 0.0D)), 96.0F, 0.7F, 1.0F);
      } else if (tick == 20) {
         this.playEffect(constant$14(), 1.0F);
      } else if (tick == 24) {
         this.createSounds();
      } else if (tick == 260) {
         this.playEffect(constant$15(), 1.0F);
      }

   }

   /**
    * Outro sound cues; ticks 56 and 76 bracket the rise ramp that do__9 computes.
    */
   protected void if__6(class_310 client, class_638 world, cyou.rimuru.mrityu.client.boss.I11l.IIII state, int tick) {
      switch(tick) {
      case 10:
         this.playEffect(constant$16(), 0.9F);
         break;
      case 56:
         this.playEffect(constant$17(), 1.0F);
         break;
      case 66:
         this.playEffect(constant$18(), 0.5F);
         break;
      case 76:
         this.playEffect(constant$19(), 1.0F);
         break;
      case 77:
         this.playEffect(constant$20(), 0.8F);
         break;
      case 120:
         this.playEffect(constant$21(), 0.8F);
      }

   }

   /**
    * Needs the full 40-int layout; shorter state plays nothing. Start and end sounds fire once per
    * start tick using slotIds and sideIds.
    */
   protected void do__35(class_310 client, class_638 world, cyou.rimuru.mrityu.client.boss.I11l.IIII state, float tick) {
      int[] values = state.if__2;
      if (values.length >= 40) {
         int i;
         for(i = 0; i < 8; ++i) {
            int base = i * 4;
            int startTick = values[base + 3];
            if (startTick >= 0) {
               class_243 pos = new class_243((double)values[base] / 8.0D, (double)values[base + 1] / 8.0D + 1.0D, (double)values[base + 2] / 8.0D);
               // Plays the start sound once per start tick. Take start tick 100: -1 becomes 100
               // and plays, and once the end mark is -102 the same 100 in the state is not
               // replayed.
               if (this.slotIds[i] != startTick && this.slotIds[i] != -2 - startTick) {
                  this.slotIds[i] = startTick;
                  this.playAt(constant$22(), pos, 64.0F, 0.9F, 1.0F);
               }
            }
         }

         for(i = 0; i < 8; ++i) {
            int base = i * 4;
            int startTick = values[base + 3];
            // The end sound needs the exact tick startTick + 16 and a start sound already played
            // for that tick; a skipped tick means no end sound.
            if (startTick >= 0 && (int)tick == startTick + 16 && this.slotIds[i] == startTick) {
               this.slotIds[i] = -2 - startTick;
               this.playAt(constant$23(), new class_243((double)values[base] / 8.0D, (double)values[base + 1] / 8.0D + 1.0D, (double)values[base + 2] / 8.0D), 96.0F, 1.0F, 1.0F);
            }
         }

         class_243 center = this.do__38(1.0F);

         for(i = 0; i < 2; ++i) {
            int base = 32 + i * 4;
            int startTick = values[base + 2];
            if (startTick >= 0) {
               int line = values[base + 1];
               // Axis 0 places the sound on the line's X at the boss Z from do__38; the other axis
               // uses the boss X and the line's Z, both 1 block above originY.
               class_243 pos = values[base] == 0 ? new class_243((double)line / 8.0D, this.originY + 1.0D, center.field_1350) : new class_243(center.field_1352, this.originY + 1.0D, (double)line / 8.0D);
               if (this.sideIds[i] != startTick && this.sideIds[i] != -2 - startTick) {
                  this.sideIds[i] = startTick;
                  this.playAt(constant$24(), pos, 128.0F, 1.0F, 1.0F);
               }

               // Unlike slots, side ends use tick >= startTick + 18, so a skipped tick still plays
               // the end sound.
               if (this.sideIds[i] == startTick && tick >= (float)(startTick + 18)) {
                  this.sideIds[i] = -2 - startTick;
                  this.playAt(constant$25(), pos, 160.0F, 1.0F, 1.0F);
               }
            }
         }

      }
   }

   /**
    * Fills only empty entries, so calling again never starts duplicate loops; each slot index
    * becomes the side number used for its volume.
    */
   private void createSounds() {
      String[] names = new String[]{constant$26(), constant$27(), constant$28(), constant$29()};

      for(int i = 0; i < this.sounds.length; ++i) {
         if (this.sounds[i] == null) {
            this.sounds[i] = new SoundSlot(soundEvent(names[i], 64.0F), i);
            class_310.method_1551().method_1483().method_4873(this.sounds[i]);
         }
      }

   }

   /**
    * Maps the 11 hash patterns to four sides: 2 and 8 give 1; 3, 4 and 10 give 2; 9 gives 3; 0, 1,
    * 5, 6 and 7 give 0.
    */
   private static int sideOf(int pattern) {
      byte side;
      switch(pattern) {
      case 2:
      case 8:
         side = 1;
         break;
      case 3:
      case 4:
      case 10:
         side = 2;
         break;
      case 9:
         side = 3;
         break;
      default:
         side = 0;
      }

      return side;
   }

   /**
    * Volume for one looping sound, or 0 without boss data.
    */
   private float sideWeight(int side) {
      cyou.rimuru.mrityu.client.boss.I11l.IIII data = this.do__32();
      if (data == null) {
         return 0.0F;
      } else {
         class_243 center = this.do__38(1.0F);
         // Cells are 16 blocks wide and counted from originX and originZ.
         int cellX = class_3532.method_15357((center.field_1352 - (double)this.originX) / 16.0D);
         int cellZ = class_3532.method_15357((center.field_1350 - (double)this.originZ) / 16.0D);
         float matching = 0.0F;
         float total = 0.0F;

         // Checks the 3x3 cells around the boss with weight 3 for the centre and 1 for the other
         // eight, 11 in total. Centre plus two neighbours matching gives 5/11.
         for(int dx = -1; dx <= 1; ++dx) {
            for(int dz = -1; dz <= 1; ++dz) {
               int x = cellX + dx;
               int z = cellZ + dz;
               float weight = dx == 0 && dz == 0 ? 3.0F : 1.0F;
               total += weight;
               if (sideOf(hash(x, z, this.seed)) == side) {
                  matching += weight;
               }
            }
         }

         float time = data.do_(1.0F);
         float outroTime = data.if_(1.0F);
         // The weighted share is scaled by 0.55, then by 0.55 to 1 as spread rises, by the fade
         // between outro ticks 120 and 132, and by the tick 20 to 60 ramp-in.
         return 0.55F * matching / total * (0.55F + 0.45F * progress(260.0F, 300.0F, time)) * (Float.isNaN(outroTime) ? 1.0F : 1.0F - progress(120.0F, 132.0F, outroTime)) * progress(20.0F, 60.0F, time);
      }
   }

   static {
      ATTACK = cyou.rimuru.mrityu.boss.attack.III1.III1_2.for_;
      INVALID_VALUE = -100.0F;
      // Both thresholds come from index 2 of the III1 arrays and are converted from ticks to
      // seconds.
      THRESHOLD_A = cyou.rimuru.mrityu.boss.attack.III1.int_[2] / 20.0F;
      THRESHOLD_B = cyou.rimuru.mrityu.boss.attack.III1.new_[2] / 20.0F;
   }

   // Decodes the stored constants, keyed by this class's name and the constant's name.
   private static Object dNC(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
      // The key mixes the class name hash with the constant name hash. Each character is XORed
      // with the high 16 bits of a linear congruential step, so decoding depends on both names.
      int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xc8a88e56;
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         key = key * 1103515245 + 12345;
         chars[i] ^= key >>> 16;
      }

      // A long takes four decoded chars of 16 bits each, an int takes two, and any other type gets
      // the interned string.
      if (type == long.class) {
         return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | chars[3];
      } else if (type == int.class) {
         return chars[0] << 16 | chars[1];
      } else {
         return new String(chars).intern();
      }
   }

   /**
    * The first call resolves the text and stores it, or the LinkageError, in cell 0. Later calls
    * return the stored value or rethrow the stored error, so a failure repeats identically.
    */
   private static String constant$0() {
      Linkage$ linked = Linkage$.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage$.keep(0, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(0, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Looks up a static method of this class with the type from type$0, caching it or the mapped
    * error in cell 1.
    */
   private static MethodHandle handle$0() {
      Linkage$ linked = Linkage$.cells.get(1);
      if (linked == null) {
         try {
            // ReflectiveOperationException is turned into the matching LinkageError by failure, so
            // every constant sees the same kind of error.
            linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(IIlIl.class, "", type$0()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage$.keep(1, null, Linkage$.failure(error));
         } catch (LinkageError error) {
            linked = Linkage$.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType type$0() {
      // Matches dNC's parameter list (lookup, name, type, encoded text) returning Object.
      Class<?>[] parameters = new Class<?>[]{MethodHandles.Lookup.class, String.class, Class.class, String.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Same pattern as constant$0 with cell 2; each constant$N uses cell N + 1 because handle$0
    * takes cell 1.
    */
   private static String constant$1() {
      Linkage$ linked = Linkage$.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage$.keep(2, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(2, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Uniform name for the blend float.
    */
   private static String constant$2() {
      Linkage$ linked = Linkage$.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage$.keep(3, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(3, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Names for the four vec4 uniforms set in setUniforms.
    */
   private static String constant$3() {
      Linkage$ linked = Linkage$.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage$.keep(4, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(4, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$4() {
      Linkage$ linked = Linkage$.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage$.keep(5, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(5, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$5() {
      Linkage$ linked = Linkage$.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage$.keep(6, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(6, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$6() {
      Linkage$ linked = Linkage$.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage$.keep(7, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(7, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Names for the slot and side vec4 arrays.
    */
   private static String constant$7() {
      Linkage$ linked = Linkage$.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage$.keep(8, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(8, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$8() {
      Linkage$ linked = Linkage$.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage$.keep(9, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(9, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Namespace and path prefix used by soundId.
    */
   private static String constant$9() {
      Linkage$ linked = Linkage$.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage$.keep(10, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(10, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$10() {
      Linkage$ linked = Linkage$.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage$.keep(11, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(11, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Separator between name and range in SOUND_CACHE keys.
    */
   private static String constant$11() {
      Linkage$ linked = Linkage$.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage$.keep(12, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(12, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Sound names for the intro ticks in do__34.
    */
   private static String constant$12() {
      Linkage$ linked = Linkage$.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage$.keep(13, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(13, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$13() {
      Linkage$ linked = Linkage$.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage$.keep(14, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(14, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$14() {
      Linkage$ linked = Linkage$.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage$.keep(15, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(15, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$15() {
      Linkage$ linked = Linkage$.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage$.keep(16, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(16, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Sound names for the outro ticks in if__6.
    */
   private static String constant$16() {
      Linkage$ linked = Linkage$.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage$.keep(17, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(17, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$17() {
      Linkage$ linked = Linkage$.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage$.keep(18, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(18, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$18() {
      Linkage$ linked = Linkage$.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage$.keep(19, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(19, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$19() {
      Linkage$ linked = Linkage$.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage$.keep(20, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(20, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$20() {
      Linkage$ linked = Linkage$.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage$.keep(21, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(21, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$21() {
      Linkage$ linked = Linkage$.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage$.keep(22, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(22, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Slot start and end sounds in do__35.
    */
   private static String constant$22() {
      Linkage$ linked = Linkage$.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage$.keep(23, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(23, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$23() {
      Linkage$ linked = Linkage$.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage$.keep(24, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(24, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Side-line start and end sounds in do__35.
    */
   private static String constant$24() {
      Linkage$ linked = Linkage$.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage$.keep(25, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(25, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$25() {
      Linkage$ linked = Linkage$.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage$.keep(26, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(26, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * The four looping sound names used by createSounds, in slot order.
    */
   private static String constant$26() {
      Linkage$ linked = Linkage$.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage$.keep(27, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(27, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$27() {
      Linkage$ linked = Linkage$.cells.get(28);
      if (linked == null) {
         try {
            linked = Linkage$.keep(28, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(28, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$28() {
      Linkage$ linked = Linkage$.cells.get(29);
      if (linked == null) {
         try {
            linked = Linkage$.keep(29, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(29, null, error);
         }
      }

      return (String)linked.get();
   }

   private static String constant$29() {
      Linkage$ linked = Linkage$.cells.get(30);
      if (linked == null) {
         try {
            linked = Linkage$.keep(30, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(30, null, error);
         }
      }

      return (String)linked.get();
   }

   /**
    * Looping sound whose volume follows sideWeight each tick until the effect ends.
    */
   private final class SoundSlot extends class_1101 {
      private final int slot;

      SoundSlot(class_3414 sound, int slot) {
         super(sound, class_3419.field_15251, class_1113.method_43221());
         this.slot = slot;
         // Marked to repeat so the sound keeps playing until it is ended in method_16896.
         this.field_5446 = true;
         this.field_18936 = true;
         this.field_5440 = class_1113.class_1114.field_5478;
         // Starts at 0.001, the same floor method_16896 keeps, so the loop is nearly silent until
         // the weight rises.
         this.field_5442 = 0.001F;
      }

      public void method_16896() {
         // Ends the sound when int__2 reports true or the boss data is gone.
         if (!IIlIl.this.int__2() && IIlIl.this.do__32() != null) {
            this.field_5442 = Math.max(0.001F, IIlIl.this.sideWeight(this.slot));
         } else {
            this.method_24876();
         }

      }
   }

   private static final class Linkage$ {
      /**
       * 31 cells: 0 for constant$0, 1 for handle$0, and 2 to 30 for constant$1 to constant$29.
       */
      static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(31);
      final Object value;
      final LinkageError error;

      Linkage$(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet keeps the first stored result when threads race, and the stored one is
       * returned so every caller sees the same value or error.
       */
      static Linkage$ keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage$(value, error));
         return cells.get(cell);
      }

      /**
       * Rethrows the stored error on every call, or returns the value, which may be null.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs the bootstrap and accepts only a CallSite whose target type equals arguments[2].
       * Errors pass through and other throwables become BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * The bootstrap must take at least two parameters with a Lookup first. Its result goes
       * through an identity handle of the class in arguments[2], which checks the type.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * A LinkageError cause is returned as is. Otherwise access, method and field failures map to
       * their Error counterparts and any other failure to IncompatibleClassChangeError, with the
       * cause kept.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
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
      }

      /**
       * The unchecked cast lets any throwable leave without being wrapped or declared.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
