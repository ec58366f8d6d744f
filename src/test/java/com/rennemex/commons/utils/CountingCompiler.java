package com.rennemex.commons.utils;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.reflect.AbstractJavaCompiler;
import com.rennemex.commons.utils.reflect.Jdk13Compiler;

import java.io.File;

/**
 * A compiler named by the ql.compiler property: counts its calls and hands on to javac.
 */
public class CountingCompiler implements AbstractJavaCompiler {

    static int calls;

    public String compileClass(File file, String finalClassPath) throws BaseException {
        calls++;
        return new Jdk13Compiler().compileClass(file, finalClassPath);
    }
}
