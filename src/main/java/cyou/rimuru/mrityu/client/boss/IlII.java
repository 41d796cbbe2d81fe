package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.Il1lI.IIII1;
import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.IIll1;
import cyou.rimuru.mrityu.Il1lI.IIllI;
import cyou.rimuru.rimulib.client.render.PostPass;

import java.util.List;

/** The post layers BossPostFx draws: the frame's queued effect passes (IIllI), composed into one pass by IIll1. */
public final class IlII {
    private IlII() {
    }

    /** Whether any effect pass is queued this frame. */
    public static boolean if_() {
        return IIllI.do__6();
    }

    /** Adds the composed pass of the frame's queued passes, if there is one. */
    public static void do__6(IIII1 context, List<PostPass> layers) {
        float time = context.do__2().field_1687 == null ? 0F
                : (context.do__2().field_1687.method_8510() + context.do__3()) / 20F;
        PostPass pass = IIll1.buildPostPass(IIIlI.if__2(), IIIlI.do__11(), context.do__4(), time);
        if (pass != null) layers.add(pass);
    }
}
