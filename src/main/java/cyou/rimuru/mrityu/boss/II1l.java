package cyou.rimuru.mrityu.boss;

import cyou.rimuru.mrityu.Il1lI.I1Ill;
import cyou.rimuru.mrityu.Il1lI.llllI;
import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.mrityu.tamper.II11;
import cyou.rimuru.rimulib.net.RimuNet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2743;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_5321;
import net.minecraft.class_8103;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

public final class II1l extends Illl {
  public static final float WIDTH = 9.0F;
  public static final float HEIGHT = 24.0F;
  public static final float EYE_HEIGHT = 18.11051F;
  public static final double MAX_ENERGY = 2000.0D;
  public static final float TICK_FRACTION = 0.016666668F;
  public static final float HALF = 0.5F;
  public static final float QUARTER = 0.25F;
  public static final int STATE_FIRST = intConst0();
  public static final double GROUND_CLEARANCE = 2.0D;
  static final double MIN_DIRECTION_SQR = 0.0001D;
  public static final long CONFIG_LONG = longConst1();
  public static final int STATE_SLOTS = intConst2();
  private static final float REDUCTION_BASE = 12F;
  private static final float LIFT = 8F;
  public static final int TERRITORY_RANGE = intConst3();
  public static final class_243 do__14;
  public static final class_243 if__7;
  public static final int TIER_2 = intConst4();
  public static final int TIER_3 = intConst5();
  public static final int TIER_4 = intConst6();
  public static final int CONFIG_A = intConst7();
  public static final int CONFIG_B = intConst8();
  public static final int CONFIG_C = intConst9();
  public static final int CONFIG_D = intConst10();
  static final int INTERNAL_A = intConst11();
  static final int INTERNAL_B = intConst12();
  static final int INTERNAL_C = intConst13();
  public static final int CONFIG_E = intConst14();
  public static final float FULL_FRACTION = 1.0F;
  public static final int CONFIG_F = intConst15();
  public static final int CONFIG_G = intConst16();

  private float maxHealth = 2000.0F;
  /** Backing value when no server profile exists yet. */
  private float maxShield = 2000.0F;
  /** Fallback tier before the profile is available. */
  private int baseTier = 1;

  // Synced animation state
  private int actionOrdinal = -1;
  private long actionTick;
  private int actionData = -1;
  private int actionArg;
  private int actionStart;
  private long chargeStart = longConst17();
  private int targetId = -1;
  private long chargeEnd = longConst18();
  private int flags;
  private int aggroLevel; // 0 = passive, 1 = aggro, 2 = aggro cleared
  private int stage;
  private long cooldownEnd;
  /** Tick from which a landed hit restarts the cooldown. */
  private long nextThreshold = longConst19();
  /** Server time of the last deflected hit. */
  private long lastHitTime = longConst20();
  /** Synced long state slots. */
  private final long[] memory = new long[4];

  private final Ill1 ai = new Ill1(this);
  private class_1282 attackerTag;
  private class_243 knockback = class_243.field_1353;
  private class_1309 lastAttacker;
  private int attackerTick = intConst21();
  private List<class_1542> drops; // non-null only while fanning drops out
  private cyou.rimuru.mrityu.tamper.IlII.IIII profile;
  private boolean wantsRespawn;
  boolean do__21;
  boolean for__7;
  boolean if__8;
  private boolean dropping;
  private class_3222 pendingPlayer;
  class_5321<class_1937> homeDimension;
  long markTick;

  static {
    do__14 = vec(cyou.rimuru.mrityu.boss.rig.IIII.do__2);
    if__7 = vec(cyou.rimuru.mrityu.boss.rig.IIII.if__2);
  }

  private static class_243 vec(double[] o) {
    return new class_243(o[0], o[1], o[2]);
  }

  public II1l(class_1937 level, UUID uuid, int revision) {
    super(level, uuid, revision);
  }

  static II1l do__20(MinecraftServer server, I111 core, int minutes) {
    return do__21(server, core, minutes, null, null);
  }

  /** Spawns the boss for {@code core}; a fresh record may be placed at {@code pos} in {@code level}. */
  static II1l do__21(
      MinecraftServer server, I111 core, int minutes, class_3218 level, class_243 pos) {
    byte[] payload = core.do_();
    int status =
        II11.do__8.do__19(core.do__4, core.do__11, payload, core.for__2);
    cyou.rimuru.mrityu.tamper.IlII.IIII found = II11.do__8.do__20(core.do__4);
    if (found == null) {
      return null;
    }
    boolean fresh = status == 0;
    if (fresh && level == null) {
      lIII.do__30(core);
    }
    if (!fresh) {
      TamperWatch.do__19(core.do__4, status == 2);
      if (!lIII.if__5()) {
        core.do__2(server);
      }
    }
    if (level != null && fresh) {
      core.do__5 = level.method_27983();
      core.do__6 = pos;
    }
    core.if_(server);
    II1l boss = new II1l(core.do__5(server), core.do__4, minutes);
    boss.new_(core.do__6);
    boss.if__3(core.do__7);
    boss.char_ = core.do__7;
    boss.enum_ = core.do__7;
    boss.profile = found;
    boss.syncTamper();
    if (fresh && core.int_ && !found.for_()) {
      II11.do__8.do__27(core.do__4, 1);
    } else if (fresh && core.if__4 > 0 && core.if__4 <= boss.profile.do__2()) {
      II11.do__8.do__27(core.do__4, core.if__4);
    }
    boss.refreshProfile();
    if (boss.byte__2()) {
      boss.const_ = class_3532.method_15340(core.for__3, 0, 240);
      boss.setAction(lI1I.if_);
      boss.actionTick -= boss.const_;
    }
    if (boss.if__12() >= 2) {
      boss.chargeStart = 0L;
    }
    boss.ai.do__55(core.do__10, fresh && core.if__3);
    boss.ai.cycles = core.if__4;
    boss.aggroLevel = core.int__2 == 1 || core.int__2 == 2 ? core.int__2 : 0;
    if (boss.aggroLevel == 1 && (!fresh || !II11.do__8.int_(core.do__4))) {
      boss.aggroLevel = 2;
    }
    boss.do__21 = true;
    return boss;
  }

