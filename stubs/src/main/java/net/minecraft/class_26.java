// Stand-in for Minecraft's PersistentStateManager (intermediary class_26): saved data by id, kept in <id>.dat files.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> field_134 = new HashMap<>();
    private final class_7225.class_7874 field_48926;
    private final File field_17664;

    public class_26(File directory, class_7225.class_7874 registries) {
        this.field_17664 = directory;
        this.field_48926 = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = field_134.get(id);
        if (state == null) {
            File file = new File(field_17664, id + ".dat");
            try {
                state = file.exists()
                        ? type.deserializer().apply((class_2487) class_2507.method_30613(file.toPath(), class_2505.method_53898())
                                .method_10580("data"), field_48926)
                        : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            field_134.put(id, state);
        }
        return (T) state;
    }

    // Writes every dirty state to its file and marks it clean.
    public void method_125() {
        field_134.forEach((id, state) -> {
            if (state == null || !state.method_79()) {
                return;
            }
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487(), field_48926));
            class_2512.method_48310(root);
            try {
                field_17664.mkdirs();
                class_2507.method_30614(root, new File(field_17664, id + ".dat").toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}
