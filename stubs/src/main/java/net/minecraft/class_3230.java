// Stand-in for Minecraft's ChunkTicketType (intermediary class_3230): a named kind of chunk ticket.
package net.minecraft;

import java.util.Comparator;

public class class_3230<T> {
    private final String name;
    private class_3230(String name) {
        this.name = name;
    }

    public static <T> class_3230<T> method_20628(String name, Comparator<T> argumentComparator, int expiryTicks) {
        return new class_3230<>(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
