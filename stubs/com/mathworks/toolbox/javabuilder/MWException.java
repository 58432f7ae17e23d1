/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the MATLAB Runtime or by the MATLAB code it runs.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
