package cyou.rimuru.mrityu.Il1lI;

import net.minecraft.class_243;
import net.minecraft.class_310;

/** What an effect sees of the frame being drawn: the client, the partial tick and the camera position. */
public record IIII1(class_310 do__2, float do__3, class_243 do__4) {
    /** The position relative to the camera. */
    public class_243 do_(class_243 pos) {
        return pos.method_1020(do__4);
    }
}
