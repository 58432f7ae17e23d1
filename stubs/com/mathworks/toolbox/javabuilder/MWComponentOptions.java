/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

/**
 * The options of a component instance: where its CTF archive is read from and
 * where it is extracted.
 */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation;

    /**
     * Takes, in any order, an MWCtfExtractLocation, an MWCtfSource, or another MWComponentOptions to copy.
     */
    public MWComponentOptions(Object... options)
    {
        for (Object option : options) {
            if (option instanceof MWComponentOptions) {
                fCtfSource = ((MWComponentOptions) option).fCtfSource;
                fExtractLocation = ((MWComponentOptions) option).fExtractLocation;
            } else if (option instanceof MWCtfSource) {
                fCtfSource = (MWCtfSource) option;
            } else {
                fExtractLocation = (MWCtfExtractLocation) option;
            }
        }
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
