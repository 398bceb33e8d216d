package com.evreno.dynamic.music.plugin

import com.android.build.api.transform.*
import com.android.build.gradle.BaseExtension

import org.gradle.api.Project
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.*

import java.io.File

// The hosts' part, played by Mockito mocks: Gradle's Project and the Android Gradle plugin.

/** Gradle applies WXMusicPlugin; returns the transform it registered with the Android extension. */
fun registeredTransform(): Transform {
    val extension = mock(BaseExtension::class.java)
    val project = mock(Project::class.java, RETURNS_DEEP_STUBS)
    `when`(project.extensions.getByType(BaseExtension::class.java)).thenReturn(extension)
    WXMusicPlugin().apply(project)
    val transform = ArgumentCaptor.forClass(Transform::class.java)
    verify(extension).registerTransform(transform.capture())
    return transform.value
}

/** The Android build runs the transform on one class folder, with another as its output. */
fun runTransform(transform: Transform, input: File, output: File) {
    val directory = mock(DirectoryInput::class.java)
    `when`(directory.file).thenReturn(input)
    val transformInput = mock(TransformInput::class.java)
    `when`(transformInput.directoryInputs).thenReturn(listOf(directory))
    val invocation = mock(TransformInvocation::class.java, RETURNS_DEEP_STUBS)
    `when`(invocation.inputs).thenReturn(listOf(transformInput))
    `when`(invocation.outputProvider.getContentLocation(any(), any(), any(), any())).thenReturn(output)
    transform.transform(invocation)
}
