// Stand-in for the Mixin runtime: merges HEAD injections into the compiled target classes.
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MixinApplier implements Opcodes {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement configName : json(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject config = json(classes.resolve(configName.getAsString()));
            for (String side : List.of("mixins", "client")) {
                // Applies the client list along with the common one and ignores any server list;
                // Mixin picks lists by environment.
                for (JsonElement mixin : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                    apply(classes, (config.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/'));
                }
            }
        }
    }

    private static void apply(Path classes, String mixinName) throws IOException {
        ClassNode mixin = read(classes.resolve(mixinName + ".class"));
        Path targetFile = classes.resolve(((Type) value(mixin.invisibleAnnotations.get(0), "value")).getInternalName() + ".class");
        ClassNode target = read(targetFile);
        int merged = 0;
        for (MethodNode handler : mixin.methods) {
            // Only @Inject handlers carry annotations; one already in the target was merged by an earlier run.
            if (handler.invisibleAnnotations == null || target.methods.stream().anyMatch(method -> method.name.equals(handler.name))) {
                continue;
            }
            AnnotationNode inject = handler.invisibleAnnotations.get(0);
            Object at = value((AnnotationNode) value(inject, "at"), "value");
            // Only HEAD is accepted; Mixin also supports points such as RETURN, TAIL and INVOKE.
            if (!"HEAD".equals(at)) {
                throw new IllegalStateException(mixinName + ": @At " + at + " is not HEAD");
            }
            String name = (String) value(inject, "method");
            MethodNode method = target.methods.stream().filter(candidate -> candidate.name.equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalStateException(mixinName + ": no method " + name + " in " + target.name));
            method.instructions.insert(callHandler(target, method, handler, Boolean.TRUE.equals(value(inject, "cancellable"))).instructions);
            // The handler keeps its own name in the target, where Mixin renames merged handlers.
            target.methods.add(handler);
            merged++;
        }
        if (merged > 0) {
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
            target.accept(writer);
            // Rewrites class files on disk, where Mixin transforms classes as they load.
            Files.write(targetFile, writer.toByteArray());
        }
    }

    private static MethodNode callHandler(ClassNode target, MethodNode method, MethodNode handler, boolean cancellable) {
        MethodNode code = new MethodNode();
        int callback = method.maxLocals;
        code.visitTypeInsn(NEW, CALLBACK_INFO);
        code.visitInsn(DUP);
        code.visitLdcInsn(method.name);
        code.visitInsn(cancellable ? ICONST_1 : ICONST_0);
        code.visitMethodInsn(INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V", false);
        code.visitVarInsn(ASTORE, callback);
        code.visitVarInsn(ALOAD, 0);
        int slot = 1;
        for (Type argument : Type.getArgumentTypes(method.desc)) {
            code.visitVarInsn(argument.getOpcode(ILOAD), slot);
            slot += argument.getSize();
        }
        code.visitVarInsn(ALOAD, callback);
        code.visitMethodInsn(INVOKESPECIAL, target.name, handler.name, handler.desc, false);
        code.visitVarInsn(ALOAD, callback);
        code.visitMethodInsn(INVOKEVIRTUAL, CALLBACK_INFO, "isCancelled", "()Z", false);
        Label proceed = new Label();
        code.visitJumpInsn(IFEQ, proceed);
        // A bare RETURN suits only void targets; Mixin passes CallbackInfoReturnable to methods
        // that return values.
        code.visitInsn(RETURN);
        code.visitLabel(proceed);
        return code;
    }

    private static Object value(AnnotationNode annotation, String name) {
        int index = annotation.values.indexOf(name);
        return index < 0 ? null : annotation.values.get(index + 1);
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        return node;
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
