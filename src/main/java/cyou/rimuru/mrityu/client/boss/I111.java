/*
 * Watches the game client once per call and reports text lines through IIIlI.do__16, one line per
 * call at most. check first requires both client fields to be set, then drains the secondary list
 * while Il1II.do__5() holds, and afterwards drains the primary list whenever some boss from
 * II1lI.do_ is close to the client's field_1724. The class builds both lists during static
 * initialization by turning each encoded literal into a string through a method-handle call, and
 * Linkage$ caches each result. State is shared only through static fields, so progress lasts as
 * long as the class stays loaded and is never reset here.
 */
package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.Il1II;
import cyou.rimuru.mrityu.boss.II1l;
import cyou.rimuru.mrityu.boss.IlII;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_310;

/**
 * Static-only holder; all state lives in the static fields below and persists across every check
 * call.
 */
public final class I111 {
   /**
    * Built during class initialization in element order; any LinkageError raised by a constant$
    * method aborts initialization of I111 itself, so check can never run with a partly filled
    * array.
    */
   private static final String[] primary = new String[]{
      constant$0(), constant$1(), constant$2(), constant$3(), constant$4(),
      constant$5(), constant$6(), constant$7(), constant$8(), constant$9(), constant$10(), constant$11(),
      constant$12(), constant$13(), constant$14(), constant$15(), constant$16(), constant$17(), constant$18(),
      constant$19(), constant$20(), constant$21(), constant$22(), constant$23(), constant$24(), constant$25(),
      constant$26(), constant$27(), constant$28(), constant$29(), constant$30(), constant$31(), constant$32(),
      constant$33(), constant$34(), constant$35(), constant$36(), constant$37(), constant$38(), constant$39(),
      constant$40(), constant$41()
   };

   /**
    * Drained before primary because check returns early while any unreported entry remains here
    * and Il1II.do__5() is true.
    */
   private static final String[] secondary = new String[]{
      constant$42(), constant$43(), constant$44(), constant$45(), constant$46(),
      constant$47(), constant$48(), constant$49(), constant$50(), constant$51(), constant$52(), constant$53(),
      constant$54(), constant$55(), constant$56(), constant$57(), constant$58()
   };

   /**
    * Shared by both lists, so a string present in secondary and primary, or twice in one list, is
    * reported only once; add returning false is what makes reportNext skip it.
    */
   private static final Set<String> reported = new HashSet<>();

   /**
    * Counts calls to check, not time: after a scan finds no boss in range it is set to 20, so the
    * next 20 calls only decrement it and the 21st scans again.
    */
   private static int cooldown;

   /**
    * Becomes true only when reportNext(primary) finds nothing left to report, after which the boss
    * scan never runs again.
    */
   private static boolean done;

   /**
    * Set once the secondary list is exhausted, so Il1II.do__5() stops being called.
    */
   private static boolean checked;

   /**
    * Private and empty so the class cannot be instantiated.
    */
   private I111() {
   }

   /**
    * Meant to be called repeatedly, for example once per client tick; each call does at most one
    * report, so a list of n distinct strings needs n calls to drain plus one more that sees it
    * empty.
    */
   public static void check(class_310 client) {
      // Nothing happens, and no counter moves, until both fields are non-null; field_1724 is also
      // passed to the distance check below.
      if (client.field_1687 != null && client.field_1724 != null) {
         // The order of && means Il1II.do__5() is not called at all once checked is true.
         if (!checked && Il1II.do__5()) {
            // Returning here keeps a secondary report and a primary report from happening in the
            // same call; with 17 distinct entries, calls 1 to 17 report one each and call 18
            // reaches the next line.
            if (reportNext(secondary)) {
               return;
            }

            // Only reached when every secondary entry is already in reported, and the code then
            // falls through to the primary stage within the same call.
            checked = true;
         }

         // Without a matching boss the primary list is never touched, however many times check
         // runs.
         if (!done) {
            // While counting down, no boss list is fetched, which limits how often II1lI.do_ is
            // called while nothing is in range.
            if (cooldown > 0) {
               cooldown--;
            } else {
               boolean nearby = false;

               // Stops at the first match; a boss for which try_() returns true is skipped
               // whatever its distance.
               for (II1l boss : II1lI.do_(client)) {
                  // 160000.0 is the squared distance (400 blocks)
                  if (!boss.try_() && IlII.do__2(boss, client.field_1724) <= 160000.0) {
                     nearby = true;
                     break;
                  }
               }

               // Cooldown stays at zero after a successful scan, so while a boss remains in range
               // every call rescans and reports the next primary entry.
               if (!nearby) {
                  // Example: a scan at call 1 with no match sets 20, calls 2 to 21 count it down
                  // to 0, and call 22 scans again.
                  cooldown = 20;
               } else {
                  // reportNext returns true after reporting, keeping done false; with 42 distinct
                  // entries and a boss always in range, calls 1 to 42 report and call 43 sets
                  // done.
                  done = !reportNext(primary);
               }
            }
         }
      }
   }

