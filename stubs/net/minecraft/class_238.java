// Stand-in for Minecraft's Box (an axis-aligned box), for running the mod off the game.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    private static final class_2350[][] ENTRY_FACES = {
            {class_2350.field_11039, class_2350.field_11034},
            {class_2350.field_11033, class_2350.field_11036},
            {class_2350.field_11043, class_2350.field_11035}};

    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public class_238 method_1014(double v) {
        return new class_238(minX - v, minY - v, minZ - v, maxX + v, maxY + v, maxZ + v);
    }

    public class_238 method_18804(class_243 v) {
        return new class_238(minX + Math.min(v.field_1352, 0), minY + Math.min(v.field_1351, 0), minZ + Math.min(v.field_1350, 0),
                maxX + Math.max(v.field_1352, 0), maxY + Math.max(v.field_1351, 0), maxZ + Math.max(v.field_1350, 0));
    }

    public class_238 method_997(class_243 v) {
        return new class_238(minX + v.field_1352, minY + v.field_1351, minZ + v.field_1350,
                maxX + v.field_1352, maxY + v.field_1351, maxZ + v.field_1350);
    }

    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double t = clip(from, to, new class_2350[1]);
        return t < 0 ? Optional.empty() : Optional.of(from.method_1019(to.method_1020(from).method_1021(t)));
    }

    /**
     * Where along from..to (0 to 1) the segment enters this box from outside, with the face it
     * enters through in side[0]; -1 when it does not.
     */
    public double clip(class_243 from, class_243 to, class_2350[] side) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        double[] min = {minX, minY, minZ}, max = {maxX, maxY, maxZ};
        double enter = -1, exit = Double.MAX_VALUE;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            // The game's Box treats a delta within 1.0E-7 of zero as parallel, but this stub does
            // so only for an exact zero.
            if (delta[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) return -1;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                axis = i;
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (axis < 0 || enter < 0 || enter > 1 || enter > exit) return -1;
        side[0] = ENTRY_FACES[axis][delta[axis] > 0 ? 0 : 1];
        return enter;
    }
}
