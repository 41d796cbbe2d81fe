package cyou.rimuru.mrityu.tamper;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class IIII {
   public static final IIIl do_ = new IIII_2();

   private IIII() {
   }

   // The class name is part of the key used to decode its constants, so it is kept.
   private static final class IIII_2 implements IIIl {
      private volatile String result;
      private volatile MethodHandle getter;

      @Override
      public boolean do__2() {
         return false;
      }

      @Override
      public boolean do__3(Class<?> type) {
         return false;
      }

      @Override
      public void do__4(String text) {
      }

      @Override
      public String do_() {
         if (this.result == null) {
            this.result = this.describeLoader();
         }

         return this.result;
      }

      @Override
      public String if_() {
         return this.do_();
      }

      // Reads a field of this class's loader; returns null when its value looks as expected, else a report.
      private String describeLoader() {
         Class<?> type;
         Object value;
         try {
            ClassLoader loader = IIII.class.getClassLoader();
            type = loader.getClass();
            if (this.getter == null) {
               this.getter = reflectiveLookup().unreflectGetter(type.getDeclaredField(string0()));
            }

            value = (Object)this.getter.invoke(loader);
         } catch (Throwable e) {
            return null;
         }

         Class<?> valueType = value == null ? null : value.getClass();
         if (valueType != null
            && !valueType.isHidden()
            && !Proxy.isProxyClass(valueType)
            && valueType.getClassLoader() == type.getClassLoader()
            && valueType.getModule() == type.getModule()
            && valueType.getName().equals(type.getPackageName() + string1())) {
            return null;
         }

         return string4() + (valueType == null ? string3() : valueType.getName()) + string2();
      }

      private static MethodHandles.Lookup reflectiveLookup() throws Exception {
         Class<?> helperType = Class.forName(string5());
         Field field = helperType.getDeclaredField(string6());
         field.setAccessible(true);
         Object helper = field.get(null);
         Field lookupField = MethodHandles.Lookup.class.getDeclaredField(string7());
         Object first = helperType.getMethod(string8(), Field.class).invoke(helper, lookupField);
         long second = (Long)helperType.getMethod(string9(), Field.class).invoke(helper, lookupField);
         return (MethodHandles.Lookup)helperType.getMethod(string10(), Object.class, long.class).invoke(helper, first, second);
      }

      // Bootstrap that decodes an encoded constant, keyed by the lookup class and the given name.
      private static Object Q(MethodHandles.Lookup lookup, String name, Class<?> expectedType, String encoded) {
         int key = lookup.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x543428c5;
         char[] chars = encoded.toCharArray();

         for (int i = 0; i < chars.length; i++) {
            key = key * 1103515245 + 12345;
            chars[i] = (char)(chars[i] ^ key >>> 16);
         }

         if (expectedType == long.class) {
            return (long)chars[0] << 48 | (long)chars[1] << 32 | (long)chars[2] << 16 | chars[3];
         } else {
            return expectedType == int.class ? chars[0] << 16 | chars[1] : new String(chars).intern();
         }
      }

      private static String string0() {
         Linkage linked = Linkage.cells.get(0);
         if (linked == null) {
            try {
               linked = Linkage.keep(0, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(0, null, error);
            }
         }

         return (String)linked.get();
      }

      private static MethodHandle bootstrap0() {
         Linkage linked = Linkage.cells.get(1);
         if (linked == null) {
            try {
               linked = Linkage.keep(1, MethodHandles.lookup().findStatic(IIII_2.class, "", bootstrapType0()), null);
            } catch (ReflectiveOperationException error) {
               linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
               linked = Linkage.keep(1, null, error);
            }
         }

         return (MethodHandle)linked.get();
      }

      private static MethodType bootstrapType0() {
         Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, String.class};
         return MethodType.methodType(Object.class, parameters);
      }

      private static String string1() {
         Linkage linked = Linkage.cells.get(2);
         if (linked == null) {
            try {
               linked = Linkage.keep(2, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(2, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string2() {
         Linkage linked = Linkage.cells.get(3);
         if (linked == null) {
            try {
               linked = Linkage.keep(3, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(3, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string3() {
         Linkage linked = Linkage.cells.get(4);
         if (linked == null) {
            try {
               linked = Linkage.keep(4, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(4, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string4() {
         Linkage linked = Linkage.cells.get(5);
         if (linked == null) {
            try {
               linked = Linkage.keep(5, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(5, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string5() {
         Linkage linked = Linkage.cells.get(6);
         if (linked == null) {
            try {
               linked = Linkage.keep(6, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(6, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string6() {
         Linkage linked = Linkage.cells.get(7);
         if (linked == null) {
            try {
               linked = Linkage.keep(7, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(7, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string7() {
         Linkage linked = Linkage.cells.get(8);
         if (linked == null) {
            try {
               linked = Linkage.keep(8, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(8, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string8() {
         Linkage linked = Linkage.cells.get(9);
         if (linked == null) {
            try {
               linked = Linkage.keep(9, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(9, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string9() {
         Linkage linked = Linkage.cells.get(10);
         if (linked == null) {
            try {
               linked = Linkage.keep(10, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(10, null, error);
            }
         }

         return (String)linked.get();
      }

      private static String string10() {
         Linkage linked = Linkage.cells.get(11);
         if (linked == null) {
            try {
               linked = Linkage.keep(11, Linkage.constant(bootstrap0(), MethodHandles.lookup(), "", String.class, ""), null);
            } catch (LinkageError error) {
               linked = Linkage.keep(11, null, error);
            }
         }

         return (String)linked.get();
      }
   }

   // Lazily resolved values, one cell each; a failed resolution is kept and rethrown on every read.
   private static final class Linkage {
      static final AtomicReferenceArray<IIII.Linkage> cells = new AtomicReferenceArray<>(12);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static IIII.Linkage keep(int slot, Object value, LinkageError error) {
         cells.compareAndSet(slot, null, new IIII.Linkage(value, error));
         return cells.get(slot);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... staticArguments) {
         try {
            Object result = bootstrap.invokeWithArguments(staticArguments);
            if (!(result instanceof CallSite)) {
               throw new ClassCastException();
            } else {
               CallSite callSite = (CallSite)result;
               if (!callSite.getTarget().type().equals(staticArguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return callSite;
               }
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... staticArguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)staticArguments[2]).invoke(bootstrap.invokeWithArguments(staticArguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException source) {
         if (source.getCause() instanceof LinkageError) {
            return (LinkageError)source.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException) {
               error = new IllegalAccessError(source.getMessage());
            }

            if (source instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(source.getMessage());
            }

            if (source instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(source.getMessage());
            }

            error.initCause(source.getCause() == null ? source : source.getCause());
            return error;
         }
      }

      static <T extends Throwable> RuntimeException pass(Throwable source) throws T {
         throw (T)source;
      }
   }
}
