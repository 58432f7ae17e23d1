/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where the CTF archive of a component is read from.
 */
public interface MWCtfSource
{
    /**
     * Opens the CTF archive of the named component.
     */
    InputStream open(String componentName) throws IOException;
}
