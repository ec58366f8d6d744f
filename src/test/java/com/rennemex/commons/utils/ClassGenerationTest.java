/*
 * Checks runtime code generation and compilation: an implementation generated from an interface, a
 * hand-written source file compiled and loaded, the error raised for a source that does not
 * compile, and a compiler class chosen through a system property. AdequateCompiler keeps its
 * chosen compiler in a static field, so the property and that field are reset together before a
 * property test and after every test. All sources and class files live in a JUnit temporary
 * folder.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.reflect.AdequateCompiler;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassGenerationTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Clears both the property and the cached compiler, so the next test builds the default
     * compiler again.
     */
    @After
    public void defaultCompiler() {
        System.clearProperty(AdequateCompiler.COMPILER);
        AdequateCompiler.compiler = null;
    }

    /**
     * Writes the source text to a file of the given name in the temporary root.
     */
    private File write(String name, String source) throws Exception {
        File file = new File(temp.getRoot(), name);
        FileWriter writer = new FileWriter(file);
        writer.write(source);
        writer.close();
        return file;
    }

    @Test
    public void interfaceImplementationIsGeneratedCompiledAndLoaded() throws Exception {
        // The generated class goes into a fixed package under the interface's package and keeps
        // the interface's simple name.
        Class impl = ReflectUtils.processInterfaceImplGeneration(PersonBean.class, temp.getRoot());
        assertEquals("com.rennemex.commons.utils.qlogicimplpackage.PersonBean", impl.getName());
        PersonBean person = (PersonBean) impl.newInstance();
        person.setName("Ann");
        person.setAge(42);
        person.setPhoto(new byte[] {1, 2});
        assertEquals("Ann", person.getName());
        assertEquals(42, person.getAge());
        assertArrayEquals(new byte[] {1, 2}, person.getPhoto());
        // Generation must not leave the intermediate Java source in the output folder.
        assertFalse(new File(temp.getRoot(), "PersonBean.java").exists());
    }

    @Test
    public void handWrittenSourceAndCompilerErrors() throws Exception {
        File source = write("Hello.java", "public class Hello implements java.util.concurrent.Callable {"
                + " public Object call() { return \"hi\"; } }");
        Class hello = ReflectUtils.loadClassFromJavaFile(source, "Hello");
        assertEquals("hi", ((Callable) hello.newInstance()).call());

        // The initializer has no expression, so compiling this source must fail.
        File broken = write("Broken.java", "public class Broken { int x = ; }");
        try {
            ReflectUtils.loadClassFromJavaFile(broken, "Broken");
            fail();
        } catch (BaseException e) {
            // The exception message names the file, and the cause carries the compiler output with
            // file and line.
            assertEquals("[Broken.java] - Compiling error", e.getMessage());
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().indexOf("Broken.java:1: error") >= 0);
        }
    }

    @Test
    public void compilerNamedByProperty() throws Exception {
        System.setProperty(AdequateCompiler.COMPILER, CountingCompiler.class.getName());
        // Setting the property alone has no effect while a compiler is cached, so the cache is
        // cleared as well.
        AdequateCompiler.compiler = null;
        File source = write("Counted.java", "public class Counted {}");
        assertEquals("Counted", ReflectUtils.loadClassFromJavaFile(source, "Counted").getName());
        // One compile goes through CountingCompiler, which raises its static counter and hands the
        // work to Jdk13Compiler.
        assertEquals(1, CountingCompiler.calls);
    }
}
