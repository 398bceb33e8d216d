package com.evreno.dynamic.music.plugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;

import com.android.build.api.transform.DirectoryInput;
import com.android.build.api.transform.Format;
import com.android.build.api.transform.JarInput;
import com.android.build.api.transform.QualifiedContent;
import com.android.build.api.transform.Transform;
import com.android.build.api.transform.TransformInput;
import com.android.build.api.transform.TransformInvocation;
import com.android.build.api.transform.TransformOutputProvider;

import org.objectweb.asm.ClassReader;

public class ASMTransform5 extends Transform {

    @Override
    public String getName() {
        return "ASMTransform5";
    }

    @Override
    public Set<QualifiedContent.ContentType> getInputTypes() {
        return Collections.singleton(QualifiedContent.DefaultContentType.CLASSES);
    }

    @Override
    public Set<QualifiedContent.Scope> getScopes() {
        return Collections.singleton(QualifiedContent.Scope.PROJECT);
    }

    @Override
    public boolean isIncremental() {
        return false;
    }

    @Override
    public void transform(TransformInvocation invocation) throws IOException {
        TransformOutputProvider output = invocation.getOutputProvider();
        output.deleteAll();
        for (TransformInput input : invocation.getInputs()) {
            for (DirectoryInput dir : input.getDirectoryInputs())
                copy(dir.getFile(), output.getContentLocation(dir.getName(), dir.getContentTypes(), dir.getScopes(), Format.DIRECTORY));
            for (JarInput jar : input.getJarInputs())
                copy(jar.getFile(), output.getContentLocation(jar.getName(), jar.getContentTypes(), jar.getScopes(), Format.JAR));
        }
    }

    // Copies a file or folder, passing each class that extends Application through the rewrite
    private static void copy(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            for (File file : src.listFiles())
                copy(file, new File(dest, file.getName()));
            return;
        }
        byte[] bytes = Files.readAllBytes(src.toPath());
        if (src.getName().endsWith(".class") && "android/app/Application".equals(new ClassReader(bytes).getSuperName()))
            bytes = InsertClassToApplication.writeBytesToClass(new ByteArrayInputStream(bytes));
        dest.getParentFile().mkdirs();
        Files.write(dest.toPath(), bytes);
    }
}
