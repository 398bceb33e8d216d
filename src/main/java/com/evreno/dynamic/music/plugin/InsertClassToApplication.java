package com.evreno.dynamic.music.plugin;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.LocalVariablesSorter;

public class InsertClassToApplication {

    public static byte[] writeBytesToClass(InputStream inputStream) throws IOException {
        ClassReader cr = new ClassReader(inputStream);
        // Passing the reader lets untouched methods be copied as they are, and COMPUTE_FRAMES
        // rebuilds the stack map frames that the injected instructions would otherwise make
        // invalid.
        ClassWriter cw = new ClassWriter(cr, ClassWriter.COMPUTE_FRAMES);
        ScanClassVisitor cv = new ScanClassVisitor(Opcodes.ASM7, cw);
        // EXPAND_FRAMES is needed because LocalVariablesSorter only accepts uncompressed frames.
        cr.accept(cv, ClassReader.EXPAND_FRAMES);
        return cw.toByteArray();
    }

    static class ScanClassVisitor extends ClassVisitor {

        public ScanClassVisitor(int api, ClassVisitor cv) {
            super(api, cv);
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
            MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
            // Matching is by name alone, so every method with this name is rewritten, whatever its
            // descriptor.
            if (name.equals("attachBaseContext"))
                mv = new AttachBaseContextVisitor(Opcodes.ASM7, access, desc, mv);
            return mv;
        }
    }

    static class AttachBaseContextVisitor extends LocalVariablesSorter {

        public AttachBaseContextVisitor(int api, int access, String desc, MethodVisitor mv) {
            super(api, access, desc, mv);
        }

        @Override
        public void visitLineNumber(int line, Label start) {
            super.visitLineNumber(line, start);
            if (line == 10) {
                mv.visitLineNumber(line, start);

                // 插入: AppGlobals.INSTANCE.setSApplication((Application) this)
                mv.visitFieldInsn(Opcodes.GETSTATIC, "com/evreno/core/units/AppGlobals", "INSTANCE", "Lcom/evreno/core/units/AppGlobals;");
                // Slot 0 is this, and the cast lets it be passed where an Application is expected.
                mv.visitVarInsn(Opcodes.ALOAD, 0);
                mv.visitTypeInsn(Opcodes.CHECKCAST, "android/app/Application");
                mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "com/evreno/core/units/AppGlobals", "setSApplication", "(Landroid/app/Application;)V", false);
                // 插入: WXDynamicLoader.Companion.getInstance().installPlugin(base, new FaceImpl(), new VersionImpl())
                Label label = new Label();
                mv.visitLabel(label);
                mv.visitLineNumber(11, label);
                mv.visitFieldInsn(Opcodes.GETSTATIC, "com/evreno/dynamic/host/lib/impl/WXDynamicLoader", "Companion", "Lcom/evreno/dynamic/host/lib/impl/WXDynamicLoader$Companion;");
                mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "com/evreno/dynamic/host/lib/impl/WXDynamicLoader$Companion", "getInstance", "()Lcom/evreno/dynamic/host/lib/impl/WXDynamicLoader;", false);
                // Slot 1 is the first parameter, the base Context given to attachBaseContext.
                mv.visitVarInsn(Opcodes.ALOAD, 1);
                mv.visitTypeInsn(Opcodes.NEW, "com/evreno/dynamic/host/FaceImpl");
                mv.visitInsn(Opcodes.DUP);
                mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "com/evreno/dynamic/host/FaceImpl", "<init>", "()V", false);
                mv.visitTypeInsn(Opcodes.CHECKCAST, "com/evreno/dynamic/host/lib/download/IDynamicDownLoadFace");
                mv.visitTypeInsn(Opcodes.NEW, "com/evreno/dynamic/host/VersionImpl");
                mv.visitInsn(Opcodes.DUP);
                mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "com/evreno/dynamic/host/VersionImpl", "<init>", "()V", false);
                mv.visitTypeInsn(Opcodes.CHECKCAST, "com/evreno/dynamic/host/lib/version/ILoaderVersion");
                // installPlugin pops the loader, the context and both new objects, so the original
                // code resumes with the operand stack as it was before insertion.
                mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "com/evreno/dynamic/host/lib/impl/WXDynamicLoader", "installPlugin", "(Landroid/content/Context;Lcom/evreno/dynamic/host/lib/download/IDynamicDownLoadFace;Lcom/evreno/dynamic/host/lib/version/ILoaderVersion;)V", false);
            }
        }
    }
}
