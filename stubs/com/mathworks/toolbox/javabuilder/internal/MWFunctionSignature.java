/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Describes a MATLAB function of the component.
 */
public class MWFunctionSignature
{
    public final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
