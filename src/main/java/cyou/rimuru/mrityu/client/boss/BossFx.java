package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.I1llI;
import cyou.rimuru.mrityu.Il1lI.lII1I;
import cyou.rimuru.mrityu.MrityuDemo;
import cyou.rimuru.rimulib.client.net.RimuNetClient;
import cyou.rimuru.rimulib.client.render.PostFxRenderer;
import cyou.rimuru.rimulib.client.render.ShaderProgram;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_1109;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

public final class BossFx {

    static final int BUTTON_ARM = 0, BUTTON_PRESS = 1, BUTTON_OPEN = 2, BUTTON_RESET = 3; // button indices
    static final int ACTION_ARM = 0, ACTION_PRESS = 1, ACTION_OPEN = 2, ACTION_RESET = 3; // zone action indices

    static final int
            KEY_CYCLE = 0,      // steps forward, backward with shift
            KEY_CONFIRM_1 = 1,  // activates the highlighted zone
            KEY_CONFIRM_2 = 2,
            KEY_CONFIRM_3 = 3,
            KEY_RESET = 4,      // resets once a press has run its course
            KEY_PREV = 5,
            KEY_NEXT = 6,
            KEY_PREV_ALT = 7,
            KEY_NEXT_ALT = 8;

    private static final int KEY_COUNT = 9;
    private static final int PRESS_TICKS = 20; // delay before the result state and the reset key apply
    private static final int READY_TICKS = 40; // pulse interval while armed

    private static boolean active;
    private static class_746 player;
    private static class_243 anchor;                 // position locked while active
    private static class_2561 label;

    private static int ticks;
    private static boolean pressed;
    private static int pressedTicks;
    private static boolean ready;
    private static int readyTicks;
    private static int selected = -1;                // keyboard-highlighted zone index
    private static boolean selectionPending;         // set once the keyboard has moved the highlight
    private static boolean wasHovering = true;
    private static final boolean[] wasHeld = new boolean[KEY_COUNT]; private static double mouseX = -1, mouseY = -1; // pointer position, refreshed each rendered frame

    // draw the overlay and keep its screen open
    private static boolean renderEnabled = true;

    // poll pointer and keys each rendered frame
    private static boolean trackEnabled = true;

    private static boolean failed;
    private static ShaderProgram shader;
    private static int fbo, vao, sampler;     // target FBO / empty VAO / nearest clamp sampler
    private static final List<Zone> zones = new ArrayList<>();
    private static final List<Quad> quads = new ArrayList<>();
    private static int quadCount;

    private BossFx() {
    }

    public static void setLabel(class_2561 text) {
        label = text;
    }

    public static void setActive(boolean value) {
        if (value && !active) {
            label = null;
            resetState();
        }
        active = value;
    }

    private static void resetState() {
        player = null;
        anchor = null;
        ticks = 0;
        pressed = false;
        pressedTicks = 0;
        ready = false;
        readyTicks = 0;
        selected = -1;
        selectionPending = false;
        wasHovering = true;           // a held cursor must not pop a button on arm
        Arrays.fill(wasHeld, true);   // a held key or click must not fire on arm
    }

    public static void reset() {
        active = false;
        label = null;
        resetState();
    }

    public static boolean isActive() {
        class_310 mc = class_310.method_1551();
        return active && player != null && player == mc.field_1724 && mc.field_1687 != null;
    }

    public static void tick(class_310 mc) {
        if (!active || mc.field_1724 == null || mc.field_1687 == null) {
            stop(mc);
            return;
        }

        if (player == null) {
            player = mc.field_1724;
            anchor = player.method_19538();
        }
        if (player != mc.field_1724) {
            active = false; // the player entity changed: end the session
            stop(mc);
            return;
        }

        player.method_18799(class_243.field_1353);
        if (player.method_19538().method_1025(anchor) > 1.0E-4) {
            player.method_5814(anchor.field_1352, anchor.field_1351, anchor.field_1350);
        }

        ticks++;
        if (pressed) {
            pressedTicks++;
        }
        if (ready && ++readyTicks >= READY_TICKS) {
            readyTicks = 0;
            sendPulse();
        }

        if (!renderEnabled) return;

        // keep the panel screen open and the cursor free
        if (!(mc.field_1755 instanceof lIll)) {
            mc.method_1507(new lIll());
        }
        if (mc.field_1729.method_1613()) {
            mc.field_1729.method_1610();
        }
    }

    private static void stop(class_310 mc) {
        if (player == null) return;
        resetState();
        if (mc.field_1755 instanceof lIll) {
            mc.method_1507(null);
        }
    }

    private static void sendPulse() {
        RimuNetClient.sendToServer(new I1llI());
    }

