package cyou.rimuru.mrityu.Il1lI;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class lll1I {

  public static final class_3414 SOUND_0 = register(constant0());

  public static final class_3414 SOUND_1 = register(constant1());

  public static final class_3414 SOUND_2 = register(constant2());

  public static final class_3414 SOUND_3 = register(constant3());

  public static final class_3414 SOUND_4 = register(constant4());

  public static final class_3414 SOUND_5 = register(constant5());

  public static final class_3414 byte_ = register(constant6());

  public static final class_3414 case_ = register(constant7());

  public static final class_3414 char_ = register(constant8());

  public static final class_3414 else_ = register(constant9());

  public static final class_3414 enum_ = register(constant10());

  public static final class_3414 SOUND_11 = register(constant11());

  public static final class_3414 SOUND_12 = register(constant12());

  public static final class_3414 SOUND_13 = register(constant13());

  public static final class_3414 SOUND_14 = register(constant14());

  public static final class_3414 SOUND_15 = register(constant15());

  public static final class_3414 SOUND_16 = register(constant16());

  public static final class_3414 SOUND_17 = register(constant17());

  public static final class_3414 SOUND_18 = register(constant18());

  public static final class_3414 SOUND_19 = register(constant19());

  public static final class_3414 SOUND_20 = register(constant20());

  public static final class_3414 SOUND_21 = register(constant21());

  public static final class_3414 SOUND_22 = register(constant22());

  public static final class_3414 SOUND_23 = register(constant23());

  public static final class_3414 SOUND_24 = register(constant24());

  public static final class_3414 SOUND_25 = register(constant25());

  public static final class_3414 SOUND_26 = register(constant26());

  public static final class_3414 SOUND_27 = register(constant27());

  public static final class_3414 SOUND_28 = register(constant28());

  public static final class_3414 SOUND_29 = register(constant29());

  public static final class_3414 SOUND_30 = register(constant30());

  public static final class_3414 public_ = register(constant31());

  public static final class_3414 return_ = register(constant32());

  public static final class_3414 SOUND_33 = register(constant33());

  public static final class_3414 SOUND_34 = register(constant34());

  public static final class_3414 SOUND_35 = register(constant35());

  public static final class_3414 SOUND_36 = register(constant36());

  public static final class_3414 SOUND_37 = register(constant37());

  public static final class_3414 SOUND_38 = register(constant38());

  public static final class_3414 SOUND_39 = register(constant39());

  public static final class_3414 SOUND_40 = register(constant40());

  public static final class_3414 private_ = register(constant41());

  public static final class_3414 SOUND_42 = register(constant42());

  public static final class_3414 SOUND_43 = register(constant43());

  public static final class_3414 strictfp_ = register(constant44());

  public static final class_3414 SOUND_45 = register(constant45());

  public static final class_3414 SOUND_46 = register(constant46());

  public static final class_3414 SOUND_47 = register(constant47());

  public static final class_3414 SOUND_48 = register(constant48());

  public static final class_3414 implements_ = register(constant49());

  public static final class_3414 SOUND_50 = register(constant50());

  public static final class_3414 SOUND_51 = register(constant51());

  public static final class_3414 SOUND_52 = register(constant52());

  public static final class_3414 Il = register(constant53());

  public static final class_3414 SOUND_54 = register(constant54());

  public static final class_3414 SOUND_55 = register(constant55());

  public static final class_3414 SOUND_56 = register(constant56());

  public static final class_3414 SOUND_57 = register(constant57());

  public static final class_3414 SOUND_58 = register(constant58());

  public static final class_3414 SOUND_59 = register(constant59());

  public static final class_3414 SOUND_60 = register(constant60());

  public static final class_3414 SOUND_61 = register(constant61());

  public static final class_3414 SOUND_62 = register(constant62());

  public static final class_3414 SOUND_63 = register(constant63());

  public static final class_3414 SOUND_64 = register(constant64());

  public static final class_3414 SOUND_65 = register(constant65());

  public static final class_3414 SOUND_66 = register(constant66());

  public static final class_3414 SOUND_67 = register(constant67());

  public static final class_3414 SOUND_68 = register(constant68());

  public static final class_3414 SOUND_69 = register(constant69());

  public static final class_3414 SOUND_70 = register(constant70());

  public static final class_3414 SOUND_71 = register(constant71());

  public static final class_3414 SOUND_72 = register(constant72());

  public static final class_3414 SOUND_73 = register(constant73());

  public static final class_3414 SOUND_74 = register(constant74());

  public static final class_3414 SOUND_75 = register(constant75());

  public static final class_3414 SOUND_76 = register(constant76());

  public static final class_3414 SOUND_77 = register(constant77());

  public static final class_3414 SOUND_78 = register(constant78());

  public static final class_3414 IIlI = register(constant79());

  public static final class_3414[] do__2 = createNumbered();

  public static final class_3414 IIll = register(constant80());

  public static final class_3414 IIl1 = register(constant81());

  public static final class_3414 II1I = register(constant82());

  public static final class_3414 SOUND_83 = register(constant83());

  public static final class_3414 II11 = register(constant84());

  public static final class_3414 SOUND_85 = register(constant85());

  public static final class_3414 SOUND_86 = register(constant86());

  public static final class_3414 SOUND_87 = register(constant87());

  private lll1I() {
  }

  private static class_3414[] createNumbered() {
    class_3414[] sounds = new class_3414[12];
    for (int i = 0; i < sounds.length; i++) {
      sounds[i] = register(constant88() + (i + 1));
    }
    return sounds;
  }

  private static class_3414 register(String path) {
    class_2960 id = class_2960.method_60655(constant89(), path);
    return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
  }

  public static void do__3() {
  }

  // Decodes an encrypted constant by XOR with a keystream seeded from the caller class and name.
  private static Object bootstrap(MethodHandles.Lookup caller, String invokedName, Class<?> type, String seed) {
    int value = caller.lookupClass().getName().hashCode() * 31 + invokedName.hashCode() ^ 0x17c38722;
    char[] data = seed.toCharArray();
    for (int index = 0; index < data.length; index++) {
      value = value * 1103515245 + 12345;
      data[index] ^= value >>> 16;
    }
    if (type == long.class) {
      return ((long) data[0] << 48) | ((long) data[1] << 32) | ((long) data[2] << 16) | data[3];
    }
    if (type == int.class) {
      return (data[0] << 16) | data[1];
    }
    return new String(data).intern();
  }

  private static String constant0() {
    Linkage linkage = Linkage.cells.get(0 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(0 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(0 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static java.lang.invoke.MethodHandle handle0() {
    Linkage linkage = Linkage.cells.get(1 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(1 , MethodHandles.lookup().findStatic(lll1I.class, "", type0()), null);
      } catch (ReflectiveOperationException reason) {
        linkage = Linkage.keep(1 , null, Linkage.failure(reason));
      } catch (LinkageError failure) {
        linkage = Linkage.keep(1 , null, failure);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  private static java.lang.invoke.MethodType type0() {
    Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, String.class, Class.class, String.class};
    return java.lang.invoke.MethodType.methodType(Object.class, parameters);
  }

  private static String constant1() {
    Linkage linkage = Linkage.cells.get(2 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(2 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(2 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant2() {
    Linkage linkage = Linkage.cells.get(3 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(3 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(3 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant3() {
    Linkage linkage = Linkage.cells.get(4 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(4 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(4 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant4() {
    Linkage linkage = Linkage.cells.get(5 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(5 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(5 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant5() {
    Linkage linkage = Linkage.cells.get(6 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(6 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(6 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant6() {
    Linkage linkage = Linkage.cells.get(7 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(7 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(7 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant7() {
    Linkage linkage = Linkage.cells.get(8 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(8 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(8 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant8() {
    Linkage linkage = Linkage.cells.get(9 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(9 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(9 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant9() {
    Linkage linkage = Linkage.cells.get(10 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(10 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(10 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant10() {
    Linkage linkage = Linkage.cells.get(11 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(11 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(11 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant11() {
    Linkage linkage = Linkage.cells.get(12 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(12 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(12 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant12() {
    Linkage linkage = Linkage.cells.get(13 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(13 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(13 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant13() {
    Linkage linkage = Linkage.cells.get(14 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(14 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(14 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant14() {
    Linkage linkage = Linkage.cells.get(15 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(15 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(15 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant15() {
    Linkage linkage = Linkage.cells.get(16 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(16 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(16 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant16() {
    Linkage linkage = Linkage.cells.get(17 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(17 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(17 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant17() {
    Linkage linkage = Linkage.cells.get(18 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(18 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(18 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant18() {
    Linkage linkage = Linkage.cells.get(19 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(19 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(19 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant19() {
    Linkage linkage = Linkage.cells.get(20 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(20 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(20 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant20() {
    Linkage linkage = Linkage.cells.get(21 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(21 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(21 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant21() {
    Linkage linkage = Linkage.cells.get(22 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(22 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(22 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant22() {
    Linkage linkage = Linkage.cells.get(23 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(23 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(23 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant23() {
    Linkage linkage = Linkage.cells.get(24 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(24 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(24 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant24() {
    Linkage linkage = Linkage.cells.get(25 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(25 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(25 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant25() {
    Linkage linkage = Linkage.cells.get(26 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(26 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(26 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant26() {
    Linkage linkage = Linkage.cells.get(27 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(27 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(27 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant27() {
    Linkage linkage = Linkage.cells.get(28 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(28 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(28 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant28() {
    Linkage linkage = Linkage.cells.get(29 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(29 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(29 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant29() {
    Linkage linkage = Linkage.cells.get(30 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(30 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(30 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant30() {
    Linkage linkage = Linkage.cells.get(31 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(31 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(31 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant31() {
    Linkage linkage = Linkage.cells.get(32 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(32 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(32 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant32() {
    Linkage linkage = Linkage.cells.get(33 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(33 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(33 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant33() {
    Linkage linkage = Linkage.cells.get(34 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(34 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(34 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant34() {
    Linkage linkage = Linkage.cells.get(35 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(35 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(35 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant35() {
    Linkage linkage = Linkage.cells.get(36 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(36 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(36 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant36() {
    Linkage linkage = Linkage.cells.get(37 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(37 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(37 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant37() {
    Linkage linkage = Linkage.cells.get(38 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(38 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(38 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant38() {
    Linkage linkage = Linkage.cells.get(39 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(39 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(39 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant39() {
    Linkage linkage = Linkage.cells.get(40 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(40 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(40 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant40() {
    Linkage linkage = Linkage.cells.get(41 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(41 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(41 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant41() {
    Linkage linkage = Linkage.cells.get(42 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(42 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(42 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant42() {
    Linkage linkage = Linkage.cells.get(43 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(43 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(43 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant43() {
    Linkage linkage = Linkage.cells.get(44 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(44 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(44 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant44() {
    Linkage linkage = Linkage.cells.get(45 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(45 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(45 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant45() {
    Linkage linkage = Linkage.cells.get(46 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(46 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(46 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant46() {
    Linkage linkage = Linkage.cells.get(47 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(47 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(47 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant47() {
    Linkage linkage = Linkage.cells.get(48 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(48 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(48 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant48() {
    Linkage linkage = Linkage.cells.get(49 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(49 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(49 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant49() {
    Linkage linkage = Linkage.cells.get(50 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(50 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(50 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant50() {
    Linkage linkage = Linkage.cells.get(51 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(51 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(51 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant51() {
    Linkage linkage = Linkage.cells.get(52 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(52 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(52 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant52() {
    Linkage linkage = Linkage.cells.get(53 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(53 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(53 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant53() {
    Linkage linkage = Linkage.cells.get(54 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(54 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(54 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant54() {
    Linkage linkage = Linkage.cells.get(55 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(55 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(55 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant55() {
    Linkage linkage = Linkage.cells.get(56 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(56 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(56 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant56() {
    Linkage linkage = Linkage.cells.get(57 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(57 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(57 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant57() {
    Linkage linkage = Linkage.cells.get(58 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(58 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(58 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant58() {
    Linkage linkage = Linkage.cells.get(59 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(59 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(59 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant59() {
    Linkage linkage = Linkage.cells.get(60 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(60 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(60 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant60() {
    Linkage linkage = Linkage.cells.get(61 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(61 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(61 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant61() {
    Linkage linkage = Linkage.cells.get(62 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(62 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(62 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant62() {
    Linkage linkage = Linkage.cells.get(63 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(63 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(63 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant63() {
    Linkage linkage = Linkage.cells.get(64 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(64 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(64 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant64() {
    Linkage linkage = Linkage.cells.get(65 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(65 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(65 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant65() {
    Linkage linkage = Linkage.cells.get(66 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(66 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(66 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant66() {
    Linkage linkage = Linkage.cells.get(67 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(67 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(67 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant67() {
    Linkage linkage = Linkage.cells.get(68 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(68 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(68 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant68() {
    Linkage linkage = Linkage.cells.get(69 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(69 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(69 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant69() {
    Linkage linkage = Linkage.cells.get(70 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(70 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(70 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant70() {
    Linkage linkage = Linkage.cells.get(71 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(71 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(71 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant71() {
    Linkage linkage = Linkage.cells.get(72 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(72 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(72 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant72() {
    Linkage linkage = Linkage.cells.get(73 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(73 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(73 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant73() {
    Linkage linkage = Linkage.cells.get(74 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(74 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(74 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant74() {
    Linkage linkage = Linkage.cells.get(75 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(75 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(75 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant75() {
    Linkage linkage = Linkage.cells.get(76 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(76 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(76 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant76() {
    Linkage linkage = Linkage.cells.get(77 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(77 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(77 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant77() {
    Linkage linkage = Linkage.cells.get(78 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(78 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(78 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant78() {
    Linkage linkage = Linkage.cells.get(79 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(79 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(79 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant79() {
    Linkage linkage = Linkage.cells.get(80 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(80 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(80 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant80() {
    Linkage linkage = Linkage.cells.get(81 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(81 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(81 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant81() {
    Linkage linkage = Linkage.cells.get(82 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(82 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(82 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant82() {
    Linkage linkage = Linkage.cells.get(83 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(83 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(83 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant83() {
    Linkage linkage = Linkage.cells.get(84 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(84 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(84 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant84() {
    Linkage linkage = Linkage.cells.get(85 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(85 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(85 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant85() {
    Linkage linkage = Linkage.cells.get(86 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(86 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(86 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant86() {
    Linkage linkage = Linkage.cells.get(87 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(87 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(87 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant87() {
    Linkage linkage = Linkage.cells.get(88 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(88 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(88 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant88() {
    Linkage linkage = Linkage.cells.get(89 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(89 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(89 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  private static String constant89() {
    Linkage linkage = Linkage.cells.get(90 );
    if (linkage == null) {
      try {
        linkage = Linkage.keep(90 , Linkage.constant(handle0(), MethodHandles.lookup(), "", String.class, ""), null);
      } catch (LinkageError failure) {
        linkage = Linkage.keep(90 , null, failure);
      }
    }
    return (String) linkage.get();
  }

  // Caches each linked constant, or the error its linkage raised, once per cell.
  private static final class Linkage {
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(91); final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error) {
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (error != null) {
        throw error;
      }
      return value;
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

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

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
