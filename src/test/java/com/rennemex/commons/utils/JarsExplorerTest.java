/*
 * Checks JarsExplorer on jars built during the test from freshly compiled classes. The explorer
 * groups classes by package, sorts packages and classes by name, and, depending on its first flag,
 * either skips a class whose superclass cannot be found or lets the NoClassDefFoundError through.
 * Each jar is written from class files under the temporary root. Gone is compiled there but never
 * put in a jar, so Broken, which extends it, cannot be loaded from the jar.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rennemex.commons.utils.io.BinaryStreamsUtils;
import com.rennemex.commons.utils.reflect.AdequateCompiler;
import com.rennemex.commons.utils.reflect.JarsExplorer;
import com.rennemex.commons.utils.reflect.PackageDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarsExplorerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Compiles the class under the temporary root and returns its class file's jar entry name. */
    private String compile(String className, String source) throws Exception {
        // The class name becomes a path, so p.b.Zeta gives p/b/Zeta.java and the class file
        // p/b/Zeta.class beside it.
        String path = className.replace('.', '/');
        File file = new File(temp.getRoot(), path + ".java");
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write(source);
        writer.close();
        // The classes are compiled into the temporary root, so each class file sits at the same
        // relative path as its source.
        AdequateCompiler.compileClass(file, temp.getRoot().getPath());
        return path + ".class";
    }

    private File jar() throws Exception {
        // Gone is compiled first so that Broken compiles, but Gone is left out of the jar.
        compile("p.missing.Gone", "package p.missing; public class Gone {}");
        // Zeta is listed before Alpha and package b before package a, so a sorted result cannot
        // simply come from the order in the jar.
        return jar("classes.jar", new String[] {
            compile("p.b.Zeta", "package p.b; public class Zeta {}"),
            compile("p.b.Alpha", "package p.b; public class Alpha {}"),
            compile("p.a.Broken", "package p.a; public class Broken extends p.missing.Gone {}"),
            compile("p.a.Fine", "package p.a; public class Fine {}")});
    }

    private File jar(String name, String[] entries) throws Exception {
        File jar = temp.newFile(name);
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        for (int i = 0; i < entries.length; i++) {
            out.putNextEntry(new JarEntry(entries[i]));
            // Each entry name is also the class file's path under the temporary root.
            FileInputStream in = new FileInputStream(new File(temp.getRoot(), entries[i]));
            BinaryStreamsUtils.copy(in, out);
            in.close();
        }
        out.close();
        return jar;
    }

    @Test
    public void packagesAndClassesSortedSkippingMissingReferences() throws Exception {
        JarsExplorer explorer = new JarsExplorer();
        explorer.addJarFile(jar());
        // With the first flag true, Broken is skipped, so package p.a holds only Fine.
        explorer.proccess(true, true);
        assertEquals(2, explorer.getPackagesCount());
        PackageDescriptor a = explorer.getPackage(0);
        PackageDescriptor b = explorer.getPackage(1);
        assertEquals("p.a", a.getName());
        assertEquals(1, a.getSourcesCount());
        assertEquals("Fine", a.getSource(0).getName());
        assertEquals("p.b", b.getName());
        assertEquals("Alpha", b.getSource(0).getName());
        assertEquals("Zeta", b.getSource(1).getName());
        // Sources can also be looked up by simple name, and each carries its loaded class.
        assertEquals("p.b.Zeta", b.getSource("Zeta").getClazz().getName());
    }

    @Test
    public void defaultPackageClassAndSerialization() throws Exception {
        JarsExplorer explorer = new JarsExplorer();
        explorer.addJarFile(jar("top.jar", new String[] {compile("Top", "public class Top {}")}));
        explorer.proccess();
        // A class without a package falls into a package whose name is the empty string.
        assertEquals("", explorer.getPackage(0).getName());
        assertEquals("Top", explorer.getPackage(0).getSource(0).getName());
        // Writing the explorer with Java serialization must not throw.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(explorer);
    }

    @Test
    public void missingReferenceErrorGoesThrough() throws Exception {
        JarsExplorer explorer = new JarsExplorer();
        explorer.addJarFile(jar());
        try {
            // With the first flag false, the loading error of Broken comes through, naming the
            // missing class in slash form.
            explorer.proccess(false, true);
            fail();
        } catch (NoClassDefFoundError e) {
            assertEquals("p/missing/Gone", e.getMessage());
        }
    }
}