  private void refreshProfile() {
    cyou.rimuru.mrityu.tamper.IlII.IIII p = profile;
    if (p == null) {
      return;
    }
    maxHealth = p.if_();
    maxShield = p.do_();
    baseTier = p.do__2();
    stage = p.if__2();
    setFlag(16, p.do__3());
    setFlag(64, isEnraged());
  }

  private void setFlag(int mask, boolean on) {
    flags = on ? flags | mask : flags & ~mask;
  }

  /** Re-reads the profile from the tamper store and reports when it changed. */
  private void reloadProfile() {
    cyou.rimuru.mrityu.tamper.IlII.IIII now = II11.do__8.do__20(do__2());
    if (now != profile) {
      profile = now;
      TamperWatch.trespass(stringConst22());
    }
    refreshProfile();
  }

  /** Stores the current dimension and position in the tamper store. */
  private void syncTamper() {
    if (profile != null && do__8() instanceof class_3218 sv) {
      II11.do__8.do__22(
          do__2(), sv, do__10(), if_(), for_());
    }
  }

  /** Rejects dimension and position changes that differ from the stored ones. */
  void do__22() {
    if (profile == null || !(do__8() instanceof class_3218 sv)) {
      return;
    }
    if (!profile.try_()) {
      syncTamper();
      return;
    }
    if (profile.do__4() != null
        && profile.do__4() != sv.method_27983()) {
      class_3218 recovered = sv.method_8503().method_3847(profile.do__4());
      if (recovered != null) {
        do__3 = recovered;
        TamperWatch.trespass(stringConst23());
      }
    }
    if (profile.do__5() != do__10()
        || profile.if__4() != if_()
        || profile.for__2() != for_()) {
      super.do__14(profile.do__5(), profile.if__4(), profile.for__2());
      int_ = profile.do__5();
      new_ = profile.if__4();
      try_ = profile.for__2();
      false_++;
      TamperWatch.trespass(stringConst24());
    }
  }

  @Override
  public void do__14(double x, double y, double z) {
    boolean exact =
        x == do__10()
            && y == if_()
            && z == for_();
    super.do__14(x, y, z);
    if (profile != null
        && (!exact
            || !profile.try_()
            || profile.do__4() != do__8().method_27983())) {
      syncTamper();
      if (profile.try_()
          && (profile.do__5() != do__10()
              || profile.if__4() != if_()
              || profile.for__2() != for_())) {
        super.do__14(
            profile.do__5(),
            profile.if__4(),
            profile.for__2());
      }
    }
  }

  /** Whether the profile's stored dimension is {@code level}. */
  boolean do__23(class_5321<class_1937> level) {
    return profile != null && profile.do__4() == level;
  }

  public boolean isFlagged() {
    return profile != null && profile.if__3();
  }

  boolean char__3() {
    return II11.do__8.try_(do__2());
  }

  /** Whether the cached profile is still the one in the tamper store. */
  boolean for__4() {
    return profile != null
        && profile == II11.do__8.do__20(do__2());
  }

  @Override
  public int do__3() {
    return 0;
  }

  @Override
  public float do__4() {
    return WIDTH;
  }

  @Override
  public float if__2() {
    return HEIGHT;
  }

  @Override
  public float for__2() {
    return EYE_HEIGHT;
  }

  @Override
  public boolean int__2() {
    return true;
  }

  @Override
  public boolean new__2() {
    return !try_() && !byte__2();
  }

  @Override
  public boolean try_() {
    return super.try_() && !isBlocked();
  }

  @Override
  public void if__9() {
    if (isBlocked()) {
      TamperWatch.do__3(this, stringConst25(), null);
      return;
    }
    super.if__9();
  }

  private boolean isBlocked() {
    return profile != null
        && II11.do__8.new_(do__2());
  }

  public boolean byte__2() {
    return profile != null ? profile.for_() : maxShield <= 0F;
  }

  // ---- Energy-level math ----

  /** Rate of level {@code level}: its power minus its reduction, at least 1. */
  public float rateFor(int level) {
    return Math.max(1.0F, powerFor(level) - reductionFor(level));
  }

  /** Power of two nearest to the rate times 1000. */
  public long durationFor(int level) {
    return 1L << (int) Math.max(1L, Math.round(Math.log(rateFor(level) * 1000.0) / Math.log(2.0)));
  }

  /** Duration divided by rate. */
  public double do__27(int level) {
    return (double) durationFor(level) / rateFor(level);
  }

  public float energy() {
    return profile != null ? profile.if_() : maxHealth;
  }

  public float energyNow() {
    return energy();
  }

  public float shield() {
    return profile != null ? profile.do_() : maxShield;
  }

  public int if__12() {
    return profile != null ? profile.do__2() : baseTier;
  }

  public long getChargeEnd() {
    return chargeEnd;
  }

  public boolean case__3() {
    return (flags & 0x20) != 0;
  }

