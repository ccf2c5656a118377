package com.ellarix.mixin;

import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingAccessor {
    @Accessor("field_1655")
    class_3675.class_306 ellarix$getBoundKey();
    @Accessor("field_1658")
    static Map<class_3675.class_306, class_304> ellarix$getKeyToBindings() {
        throw new AssertionError();
    }
}
