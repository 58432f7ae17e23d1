/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * The remote interface of a component instance.
 */
public interface Poolable extends Remote
{
}