   /**
    * Scans from index 0 each time, so order in the array is report order, and the returned flag
    * tells whether a report happened in this call.
    */
   private static boolean reportNext(String[] messages) {
      String[] all = messages;
      int count = messages.length;

      // Linear over the whole array on every call, since nothing remembers where the last report
      // stopped; cost grows with array length.
      for (int index = 0; index < count; index++) {
         String message = all[index];
         // HashSet.add returns false for a string already reported, so entries reported earlier,
         // through either list, are passed over.
         if (reported.add(message)) {
            IIIlI.do__16(message);
            return true;
         }
      }

      // Also returned for an empty array, which check treats as the list being finished.
      return false;
   }

   // Decodes a constant with a keystream seeded from the caller class and the constant's name
   private static Object sA(MethodHandles.Lookup lookup, String name, Class type, String encoded) {
      // Java precedence makes this (classHash * 31 + nameHash) ^ 0xaccf9a6d, because + binds
      // tighter than ^; changing the lookup class name or the name argument changes every decoded
      // character.
      int seed = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0xaccf9a6d;
      char[] chars = encoded.toCharArray();
      // One seed step per character, so character i depends on all i + 1 previous steps and
      // characters cannot be decoded out of order.
      for (int index = 0; index < chars.length; index++) {
         // The multiplier and increment are the classic linear congruential generator constants;
         // the product wraps in 32-bit int arithmetic by design.
         seed = seed * 1103515245 + 12345;
         // seed >>> 16 keeps the upper 16 bits, which fit a char exactly; the compound assignment
         // narrows the XOR result back to char.
         chars[index] ^= seed >>> 16;
      }
      // A long needs at least four decoded chars or chars[3] throws
      // ArrayIndexOutOfBoundsException.
      if (type == long.class) {
         // Each char supplies 16 bits, most significant first; chars 0x0001, 0, 0, 0x0002 give
         // 0x0001000000000002.
         return (long) chars[0] << 48 | (long) chars[1] << 32 | (long) chars[2] << 16 | chars[3];
      }
      // An int needs at least two decoded chars.
      if (type == int.class) {
         // Example: chars 0x0001 and 0x0002 give 0x00010002, which is 65538.
         return chars[0] << 16 | chars[1];
      }
      // Any other type yields a String; intern makes equal decoded strings the same object across
      // calls.
      return new String(chars).intern();
   }

