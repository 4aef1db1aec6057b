// Stand-in for Minecraft's BlockTags: the block tags the mod and the tree cutter read.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = new class_6862<>("logs");
    public static final class_6862<class_2248> field_15503 = new class_6862<>("leaves");
    public static final class_6862<class_2248> field_15462 = new class_6862<>("saplings");
}
