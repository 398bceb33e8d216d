package com.evreno.dynamic.music.plugin

import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class WXMusicPluginTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun applyRegistersATransformThatCopiesOtherClassesUnchanged() {
        val transform = registeredTransform()
        assertTrue(transform is ASMTransform5)

        val path = "com/evreno/dynamic/host/FaceImpl.class"
        val bytes = javaClass.classLoader.getResource(path)!!.readBytes()
        val input = folder.newFolder("in")
        val output = folder.newFolder("out")
        input.resolve(path).apply { parentFile.mkdirs() }.writeBytes(bytes)
        runTransform(transform, input, output)
        assertArrayEquals(bytes, output.resolve(path).readBytes())
    }
}
