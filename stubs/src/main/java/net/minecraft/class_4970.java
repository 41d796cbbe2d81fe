// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): the settings and the state base, no game logic.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    // The settings: only collision and opacity are kept; the others are taken and not kept, as nothing reads them here.
    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        public class_2251 method_9626(class_2498 group) {
            return this;
        }

        public class_2251 method_29292() {
            return this;
        }

        public class_2251 method_26235(class_4973<class_1299<?>> predicate) {
            return this;
        }

        public class_2251 method_50012(class_3619 behavior) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            return this;
        }

        public class_2251 method_26249(class_4972 predicate) {
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        public class_2251 method_42327() {
            return this;
        }

        public class_2251 method_9634() {
            this.collidable = false;
            this.opaque = false;
            return this;
        }
    }

    public interface class_4972 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    public interface class_4973<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 owner, java.util.Map<class_2769<?>, Comparable<?>> entries) {
            super(owner, entries);
        }

        public class_2248 method_26204() {
            return this.field_24739;
        }

        public boolean method_27852(class_2248 block) {
            return this.field_24739 == block;
        }

        public boolean method_26215() {
            return this.field_24739 == class_2246.field_10124;
        }

        public class_3610 method_26227() {
            return this.field_24739 == class_2246.field_10382
                    || method_28498(class_2510.field_11573) && method_11654(class_2510.field_11573) ? class_3610.WATER : class_3610.EMPTY;
        }

        public boolean method_51366() {
            return this.field_24739.field_23155.collidable;
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return new class_265(method_51366() ? new class_238(0, 0, 0, 1, 1, 1) : null);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return new class_265(method_26215() ? null : new class_238(0, 0, 0, 1, 1, 1));
        }

        public int method_26193(class_1922 world, class_2338 pos) {
            return this.field_24739.field_23155.opaque ? 15 : 0;
        }

        public boolean method_31709() {
            return this.field_24739 instanceof class_2343;
        }

        // No tag data is loaded here, so every tag is empty.
        public boolean method_26164(class_6862<class_2248> tag) {
            return false;
        }
    }
}
