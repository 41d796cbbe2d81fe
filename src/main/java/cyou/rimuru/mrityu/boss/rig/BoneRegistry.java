package cyou.rimuru.mrityu.boss.rig;

/** Names the bones of a rig: the index of a bone by its name. */
public interface BoneRegistry {
    int indexOf(String name);
}
