/*
 * Gradle plugin that registers a bytecode transform with the Android build.
 */
package com.evreno.dynamic.music.plugin;

import com.android.build.gradle.BaseExtension;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

// 注册 ASM Transform
public class WXMusicPlugin implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        // getByType throws when no Android plugin has been applied.
        BaseExtension baseExtension = project.getExtensions().getByType(BaseExtension.class);
        baseExtension.registerTransform(new ASMTransform5());
    }
}
