// Stand-in for Mixin's weaving, as Fabric Loader applies it; Mixin itself (sponge-mixin) is the
// real package, but nothing weaves here. Only injectors at RETURN are applied: the stand-in
// game hands each return value of a target method through them.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private record Injector(Object mixin, Method handler) {
    }

    /** The injectors by target class and method, as "class#method". */
    private static final Map<String, List<Injector>> INJECTORS = new HashMap<>();

    /** Reads a mixin config and registers the RETURN injectors of its client mixins. */
    public static void load(String config, ClassLoader loader) throws Exception {
        JsonObject json = Language.readJson(loader.getResource(config));
        for (JsonElement name : json.getAsJsonArray("client")) {
            String className = json.get("package").getAsString() + "." + name.getAsString();
            // @Mixin is kept in the class file only, so its targets are read from there.
            ClassNode node = new ClassNode();
            new ClassReader(loader.getResourceAsStream(className.replace('.', '/') + ".class"))
                    .accept(node, ClassReader.SKIP_CODE);
            Class<?> mixin = Class.forName(className, true, loader);
            for (AnnotationNode annotation : node.invisibleAnnotations) {
                if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                    continue;
                }
                for (Object target : (List<?>) annotation.values.get(1)) {
                    register(((Type) target).getClassName(), mixin);
                }
            }
        }
    }

    private static void register(String target, Class<?> mixin) throws Exception {
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !inject.at()[0].value().equals("RETURN")) {
                continue;
            }
            handler.setAccessible(true);
            Object instance = mixin.getDeclaredConstructor().newInstance();
            for (String method : inject.method()) {
                INJECTORS.computeIfAbsent(target + "#" + method, k -> new ArrayList<>()).add(new Injector(instance, handler));
            }
        }
    }

    /** The value a target method returns, after each injector at its RETURN has seen it. */
    public static <R> R returning(Object target, String method, R value, Object... args) {
        for (Injector injector : INJECTORS.getOrDefault(target.getClass().getName() + "#" + method, List.of())) {
            CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, true, value);
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = cir;
            try {
                injector.handler().invoke(injector.mixin(), all);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            value = cir.getReturnValue();
        }
        return value;
    }
}
