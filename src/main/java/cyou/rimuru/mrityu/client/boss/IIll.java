package cyou.rimuru.mrityu.client.boss;

import cyou.rimuru.mrityu.boss.rig.IIIl;

/**
 * Which pieces of the rig move on a bone of their own (a group): every piece after a part's first, numbered
 * in part and piece order. The first piece of a part moves with the part's bone.
 */
final class IIll {
    private static IIIl numbered;
    private static int[][] groups;

    private IIll() {
    }

    /** The group of the piece, or -1 when it moves with its part (or no rig is loaded). */
    static int do__3(int part, int sub) {
        IIIl rig = I1I1.do__2();
        if (rig == null) return -1;
        if (numbered != rig) number(rig);
        return groups[part][sub];
    }

    private static void number(IIIl rig) {
        int[][] table = new int[rig.do__2()][];
        int next = 0;
        for (int part = 0; part < table.length; part++) {
            table[part] = new int[rig.do__5[part].length];
            for (int sub = 0; sub < table[part].length; sub++) table[part][sub] = sub == 0 ? -1 : next++;
        }
        groups = table;
        numbered = rig;
    }
}
