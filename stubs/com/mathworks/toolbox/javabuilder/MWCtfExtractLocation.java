/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

/**
 * The directory that the CTF archive is extracted into.
 */
public class MWCtfExtractLocation
{
    /**
     * Extracts into the folder java.io.tmpdir.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

    private final String fDirectory;

    public MWCtfExtractLocation(String directory)
    {
        fDirectory = directory;
    }

    public String getDirectory()
    {
        return fDirectory;
    }
}
