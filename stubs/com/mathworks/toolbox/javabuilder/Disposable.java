/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds native resources until it is disposed.
 */
public interface Disposable
{
    /**
     * Frees the resources held by this object.
     */
    void dispose();
}
