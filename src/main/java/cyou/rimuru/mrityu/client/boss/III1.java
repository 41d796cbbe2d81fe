package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.boss.rig.IIIl;

/**
 * Bone classes of the boss rig: the parts' bones come first, the groups' bones (IIll) after them, so a
 * bone index at or past the part count is a group's (secondary) bone.
 */
final class III1 {
    private III1() {
    }

    /** Whether the bone is a group's bone. */
    static boolean do__2(int bone) {
        IIIl rig = I1I1.do__2();
        return rig != null && bone >= rig.do__2();
    }
}