    private static void collectZones(class_310 mc) {
        zones.clear();
        lIl1.do__6(mc, zones, pressed, (pressed ? pressedTicks : ticks) >= PRESS_TICKS, ready);
    }

    private static void trackHeld(class_310 mc) {
        if (!trackEnabled || !lIl1.if_(mc)) return;

        double[] xy = new double[2];
        boolean hovering = lIl1.do__2(mc, xy);
        setPointer(xy[0], xy[1], hovering);
        for (int i = 0; i < wasHeld.length; i++) {
            boolean held = lIl1.do__3(mc, i);
            if (held && !wasHeld[i]) {
                onKey(i, lIl1.for_(mc));
            }
            wasHeld[i] = held;
        }
    }

    /**
     * Stores the pointer position and, when the pointer has just started hovering,
     * activates the enabled zone under it.
     */
    public static void setPointer(double x, double y, boolean hovering) {
        mouseX = x;
        mouseY = y;
        boolean enter = hovering && !wasHovering;
        wasHovering = hovering;
        if (!enter) return;
        collectZones(class_310.method_1551());
        for (Zone zone : zones) {
            if (zone.isEnabled() && zone.contains((int) x, (int) y)) {
                activate(zone);
                return;
            }
        }
    }

    private static void onKey(int button, boolean shift) {
        collectZones(class_310.method_1551());
        if (button == KEY_RESET) {
            if (pressed && pressedTicks >= PRESS_TICKS) {
                applyAction(ACTION_RESET);
            }
            return;
        }
        if (button == KEY_CONFIRM_2 || button == KEY_CONFIRM_3 || button == KEY_CONFIRM_1) {
            if (selected >= 0 && selected < zones.size() && zones.get(selected).isEnabled()) {
                activate(zones.get(selected));
            }
            return;
        }
        boolean backward = button == KEY_PREV || button == KEY_PREV_ALT || (button == KEY_CYCLE && shift);
        int count = zones.size();
        for (int step = 1; step <= count; step++) {
            int idx = selected < 0
                    ? (backward ? count - step : step - 1) // first touch lands on an edge
                    : Math.floorMod(selected + (backward ? -step : step), count);
            if (zones.get(idx).isEnabled()) {
                selected = idx;
                selectionPending = true;
                return;
            }
        }
    }

    private static void activate(Zone zone) {
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        applyAction(zone.action());
    }

    private static void applyAction(int action) {
        class_310 mc = class_310.method_1551();
        switch (action) {
            case ACTION_ARM -> arm();
            case ACTION_PRESS -> {
                pressed = true;
                pressedTicks = 0;
                selected = -1;
            }
            case ACTION_OPEN -> openScreen(mc);
            default -> {
                arm();
                pressed = false;
                ticks = 0;
                ready = false;
                selected = -1;
            }
        }
    }

    private static void arm() {
        ready = true;
        readyTicks = 0;
        class_304.method_52231();
        sendPulse();
    }

    private static void openScreen(class_310 mc) {
        lIll.do_(mc);
    }

    static Quad nextQuad() {
        if (quadCount == quads.size()) {
            quads.add(new Quad());
        }
        return quads.get(quadCount++);
    }

    private static void updateZones(class_310 mc) {
        quadCount = 0;
        collectZones(mc);

        Zone hovered = null;
        int shownSelected = -1;
        for (int i = 0; i < zones.size(); i++) {
            Zone zone = zones.get(i);
            boolean hit = zone.contains((int) mouseX, (int) mouseY);
            if (hit) hovered = zone;
            if (hit || (selectionPending && selected == i)) shownSelected = i;
        }
        lIl1.do__10(mc, zones, shownSelected, pressed, label, player);
        lIl1.do__4(mc, hovered == null ? 0 : hovered.isEnabled() ? 1 : 2);
    }

