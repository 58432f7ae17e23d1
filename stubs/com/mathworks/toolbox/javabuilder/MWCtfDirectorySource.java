/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF archive <code>&lt;component name&gt;.ctf</code> from a directory.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    @Override
    public InputStream open(String componentName) throws IOException
    {
        return new FileInputStream(new File(fDirectory, componentName + ".ctf"));
    }
}
