package cyou.rimuru.mrityu.client;

import cyou.rimuru.mrityu.Il1lI.I11Il;
import cyou.rimuru.mrityu.Il1lI.I11lI;
import cyou.rimuru.mrityu.Il1lI.I1IlI;
import cyou.rimuru.mrityu.Il1lI.I1Ill;
import cyou.rimuru.mrityu.Il1lI.I1lI1;
import cyou.rimuru.mrityu.Il1lI.I1lII;
import cyou.rimuru.mrityu.Il1lI.I1lIl;
import cyou.rimuru.mrityu.Il1lI.II1lI;
import cyou.rimuru.mrityu.Il1lI.IIII1;
import cyou.rimuru.mrityu.Il1lI.IIIlI;
import cyou.rimuru.mrityu.Il1lI.IIl11;
import cyou.rimuru.mrityu.Il1lI.Ill1;
import cyou.rimuru.mrityu.Il1lI.WorldTracker;
import cyou.rimuru.mrityu.Il1lI.l11I;
import cyou.rimuru.mrityu.Il1lI.llI1l;
import cyou.rimuru.mrityu.client.boss.BossFx;
import cyou.rimuru.mrityu.client.boss.BossPostFx;
import cyou.rimuru.mrityu.client.boss.BossRenderer;
import cyou.rimuru.mrityu.client.boss.I111;
import cyou.rimuru.mrityu.client.boss.I1lI;
import cyou.rimuru.mrityu.client.boss.Il1I;
import cyou.rimuru.mrityu.client.boss.IlI1;
import cyou.rimuru.mrityu.client.boss.RigFeedback;
import cyou.rimuru.mrityu.client.boss.lI11;
import cyou.rimuru.mrityu.client.boss.lll1;
import cyou.rimuru.rimulib.client.net.RimuNetClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/** The client start: the client's packet receivers, its per-tick and per-frame work and its reset on leaving. */
public final class MrityuClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            II1lI.tick(client);
            BossFx.tick(client);
            I111.check(client);
            l11I.tick(client);
            IIIlI.tick(client);
            WorldTracker.checkWorld(client);
        });
        WorldRenderEvents.START.register(context -> RigFeedback.reset());
        // The layer event: BossPostFx takes its first depth capture (its phase runs first), then the bosses are drawn.
        WorldRenderEvents.AFTER_ENTITIES.register(context -> llI1l.for_.invoker().do_(new IIII1(class_310.method_1551(),
                context.tickCounter().method_60637(true), IIIlI.do__15())));
        llI1l.for_.register(BossRenderer::render);
        WorldRenderEvents.END.register(context -> {
            IIIlI.beginFrame(context.projectionMatrix(), context.positionMatrix(), context.tickCounter().method_60637(true));
            BossPostFx.render(context.tickCounter());
        });
        HudRenderCallback.EVENT.register((graphics, tickCounter) -> {
            if (IlI1.for_()) {
                Il1I.render(graphics, tickCounter);
            }
            // Composites the glows queued while the HUD was drawn, after drawing what is buffered.
            IIl11.render(graphics::method_51452);
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            II1lI.reset();
            BossFx.reset();
            I1lI.do_();
            RigFeedback.reset();
            lI11.reset();
            lll1.do__2();
            IIIlI.reset();
            WorldTracker.reset();
        });

        RimuNetClient.receive(I1Ill.do__3, I1lI::do__3);
        RimuNetClient.receive(I1lII.do__5, I1lI::do__4);
        RimuNetClient.receive(I11lI.do__2, WorldTracker::update);
        RimuNetClient.receive(I11Il.do__6, Ill1::do__19);
        RimuNetClient.receive(I1lI1.do__3, lI11::do__4);
        RimuNetClient.receive(I1lIl.do__4, MrityuClient::deathInfo);
        RimuNetClient.receive(I1IlI.do__6, II1lI::receive);

        BossPostFx.init();
        Il1I.init();
    }

    /**
     * The local player's death info opens the death panel with its text (flag 2: the first line as it is,
     * otherwise the name as a translation key with the lines as arguments); an empty one (no flag) closes it.
     */
    private static void deathInfo(I1lIl info) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || info.id() != client.field_1724.method_5628()) return;
        BossFx.setActive(info.flags() != 0);
        if (info.flags() == 0) return;
        BossFx.setLabel((info.flags() & I1lIl.FLAG_2) != 0 && !info.lines().isEmpty()
                ? class_2561.method_43470(info.lines().get(0))
                : class_2561.method_43469(info.name(), info.lines().toArray()));
    }
}