  public boolean isEnraged() {
    if (profile == null) {
      return (flags & 0x40) != 0;
    }
    return aggroLevel == 1 && profile.new_();
  }

  /** 1 while enraged, otherwise 0 when passive and 2 when aggro was cleared. */
  int for__5() {
    return isEnraged() ? 1 : aggroLevel == 0 ? 0 : 2;
  }

  /** Turns a passive boss aggressive when the store allows it. */
  void tryAggro() {
    if (l11l.do__7(stringConst26()) || aggroLevel != 0 || !II11.do__8.int_(do__2())) {
      return;
    }
    aggroLevel = 1;
    do__21 = true;
  }

  /** Ends the aggressive state. */
  void clearAggro() {
    if (aggroLevel != 1) {
      return;
    }
    aggroLevel = 2;
    do__21 = true;
    TamperWatch.do_.info(stringConst27());
  }

  public boolean else__3() {
    return (flags & 0x04) != 0;
  }

  public boolean isImmune() {
    return (flags & 0x02) != 0 || isRecentlyCharged() || byte__2();
  }

  /** Synced long state slot {@code index}. */
  public long savedLong(int index) {
    return memory[index];
  }

  // ---- Combat ----

  /** Level reduction subtracted when leaving level {@code level} (1-based). */
  public float reductionFor(int level) {
    return switch (level) {
      case 1 -> energyNow() * HALF;
      case 2 -> energyNow() * QUARTER;
      case 3 -> 1.0F;
      default -> 0.0F;
    };
  }

  public float powerFor(int level) {
    return level <= 1 ? energyNow() : reductionFor(level - 1);
  }

  public lI1I do__29() {
    return lI1I.do__2(actionOrdinal);
  }

  public long if__15() {
    return actionTick;
  }

  public int try__2() {
    return actionData;
  }

  public int new__5() {
    return actionArg;
  }

  public int try__3() {
    return actionStart;
  }

  public long do__28() {
    return chargeStart;
  }

  public int getTargetId() {
    return targetId;
  }

  void setAction(lI1I a) {
    this.actionOrdinal = a == null ? -1 : a.ordinal();
    this.actionTick = do__8().method_8510();
    this.actionData = -1;
  }

  void setActionWithData(int data) {
    setAction(lI1I.goto_);
    this.actionData = data;
  }

  void setActionArg(int arg) {
    this.actionArg = arg;
    this.actionStart = (int) do__8().method_8510();
  }

  void setTarget(class_1297 e) {
    this.targetId = e == null ? -1 : e.method_5628();
  }

  /** Starts a charge if the store accepts it; returns false otherwise. */
  boolean tryCharge() {
    if (!II11.do__8.byte_(do__2())) {
      return false;
    }
    refreshProfile();
    chargeStart = do__8().method_8510();
    chargeEnd = longConst28();
    IllI.do__14(this);
    return true;
  }

  void startCharge(int level) {
    int cycles = class_3532.method_15340(level, 1, 4);
    II11.do__8.do__27(do__2(), cycles);
    refreshProfile();
    chargeStart = do__8().method_8510();
    chargeEnd = longConst29();
    setActionArg(0);
    IllI.for__2(this);
  }

  void resetChargeEnd() {
    if (l11l.do__7(stringConst30())) {
      return;
    }
    chargeEnd = do__8().method_8510();
  }

  void setFlagBit(int mask, boolean on) {
    if (l11l.do__7(stringConst31())) {
      return;
    }
    flags = on ? flags | mask : flags & ~mask;
  }

  public int int__4() {
    return profile != null ? profile.if__2() : stage;
  }

  public long getCooldownEnd() {
    return profile != null ? II11.do__8.do__44(do__2(), 2, 0L) : cooldownEnd;
  }

  private void setCooldownEnd(long tick) {
    II11.do__8.do__45(do__2(), 2, tick);
    cooldownEnd = tick;
  }

  /** Server time of the last accepted hit. */
  private long getLastSpawn() {
    return II11.do__8.do__44(do__2(),
        3, longConst32());
  }

  private void setLastSpawn(long tick) {
    II11.do__8.do__45(do__2(), 3, tick);
  }

  public boolean null_() {
    return (flags & 0x08) != 0;
  }

  public boolean isHardMode() {
    return profile != null ? profile.do__3() : (flags & 0x10) != 0;
  }

  // ---- Stage level ----

  /** Level index 1..6 derived from the stage. */
  public int levelIndex() {
    return levelFor(int__4());
  }

  public static int levelFor(int stage) {
    if (stage >= 64) {
      return 6;
    }
    return stage < 16 ? 1 : stage < 32 ? 2 : stage < 48 ? 3 : stage < 60 ? 4 : 5;
  }

  /** Sets the threshold {@code hits} ticks ahead of now. */
  void addThreshold(int hits) {
    if (l11l.if_(stringConst33())) {
      return;
    }
    nextThreshold = do__8().method_8510() + hits;
  }

  /** True on the tick a deflected hit was recorded. */
  public boolean wasHitNow() {
    return lastHitTime == do__8().method_8510();
  }

  void reset() {
    if (l11l.if_(stringConst34())) {
      return;
    }
    II11.do__8.if__5(do__2());
    refreshProfile();
    setCooldownEnd(0);
    nextThreshold = longConst35();
    setFlagBit(0x08, false);
  }

  // ---- Incoming damage ----