   /**
    * Uses cell 0; cell 1 belongs to handle$0, so from constant$1 on each constant$N uses cell N +
    * 1.
    */
   private static String constant$0() {
      // A non-null cell means the work already ran, whether it succeeded or failed, so decoding
      // happens at most once per cell.
      Linkage$ linked = Linkage$.cells.get(0);
      if (linked == null) {
         try {
            // Arguments to Linkage$.constant are the handle, a lookup for I111, a name, the result
            // type and the encoded text; the lookup's class name and the name feed the decoding
            // seed.
            linked = Linkage$.keep(0, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            // Stores the failure so every later call rethrows the same error object instead of
            // retrying.
            linked = Linkage$.keep(0, null, error);
         }
      }
      // keep may return a value stored by another thread that won the race, so the cast works on
      // whichever result was kept.
      return (String) linked.get();
   }

   /**
    * Resolved once and cached in cell 1; every constant$ method shares this handle.
    */
   private static MethodHandle handle$0() {
      Linkage$ linked = Linkage$.cells.get(1);
      if (linked == null) {
         try {
            // Looks up a static method of I111 by the given name with the shape from type$0, which
            // matches the parameters and return type of sA.
            linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(I111.class, "", type$0()), null);
         } catch (ReflectiveOperationException error) {
            // Checked reflective exceptions are turned into a LinkageError so the cached failure
            // can be rethrown by Linkage$.get without a throws clause.
            linked = Linkage$.keep(1, null, Linkage$.failure(error));
         } catch (LinkageError error) {
            // A LinkageError raised during lookup is cached unchanged.
            linked = Linkage$.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   /**
    * Builds (Lookup, String, Class, String) returning Object; Linkage$.constant requires the first
    * parameter to be Lookup.
    */
   private static MethodType type$0() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
      return MethodType.methodType(Object.class, parameters);
   }

   /**
    * Same pattern as constant$0 but with cell 2; each constant must keep its own cell or two
    * constants would share one cached value.
    */
   private static String constant$1() {
      // Example of the offset: constant$1 reads cell 2, and constant$58 reads cell 59, the last of
      // the 60 cells.
      Linkage$ linked = Linkage$.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage$.keep(2, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(2, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$2() {
      Linkage$ linked = Linkage$.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage$.keep(3, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(3, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$3() {
      Linkage$ linked = Linkage$.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage$.keep(4, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(4, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$7() {
      Linkage$ linked = Linkage$.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage$.keep(8, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(8, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$9() {
      Linkage$ linked = Linkage$.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage$.keep(10, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(10, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$11() {
      Linkage$ linked = Linkage$.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage$.keep(12, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(12, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$12() {
      Linkage$ linked = Linkage$.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage$.keep(13, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(13, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$16() {
      Linkage$ linked = Linkage$.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage$.keep(17, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(17, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$22() {
      Linkage$ linked = Linkage$.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage$.keep(23, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(23, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$24() {
      Linkage$ linked = Linkage$.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage$.keep(25, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(25, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$26() {
      Linkage$ linked = Linkage$.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage$.keep(27, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(27, null, error);
         }
      }
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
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
      return (String) linked.get();
   }

   private static String constant$30() {
      Linkage$ linked = Linkage$.cells.get(31);
      if (linked == null) {
         try {
            linked = Linkage$.keep(31, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(31, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$31() {
      Linkage$ linked = Linkage$.cells.get(32);
      if (linked == null) {
         try {
            linked = Linkage$.keep(32, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(32, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$32() {
      Linkage$ linked = Linkage$.cells.get(33);
      if (linked == null) {
         try {
            linked = Linkage$.keep(33, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(33, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$33() {
      Linkage$ linked = Linkage$.cells.get(34);
      if (linked == null) {
         try {
            linked = Linkage$.keep(34, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(34, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$34() {
      Linkage$ linked = Linkage$.cells.get(35);
      if (linked == null) {
         try {
            linked = Linkage$.keep(35, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(35, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$35() {
      Linkage$ linked = Linkage$.cells.get(36);
      if (linked == null) {
         try {
            linked = Linkage$.keep(36, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(36, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$36() {
      Linkage$ linked = Linkage$.cells.get(37);
      if (linked == null) {
         try {
            linked = Linkage$.keep(37, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(37, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$37() {
      Linkage$ linked = Linkage$.cells.get(38);
      if (linked == null) {
         try {
            linked = Linkage$.keep(38, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(38, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$38() {
      Linkage$ linked = Linkage$.cells.get(39);
      if (linked == null) {
         try {
            linked = Linkage$.keep(39, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(39, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$39() {
      Linkage$ linked = Linkage$.cells.get(40);
      if (linked == null) {
         try {
            linked = Linkage$.keep(40, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(40, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$40() {
      Linkage$ linked = Linkage$.cells.get(41);
      if (linked == null) {
         try {
            linked = Linkage$.keep(41, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(41, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$41() {
      Linkage$ linked = Linkage$.cells.get(42);
      if (linked == null) {
         try {
            linked = Linkage$.keep(42, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(42, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$42() {
      Linkage$ linked = Linkage$.cells.get(43);
      if (linked == null) {
         try {
            linked = Linkage$.keep(43, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(43, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$43() {
      Linkage$ linked = Linkage$.cells.get(44);
      if (linked == null) {
         try {
            linked = Linkage$.keep(44, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(44, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$44() {
      Linkage$ linked = Linkage$.cells.get(45);
      if (linked == null) {
         try {
            linked = Linkage$.keep(45, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(45, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$45() {
      Linkage$ linked = Linkage$.cells.get(46);
      if (linked == null) {
         try {
            linked = Linkage$.keep(46, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(46, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$46() {
      Linkage$ linked = Linkage$.cells.get(47);
      if (linked == null) {
         try {
            linked = Linkage$.keep(47, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(47, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$47() {
      Linkage$ linked = Linkage$.cells.get(48);
      if (linked == null) {
         try {
            linked = Linkage$.keep(48, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(48, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$48() {
      Linkage$ linked = Linkage$.cells.get(49);
      if (linked == null) {
         try {
            linked = Linkage$.keep(49, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(49, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$49() {
      Linkage$ linked = Linkage$.cells.get(50);
      if (linked == null) {
         try {
            linked = Linkage$.keep(50, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(50, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$50() {
      Linkage$ linked = Linkage$.cells.get(51);
      if (linked == null) {
         try {
            linked = Linkage$.keep(51, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(51, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$51() {
      Linkage$ linked = Linkage$.cells.get(52);
      if (linked == null) {
         try {
            linked = Linkage$.keep(52, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(52, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$52() {
      Linkage$ linked = Linkage$.cells.get(53);
      if (linked == null) {
         try {
            linked = Linkage$.keep(53, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(53, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$53() {
      Linkage$ linked = Linkage$.cells.get(54);
      if (linked == null) {
         try {
            linked = Linkage$.keep(54, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(54, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$54() {
      Linkage$ linked = Linkage$.cells.get(55);
      if (linked == null) {
         try {
            linked = Linkage$.keep(55, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(55, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$55() {
      Linkage$ linked = Linkage$.cells.get(56);
      if (linked == null) {
         try {
            linked = Linkage$.keep(56, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(56, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$56() {
      Linkage$ linked = Linkage$.cells.get(57);
      if (linked == null) {
         try {
            linked = Linkage$.keep(57, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(57, null, error);
         }
      }
      return (String) linked.get();
   }

   private static String constant$57() {
      Linkage$ linked = Linkage$.cells.get(58);
      if (linked == null) {
         try {
            // Unlike its neighbors this call passes a non-empty name, and since name.hashCode()
            // enters the seed, its keystream differs from theirs for the same lookup class.
            linked = Linkage$.keep(58, Linkage$.constant(handle$0(), MethodHandles.lookup(), "tDP", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(58, null, error);
         }
      }
      return (String) linked.get();
   }

   /**
    * Last constant, filling the final entry of secondary; adding a constant here would need cells
    * to grow beyond 60.
    */
   private static String constant$58() {
      Linkage$ linked = Linkage$.cells.get(59);
      if (linked == null) {
         try {
            linked = Linkage$.keep(59, Linkage$.constant(handle$0(), MethodHandles.lookup(), "", String.class, ""), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(59, null, error);
         }
      }
      return (String) linked.get();
   }

   // Caches each resolved constant or its linkage failure once per cell
   private static final class Linkage$ {
      /**
       * Sized for cell 0 to cell 59: 59 constants plus the handle; an index of 60 or more throws
       * IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(60);
      final Object value;
      final LinkageError error;

      Linkage$(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * First writer wins: compareAndSet only stores into an empty cell, so concurrent resolvers
       * agree on one result even if both did the work.
       */
      static Linkage$ keep(int cell, Object value, LinkageError error) {
         // The constructed object is dropped if another thread filled the cell first; the
         // following get returns the stored one.
         cells.compareAndSet(cell, null, new Linkage$(value, error));
         return cells.get(cell);
      }

      /**
       * A failed cell throws its stored error on every call, and a successful cell returns its
       * value; error and value are never both set by the callers above.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Runs a bootstrap and accepts only a CallSite whose target type equals arguments[2]; other
       * results become BootstrapMethodError through the catch below.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            // arguments[2] must be a MethodType for this comparison to succeed, since type()
            // returns a MethodType.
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
       * Runs the handle with the given arguments and returns its result converted to the Class in
       * arguments[2].
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Rejects a handle with fewer than two parameters or one not taking a Lookup first,
            // before it is invoked.
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            // identity of arguments[2], called through invoke, casts the Object result to that
            // class; a wrong type raises ClassCastException, which the last catch wraps.
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective exception to the nearest LinkageError so it fits in a Linkage$ cell.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         // An existing LinkageError cause is returned unchanged, so its own cause chain is kept.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         // Falls back to IncompatibleClassChangeError when the exception is none of the three
         // types checked next.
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
         // Prefers the underlying cause and otherwise attaches the reflective exception itself, so
         // the stack trace keeps the original failure.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      /**
       * Throws the given throwable unchanged; the unchecked cast to T lets checked exceptions
       * leave without being declared, and the RuntimeException return type lets a caller write
       * throw pass(x).
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