    public static void render() {
        class_310 mc = class_310.method_1551();
        if (!renderEnabled || failed || !lIl1.do_(mc) || !isActive()) {
            return;
        }
        class_276 main = mc.method_1522();
        if (!(lII1I.do_(main) instanceof lII1I target)) {
            return;
        }

        try {
            trackHeld(mc);
            if (!isActive()) {
                return;
            }
            updateZones(mc);
        } catch (RuntimeException ex) {
            MrityuDemo.LOGGER.warn(text0(), new Object[]{ex});
        }
        if (quadCount == 0) {
            return;
        }

        int texture = lIl1.do__5(mc);
        PostFxRenderer.GlState saved = PostFxRenderer.GlState.capture();
        int blendSrcRgb = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB);
        int blendDstRgb = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
        int blendSrcA = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA);
        int blendDstA = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
        int eqRgb = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_RGB);
        int eqA = GL11.glGetInteger(GL20.GL_BLEND_EQUATION_ALPHA);
        int[] scissor = new int[4];
        GL11.glGetIntegerv(GL11.GL_SCISSOR_BOX, scissor);
        try {
            if (!ensureShader()) return;

            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, fbo);
            GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D,
                    target.do__2(), 0);
            GL11.glViewport(0, 0, main.field_1482, main.field_1481);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glColorMask(true, true, true, true);
            GL11.glEnable(GL11.GL_BLEND);
            // straight alpha on the colour, "over" on the alpha channel
            GL20.glBlendEquationSeparate(GL14.GL_FUNC_ADD, GL14.GL_FUNC_ADD);
            GL14.glBlendFuncSeparate(770, 771, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            GL20.glUseProgram(shader.id);
            GL30.glBindVertexArray(vao);
            GL20.glUniform1i(shader.location(text1()), 0);
            GL20.glUniform2f(shader.location(text2()), main.field_1482, main.field_1481);
            float sharp = 0.0F;
            if (texture != 0) {
                GL13.glActiveTexture(GL13.GL_TEXTURE1);
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
                GL33.glBindSampler(1, sampler);
                GL20.glUniform1i(shader.location(text3()), 1);
                sharp = 1.0F;
            }
            GL13.glActiveTexture(GL13.GL_TEXTURE0); // quad textures rebind here, per quad

            GL33.glBindSampler(0, sampler);
            // resolve each uniform id once per frame, not once per quad.
            int uRect = shader.location(text4());
            int uParams = shader.location(text5());
            int uTexUv = shader.location(text6());
            int uTexColor = shader.location(text7());
            for (int i = 0; i < quadCount; i++) {
                Quad q = quads.get(i);
                float left = Math.min(q.x0, q.x1);
                float right = Math.max(q.x0, q.x1) + q.pad;
                int sx = Math.max(0, class_3532.method_15375(left));
                int ex = Math.min(main.field_1482, class_3532.method_15386(right));
                int sy = Math.max(0, class_3532.method_15375(q.y0));
                int ey = Math.min(main.field_1481, class_3532.method_15386(q.y1));
                if (ex <= sx || ey <= sy) continue;

                GL11.glScissor(sx, main.field_1481 - ey, ex - sx, ey - sy);
                GL20.glUniform4f(uRect, q.x0, q.x1, q.y0, q.y1);
                GL20.glUniform4f(uParams, q.pad, q.mode, sharp, 0);
                if (q.mode == 0) {
                    setColor(uTexUv, q.colorA);
                    setColor(uTexColor, q.colorB);
                } else {
                    GL11.glBindTexture(GL11.GL_TEXTURE_2D, q.texture);
                    GL20.glUniform4f(uTexUv, q.u0, q.v0, q.u1, q.v1);
                    setColor(uTexColor, q.colorA);
                }
                GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, 3);
            }
        } catch (RuntimeException ex) {
            failed = true;
            MrityuDemo.LOGGER.error(text8(), ex.getMessage());
        } finally {
            GL11.glScissor(scissor[0], scissor[1], scissor[2], scissor[3]);
            GL20.glBlendEquationSeparate(eqRgb, eqA);
            GL14.glBlendFuncSeparate(blendSrcRgb, blendDstRgb, blendSrcA, blendDstA);
            saved.restore();
        }
    }

    private static void setColor(int uniform, int argb) {
        GL20.glUniform4f(uniform, ((argb >> 16) & 0xFF) / 255.0F, ((argb >> 8) & 0xFF) / 255.0F,
                (argb & 0xFF) / 255.0F, (argb >>> 24) / 255.0F);
    }

    private static boolean ensureShader() {
        if (shader == null) {
            try {
                shader = ShaderProgram.compile(text9(),
                        ShaderProgram.readSource(text10()));
            } catch (IOException | RuntimeException ex) {
                failed = true;
                MrityuDemo.LOGGER.error(text11(), ex.getMessage());
                return false;
            }
            fbo = GL30.glGenFramebuffers();
            vao = GL30.glGenVertexArrays();
            sampler = GL33.glGenSamplers();
            GL33.glSamplerParameteri(sampler, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL33.glSamplerParameteri(sampler, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL33.glSamplerParameteri(sampler, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
            GL33.glSamplerParameteri(sampler, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        }
        return true;
    }

    // decodes the class's encoded constants
    private static Object bootstrap(MethodHandles.Lookup caller, String name, Class spinner, String data) {
        int ramp = caller.lookupClass().getName().hashCode() * 31 + name.hashCode() ^ 0x35CD0603;
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            ramp = ramp * 1103515245 + 12345;
            chars[i] ^= ramp >>> 16;
        }
        if (spinner == long.class) {
            return (long) chars[0] << 48 | (long) chars[1] << 32
                    | (long) chars[2] << 16 | chars[3];
        }
        if (spinner == int.class) {
            return chars[0] << 16 | chars[1];
        }
        return new String(chars).intern();
    }

    private static String text0() {
        Linkage link = Linkage.cells.get(0);
        if (link == null) {
            try {
                link = Linkage.keep(0, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(0, null, fault);
            }
        }
        return (String) link.get();
    }

    private static MethodHandle bootstrapHandle() {
        Linkage link = Linkage.cells.get(1);
        if (link == null) {
            try {
                link = Linkage.keep(1, MethodHandles.lookup().findStatic(BossFx.class,
                    "", bootstrapType()), null);
            } catch (ReflectiveOperationException fault) {
                link = Linkage.keep(1, null, Linkage.failure(fault));
            } catch (LinkageError fault) {
                link = Linkage.keep(1, null, fault);
            }
        }
        return (MethodHandle) link.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] wanted = new Class<?>[] { MethodHandles.Lookup.class, String.class, Class.class,
            String.class };
        return MethodType.methodType(Object.class, wanted);
    }

    private static String text1() {
        Linkage link = Linkage.cells.get(2);
        if (link == null) {
            try {
                link = Linkage.keep(2, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(2, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text2() {
        Linkage link = Linkage.cells.get(3);
        if (link == null) {
            try {
                link = Linkage.keep(3, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(3, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text3() {
        Linkage link = Linkage.cells.get(4);
        if (link == null) {
            try {
                link = Linkage.keep(4, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(4, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text4() {
        Linkage link = Linkage.cells.get(5);
        if (link == null) {
            try {
                link = Linkage.keep(5, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(5, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text5() {
        Linkage link = Linkage.cells.get(6);
        if (link == null) {
            try {
                link = Linkage.keep(6, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(6, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text6() {
        Linkage link = Linkage.cells.get(7);
        if (link == null) {
            try {
                link = Linkage.keep(7, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(7, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text7() {
        Linkage link = Linkage.cells.get(8);
        if (link == null) {
            try {
                link = Linkage.keep(8, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(8, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text8() {
        Linkage link = Linkage.cells.get(9);
        if (link == null) {
            try {
                link = Linkage.keep(9, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(9, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text9() {
        Linkage link = Linkage.cells.get(10);
        if (link == null) {
            try {
                link = Linkage.keep(10, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(10, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text10() {
        Linkage link = Linkage.cells.get(11);
        if (link == null) {
            try {
                link = Linkage.keep(11, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(11, null, fault);
            }
        }
        return (String) link.get();
    }

    private static String text11() {
        Linkage link = Linkage.cells.get(12);
        if (link == null) {
            try {
                link = Linkage.keep(12, Linkage.constant(bootstrapHandle(), MethodHandles.lookup(),
                    "", String.class, ""), null);
            } catch (LinkageError fault) {
                link = Linkage.keep(12, null, fault);
            }
        }
        return (String) link.get();
    }

    record Zone(int x, int y, int width, int height, class_2561 label, boolean enabled, int action) {
        boolean contains(double px, double py) {
            return px >= x && py >= y && px < x + width && py < y + height;
        }

        public int getX() {
            return x;
        }

        public class_2561 getLabel() {
            return label;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    final static class Quad {
        float x0, x1, y0, y1;
        float pad; int mode;  // 0 = two-colour fill, otherwise textured
        float u0, v0, u1, v1; // texture coordinates for textured quads
        int colorA, colorB;    // mode 0: both fill colours; textured: colorA only
        int texture;           // texture bound for textured quads
    }

    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(13);

        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (error != null) throw error;
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) value).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return value;
            } catch (Error fault) {
                throw fault;
            } catch (Throwable fault) {
                throw new BootstrapMethodError(fault);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(value);
            } catch (Error fault) {
                throw fault;
            } catch (Throwable fault) {
                throw new BootstrapMethodError(fault);
            }
        }

        static LinkageError failure(ReflectiveOperationException fault) {
            if (fault.getCause() instanceof LinkageError) {
                return (LinkageError) fault.getCause();
            }
            LinkageError mapped = new IncompatibleClassChangeError(fault.getMessage());
            if (fault instanceof IllegalAccessException) {
                mapped = new IllegalAccessError(fault.getMessage());
            }
            if (fault instanceof NoSuchMethodException) {
                mapped = new NoSuchMethodError(fault.getMessage());
            }
            if (fault instanceof NoSuchFieldException) {
                mapped = new NoSuchFieldError(fault.getMessage());
            }
            mapped.initCause(fault.getCause() == null ? fault : fault.getCause());
            return mapped;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable fault) throws T {
            throw (T) fault;
        }
    }

}