  /**
   * Hit handling from tier 4 on. In hard mode every hit resolves at once;
   * otherwise the store's verdict deflects, ignores or accepts the hit.
   */
  private boolean tryHit(
      class_3218 level,
      class_1282 source,
      class_3222 p,
      class_243 point,
      long gameTime,
      boolean forceFail,
      boolean phase) {
    if (IIIlI.if__2(this)) {
      return false;
    }
    class_1297 attacker = source.method_5529();
    if (isHardMode()) {
      if (ai.if__10(gameTime)) {
        return false;
      }
      if (evaluateHit(p, forceFail, phase) != 3) {
        return false;
      }
      setLastSpawn(gameTime);
      sendHitEvent(level, source, 1F, 3, point);
      ai.do__17(p);
      return true;
    }
    boolean inCooldown = gameTime < getCooldownEnd()
        || ai.do__11(gameTime)
        || III1.do__4(this, source);
    int rule = inCooldown ? 0 : evaluateHit(p, forceFail, phase);
    refreshProfile();
    if (rule == 4) {
      return false;
    }
    if (rule == 0) {
      setLastSpawn(gameTime);
      lastHitTime = gameTime;
      sendHitEvent(level, source, 0F, 4, point);
      pushBack(source);
      ai.do__2().do__5(attacker, gameTime);
      return false;
    }
    setLastSpawn(gameTime);
    class_ = 10;
    if (attacker instanceof class_1309 living) {
      lastAttacker = living;
      attackerTick = catch_;
    }
    if (gameTime >= nextThreshold) {
      setCooldownEnd(gameTime + longConst36() + do__9().method_43048(81));
      setFlagBit(0x08, true);
    }
    sendHitEvent(level, source, 0F, 7, point);
    ai.do__54(attacker);
    IIl1.do__11(this, attacker, source, false);
    if (rule == 2) {
      setCooldownEnd(0);
      setFlagBit(0x08, false);
      ai.do__16();
      setDamage(source);
    }
    IllI.for__2(this);
    return true;
  }

  /** Asks the store for a verdict; a replayed hit only reads state and is ignored. */
  private int evaluateHit(
      class_3222 attacker, boolean forceFail, boolean phase) {
    if (!phase) {
      return II11.do__8.do__25(
          do__2(), attacker, forceFail);
    }
    int__4();
    isHardMode();
    do__2();
    return 4;
  }

  private void updateFlag8(long gameTime) {
    setFlag(0x08, if__12() >= 4 && !isHardMode() && gameTime < getCooldownEnd());
  }

