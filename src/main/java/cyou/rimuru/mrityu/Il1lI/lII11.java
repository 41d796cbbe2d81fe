package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;

/** HUD text and shapes: text in the game font at any size and tracking, fills, lines and icons. */
public final class lII11 {
    private lII11() {
    }

    /** Faces of the HUD text; do__4 is the em height in GUI units at size 1. */
    public enum IIII {
        do_, if_, for_;

        public final float do__4 = 9F;
    }

    /** A text fill: one colour, or a top and a bottom colour. */
    public static final class IIll {
        final int top;
        final int bottom;

        private IIll(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        public static IIll do_(int argb) {
            return new IIll(argb, argb);
        }

        public static IIll do__2(int top, int bottom) {
            return new IIll(top, bottom);
        }
    }

    /** The GUI scale factor. */
    public static float do_(class_332 graphics) {
        return (float) class_310.method_1551().method_22683().method_4495();
    }

    /** Width of the text at the size, with tracking added between characters. */
    public static float do__5(class_332 graphics, IIII font, String text, float size, float tracking) {
        class_327 renderer = class_310.method_1551().field_1772;
        float width = 0F;
        for (int i = 0; i < text.length(); i++) {
            width += renderer.method_1727(text.substring(i, i + 1)) * size;
        }
        return width + tracking * Math.max(0, text.length() - 1);
    }

    /**
     * Draws the text with its left edge at x minus anchor times its width and its baseline at y,
     * scaled by size and scale, outlined when the outline colour has alpha; returns the width.
     */
    public static float do__8(class_332 graphics, IIII font, String text, float x, float y, float anchor, float size,
            float tracking, IIll fill, float alpha, int outline, float scale) {
        float width = do__5(graphics, font, text, size * scale, tracking * scale);
        if (alpha <= 0F) {
            return width;
        }
        class_327 renderer = class_310.method_1551().field_1772;
        class_4587 pose = graphics.method_51448();
        pose.method_22903();
        pose.method_46416(x - width * anchor, y - font.do__4 * size * scale, 0F);
        float cursor = 0F;
        for (int i = 0; i < text.length(); i++) {
            String glyph = text.substring(i, i + 1);
            pose.method_22903();
            pose.method_46416(cursor, 0F, 0F);
            pose.method_22905(size * scale, size * scale, 1F);
            if ((outline >>> 24) != 0) {
                int color = withAlpha(outline, alpha);
                graphics.method_51433(renderer, glyph, -1, 0, color, false);
                graphics.method_51433(renderer, glyph, 1, 0, color, false);
                graphics.method_51433(renderer, glyph, 0, -1, color, false);
                graphics.method_51433(renderer, glyph, 0, 1, color, false);
            }
            if (fill.bottom != fill.top) {
                graphics.method_51433(renderer, glyph, 0, 1, withAlpha(fill.bottom, alpha), false);
            }
            graphics.method_51433(renderer, glyph, 0, 0, withAlpha(fill.top, alpha), false);
            pose.method_22909();
            cursor += renderer.method_1727(glyph) * size * scale + tracking * scale;
        }
        pose.method_22909();
        return width;
    }

    /** A horizontal line from x0 to x1 at y. */
    public static void if_(class_332 graphics, float x0, float x1, float y, float thickness, int argb) {
        do__18(graphics, Math.min(x0, x1), y, Math.abs(x1 - x0), thickness, argb);
    }

    /** A filled rectangle. */
    public static void do__18(class_332 graphics, float x, float y, float width, float height, int argb) {
        if (width <= 0F || height <= 0F) {
            return;
        }
        graphics.method_25294(Math.round(x), Math.round(y), Math.round(x + width), Math.round(y + height), argb);
    }

    /** A small icon centred on (x, y): icon 0 is the full square, each step up a quarter narrower. */
    public static void do__20(class_332 graphics, float x, float y, float size, int icon, int argb) {
        float width = size * (4 - icon) / 4F;
        do__18(graphics, x - width / 2F, y - size / 2F, width, size, argb);
    }

    private static int withAlpha(int argb, float alpha) {
        int a = Math.round(((argb >>> 24) & 255) * Math.max(0F, Math.min(1F, alpha)));
        return a << 24 | (argb & 0xFFFFFF);
    }
}
