/* Stand-in for the MATLAB Runtime's javabuilder. */
package com.mathworks.toolbox.javabuilder.remoting;

import com.mathworks.toolbox.javabuilder.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Exports a component instance to remote callers through its RMI interface.
 */
public class RemoteProxy
{
    private RemoteProxy() { }

    /**
     * Exports a proxy that implements remoteInterface by calling impl's public
     * method of the same name and parameter types; the outputs are sent as they are.
     */
    public static <T extends Remote> T newProxyFor(Disposable impl, Class<T> remoteInterface,
                                                   boolean marshalOutputs) throws RemoteException
    {
        Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface},
            (p, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage());
                }
            });
        return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
    }
}