  private void pushBack(class_1282 s) {
    // Only a player hitting directly, not through a projectile, is pushed away.
    if (!(s.method_5526() instanceof class_1657 p)
        || s.method_5529() != p || p.method_7325()) {
      return;
    }
    class_243 out = p.method_19538().method_1020(do__11());
    if (out.method_37267() > 34D) {
      return;
    }
    class_243 dir = new class_243(out.field_1352, 0D, out.field_1350);
    dir = dir.method_1027() < 1.0E-4 ? new class_243(1D, 0D, 0D) : dir.method_1029();
    double pull = 3.2D;
    p.method_18800(dir.field_1352 * pull, 1.0D, dir.field_1350 * pull);
    p.field_6037 = true;
    if (p instanceof class_3222 sp) {
      sp.field_13987.method_14364(new class_2743(sp));
    }
    p.field_6017 = 0F;
    p.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));
  }

  /** Whether a charge started recently enough to keep the boss immune. */
  public boolean isRecentlyCharged() {
    long start = do__28();
    return start >= 0L && do__8().method_8510() - start < longConst37();
  }

  // ---- Asset-facing API ----

  public Ill1 do__39() {
    return ai;
  }

  /** Reloads the profile from the store with the current player scale. */
  void byte__4() {
    profile = II11.do__8.do__18(
        do__2(),
        playerScale());
    syncTamper();
    refreshProfile();
  }

  // ---- Tick ----

  @Override
  public void case__2() {
    super.case__2();
    if (!(do__8() instanceof class_3218 sv)) {
      return;
    }
    II11.do__8.do__23(do__2());
    reloadProfile();
    if (profile == null) {
      return;
    }
    class_243 spawn = cyou.rimuru.mrityu.Il1lI.ll11l.takeSpawnPos(this);
    if (spawn != null) {
      pushTo(spawn);
    }
    if (wantsRespawn) {
      if (profile.if__3()) {
        if (II11.do__8.case_(do__2())) {
          punish(sv, pendingPlayer);
        }
      } else {
        class_3222 p = pendingPlayer;
        wantsRespawn = false;
        pendingPlayer = null;
        TamperWatch.trespass(stringConst38());
        TamperWatch.do__5(
            sv.method_8503(), this, stringConst39(), null, p);
      }
    }
    if (byte__2()) {
      updateDropPhase(sv);
      return;
    }
    if (ai.if__6()
        && !profile.if__3()) {
      ai.if__5();
      TamperWatch.trespass(stringConst40());
    }
    if (catch_ % 20 == 0) {
      II11.do__8.if__6(do__2(), playerScale());
    }
    ai.do__3(sv);
    updateFlag8(sv.method_8510());
    applyKnockback();
    if (if_() < do__8().method_31607() - LIFT) {
      jumpUp();
    }
  }

  @Override
  public void char__2() {
    super.char__2();
    if (byte__2()) {
      const_++;
    }
  }

  // ---- Movement support ----

  /** Highest surface around a horizontal point, plus clearance and charge lift. */
  public double spawnHeight(double x, double z) {
    int ground = do__8().method_31607();
    int spread = class_3532.method_15384(4.5D);
    for (int dx = -spread; dx <= spread; dx += spread) {
      for (int dz = -spread; dz <= spread; dz += spread) {
        ground = Math.max(
            ground,
            do__8().method_8624(
                class_2902.class_2903.field_13203,
                class_3532.method_15357(x) + dx,
                class_3532.method_15357(z) + dz));
      }
    }
    return ground + 2.0D + (if__12() >= 2 ? 6.0D * chargeRatio() : 0.0D);
  }

  /** Rise progress 0..1 after a charge starts. */
  private double chargeRatio() {
    long start = do__28();
    if (start < 0) {
      return 0.0D;
    }
    return class_3532.method_15350(
        (do__8().method_8510() - start - longConst41()) / 20.0D, 0.0D, 1.0D);
  }

  private void applyKnockback() {
    class_243 k = knockback;
    if (k.method_1027() < 0.00000001D) {
      knockback = class_243.field_1353;
      return;
    }
    do__14(do__10() + k.field_1352,
        if_() + k.field_1351,
        for_() + k.field_1350);
    knockback = k.method_1021(0.80D);
  }

  void setKnockback(class_243 k) {
    if (l11l.do__7(stringConst42())) {
      return;
    }
    knockback = k;
  }

  void pushTo(class_243 p) {
    new_(p);
    setKnockback(class_243.field_1353);
  }

  public void pushBy(class_243 d) {
    int_(d);
    setKnockback(class_243.field_1353);
  }

  @Override
  public boolean break_() {
    return new__2()
        && !else__3()
        && !case__3()
        && isSafeDimension()
        && canSpawnHere()
        && !lIII.for__3();
  }

  private boolean canSpawnHere() {
    return IllI.do__17(do__8());
  }

  private boolean isSafeDimension() {
    return !(do__8() instanceof class_3218 sv)
        || IllI.do__19(sv, do__13());
  }

  @Override
  public boolean do__5(class_3218 level, class_1282 source, float amount, class_243 point) {
    return do__6(level, source, amount, point, false);
  }

  @Override
  public boolean do__6(
      class_3218 level, class_1282 source, float amount, class_243 point, boolean tampered) {
    if (l11l.do__7(stringConst43())) {
      return false;
    }
    return attackImpl(level, source, amount, point, tampered, false);
  }

  /** Damage handling; {@code phase} marks a replayed hit that skips the store write. */
  private boolean attackImpl(
      class_3218 level, class_1282 source, float amount, class_243 point, boolean tampered, boolean phase) {
    if (source.method_49708(class_8111.field_44869)) {
      TamperWatch.do__3(this, stringConst44(), source.method_5529());
      return false;
    }
    if (Float.isNaN(amount) || amount <= 0F) {
      return false;
    }
    if (source.method_49708(class_8111.field_42347)) {
      jumpUp();
      return false;
    }
    if (isImmune() || try_() || do__39().int__3()) {
      return false;
    }
    long gameTime = level.method_8510();
    if (gameTime - getLastSpawn() < longConst45()) {
      return false;
    }
    int gameStage = if__12();
    class_3222 attacker = source.method_5529() instanceof class_3222 p ? p : null;
    if (gameStage >= 4) {
      return tryHit(
          level,
          source,
          attacker,
          point,
          gameTime,
          tampered,
          phase);
    }
    if (phase && source.method_48789(class_8103.field_42246)) {
      return false;
    }
    if (III1.do__4(this, source)) {
      setLastSpawn(gameTime);
      lastHitTime = gameTime;
      sendHitEvent(level, source, 0F, 4, point);
      return false;
    }
    float capped = Math.min(
        reducedDamage(source, amount, gameStage),
        energyNow() * TICK_FRACTION);
    float shieldBefore = shield();
    if (phase) {
      do__2();
    } else {
      II11.do__8.do__24(
          do__2(), attacker, capped, tampered);
    }
    refreshProfile();
    float after = shieldBefore - shield();
    if (!(after > 0F)) {
      return false;
    }
    if (attacker != null) {
      clearAggro();
    }
    boolean gameOver = II11.do__8.try_(
        do__2());
    playAttackSound(level, source);
    setLastSpawn(gameTime);
    boolean critical = after >= energyNow() * TICK_FRACTION - 1e-3F;
    sendHitEvent(
        level, source, after, gameOver ? 3 : critical ? 1 : 0, point);
    ai.do__54(source.method_5529());
    IIl1.do__11(this, source.method_5529(), source, critical);
    if (gameOver) {
      ai.if__3(level);
    }
    return true;
  }

  /** Sends a hit packet to the players tracking this boss. */
  private void sendHitEvent(class_3218 level, class_1282 source, float damage, int maxCrit, class_243 point) {
    if (damage <= 0F && maxCrit != 4 && maxCrit != 7) {
      return;
    }
    if (damage > 0F) {
      ai.do__2().do__4(source.method_5529(), damage);
    }
    class_238 box = if__5();
    class_243 origin = source.method_5510();
    if (source.method_5526() != null && source.method_5526() != source.method_5529()) {
      origin = source.method_5526().method_5829().method_1005();
    } else if (source.method_5529() != null) {
      origin = source.method_5529().method_33571();
    }
    class_243 center = box.method_1005().method_1031(0D, box.method_17940() * 0.15D, 0D);
    class_243 target;
    if (point != null) {
      target = point.method_35590(center, 0.1D);
    } else if (origin != null) {
      target = new class_243(
              class_3532.method_15350(origin.field_1352, box.field_1323, box.field_1320),
              class_3532.method_15350(
                  origin.field_1351, box.field_1322 + 2D, box.field_1325 - 1D),
              class_3532.method_15350(origin.field_1350, box.field_1321, box.field_1324))
          .method_35590(center, 0.35D);
    } else {
      target = center;
    }
    int attackerId = source.method_5529() != null ? source.method_5529().method_5628() : -1;
    I1Ill off = new I1Ill(
        else_(),
        attackerId,
        damage,
        (float) target.field_1352,
        (float) target.field_1351,
        (float) target.field_1350,
        maxCrit);
    for (class_3222 tracker : level.method_18456()) {
      if (IlII.do__5(this, tracker)) {
        RimuNet.send(tracker, off);
      }
    }
  }

  /** Armor-style reduction below tier 4, skipped for tagged sources outside the three listed types. */
  public static float reducedDamage(class_1282 source, float amount, int gameStage) {
    boolean cap = source.method_49708(class_8111.field_42320)
        || source.method_49708(class_8111.field_42321)
        || source.method_49708(class_8111.field_42322);
    boolean magic = source.method_48789(class_8103.field_42241);
    if (gameStage >= 4 || (magic && !cap)) {
      return amount;
    }
    float armor = class_3532.method_15363(REDUCTION_BASE - amount / 4F, 2.4F, 20F);
    return amount * (1F - armor / 25F);
  }

  private void playAttackSound(class_3218 level, class_1282 source) {
    class_ = 10;
    if (source.method_5529() instanceof class_1309 attacker) {
      lastAttacker = attacker;
      attackerTick = catch_;
    }
    IllI.for__2(this);
    class_3414 sound = lI1l.do_();
    if (sound != null) {
      level.method_43128(
          null,
          do__10(),
          if_(),
          for_(),
          sound,
          class_3419.field_15251,
          10F,
          (do__9().method_43057() - do__9().method_43057()) * 0.2F + 1.0F);
    }
  }

  /** Recent living attacker, cleared once dead or older than 100 ticks. */
  public class_1309 getLastAttacker() {
    if (lastAttacker != null
        && (!lastAttacker.method_5805() || catch_ - attackerTick > 100)) {
      lastAttacker = null;
    }
    return lastAttacker;
  }

  public boolean canSee(class_1297 target) {
    if (target.method_37908() != do__8()) {
      return false;
    }
    class_243 source = if__6();
    class_243 goal = target.method_33571();
    if (source.method_1022(goal) > 128D) {
      return false;
    }
    return do__8() instanceof class_3218 sv
        ? lIl1.do_(sv, source, goal)
        : do__8().method_17742(
                new class_3959(
                    source,
                    goal,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    class_3726.method_16194()))
            .method_17783() == class_239.class_240.field_1333;
  }

  private void jumpUp() {
    new_(new class_243(
            do__10(),
            Math.max(spawnHeight(do__10(), for_()), do__8().method_31607() + LIFT),
            for_()));
    setKnockback(class_243.field_1353);
  }

  /** Queues a hit by {@code player}, resolved on the next server tick. */
  void setPendingPlayer(class_3222 player) {
    if (!new__2() || l11l.do__7(stringConst46())) {
      return;
    }
    wantsRespawn = profile != null && profile.if__3();
    pendingPlayer = player;
  }

  private void punish(class_3218 level, class_3222 p) {
    wantsRespawn = false;
    pendingPlayer = null;
    refreshProfile();
    setFlagBit(0x02, false);
    setLastSpawn(longConst47());
    class_1282 kill = p != null
        ? level.method_48963().method_48802(p)
        : level.method_48963().method_48831();
    class_ = 10;
    IllI.for__2(this);
    setDamage(kill);
    sendHitEvent(level, kill, 1F, 3, null);
    MrityuDemo.LOGGER.info(stringConst48(), new Object[0]);
  }

  // ---- Setters ----

  public void configure(int level, float maxShield, float maxHp, int flags) {
    configureFull(level, maxShield, maxHp, flags, -1);
  }

  /** Sets the fallback fields directly; ignored unless {@code class_()} holds. */
  public void configureFull(int level, float maxShield, float maxHp, int flags, int hits) {
    if (!class_()) {
      return;
    }
    maxHealth = Math.max(1F, maxHp);
    baseTier = class_3532.method_15340(level, 1, 4);
    this.flags = flags;
    chargeStart = hits;
    this.maxShield = Math.max(0F, maxShield);
  }

  /**
   * Energy scale: the base energy, raised by half for each extra nearby
   * non-spectator player, up to three times.
   */
  private float playerScale() {
    int near = 0;
    for (class_1657 p : do__8().method_18456()) {
      if (!p.method_7325()
          && p.method_5649(
                  do__10(), if_(), for_())
              <= 4096D) {
        near++;
      }
    }
    return (float) (MAX_ENERGY
        * Math.min(3D, 1D + 0.5D * Math.max(0, near - 1)));
  }

  void addCharge(float percent) {
    II11.do__8.do__26(do__2(), percent);
    refreshProfile();
    IllI.for__2(this);
  }

  /** Records the killing source and starts the death sequence once defeated. */
  private void setDamage(class_1282 source) {
    if (!byte__2()) {
      return;
    }
    attackerTag = source;
    const_ = 0;
    ai.new__5();
  }

  // ---- Drop phase ----

  private void updateDropPhase(class_3218 sv) {
    const_ = dropping ? const_ : Math.min(const_ + 1, 240);
    if (const_ >= 236 && !catch_() && II11.do__8.char_(do__2())) {
      dropping = true;
    }
    if (dropping) {
      IllI.do__14(this);
    }
    if (dropping && !lIII.for__3()) {
      dropping = false;
      drops = new ArrayList<>();
      spawnDrop(sv, new class_1799(llllI.if__2));
      l1Il.do_(sv, this);
      lII1.do__2(sv, this, drops);
      class_1303.method_31493(sv, do__56(do__14), 500);
      drops = null;
      IllI.if__5(this);
      IllI.for__2(this);
    }
    if (const_ >= 240 && catch_() && !dropping && !try_()) {
      finishDeath(sv);
    }
  }

  boolean catch_() {
    return profile != null && profile.int_();
  }

  /** Spawns one drop at the rotated first anchor. */
  public class_1542 spawnDrop(class_3218 sv, class_1799 stack) {
    class_243 at = do__56(do__14);
    class_1542 drop = new class_1542(sv, at.field_1352, at.field_1351, at.field_1350, stack);
    drop.method_6988();
    sv.method_8649(drop);
    if (drops != null) {
      drops.add(drop);
    }
    return drop;
  }

  private void finishDeath(class_3218 sv) {
    if (l11l.do__7(stringConst49()) || !II11.do__8.else_(do__2())) {
      return;
    }
    ai.try__3();
    IIIII.do__19(this);
    l1l1.do__25(
        sv.method_8503(),
        do__2());
    IllI.int_(this);
    if__9();
  }

  public class_1282 getAttackerTag() {
    return attackerTag;
  }

  // ---- Sync ----

  @Override
  public void do__7(class_2540 buf) {
    refreshProfile();
    buf.method_52941(maxHealth);
    buf.method_52941(maxShield);
    buf.method_52997(baseTier);
    buf.method_10804(actionOrdinal + 1);
    buf.method_10791(actionTick);
    buf.method_10804(actionData + 1);
    buf.method_52997(actionArg);
    buf.method_10804(actionStart);
    buf.method_10791(chargeStart + 1);
    buf.method_10804(targetId + 1);
    buf.method_10791(chargeEnd + 1);
    buf.method_52997(flags);
    buf.method_52997(stage);
    buf.method_10791(getCooldownEnd());
    for (long m : memory) {
      buf.method_52974(m);
    }
  }

  @Override
  protected void if__4(class_2540 buf) {
    maxHealth = buf.readFloat();
    maxShield = buf.readFloat();
    baseTier = buf.readByte();
    actionOrdinal = buf.method_10816() - 1;
    actionTick = buf.method_10792();
    actionData = buf.method_10816() - 1;
    actionArg = buf.readByte();
    actionStart = buf.method_10816();
    chargeStart = buf.method_10792() - 1;
    targetId = buf.method_10816() - 1;
    chargeEnd = buf.method_10792() - 1;
    flags = buf.readByte();
    stage = buf.readByte();
    cooldownEnd = buf.method_10792();
    for (int i = 0; i < memory.length; i++) {
      memory[i] = buf.readLong();
    }
  }

  // ---- Geometry helpers ----

  /** A point at the host yaw, {@code local} in model-body coordinates. */
  public class_243 do__56(class_243 local) {
    return do__57(do__11(), else_, local);
  }

  public static class_243 do__57(class_243 anchor, float grade, class_243 local) {
    double angle = Math.toRadians(grade);
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);
    return new class_243(
        anchor.field_1352 + local.field_1352 * cos - local.field_1350 * sin,
        anchor.field_1351 + local.field_1351,
        anchor.field_1350 + local.field_1352 * sin + local.field_1350 * cos);
  }

  /** The surface block position at a horizontal point. */
  public class_2338 blockAt(double x, double z) {
    return class_2338.method_49637(
        x,
        do__8().method_8624(
            class_2902.class_2903.field_13203,
            class_3532.method_15357(x),
            class_3532.method_15357(z)),
        z);
  }

  // Bootstrap that decodes the encoded constants below; it is looked up reflectively by name.
  private static Object Szl(MethodHandles.Lookup caller, String id, Class<?> type, String sealed) {
    int seed = caller.lookupClass().getName().hashCode() * 31 + id.hashCode() ^ 0xC5731B56;
    char[] data = sealed.toCharArray();
    for (int i = 0; i < data.length; i++) {
      seed = seed * 1103515245 + 12345;
      data[i] ^= seed >>> 16;
    }
    if (type == long.class) {
      return ((long) data[0] << 48) | ((long) data[1] << 32) | ((long) data[2] << 16) | data[3];
    }
    if (type == int.class) {
      return (data[0] << 16) | data[1];
    }
    return new String(data).intern();
  }

  /** Lazily resolved constant or linkage failure, cached per cell. */
  private static final class Linkage {
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(51);
    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Object site(MethodHandle bootstrap, Object... invocation) {
      try {
        Object site = bootstrap.invokeWithArguments(invocation);
        if (!(site instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) site).getTarget().type().equals(invocation[2])) {
          throw new WrongMethodTypeException();
        }
        return site;
      } catch (Error thrown) {
        throw thrown;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... invocation) {
      try {
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) invocation[2]).invoke(bootstrap.invokeWithArguments(invocation));
      } catch (Error thrown) {
        throw thrown;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      LinkageError out = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        out = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        out = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        out = new NoSuchFieldError(thrown.getMessage());
      }
      out.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return out;
    }

    static Linkage keep(int id, Object value, LinkageError error) {
      cells.compareAndSet(id, null, new Linkage(value, error));
      return cells.get(id);
    }

    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  private static int intConst0() {
    Linkage node = Linkage.cells.get(0);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(0, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(0, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static MethodHandle bootstrapHandle() {
    Linkage node = Linkage.cells.get(1);
    if (node == null) {
      try {
        node =
            Linkage.keep(
                1,
                MethodHandles.lookup()
                    .findStatic(II1l.class, "", bootstrapType()),
                null);
      } catch (ReflectiveOperationException thrown) {
        node = Linkage.keep(1, null, Linkage.failure(thrown));
      } catch (LinkageError thrown) {
        node = Linkage.keep(1, null, thrown);
      }
    }
    return (MethodHandle) node.get();
  }

  private static MethodType bootstrapType() {
    Class<?>[] shape = new Class<?>[] {
      MethodHandles.Lookup.class,
      String.class,
      Class.class,
      String.class
    };
    return MethodType.methodType(Object.class, shape);
  }

  private static long longConst1() {
    Linkage node = Linkage.cells.get(2);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(2, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(2, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static int intConst2() {
    Linkage node = Linkage.cells.get(3);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(3, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(3, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst3() {
    Linkage node = Linkage.cells.get(4);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(4, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(4, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst4() {
    Linkage node = Linkage.cells.get(5);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(5, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(5, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst5() {
    Linkage node = Linkage.cells.get(6);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(6, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(6, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst6() {
    Linkage node = Linkage.cells.get(7);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(7, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(7, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst7() {
    Linkage node = Linkage.cells.get(8);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(8, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(8, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst8() {
    Linkage node = Linkage.cells.get(9);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(9, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(9, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst9() {
    Linkage node = Linkage.cells.get(10);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(10, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(10, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst10() {
    Linkage node = Linkage.cells.get(11);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(11, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(11, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst11() {
    Linkage node = Linkage.cells.get(12);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(12, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(12, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst12() {
    Linkage node = Linkage.cells.get(13);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(13, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(13, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst13() {
    Linkage node = Linkage.cells.get(14);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(14, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(14, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst14() {
    Linkage node = Linkage.cells.get(15);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(15, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(15, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst15() {
    Linkage node = Linkage.cells.get(16);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(16, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(16, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static int intConst16() {
    Linkage node = Linkage.cells.get(17);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(17, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(17, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static long longConst17() {
    Linkage node = Linkage.cells.get(18);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(18, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(18, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst18() {
    Linkage node = Linkage.cells.get(19);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(19, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(19, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst19() {
    Linkage node = Linkage.cells.get(20);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(20, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(20, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst20() {
    Linkage node = Linkage.cells.get(21);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(21, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(21, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static int intConst21() {
    Linkage node = Linkage.cells.get(22);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(22, Linkage.constant(bootstrap, caller, "", int.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(22, null, thrown);
      }
    }
    return (int) node.get();
  }

  private static String stringConst22() {
    Linkage node = Linkage.cells.get(23);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(23, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(23, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst23() {
    Linkage node = Linkage.cells.get(24);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(24, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(24, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst24() {
    Linkage node = Linkage.cells.get(25);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(25, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(25, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst25() {
    Linkage node = Linkage.cells.get(26);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(26, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(26, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst26() {
    Linkage node = Linkage.cells.get(27);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(27, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(27, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst27() {
    Linkage node = Linkage.cells.get(28);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(28, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(28, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst28() {
    Linkage node = Linkage.cells.get(29);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(29, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(29, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst29() {
    Linkage node = Linkage.cells.get(30);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(30, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(30, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst30() {
    Linkage node = Linkage.cells.get(31);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(31, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(31, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst31() {
    Linkage node = Linkage.cells.get(32);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(32, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(32, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst32() {
    Linkage node = Linkage.cells.get(33);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(33, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(33, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst33() {
    Linkage node = Linkage.cells.get(34);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(34, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(34, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst34() {
    Linkage node = Linkage.cells.get(35);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(35, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(35, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst35() {
    Linkage node = Linkage.cells.get(36);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(36, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(36, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst36() {
    Linkage node = Linkage.cells.get(37);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(37, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(37, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static long longConst37() {
    Linkage node = Linkage.cells.get(38);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(38, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(38, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst38() {
    Linkage node = Linkage.cells.get(39);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(39, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(39, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst39() {
    Linkage node = Linkage.cells.get(40);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(40, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(40, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst40() {
    Linkage node = Linkage.cells.get(41);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(41, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(41, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst41() {
    Linkage node = Linkage.cells.get(42);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(42, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(42, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst42() {
    Linkage node = Linkage.cells.get(43);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(43, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(43, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst43() {
    Linkage node = Linkage.cells.get(44);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(44, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(44, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst44() {
    Linkage node = Linkage.cells.get(45);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(45, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(45, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst45() {
    Linkage node = Linkage.cells.get(46);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(46, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(46, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst46() {
    Linkage node = Linkage.cells.get(47);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(47, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(47, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static long longConst47() {
    Linkage node = Linkage.cells.get(48);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(48, Linkage.constant(bootstrap, caller, "", long.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(48, null, thrown);
      }
    }
    return (long) node.get();
  }

  private static String stringConst48() {
    Linkage node = Linkage.cells.get(49);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(49, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(49, null, thrown);
      }
    }
    return (String) node.get();
  }

  private static String stringConst49() {
    Linkage node = Linkage.cells.get(50);
    if (node == null) {
      try {
        MethodHandle bootstrap = bootstrapHandle();
        MethodHandles.Lookup caller = MethodHandles.lookup();
        node = Linkage.keep(50, Linkage.constant(bootstrap, caller, "", String.class, ""), null);
      } catch (LinkageError thrown) {
        node = Linkage.keep(50, null, thrown);
      }
    }
    return (String) node.get();
  }
}
